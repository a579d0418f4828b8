package com.mivavel.sayim.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** Urun agaci / hiyerarsi agaci. */
@Entity(tableName = "urun_agaci")
data class UrunAgaciEntity(
    @PrimaryKey val agacRef: Int,
    val agacKod: String,
    val agacTnm: String,
    val parentRef: Int?,
    val seviye: Int,
    val sira: Int,
    val aktifMi: Boolean,
    val silindiMi: Boolean,
)
