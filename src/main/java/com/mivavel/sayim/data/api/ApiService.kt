/*
 * Declares the server endpoints as paths relative to the base URL that ApiClient reads from
 * PrefsManager. Every call is a suspend function that returns Retrofit's Response, so an HTTP
 * error status comes back to the caller as a value instead of being thrown. The seven MasterSync
 * calls hit the same handler and differ only in the fixed tablo value and the row type. Each of
 * them pages with sayfa and sayfaBoyut and fetches changes since sonSyncTrh. The token header is
 * never declared here, because AuthInterceptor adds it to every request.
 */
package com.mivavel.sayim.data.api

import com.mivavel.sayim.data.api.dto.BarkodRow
import com.mivavel.sayim.data.api.dto.BirimRow
import com.mivavel.sayim.data.api.dto.CihazListeResponse
import com.mivavel.sayim.data.api.dto.DepoRow
import com.mivavel.sayim.data.api.dto.LoginRequest
import com.mivavel.sayim.data.api.dto.LoginResponse
import com.mivavel.sayim.data.api.dto.LokasyonRow
import com.mivavel.sayim.data.api.dto.MasterSyncResponse
import com.mivavel.sayim.data.api.dto.SayimListeResponse
import com.mivavel.sayim.data.api.dto.SayimSatirGonderRequest
import com.mivavel.sayim.data.api.dto.SayimSatirGonderResponse
import com.mivavel.sayim.data.api.dto.UrunAgaciRow
import com.mivavel.sayim.data.api.dto.UrunBirimRow
import com.mivavel.sayim.data.api.dto.UrunRow
import com.mivavel.sayim.data.api.dto.VersionInfo
import com.mivavel.sayim.data.api.dto.ZimmetRequest
import com.mivavel.sayim.data.api.dto.ZimmetResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {

    @GET("api/MasterSync.ashx?tablo=Urun")
    suspend fun syncUrun(
        @Query("sonSyncTrh") sonSyncTrh: String,
        @Query("sayfa")      sayfa: Int,
        @Query("sayfaBoyut") sayfaBoyut: Int
    ): Response<MasterSyncResponse<UrunRow>>

    @GET("api/MasterSync.ashx?tablo=UrunBirim")
    suspend fun syncUrunBirim(
        @Query("sonSyncTrh") sonSyncTrh: String,
        @Query("sayfa")      sayfa: Int,
        @Query("sayfaBoyut") sayfaBoyut: Int
    ): Response<MasterSyncResponse<UrunBirimRow>>

    @GET("api/MasterSync.ashx?tablo=Barkod")
    suspend fun syncBarkod(
        @Query("sonSyncTrh") sonSyncTrh: String,
        @Query("sayfa")      sayfa: Int,
        @Query("sayfaBoyut") sayfaBoyut: Int
    ): Response<MasterSyncResponse<BarkodRow>>

    @GET("api/MasterSync.ashx?tablo=Birim")
    suspend fun syncBirim(
        @Query("sonSyncTrh") sonSyncTrh: String,
        @Query("sayfa")      sayfa: Int,
        @Query("sayfaBoyut") sayfaBoyut: Int
    ): Response<MasterSyncResponse<BirimRow>>

    @GET("api/MasterSync.ashx?tablo=UrunAgaci")
    suspend fun syncUrunAgaci(
        @Query("sonSyncTrh") sonSyncTrh: String,
        @Query("sayfa")      sayfa: Int,
        @Query("sayfaBoyut") sayfaBoyut: Int
    ): Response<MasterSyncResponse<UrunAgaciRow>>

    @GET("api/MasterSync.ashx?tablo=Lokasyon")
    suspend fun syncLokasyon(
        @Query("sonSyncTrh") sonSyncTrh: String,
        @Query("sayfa")      sayfa: Int,
        @Query("sayfaBoyut") sayfaBoyut: Int
    ): Response<MasterSyncResponse<LokasyonRow>>

    @GET("api/MasterSync.ashx?tablo=Depo")
    suspend fun syncDepo(
        @Query("sonSyncTrh") sonSyncTrh: String,
        @Query("sayfa")      sayfa: Int,
        @Query("sayfaBoyut") sayfaBoyut: Int
    ): Response<MasterSyncResponse<DepoRow>>

    /**
     * This call takes no parameters, so any scoping of the list is left to the server, for example
     * through the token header.
     */
    @GET("api/SayimListe.ashx")
    suspend fun sayimListe(): Response<SayimListeResponse>

    @GET("api/CihazListe.ashx")
    suspend fun cihazListe(): Response<CihazListeResponse>

    /**
     * Sends ZimmetRequest as a JSON body through the Gson converter.
     */
    @POST("api/CihazZimmetle.ashx")
    suspend fun cihazZimmetle(@Body req: ZimmetRequest): Response<ZimmetResponse>

    /**
     * This call sends no body and declares Unit as its result, so only the HTTP status tells the
     * caller whether it succeeded.
     */
    @POST("api/CihazZimmetCikar.ashx")
    suspend fun cihazZimmetCikar(): Response<Unit>

    /**
     * Login goes through the same client, so AuthInterceptor still attaches any token left over
     * from an earlier session.
     */
    @POST("api/Login.ashx")
    suspend fun login(@Body req: LoginRequest): Response<LoginResponse>

    /**
     * Like the call above, its outcome is carried only by the status code.
     */
    @GET("api/Heartbeat.ashx")
    suspend fun heartbeat(): Response<Unit>

    @POST("api/SayimSatirGonder.ashx")
    suspend fun sayimSatirGonder(@Body req: SayimSatirGonderRequest): Response<SayimSatirGonderResponse>

    /**
     * The path sits outside api/ but is still resolved against the same server base URL.
     */
    @GET("appstore/version.json")
    suspend fun versionInfo(): Response<VersionInfo>
}
