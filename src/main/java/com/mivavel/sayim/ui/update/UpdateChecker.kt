/*
 * Checks a version record from the server and, when it names a newer build code, offers an update.
 * On confirmation it downloads the package through the system download manager into the app's
 * external downloads directory, shows live progress, and opens the system installer when the
 * completion broadcast arrives. checkAsync is the only public entry, and every later step hangs
 * off the activity passed in: its lifecycle scope, dialogs, receiver registration and a lifecycle
 * observer. Inside startDownload, the polling coroutine and the completion receiver share the
 * download id, dialog and view binding. The receiver cancels the poller, and the observer
 * unregisters the receiver and closes the dialog on destroy.
 */
package com.mivavel.sayim.ui.update

import android.app.Activity
import android.app.AlertDialog
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.mivavel.sayim.BuildConfig
import com.mivavel.sayim.R
import com.mivavel.sayim.TtSayimApp
import com.mivavel.sayim.data.api.ApiClient
import com.mivavel.sayim.data.api.dto.VersionInfo
import com.mivavel.sayim.databinding.DialogUpdateProgressBinding
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Sunucudan version.json çeker; sürüm bizden yüksekse
 * kullanıcıya güncelleme diyalogu gösterir. Okunamazsa (offline vb.) atlar.
 *
 * Akış:
 *   1) version.json GET
 *   2) `versionCode` bu derlemeninkinden (BuildConfig.VERSION_CODE) yüksekse AlertDialog
 *   3) Onaylanırsa DownloadManager ile getExternalFilesDir/Download/<apk>
 *   4) ACTION_DOWNLOAD_COMPLETE broadcast alınınca ACTION_VIEW + FileProvider
 *      intent'iyle paket kurucu açılır
 */
class UpdateChecker(private val activity: AppCompatActivity) {

    /**
     * Runs on the activity's lifecycle scope, so the check is dropped if the activity is destroyed
     * first. Only the fetch is moved to IO; the comparison and the dialog run back on the main
     * dispatcher.
     */
    fun checkAsync() {
        activity.lifecycleScope.launch {
            val info: VersionInfo? = withContext(Dispatchers.IO) {
                // A thrown exception, a non-success response and a null body all collapse to null,
                // so one null check below covers both offline and server errors.
                runCatching { ApiClient.service.versionInfo() }
                    .getOrNull()
                    ?.takeIf { it.isSuccessful }
                    ?.body()
            }
            if (info == null) {
                Log.d(TAG, "version.json okunamadi (offline veya yok) - update atlandi")
                return@launch
            }
            // The comparison is strictly greater: a server code of 42 against a build of 41 shows
            // the dialog, while 41 or lower shows nothing.
            if (info.versionCode > BuildConfig.VERSION_CODE) {
                showUpdateDialog(info)
            }
        }
    }

    private fun showUpdateDialog(info: VersionInfo) {
        // Null or blank release notes add nothing; otherwise they are appended after an empty line
        // below the formatted version message.
        val message = activity.getString(
            R.string.update_available_message,
            info.versionName,
            BuildConfig.VERSION_NAME,
        ) + (info.releaseNotes?.takeIf { it.isNotBlank() }?.let { "\n\n$it" } ?: "")

        // The dialog cannot be dismissed by tapping outside, so the user must choose. "Later" just
        // closes it, and nothing asks again until checkAsync runs again.
        AlertDialog.Builder(activity)
            .setTitle(R.string.update_available_title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.btn_update_now) { _, _ -> startDownload(info) }
            .setNegativeButton(R.string.btn_update_later, null)
            .show()
    }

    private fun startDownload(info: VersionInfo) {
        // The URL is plain concatenation with apkFile appended unencoded, so serverUrl needs a
        // trailing separator for "appstore/" to form its own path segment.
        val apkUrl = TtSayimApp.instance.prefs.serverUrl + "appstore/" + info.apkFile
        val dm = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // getExternalFilesDir returns null when external storage is unavailable; the flow stops
        // there with a toast.
        val downloadDir: File = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            ?: run {
                Toast.makeText(activity, R.string.update_download_failed, Toast.LENGTH_LONG).show()
                Log.e(TAG, "getExternalFilesDir null")
                return
            }
        val apkTarget = File(downloadDir, info.apkFile)
        // The file name comes from the server. Any name that resolves outside downloadDir, such as
        // one containing "../", is rejected before anything is deleted or enqueued.
        if (!isInsideDir(downloadDir, apkTarget)) {
            Toast.makeText(activity, R.string.update_download_failed, Toast.LENGTH_LONG).show()
            Log.e(TAG, "Gecersiz apk dosya adi: ${info.apkFile}")
            return
        }
        // Eski dosyayı sil
        apkTarget.takeIf { it.exists() }?.delete()

        // The destination is the same directory and name as apkTarget, so the receiver's existence
        // check looks at this download. The system notification is hidden, which leaves the
        // progress dialog as the only visible feedback.
        val request = DownloadManager.Request(Uri.parse(apkUrl))
            .setTitle("TT Sayım v${info.versionName}")
            .setDescription(activity.getString(R.string.update_downloading))
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
            .setDestinationInExternalFilesDir(
                activity,
                Environment.DIRECTORY_DOWNLOADS,
                info.apkFile,
            )
            .setMimeType(APK_MIME)

        // If enqueue throws, its message is shown and nothing else is set up: no dialog, poller or
        // receiver.
        val downloadId = try {
            dm.enqueue(request)
        } catch (e: Exception) {
            Log.e(TAG, "DownloadManager.enqueue hata", e)
            Toast.makeText(
                activity,
                "İndirme başlatılamadı: ${e.message ?: "bilinmeyen hata"}",
                Toast.LENGTH_LONG,
            ).show()
            return
        }

        // ── Progress dialog ───────────────────────────────────────────
        val progressBinding = DialogUpdateProgressBinding.inflate(LayoutInflater.from(activity))
        progressBinding.tvUpdateVersion.text = "v${info.versionName}"
        progressBinding.tvUpdatePct.text = activity.getString(R.string.update_progress_starting)
        progressBinding.tvUpdateBytes.text = ""
        // The bar stays indeterminate until the download manager reports a positive total size.
        progressBinding.progressUpdate.isIndeterminate = true

        // The dialog cannot be cancelled by the user; only the receiver or the onDestroy observer
        // closes it.
        val dialog = AlertDialog.Builder(activity)
            .setView(progressBinding.root)
            .setCancelable(false)
            .create()
        dialog.show()

        // ── Poller: her 400ms ilerleme oku ────────────────────────────
        val pollJob = activity.lifecycleScope.launch {
            try {
                // The loop ends when the snapshot is null (cursor missing or row gone), on success
                // or failure, or when the receiver cancels the job.
                while (true) {
                    val p = withContext(Dispatchers.IO) { snapshot(dm, downloadId) } ?: break
                    when (p.status) {
                        DownloadManager.STATUS_RUNNING -> {
                            // The total is not positive while the size is still unknown, so the
                            // bar falls back to indeterminate instead of dividing by it.
                            if (p.total > 0) {
                                // The multiplication is done in Long before toInt; for example,
                                // 3,145,728 of 10,485,760 bytes gives 30.
                                val pct = (p.soFar * 100L / p.total).toInt()
                                progressBinding.progressUpdate.isIndeterminate = false
                                progressBinding.progressUpdate.progress = pct
                                progressBinding.tvUpdatePct.text =
                                    activity.getString(R.string.update_progress_pct_format, pct)
                                progressBinding.tvUpdateBytes.text =
                                    activity.getString(
                                        R.string.update_progress_bytes_format,
                                        fmtBytes(p.soFar),
                                        fmtBytes(p.total),
                                    )
                            } else {
                                progressBinding.progressUpdate.isIndeterminate = true
                                progressBinding.tvUpdatePct.text =
                                    activity.getString(R.string.update_progress_starting)
                            }
                        }
                        DownloadManager.STATUS_PENDING -> {
                            progressBinding.progressUpdate.isIndeterminate = true
                            progressBinding.tvUpdatePct.text =
                                activity.getString(R.string.update_progress_starting)
                            progressBinding.tvUpdateBytes.text = ""
                        }
                        // A paused download keeps whatever the bar and texts last showed.
                        DownloadManager.STATUS_PAUSED -> {
                            // Duraklatıldı; beklemeye devam
                        }
                        // The loop only stops here; closing the dialog and starting the install
                        // are left to the receiver.
                        DownloadManager.STATUS_SUCCESSFUL,
                        DownloadManager.STATUS_FAILED,
                        -> break
                    }
                    // delay is a suspension point, so cancellation from the receiver takes effect
                    // here or inside withContext.
                    delay(POLL_MS)
                }
            } catch (e: Exception) {
                // Okuma hatasında ya da iptalde poller sessizce biter
            }
        }

        // ── Receiver: indirme tamam olunca dialogu kapat + installer aç ──
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(ctx: Context, intent: Intent) {
                // The broadcast is sent for any finished download, so ids other than this one are
                // ignored.
                val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
                if (id != downloadId) return
                try {
                    // Unregistering first keeps a repeated broadcast from running the install
                    // twice. The empty catch covers a receiver that onDestroy has already removed.
                    activity.unregisterReceiver(this)
                } catch (e: Exception) {
                }
                pollJob.cancel()
                // Only the file's existence decides success; the download status is not checked
                // here.
                if (!apkTarget.exists()) {
                    dialog.dismiss()
                    Toast.makeText(activity, R.string.update_download_failed, Toast.LENGTH_LONG).show()
                    return
                }
                // Tamamlandı → bar'ı 100'e çek ve dialogu kapat
                progressBinding.progressUpdate.isIndeterminate = false
                progressBinding.progressUpdate.progress = 100
                progressBinding.tvUpdatePct.text =
                    activity.getString(R.string.update_progress_pct_format, 100)
                dialog.dismiss()
                installApk(activity, apkTarget)
            }
        }
        // Registered after enqueue with the exported flag so that the system download service can
        // deliver the completion broadcast.
        activity.registerReceiver(
            receiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
            Context.RECEIVER_EXPORTED,
        )
        // If the screen goes before the download completes, the receiver and dialog go with it.
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            // This also runs if the download already finished; unregistering a second time throws
            // and is swallowed.
            override fun onDestroy(owner: LifecycleOwner) {
                try {
                    activity.unregisterReceiver(receiver)
                } catch (e: Exception) {
                }
                dialog.dismiss()
            }
        })
    }

    private fun installApk(activity: Activity, apkFile: File) {
        // The authority must match a FileProvider declared for this package whose paths cover the
        // external downloads directory; otherwise getUriForFile throws.
        val contentUri = FileProvider.getUriForFile(
            activity,
            "${activity.packageName}.fileprovider",
            apkFile,
        )
        val install = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(contentUri, APK_MIME)
            // The read grant lets the installer open the content URI. NEW_TASK starts it as its
            // own task.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        activity.startActivity(install)
    }

    /** Tek anlık DownloadManager sorgusu sonucu */
    private data class DlSnapshot(val status: Int, val soFar: Long, val total: Long)

    /**
     * Returns null when the query yields no cursor or no row for this id; use closes the cursor on
     * every path.
     */
    private fun snapshot(dm: DownloadManager, downloadId: Long): DlSnapshot? {
        val query = DownloadManager.Query().setFilterById(downloadId)
        dm.query(query)?.use { cursor ->
            if (!cursor.moveToFirst()) return null
            val status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
            val soFar = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
            val total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
            return DlSnapshot(status, soFar, total)
        }
        return null
    }

    private fun isInsideDir(base: File, target: File): Boolean = runCatching {
        // Appending the separator stops a sibling such as "Downloads2" from matching the prefix
        // "Downloads". Any failure to resolve canonical paths counts as outside.
        target.canonicalPath.startsWith(base.canonicalPath + File.separator)
    }.getOrDefault(false)

    /**
     * Zero and negative values become "0 B"; 512 gives "512 B", 1536 gives "1.5 KB" and 5,242,880
     * gives "5.0 MB", with Locale.US keeping a dot as the decimal separator.
     */
    private fun fmtBytes(b: Long): String = when {
        b <= 0L -> "0 B"
        b < 1024L -> "$b B"
        b < 1024L * 1024 -> String.format(Locale.US, "%.1f KB", b / 1024.0)
        else -> String.format(Locale.US, "%.1f MB", b / 1024.0 / 1024.0)
    }

    companion object {
        private const val TAG = "UpdateChecker"
        private const val APK_MIME = "application/vnd.android.package-archive"
        /**
         * The poller waits this many milliseconds between download manager queries.
         */
        private const val POLL_MS = 400L
    }
}
