package com.mivavel.sayim

import android.app.Application

import com.mivavel.sayim.data.PrefsManager
import com.mivavel.sayim.data.api.ApiClient
import com.mivavel.sayim.data.connection.ConnectionMonitor
import com.mivavel.sayim.data.db.AppDatabase
import com.mivavel.sayim.sync.SyncWorker

open class TtSayimApp : Application() {

    companion object {
        lateinit var instance: TtSayimApp
            private set
    }

    lateinit var prefs: PrefsManager
        private set

    val db: AppDatabase get() = AppDatabase.get(this)

    override fun onCreate() {
        super.onCreate()
        instance = this

        prefs = PrefsManager(this)
        // ApiClient reads prefs lazily, so init must run before anything reads ApiClient.service,
        // including the sync work enqueued below.
        ApiClient.init(prefs)

        SyncWorker.schedulePeriodic(this)
        SyncWorker.enqueueNow(this)

        ConnectionMonitor.start()
    }
}
