/*
 * Outcome of a settings save; its only case, Success, carries no data.
 */
package com.calrilix.bits.jumpstart.repository.main.connection

sealed class ChargerSaveSettingsResult {
    object Success : ChargerSaveSettingsResult()
}
