/*
 * Inserts a row through satirDao.ekle and returns the Long it yields.
 */
package com.mivavel.sayim.ui.sayimekrani

import com.mivavel.sayim.data.db.entity.SayimSatirEntity

internal suspend fun SayimEkraniActivity.kaydetEkle(aday: SayimSatirEntity): Long = satirDao.ekle(aday)
