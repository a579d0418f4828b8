package com.mivavel.sayim.data.db.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/** Sayim satirlari icin yerel yazim (offline kuyruk) tablosu. */
@Entity(
    tableName = "sayim_satir",
    indices = [Index("sayimRef"), Index("satirGuid", unique = true), Index("syncDurum")],
)
/**
 * A localRef of 0 lets Room assign the key on insert, and a new row starts with syncDurum
 * "BEKLIYOR" and null sunucuSatirRef and syncHata. A second row with an existing satirGuid breaks
 * the unique index and is handled by the insert's conflict strategy.
 */
data class SayimSatirEntity(
    @PrimaryKey(autoGenerate = true) val localRef: Long = 0,
    val satirGuid: String,
    val sayimRef: Int,
    val lokasyonRef: Int,
    val lokasyonKod: String,
    val urunRef: Int,
    val urunKod: String,
    val urunTnm: String,
    val uBirimRef: Int,
    val birimRef: Int,
    val birimKod: String,
    val barkod: String?,
    val miktar: Double,
    val anaBirimMiktar: Double,
    val asama: Int = 1,
    val kullaniciRef: Int,
    val cihazRef: Int,
    val sayimTrhMs: Long,
    val syncDurum: String = "BEKLIYOR",
    val sunucuSatirRef: Long? = null,
    val syncHata: String? = null,
)
