package com.mivavel.sayim.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Single product row.
 */
data class UrunRow(
    @SerializedName("UrunRef")        val urunRef: Int,
    @SerializedName("FirmaRef")       val firmaRef: Int,
    @SerializedName("UrunKod")        val urunKod: String,
    @SerializedName("UrunTnm")        val urunTnm: String,
    @SerializedName("UrunAgaciRef")   val urunAgaciRef: Int?,
    @SerializedName("AnaBirimRef")    val anaBirimRef: Int,
    @SerializedName("Fiyat")          val fiyat: Double,
    @SerializedName("DovizKod")       val dovizKod: String,
    @SerializedName("AktifMi")        val aktifMi: Boolean,
    @SerializedName("SilindiMi")      val silindiMi: Boolean,
    @SerializedName("DegisiklikTrh")  val degisiklikTrh: String,
    @SerializedName("AnaFoto")        val anaFoto: String? = null
)
