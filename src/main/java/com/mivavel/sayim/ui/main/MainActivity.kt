/*
 * Home screen shown after login, with the user's name, the active zimmet details read from app
 * prefs, and a connection badge driven by ConnectionMonitor. Two coroutines collect
 * ConnectionMonitor's state and event flows only while the activity is at least STARTED. Each
 * state change re-renders the badge, and each event opens a dialog from OfflineDialogs. onResume
 * re-reads prefs through guncelle, so changes made on other screens show up when the user returns.
 * Returning the zimmet and logging out both call cihazZimmetCikar on Dispatchers.IO, then clear
 * prefs and update the UI on the main thread.
 */
package com.mivavel.sayim.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.snackbar.Snackbar
import com.mivavel.sayim.R
import com.mivavel.sayim.TtSayimApp
import com.mivavel.sayim.data.api.ApiClient
import com.mivavel.sayim.data.connection.ConnectionMonitor
import com.mivavel.sayim.data.repo.MasterDataRepository
import com.mivavel.sayim.databinding.ActivityMainBinding
import com.mivavel.sayim.ui.common.OfflineDialogs
import com.mivavel.sayim.ui.download.DownloadActivity
import com.mivavel.sayim.ui.login.LoginActivity
import com.mivavel.sayim.ui.sayim.SayimListeActivity
import com.mivavel.sayim.ui.sayimekrani.SayimEkraniActivity
import com.mivavel.sayim.ui.settings.SettingsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding
    /**
     * A getter, so every use reads TtSayimApp.instance.prefs again instead of keeping a copy from
     * construction time.
     */
    private val prefs get() = TtSayimApp.instance.prefs
    /**
     * Only onSayimaBasla uses this, to check whether local master data exists before counting
     * starts.
     */
    private val repo = MasterDataRepository()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        binding.btnSayimSec.setOnClickListener {
            startActivity(Intent(this, SayimListeActivity::class.java))
        }
        // This opens the same SayimListeActivity as btnSayimSec, with no extras, so the two
        // buttons lead to the same screen.
        binding.btnCihazDegistir.setOnClickListener {
            startActivity(Intent(this, SayimListeActivity::class.java))
        }
        binding.btnZimmetIade.setOnClickListener { onZimmetIade() }
        binding.btnLogout.setOnClickListener { onLogout() }
        binding.btnSayimAc.setOnClickListener { onSayimaBasla() }

        // Cloud badge tap → manuel offline toggle / status info
        binding.lyConnBadge.setOnClickListener { onConnBadgeClick() }

        // Connection state'e subscribe
        lifecycleScope.launch {
            // repeatOnLifecycle cancels the collection when the activity drops below STARTED and
            // restarts it when it comes back, so no badge views are touched while the activity is
            // stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                ConnectionMonitor.state.collect { connBadgeUygula(it) }
            }
        }
        // Event stream → modal uyarılar
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Kept in a separate coroutine from the state collector, so a dialog opened for an
                // event does not hold up badge updates.
                ConnectionMonitor.events.collect { ev ->
                    when (ev) {
                        is ConnectionMonitor.Event.OtomatikOfflineGecisi ->
                            OfflineDialogs.otomatikOfflineGoster(this@MainActivity)
                        is ConnectionMonitor.Event.TekrarOnline ->
                            OfflineDialogs.tekrarOnlineBildir(this@MainActivity)
                    }
                }
            }
        }
    }

    private fun connBadgeUygula(st: ConnectionMonitor.State) {
        // Each state is mapped to an icon, a color and a label. The color tints both the icon and
        // the text. UNKNOWN reuses the online icon with the neutral color.
        val (iconRes, tintRes, label) = when (st) {
            ConnectionMonitor.State.ONLINE -> Triple(R.drawable.ic_cloud_online, R.color.secondary_container, R.string.online)
            ConnectionMonitor.State.OFFLINE_OTOMATIK -> Triple(R.drawable.ic_cloud_offline, R.color.error, R.string.offline_otomatik)
            ConnectionMonitor.State.OFFLINE_MANUEL -> Triple(R.drawable.ic_cloud_offline, R.color.on_surface_variant, R.string.offline_manuel)
            ConnectionMonitor.State.UNKNOWN -> Triple(R.drawable.ic_cloud_online, R.color.on_surface_variant, R.string.connection_unknown)
        }
        binding.ivConnIcon.setImageResource(iconRes)
        binding.ivConnIcon.imageTintList = ContextCompat.getColorStateList(this, tintRes)
        // The label is uppercased before display, so a label of "online" shows as "ONLINE".
        binding.tvConnText.text = getString(label).uppercase()
        binding.tvConnText.setTextColor(ContextCompat.getColor(this, tintRes))
    }

    private fun onConnBadgeClick() {
        // The action depends on the state at the moment of the tap, read from state.value, not on
        // the last state rendered.
        when (ConnectionMonitor.state.value) {
            ConnectionMonitor.State.ONLINE ->
                // Online tap → manuel offline'a geç (kullanıcı kendisi)
                OfflineDialogs.manuelOfflineGoster(this)
            ConnectionMonitor.State.OFFLINE_OTOMATIK ->
                // Otomatik offline → probe at
                ConnectionMonitor.simdiKontrolEt().also {
                    Snackbar
                        .make(binding.root, "Bağlantı tekrar deneniyor…", Snackbar.LENGTH_SHORT).show()
                }
            ConnectionMonitor.State.OFFLINE_MANUEL ->
                // Manuel offline → geri online'a al
                OfflineDialogs.manuelOnlineGoster(this)
            ConnectionMonitor.State.UNKNOWN ->
                ConnectionMonitor.simdiKontrolEt()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        return true
    }

    /**
     * Returns true for the two handled items and passes every other id, including the toolbar's
     * own items, to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_sync -> {
            startActivity(Intent(this, DownloadActivity::class.java))
            true
        }
        R.id.action_settings -> {
            startActivity(Intent(this, SettingsActivity::class.java))
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just in onCreate, so the card reflects a zimmet taken or
        // returned on another screen.
        guncelle()
    }

    private fun guncelle() {
        // If no user name is stored, "?" is shown.
        val ad = prefs.kullaniciTnm ?: "?"
        binding.tvWelcome.text = getString(R.string.welcome_format, ad)

        // Exactly one of the two cards is visible, chosen by zimmetVarMi.
        if (prefs.zimmetVarMi()) {
            binding.cardAktifZimmet.isVisible = true
            binding.cardSayimYok.isVisible = false
            val no = prefs.aktifSayimNo ?: ""
            val tnm = prefs.aktifSayimTnm
            binding.tvAktifSayim.text =
                if (tnm.isNullOrBlank()) no else "$no — $tnm"
            val firma = prefs.aktifFirmaTnm ?: ""
            val depo = prefs.aktifDepoTnm ?: ""
            // A missing firma or depo becomes an empty string, so the bullet separator still
            // appears.
            binding.tvAktifFirmaDepo.text = "$firma  •  $depo"
            binding.tvAktifCihazKod.text = prefs.aktifCihazKod ?: "?"
            binding.tvAktifCihazTnm.text = prefs.aktifCihazTnm ?: ""
        } else {
            binding.cardAktifZimmet.isVisible = false
            binding.cardSayimYok.isVisible = true
        }
    }

    private fun onSayimaBasla() {
        // Önce local master verisi var mı kontrol et — yoksa önce Veri İndir
        lifecycleScope.launch {
            // localOzet runs on the IO dispatcher. The resulting check and any dialog happen back
            // on the main thread.
            val ozet = withContext(Dispatchers.IO) { repo.localOzet() }
            // With no local master data, the count screen is not opened. The dialog offers
            // DownloadActivity instead, and uses the same string for its title and message.
            if (ozet.bosMu) {
                AlertDialog.Builder(this@MainActivity)
                    .setTitle(R.string.sayim_master_yok)
                    .setMessage(R.string.sayim_master_yok)
                    .setPositiveButton(R.string.btn_veri_indir) { _, _ ->
                        startActivity(Intent(this@MainActivity, DownloadActivity::class.java))
                    }
                    .setNegativeButton(R.string.cancel, null)
                    .show()
                return@launch
            }
            startActivity(Intent(this@MainActivity, SayimEkraniActivity::class.java))
        }
    }

    private fun onZimmetIade() {
        // Asks for confirmation first, because the positive button sends the return request to the
        // server.
        AlertDialog.Builder(this)
            .setTitle(R.string.btn_zimmet_iade)
            .setMessage("Aktif zimmetiniz iade edilecek. Devam edilsin mi?")
            .setPositiveButton(R.string.ok) { _, _ -> zimmetIadeEt() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private fun zimmetIadeEt() {
        lifecycleScope.launch {
            val sonuc = withContext(Dispatchers.IO) {
                // runCatching turns thrown exceptions, such as network failures, into a failure.
                // An HTTP error response still arrives as a success, with isSuccessful false.
                runCatching { ApiClient.service.cihazZimmetCikar() }
            }
            sonuc.onSuccess { resp ->
                if (resp.isSuccessful) {
                    // Local zimmet data is cleared only after a successful response, and guncelle
                    // then switches to the no-zimmet card. A non-2xx response leaves prefs as they
                    // are and shows the status code.
                    prefs.clearAktifZimmet()
                    guncelle()
                    Snackbar
                        .make(binding.root, "Zimmet iade edildi.", Snackbar.LENGTH_SHORT).show()
                } else {
                    Snackbar
                        .make(binding.root, "HTTP ${resp.code()}", Snackbar.LENGTH_LONG).show()
                }
            }.onFailure { e ->
                Snackbar
                    .make(binding.root, e.message ?: "error", Snackbar.LENGTH_LONG).show()
            }
        }
    }

    private fun onLogout() {
        AlertDialog.Builder(this)
            .setTitle(R.string.btn_logout)
            .setMessage("Çıkış yapmak istediğinize emin misiniz?")
            .setPositiveButton(R.string.ok) { _, _ ->
                lifecycleScope.launch {
                    // The result is ignored, so logout goes on whether the zimmet return succeeds,
                    // returns an HTTP error or throws.
                    runCatching {
                        withContext(Dispatchers.IO) { ApiClient.service.cihazZimmetCikar() }
                    }
                    prefs.clearAuth()
                    startActivity(Intent(this@MainActivity, LoginActivity::class.java))
                    // finish closes this screen after LoginActivity starts, so back does not lead
                    // to the logged-out home screen.
                    finish()
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
