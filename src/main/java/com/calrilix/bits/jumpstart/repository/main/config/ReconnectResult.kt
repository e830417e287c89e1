/*
 * Outcome of a reconnect: the use case's Boolean on Success, or the caught exception mapped to an
 * ApiResult on Error.
 */
package com.calrilix.bits.jumpstart.repository.main.config

import com.calrilix.bits.jumpstart.util.network.ApiResult

sealed class ReconnectResult {
    data class Success(
        val reconnectCharger: Boolean
    ) : ReconnectResult()

    data class Error(
        val apiResult: ApiResult<*>
    ) : ReconnectResult()
}
