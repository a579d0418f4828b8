package com.mivavel.sayim.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Depoya bağlı lokasyon kaydı.
 */
data class LokasyonRow(
    @SerializedName("LokasyonRef")  val lokasyonRef: Int,
    @SerializedName("DepoRef")      val depoRef: Int,
    @SerializedName("LokasyonKod")  val lokasyonKod: String,
    @SerializedName("LokasyonTnm")  val lokasyonTnm: String?,
    @SerializedName("Raf")          val raf: String?,
    @SerializedName("Reyon")        val reyon: String?,
    @SerializedName("Kat")          val kat: String?,
    @SerializedName("Adres")        val adres: String?,
    @SerializedName("AktifMi")      val aktifMi: Boolean,
    @SerializedName("SilindiMi")    val silindiMi: Boolean,
    @SerializedName("DegisiklikTrh") val degisiklikTrh: String
)
