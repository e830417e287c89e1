/*
 * Return the settings lists from the current view state, or from a new one when none exists yet,
 * and either list can be null.
 */
package com.calrilix.bits.jumpstart.ui.main.connection.viewmodel

import com.calrilix.bits.jumpstart.model.main.common.ConnectionSettings

fun ConnectionViewModel.getConnectionSettings(): List<ConnectionSettings>? {
    return getCurrentViewStateOrNew().connectionStatusFields.connectionSettings
}

fun ConnectionViewModel.getDashboardSettings(): List<ConnectionSettings>? {
    return getCurrentViewStateOrNew().dashboardFields.dashboardSettings
}
