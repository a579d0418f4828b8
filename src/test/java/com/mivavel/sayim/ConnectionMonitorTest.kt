/*
 * Drives ConnectionMonitor through heartbeats against a mock server whose status code comes from
 * the mutable field kod. tick triggers one check, waits for the request to arrive, then pauses
 * briefly. The first test shows that three failures switch to OFFLINE_OTOMATIK with a dialog, that
 * a 401 returns to ONLINE, and the order of the events. The second test shows that manual offline
 * sends no heartbeat until manuelOnlineDene.
 */
package com.mivavel.sayim

import com.mivavel.sayim.data.connection.ConnectionMonitor
import com.mivavel.sayim.data.connection.ConnectionMonitor.Event
import com.mivavel.sayim.data.connection.ConnectionMonitor.State
import com.mivavel.sayim.ui.main.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConnectionMonitorTest {
    private var kod = 200
    /**
     * The handler reads kod on each request, so changing kod changes the answers that follow.
     */
    private val srv = server { json("{}", kod) }

    /**
     * Waits until the request count grows, then waits on a condition that never holds, which
     * leaves time for the response to be handled. It returns the new request count.
     */
    private fun tick(): Int {
        val once = srv.requestCount
        ConnectionMonitor.simdiKontrolEt()
        assertTrue(await { srv.requestCount > once })
        await(100) { false }
        return srv.requestCount
    }

    @Test
    fun threeFailedHeartbeatsGoOfflineWithADialogAndASuccessComesBack() {
        loggedIn()
        app.prefs.aktifSayimRef = 1
        val olaylar = mutableListOf<Event>()
        // The Unconfined collector records each event as it is emitted.
        val toplayici = CoroutineScope(Dispatchers.Unconfined).launch { ConnectionMonitor.events.collect { olaylar += it } }
        tick()
        assertEquals(State.ONLINE, ConnectionMonitor.state.value)
        // MainActivity is created after the first online tick, so an activity exists to show the
        // offline dialog.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        kod = 500
        // Two failed heartbeats keep the state ONLINE; the third switches to OFFLINE_OTOMATIK.
        tick(); tick()
        assertEquals(State.ONLINE, ConnectionMonitor.state.value)
        tick()
        assertEquals(State.OFFLINE_OTOMATIK, ConnectionMonitor.state.value)
        // The expected message is built from the same resource and arguments the dialog should
        // use.
        assertTrue(await { shownDialog()?.message() == main.getString(R.string.otomatik_offline_mesaj, "henüz sync yok", 0, 0) })

        kod = 401
        // A 401 counts as the server being reachable, so the state goes back to ONLINE.
        tick()
        assertEquals(State.ONLINE, ConnectionMonitor.state.value)
        // Exactly these two events, in this order.
        assertEquals(listOf(Event.OtomatikOfflineGecisi, Event.TekrarOnline), olaylar)
        toplayici.cancel()
    }

    @Test
    fun manualOfflineSendsNoHeartbeatUntilManualOnline() {
        loggedIn()
        ConnectionMonitor.manuelOfflineYap()
        val once = srv.requestCount
        ConnectionMonitor.simdiKontrolEt()
        // During manual offline, a check must send nothing within this pause.
        await(500) { false }
        assertEquals(once, srv.requestCount)
        assertEquals(State.OFFLINE_MANUEL, ConnectionMonitor.state.value)

        // Trying to go online sends a heartbeat again and, on success, reaches ONLINE.
        ConnectionMonitor.manuelOnlineDene()
        assertTrue(await { ConnectionMonitor.state.value == State.ONLINE })
        assertTrue(srv.requestCount > once)
    }
}
