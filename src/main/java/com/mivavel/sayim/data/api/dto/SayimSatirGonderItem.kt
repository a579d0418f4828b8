package com.mivavel.sayim.data.api.dto

/** Sayim satiri gonderme request item. */
data class SayimSatirGonderItem(
    val satirGuid: String,
    val sayimRef: Int,
    val lokasyonRef: Int,
    val urunRef: Int,
    val birimRef: Int,
    val barkod: String?,
    val miktar: Double,
    val anaBirimMiktar: Double,
    val asama: Int,
    val sayimTrh: String
)
