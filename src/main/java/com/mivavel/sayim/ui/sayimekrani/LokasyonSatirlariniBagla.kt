/*
 * Shows at most the first 20 rows of the list in sonSatirAdapter, and a shorter list passes whole.
 */
package com.mivavel.sayim.ui.sayimekrani

import com.mivavel.sayim.data.db.entity.SayimSatirEntity

internal fun SayimEkraniActivity.lokasyonSatirlariniBagla(list: List<SayimSatirEntity>) {
    val son = list.take(20)
    sonSatirAdapter.submitList(son)
}
