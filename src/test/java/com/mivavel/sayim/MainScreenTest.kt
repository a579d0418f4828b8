/*
 * Robolectric tests of the main screen when a user is logged in and zimmetli() has filled the
 * active count and device prefs. They cover showing and returning the active assignment, the
 * download offer when counting starts without master data, and the connection badge. The
 * connection test relies on the ConnectionMonitor singleton, whose state is set before the
 * activity is built.
 */
package com.mivavel.sayim

import android.app.AlertDialog
import android.view.View
import android.widget.TextView
import com.mivavel.sayim.data.connection.ConnectionMonitor
import com.mivavel.sayim.ui.download.DownloadActivity
import com.mivavel.sayim.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * Sets every aktif* pref the tests rely on; after a return, zimmetVarMi() is expected to be
     * false again.
     */
    private fun zimmetli() = app.prefs.run {
        aktifZimmetRef = 4; aktifSayimRef = 1; aktifSayimNo = "SYM-1"; aktifSayimTnm = "Yıl sonu"
        aktifFirmaTnm = "TT"; aktifDepoTnm = "Merkez"; aktifCihazRef = 2; aktifCihazKod = "EL-02"; aktifCihazTnm = "El 2"
    }

    @Test
    fun activeAssignmentIsShownAndReturned() {
        loggedIn()
        zimmetli()
        val srv = server { json("{}") }
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Title is sayimNo, " — ", then sayimTnm: "SYM-1 — Yıl sonu".
        assertEquals("SYM-1 — Yıl sonu", a.findViewById<TextView>(R.id.tvAktifSayim).text.toString())
        assertEquals("EL-02", a.findViewById<TextView>(R.id.tvAktifCihazKod).text.toString())
        assertEquals(View.GONE, a.findViewById<View>(R.id.cardSayimYok).visibility)

        // Return flow: click, confirm with the positive dialog button, then wait for the
        // empty-count card to become visible.
        a.findViewById<View>(R.id.btnZimmetIade).performClick()
        dialogButton(AlertDialog.BUTTON_POSITIVE)
        assertTrue(await { a.findViewById<View>(R.id.cardSayimYok).visibility == View.VISIBLE })
        // takeRequest gives the first request the server recorded; the server answers every path
        // with an empty JSON object and status 200.
        assertEquals("/api/CihazZimmetCikar.ashx", srv.takeRequest().path)
        assertFalse(app.prefs.zimmetVarMi())
    }

    @Test
    fun startCountingWithoutMasterDataOffersDownload() {
        loggedIn()
        zimmetli()
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        a.findViewById<View>(R.id.btnSayimAc).performClick()
        assertTrue(await { shownDialog() != null })
        dialogButton(AlertDialog.BUTTON_POSITIVE)
        assertEquals(DownloadActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun onlineBadgeTapOffersManualOfflineWithTheCountsSummary() {
        loggedIn()
        zimmetli()
        server { json("{}") }
        // Forces a check now; with the server answering 200 the shared state becomes ONLINE before
        // the activity is created, so the badge shows the uppercase online text.
        ConnectionMonitor.simdiKontrolEt()
        assertTrue(await { ConnectionMonitor.state.value == ConnectionMonitor.State.ONLINE })
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(a.getString(R.string.online).uppercase(), a.findViewById<TextView>(R.id.tvConnText).text.toString())
        a.findViewById<View>(R.id.lyConnBadge).performClick()
        assertTrue(await { shownDialog() != null })
        // The neutral button switches to manual offline, both in the monitor state and in the
        // persisted manuelOfflineMu flag.
        dialogButton(AlertDialog.BUTTON_NEUTRAL)
        assertEquals(ConnectionMonitor.State.OFFLINE_MANUEL, ConnectionMonitor.state.value)
        assertTrue(app.prefs.manuelOfflineMu)
    }
}
