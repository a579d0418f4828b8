package com.mivavel.sayim.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Sunucudan gelen barkod satırı; bir birime ([UrunBirimRef]) bağlı barkodu taşır.
 */
data class BarkodRow(
    @SerializedName("UBBarkodRef")   val UBBarkodRef: Int,
    @SerializedName("UrunBirimRef")  val UrunBirimRef: Int,
    @SerializedName("Barkod")        val Barkod: String,
    @SerializedName("AnaBarkodMu")   val AnaBarkodMu: Boolean,
    @SerializedName("SilindiMi")     val SilindiMi: Boolean,
    @SerializedName("DegisiklikTrh") val DegisiklikTrh: String
)
