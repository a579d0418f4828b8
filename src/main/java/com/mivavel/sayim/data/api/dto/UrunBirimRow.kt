/*
 * Maps one unit row from JSON through Gson, where each SerializedName names the capitalized JSON
 * key for its field.
 */
package com.mivavel.sayim.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * carpan and bolen arrive as two separate Doubles, and nothing here checks either value, including
 * zero.
 */
data class UrunBirimRow(
    @SerializedName("UBirimRef")    val uBirimRef: Int,
    @SerializedName("UrunRef")      val urunRef: Int,
    @SerializedName("BirimRef")     val birimRef: Int,
    @SerializedName("Carpan")       val carpan: Double,
    @SerializedName("Bolen")        val bolen: Double,
    @SerializedName("AnaBirimMi")   val anaBirimMi: Boolean,
    @SerializedName("SilindiMi")    val silindiMi: Boolean,
    @SerializedName("DegisiklikTrh") val degisiklikTrh: String
)
