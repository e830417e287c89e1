/*
 * Picks the user name for a charger type: LIVE maps to OPERATOR and NEXT maps to ADMIN.
 */
package com.calrilix.bits.jumpstart.repository.system_information

import com.calrilix.bits.jumpstart.model.chargertype.ChargerType
import com.calrilix.bits.jumpstart.util.Constants.Companion.ADMIN
import com.calrilix.bits.jumpstart.util.Constants.Companion.OPERATOR

class ChargerTypeFactory {
    companion object {
        fun createUserName(type: ChargerType): String {
            // This when has no else branch, so adding a ChargerType value stops compilation until
            // it is mapped here.
            return when (type) {
                ChargerType.LIVE -> OPERATOR
                ChargerType.NEXT -> ADMIN
            }
        }
    }
}
