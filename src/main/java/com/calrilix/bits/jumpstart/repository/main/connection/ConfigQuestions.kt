/*
 * Internal value pairing an integer default resource with a file string.
 */
package com.calrilix.bits.jumpstart.repository.main.connection

@Suppress("unused")
internal data class ConfigQuestions(
    val defaultResource: Int,
    val file: String
)
