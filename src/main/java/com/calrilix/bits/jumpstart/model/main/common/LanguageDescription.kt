/*
 * A plain value pairing a locale string with text, compared by both fields.
 */
package com.calrilix.bits.jumpstart.model.main.common

data class LanguageDescription(
    val locale: String,
    val text: String
)
