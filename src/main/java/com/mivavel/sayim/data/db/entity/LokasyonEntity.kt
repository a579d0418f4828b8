package com.mivavel.sayim.data.db.entity

/**
 * Lokasyon entity'si.
 *
 * Bir deponun içindeki yer bilgisi: raf, reyon, kat ve adres (hepsi opsiyonel).
 */
data class LokasyonEntity(
    val lokasyonRef: Int,
    val depoRef: Int,
    val lokasyonKod: String,
    val lokasyonTnm: String?,
    val raf: String?,
    val reyon: String?,
    val kat: String?,
    val adres: String?,
    val aktifMi: Boolean,
    val silindiMi: Boolean
)
