package com.mivavel.sayim.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Tek generic sarmalayici; T = satir dto'su.
 */
data class MasterSyncResponse<T>(
    @SerializedName("tablo") val tablo: String,
    @SerializedName("sayfa") val sayfa: Int,
    @SerializedName("sayfaBoyut") val sayfaBoyut: Int,
    @SerializedName("donenSatir") val donenSatir: Int,
    @SerializedName("dahaVar") val dahaVar: Boolean,
    @SerializedName("sunucuTrh") val sunucuTrh: String,
    @SerializedName("maxDegisiklikTrh") val maxDegisiklikTrh: String?,
    @SerializedName("satirlar") val satirlar: List<T>
)
