package com.calrilix.bits.jumpstart.repository.main.connection

import com.calrilix.bits.jumpstart.R
import com.calrilix.bits.jumpstart.model.chargertype.ChargerType

/**
 * Only LIVE and NEXT have entries. Any other ChargerType fails with "No configuration for type".
 */
internal val CONNECTION_PATHS = mapOf(
    ChargerType.LIVE to ConfigQuestions(
        defaultResource = R.raw.config_questions,
        file = "config-questions.json"
    ),
    ChargerType.NEXT to ConfigQuestions(
        defaultResource = R.raw.next_config_questions,
        file = "next-config-questions.json"
    )
)
