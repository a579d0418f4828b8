/*
 * Fakes a paged master-data server. tablolar holds the JSON rows of each table, answer serves them
 * two per page, and hataliTablo makes one table fail with 500. download opens DownloadActivity,
 * starts an incremental or a confirmed full refresh, and waits until btnSenkronize is enabled
 * again. The tests check which pages were requested, the summary counts, the sync timestamps, that
 * a full refresh drops rows the server no longer sends, and that a failed table leaves nothing
 * stored.
 */
package com.mivavel.sayim

import android.app.AlertDialog
import android.view.View
import android.widget.TextView
import com.mivavel.sayim.ui.download.DownloadActivity
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DownloadTest {
    /**
     * The change timestamp and not-deleted flag appended to every fixture row.
     */
    private val t = "\"DegisiklikTrh\":\"2026-12-01T08:00:00\",\"SilindiMi\":false"
    /**
     * Mutable, so a test can shrink a table between two downloads.
     */
    private val tablolar = mutableMapOf(
        "Birim" to listOf("""{"BirimRef":1,"BirimKod":"ADET","BirimTnm":"Adet","AnaBirimMi":true,"AktifMi":true,$t}"""),
        "UrunAgaci" to listOf("""{"AgacRef":1,"AgacKod":"G","AgacTnm":"Gıda","Seviye":1,"Sira":1,"AktifMi":true,$t}"""),
        "Depo" to listOf("""{"DepoRef":1,"FirmaRef":1,"DepoKod":"M","DepoTnm":"Merkez","DepoTipi":"ANA","AktifMi":true,$t}"""),
        "Lokasyon" to (1..2).map { """{"LokasyonRef":$it,"DepoRef":1,"LokasyonKod":"A-0$it","AktifMi":true,$t}""" },
        "Urun" to (1..3).map { """{"UrunRef":$it,"FirmaRef":1,"UrunKod":"U$it","UrunTnm":"Ürün $it","AnaBirimRef":1,"Fiyat":2.5,"DovizKod":"TRY","AktifMi":true,$t}""" },
        "UrunBirim" to (1..3).map { """{"UBirimRef":$it,"UrunRef":$it,"BirimRef":1,"Carpan":1,"Bolen":1,"AnaBirimMi":true,$t}""" },
        "Barkod" to (1..3).map { """{"UBBarkodRef":$it,"UrunBirimRef":$it,"Barkod":"869$it","AnaBarkodMu":true,$t}""" },
    )
    /**
     * Empty means that no table fails.
     */
    private var hataliTablo = ""

    /** Two rows a page, like the server's sayfa/sayfaBoyut paging with dahaVar. */
    private fun answer(r: RecordedRequest) = r.requestUrl!!.let { u ->
        val tablo = u.queryParameter("tablo")!!
        if (tablo == hataliTablo) return@let json("{}", 500)
        val sayfa = u.queryParameter("sayfa")!!.toInt()
        val rows = tablolar.getValue(tablo)
        // Page n serves rows 2(n−1) and 2(n−1)+1. dahaVar is sayfa×2 < size; for Urun with 3 rows,
        // page 1 gives 2<3 (more) and page 2 gives 4<3 (done).
        val page = rows.drop((sayfa - 1) * 2).take(2)
        // sunucuTrh is what the app is expected to store as the table's last sync time.
        json("""{"tablo":"$tablo","sayfa":$sayfa,"sayfaBoyut":2,"donenSatir":${page.size},"dahaVar":${sayfa * 2 < rows.size},
            "sunucuTrh":"2026-12-17T10:00:00","satirlar":[${page.joinToString(",")}]}""")
    }

    private fun download(full: Boolean): Pair<DownloadActivity, MockWebServer> {
        val srv = server(::answer)
        val a = Robolectric.buildActivity(DownloadActivity::class.java).setup().get()
        if (full) {
            a.findViewById<View>(R.id.btnTamYenileme).performClick()
            // A full refresh only starts after its confirmation dialog.
            dialogButton(AlertDialog.BUTTON_POSITIVE)
        } else {
            a.findViewById<View>(R.id.btnSenkronize).performClick()
        }
        // The button is enabled again once the run ends, whether it succeeded or failed.
        assertTrue(await { a.findViewById<View>(R.id.btnSenkronize).isEnabled })
        return a to srv
    }

    private fun ozet(a: DownloadActivity) = a.findViewById<TextView>(R.id.tvLocalOzet).text.toString()

    @Test
    fun downloadWritesTheSevenTablesPageByPageAndShowsTheSummary() {
        loggedIn()
        val (a, srv) = download(full = false)
        // The six counts follow the fixture sizes. The 2 becomes 1 in the full-refresh test after
        // Lokasyon is cut to one row.
        assertTrue(await { ozet(a) == a.getString(R.string.sync_ozet_format, 3, 3, 2, 1, 1, 1) })
        // Reads every recorded request and keeps the page numbers of the Urun requests, which must
        // be exactly pages 1 and 2.
        val urunSayfalari = (1..srv.requestCount).map { srv.takeRequest().requestUrl!! }
            .filter { it.queryParameter("tablo") == "Urun" }.map { it.queryParameter("sayfa") }
        assertEquals(listOf("1", "2"), urunSayfalari)
        assertEquals("2026-12-17T10:00:00", app.prefs.getTabloSonSync("Urun"))
        assertTrue(a.findViewById<TextView>(R.id.tvLog).text.contains("✓ TAMAMLANDI"))
        assertTrue(app.prefs.sonMasterSyncTrh > 0)
    }

    @Test
    fun fullRefreshDropsRowsTheServerNoLongerSends() {
        loggedIn()
        download(full = false)
        // The second location is dropped before the full refresh.
        tablolar["Lokasyon"] = tablolar.getValue("Lokasyon").take(1)
        val (a, srv) = download(full = true)
        assertTrue(await { ozet(a) == a.getString(R.string.sync_ozet_format, 3, 3, 1, 1, 1, 1) })
        // The first request of the full run carries an empty sonSyncTrh.
        assertEquals("", srv.takeRequest().requestUrl!!.queryParameter("sonSyncTrh"))
    }

    @Test
    fun aFailedTableShowsTheErrorAndTheScreenStays() {
        loggedIn()
        hataliTablo = "Depo"
        val (a, _) = download(full = false)
        // The error Snackbar names the table and its HTTP code, and the screen stays open.
        assertTrue(await { snackbar(a) == a.getString(R.string.sync_hata_format, "Depo", "HTTP 500") })
        assertTrue(!a.isFinishing)
        assertEquals(View.GONE, a.findViewById<View>(R.id.progressContainer).visibility)
        // After the Depo failure, no locations are stored and sonMasterSyncTrh stays 0.
        assertEquals(0, runBlocking { app.db.masterDao().lokasyonSayisi() })
        assertEquals(0L, app.prefs.sonMasterSyncTrh)
    }
}
