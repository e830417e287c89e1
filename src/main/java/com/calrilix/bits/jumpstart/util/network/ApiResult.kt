package com.calrilix.bits.jumpstart.util.network

import com.calrilix.bits.jumpstart.util.ErrorHandling
import java.io.IOException

import retrofit2.HttpException

/**
 * A sealed class for api response, success and error
 */
sealed class ApiResult<out T> {
    data class Success<out T>(val value: T) : ApiResult<T>()
    /**
     * Code is null for failures that are neither HTTP nor IO.
     */
    data class GenericError(val code: Int? = null, val errorMessage: String? = null) : ApiResult<Nothing>()
    object NetworkError : ApiResult<Nothing>()

    companion object {
        /**
         * Convert exception to ApiResult
         */
        fun fromException(throwable: Throwable): ApiResult<*> {
            // HttpException is not an IOException, so only transport failures become NetworkError.
            return when (throwable) {
                is IOException -> NetworkError
                is HttpException -> {
                    // Null when the response carries no error body.
                    val errorBody = convertErrorBody(throwable)
                    GenericError(throwable.code(), errorBody)
                }
                else -> GenericError(null, ErrorHandling.UNKNOWN_ERROR)
            }
        }
    }
}

/**
 * Convert error body to String
 * return null if there is no error body, "Unknown error" if reading it fails.
 */
private fun convertErrorBody(throwable: HttpException): String? {
    return try {
        throwable.response()?.errorBody()?.string()
    } catch (exception: Exception) {
        ErrorHandling.UNKNOWN_ERROR
    }
}
