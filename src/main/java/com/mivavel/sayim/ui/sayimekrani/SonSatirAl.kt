/*
 * Asks the DAO for the line matching the active count from prefs and this location, which may be
 * null.
 */
package com.mivavel.sayim.ui.sayimekrani

import com.mivavel.sayim.data.db.entity.LokasyonEntity
import com.mivavel.sayim.data.db.entity.SayimSatirEntity

internal suspend fun SayimEkraniActivity.sonSatirAl(lok: LokasyonEntity): SayimSatirEntity? =
        satirDao.sonSatir(prefs.aktifSayimRef, lok.lokasyonRef)
