/*
 * Returns satirDao.urunOkutmaSayisi for the row's sayimRef, lokasyonRef and urunRef, ignoring its
 * other fields.
 */
package com.mivavel.sayim.ui.sayimekrani

import com.mivavel.sayim.data.db.entity.SayimSatirEntity

internal suspend fun SayimEkraniActivity.okutmaNoSayisi(aday: SayimSatirEntity): Int =
    satirDao.urunOkutmaSayisi(aday.sayimRef, aday.lokasyonRef, aday.urunRef)
