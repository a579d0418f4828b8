/*
 * Tests the count list and device selection screens against a mock server with JSON fixtures.
 * Tapping a count starts CihazSecActivity with its reference and depot name, and an empty list
 * shows the empty text. Picking a free device posts an unforced assignment, stores the result in
 * prefs and opens MainActivity. A device held by another user first shows a warning, and
 * confirming it sends a forced request. Each test answers only the endpoints it needs and returns
 * 404 for the rest.
 */
package com.mivavel.sayim

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivavel.sayim.ui.cihaz.CihazSecActivity
import com.mivavel.sayim.ui.main.MainActivity
import com.mivavel.sayim.ui.sayim.SayimListeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CountAndDeviceTest {
    /**
     * One count with reference 1 and depot "Merkez".
     */
    private val sayimlar = """{"sayimlar":[{"sayimRef":1,"sayimNo":"SYM-1","sayimTnm":"Yıl sonu","tip":"TAM",
        "kapsamTipi":"DEPO","durum":"ACIK","olusturmaTrh":"2026-12-01","firmaTnm":"TT","depoTnm":"Merkez"}]}"""
    /**
     * EL-01 is held by another user, and EL-02 is free.
     */
    private val cihazlar = """{"cihazlar":[
        {"cihazRef":1,"cihazKod":"EL-01","cihazTnm":"El 1","aktifZimmetVarMi":true,"benimZimmetimMi":false,"aktifZimmetKullanici":"Ali","aktifZimmetSayimRef":1},
        {"cihazRef":2,"cihazKod":"EL-02","cihazTnm":"El 2","aktifZimmetVarMi":false,"benimZimmetimMi":false,"aktifZimmetSayimRef":0}]}"""
    /**
     * The assignment answer, reference 9 for EL-02, which the tests expect in prefs.
     */
    private val zimmet = """{"zimmetRef":9,"sayimRef":1,"sayimNo":"SYM-1","sayimTnm":"Yıl sonu","sayimTip":"TAM",
        "firmaTnm":"TT","depoTnm":"Merkez","cihazRef":2,"cihazKod":"EL-02","cihazTnm":"El 2"}"""

    /**
     * Throws if the row has no bound view holder yet, so callers wait for it first.
     */
    private fun RecyclerView.click(i: Int) = findViewHolderForAdapterPosition(i)!!.itemView.performClick()

    @Test
    fun countListOpensDeviceSelectionWithTheCount() {
        loggedIn()
        server { if (it.isPath("api/SayimListe.ashx")) json(sayimlar) else json("{}", 404) }
        val a = Robolectric.buildActivity(SayimListeActivity::class.java).setup().get()
        val rv = a.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits for both the item and its laid-out view holder before clicking.
        assertTrue(await { rv.adapter!!.itemCount == 1 && rv.findViewHolderForAdapterPosition(0) != null })
        rv.click(0)
        val next = shadowOf(a).nextStartedActivity
        assertEquals(CihazSecActivity::class.java.name, next.component!!.className)
        assertEquals(1, next.getIntExtra(CihazSecActivity.EXTRA_SAYIM_REF, 0))
        // The depot name comes from the count fixture.
        assertEquals("Merkez", next.getStringExtra(CihazSecActivity.EXTRA_DEPO_TNM))
    }

    @Test
    fun emptyCountListShowsEmptyText() {
        loggedIn()
        server { json("""{"sayimlar":[]}""") }
        val a = Robolectric.buildActivity(SayimListeActivity::class.java).setup().get()
        assertTrue(await { a.findViewById<View>(R.id.tvEmpty).visibility == View.VISIBLE })
    }

    @Test
    fun assigningADeviceStoresTheAssignmentAndMainShowsIt() {
        loggedIn()
        val srv = server {
            when {
                it.isPath("api/CihazListe.ashx") -> json(cihazlar)
                it.isPath("api/CihazZimmetle.ashx") -> json(zimmet)
                else -> json("{}", 404)
            }
        }
        val intent = Intent(app, CihazSecActivity::class.java).putExtra(CihazSecActivity.EXTRA_SAYIM_REF, 1)
        val a = Robolectric.buildActivity(CihazSecActivity::class.java, intent).setup().get()
        val rv = a.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(await { rv.findViewHolderForAdapterPosition(1) != null })

        // Row 0 is EL-01.
        rv.click(0) // held by another user: warning first, nothing sent
        assertEquals(a.getString(R.string.cihaz_kullanimda_uyari), shownDialog()!!.message())
        // Cancelling the warning must not start an assignment.
        dialogButton(AlertDialog.BUTTON_NEGATIVE)

        rv.click(1)
        assertTrue(await { a.isFinishing })
        // The first request is the device list and is discarded; the second is the assignment,
        // with zorla false for a free device.
        srv.takeRequest()
        val body = srv.takeRequest().body.readUtf8()
        assertEquals("""{"sayimRef":1,"cihazRef":2,"zorla":false}""", body)
        assertEquals(9, app.prefs.aktifZimmetRef)
        assertEquals("EL-02", app.prefs.aktifCihazKod)
        assertEquals(MainActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // MainActivity joins firmaTnm and depoTnm from the assignment answer.
        assertEquals("TT  •  Merkez", main.findViewById<TextView>(R.id.tvAktifFirmaDepo).text.toString())
    }

    @Test
    fun confirmingADeviceHeldByAnotherUserTakesItOver() {
        loggedIn()
        server {
            when {
                it.isPath("api/CihazListe.ashx") -> json(cihazlar)
                // Only a body containing "zorla":true succeeds, and everything else gets 409. The
                // body is cloned so that reading it here does not use it up.
                it.body.clone().readUtf8().contains("\"zorla\":true") -> json(zimmet)
                else -> json("""{"hata":"Cihaz başka kullanıcıda"}""", 409)
            }
        }
        val intent = Intent(app, CihazSecActivity::class.java).putExtra(CihazSecActivity.EXTRA_SAYIM_REF, 1)
        val a = Robolectric.buildActivity(CihazSecActivity::class.java, intent).setup().get()
        val rv = a.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(await { rv.findViewHolderForAdapterPosition(0) != null })
        rv.click(0)
        // Confirming the warning must send the forced request that succeeds.
        dialogButton(AlertDialog.BUTTON_POSITIVE)
        assertTrue(await { a.isFinishing })
        assertEquals(9, app.prefs.aktifZimmetRef)
    }
}
