/*
 * Shows how much master data is stored locally and when it was last synced, and lets the user
 * start an incremental or full sync. The sync runs as a coroutine that collects the repository's
 * event flow, and each event is turned into progress-bar, status-text and log updates. While a
 * sync runs, both sync buttons are disabled. When the coroutine ends, whether it finishes, fails
 * or is cancelled, the buttons come back and the summary is reloaded.
 */
package com.mivavel.sayim.ui.download

import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.mivavel.sayim.R
import com.mivavel.sayim.data.repo.MasterDataRepository
import com.mivavel.sayim.data.repo.syncAllFlow
import com.mivavel.sayim.databinding.ActivityDownloadBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DownloadActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDownloadBinding
    private val repo = MasterDataRepository()
    /**
     * Holds the running sync coroutine so the cancel button and onDestroy can stop it; each new
     * sync replaces it.
     */
    private var aktifJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDownloadBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { finish() }

        binding.btnSenkronize.setOnClickListener  { sync(forceFull = false) }
        binding.btnTamYenileme.setOnClickListener { onTamYenileme() }
        binding.btnIptal.setOnClickListener       { iptalEt() }

        ozetGoster()   // Açılışta mevcut DB özetini göster
    }

    // ── Mevcut DB özeti ──────────────────────────────────────────────

    private fun ozetGoster() {
        lifecycleScope.launch {
            val o = repo.localOzet()
            binding.tvLocalOzet.text = getString(
                R.string.sync_ozet_format,
                o.urun, o.barkod, o.lokasyon, o.birim, o.depo, o.agac
            )
            // A stored time of 0 is treated as "no sync yet" and shows the fallback text instead
            // of a formatted date.
            binding.tvSonSync.text = if (o.sonSyncMs == 0L)
                getString(R.string.sync_son_tarih_yok)
            else
                getString(R.string.sync_son_tarih_format,
                    DateUtils.formatDateTime(this@DownloadActivity, o.sonSyncMs,
                        DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME))
        }
    }

    // ── Butonlar ─────────────────────────────────────────────────────

    private fun onTamYenileme() {
        AlertDialog.Builder(this)
            .setTitle(R.string.btn_tam_yenileme)
            .setMessage(R.string.sync_tam_yenileme_uyari)
            .setPositiveButton(R.string.ok) { _, _ -> sync(forceFull = true) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    // ── Senkronizasyon ───────────────────────────────────────────────

    private fun sync(forceFull: Boolean) {
        // Disabling both sync buttons first keeps a second sync from starting while this one
        // collects.
        setButonlari(aktif = false)
        binding.progressContainer.visibility = View.VISIBLE
        binding.tvLog.visibility = View.VISIBLE
        binding.tvLog.text = getString(R.string.sync_baslangic)
        binding.progressBar.progress = 0

        // lifecycleScope ties the sync to the activity, so it cannot outlive it.
        aktifJob = lifecycleScope.launch {
            try {
                repo.syncAllFlow(forceFull).collect { event ->
                    onSyncEvent(event)
                }
            } finally {
                // This runs on normal completion, on an exception and on cancellation, so the
                // buttons are re-enabled and the counts refreshed in every case.
                setButonlari(aktif = true)
                binding.progressContainer.visibility = View.GONE
                ozetGoster()
            }
        }
    }

    private fun onSyncEvent(event: MasterDataRepository.SyncEvent) {
        when (event) {
            is MasterDataRepository.SyncEvent.TabloBasla -> {
                binding.tvAktifTablo.text =
                    "${event.tablo} (${event.indeks}/${event.toplamTablo})"
                binding.tvSayfaBilgi.text = "Sayfa hazırlanıyor…"
                // The maximum equals the table count, and progress starts at 0 and rises by one
                // per finished table; with 6 tables, three finished tables put the bar at 3/6.
                binding.progressBar.max = event.toplamTablo
                logEkle("→ ${event.tablo} sync başladı")
            }
            is MasterDataRepository.SyncEvent.SayfaIslendi -> {
                binding.tvSayfaBilgi.text =
                    "Sayfa ${event.sayfa} — ${event.toplamYazilan} satır"
            }
            is MasterDataRepository.SyncEvent.TabloBitti -> {
                binding.progressBar.progress++
                logEkle("✓ ${event.tablo}: ${event.toplam} satır")
            }
            is MasterDataRepository.SyncEvent.Tamamlandi -> {
                // An empty line plus the leading newline in logEkle leaves a blank line before the
                // final summary.
                logEkle("")
                logEkle("✓ TAMAMLANDI")
                logEkle("Ürün:${event.urun}  Barköd:${event.barkod}  Lokasyon:${event.lokasyon}")
                logEkle("Birim:${event.birim}  Depo:${event.depo}  Kategori:${event.agac}")
                Snackbar.make(binding.root, R.string.sync_tamamlandi, Snackbar.LENGTH_SHORT).show()
            }
            is MasterDataRepository.SyncEvent.Hata -> {
                // An error is only reported here and does not end the collection; whether more
                // events follow depends on the flow.
                logEkle("✗ HATA (${event.tablo}): ${event.mesaj}")
                Snackbar.make(binding.root,
                    getString(R.string.sync_hata_format, event.tablo, event.mesaj),
                    Snackbar.LENGTH_LONG).show()
            }
        }
    }

    private fun logEkle(satir: String) {
        // Each entry starts with a newline, so every line appears under the start message set in
        // sync.
        binding.tvLog.append("\n$satir")
    }

    private fun setButonlari(aktif: Boolean) {
        binding.btnSenkronize.isEnabled  = aktif
        binding.btnTamYenileme.isEnabled = aktif
    }

    private fun iptalEt() {
        // Cancelling the job makes the finally block in sync restore the buttons and refresh the
        // summary.
        aktifJob?.cancel()
        logEkle("✗ İptal edildi.")
    }

    override fun onDestroy() {
        // The job is cancelled before the activity is torn down, so its events stop touching the
        // binding.
        aktifJob?.cancel()
        super.onDestroy()
    }
}
