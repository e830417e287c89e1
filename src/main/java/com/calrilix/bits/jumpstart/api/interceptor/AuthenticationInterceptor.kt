/*
 * Sets the Authorization header on each request from a token that subclasses supply through
 * getToken. If the server answers 401, the response is closed and the request is sent once more,
 * this time asking getToken for a token with the failure flag set.
 */
package com.calrilix.bits.jumpstart.api.interceptor

import okhttp3.Interceptor
import okhttp3.Response

abstract class AuthenticationInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return tryWithToken(false, chain)
    }

    // On a 401 the request is retried once with a token fetched for the failure case
    private fun tryWithToken(authenticationFailure: Boolean, chain: Interceptor.Chain): Response {
        val authToken = this.getToken(authenticationFailure)

        val newRequest = chain.request().newBuilder().apply {
            // Removing the header first means a header already on the request is dropped whenever
            // getToken returns null.
            removeHeader("Authorization")
            authToken?.let { header("Authorization", it) }
        }.build()

        val response = chain.proceed(newRequest)

        if (response.code == 401 && !authenticationFailure) {
            // Closing the first response releases its connection before the retry reuses the
            // chain.
            response.close()
            return tryWithToken(true, chain)
        }
        return response
    }

    abstract fun getToken(authenticationFailure: Boolean): String?

}
