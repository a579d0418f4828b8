package com.mivavel.sayim.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Sunucudan gelen birim satırı.
 */
data class BirimRow(
    @SerializedName("BirimRef")    val BirimRef: Int,
    @SerializedName("BirimKod")    val BirimKod: String,
    @SerializedName("BirimTnm")    val BirimTnm: String,
    @SerializedName("AnaBirimMi")  val AnaBirimMi: Boolean,
    @SerializedName("AktifMi")     val AktifMi: Boolean,
    @SerializedName("SilindiMi")   val SilindiMi: Boolean,
    @SerializedName("DegisiklikTrh") val DegisiklikTrh: String
)
