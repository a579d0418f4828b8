/*
 * Pulls master data from the server table by table and page by page, upserts it into Room, and
 * reports progress as a Flow of events. syncAll walks TABLO_SIRASI in order. For each table,
 * senkronizeEt requests pages through cagirSayfa and hands each body to yaziLocal. After the last
 * page it stores the server time as that table's delta point. The table name string is the shared
 * key: it selects the endpoint, the row and entity types, the DAO method and the prefs entry. When
 * every table finishes, localOzet counts the rows and a Tamamlandi event closes the flow.
 */
package com.mivavel.sayim.data.repo

import android.util.Log

import com.mivavel.sayim.TtSayimApp
import com.mivavel.sayim.data.api.ApiClient
import com.mivavel.sayim.data.api.dto.BarkodRow
import com.mivavel.sayim.data.api.dto.BirimRow
import com.mivavel.sayim.data.api.dto.DepoRow
import com.mivavel.sayim.data.api.dto.LokasyonRow
import com.mivavel.sayim.data.api.dto.MasterSyncResponse
import com.mivavel.sayim.data.api.dto.UrunAgaciRow
import com.mivavel.sayim.data.api.dto.UrunBirimRow
import com.mivavel.sayim.data.api.dto.UrunRow
import com.mivavel.sayim.data.db.entity.BarkodEntity
import com.mivavel.sayim.data.db.entity.BirimEntity
import com.mivavel.sayim.data.db.entity.DepoEntity
import com.mivavel.sayim.data.db.entity.LokasyonEntity
import com.mivavel.sayim.data.db.entity.UrunAgaciEntity
import com.mivavel.sayim.data.db.entity.UrunBirimEntity
import com.mivavel.sayim.data.db.entity.UrunEntity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import retrofit2.Response

/**
 * TT.SAYIM — Master Data senkronizasyonu.
 *
 * Akış: 7 master endpoint sırayla çağrılır, DAHA_VAR=false görünceye kadar sayfa
 * sayfa (SAYFA boyutu = 5000) okunur, satırlar Room'a upsert edilir.
 *
 * Tablo başına SON_SYNC_TRH ayrı saklanır (prefs.getTabloSonSync(tablo)),
 * böylece her tablo kendi delta noktasından devam eder.
 *
 * Sıra: Birim → ÜrünAğacı → Depo → Lokasyon → Ürün → ÜrünBirim → Barkod.
 *
 * Bu sınıf UI'dan bağımsızdır.
 */
class MasterDataRepository {

    companion object {
        private const val TAG = "MasterDataRepo"
        /**
         * Page size sent with every page request, the same for all seven tables.
         */
        private const val SAYFA_BOYUT = 5000

        /** Yükleme sırası. */
        val TABLO_SIRASI = listOf(
            "Birim", "UrunAgaci", "Depo", "Lokasyon", "Urun", "UrunBirim", "Barkod"
        )
    }

    sealed class SyncEvent {
        /**
         * indeks is 1-based: Birim arrives as indeks 1 of toplamTablo 7, Barkod as 7 of 7.
         */
        data class TabloBasla(val tablo: String, val indeks: Int, val toplamTablo: Int) : SyncEvent()
        data class SayfaIslendi(val tablo: String, val sayfa: Int, val donen: Int, val toplamYazilan: Int) : SyncEvent()
        data class TabloBitti(val tablo: String, val toplam: Int) : SyncEvent()
        data class Hata(val tablo: String, val mesaj: String) : SyncEvent()
        data class Tamamlandi(val urun: Int, val barkod: Int, val lokasyon: Int, val birim: Int, val depo: Int, val agac: Int) : SyncEvent()
    }

    /**
     * These getters re-read the app singleton on every access instead of holding references.
     */
    private val app get() = TtSayimApp.instance
    internal val prefs get() = app.prefs
    internal val dao get() = app.db.masterDao()
    private val api get() = ApiClient.service

    /** Tüm 7 master tabloyu sırayla çeker. fullSync=true ise her tablo için SON_SYNC_TRH boşaltılır. */
    fun syncAll(fullSync: Boolean = false): Flow<SyncEvent> = flow {
        TABLO_SIRASI.forEachIndexed { idx, tablo ->
            emit(SyncEvent.TabloBasla(tablo, idx + 1, TABLO_SIRASI.size))
            try {
                // Overwrites the stored delta point before senkronizeEt reads it, so this table is
                // requested from the cleared value.
                if (fullSync) prefs.setTabloSonSync(tablo, "")
                val toplam = senkronizeEt(tablo) { _, _, _ ->
                    // Lambda suspend olmadığı için buradan emit edilemez.
                }
                emit(SyncEvent.TabloBitti(tablo, toplam))
            } catch (e: Exception) {
                Log.w(TAG, "$tablo sync hatası: ${e.message}")
                emit(SyncEvent.Hata(tablo, e.message ?: "Bilinmeyen hata"))
                // Rethrowing after the Hata event ends the flow with the exception. Later tables
                // are skipped and Tamamlandi is not emitted, while tables already finished keep
                // their rows and new delta points.
                throw e
            }
        }
        // Counted before sonMasterSyncTrh is updated, so ozet.sonSyncMs still holds the previous
        // run's time; Tamamlandi does not carry it.
        val ozet = localOzet()
        // Device clock, separate from the per-table server times stored in senkronizeEt.
        prefs.sonMasterSyncTrh = System.currentTimeMillis()
        emit(SyncEvent.Tamamlandi(ozet.urun, ozet.barkod, ozet.lokasyon, ozet.birim, ozet.depo, ozet.agac))
    }.flowOn(Dispatchers.IO)

    /** Tek tablo için sayfalı sync. Dönüş = bu tabloda yazılan toplam satır. */
    private suspend fun senkronizeEt(tablo: String, onSayfa: (sayfa: Int, donen: Int, toplamYazilan: Int) -> Unit): Int {
        var sayfa = 1
        var toplamYazilan = 0
        var enYeniSunucuTrh: String? = null
        // Read once, so every page of this run uses the same delta point.
        val tabloSonSync = prefs.getTabloSonSync(tablo)

        while (true) {
            val resp = cagirSayfa(tablo, tabloSonSync ?: "", sayfa)
            if (!resp.isSuccessful) throw RuntimeException("HTTP ${resp.code()}")
            // A successful response without a body counts as a failure, just like an HTTP error.
            val body = resp.body() ?: throw RuntimeException("Bos yanit")

            // Each page is written before the next is requested. If page 3 fails, pages 1–2 stay
            // written while the delta point is unchanged; the next run fetches from the old point
            // again and the upsert overwrites those rows.
            yaziLocal(tablo, body)
            // Sums the server-reported count, not the list size. Example: dahaVar true, true,
            // false with 5000, 5000 and 1200 rows reads pages 1 to 3 and returns 11200.
            toplamYazilan += body.donenSatir
            // Sunucu zamanını en son sayfadan al
            enYeniSunucuTrh = body.sunucuTrh
            onSayfa(sayfa, body.donenSatir, toplamYazilan)

            if (!body.dahaVar) break
            sayfa++
        }

        // Bu tablo için SON_SYNC_TRH yaz (bir sonraki sync'te delta için)
        if (enYeniSunucuTrh != null) {
            prefs.setTabloSonSync(tablo, enYeniSunucuTrh)
        }
        return toplamYazilan
    }

    /** Tek sayfa çağrısı — dinamik tip gereği unchecked cast. */
    @Suppress("UNCHECKED_CAST")
    internal suspend fun cagirSayfa(tablo: String, sonSync: String, sayfa: Int): Response<MasterSyncResponse<Any>> {
        // Each endpoint returns its own typed response. The cast erases the type to Any so one
        // loop in senkronizeEt serves all tables, and yaziLocal restores the row type.
        return when (tablo) {
            "Lokasyon"  -> api.syncLokasyon(sonSync, sayfa, SAYFA_BOYUT) as Response<MasterSyncResponse<Any>>
            "Depo"      -> api.syncDepo(sonSync, sayfa, SAYFA_BOYUT) as Response<MasterSyncResponse<Any>>
            "Urun"      -> api.syncUrun(sonSync, sayfa, SAYFA_BOYUT) as Response<MasterSyncResponse<Any>>
            "Birim"     -> api.syncBirim(sonSync, sayfa, SAYFA_BOYUT) as Response<MasterSyncResponse<Any>>
            "UrunAgaci" -> api.syncUrunAgaci(sonSync, sayfa, SAYFA_BOYUT) as Response<MasterSyncResponse<Any>>
            "UrunBirim" -> api.syncUrunBirim(sonSync, sayfa, SAYFA_BOYUT) as Response<MasterSyncResponse<Any>>
            "Barkod"    -> api.syncBarkod(sonSync, sayfa, SAYFA_BOYUT) as Response<MasterSyncResponse<Any>>
            else -> throw IllegalArgumentException("Bilinmeyen tablo: $tablo")
        }
    }

    /** Response'taki satırları tipli listeye çevirip ilgili Room tablosuna upsert eder. */
    @Suppress("UNCHECKED_CAST")
    internal suspend fun yaziLocal(tablo: String, body: MasterSyncResponse<Any>) {
        // The name decides which row type the list is cast to, so it must match cagirSayfa; a name
        // with no branch writes nothing.
        when (tablo) {
            "Lokasyon" -> dao.upsertLokasyon((body.satirlar as List<LokasyonRow>).map {
                LokasyonEntity(it.lokasyonRef, it.depoRef, it.lokasyonKod, it.lokasyonTnm, it.raf, it.reyon, it.kat, it.adres, it.aktifMi, it.silindiMi)
            })
            "Depo" -> dao.upsertDepo((body.satirlar as List<DepoRow>).map {
                DepoEntity(it.depoRef, it.firmaRef, it.depoKod, it.depoTnm, it.ustDepoRef, it.depoTipi, it.aktifMi, it.silindiMi)
            })
            "Urun" -> dao.upsertUrun((body.satirlar as List<UrunRow>).map {
                UrunEntity(it.urunRef, it.firmaRef, it.urunKod, it.urunTnm, it.urunAgaciRef, it.anaBirimRef, it.fiyat, it.dovizKod, it.aktifMi, it.silindiMi, it.anaFoto)
            })
            "Birim" -> dao.upsertBirim((body.satirlar as List<BirimRow>).map {
                BirimEntity(it.birimRef, it.birimKod, it.birimTnm, it.anaBirimMi, it.aktifMi, it.silindiMi)
            })
            "UrunAgaci" -> dao.upsertUrunAgaci((body.satirlar as List<UrunAgaciRow>).map {
                UrunAgaciEntity(it.agacRef, it.agacKod, it.agacTnm, it.parentRef, it.seviye, it.sira, it.aktifMi, it.silindiMi)
            })
            "UrunBirim" -> dao.upsertUrunBirim((body.satirlar as List<UrunBirimRow>).map {
                UrunBirimEntity(it.uBirimRef, it.urunRef, it.birimRef, it.carpan, it.bolen, it.anaBirimMi, it.silindiMi)
            })
            "Barkod" -> dao.upsertBarkod((body.satirlar as List<BarkodRow>).map {
                BarkodEntity(it.uBBarkodRef, it.urunBirimRef, it.barkod, it.anaBarkodMu, it.silindiMi)
            })
        }
    }

    data class LocalOzet(val urun: Int, val barkod: Int, val lokasyon: Int, val birim: Int, val depo: Int, val agac: Int, val sonSyncMs: Long) {
        /** Ürün, barkod ve lokasyon tabloları boşsa true. */
        val bosMu: Boolean get() = urun == 0 && barkod == 0 && lokasyon == 0
    }

    /** Room'daki satır sayılarının özeti (UI gösterimi için). */
    suspend fun localOzet(): LocalOzet = LocalOzet(
        urun = dao.urunSayisi(),
        barkod = dao.barkodSayisi(),
        lokasyon = dao.lokasyonSayisi(),
        birim = dao.birimSayisi(),
        depo = dao.depoSayisi(),
        agac = dao.agacSayisi(),
        sonSyncMs = prefs.sonMasterSyncTrh
    )
}
