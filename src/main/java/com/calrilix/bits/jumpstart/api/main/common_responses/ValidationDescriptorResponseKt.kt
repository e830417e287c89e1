@file:JvmName("ValidationDescriptorResponseKt")

package com.calrilix.bits.jumpstart.api.main.common_responses

/**
 * Returns the constant of enum [T] whose name equals [name] exactly, or null if there is none.
 */
inline fun <reified T : Enum<*>> enumValueOrNull(name: String): T? {
    // This scans all constants linearly on every call.
    return T::class.java.enumConstants.firstOrNull { v -> v.name == name }
}
