/*
 * Passes each ConnectionMonitor state value, in order, to the activity's connStateUygula, so the
 * screen follows every state change.
 */
package com.mivavel.sayim.ui.sayimekrani

import com.mivavel.sayim.data.connection.ConnectionMonitor

import kotlinx.coroutines.flow.FlowCollector

internal class ConnStateCollector(private val activity: SayimEkraniActivity) : FlowCollector<ConnectionMonitor.State> {
    override suspend fun emit(value: ConnectionMonitor.State) {
        activity.connStateUygula(value)
    }
}
