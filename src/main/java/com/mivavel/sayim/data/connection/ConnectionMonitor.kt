/*
 * Watches server reachability from one app-wide object by calling a heartbeat endpoint on an IO
 * coroutine scope. The current mode is published as a StateFlow, and one-off transitions are
 * published as a SharedFlow of events. start runs the polling loop, and simdiKontrolEt runs an
 * extra check. The manual methods flip a persisted preference that each tick reads before calling
 * the server. Successes reset a shared failure counter, and three failures in a row switch to
 * automatic offline.
 */
package com.mivavel.sayim.data.connection

import android.util.Log
import com.mivavel.sayim.TtSayimApp
import com.mivavel.sayim.data.api.ApiClient
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Sunucu baglantisini izler.
 *
 * HEARTBEAT: her 30 saniyede sessizce heartbeat cagrisi yapar.
 * 3 ardisik basarisizlikta "sistem offline" gecisi tetikler.
 *
 * Sonuc olarak OFFLINE gecis "event" olarak yayinlanir; UI katmani
 * event'i toplayip modal gosterir.
 */
object ConnectionMonitor {

    private const val TAG = "ConnMon"
    private const val MAX_CONSECUTIVE_FAILURES = 3
    private const val TICK_INTERVAL_MS = 30_000L   // 30 saniye

    enum class State { UNKNOWN, ONLINE, OFFLINE_OTOMATIK, OFFLINE_MANUEL }

    sealed class Event {
        data object OtomatikOfflineGecisi : Event()
        data object TekrarOnline : Event()
    }

    private val _state = MutableStateFlow(State.UNKNOWN)
    val state: StateFlow<State> = _state.asStateFlow()

    /**
     * With replay 0, an event emitted while nothing collects is lost; the buffer of 4 lets emit
     * return without waiting for slow collectors until four events are queued.
     */
    private val _events = MutableSharedFlow<Event>(replay = 0, extraBufferCapacity = 4)
    val events: SharedFlow<Event> = _events.asSharedFlow()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var pollJob: Job? = null
    /**
     * Atomic because ticks from the loop and from simdiKontrolEt can run at the same time on IO
     * threads.
     */
    private val consecutiveFailures = AtomicInteger()

    fun isOnline(): Boolean = _state.value == State.ONLINE

    fun start() {
        // Makes repeated start calls a no-op while the loop is running.
        if (pollJob?.isActive == true) return
        val prefs = TtSayimApp.instance.prefs
        // Kullanici onceden offline moda gectiyse onu hatirla
        if (prefs.manuelOfflineMu) _state.value = State.OFFLINE_MANUEL

        pollJob = scope.launch {
            // Ilk tick hemen, sonrakiler aralikli
            while (isActive) {
                tick()
                delay(TICK_INTERVAL_MS)
            }
        }
    }

    /** Heartbeat'i hemen tetikle, sonraki tick'i bekleme. */
    fun simdiKontrolEt() {
        // Runs outside pollJob, so it may overlap a loop tick and is not cancelled by stop.
        scope.launch { tick() }
    }

    /** Manuel offline moda gec. */
    fun manuelOfflineYap() {
        val prefs = TtSayimApp.instance.prefs
        prefs.manuelOfflineMu = true
        consecutiveFailures.set(0)
        _state.value = State.OFFLINE_MANUEL
        Log.i(TAG, "Manuel offline moda gecildi.")
    }

    /** Manuel offline modundan cik ve heartbeat'i hemen tetikle. */
    fun manuelOnlineDene() {
        val prefs = TtSayimApp.instance.prefs
        prefs.manuelOfflineMu = false
        consecutiveFailures.set(0)
        Log.i(TAG, "Manuel online'a geri donuluyor, heartbeat tetikleniyor.")
        // The state stays OFFLINE_MANUEL until a tick succeeds; if the server stays down, the
        // counter counts up from 0 and the third failure sets OFFLINE_OTOMATIK.
        simdiKontrolEt()
    }

    fun stop() {
        pollJob?.cancel()
        pollJob = null
    }

    // ---- internal ----

    private suspend fun tick() {
        val prefs = TtSayimApp.instance.prefs
        if (prefs.manuelOfflineMu) {
            // Manuel modda heartbeat POST'u durdu, ama durum sabit kalsin
            if (_state.value != State.OFFLINE_MANUEL) _state.value = State.OFFLINE_MANUEL
            return
        }
        try {
            val resp = ApiClient.service.heartbeat()
            if (resp.isSuccessful || resp.code() == 401) {
                // 401 -> oturum bitmis, sunucu AYAKTA -> heartbeat basarili say
                onSuccess()
            } else {
                onFailure("HTTP ${resp.code()}")
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancellation from stop is not counted as a heartbeat failure.
            throw e
        } catch (e: Exception) {
            onFailure(e.message ?: "network error")
        }
    }

    private suspend fun onSuccess() {
        TtSayimApp.instance.prefs.sonHeartbeatTrh = System.currentTimeMillis()
        consecutiveFailures.set(0)
        // Manual offline chosen while this heartbeat was in flight stays in force.
        if (TtSayimApp.instance.prefs.manuelOfflineMu) return
        val onceki = _state.value
        _state.value = State.ONLINE
        // Only recovery from automatic offline emits TekrarOnline; moving from UNKNOWN or
        // OFFLINE_MANUEL to ONLINE changes the state silently.
        if (onceki == State.OFFLINE_OTOMATIK) {
            _events.emit(Event.TekrarOnline)
            Log.i(TAG, "Heartbeat OK - tekrar online.")
        }
    }

    private suspend fun onFailure(sebep: String) {
        val hatalar = consecutiveFailures.incrementAndGet()
        Log.w(TAG, "Heartbeat hata ($hatalar/$MAX_CONSECUTIVE_FAILURES): $sebep")
        // Failures 1 and 2 only log, and failure 3 switches to OFFLINE_OTOMATIK and emits once.
        // Failure 4 and later keep that state without emitting again until a success resets the
        // counter.
        if (hatalar >= MAX_CONSECUTIVE_FAILURES) {
            val onceki = _state.value
            _state.value = State.OFFLINE_OTOMATIK
            if (onceki != State.OFFLINE_OTOMATIK) {
                _events.emit(Event.OtomatikOfflineGecisi)
                Log.w(TAG, "3 ardisik hata - OFFLINE_OTOMATIK'a gecildi, modal yayinlandi.")
            }
        }
    }
}
