/*
 * Uploads count rows waiting for sync to the server through a WorkManager coroutine worker. doWork
 * gets the app's prefs and database, stops early without a token or pending rows, and sends up to
 * BATCH_LIMIT rows as DTOs. It then marks accepted guids as sent and rejected ones with their
 * error, and asks for a retry while any rows remain. The companion object queues one-time and
 * 15-minute periodic unique work, both requiring a connected network.
 */
package com.mivavel.sayim.sync

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.mivavel.sayim.TtSayimApp
import com.mivavel.sayim.data.api.ApiClient
import com.mivavel.sayim.data.api.dto.SayimSatirGonderItem
import com.mivavel.sayim.data.api.dto.SayimSatirGonderRequest
import com.mivavel.sayim.data.api.dto.SayimSatirGonderResponse
import com.mivavel.sayim.data.db.entity.SayimSatirEntity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Arka planda sync bekleyen sayim satirlarini sunucuya yukler.
 *
 * Tetikleyiciler:
 *  - Hemen (enqueueNow).
 *  - Periodic 15dk (schedulePeriodic).
 */
class SyncWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // If the context is not TtSayimApp, it returns success, so WorkManager neither reruns nor
        // backs off.
        val app = applicationContext as? TtSayimApp ?: return Result.success()
        val prefs = app.prefs
        val dao = app.db.sayimSatirDao()

        // Login yoksa yuklenmez.
        val token = prefs.token
        // A missing token ends with success, not retry, so pending rows wait for a later trigger
        // instead of looping on backoff.
        if (token.isNullOrBlank()) return Result.success()

        val batch = dao.syncBatchAl(BATCH_LIMIT)
        if (batch.isEmpty()) return Result.success()

        val req = SayimSatirGonderRequest(
            cihazRef = prefs.aktifCihazRef,
            satirlar = batch.map { it.toDto() },
        )

        // Any exception from the call, or a non-successful response below, returns retry before
        // any row is marked.
        val resp = try {
            ApiClient.service.sayimSatirGonder(req)
        } catch (_: Exception) {
            // Network hatasi -> retry.
            return Result.retry()
        }

        if (!resp.isSuccessful) {
            // Basarisiz yanit -> retry.
            return Result.retry()
        }

        // A null body also means retry, and no status is changed.
        val body = resp.body() ?: return Result.retry()
        body.kabul.forEach { guid -> dao.markGonderildi(guid) }
        // Rejected items without a guid are skipped, and a null hata is stored as "bilinmeyen
        // hata".
        body.reddedilen.forEach { item ->
            val guid = item.guid ?: return@forEach
            dao.markHata(guid, item.hata ?: "bilinmeyen hata")
        }

        // Hala sync bekleyen satir varsa retry ile tekrar islenir.
        val kalan = dao.toplamSyncBekleyen()
        // With 450 pending rows, a run sends 200 and, if kalan is still above zero, returns retry,
        // so the backlog drains over several runs.
        return if (kalan > 0) Result.retry() else Result.success()
    }

    /**
     * Fields are copied one to one, and only sayimTrh is converted from epoch milliseconds to
     * text.
     */
    private fun SayimSatirEntity.toDto(): SayimSatirGonderItem = SayimSatirGonderItem(
        satirGuid      = satirGuid,
        sayimRef       = sayimRef,
        lokasyonRef    = lokasyonRef,
        urunRef        = urunRef,
        birimRef       = birimRef,
        barkod         = barkod,
        miktar         = miktar,
        anaBirimMiktar = anaBirimMiktar,
        asama          = asama,
        sayimTrh       = ISO_FMT.format(Date(sayimTrhMs)),
    )

    companion object {
        const val BATCH_LIMIT = 200

        // Formats in the device's default time zone with no offset, so 0 ms on a UTC+3 device
        // becomes "1970-01-01T03:00:00". A new formatter per use: SimpleDateFormat is not
        // thread-safe and workers run at the same time.
        private val ISO_FMT get() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)

        // Tek seferlik (immediate).
        // REPLACE: ayni isimde bekleyen onceki istek yenisiyle degistirilir.
        const val UNIQUE_ONE_TIME = "tt-sayim-sync-now"
        fun enqueueNow(context: Context) {
            val req = OneTimeWorkRequestBuilder<SyncWorker>()
                .setConstraints(networkConstraints())
                .build()
            WorkManager.getInstance(context)
                .enqueueUniqueWork(UNIQUE_ONE_TIME, ExistingWorkPolicy.REPLACE, req)
        }

        // Periyodik (15dk).
        const val UNIQUE_PERIODIC = "tt-sayim-sync-periodic"
        fun schedulePeriodic(context: Context) {
            // KEEP leaves an already scheduled periodic request untouched, so repeated calls don't
            // restart its 15-minute timer.
            val req = PeriodicWorkRequestBuilder<SyncWorker>(15, TimeUnit.MINUTES)
                .setConstraints(networkConstraints())
                .build()
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                UNIQUE_PERIODIC,
                ExistingPeriodicWorkPolicy.KEEP,
                req,
            )
        }

        // CONNECTED accepts any working connection, including metered ones.
        private fun networkConstraints() = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
    }
}
