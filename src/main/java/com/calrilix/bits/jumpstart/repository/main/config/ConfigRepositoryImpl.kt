package com.calrilix.bits.jumpstart.repository.main.config

import com.calrilix.bits.jumpstart.R
import com.calrilix.bits.jumpstart.model.chargertype.ChargerType

private data class ConfigQuestions(
    val defaultResource: Int,
    val file: String,
)

/**
 * Only LIVE and NEXT have entries, so any other charger type looks up null.
 */
private val CONFIG_QUESTIONS = mapOf(
    ChargerType.LIVE to ConfigQuestions(R.raw.config_questions, "config-questions.json"),
    ChargerType.NEXT to ConfigQuestions(R.raw.next_config_questions, "next-config-questions.json")
)
