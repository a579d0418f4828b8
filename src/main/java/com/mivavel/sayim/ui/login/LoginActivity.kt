/*
 * Signs a user in against the server API and sends them to the right home screen. onCreate skips
 * the form when prefs already report a login; otherwise it shows the configured server URL and
 * starts an update check. A login click checks the two fields and locks the form. It then runs the
 * login call on the IO dispatcher inside runCatching. Back on the main thread, it stores the
 * returned session fields in PrefsManager before goToMain picks the screen.
 */
package com.mivavel.sayim.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.mivavel.sayim.R
import com.mivavel.sayim.TtSayimApp
import com.mivavel.sayim.data.PrefsManager
import com.mivavel.sayim.data.api.ApiClient
import com.mivavel.sayim.data.api.dto.LoginRequest
import com.mivavel.sayim.databinding.ActivityLoginBinding
import com.mivavel.sayim.ui.main.MainActivity
import com.mivavel.sayim.ui.settings.SettingsActivity
import com.mivavel.sayim.ui.update.UpdateChecker
import com.mivavel.sayim.ui.yonetici.YoneticiActivity
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLoginBinding
    private val prefs: PrefsManager get() = TtSayimApp.instance.prefs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Returning here leaves binding uninitialised, which is why onResume checks isInitialized
        // before touching it.
        if (prefs.isLoggedIn) { goToMain(); return }

        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.tvServerUrl.text = prefs.serverUrl

        binding.btnLogin.setOnClickListener { onLogin() }
        binding.btnSettings.setOnClickListener {
            startActivity(Intent(this, SettingsActivity::class.java))
        }

        UpdateChecker(this).checkAsync()
    }

    override fun onResume() {
        super.onResume()
        // Sunucu adresini ekrana yeniden yaz
        if (::binding.isInitialized) {
            // Picks up a server URL changed in SettingsActivity, since that screen is opened on
            // top of this one.
            binding.tvServerUrl.text = prefs.serverUrl
        }
    }

    private fun onLogin() {
        // Only the user name is trimmed; the password is sent exactly as typed, spaces included.
        val kAdi = binding.etKullaniciAdi.text?.toString()?.trim() ?: ""
        val sifre = binding.etSifre.text?.toString() ?: ""
        if (kAdi.isEmpty() || sifre.isEmpty()) {
            Snackbar.make(binding.root, R.string.login_error_empty, Snackbar.LENGTH_SHORT).show()
            return
        }

        setLoading(true)
        lifecycleScope.launch {
            val sonuc = withContext(Dispatchers.IO) {
                // runCatching turns thrown errors such as an IOException from a dropped connection
                // into a failed Result, while non-2xx HTTP replies still come back as success.
                runCatching { ApiClient.service.login(LoginRequest(kAdi, sifre)) }
            }
            // Unlocking before branching means every outcome, failure included, re-enables the
            // form.
            setLoading(false)

            sonuc.onSuccess { response ->
                if (response.isSuccessful) {
                    val body = response.body()
                    // A 2xx reply with no body is reported like a network error.
                    if (body == null) {
                        showError(R.string.login_error_network)
                        return@launch
                    }
                    // goToMain chooses its target from prefs, so these values must be saved before
                    // it runs.
                    prefs.token        = body.token
                    prefs.kullaniciRef = body.kullaniciRef
                    prefs.kullaniciTnm = body.kullaniciTnm
                    prefs.yetki        = body.yetki
                    goToMain()
                } else if (response.code() == 401) {
                    showError(R.string.login_error_credentials)
                } else {
                    // Codes other than 401 are shown raw, e.g. a 500 reply appears as "HTTP 500".
                    Snackbar.make(binding.root, "HTTP ${response.code()}", Snackbar.LENGTH_LONG).show()
                }
            }.onFailure { err ->
                if (err is IOException) showError(R.string.login_error_network)
                else Snackbar.make(binding.root, err.message ?: "error", Snackbar.LENGTH_LONG).show()
            }
        }
    }

    private fun setLoading(loading: Boolean) {
        // Disabling the button and fields while a call is in flight stops a second login from
        // starting.
        binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        binding.btnLogin.isEnabled = !loading
        binding.etKullaniciAdi.isEnabled = !loading
        binding.etSifre.isEnabled = !loading
    }

    private fun showError(resId: Int) = Snackbar.make(binding.root, resId, Snackbar.LENGTH_LONG).show()

    private fun goToMain() {
        val hedef = if (prefs.yoneticiMi()) YoneticiActivity::class.java else MainActivity::class.java
        startActivity(Intent(this, hedef))
        // Finishing removes this screen from the back stack, so Back does not return to the login
        // form.
        finish()
    }
}
