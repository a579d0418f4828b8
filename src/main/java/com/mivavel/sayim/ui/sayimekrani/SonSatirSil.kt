/*
 * Deletes the given row by its localRef alone, through satirDao.sil.
 */
package com.mivavel.sayim.ui.sayimekrani

import com.mivavel.sayim.data.db.entity.SayimSatirEntity

internal suspend fun SayimEkraniActivity.sonSatirSil(son: SayimSatirEntity) {
    satirDao.sil(son.localRef)
}
