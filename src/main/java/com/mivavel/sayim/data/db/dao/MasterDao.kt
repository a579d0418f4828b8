/*
 * Gives Room access to the master-data tables and to the offline lookups used while counting. Each
 * table has a delete-all query and a bulk REPLACE insert. Every table except urun_birim also has a
 * row count, so a reload can clear a table, insert the fresh list and then check how many rows
 * arrived. The lookups read those same tables: a barcode resolves to its product in the product's
 * main unit, a warehouse lists its locations, and a product lists its unit options.
 */
package com.mivavel.sayim.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.mivavel.sayim.data.db.entity.BarkodEntity
import com.mivavel.sayim.data.db.entity.BirimEntity
import com.mivavel.sayim.data.db.entity.DepoEntity
import com.mivavel.sayim.data.db.entity.LokasyonEntity
import com.mivavel.sayim.data.db.entity.UrunAgaciEntity
import com.mivavel.sayim.data.db.entity.UrunBirimEntity
import com.mivavel.sayim.data.db.entity.UrunEntity

/**
 * Ana veri DAO'su — temizle + toplu ekle ve offline arama.
 */
@Dao
interface MasterDao {

    // Urun
    @Query("DELETE FROM urun") suspend fun temizleUrun()
    /**
     * REPLACE deletes any existing row with the same primary key and inserts the new one, so
     * re-sending a row overwrites it. An empty list inserts nothing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun upsertUrun(list: List<UrunEntity>)
    @Query("SELECT COUNT(*) FROM urun") suspend fun urunSayisi(): Int

    // Barkod
    @Query("DELETE FROM barkod") suspend fun temizleBarkod()
    @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun upsertBarkod(list: List<BarkodEntity>)
    @Query("SELECT COUNT(*) FROM barkod") suspend fun barkodSayisi(): Int

    // UrunBirim
    @Query("DELETE FROM urun_birim") suspend fun temizleUrunBirim()
    @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun upsertUrunBirim(list: List<UrunBirimEntity>)

    // Birim
    @Query("DELETE FROM birim") suspend fun temizleBirim()
    @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun upsertBirim(list: List<BirimEntity>)
    @Query("SELECT COUNT(*) FROM birim") suspend fun birimSayisi(): Int

    // Lokasyon
    @Query("DELETE FROM lokasyon") suspend fun temizleLokasyon()
    @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun upsertLokasyon(list: List<LokasyonEntity>)
    @Query("SELECT COUNT(*) FROM lokasyon") suspend fun lokasyonSayisi(): Int

    // Depo
    @Query("DELETE FROM depo") suspend fun temizleDepo()
    @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun upsertDepo(list: List<DepoEntity>)
    @Query("SELECT COUNT(*) FROM depo") suspend fun depoSayisi(): Int

    // UrunAgaci
    @Query("DELETE FROM urun_agaci") suspend fun temizleUrunAgaci()
    @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun upsertUrunAgaci(list: List<UrunAgaciEntity>)
    @Query("SELECT COUNT(*) FROM urun_agaci") suspend fun agacSayisi(): Int

    // === Offline arama ===

    /** Barkod ile ürün ve birim bilgisi — barkod tablosu + urun JOIN. Bulunamazsa null. */
    @Query(
        """
        SELECT u.Ref AS urunRef, u.Kod AS urunKod, u.Tnm AS urunTnm,
               u.AnaBirimFiyat AS anaBirimFiyat, u.DovizKod AS dovizKod, u.AnaFoto AS anaFoto,
               ub.Ref AS uBirimRef, ub.BirimRef AS birimRef, ub.Carpan AS carpan, ub.Bolen AS bolen,
               ub.AnaBirimMi AS anaBirimMi,
               b.Kod AS birimKod, b.Tnm AS birimTnm,
               COALESCE((SELECT b2.Kod FROM urun_birim ub2 JOIN birim b2 ON b2.Ref = ub2.BirimRef WHERE ub2.UrunRef=u.Ref AND ub2.AnaBirimMi=1 LIMIT 1), '') AS anaBirimKod
        FROM barkod bk
        JOIN urun u ON u.Ref = bk.UrunRef
        JOIN urun_birim ub ON ub.Ref = u.AnaBirimRef AND ub.UrunRef = u.Ref
        LEFT JOIN birim b ON b.Ref = ub.BirimRef
        WHERE bk.Kod = :barkod COLLATE NOCASE
        LIMIT 1
        """,
    )
    /**
     * The barcode only picks the product. The unit columns come from the urun_birim row whose Ref
     * equals the product's AnaBirimRef and which belongs to the same product, and because this is
     * an inner join, a product without such a row yields null. anaBirimKod is the code of any unit
     * flagged AnaBirimMi=1, or an empty string when there is none. Matching ignores ASCII case, so
     * "abc1" finds "ABC1", and if several barcode rows match, LIMIT 1 keeps only one.
     */
    suspend fun barkodBul(barkod: String): UrunBarkodSorguSonuc?

    /** Bir depoya ait lokasyonlar — koda göre sıralı. */
    @Query("SELECT * FROM lokasyon WHERE DepoRef = :depoRef ORDER BY Kod ASC")
    suspend fun depoLokasyonlari(depoRef: Int): List<LokasyonEntity>

    /** Koda göre lokasyon arama. */
    @Query("SELECT * FROM lokasyon WHERE Kod = :kod COLLATE NOCASE LIMIT 1")
    suspend fun lokasyonBul(kod: String): LokasyonEntity?

    /** Bir ürünün tüm birimleri. */
    @Query(
        """
        SELECT ub.Ref AS mRef, ub.BirimRef AS birimRef, ub.Carpan AS carpan, ub.Bolen AS bolen,
               ub.AnaBirimMi AS anaBirimMi, b.Kod AS birimKod, b.Tnm AS birimTnm
        FROM urun_birim ub JOIN birim b ON b.Ref = ub.BirimRef
        WHERE ub.UrunRef = :urunRef
        ORDER BY ub.AnaBirimMi DESC, b.Kod ASC
        """,
    )
    /**
     * Units flagged AnaBirimMi sort first, since 1 comes before 0 in descending order, and the
     * rest follow by code. The inner join drops unit rows whose BirimRef has no birim row, and the
     * row's Ref is returned as mRef.
     */
    suspend fun urunBirimleri(urunRef: Int): List<UrunBirimSecenek>
}
