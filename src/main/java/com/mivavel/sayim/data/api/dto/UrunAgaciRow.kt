package com.mivavel.sayim.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * SerializedName pins each JSON key, so renaming a property keeps the mapping. ParentRef is
 * nullable for rows without a parent.
 */
data class UrunAgaciRow(
    @SerializedName("AgacRef")      val AgacRef: Int,
    @SerializedName("AgacKod")      val AgacKod: String,
    @SerializedName("AgacTnm")      val AgacTnm: String,
    @SerializedName("ParentRef")    val ParentRef: Int?,
    @SerializedName("Seviye")       val Seviye: Int,
    @SerializedName("Sira")         val Sira: Int,
    @SerializedName("AktifMi")      val AktifMi: Boolean,
    @SerializedName("SilindiMi")    val SilindiMi: Boolean,
    @SerializedName("DegisiklikTrh") val DegisiklikTrh: String
)
