package com.mivavel.sayim.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Sunucudan gelen barkod satırı; bir birime ([urunBirimRef]) bağlı barkodu taşır.
 */
data class BarkodRow(
    @SerializedName("UBBarkodRef")   val uBBarkodRef: Int,
    @SerializedName("UrunBirimRef")  val urunBirimRef: Int,
    @SerializedName("Barkod")        val barkod: String,
    @SerializedName("AnaBarkodMu")   val anaBarkodMu: Boolean,
    @SerializedName("SilindiMi")     val silindiMi: Boolean,
    @SerializedName("DegisiklikTrh") val degisiklikTrh: String
)
