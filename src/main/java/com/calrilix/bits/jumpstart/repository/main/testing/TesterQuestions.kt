package com.calrilix.bits.jumpstart.repository.main.testing

/**
 * Value object for the properties of fetching static Tester configuration json.
 *
 * @property defaultResource The default raw resource identifier.
 * @property file The static JSON filename programatically read.
 */
internal data class TesterQuestions(
    val defaultResource: Int,
    val file: String
)
