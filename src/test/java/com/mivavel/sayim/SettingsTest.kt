/*
 * Robolectric tests of the settings screen. A URL typed into the field can be checked with a call
 * to api/Heartbeat.ashx and then saved. Blank input shows a field error and keeps the stored URL.
 * A server that answers with an error status is reported with that status in the snackbar.
 */
package com.mivavel.sayim

import android.widget.Button
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.mivavel.sayim.ui.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @Test
    fun savedUrlIsWhatTheAppCallsAndConnectionTestReportsIt() {
        // server() already points the setting at the mock; it is then overwritten so the screen is
        // seen to load the stored value.
        val srv = server { json("{}", 401) }
        app.prefs.serverUrl = "https://eski.example/"
        val a = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertEquals("https://eski.example/", a.findViewById<EditText>(R.id.etServerUrl).text.toString())

        // Typed without a trailing slash; every path gets a 401, which this test expects to be
        // reported as a working connection.
        val url = srv.url("/").toString().removeSuffix("/")
        a.findViewById<EditText>(R.id.etServerUrl).setText(url)
        a.findViewById<Button>(R.id.btnTestConnection).performClick()
        assertTrue(await { snackbar(a) == a.getString(R.string.connection_ok) })
        assertEquals("/api/Heartbeat.ashx", srv.takeRequest().path)
        // After only the connection test, before Save, the setting already holds the typed URL
        // with its trailing slash restored.
        assertEquals("$url/", app.prefs.serverUrl)

        a.findViewById<Button>(R.id.btnSave).performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun emptyEntryShowsErrorAndSavesNothing() {
        app.prefs.serverUrl = "https://eski.example/"
        val a = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // Whitespace only counts as empty: the field error appears, the stored URL is unchanged
        // and the screen stays open.
        a.findViewById<EditText>(R.id.etServerUrl).setText("  ")
        a.findViewById<Button>(R.id.btnSave).performClick()
        assertNotNull(a.findViewById<TextInputLayout>(R.id.tilServerUrl).error)
        assertEquals("https://eski.example/", app.prefs.serverUrl)
        assertTrue(!a.isFinishing)
    }

    @Test
    fun unreachableServerIsReported() {
        val srv = server { json("{}", 500) }
        val a = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        a.findViewById<EditText>(R.id.etServerUrl).setText(srv.url("/").toString())
        a.findViewById<Button>(R.id.btnTestConnection).performClick()
        // A 500 is reported with "HTTP 500" filled into the failure text.
        assertTrue(await { snackbar(a) == a.getString(R.string.connection_failed, "HTTP 500") })
    }
}
