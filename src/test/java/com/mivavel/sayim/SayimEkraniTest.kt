/*
 * Robolectric tests of the counting screen. Before each test, a login and an active count are put
 * into prefs and master data is seeded. That data is two units (ADET and KOLI), two locations, one
 * product U1 at 2.5 TRY, and one product unit and barcode per unit. Then the activity is built.
 * Scans go through StartApp.scan as scanner key events plus Enter, and each is followed by a wait
 * for a visible result. Saved rows are read back through the sayimSatirDao.
 */
package com.mivavel.sayim

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.textfield.TextInputLayout
import com.mivavel.sayim.data.db.entity.BarkodEntity
import com.mivavel.sayim.data.db.entity.BirimEntity
import com.mivavel.sayim.data.db.entity.LokasyonEntity
import com.mivavel.sayim.data.db.entity.UrunBirimEntity
import com.mivavel.sayim.data.db.entity.UrunEntity
import com.mivavel.sayim.ui.sayimekrani.SayimEkraniActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SayimEkraniTest {
    private lateinit var a: SayimEkraniActivity
    /**
     * A getter, so each use asks the current app's database for the DAO.
     */
    private val dao get() = app.db.sayimSatirDao()

    @Before
    fun masterDataAndActiveCount() = runBlocking {
        loggedIn()
        app.prefs.run { aktifZimmetRef = 4; aktifSayimRef = 1; aktifSayimNo = "SYM-1"; aktifCihazRef = 2; aktifCihazKod = "EL-02" }
        app.db.masterDao().run {
            upsertBirim(listOf(BirimEntity(1, "ADET", "Adet", true, true, false), BirimEntity(2, "KOLI", "Koli", false, true, false)))
            upsertLokasyon(listOf(LokasyonEntity(1, 1, "A-01", "Raf 1", null, null, null, null, true, false),
                LokasyonEntity(2, 1, "A-02", null, null, null, null, null, true, false)))
            upsertUrun(listOf(UrunEntity(1, 1, "U1", "Su", null, 1, 2.5, "TRY", true, false)))
            // The second product unit links U1 to unit 2 (KOLI) with 12.0, which the tests use as
            // the KOLI multiplier.
            upsertUrunBirim(listOf(UrunBirimEntity(1, 1, 1, 1.0, 1.0, true, false), UrunBirimEntity(2, 1, 2, 12.0, 1.0, false, false)))
            // Barcode 8690012 belongs to product unit 2, so scanning it selects KOLI rather than
            // ADET.
            upsertBarkod(listOf(BarkodEntity(1, 1, "8690001", true, false), BarkodEntity(2, 2, "8690012", false, false)))
        }
        a = Robolectric.buildActivity(SayimEkraniActivity::class.java).setup().get()
    }

    private fun text(id: Int) = a.findViewById<TextView>(id).text.toString()

    /**
     * Fails the test if the condition is not met within await's default 5000 ms.
     */
    private fun scan(code: String, until: () -> Boolean) {
        StartApp.scan(a, code)
        assertTrue(await(done = until))
    }

    @Test
    fun locationThenBarcodeThenSaveGivesOnePendingRowInTheScannedUnit() {
        assertEquals(a.getString(R.string.lokasyon_bekleniyor), text(R.id.tvLokasyon))
        // A found location is shown as "kod — tanim", here "A-01 — Raf 1".
        scan("A-01") { text(R.id.tvLokasyon) == a.getString(R.string.lokasyon_etiketi, "A-01 — Raf 1") }
        scan("8690012") { text(R.id.tvUrunKod) == "U1" }
        // Unit price for the scanned KOLI unit: 2.5 × 12 = 30.0 TRY.
        assertEquals(a.getString(R.string.fiyat_format, 30.0, "TRY"), text(R.id.tvBirimFiyat))
        val grup = a.findViewById<MaterialButtonToggleGroup>(R.id.birimToggleGroup)
        assertEquals("KOLI", a.findViewById<MaterialButton>(grup.checkedButtonId).text.toString())
        // Quantity starts at 1 after a product scan.
        assertEquals("1", text(R.id.etMiktar))

        a.findViewById<EditText>(R.id.etMiktar).setText("3")
        a.findViewById<View>(R.id.btnOkutKaydet).performClick()
        assertTrue(await { snackbar(a) == a.getString(R.string.satir_kaydedildi, 1) })
        val satir = runBlocking { dao.sonSatir(1, 1) }!!
        // Worked row: 3 KOLI becomes anaBirimMiktar 3 × 12 = 36. kullaniciRef 7 comes from
        // loggedIn(), cihazRef 2 from prefs, and the row starts as BEKLIYOR.
        assertEquals(listOf(2, 2, "KOLI", "8690012", 3.0, 36.0, 7, 2, "BEKLIYOR"),
            listOf(satir.uBirimRef, satir.birimRef, satir.birimKod, satir.barkod, satir.miktar, satir.anaBirimMiktar,
                satir.kullaniciRef, satir.cihazRef, satir.syncDurum))
        assertTrue(await { text(R.id.tvBekleyen) == a.getString(R.string.bekleyen_satir_format, 1) })
        assertTrue(await { a.findViewById<RecyclerView>(R.id.rvSonSatirlar).adapter!!.itemCount == 1 })
        // After a save the product area goes back to waiting for a product.
        assertEquals(a.getString(R.string.urun_bekleniyor), text(R.id.tvUrunTnm))
    }

    @Test
    fun unknownCodesAndAZeroQuantityAreRefused() {
        // With no location chosen yet, an unknown code must be refused as a location.
        scan("YOK-99") { snackbar(a) == a.getString(R.string.lokasyon_bulunamadi) }
        scan("A-01") { text(R.id.tvLokasyon).contains("A-01") }
        // With a location set, an unknown code must be refused as a product.
        scan("0000") { snackbar(a) == a.getString(R.string.urun_bulunamadi) }
        scan("8690001") { text(R.id.tvUrunKod) == "U1" }
        a.findViewById<EditText>(R.id.etMiktar).setText("0")
        a.findViewById<View>(R.id.btnOkutKaydet).performClick()
        // Zero is refused at once with a field error on the quantity input.
        assertEquals(a.getString(R.string.miktar_hata), a.findViewById<TextInputLayout>(R.id.tilMiktar).error)
        // Waits 300 ms with a condition that is never true, so any background save would have
        // finished before the checks below.
        await(300) { false }
        assertNull(runBlocking { dao.sonSatir(1, 1) })
        // Nothing pending for the count either.
        assertEquals(0, runBlocking { dao.bekleyenSayisiFlow(1).first() })
    }

    @Test
    fun undoRemovesTheLocationsLastRow() {
        scan("A-01") { text(R.id.tvLokasyon).contains("A-01") }
        // Saves the same product twice, 2 then 5, waiting after each save until the product code
        // clears.
        for (miktar in listOf("2", "5")) {
            scan("8690001") { text(R.id.tvUrunKod) == "U1" }
            a.findViewById<EditText>(R.id.etMiktar).setText(miktar)
            a.findViewById<View>(R.id.btnOkutKaydet).performClick()
            assertTrue(await { text(R.id.tvUrunKod).isEmpty() })
        }
        assertEquals(2, runBlocking { dao.urunOkutmaSayisi(1, 1, 1) })
        a.findViewById<View>(R.id.btnSonSatiriGeriAl).performClick()
        assertTrue(await { snackbar(a) == a.getString(R.string.satir_silindi) })
        // Undo removes the later row (5), so the last row is the one with 2 and the scan count
        // drops from 2 to 1.
        assertEquals(2.0, runBlocking { dao.sonSatir(1, 1) }!!.miktar, 0.0)
        assertEquals(1, runBlocking { dao.urunOkutmaSayisi(1, 1, 1) })
    }
}
