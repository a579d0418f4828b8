/*
 * Robolectric tests of the login screen against a MockWebServer that answers only api/Login.ashx.
 * Most tests fill the user and password fields, click login, then wait for the activity to finish
 * or for a snackbar text. They then check the session saved in app.prefs and which activity was
 * started next. One test also collects what is logged under the OkHttpClient logger name during
 * the login.
 */
package com.mivavel.sayim

import android.widget.Button
import android.widget.EditText
import com.mivavel.sayim.ui.login.LoginActivity
import com.mivavel.sayim.ui.main.MainActivity
import com.mivavel.sayim.ui.yonetici.YoneticiActivity
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.SocketPolicy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * The server must be set up before the activity is built, because server() rewrites the server
     * URL setting and rebuilds ApiClient; any path other than the login endpoint gets a 404. The
     * activity is returned right after the click, so callers poll with await for the asynchronous
     * result.
     */
    private fun login(user: String, pass: String, answer: () -> MockResponse): LoginActivity {
        server { if (it.isPath("api/Login.ashx")) answer() else json("{}", 404) }
        val a = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        a.findViewById<EditText>(R.id.etKullaniciAdi).setText(user)
        a.findViewById<EditText>(R.id.etSifre).setText(pass)
        a.findViewById<Button>(R.id.btnLogin).performClick()
        return a
    }

    /**
     * Successful login body; tests swap the yetki value to choose which screen follows.
     */
    private val ok = """{"token":"abc","kullaniciRef":3,"kullaniciTnm":"Ayşe","yetki":"SAYICI"}"""

    @Test
    fun loginStoresSessionAndOpensMainScreen() {
        val log = StringBuffer()
        // Collects every java.util.logging message published under the OkHttpClient class name
        // while the login runs.
        val httpLog = Logger.getLogger(OkHttpClient::class.java.name)
        val kayit = object : Handler() {
            override fun publish(r: LogRecord) { log.append(r.message).append('\n') }
            override fun flush() {}
            override fun close() {}
        }
        httpLog.addHandler(kayit)
        val a = login(" sayac ", "1234") { json(ok) }
        assertTrue(await { a.isFinishing })
        // Detached after the wait so the handler does not keep collecting in later tests.
        httpLog.removeHandler(kayit)
        assertTrue(log.contains("Login.ashx"))
        // The endpoint must appear in the log, but neither the password nor the returned token in
        // their JSON form.
        assertFalse(log.contains("\"sifre\":\"1234\"") || log.contains("\"token\":\"abc\""))
        assertEquals(MainActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        // Each session field comes straight from the response: token "abc", kullaniciRef 3,
        // kullaniciTnm "Ayşe".
        assertEquals("abc", app.prefs.token)
        assertEquals(3, app.prefs.kullaniciRef)
        assertEquals("Ayşe", app.prefs.kullaniciTnm)
    }

    @Test
    fun managerGoesToManagerView() {
        // Only yetki changes, from SAYICI to YONETICI, and the next screen becomes
        // YoneticiActivity instead of MainActivity.
        val a = login("yonetici", "admin") { json(ok.replace("SAYICI", "YONETICI")) }
        assertTrue(await { a.isFinishing })
        assertEquals(YoneticiActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun errorsAreShownAndNoSessionStored() {
        // Three failures in turn, each with a fresh server and activity: an empty password, a 401
        // reply and a connection dropped at start, each with its own snackbar text.
        var a = login("sayac", "") { json(ok) }
        assertTrue(await { snackbar(a) == a.getString(R.string.login_error_empty) })
        a = login("sayac", "yanlis") { json("{}", 401) }
        assertTrue(await { snackbar(a) == a.getString(R.string.login_error_credentials) })
        a = login("sayac", "1234") { MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START) }
        assertTrue(await { snackbar(a) == a.getString(R.string.login_error_network) })
        // No failure may leave a token behind.
        assertNull(app.prefs.token)
    }

    @Test
    fun existingSessionSkipsTheForm() {
        // With a token already stored, the activity finishes during setup and opens MainActivity
        // without any click or request.
        loggedIn()
        val a = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertTrue(a.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }
}
