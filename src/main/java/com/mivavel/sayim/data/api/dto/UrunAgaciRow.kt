/*
 * Maps one tree row from JSON through Gson, where each SerializedName gives the capitalized JSON
 * key for its Kotlin field.
 */
package com.mivavel.sayim.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * parentRef is the only nullable key, so a row can have no parent reference; seviye and sira are
 * plain Ints with no range check.
 */
data class UrunAgaciRow(
    @SerializedName("AgacRef")      val agacRef: Int,
    @SerializedName("AgacKod")      val agacKod: String,
    @SerializedName("AgacTnm")      val agacTnm: String,
    @SerializedName("ParentRef")    val parentRef: Int?,
    @SerializedName("Seviye")       val seviye: Int,
    @SerializedName("Sira")         val sira: Int,
    @SerializedName("AktifMi")      val aktifMi: Boolean,
    @SerializedName("SilindiMi")    val silindiMi: Boolean,
    @SerializedName("DegisiklikTrh") val degisiklikTrh: String
)
