/*
 * Tests SyncWorker by calling doWork directly on rows inserted through the DAO, with a
 * MockWebServer standing in for api/SayimSatirGonder.ashx. They check the request body and header,
 * how accepted and rejected rows are marked, and which Result comes back. The cases are a partial
 * batch, a missing session and a server error.
 */
package com.mivavel.sayim

import androidx.work.ListenableWorker.Result
import androidx.work.testing.TestListenableWorkerBuilder
import com.mivavel.sayim.data.db.entity.SayimSatirEntity
import com.mivavel.sayim.sync.SyncWorker
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SyncWorkerTest {
    private val dao get() = app.db.sayimSatirDao()

    /**
     * Builds a row whose lokasyonRef is lok; the location code "A-0<lok>" and timestamp lok × 1000
     * ms follow from it, so rows with different locations can be told apart through sonSatir.
     */
    private fun satir(guid: String, lok: Int) = SayimSatirEntity(satirGuid = guid, sayimRef = 1, lokasyonRef = lok,
        lokasyonKod = "A-0$lok", urunRef = 5, urunKod = "U5", urunTnm = "Su", uBirimRef = 8, birimRef = 2,
        birimKod = "KOLI", barkod = "869", miktar = 2.0, anaBirimMiktar = 24.0, kullaniciRef = 7, cihazRef = 2,
        sayimTrhMs = 1_000L * lok)

    /**
     * Builds the worker for the test app and runs doWork blocking.
     */
    private fun work() = runBlocking { TestListenableWorkerBuilder.from(app, SyncWorker::class.java).build().doWork() }

    @Test
    fun pendingRowsAreSentAcceptedMarkedSentRejectedMarkedWithTheirReason() = runBlocking {
        loggedIn()
        // The body's cihazRef is expected to come from this pref.
        app.prefs.aktifCihazRef = 2
        dao.ekle(satir("g1", 1))
        dao.ekle(satir("g2", 2))
        val srv = server {
            // Partial answer: ok false, g1 accepted, g2 rejected with a reason.
            json("""{"ok":false,"kabul":["g1"],"reddedilen":[{"guid":"g2","hata":"Sayım açık değil"}]}""")
        }
        // A batch that is not fully accepted is expected to end in retry.
        assertEquals(Result.retry(), work())

        val req = srv.takeRequest()
        assertEquals("/api/SayimSatirGonder.ashx", req.path)
        // Token "t1" from loggedIn() is sent in the X-Auth-Token header.
        assertEquals("t1", req.getHeader("X-Auth-Token"))
        val body = JSONObject(req.body.readUtf8())
        assertEquals(2, body.getInt("cihazRef"))
        val ilk = body.getJSONArray("satirlar").getJSONObject(0)
        // Each row carries exactly these keys; display fields such as urunKod and kullaniciRef are
        // left out.
        assertEquals(setOf("satirGuid", "sayimRef", "lokasyonRef", "urunRef", "birimRef", "barkod", "miktar",
            "anaBirimMiktar", "asama", "sayimTrh"), ilk.keys().asSequence().toSet())
        assertEquals("g1", ilk.getString("satirGuid"))
        assertEquals(24.0, ilk.getDouble("anaBirimMiktar"), 0.0)

        assertEquals("GONDERILDI", dao.sonSatir(1, 1)!!.syncDurum)
        val red = dao.sonSatir(1, 2)!!
        assertEquals("HATA" to "Sayım açık değil", red.syncDurum to red.syncHata)
        // After the batch, only one of the two rows still counts toward toplamSyncBekleyen.
        assertEquals(1, dao.toplamSyncBekleyen())
    }

    @Test
    fun nothingIsSentWithoutASessionAndAnAnsweredBatchSucceeds() = runBlocking {
        runBlocking { dao.ekle(satir("g1", 1)) }
        val srv = server { json("""{"ok":true,"kabul":["g1"],"reddedilen":[]}""") }
        // Without a session the worker succeeds without making any request, and the row stays in
        // the database.
        assertEquals(Result.success(), work())
        assertEquals(0, srv.requestCount)

        loggedIn()
        // Once logged in, the same row is accepted with ok true, the result is success and nothing
        // is left pending.
        assertEquals(Result.success(), work())
        assertEquals(0, dao.toplamSyncBekleyen())
    }

    @Test
    fun aServerErrorLeavesRowsPendingForARetry() = runBlocking {
        loggedIn()
        dao.ekle(satir("g1", 1))
        server { json("{}", 503) }
        assertEquals(Result.retry(), work())
        // On a 503 the single row stays BEKLIYOR, so the next retry sends it again.
        assertTrue(dao.syncBatchAl(10).single().syncDurum == "BEKLIYOR")
    }
}
