package com.mivavel.sayim.data.db.dao

/**
 * Barkod → Urun sorgusunun tek satırlık JOIN sonucu.
 */
data class UrunBarkodSorguSonuc(
    val urunRef: Int,
    val urunKod: String,
    val urunTnm: String,
    val anaBirimFiyat: Double,
    val dovizKod: String,
    val anaFoto: String?,
    val uBirimRef: Int,
    val birimRef: Int,
    val carpan: Double,
    val bolen: Double,
    val anaBirimMi: Boolean,
    val birimKod: String,
    val birimTnm: String,
    val anaBirimKod: String,
) {
    // Bolen 0 ise yalnız çarpan uygulanır.
    val birimFiyat: Double
        get() = if (bolen == 0.0) anaBirimFiyat * carpan else (anaBirimFiyat * carpan) / bolen
}
