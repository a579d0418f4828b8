/*
 * Immutable product record with value equality and copy() generated by the data class.
 */
package com.mivavel.sayim.data.db.entity

/**
 * Only urunAgaciRef and anaFoto can be null, and anaFoto may be omitted.
 */
data class UrunEntity(
    val urunRef: Int,
    val firmaRef: Int,
    val urunKod: String,
    val urunTnm: String,
    val urunAgaciRef: Int?,
    val anaBirimRef: Int,
    val fiyat: Double,
    val dovizKod: String,
    val aktifMi: Boolean,
    val silindiMi: Boolean,
    val anaFoto: String? = null
)
