/*
 * Shows the manager view: the progress of counts and which devices are assigned. yukle fetches the
 * count list and the device list in one background call and writes each as plain text rows into a
 * LinearLayout. It runs on create, on swipe and from the refresh menu. The menu also opens
 * settings and asks before logging out.
 */
package com.mivavel.sayim.ui.yonetici

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.mivavel.sayim.R
import com.mivavel.sayim.TtSayimApp
import com.mivavel.sayim.data.api.ApiClient
import com.mivavel.sayim.databinding.ActivityYoneticiBinding
import com.mivavel.sayim.ui.login.LoginActivity
import com.mivavel.sayim.ui.settings.SettingsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Yönetici / denetçi görünümü: sayımların ilerlemesi ve cihazların zimmet durumu. */
class YoneticiActivity : AppCompatActivity() {

    private lateinit var binding: ActivityYoneticiBinding
    private val prefs get() = TtSayimApp.instance.prefs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityYoneticiBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setTitle(R.string.yonetici_baslik)

        // A missing user name is shown as "?".
        binding.tvWelcome.text = getString(R.string.yonetici_welcome_format, prefs.kullaniciTnm ?: "?")
        binding.swipe.setOnRefreshListener { yukle() }
        yukle()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.yonetici_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_yenile -> { yukle(); true }
        R.id.action_settings -> {
            startActivity(Intent(this, SettingsActivity::class.java))
            true
        }
        R.id.action_logout -> { onLogout(); true }
        else -> super.onOptionsItemSelected(item)
    }

    private fun yukle() {
        // The spinner stays on until both requests finish or one of them throws.
        binding.swipe.isRefreshing = true
        lifecycleScope.launch {
            val sonuc = withContext(Dispatchers.IO) {
                // The two requests run one after the other in one runCatching. If the first
                // throws, the second is not sent.
                runCatching { ApiClient.service.sayimListe() to ApiClient.service.cihazListe() }
            }
            binding.swipe.isRefreshing = false
            sonuc.fold(
                onSuccess = { (sayimResp, cihazResp) ->
                    val hata = listOf(sayimResp, cihazResp).firstOrNull { !it.isSuccessful }
                    if (hata != null) {
                        Snackbar.make(binding.root, "HTTP ${hata.code()}", Snackbar.LENGTH_LONG).show()
                        return@fold
                    }
                    val sayimlar = sayimResp.body()?.sayimlar ?: emptyList()
                    satirlariYaz(binding.lySayimlar, sayimlar.map {
                        "${it.sayimNo} — ${it.sayimTnm ?: ""}\n${it.durum}  •  " +
                            getString(R.string.yonetici_lok_format, it.tamamlananLok, it.toplamLok)
                    })
                    binding.tvSayimBos.isVisible = sayimlar.isEmpty()

                    val cihazlar = cihazResp.body()?.cihazlar ?: emptyList()
                    satirlariYaz(binding.lyCihazlar, cihazlar.map {
                        // An assigned device shows its user ("?" if null) and count number ("" if
                        // null); a free device shows only its code.
                        if (it.aktifZimmetVarMi) getString(R.string.yonetici_cihaz_zimmetli_format,
                            it.cihazKod, it.aktifZimmetKullanici ?: "?", it.aktifZimmetSayimNo ?: "")
                        else getString(R.string.yonetici_cihaz_bosta, it.cihazKod)
                    })
                    binding.tvCihazBos.isVisible = cihazlar.isEmpty()
                },
                onFailure = { e ->
                    Snackbar.make(binding.root, getString(R.string.login_error_network) + " (${e.message ?: ""})", Snackbar.LENGTH_LONG).show()
                }
            )
        }
    }

    /**
     * Replaces every child with one padded TextView per row, using spacing_sm above and below.
     */
    private fun satirlariYaz(ly: LinearLayout, satirlar: List<String>) {
        ly.removeAllViews()
        val bosluk = resources.getDimensionPixelSize(R.dimen.spacing_sm)
        satirlar.forEach { ly.addView(TextView(this).apply { text = it; setPadding(0, bosluk, 0, bosluk) }) }
    }

    private fun onLogout() {
        AlertDialog.Builder(this)
            .setTitle(R.string.btn_logout)
            .setMessage("Çıkış yapmak istediğinize emin misiniz?")
            .setPositiveButton(R.string.ok) { _, _ ->
                prefs.clearAuth()
                startActivity(Intent(this, LoginActivity::class.java))
                finish()
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
