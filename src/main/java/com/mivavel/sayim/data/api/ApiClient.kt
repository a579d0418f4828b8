/*
 * Builds one Retrofit instance on demand for PrefsManager.serverUrl and caches it, then reuses it
 * until the URL read from prefs differs from the one it was built with or rebuild() clears it.
 * init must run before service is first read. Every service read creates a new ApiService proxy
 * from the cached Retrofit.
 */
package com.mivavel.sayim.data.api

import com.mivavel.sayim.data.PrefsManager

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {

    private var retrofit: Retrofit? = null
    /**
     * This is the URL the cached instance was built with, and it is compared with prefs on every
     * access.
     */
    private var currentBaseUrl: String = ""
    /**
     * Reading service before init throws UninitializedPropertyAccessException.
     */
    private lateinit var prefs: PrefsManager

    fun init(prefs: PrefsManager) {
        this.prefs = prefs
    }

    val service: ApiService get() {
        return getOrBuildRetrofit().create(ApiService::class.java)
    }

    /** Retrofit örneğini sıfırlar; sonraki çağrıda yeniden oluşturulur. */
    fun rebuild() {
        retrofit = null
    }

    private fun getOrBuildRetrofit(): Retrofit {
        // Prefs are read on each call, so a changed server URL takes effect on the next service
        // access without restarting the app.
        val baseUrl = prefs.serverUrl

        // Örnek varsa ve base URL değişmediyse aynısını kullan
        if (retrofit != null && baseUrl == currentBaseUrl) {
            return retrofit!!
        }

        val okHttp = OkHttpClient.Builder()
            .addInterceptor(AuthInterceptor(prefs))
            .addInterceptor(HttpLoggingInterceptor().apply {
                // HEADERS level logs the request and response lines and headers, but not the
                // bodies.
                level = HttpLoggingInterceptor.Level.HEADERS
                // Bodies (password, token) are not logged, and the auth header value is hidden.
                redactHeader(AuthInterceptor.HEADER_AUTH)
            })
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()

        val built = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttp)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        retrofit = built
        currentBaseUrl = baseUrl
        return built
    }
}
