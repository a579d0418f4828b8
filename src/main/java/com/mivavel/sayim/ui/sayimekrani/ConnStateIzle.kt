/*
 * Suspends while collecting ConnectionMonitor.state into ConnStateCollector until the flow ends or
 * is cancelled.
 */
package com.mivavel.sayim.ui.sayimekrani

import com.mivavel.sayim.data.connection.ConnectionMonitor

internal suspend fun SayimEkraniActivity.connStateIzle() {
    ConnectionMonitor.state.collect(ConnStateCollector(this@connStateIzle))
}
