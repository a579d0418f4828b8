/*
 * Robolectric tests of the manager screen. It fetches api/SayimListe.ashx and api/CihazListe.ashx
 * and fills two LinearLayouts with one TextView per count or device. It shows empty texts when a
 * list is empty. The logout menu item, once confirmed, clears the session and opens LoginActivity.
 */
package com.mivavel.sayim

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import com.mivavel.sayim.ui.login.LoginActivity
import com.mivavel.sayim.ui.yonetici.YoneticiActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class YoneticiTest {
    /**
     * Every child must be a TextView; anything else fails the cast.
     */
    private fun rows(a: YoneticiActivity, id: Int) =
        a.findViewById<LinearLayout>(id).children.map { (it as TextView).text.toString() }.toList()

    @Test
    fun listsCountsWithProgressAndDevicesWithHolders() {
        loggedIn("YONETICI")
        server {
            when {
                it.isPath("api/SayimListe.ashx") -> json("""{"sayimlar":[{"sayimRef":1,"sayimNo":"SYM-1","sayimTnm":"Yıl sonu",
                    "tip":"TAM","kapsamTipi":"DEPO","durum":"ACIK","olusturmaTrh":"x","firmaTnm":"TT","depoTnm":"M",
                    "toplamLok":3,"tamamlananLok":1}]}""")
                it.isPath("api/CihazListe.ashx") -> json("""{"cihazlar":[
                    {"cihazRef":1,"cihazKod":"EL-01","cihazTnm":"El 1","aktifZimmetVarMi":true,"benimZimmetimMi":false,
                     "aktifZimmetKullanici":"Ali","aktifZimmetSayimRef":1,"aktifZimmetSayimNo":"SYM-1"},
                    {"cihazRef":2,"cihazKod":"EL-02","cihazTnm":"El 2","aktifZimmetVarMi":false,"benimZimmetimMi":false,"aktifZimmetSayimRef":0}]}""")
                else -> json("{}", 404)
            }
        }
        val a = Robolectric.buildActivity(YoneticiActivity::class.java).setup().get()
        // Waits for the device list; the count list is checked only after it.
        assertTrue(await { rows(a, R.id.lyCihazlar).size == 2 })
        // A count row is "sayimNo — sayimTnm", a new line, then durum and progress; here 1 of 3
        // locations.
        assertEquals("SYM-1 — Yıl sonu\nACIK  •  " + a.getString(R.string.yonetici_lok_format, 1, 3), rows(a, R.id.lySayimlar).single())
        // A device with an active assignment shows its code, the holder and the count number; a
        // device without one shows the idle text with its code only.
        assertEquals(listOf(a.getString(R.string.yonetici_cihaz_zimmetli_format, "EL-01", "Ali", "SYM-1"),
            a.getString(R.string.yonetici_cihaz_bosta, "EL-02")), rows(a, R.id.lyCihazlar))
        assertEquals(View.GONE, a.findViewById<View>(R.id.tvSayimBos).visibility)
    }

    @Test
    fun emptyListsShowEmptyTextsAndLogoutEndsTheSession() {
        loggedIn("YONETICI")
        // Every path other than SayimListe gets the empty device list.
        server { if (it.isPath("api/SayimListe.ashx")) json("""{"sayimlar":[]}""") else json("""{"cihazlar":[]}""") }
        val a = Robolectric.buildActivity(YoneticiActivity::class.java).setup().get()
        assertTrue(await { a.findViewById<View>(R.id.tvCihazBos).visibility == View.VISIBLE })
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.tvSayimBos).visibility)

        // Logout needs the positive confirmation before the token is cleared and LoginActivity is
        // started.
        shadowOf(a).clickMenuItem(R.id.action_logout)
        dialogButton(android.app.AlertDialog.BUTTON_POSITIVE)
        assertNull(app.prefs.token)
        assertEquals(LoginActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }
}
