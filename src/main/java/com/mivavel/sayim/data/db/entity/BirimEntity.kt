package com.mivavel.sayim.data.db.entity

/**
 * Birim (Ölçü Birimi) entity'si
 */
data class BirimEntity(

    val birimRef: Int,

    val birimKod: String,

    val birimTnm: String,

    val anaBirimMi: Boolean,

    val aktifMi: Boolean,

    val silindiMi: Boolean
)
