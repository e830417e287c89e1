package com.calrilix.bits.jumpstart.repository.main.testing

import com.calrilix.bits.jumpstart.R
import com.calrilix.bits.jumpstart.model.chargertype.ChargerType

/**
 * Map of [TesterQuestions] entries holding tester configuration json files.
 * */
internal val TESTER_QUESTIONS = mapOf(
    ChargerType.LIVE to TesterQuestions(R.raw.tester_questions, "tester-questions.json"),
    ChargerType.NEXT to TesterQuestions(R.raw.next_tester_questions, "next-tester-questions.json")
)
