package com.mivavel.sayim.data.db.entity

/**
 * Barkod entity'si
 */
data class BarkodEntity(

    val uBBarkodRef: Int,

    /** Hangi ürün-birim kombinasyonuna ait barkod */
    val urunBirimRef: Int,

    /** Barkod değeri */
    val barkod: String,

    /** Ana barkod mu? */
    val anaBarkodMu: Boolean,

    /** Silinmiş mi? */
    val silindiMi: Boolean
)
