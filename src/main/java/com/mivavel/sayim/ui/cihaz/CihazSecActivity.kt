/*
 * Loads the device list on start and on swipe-to-refresh and feeds it to CihazAdapter, whose click
 * callback leads to onCihazSecildi and then zimmetle. Both network calls run on Dispatchers.IO
 * inside lifecycleScope, are wrapped in runCatching, and update the views back on the main thread.
 * A successful zimmet copies the response into PrefsManager and hands over to MainActivity. Of the
 * intent extras, only sayimRef is sent to the server; the number, name, firma and depo extras only
 * fill the header.
 */
package com.mivavel.sayim.ui.cihaz

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.mivavel.sayim.R
import com.mivavel.sayim.TtSayimApp
import com.mivavel.sayim.data.PrefsManager
import com.mivavel.sayim.data.api.ApiClient
import com.mivavel.sayim.data.api.dto.CihazItem
import com.mivavel.sayim.data.api.dto.ZimmetRequest
import com.mivavel.sayim.databinding.ActivityCihazSecBinding
import com.mivavel.sayim.ui.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Atanmış cihaz listesi.
 * Cihaz seçilince {sayimRef, cihazRef} ile zimmet isteği gönderir; ZimmetResponse döner.
 * Başkasının zimmetindeyse "kullanımda" uyarısı gösterir, OK derse yine de alır.
 */
class CihazSecActivity : AppCompatActivity() {

    /**
     * Intent extra keys the caller sets; EXTRA_SAYIM_REF is required, and the rest fall back to
     * empty text or null.
     */
    companion object {
        const val EXTRA_SAYIM_REF = "sayimRef"
        const val EXTRA_SAYIM_NO = "sayimNo"
        const val EXTRA_SAYIM_TNM = "sayimTnm"
        const val EXTRA_SAYIM_TIP = "sayimTip"
        const val EXTRA_FIRMA_TNM = "firmaTnm"
        const val EXTRA_DEPO_TNM = "depoTnm"
    }

    private lateinit var binding: ActivityCihazSecBinding
    private lateinit var adapter: CihazAdapter
    /**
     * Read through the application singleton on each access, so TtSayimApp.instance must be set
     * before use.
     */
    private val prefs: PrefsManager get() = TtSayimApp.instance.prefs

    /**
     * Stays 0 when the extra is missing, which the check in onCreate treats as invalid.
     */
    private var sayimRef = 0
    private var sayimNo = ""
    /**
     * Kept nullable so the header can tell a missing name from a given one; the other strings are
     * turned into empty text.
     */
    private var sayimTnm: String? = null
    private var sayimTip = ""
    private var firmaTnm = ""
    private var depoTnm = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCihazSecBinding.inflate(layoutInflater)
        setContentView(binding.root)

        sayimRef = intent.getIntExtra(EXTRA_SAYIM_REF, 0)
        sayimNo = intent.getStringExtra(EXTRA_SAYIM_NO).orEmpty()
        sayimTnm = intent.getStringExtra(EXTRA_SAYIM_TNM)
        sayimTip = intent.getStringExtra(EXTRA_SAYIM_TIP).orEmpty()
        firmaTnm = intent.getStringExtra(EXTRA_FIRMA_TNM).orEmpty()
        depoTnm = intent.getStringExtra(EXTRA_DEPO_TNM).orEmpty()

        // Any non-positive ref closes the screen before the toolbar or list are set up, so later
        // methods can count on a positive sayimRef.
        if (sayimRef <= 0) { finish(); return }

        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { finish() }

        // Example: sayimNo "S1" with sayimTnm "Depo" shows "S1 — Depo"; a blank or null name shows
        // just "S1".
        binding.tvSayimBaslik.text =
            if (sayimTnm.isNullOrBlank()) sayimNo else "$sayimNo — $sayimTnm"
        binding.tvSayimAlt.text = "$firmaTnm  •  $depoTnm"

        // The adapter reports each tap with the tapped CihazItem; each load replaces the whole
        // list through submitList.
        adapter = CihazAdapter { onCihazSecildi(it) }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // Refresh re-runs the same load, and yukle clears the refreshing spinner when the call
        // ends.
        binding.swipeRefresh.setOnRefreshListener { yukle() }

        yukle()
    }

    /**
     * Hides both spinners before looking at the result, so they are cleared on success, HTTP error
     * and exception alike.
     */
    private fun yukle() {
        binding.progressBar.isVisible = true
        binding.tvEmpty.isVisible = false
        lifecycleScope.launch {
            val sonuc = withContext(Dispatchers.IO) {
                runCatching { ApiClient.service.cihazListe() }
            }
            binding.progressBar.isVisible = false
            binding.swipeRefresh.isRefreshing = false

            sonuc.fold(
                onSuccess = { resp ->
                    if (resp.isSuccessful) {
                        val body = resp.body()
                        // A null body gives an empty list, which shows the empty-state text.
                        val cihazlar = body?.cihazlar ?: emptyList()
                        adapter.submitList(cihazlar)
                        binding.tvEmpty.isVisible = cihazlar.isEmpty()
                    } else {
                        // On a non-2xx status the previous list stays on screen and the empty text
                        // stays hidden.
                        Snackbar.make(binding.root, "HTTP ${resp.code()}", Snackbar.LENGTH_LONG).show()
                    }
                },
                onFailure = { e ->
                    Snackbar.make(binding.root,
                        getString(R.string.login_error_network) + " (${e.message ?: ""})",
                        Snackbar.LENGTH_LONG).show()
                }
            )
        }
    }

    private fun onCihazSecildi(c: CihazItem) {
        // Only a device held by someone else asks first; a free device or one in the user's own
        // zimmet goes straight to a normal request.
        if (c.aktifZimmetVarMi && !c.benimZimmetimMi) {
            AlertDialog.Builder(this)
                .setTitle(c.cihazTnm)
                .setMessage(getString(R.string.cihaz_kullanimda_uyari))
                .setPositiveButton(R.string.ok) { _, _ -> zimmetle(c, zorla = true) }
                .setNegativeButton(R.string.cancel, null)
                .show()
            return
        }
        zimmetle(c, zorla = false)
    }

    /**
     * A 409 answer offers a forced retry only when this request was not already forced.
     */
    private fun zimmetle(c: CihazItem, zorla: Boolean) {
        binding.progressBar.isVisible = true
        lifecycleScope.launch {
            val sonuc = withContext(Dispatchers.IO) {
                // The request carries the screen's sayimRef, the chosen device's cihazRef and the
                // zorla flag.
                runCatching { ApiClient.service.cihazZimmetle(ZimmetRequest(sayimRef, c.cihazRef, zorla)) }
            }
            binding.progressBar.isVisible = false
            sonuc.fold(
                onSuccess = { resp ->
                    if (resp.isSuccessful) {
                        // A 2xx with no body shows a message and returns from the fold lambda,
                        // leaving prefs untouched and the screen open.
                        val zimmet = resp.body() ?: run {
                            Snackbar.make(binding.root, "Bos yanit", Snackbar.LENGTH_LONG).show()
                            return@fold
                        }
                        // Each active-session field is taken from the response rather than the
                        // intent extras, so MainActivity reads the values the server returned.
                        prefs.aktifZimmetRef = zimmet.zimmetRef
                        prefs.aktifSayimRef = zimmet.sayimRef
                        prefs.aktifSayimNo = zimmet.sayimNo
                        prefs.aktifSayimTnm = zimmet.sayimTnm
                        prefs.aktifSayimTip = zimmet.sayimTip
                        prefs.aktifFirmaTnm = zimmet.firmaTnm
                        prefs.aktifDepoTnm = zimmet.depoTnm
                        prefs.aktifCihazRef = zimmet.cihazRef
                        prefs.aktifCihazKod = zimmet.cihazKod
                        prefs.aktifCihazTnm = zimmet.cihazTnm

                        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and drops the
                        // screens above it; finish also closes this one.
                        startActivity(Intent(this@CihazSecActivity, MainActivity::class.java)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
                        finish()
                    } else if (resp.code() == 409 && !zorla) {
                        AlertDialog.Builder(this@CihazSecActivity)
                            .setTitle(c.cihazTnm)
                            .setMessage(R.string.cihaz_kullanimda_uyari)
                            .setPositiveButton(R.string.ok) { _, _ -> zimmetle(c, zorla = true) }
                            .setNegativeButton(R.string.cancel, null)
                            .show()
                    } else if (resp.code() == 409) {
                        // A 409 on a forced request only shows this message; prefs are not written
                        // and the screen stays open.
                        Snackbar.make(binding.root, "Cihaz baskasinda — yine de alindi.", Snackbar.LENGTH_LONG).show()
                    } else {
                        // Any other status, like an exception, only produces a snackbar and leaves
                        // state unchanged.
                        Snackbar.make(binding.root, "HTTP ${resp.code()}", Snackbar.LENGTH_LONG).show()
                    }
                },
                onFailure = { e ->
                    Snackbar.make(binding.root, e.message ?: "error", Snackbar.LENGTH_LONG).show()
                }
            )
        }
    }
}
