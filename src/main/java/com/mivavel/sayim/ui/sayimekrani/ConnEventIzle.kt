/*
 * Suspends while collecting ConnectionMonitor.events into ConnEventCollector until the flow ends
 * or is cancelled.
 */
package com.mivavel.sayim.ui.sayimekrani

import com.mivavel.sayim.data.connection.ConnectionMonitor

internal suspend fun SayimEkraniActivity.connEventIzle() {
    ConnectionMonitor.events.collect(ConnEventCollector(this@connEventIzle))
}
