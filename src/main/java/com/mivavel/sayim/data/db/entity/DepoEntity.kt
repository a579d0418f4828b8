package com.mivavel.sayim.data.db.entity

/**
 * Depo entity'si
 */
data class DepoEntity(

    val depoRef: Int,

    val firmaRef: Int,

    val depoKod: String,

    val depoTnm: String,

    val ustDepoRef: Int?,

    val depoTipi: String,

    val aktifMi: Boolean,

    val silindiMi: Boolean
)
