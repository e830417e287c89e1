/*
 * Outcome of posting parameters: Success pairs the response holder with the reboot time chosen by
 * the repository, and Error wraps the caught exception mapped to an ApiResult.
 */
package com.calrilix.bits.jumpstart.repository.main.config

import com.calrilix.bits.jumpstart.api.main.config.network_responses.post_params.ParamResponseHolder
import com.calrilix.bits.jumpstart.util.network.ApiResult

sealed class PostParameterResult {
    data class Success(
        val parameterResponseHolder: ParamResponseHolder,
        val rebootTime: Int
    ) : PostParameterResult()

    data class Error(
        val apiResult: ApiResult<*>
    ) : PostParameterResult()
}
