/*
 * Shows the dialogs that move the app between online and offline modes and, when asked, pushes
 * pending count rows to the server first. The summary dialogs read their figures on the IO
 * dispatcher through ozetTopla and then build the dialog in the activity's lifecycle scope; the
 * other dialogs are built at once. The "sync first" path shows a blocking progress dialog, sends
 * rows in batches through bekleyenleriGonder, reports the outcome in a toast and then calls
 * ConnectionMonitor.manuelOfflineYap whether or not sending worked. Mode changes themselves go
 * only through ConnectionMonitor.
 */
package com.mivavel.sayim.ui.common

import android.text.format.DateUtils
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.mivavel.sayim.R
import com.mivavel.sayim.TtSayimApp
import com.mivavel.sayim.data.api.ApiClient
import com.mivavel.sayim.data.api.dto.SayimSatirGonderItem
import com.mivavel.sayim.data.api.dto.SayimSatirGonderRequest
import com.mivavel.sayim.data.connection.ConnectionMonitor
import com.mivavel.sayim.data.repo.MasterDataRepository
import com.mivavel.sayim.sync.SyncWorker
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

/**
 * Senkronizasyona bağlı UI dialog'ları.
 *
 *  - [otomatikOfflineGoster]: bağlantı koptuğunda dialog (OK = kapat,
 *    offline moda devam).
 *  - [manuelOfflineGoster]: bağlantı varken "offlineyim" denilince.
 *    3 buton: Sync yap+offline / Direkt offline / İptal.
 *  - [manuelOnlineGoster]: offline moddayken bağlantı dene.
 *  - [tekrarOnlineBildir]: bağlantı geri geldiğinde.
 */
object OfflineDialogs {

    /**
     * Figures for the offline dialogs: masterTarih is already formatted text rather than a
     * timestamp, and bekleyenSatir is 0 when no count is active or the database read failed.
     */
    private data class Ozet(
        val masterTarih: String,
        val urunSayisi: Int,
        val bekleyenSatir: Int
    )

    /** Otomatik offline (bağlantı koptuğu için). */
    fun otomatikOfflineGoster(activity: AppCompatActivity) {
        /**
         * The dialog is built only after ozetTopla returns, and because the coroutine runs in the
         * lifecycle scope it is cancelled if the activity is destroyed first.
         */
        activity.lifecycleScope.launch {
            val ozet = ozetTopla()
            AlertDialog.Builder(activity)
                .setTitle(R.string.otomatik_offline_baslik)
                .setMessage(activity.getString(
                    R.string.otomatik_offline_mesaj,
                    ozet.masterTarih,
                    ozet.urunSayisi,
                    ozet.bekleyenSatir))
                .setCancelable(false)
                .setPositiveButton(R.string.ok, null)
                .show()
        }
    }

    /** Manuel offline (kullanıcı bilerek). */
    fun manuelOfflineGoster(activity: AppCompatActivity) {
        // The positive button starts the send-then-offline flow, the neutral one switches offline
        // without sending, and the negative one leaves the mode unchanged.
        activity.lifecycleScope.launch {
            val ozet = ozetTopla()
            val msg = activity.getString(
                R.string.manuel_offline_mesaj,
                ozet.masterTarih, ozet.urunSayisi)
            AlertDialog.Builder(activity)
                .setTitle(R.string.manuel_offline_baslik)
                .setMessage(msg)
                .setPositiveButton(R.string.btn_once_sync) { _, _ ->
                    onceSyncSonraOffline(activity)
                }
                .setNeutralButton(R.string.btn_direkt_gec) { _, _ ->
                    ConnectionMonitor.manuelOfflineYap()
                }
                .setNegativeButton(R.string.cancel, null)
                .show()
        }
    }

    /**
     * Built at once with no summary; only OK asks ConnectionMonitor to try going online, and
     * Cancel changes nothing.
     */
    fun manuelOnlineGoster(activity: AppCompatActivity) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.manuel_online_baslik)
            .setMessage(R.string.manuel_online_mesaj)
            .setPositiveButton(R.string.ok) { _, _ ->
                ConnectionMonitor.manuelOnlineDene()
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * Informational only: OK just closes the dialog and no state changes.
     */
    fun tekrarOnlineBildir(activity: AppCompatActivity) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.tekrar_online_baslik)
            .setMessage(R.string.tekrar_online_mesaj)
            .setPositiveButton(R.string.ok, null)
            .show()
    }

    /**
     * Runs on the IO dispatcher because it reads the local repository and the database, so callers
     * must be inside a coroutine.
     */
    private suspend fun ozetTopla(): Ozet = withContext(Dispatchers.IO) {
        val app = TtSayimApp.instance
        val repo = MasterDataRepository()
        val ozet = repo.localOzet()
        val prefs = app.prefs
        // A zero timestamp means no sync has finished yet, so fixed text is shown instead of an
        // epoch date; otherwise both the date and the time are formatted for the device locale.
        val masterTarih = if (ozet.sonSyncMs == 0L) "henüz sync yok"
            else DateUtils.formatDateTime(app, ozet.sonSyncMs, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
        // Aktif sayım varsa bekleyen sayım satırı sayısı; yoksa ya da hata olursa 0.
        val bekleyen = if (prefs.aktifSayimRef > 0) {
            try {
                // The Room flow never ends, so its current (first) value is read; any exception yields 0.
                app.db.sayimSatirDao().bekleyenSayisiFlow(prefs.aktifSayimRef).first()
            } catch (_: Exception) { 0 }
        } else 0
        Ozet(masterTarih, ozet.urun, bekleyen)
    }

    /**
     * "Sync yap ve offline'a geç" seçilirse: önce bekleyen satırları gönder,
     * sonucu (başarılı ya da başarısız) toast ile göster ve her durumda
     * offline'a geç.
     */
    private fun onceSyncSonraOffline(activity: AppCompatActivity) {
        // Created and shown before the coroutine starts, so the user sees it and cannot dismiss it
        // while rows are being sent.
        val progress = AlertDialog.Builder(activity)
            .setMessage(R.string.sync_oncesi_offline_basliyor)
            .setCancelable(false)
            .create()
        progress.show()
        activity.lifecycleScope.launch {
            // Any failure from sending, such as "HTTP 500" or "Boş yanıt", becomes a failed Result
            // here instead of escaping the coroutine.
            val sonuc = runCatching { bekleyenleriGonder() }
            progress.dismiss()
            if (sonuc.isSuccess) {
                val gonderilen = sonuc.getOrThrow()
                Toast.makeText(activity,
                    "Senkronize edildi ($gonderilen satır). Offline moda geçildi.",
                    Toast.LENGTH_LONG).show()
            } else {
                // An exception with no message is shown as "?".
                val hata = sonuc.exceptionOrNull()?.message ?: "?"
                Toast.makeText(activity,
                    "Sync başarısız: $hata. Yine de offline moda geçildi.",
                    Toast.LENGTH_LONG).show()
            }
            // Reached after either toast, so offline mode is entered even when sending failed.
            ConnectionMonitor.manuelOfflineYap()
        }
    }

    /**
     * Bekleyen satırları 200'lük partiler halinde backend'e gönderir;
     * kabul edilen satır sayısını döner.
     */
    private suspend fun bekleyenleriGonder(): Int = withContext(Dispatchers.IO) {
        val app = TtSayimApp.instance
        val prefs = app.prefs
        val dao = app.db.sayimSatirDao()
        var toplam = 0
        // Formats row times in the device's default time zone with no offset, and Locale.US keeps
        // the digits ASCII; a new instance is made on each call, so it is never shared between
        // threads.
        val isoFmt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        while (true) {
            // Each pass takes at most SyncWorker.BATCH_LIMIT rows, and an empty batch ends the
            // loop.
            val batch = dao.syncBatchAl(SyncWorker.BATCH_LIMIT)
            if (batch.isEmpty()) break
            val items = batch.map {
                SayimSatirGonderItem(
                    satirGuid = it.satirGuid,
                    sayimRef = it.sayimRef,
                    lokasyonRef = it.lokasyonRef,
                    urunRef = it.urunRef,
                    birimRef = it.birimRef,
                    barkod = it.barkod,
                    miktar = it.miktar,
                    anaBirimMiktar = it.anaBirimMiktar,
                    asama = it.asama,
                    sayimTrh = isoFmt.format(Date(it.sayimTrhMs))
                )
            }
            // One request per batch, tagged with the active device reference from preferences.
            val resp = ApiClient.service.sayimSatirGonder(
                SayimSatirGonderRequest(cihazRef = prefs.aktifCihazRef, satirlar = items))
            // A non-2xx reply aborts the whole send with its status code, for example "HTTP 404";
            // rows accepted in earlier batches stay marked as sent.
            if (!resp.isSuccessful) throw RuntimeException("HTTP ${resp.code()}")
            val body = resp.body() ?: throw RuntimeException("Boş yanıt")
            // Each accepted GUID is marked as sent and counted, so two batches that accept 200 and
            // 37 rows give a result of 237.
            body.kabul.forEach { dao.markGonderildi(it) }
            toplam += body.kabul.size
            // Rejected rows are flagged with the server's error text, or "?" when none is given;
            // entries without a GUID cannot be matched to a row and are skipped.
            body.reddedilen.forEach { red ->
                if (red.guid != null) {
                    dao.markHata(red.guid, red.hata ?: "?")
                }
            }
            // Hiç kabul yoksa ve reddedilen varsa döngüden çık.
            if (body.kabul.isEmpty() && body.reddedilen.isNotEmpty()) break
        }
        // Counts only accepted rows, not rejected ones, and this is the number the success toast
        // reports.
        toplam
    }
}
