/*
 * Holds a key and value under both Firebase and UI names with a home-setting flag, and converts to
 * ConnectionSettings.
 */
package com.calrilix.bits.jumpstart.model.main

import com.calrilix.bits.jumpstart.model.main.common.ConnectionSettings

data class ConnectionSettingsEntity(
    var keyFirebase: String?,
    var valueFirebase: String?,
    var labelUi: String?,
    var valueUi: String?,
    var isHomeSetting: Boolean
) {
    /**
     * Outside the constructor, so equals, hashCode, copy and toString ignore it; it starts at 0.
     */
    var id: Int = 0

    /**
     * The result drops id and isHomeSetting.
     */
    fun toConnectionSettings(): ConnectionSettings {
        return ConnectionSettings(
            keyFirebase = keyFirebase,
            valueFirebase = valueFirebase,
            labelUi = labelUi,
            valueUi = valueUi
        )
    }
}
