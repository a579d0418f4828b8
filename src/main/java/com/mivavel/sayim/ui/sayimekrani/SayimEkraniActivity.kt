/*
 * Runs one counting session on screen, and onCreate leaves at once unless an active count
 * reference is set. Codes from a hand scanner (key events gathered in tarayiciTampon until Enter)
 * or from the manual dialog go through kodIsle. While no location is held, a code is resolved as a
 * location; after that, each code is resolved as a product barcode. urunGoster fills the product
 * card and the unit toggle buttons, and kaydet builds a row from the location, the product, the
 * checked unit and the quantity, then passes it to kaydetEkle and asks SyncWorker to run.
 * lokasyon, urun, okutulanBarkod and birimButonlari are shared state, and urunTemizle resets the
 * product part after each save and each location change.
 */
package com.mivavel.sayim.ui.sayimekrani

import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.mivavel.sayim.R
import com.mivavel.sayim.TtSayimApp
import com.mivavel.sayim.data.connection.ConnectionMonitor
import com.mivavel.sayim.data.db.dao.UrunBarkodSorguSonuc
import com.mivavel.sayim.data.db.dao.UrunBirimSecenek
import com.mivavel.sayim.data.db.entity.LokasyonEntity
import com.mivavel.sayim.data.db.entity.SayimSatirEntity
import com.mivavel.sayim.databinding.ActivitySayimEkraniBinding
import com.mivavel.sayim.sync.SyncWorker
import com.mivavel.sayim.ui.common.OfflineDialogs
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Sayım ekranı: önce lokasyon kodu, sonra ürün barkodu okutulur (el terminali ya da manuel giriş),
 * birim ve miktar seçilip satır yerel `sayim_satir` tablosuna yazılır; SyncWorker gönderir.
 */
class SayimEkraniActivity : AppCompatActivity() {

    /**
     * Assigned only after the active-count check in onCreate, so nothing that touches binding may
     * run when onCreate finishes early.
     */
    lateinit var binding: ActivitySayimEkraniBinding
    /**
     * These getters read TtSayimApp.instance again on every access instead of keeping a reference.
     */
    val prefs get() = TtSayimApp.instance.prefs
    val satirDao get() = TtSayimApp.instance.db.sayimSatirDao()
    private val masterDao get() = TtSayimApp.instance.db.masterDao()
    /**
     * Attached to rvSonSatirlar in onCreate.
     */
    val sonSatirAdapter = SonSatirAdapter()

    /**
     * While null, the next code is looked up as a location. Only lokasyonSec sets it.
     */
    private var lokasyon: LokasyonEntity? = null
    /**
     * urun and okutulanBarkod are set together by urunGoster and cleared together by urunTemizle.
     * kaydet will not save while urun is null.
     */
    private var urun: UrunBarkodSorguSonuc? = null
    private var okutulanBarkod: String? = null
    /**
     * Maps the generated view id of each unit toggle button to its unit option. kaydet reads the
     * checked button through this map, so it is cleared whenever the buttons are removed.
     */
    private val birimButonlari = mutableMapOf<Int, UrunBirimSecenek>()
    /**
     * Collects the rows of the current location. It is cancelled before a new location starts
     * collecting, so only one location feeds the list.
     */
    private var lokasyonSatirJob: Job? = null
    // El terminali kodu klavye gibi yazar ve Enter gönderir.
    private val tarayiciTampon = StringBuilder()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A reference of 0 means no active count. Finishing before inflate leaves binding
        // uninitialized, which is why the return follows directly.
        if (prefs.aktifSayimRef == 0) { finish(); return }
        binding = ActivitySayimEkraniBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { finish() }

        val tnm = prefs.aktifSayimTnm
        // A blank description shows only the count number; otherwise the text is "number —
        // description".
        binding.tvSayimNo.text = if (tnm.isNullOrBlank()) prefs.aktifSayimNo else "${prefs.aktifSayimNo} — $tnm"
        binding.tvOperator.text = "${prefs.kullaniciTnm ?: "?"}  •  ${prefs.aktifCihazKod ?: "?"}"
        binding.rvSonSatirlar.layoutManager = LinearLayoutManager(this)
        binding.rvSonSatirlar.adapter = sonSatirAdapter
        // Starts in the waiting-for-location state with an empty product card.
        lokasyonGoster()
        urunTemizle()

        binding.btnManuel.setOnClickListener { manuelGiris() }
        binding.btnOkutKaydet.setOnClickListener { kaydet() }
        binding.btnSonSatiriGeriAl.setOnClickListener { geriAl() }
        binding.btnLokasyonDegistir.setOnClickListener { lokasyonDegistir() }

        // Runs in lifecycleScope without repeatOnLifecycle, so it keeps collecting while the
        // screen is stopped, until it is destroyed.
        lifecycleScope.launch {
            satirDao.bekleyenSayisiFlow(prefs.aktifSayimRef).collect { bekleyenSayisiGoster(it) }
        }
        // Both connection collectors start again at each STARTED and are cancelled at STOPPED.
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { connStateIzle() } }
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { connEventIzle() } }
    }

    /**
     * Both offline states show the banner, and any other state hides it.
     */
    fun connStateUygula(state: ConnectionMonitor.State) {
        binding.offlineBanner.isVisible =
            state == ConnectionMonitor.State.OFFLINE_OTOMATIK || state == ConnectionMonitor.State.OFFLINE_MANUEL
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.sayim_ekrani_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.action_connection) return super.onOptionsItemSelected(item)
        // ONLINE offers going manually offline, OFFLINE_MANUEL offers going back online, and any
        // other state (such as OFFLINE_OTOMATIK) asks for an immediate check.
        when (ConnectionMonitor.state.value) {
            ConnectionMonitor.State.ONLINE -> OfflineDialogs.manuelOfflineGoster(this)
            ConnectionMonitor.State.OFFLINE_MANUEL -> OfflineDialogs.manuelOnlineGoster(this)
            else -> ConnectionMonitor.simdiKontrolEt()
        }
        return true
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Keys typed into a text field stay there; everything else is scanner input.
        if (event.action != KeyEvent.ACTION_DOWN || currentFocus is EditText) return super.dispatchKeyEvent(event)
        // An Enter with an empty buffer falls through to super, so a bare Enter keeps its normal
        // behaviour.
        if (event.keyCode == KeyEvent.KEYCODE_ENTER && tarayiciTampon.isNotEmpty()) {
            // The buffer is turned into a String before clearing, so clearing it does not change
            // the code being processed.
            kodIsle(tarayiciTampon.toString())
            tarayiciTampon.clear()
            return true
        }
        // unicodeChar is 0 for keys without a character, such as arrows or shift. Control
        // characters are skipped too. Printable keys are consumed here and never reach the views.
        val c = event.unicodeChar
        if (c != 0 && !Character.isISOControl(c)) {
            tarayiciTampon.append(c.toChar())
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    /** Okutulan ya da elle girilen kod: lokasyon yoksa lokasyon kodu, varsa ürün barkodu. */
    fun kodIsle(girilen: String) {
        // Trimming makes whitespace-only input a no-op. For example, "  A-01 " is looked up as
        // "A-01".
        val kod = girilen.trim()
        if (kod.isEmpty()) return
        lifecycleScope.launch {
            // The check runs inside the coroutine. A location that is not found only shows a
            // message, and the screen keeps waiting for a location code. Once a location is set,
            // codes are only treated as products; lokasyonDegistir is the way to change the
            // location.
            if (lokasyon == null) {
                val lok = masterDao.lokasyonBul(kod)
                if (lok == null) mesaj(getString(R.string.lokasyon_bulunamadi)) else lokasyonSec(lok)
                return@launch
            }
            val bulunan = masterDao.barkodBul(kod)
            // An unknown barcode shows a message and leaves the current product card as it is.
            if (bulunan == null) mesaj(getString(R.string.urun_bulunamadi))
            else urunGoster(bulunan, kod, masterDao.urunBirimleri(bulunan.urunRef))
        }
    }

    /**
     * The product is cleared before the new location's rows are collected, so a product scanned
     * under the old location cannot be saved under the new one.
     */
    private fun lokasyonSec(lok: LokasyonEntity) {
        lokasyon = lok
        lokasyonGoster()
        urunTemizle()
        lokasyonSatirJob?.cancel()
        lokasyonSatirJob = lifecycleScope.launch {
            satirDao.lokasyonSatirlari(prefs.aktifSayimRef, lok.lokasyonRef).collect { lokasyonSatirlariniBagla(it) }
        }
    }

    private fun lokasyonGoster() {
        val lok = lokasyon
        // Joins the non-null code and description with " — ". For example, code "A-01" with a null
        // description gives "A-01".
        binding.tvLokasyon.text = if (lok == null) getString(R.string.lokasyon_bekleniyor)
            else getString(R.string.lokasyon_etiketi, listOfNotNull(lok.lokasyonKod, lok.lokasyonTnm).joinToString(" — "))
        binding.lokasyonRenkBox.setBackgroundColor(ContextCompat.getColor(this,
            if (lok == null) R.color.tertiary_fixed_dim else R.color.secondary_container))
    }

    private fun urunGoster(u: UrunBarkodSorguSonuc, barkod: String, birimler: List<UrunBirimSecenek>) {
        urun = u
        okutulanBarkod = barkod
        binding.tvUrunKod.text = u.urunKod
        binding.tvUrunTnm.text = u.urunTnm
        binding.tvOkutulanBirim.text = "${u.birimKod} — ${u.birimTnm}"
        binding.tvBirimFiyat.text = getString(R.string.fiyat_format, u.birimFiyat, u.dovizKod)
        // anaFoto is Base64. A decode error and bytes that BitmapFactory cannot decode both give
        // null, which hides the image view.
        val foto = u.anaFoto?.let { runCatching { Base64.decode(it, Base64.DEFAULT) }.getOrNull() }
            ?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        binding.ivUrunFoto.setImageBitmap(foto)
        binding.ivUrunFoto.isVisible = foto != null

        // The old buttons and their map entries are removed together, so the map never points at
        // views that no longer exist.
        binding.birimToggleGroup.removeAllViews()
        birimButonlari.clear()
        birimler.forEach { b ->
            val buton = MaterialButton(this, null, com.google.android.material.R.attr.materialButtonOutlinedStyle)
            buton.id = View.generateViewId()
            buton.text = b.birimKod
            binding.birimToggleGroup.addView(buton)
            birimButonlari[buton.id] = b
            // Pre-checks the unit of the scanned barcode. If no option matches, nothing is checked
            // and kaydet later returns without saving.
            if (b.uBirimRef == u.uBirimRef) binding.birimToggleGroup.check(buton.id)
        }
        binding.tilMiktar.error = null
        // Each new product starts with a quantity of 1.
        binding.etMiktar.setText("1")
    }

    private fun urunTemizle() {
        urun = null
        okutulanBarkod = null
        binding.tvUrunKod.text = ""
        binding.tvUrunTnm.text = getString(R.string.urun_bekleniyor)
        binding.tvOkutulanBirim.text = ""
        binding.tvBirimFiyat.text = ""
        binding.ivUrunFoto.isVisible = false
        binding.birimToggleGroup.removeAllViews()
        birimButonlari.clear()
        binding.etMiktar.setText("")
    }

    private fun kaydet() {
        // mesaj returns Unit, which lets it serve as the early return value.
        val lok = lokasyon ?: return mesaj(getString(R.string.lokasyon_bekleniyor))
        val u = urun ?: return mesaj(getString(R.string.urun_bekleniyor))
        // A comma is accepted as the decimal separator, so "2,5" becomes 2.5. Unparsable, zero and
        // negative quantities set the field error and stop.
        val miktar = binding.etMiktar.text?.toString()?.replace(',', '.')?.toDoubleOrNull()
        if (miktar == null || miktar <= 0.0) {
            binding.tilMiktar.error = getString(R.string.miktar_hata)
            return
        }
        binding.tilMiktar.error = null
        // With no checked button, checkedButtonId is not a key of the map, and the method returns
        // without a message.
        val birim = birimButonlari[binding.birimToggleGroup.checkedButtonId] ?: return
        // Each row gets a new random GUID. anaBirimMiktar is miktar × anaBirimOrani; for example,
        // 3 of a unit with a ratio of 12 gives 36.
        val aday = SayimSatirEntity(
            satirGuid = UUID.randomUUID().toString(),
            sayimRef = prefs.aktifSayimRef,
            lokasyonRef = lok.lokasyonRef,
            lokasyonKod = lok.lokasyonKod,
            urunRef = u.urunRef,
            urunKod = u.urunKod,
            urunTnm = u.urunTnm,
            uBirimRef = birim.uBirimRef,
            birimRef = birim.birimRef,
            birimKod = birim.birimKod,
            barkod = okutulanBarkod,
            miktar = miktar,
            anaBirimMiktar = miktar * birim.anaBirimOrani,
            kullaniciRef = prefs.kullaniciRef,
            cihazRef = prefs.aktifCihazRef,
            sayimTrhMs = System.currentTimeMillis(),
        )
        // The row is stored first, then the message (with okutmaNoSayisi) is shown, then sync is
        // queued, and last the product is cleared. The location stays for the next scan.
        lifecycleScope.launch {
            kaydetEkle(aday)
            mesaj(getString(R.string.satir_kaydedildi, okutmaNoSayisi(aday)))
            SyncWorker.enqueueNow(this@SayimEkraniActivity)
            urunTemizle()
        }
    }

    private fun geriAl() {
        // Undo needs a location. If sonSatirAl finds no row for it, nothing happens.
        val lok = lokasyon ?: return
        lifecycleScope.launch {
            val son = sonSatirAl(lok) ?: return@launch
            satirSilindiBildir(son)
        }
    }

    private fun lokasyonDegistir() {
        // With no location yet, this opens the manual entry dialog instead.
        val lok = lokasyon ?: return manuelGiris()
        lifecycleScope.launch {
            // Offers only the locations of the current location's depot (depoRef). The tapped
            // index maps back into the same list.
            val liste = masterDao.depoLokasyonlari(lok.depoRef)
            AlertDialog.Builder(this@SayimEkraniActivity)
                .setTitle(R.string.btn_lokasyon_degistir)
                .setItems(liste.map { it.lokasyonKod }.toTypedArray()) { _, i -> lokasyonSec(liste[i]) }
                .setNegativeButton(R.string.cancel, null)
                .show()
        }
    }

    private fun manuelGiris() {
        // Text typed here goes through kodIsle, so it follows the same location-then-product rule
        // as scanner input.
        val giris = EditText(this).apply { setHint(R.string.manuel_barkod_hint); isSingleLine = true }
        AlertDialog.Builder(this)
            .setTitle(R.string.manuel_barkod_baslik)
            .setView(giris)
            .setPositiveButton(R.string.ok) { _, _ -> kodIsle(giris.text.toString()) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private fun mesaj(metin: String) = Snackbar.make(binding.root, metin, Snackbar.LENGTH_SHORT).show()
}
