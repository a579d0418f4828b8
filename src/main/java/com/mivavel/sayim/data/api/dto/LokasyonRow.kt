package com.mivavel.sayim.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Depoya bağlı lokasyon kaydı.
 */
data class LokasyonRow(
    @SerializedName("LokasyonRef")  val LokasyonRef: Int,
    @SerializedName("DepoRef")      val DepoRef: Int,
    @SerializedName("LokasyonKod")  val LokasyonKod: String,
    @SerializedName("LokasyonTnm")  val LokasyonTnm: String?,
    @SerializedName("Raf")          val Raf: String?,
    @SerializedName("Reyon")        val Reyon: String?,
    @SerializedName("Kat")          val Kat: String?,
    @SerializedName("Adres")        val Adres: String?,
    @SerializedName("AktifMi")      val AktifMi: Boolean,
    @SerializedName("SilindiMi")    val SilindiMi: Boolean,
    @SerializedName("DegisiklikTrh") val DegisiklikTrh: String
)
