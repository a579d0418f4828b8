package com.mivavel.sayim.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Single product row.
 */
data class UrunRow(
    @SerializedName("UrunRef")        val UrunRef: Int,
    @SerializedName("FirmaRef")       val FirmaRef: Int,
    @SerializedName("UrunKod")        val UrunKod: String,
    @SerializedName("UrunTnm")        val UrunTnm: String,
    @SerializedName("UrunAgaciRef")   val UrunAgaciRef: Int?,
    @SerializedName("AnaBirimRef")    val AnaBirimRef: Int,
    @SerializedName("Fiyat")          val Fiyat: Double,
    @SerializedName("DovizKod")       val DovizKod: String,
    @SerializedName("AktifMi")        val AktifMi: Boolean,
    @SerializedName("SilindiMi")      val SilindiMi: Boolean,
    @SerializedName("DegisiklikTrh")  val DegisiklikTrh: String,
    @SerializedName("AnaFoto")        val AnaFoto: String? = null
)
