/*
 * Holds either a success value or an error carrying an optional message.
 */
package com.calrilix.bits.jumpstart.util.cache

sealed class CacheResult<out T> {
    data class Success<T>(val value: T) : CacheResult<T>()
    data class GenericError(val errorMessage: String? = null) : CacheResult<Nothing>()
}
