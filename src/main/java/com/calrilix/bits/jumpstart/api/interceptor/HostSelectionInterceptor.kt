/*
 * Rewrites the scheme, host and port of every request to a target that can be changed at runtime
 * through setHost, keeping the path and query of the original URL.
 */
package com.calrilix.bits.jumpstart.api.interceptor

import com.calrilix.bits.jumpstart.util.Constants
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

class HostSelectionInterceptor : Interceptor {

    /**
     * Marked volatile so that a host set on one thread is seen by the OkHttp threads running
     * intercept.
     */
    @Volatile
    private var host: HttpUrl? = "https://${Constants.CHARGER_HOST}".toHttpUrlOrNull()

    fun setHost(url: String) {
        host = url.toHttpUrlOrNull()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = host?.let { url ->
            val newUrl = chain.request().url.newBuilder()
                .scheme(url.scheme)
                .host(url.toUrl().toURI().host)
                .port(url.port)
                .build()
            chain.request().newBuilder().url(newUrl).build()
        }

        return chain.proceed(request!!)
    }
}
