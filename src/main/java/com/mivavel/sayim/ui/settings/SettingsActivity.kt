/*
 * Edits the server address and tests it. kaydet validates the field, stores it in prefs.serverUrl
 * and then calls ApiClient.rebuild(). The save and test buttons both go through kaydet, so a test
 * always uses the address just typed. baglantiTest sends a heartbeat off the main thread and turns
 * the result into a Snackbar.
 */
package com.mivavel.sayim.ui.settings

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.mivavel.sayim.R
import com.mivavel.sayim.TtSayimApp
import com.mivavel.sayim.data.api.ApiClient
import com.mivavel.sayim.databinding.ActivitySettingsBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Sunucu adresi ayarı ve bağlantı testi. */
class SettingsActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySettingsBinding
    private val prefs get() = TtSayimApp.instance.prefs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { finish() }

        binding.etServerUrl.setText(prefs.serverUrl)
        // The Snackbar and finish only happen when kaydet accepted the address.
        binding.btnSave.setOnClickListener {
            if (kaydet()) {
                Snackbar.make(binding.root, R.string.settings_saved, Snackbar.LENGTH_SHORT).show()
                finish()
            }
        }
        binding.btnTestConnection.setOnClickListener { if (kaydet()) baglantiTest() }
    }

    /** Girilen adresi kaydeder (PrefsManager sonuna '/' ekler); boşsa hata gösterir, kaydetmez. */
    private fun kaydet(): Boolean {
        // A null field is treated as empty, and surrounding spaces are dropped before saving.
        val url = binding.etServerUrl.text?.toString()?.trim() ?: ""
        if (url.isEmpty()) {
            // An empty address shows the hint text as the field error, and prefs and ApiClient
            // stay unchanged.
            binding.tilServerUrl.error = getString(R.string.hint_server_url)
            return false
        }
        binding.tilServerUrl.error = null
        prefs.serverUrl = url
        // rebuild runs after the new address is stored.
        ApiClient.rebuild()
        return true
    }

    private fun baglantiTest() {
        binding.progressBar.visibility = View.VISIBLE
        // runCatching turns network exceptions into a failure result. The progress bar is hidden
        // for both outcomes before the message is built.
        lifecycleScope.launch {
            val sonuc = withContext(Dispatchers.IO) {
                runCatching { ApiClient.service.heartbeat() }
            }
            binding.progressBar.visibility = View.GONE
            // 401 means the server is up without a session, as ConnectionMonitor counts it.
            val mesaj = sonuc.fold(
                onSuccess = { r ->
                    if (r.isSuccessful || r.code() == 401) getString(R.string.connection_ok)
                    else getString(R.string.connection_failed, "HTTP ${r.code()}")
                },
                onFailure = { e -> getString(R.string.connection_failed, e.message ?: e.javaClass.simpleName) }
            )
            Snackbar.make(binding.root, mesaj, Snackbar.LENGTH_LONG).show()
        }
    }
}
