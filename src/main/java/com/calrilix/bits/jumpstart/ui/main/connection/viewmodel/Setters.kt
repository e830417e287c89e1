/*
 * Each setter reads the current or a new view state, compares one field with the incoming value
 * using == and returns when they match. Otherwise it writes that field on the same state object
 * and hands it to setViewState. Lists compare by content, so a new list holding equal elements
 * triggers no update.
 */
package com.calrilix.bits.jumpstart.ui.main.connection.viewmodel

import com.calrilix.bits.jumpstart.model.main.common.ConnectionSettings

fun ConnectionViewModel.setChargerSettings(connectionSettings: List<ConnectionSettings>?) {
    val update = getCurrentViewStateOrNew()

    // Null equals null, so clearing a field that is already null does nothing.
    if (connectionSettings == update.connectionStatusFields.connectionSettings) {
        return
    }
    // The field is written on the object from getCurrentViewStateOrNew before setViewState is
    // called.
    update.connectionStatusFields.connectionSettings = connectionSettings
    setViewState(update)
}

fun ConnectionViewModel.setConnectionStatusValue(connectionStatusValue: String?) {
    val update = getCurrentViewStateOrNew()

    if (connectionStatusValue == update.connectionStatusFields.connectionStatusValue) {
        return
    }
    update.connectionStatusFields.connectionStatusValue = connectionStatusValue
    setViewState(update)
}
fun ConnectionViewModel.setDashboard(dashboardSettingsList: List<ConnectionSettings>?) {
    val update = getCurrentViewStateOrNew()

    if (dashboardSettingsList == update.dashboardFields.dashboardSettings) {
        return
    }
    update.dashboardFields.dashboardSettings = dashboardSettingsList
    setViewState(update)
}
fun ConnectionViewModel.setDashboardStatusValue(connectionStatusValue: String?) {
    val update = getCurrentViewStateOrNew()

    if (connectionStatusValue == update.dashboardFields.connectionStatusValue) {
        return
    }
    update.dashboardFields.connectionStatusValue = connectionStatusValue
    setViewState(update)
}
fun ConnectionViewModel.setWifiStatus(wifiStatus: Boolean?) {
    val update = getCurrentViewStateOrNew()

    // The flag is a nullable Boolean with three values, and a change such as true to null counts
    // as an update.
    if (wifiStatus == update.reconnectStatusFields.wifiStatus) {
        return
    }
    update.reconnectStatusFields.wifiStatus = wifiStatus
    setViewState(update)
}
