/*
 * Turns ConnectionMonitor events into UI reactions: an OtomatikOfflineGecisi shows the offline
 * dialog, and TekrarOnline is ignored.
 */
package com.mivavel.sayim.ui.sayimekrani

import com.mivavel.sayim.data.connection.ConnectionMonitor
import com.mivavel.sayim.ui.common.OfflineDialogs

import kotlinx.coroutines.flow.FlowCollector

internal class ConnEventCollector(private val activity: SayimEkraniActivity) : FlowCollector<ConnectionMonitor.Event> {
    /**
     * Runs in the coroutine that called connEventIzle, so the dialog is shown from that context.
     */
    override suspend fun emit(value: ConnectionMonitor.Event) {
        when (value) {
            is ConnectionMonitor.Event.OtomatikOfflineGecisi ->
                OfflineDialogs.otomatikOfflineGoster(activity)
            is ConnectionMonitor.Event.TekrarOnline -> { /* sessiz */ }
        }
    }
}
