/*
 * Gives Room access to the locally captured count rows: writing them, watching them per location,
 * and feeding the sync queue. The batch queries return rows whose SyncDurum is 'bekliyor' or
 * 'hata'. markGonderildi and markHata find rows by SatirGuid to set the outcome, while deletion
 * finds them by LocalRef.
 */
package com.mivavel.sayim.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.mivavel.sayim.data.db.entity.SayimSatirEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface SayimSatirDao {

    /**
     * Returns the new rowid, which is LocalRef. With the default ABORT strategy, a duplicate
     * SatirGuid breaks the unique index and the insert throws.
     */
    @Insert
    suspend fun ekle(satir: SayimSatirEntity): Long

    @Update
    suspend fun guncelle(satir: SayimSatirEntity)

    @Query("DELETE FROM sayim_satir WHERE LocalRef = :localRef")
    suspend fun sil(localRef: Long)

    @Query(
        """
        SELECT * FROM sayim_satir
        WHERE SayimRef = :sayimRef AND LokasyonRef = :lokasyonRef
        ORDER BY SayimTrh DESC, LocalRef DESC
        """
    )
    /**
     * The Flow re-runs the query whenever sayim_satir changes. Rows come newest first, and
     * LocalRef breaks ties between equal timestamps.
     */
    fun lokasyonSatirlari(sayimRef: Int, lokasyonRef: Int): Flow<List<SayimSatirEntity>>

    /** Bu lokasyonda son yazılan satır. */
    @Query(
        """
        SELECT * FROM sayim_satir
        WHERE SayimRef = :sayimRef AND LokasyonRef = :lokasyonRef
        ORDER BY SayimTrh DESC, LocalRef DESC LIMIT 1
        """
    )
    /**
     * Uses the same ordering as lokasyonSatirlari, so this is that list's first element, or null
     * when the location has no rows.
     */
    suspend fun sonSatir(sayimRef: Int, lokasyonRef: Int): SayimSatirEntity?

    /** Aynı lokasyonda bu ürünün okutma sayısı. */
    @Query(
        """
        SELECT COUNT(*) FROM sayim_satir
        WHERE SayimRef = :sayimRef AND LokasyonRef = :lokasyonRef AND UrunRef = :urunRef
        """
    )
    suspend fun urunOkutmaSayisi(sayimRef: Int, lokasyonRef: Int, urunRef: Int): Int

    // === Sync desteği ===

    @Query(
        """
        SELECT * FROM sayim_satir
        WHERE SyncDurum IN ('bekliyor','hata')
        ORDER BY SayimTrh ASC
        LIMIT :limit
        """
    )
    suspend fun bekleyenleriAl(limit: Int = 500): List<SayimSatirEntity>

    @Query(
        """
        SELECT * FROM sayim_satir
        WHERE SyncDurum IN ('bekliyor','hata')
        ORDER BY SayimTrh ASC
        LIMIT :limit
        """
    )
    /**
     * Runs the same query as bekleyenleriAl with a smaller default batch, so rows marked 'hata'
     * are returned again, oldest first.
     */
    suspend fun syncBatchAl(limit: Int = 200): List<SayimSatirEntity>

    /**
     * Counts every status except 'gonderildi', unlike bekleyenSayisiFlow, which counts only
     * 'bekliyor' and 'hata'.
     */
    @Query("SELECT COUNT(*) FROM sayim_satir WHERE SyncDurum != 'gonderildi'")
    suspend fun toplamSyncBekleyen(): Int

    @Query(
        """
        UPDATE sayim_satir
        SET SyncDurum = 'gonderildi', SyncHata = NULL
        WHERE SatirGuid = :guid
        """
    )
    /**
     * Returns the number of rows changed, where 0 means no local row has this GUID.
     */
    suspend fun markGonderildi(guid: String): Int

    @Query(
        """
        UPDATE sayim_satir
        SET SyncDurum = 'hata', SyncHata = :hata
        WHERE SatirGuid = :guid
        """
    )
    suspend fun markHata(guid: String, hata: String): Int

    // === Sayım başına bekleyen satır sayısı ===

    @Query(
        """
        SELECT COUNT(*) FROM sayim_satir
        WHERE SayimRef = :sayimRef AND SyncDurum IN ('bekliyor','hata')
        """
    )
    fun bekleyenSayisiFlow(sayimRef: Int): Flow<Int>
}
