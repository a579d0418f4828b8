package com.mivavel.sayim.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Depo kaydının yapısı.
 */
data class DepoRow(
    @SerializedName("DepoRef")      val DepoRef: Int,
    @SerializedName("FirmaRef")     val FirmaRef: Int,
    @SerializedName("DepoKod")      val DepoKod: String,
    @SerializedName("DepoTnm")      val DepoTnm: String,
    @SerializedName("UstDepoRef")   val UstDepoRef: Int?,
    @SerializedName("DepoTipi")     val DepoTipi: String,
    @SerializedName("AktifMi")      val AktifMi: Boolean,
    @SerializedName("SilindiMi")    val SilindiMi: Boolean,
    @SerializedName("DegisiklikTrh") val DegisiklikTrh: String
)
