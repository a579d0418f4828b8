package com.mivavel.sayim

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.work.impl.WorkManagerImpl
import com.mivavel.sayim.data.PrefsManager
import com.mivavel.sayim.data.connection.ConnectionMonitor
import com.mivavel.sayim.data.db.AppDatabase
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.MutableStateFlow
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Robolectric's stand-in for the device process that starts TtSayimApp (robolectric.properties
 * names it). A device gives each start a fresh process with its key store and the manifest's
 * providers started before Application.onCreate; Robolectric keeps statics across tests in one
 * sandbox and starts no provider, so this does both, then runs TtSayimApp.onCreate unchanged.
 */
class TestTtSayimApp : TtSayimApp() {
    override fun onCreate() {
        AndroidKeyStoreStandIn.install()
        freshProcess()
        networkUp()
        // The server URL setting points at this machine (-Dsayim.server), never at the default host.
        System.getProperty("sayim.server")?.let { PrefsManager(this).serverUrl = it }
        Robolectric.setupContentProvider(InitializationProvider::class.java, "$packageName.androidx-startup")
        super.onCreate()
    }

    /** A device with a working connection: Robolectric's default network lacks INTERNET/VALIDATED. */
    private fun networkUp() {
        val cm = getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    private fun freshProcess() {
        ConnectionMonitor.stop()
        @Suppress("UNCHECKED_CAST")
        (field(ConnectionMonitor::class.java, "_state").get(ConnectionMonitor) as MutableStateFlow<ConnectionMonitor.State>)
            .value = ConnectionMonitor.State.UNKNOWN
        (field(ConnectionMonitor::class.java, "consecutiveFailures").get(ConnectionMonitor) as AtomicInteger).set(0)
        field(AppDatabase::class.java, "instance").set(null, null)
        field(WorkManagerImpl::class.java, "sDefaultInstance").set(null, null)
        field(WorkManagerImpl::class.java, "sDelegatedInstance").set(null, null)
        field(AppInitializer::class.java, "sInstance").set(null, null)
    }

    private fun field(owner: Class<*>, name: String) = owner.getDeclaredField(name).apply { isAccessible = true }
}
