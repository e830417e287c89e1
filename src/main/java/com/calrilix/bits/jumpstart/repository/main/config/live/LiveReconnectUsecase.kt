/*
 * A reconnect use case that does no work and always returns true, so a repository using it yields
 * ReconnectResult.Success(true).
 */
package com.calrilix.bits.jumpstart.repository.main.config.live

import com.calrilix.bits.jumpstart.repository.main.config.ReconnectUsecase

class LiveReconnectUsecase: ReconnectUsecase {

    override suspend fun reconnectCharger(): Boolean {
        return true
    }
}
