/*
 * A per-charger-type reconnect step; the repository turns its exceptions into
 * ReconnectResult.Error.
 */
package com.calrilix.bits.jumpstart.repository.main.config

interface ReconnectUsecase {
    suspend fun reconnectCharger(): Boolean
}
