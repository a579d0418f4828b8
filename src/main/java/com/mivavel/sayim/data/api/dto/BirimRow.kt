package com.mivavel.sayim.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Sunucudan gelen birim satırı.
 */
data class BirimRow(
    @SerializedName("BirimRef")    val birimRef: Int,
    @SerializedName("BirimKod")    val birimKod: String,
    @SerializedName("BirimTnm")    val birimTnm: String,
    @SerializedName("AnaBirimMi")  val anaBirimMi: Boolean,
    @SerializedName("AktifMi")     val aktifMi: Boolean,
    @SerializedName("SilindiMi")   val silindiMi: Boolean,
    @SerializedName("DegisiklikTrh") val degisiklikTrh: String
)
