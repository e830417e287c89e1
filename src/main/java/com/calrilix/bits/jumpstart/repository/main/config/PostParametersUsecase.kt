/*
 * A per-charger-type strategy that sends a key-to-Parameter map with a reboot flag and returns the
 * response holder; the repository wraps anything it throws.
 */
package com.calrilix.bits.jumpstart.repository.main.config

import com.calrilix.bits.jumpstart.api.main.config.network_responses.post_params.ParamResponseHolder
import com.calrilix.bits.jumpstart.model.main.config.post.Parameter

import java.util.HashMap

interface PostParametersUsecase {
    suspend fun postChargerParameters(
        parametersMap: HashMap<String, Parameter>,
        reboot: Boolean
    ): ParamResponseHolder
}
