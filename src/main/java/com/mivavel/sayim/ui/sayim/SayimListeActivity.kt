/*
 * Loads the count list from the API, shows it through SayimAdapter and opens CihazSecActivity for
 * the tapped entry. onCreate sets up the toolbar, the list and pull-to-refresh, then makes the
 * first yukle call. Each yukle call fetches on the IO dispatcher, hides both loading indicators,
 * and then either submits the list or shows a Snackbar with the HTTP code or the network error.
 * The chosen item's fields are passed as Intent extras under CihazSecActivity's keys.
 */
package com.mivavel.sayim.ui.sayim

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.mivavel.sayim.R
import com.mivavel.sayim.data.api.ApiClient
import com.mivavel.sayim.data.api.dto.SayimItem
import com.mivavel.sayim.databinding.ActivitySayimListeBinding
import com.mivavel.sayim.ui.cihaz.CihazSecActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SayimListeActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySayimListeBinding
    private lateinit var adapter: SayimAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySayimListeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { finish() }

        adapter = SayimAdapter(::onSayimSecildi)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        binding.swipeRefresh.setOnRefreshListener { yukle() }
        yukle()
    }

    private fun yukle() {
        binding.progressBar.visibility = View.VISIBLE
        binding.tvEmpty.visibility     = View.GONE

        lifecycleScope.launch {
            // runCatching turns any exception from the call into a Result, so the coroutine
            // resumes on the main thread and the indicators are still cleared.
            val sonuc = withContext(Dispatchers.IO) {
                runCatching { ApiClient.service.sayimListe() }
            }

            // Both indicators are cleared before branching, so they stop on success, on an HTTP
            // error and on a thrown exception.
            binding.progressBar.visibility    = View.GONE
            binding.swipeRefresh.isRefreshing = false

            sonuc.fold(
                onSuccess = { r ->
                    if (r.isSuccessful) {
                        // A missing body or a missing list counts as an empty list, which shows
                        // tvEmpty.
                        val liste = r.body()?.sayimlar ?: emptyList()
                        adapter.submitList(liste)
                        binding.tvEmpty.visibility = if (liste.isEmpty()) View.VISIBLE else View.GONE
                    } else {
                        // On a non-success status the current list is left unchanged and only the
                        // code is shown.
                        Snackbar.make(binding.root, "HTTP ${r.code()}", Snackbar.LENGTH_LONG).show()
                    }
                },
                onFailure = { e ->
                    Snackbar.make(binding.root, getString(R.string.login_error_network) + " (${e.message ?: ""})", Snackbar.LENGTH_LONG).show()
                }
            )
        }
    }

    fun onSayimSecildi(s: SayimItem) {
        // Cihaz seçimine git
        val i = Intent(this, CihazSecActivity::class.java).apply {
            // sayimTnm may be null.
            putExtra(CihazSecActivity.EXTRA_SAYIM_REF, s.sayimRef)
            putExtra(CihazSecActivity.EXTRA_SAYIM_NO,  s.sayimNo)
            putExtra(CihazSecActivity.EXTRA_SAYIM_TNM, s.sayimTnm)
            putExtra(CihazSecActivity.EXTRA_SAYIM_TIP, s.tip)
            putExtra(CihazSecActivity.EXTRA_FIRMA_TNM, s.firmaTnm)
            putExtra(CihazSecActivity.EXTRA_DEPO_TNM,  s.depoTnm)
        }
        startActivity(i)
    }
}
