package com.mivavel.sayim.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * SerializedName pins each JSON key so properties can be renamed safely. DegisiklikTrh stays a raw
 * String and is never parsed here.
 */
data class UrunBirimRow(
    @SerializedName("UBirimRef")    val UBirimRef: Int,
    @SerializedName("UrunRef")      val UrunRef: Int,
    @SerializedName("BirimRef")     val BirimRef: Int,
    @SerializedName("Carpan")       val Carpan: Double,
    @SerializedName("Bolen")        val Bolen: Double,
    @SerializedName("AnaBirimMi")   val AnaBirimMi: Boolean,
    @SerializedName("SilindiMi")    val SilindiMi: Boolean,
    @SerializedName("DegisiklikTrh") val DegisiklikTrh: String
)
