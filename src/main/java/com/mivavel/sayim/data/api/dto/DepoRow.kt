package com.mivavel.sayim.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Depo kaydının yapısı.
 */
data class DepoRow(
    @SerializedName("DepoRef")      val depoRef: Int,
    @SerializedName("FirmaRef")     val firmaRef: Int,
    @SerializedName("DepoKod")      val depoKod: String,
    @SerializedName("DepoTnm")      val depoTnm: String,
    @SerializedName("UstDepoRef")   val ustDepoRef: Int?,
    @SerializedName("DepoTipi")     val depoTipi: String,
    @SerializedName("AktifMi")      val aktifMi: Boolean,
    @SerializedName("SilindiMi")    val silindiMi: Boolean,
    @SerializedName("DegisiklikTrh") val degisiklikTrh: String
)
