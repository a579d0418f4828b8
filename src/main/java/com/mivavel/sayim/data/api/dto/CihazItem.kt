package com.mivavel.sayim.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Tek bir cihaza ait liste satırı ve aktif zimmet bilgisi.
 *
 * Alanlar:
 *  - [seriNo]                = cihaz seri numarası (yoksa null)
 *  - [aktifZimmetVarMi]      = cihazın aktif zimmeti var mı
 *  - [benimZimmetimMi]       = aktif zimmet sorgulayan kullanıcıya mı ait
 *  - [aktifZimmetKullanici]  = aktif zimmetli kullanıcı (yoksa null)
 *  - [aktifZimmetSayimRef]   = aktif zimmetin bağlı olduğu sayım
 *  - [aktifZimmetSayimNo]    = aktif zimmetin sayım numarası (yoksa null)
 */
data class CihazItem(
    @SerializedName("cihazRef")              val cihazRef: Int,
    @SerializedName("cihazKod")              val cihazKod: String,
    @SerializedName("cihazTnm")              val cihazTnm: String,
    @SerializedName("seriNo")                val seriNo: String?,
    @SerializedName("aktifZimmetVarMi")      val aktifZimmetVarMi: Boolean,
    @SerializedName("benimZimmetimMi")       val benimZimmetimMi: Boolean,
    @SerializedName("aktifZimmetKullanici")  val aktifZimmetKullanici: String?,
    @SerializedName("aktifZimmetSayimRef")   val aktifZimmetSayimRef: Int,
    @SerializedName("aktifZimmetSayimNo")    val aktifZimmetSayimNo: String?
)
