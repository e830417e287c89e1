/*
 * Digests the input's bytes with the named MessageDigest algorithm and writes each byte as two
 * characters looked up in HEX_CHARS, lowercased.
 */
package com.calrilix.bits.jumpstart.util.helper

import com.calrilix.bits.jumpstart.util.Constants.Companion.HEX_CHARS
import java.security.MessageDigest

open class HashHelper {
    companion object {
        fun hashString(type: String, input: String): String {
            val bytes = MessageDigest.getInstance(type).digest(input.toByteArray())
            val result = StringBuilder(bytes.size * 2)

            bytes.forEach {
                val i = it.toInt()
                // Evaluates as (i shr 4) and 0x0f; the mask drops sign extension, so byte -1 gives
                // index 15.
                result.append(HEX_CHARS[i shr 4 and 0x0f])
                result.append(HEX_CHARS[i and 0x0f])
            }

            return result.toString().lowercase()
        }
    }
}
