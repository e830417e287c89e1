/*
 * Turns network and cache calls into result values instead of thrown exceptions, and builds error
 * DataStates for the UI. Each wrapper switches to the given dispatcher and bounds the call with a
 * timeout. A timeout maps to its timeout error constant, and any other Exception maps to an error
 * result.
 */
package com.calrilix.bits.jumpstart.repository

import com.calrilix.bits.jumpstart.util.Constants.Companion.CACHE_TIMEOUT
import com.calrilix.bits.jumpstart.util.Constants.Companion.NETWORK_TIMEOUT
import com.calrilix.bits.jumpstart.util.ErrorHandling.Companion.CACHE_ERROR_TIMEOUT
import com.calrilix.bits.jumpstart.util.ErrorHandling.Companion.NETWORK_ERROR_TIMEOUT
import com.calrilix.bits.jumpstart.util.ErrorHandling.Companion.UNKNOWN_ERROR
import com.calrilix.bits.jumpstart.util.cache.CacheResult
import com.calrilix.bits.jumpstart.util.network.ApiResult
import com.calrilix.bits.jumpstart.util.state.DataState
import com.calrilix.bits.jumpstart.util.state.MessageType
import com.calrilix.bits.jumpstart.util.state.Response
import com.calrilix.bits.jumpstart.util.state.StateEvent
import com.calrilix.bits.jumpstart.util.state.UIComponentType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * Wraps the message in a Response tagged as an error for the given UI component, tied to the event
 * that failed.
 */
fun <T> buildError(message: String, uiComponentType: UIComponentType, stateEvent: StateEvent?): DataState<T> =
    DataState.error(Response(message, uiComponentType, MessageType.Error()), stateEvent)

/**
 * Runs apiCall on dispatcher within NETWORK_TIMEOUT; an exception becomes an error ApiResult.
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> safeApiCall(dispatcher: CoroutineDispatcher, apiCall: suspend () -> T): ApiResult<T> =
    withContext(dispatcher) {
        try {
            ApiResult.Success(withTimeout(NETWORK_TIMEOUT) { apiCall() })
        } catch (e: TimeoutCancellationException) {
            // TimeoutCancellationException is caught before Exception because it is itself an
            // Exception and would otherwise reach fromException.
            ApiResult.GenericError(null, NETWORK_ERROR_TIMEOUT)
        } catch (e: Exception) {
            ApiResult.fromException(e) as ApiResult<T>
        }
    }

/**
 * Runs cacheCall on dispatcher within CACHE_TIMEOUT; an exception becomes CacheResult.GenericError.
 */
suspend fun <T> safeCacheCall(dispatcher: CoroutineDispatcher, cacheCall: suspend () -> T?): CacheResult<T?> =
    withContext(dispatcher) {
        try {
            // Success may carry null when cacheCall returns nothing.
            CacheResult.Success(withTimeout(CACHE_TIMEOUT) { cacheCall() })
        } catch (e: TimeoutCancellationException) {
            CacheResult.GenericError(CACHE_ERROR_TIMEOUT)
        } catch (e: Exception) {
            // An exception without a message falls back to UNKNOWN_ERROR.
            CacheResult.GenericError(e.message ?: UNKNOWN_ERROR)
        }
    }
