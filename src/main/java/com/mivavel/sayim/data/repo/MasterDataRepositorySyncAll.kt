/*
 * Builds a cold flow that pulls each master-data table from the server page by page, writes each
 * page locally and reports progress as SyncEvent values. Tables run in TABLO_SIRASI order. Each
 * table's cursor is read from prefs before its first page.
 */
package com.mivavel.sayim.data.repo

import android.util.Log
import com.mivavel.sayim.data.repo.MasterDataRepository.SyncEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Tum tablolari sira ile ceker; fullSync ise once yerel veriyi temizler */
internal fun MasterDataRepository.syncAllFlow(fullSync: Boolean): Flow<SyncEvent> = flow {
    if (fullSync) {
        dao.temizleBarkod()
        dao.temizleUrunBirim()
        dao.temizleUrun()
        dao.temizleLokasyon()
        dao.temizleDepo()
        dao.temizleUrunAgaci()
        dao.temizleBirim()
        // Clearing the per-table stamps along with the rows makes every table start again with no
        // stored cursor.
        prefs.clearTumTabloSync()
        Log.i("MasterDataRepo", "Full sync: local data temizlendi.")
    }

    val toplam = MasterDataRepository.TABLO_SIRASI.size
    for ((index, tablo) in MasterDataRepository.TABLO_SIRASI.withIndex()) {
        emit(SyncEvent.TabloBasla(tablo, index + 1, toplam))
        try {
            val tabloSonSync = prefs.getTabloSonSync(tablo)
            var sayfa = 1
            var tabloToplam = 0
            while (true) {
                // The same stored stamp is sent for every page of a table, and a missing stamp is
                // sent as an empty string.
                val response = cagirSayfa(tablo, tabloSonSync ?: "", sayfa)
                if (!response.isSuccessful) throw RuntimeException("HTTP ${response.code()}")
                val body = response.body() ?: throw RuntimeException("Bos yanit")
                yaziLocal(tablo, body)
                tabloToplam += body.donenSatir
                emit(SyncEvent.SayfaIslendi(tablo, sayfa, body.donenSatir, tabloToplam))
                if (!body.dahaVar) {
                    // The cursor advances only after the last page, so a failure mid-table leaves
                    // the old stamp even though earlier pages are already written.
                    body.sunucuTrh?.let { prefs.setTabloSonSync(tablo, it) }
                    break
                }
                sayfa++
            }
            emit(SyncEvent.TabloBitti(tablo, tabloToplam))
        } catch (e: Exception) {
            Log.e("MasterDataRepo", "$tablo sync hatasi", e)
            emit(SyncEvent.Hata(tablo, e.message ?: "bilinmeyen hata"))
            // Ending the flow here skips the remaining tables, the final counts and the timestamp
            // update.
            return@flow
        }
    }

    emit(
        SyncEvent.Tamamlandi(
            dao.urunSayisi(),
            dao.barkodSayisi(),
            dao.lokasyonSayisi(),
            dao.birimSayisi(),
            dao.depoSayisi(),
            dao.agacSayisi()
        )
    )
    prefs.sonMasterSyncTrh = System.currentTimeMillis()
}
