package com.calrilix.bits.jumpstart.repository.system_information

import com.calrilix.bits.jumpstart.model.chargertype.ChargerType

class ChargerTypeFactory {
    companion object {
        /**
         * The when has no else branch, so a new ChargerType entry fails to compile here.
         */
        fun createUserName(type: ChargerType): String {
            return when (type) {
                ChargerType.LIVE -> "operator"
                ChargerType.NEXT -> "admin"
            }
        }
    }
}
