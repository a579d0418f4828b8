/*
 * A Robolectric test of app start. It checks that the launcher intent resolves to LoginActivity
 * and that the app instance is the one the test sees. It then writes and reads a token through
 * prefs, checks that both unique sync works were enqueued, and confirms that a heartbeat against a
 * mock server brings ConnectionMonitor to ONLINE. It relies on the shared helpers app, server,
 * json and await.
 */
package com.mivavel.sayim

import android.view.View
import androidx.work.WorkManager
import com.mivavel.sayim.data.connection.ConnectionMonitor
import com.mivavel.sayim.sync.SyncWorker
import com.mivavel.sayim.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun launcherStartsAppWithEncryptedPrefsSyncWorkAndHeartbeat() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(LoginActivity::class.java.name, launch.component!!.className)
        // setup() takes the login screen through its creation lifecycle before the checks.
        val login = Robolectric.buildActivity(LoginActivity::class.java, launch).setup().get()
        assertSame(app, TtSayimApp.instance)
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.btnLogin).visibility)

        // A write followed by a read must give the same token back through prefs.
        app.prefs.token = "gizli"
        assertEquals("gizli", app.prefs.token)
        val wm = WorkManager.getInstance(app)
        // Both the periodic and the one-time unique work names must already have entries after
        // start.
        assertTrue(wm.getWorkInfosForUniqueWork(SyncWorker.UNIQUE_PERIODIC).get().isNotEmpty())
        assertTrue(wm.getWorkInfosForUniqueWork(SyncWorker.UNIQUE_ONE_TIME).get().isNotEmpty())

        // The mock server answers every request with an empty JSON object.
        val srv = server { json("{}") }
        ConnectionMonitor.simdiKontrolEt()
        assertTrue(await { ConnectionMonitor.state.value == ConnectionMonitor.State.ONLINE })
        // The first recorded request must be the heartbeat endpoint.
        assertEquals("/api/Heartbeat.ashx", srv.takeRequest().path)
    }
}
