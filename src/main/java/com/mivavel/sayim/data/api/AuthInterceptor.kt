/*
 * Reads the stored token on every request and sets it as X-Auth-Token, so a login or logout
 * applies immediately; when the token is null, no header is added.
 */
package com.mivavel.sayim.data.api

import com.mivavel.sayim.data.PrefsManager

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tüm istek başlıklarına otomatik olarak X-Auth-Token ekleyen interceptor.
 * Token yoksa header eklenmez.
 */
class AuthInterceptor(private val prefs: PrefsManager) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val builder = original.newBuilder()

        // header() replaces any existing value, and an empty token is still sent because only null
        // is skipped.
        prefs.token?.let { token ->
            builder.header(HEADER_AUTH, token)
        }

        return chain.proceed(builder.build())
    }

    companion object {
        const val HEADER_AUTH = "X-Auth-Token"
    }
}
