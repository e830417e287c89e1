/*
 * Asks the service to reconnect the charger and returns true only for a successful HTTP response;
 * any exception from the call is turned into false.
 */
package com.calrilix.bits.jumpstart.repository.main.config.next

import com.calrilix.bits.jumpstart.api.main.config.next.NextApiConfigService
import com.calrilix.bits.jumpstart.repository.main.config.ReconnectUsecase

class NextReconnectUsecase(
    private val nextApiConfigService: NextApiConfigService
) : ReconnectUsecase {
    override suspend fun reconnectCharger(): Boolean {

        try {
            val response = nextApiConfigService.postReconnect()
            return response.isSuccessful
        } catch (e: Exception) {
            return false
        }
    }

}
