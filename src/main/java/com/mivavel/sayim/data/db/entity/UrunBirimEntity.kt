package com.mivavel.sayim.data.db.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Urun birim satiri.
 * Bir urunun birimleri ana birime oranlari (carpan/bolen) ile tutulur.
 */
@Entity(tableName = "urun_birim", indices = [Index("urunRef"), Index("birimRef")])
data class UrunBirimEntity(
    @PrimaryKey val uBirimRef: Int,
    val urunRef: Int,
    val birimRef: Int,
    val carpan: Double,
    val bolen: Double,
    val anaBirimMi: Boolean,
    val silindiMi: Boolean,
)
