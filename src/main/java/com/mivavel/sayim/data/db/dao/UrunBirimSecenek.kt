package com.mivavel.sayim.data.db.dao

/**
 * Bir ürünün seçilebilir birim alternatifi.
 *
 * Dönüşüm: 1 birim × [carpan] / [bolen] = ana birim miktarı.
 *
 * @property uBirimRef    Ürün-birim ilişki tablosundaki satır ID'si
 * @property birimRef     Birim ana tablosundaki ID (KASA, ADET, KG gibi)
 * @property carpan       Ana birime dönüşüm çarpanı
 * @property bolen        Ana birime dönüşüm böleni (0 ise 1 sayılır)
 * @property anaBirimMi   Ürünün ana birimi mi?
 * @property birimKod     Birim kodu (ADET, KOLİ, KASA, vb.)
 * @property birimTnm     Birim adı (Adet, Koli, Kasa, vb.)
 */
data class UrunBirimSecenek(
    val uBirimRef: Int,
    val birimRef: Int,
    val carpan: Double,
    val bolen: Double,
    val anaBirimMi: Boolean,
    val birimKod: String,
    val birimTnm: String
) {
    /** Bu birimin 1 ünitesinin ana birim karşılığı. Bolen=0 ise 1 sayılır. */
    val anaBirimOrani: Double get() = carpan / (if (bolen == 0.0) 1.0 else bolen)
}
