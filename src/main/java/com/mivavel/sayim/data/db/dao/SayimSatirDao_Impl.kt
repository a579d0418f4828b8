/*
 * Stores and reads rows of the SQLite table `sayim_satir` for SayimSatirDao, converting each row
 * to and from SayimSatirEntity through the single RoomDatabase passed to the constructor. Writes
 * (ekle, guncelle, sil, markGonderildi, markHata) run through performSuspending as non-read-only
 * work inside a transaction, and one-shot reads run read-only without a transaction.
 * lokasyonSatirlari and bekleyenSayisiFlow instead return Flows from createFlow, which Room
 * re-runs whenever `sayim_satir` is invalidated by a write, so every write path here also
 * refreshes those Flows. Each query prepares its own statement, binds arguments by 1-based
 * position, finds result columns by name, and closes the statement in a finally block. The sync
 * queries select on SyncDurum values 'BEKLIYOR', 'HATA' and 'GONDERILDI', and markGonderildi and
 * markHata move rows into the last two.
 */
package com.mivavel.sayim.data.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.mivavel.sayim.data.db.entity.SayimSatirEntity

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

/**
 * Implements SayimSatirDao on top of one RoomDatabase. The only state held between calls is the
 * database and the two entity adapters, each built once and reused for every ekle or guncelle
 * call. Every other method builds its SQL string and statement fresh on each call, so there is no
 * per-query cache to keep in step when a query changes.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
class SayimSatirDao_Impl(
  private val __db: RoomDatabase,
) : SayimSatirDao {
  /**
   * Insert adapter shared by every ekle call. The first placeholder is wrapped in nullif(?, 0), so
   * an entity whose localRef is 0 binds NULL into LocalRef and SQLite assigns the next rowid. For
   * example, inserting with localRef 0 into a table whose largest LocalRef is 56 normally stores
   * and returns 57, while a non-zero localRef is stored as given. Under OR ABORT, a constraint
   * conflict such as a LocalRef that already exists aborts the statement and throws instead of
   * replacing the row.
   */
  private val __insertAdapterOfSayimSatirEntity: EntityInsertAdapter<SayimSatirEntity> = object : EntityInsertAdapter<SayimSatirEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR ABORT INTO `sayim_satir` (`LocalRef`,`SatirGuid`,`SayimRef`,`LokasyonRef`,`LokasyonKod`,`UrunRef`,`UrunKod`,`UrunTnm`,`UBirimRef`,`BirimRef`,`BirimKod`,`Barkod`,`Miktar`,`AnaBirimMiktar`,`Asama`,`KullaniciRef`,`CihazRef`,`SayimTrh`,`SyncDurum`,`SunucuSatirRef`,`SyncHata`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Bind positions 1 to 21 must follow the column list in createQuery exactly; moving a column
    // in one place without the other silently writes values into the wrong columns. Int properties
    // are widened with toLong because SQLiteStatement binds integers only as Long.
    protected override fun bind(statement: SQLiteStatement, entity: SayimSatirEntity) {
        statement.bindLong(1, entity.localRef)
        statement.bindText(2, entity.satirGuid)
        statement.bindLong(3, entity.sayimRef.toLong())
        statement.bindLong(4, entity.lokasyonRef.toLong())
        statement.bindText(5, entity.lokasyonKod)
        statement.bindLong(6, entity.urunRef.toLong())
        statement.bindText(7, entity.urunKod)
        statement.bindText(8, entity.urunTnm)
        statement.bindLong(9, entity.uBirimRef.toLong())
        statement.bindLong(10, entity.birimRef.toLong())
        statement.bindText(11, entity.birimKod)
        // Barkod is nullable, so a null value must be bound with bindNull; bindText takes a
        // non-null String and cannot carry SQL NULL.
        val _tmpBarkod: String? = entity.barkod
        if (_tmpBarkod == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpBarkod)
        }
        // Both quantities are bound as REAL, so fractional amounts are kept as Double values
        // rather than rounded.
        statement.bindDouble(13, entity.miktar)
        statement.bindDouble(14, entity.anaBirimMiktar)
        statement.bindLong(15, entity.asama.toLong())
        statement.bindLong(16, entity.kullaniciRef.toLong())
        statement.bindLong(17, entity.cihazRef.toLong())
        // The property sayimTrhMs is stored in the column named SayimTrh, a name mismatch that the
        // three read paths below repeat when they look up the column index.
        statement.bindLong(18, entity.sayimTrhMs)
        statement.bindText(19, entity.syncDurum)
        // SunucuSatirRef stays NULL until a value is set on the entity; the null check chooses
        // between bindNull and bindLong.
        val _tmpSunucuSatirRef: Long? = entity.sunucuSatirRef
        if (_tmpSunucuSatirRef == null) {
          statement.bindNull(20)
        } else {
          statement.bindLong(20, _tmpSunucuSatirRef)
        }
        // SyncHata is NULL for a row without an error; markGonderildi also resets it to NULL and
        // markHata fills it.
        val _tmpSyncHata: String? = entity.syncHata
        if (_tmpSyncHata == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, _tmpSyncHata)
        }
    }
  }

  /**
   * Update adapter used by guncelle. It finds the target row by LocalRef through the WHERE
   * placeholder and rewrites all 21 columns, including LocalRef itself, which receives the same
   * value it is matched on. An entity whose localRef matches no stored row changes nothing and
   * raises no error.
   */
  private val __updateAdapterOfSayimSatirEntity: EntityDeleteOrUpdateAdapter<SayimSatirEntity> = object : EntityDeleteOrUpdateAdapter<SayimSatirEntity>() {
    protected override fun createQuery(): String = "UPDATE OR ABORT `sayim_satir` SET `LocalRef` = ?,`SatirGuid` = ?,`SayimRef` = ?,`LokasyonRef` = ?,`LokasyonKod` = ?,`UrunRef` = ?,`UrunKod` = ?,`UrunTnm` = ?,`UBirimRef` = ?,`BirimRef` = ?,`BirimKod` = ?,`Barkod` = ?,`Miktar` = ?,`AnaBirimMiktar` = ?,`Asama` = ?,`KullaniciRef` = ?,`CihazRef` = ?,`SayimTrh` = ?,`SyncDurum` = ?,`SunucuSatirRef` = ?,`SyncHata` = ? WHERE `LocalRef` = ?"

    // Positions 1 to 21 repeat the insert binding order for the SET list; position 22 feeds the
    // WHERE clause, so both uses of localRef must stay in place.
    protected override fun bind(statement: SQLiteStatement, entity: SayimSatirEntity) {
        statement.bindLong(1, entity.localRef)
        statement.bindText(2, entity.satirGuid)
        statement.bindLong(3, entity.sayimRef.toLong())
        statement.bindLong(4, entity.lokasyonRef.toLong())
        statement.bindText(5, entity.lokasyonKod)
        statement.bindLong(6, entity.urunRef.toLong())
        statement.bindText(7, entity.urunKod)
        statement.bindText(8, entity.urunTnm)
        statement.bindLong(9, entity.uBirimRef.toLong())
        statement.bindLong(10, entity.birimRef.toLong())
        statement.bindText(11, entity.birimKod)
        val _tmpBarkod: String? = entity.barkod
        if (_tmpBarkod == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpBarkod)
        }
        statement.bindDouble(13, entity.miktar)
        statement.bindDouble(14, entity.anaBirimMiktar)
        statement.bindLong(15, entity.asama.toLong())
        statement.bindLong(16, entity.kullaniciRef.toLong())
        statement.bindLong(17, entity.cihazRef.toLong())
        statement.bindLong(18, entity.sayimTrhMs)
        statement.bindText(19, entity.syncDurum)
        val _tmpSunucuSatirRef: Long? = entity.sunucuSatirRef
        if (_tmpSunucuSatirRef == null) {
          statement.bindNull(20)
        } else {
          statement.bindLong(20, _tmpSunucuSatirRef)
        }
        val _tmpSyncHata: String? = entity.syncHata
        if (_tmpSyncHata == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, _tmpSyncHata)
        }
        // The 22nd placeholder is the WHERE key. Passing the same localRef as position 1 keeps the
        // row's key unchanged, so the update cannot move a row to a different LocalRef.
        statement.bindLong(22, entity.localRef)
    }
  }

  /**
   * Inserts one row inside a write transaction and returns the row id from insertAndReturnId,
   * which is the new LocalRef when the entity carried 0. An aborted insert surfaces as an
   * exception from this suspend call rather than as a special return value.
   */
  public override suspend fun ekle(satir: SayimSatirEntity): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfSayimSatirEntity.insertAndReturnId(_connection, satir)
    _result
  }

  /**
   * Runs the update adapter in a write transaction. The changed-row count that handle produces is
   * not returned, so a caller cannot tell a matched update from a localRef that matched nothing.
   */
  public override suspend fun guncelle(satir: SayimSatirEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfSayimSatirEntity.handle(_connection, satir)
  }

  /**
   * Streams every row for one sayimRef and lokasyonRef pair, newest first. For example, rows with
   * LocalRef 3, 8 and 5 arrive as 8, 5, 3. A new list is emitted after any write to `sayim_satir`,
   * including writes to other sayim or lokasyon values, and an empty list is emitted when nothing
   * matches.
   */
  public override fun lokasyonSatirlari(sayimRef: Int, lokasyonRef: Int): Flow<List<SayimSatirEntity>> {
    // trimMargin removes everything up to each leading '|', leaving blank lines and trailing
    // spaces that SQLite treats as plain whitespace.
    val _sql: String = """
        |
        |        SELECT * FROM sayim_satir
        |        WHERE SayimRef = ? AND LokasyonRef = ?
        |        ORDER BY LocalRef DESC
        |    
        """.trimMargin()
    // The table name array tells Room which invalidations re-run this block. A query that later
    // reads another table must list it here, or the Flow will not refresh when that table changes.
    return createFlow(__db, false, arrayOf("sayim_satir")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The argument index is advanced by assignment before each bind so positions 1 and 2 line up
      // with the two '?' placeholders in the SQL.
      var _argIndex: Int = 1
      try {
        _stmt.bindLong(_argIndex, sayimRef.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, lokasyonRef.toLong())
        // Column positions are resolved by name once per query, before the first row is read.
        // getColumnIndexOrThrow throws when a name is absent from the result, so renaming a column
        // in the table without renaming it here fails at run time rather than reading the wrong
        // column.
        val _columnIndexOfLocalRef: Int = getColumnIndexOrThrow(_stmt, "LocalRef")
        val _columnIndexOfSatirGuid: Int = getColumnIndexOrThrow(_stmt, "SatirGuid")
        val _columnIndexOfSayimRef: Int = getColumnIndexOrThrow(_stmt, "SayimRef")
        val _columnIndexOfLokasyonRef: Int = getColumnIndexOrThrow(_stmt, "LokasyonRef")
        val _columnIndexOfLokasyonKod: Int = getColumnIndexOrThrow(_stmt, "LokasyonKod")
        val _columnIndexOfUrunRef: Int = getColumnIndexOrThrow(_stmt, "UrunRef")
        val _columnIndexOfUrunKod: Int = getColumnIndexOrThrow(_stmt, "UrunKod")
        val _columnIndexOfUrunTnm: Int = getColumnIndexOrThrow(_stmt, "UrunTnm")
        val _columnIndexOfUBirimRef: Int = getColumnIndexOrThrow(_stmt, "UBirimRef")
        val _columnIndexOfBirimRef: Int = getColumnIndexOrThrow(_stmt, "BirimRef")
        val _columnIndexOfBirimKod: Int = getColumnIndexOrThrow(_stmt, "BirimKod")
        val _columnIndexOfBarkod: Int = getColumnIndexOrThrow(_stmt, "Barkod")
        val _columnIndexOfMiktar: Int = getColumnIndexOrThrow(_stmt, "Miktar")
        val _columnIndexOfAnaBirimMiktar: Int = getColumnIndexOrThrow(_stmt, "AnaBirimMiktar")
        val _columnIndexOfAsama: Int = getColumnIndexOrThrow(_stmt, "Asama")
        val _columnIndexOfKullaniciRef: Int = getColumnIndexOrThrow(_stmt, "KullaniciRef")
        val _columnIndexOfCihazRef: Int = getColumnIndexOrThrow(_stmt, "CihazRef")
        val _columnIndexOfSayimTrhMs: Int = getColumnIndexOrThrow(_stmt, "SayimTrh")
        val _columnIndexOfSyncDurum: Int = getColumnIndexOrThrow(_stmt, "SyncDurum")
        val _columnIndexOfSunucuSatirRef: Int = getColumnIndexOrThrow(_stmt, "SunucuSatirRef")
        val _columnIndexOfSyncHata: Int = getColumnIndexOrThrow(_stmt, "SyncHata")
        val _result: MutableList<SayimSatirEntity> = mutableListOf()
        // Each step advances to the next result row and returns false after the last one; every
        // row becomes one entity appended in result order, which keeps the ORDER BY sequence.
        while (_stmt.step()) {
          val _item: SayimSatirEntity
          val _tmpLocalRef: Long
          _tmpLocalRef = _stmt.getLong(_columnIndexOfLocalRef)
          val _tmpSatirGuid: String
          _tmpSatirGuid = _stmt.getText(_columnIndexOfSatirGuid)
          val _tmpSayimRef: Int
          // INTEGER columns are read through getLong and narrowed with toInt for the Int
          // properties. Only LocalRef, SayimTrh and SunucuSatirRef keep the full Long.
          _tmpSayimRef = _stmt.getLong(_columnIndexOfSayimRef).toInt()
          val _tmpLokasyonRef: Int
          _tmpLokasyonRef = _stmt.getLong(_columnIndexOfLokasyonRef).toInt()
          val _tmpLokasyonKod: String
          _tmpLokasyonKod = _stmt.getText(_columnIndexOfLokasyonKod)
          val _tmpUrunRef: Int
          _tmpUrunRef = _stmt.getLong(_columnIndexOfUrunRef).toInt()
          val _tmpUrunKod: String
          _tmpUrunKod = _stmt.getText(_columnIndexOfUrunKod)
          val _tmpUrunTnm: String
          _tmpUrunTnm = _stmt.getText(_columnIndexOfUrunTnm)
          val _tmpUBirimRef: Int
          _tmpUBirimRef = _stmt.getLong(_columnIndexOfUBirimRef).toInt()
          val _tmpBirimRef: Int
          _tmpBirimRef = _stmt.getLong(_columnIndexOfBirimRef).toInt()
          val _tmpBirimKod: String
          _tmpBirimKod = _stmt.getText(_columnIndexOfBirimKod)
          // Only the three nullable columns are checked with isNull before reading; the other
          // columns are read directly into non-null properties.
          val _tmpBarkod: String?
          if (_stmt.isNull(_columnIndexOfBarkod)) {
            _tmpBarkod = null
          } else {
            _tmpBarkod = _stmt.getText(_columnIndexOfBarkod)
          }
          val _tmpMiktar: Double
          _tmpMiktar = _stmt.getDouble(_columnIndexOfMiktar)
          val _tmpAnaBirimMiktar: Double
          _tmpAnaBirimMiktar = _stmt.getDouble(_columnIndexOfAnaBirimMiktar)
          val _tmpAsama: Int
          _tmpAsama = _stmt.getLong(_columnIndexOfAsama).toInt()
          val _tmpKullaniciRef: Int
          _tmpKullaniciRef = _stmt.getLong(_columnIndexOfKullaniciRef).toInt()
          val _tmpCihazRef: Int
          _tmpCihazRef = _stmt.getLong(_columnIndexOfCihazRef).toInt()
          val _tmpSayimTrhMs: Long
          _tmpSayimTrhMs = _stmt.getLong(_columnIndexOfSayimTrhMs)
          val _tmpSyncDurum: String
          _tmpSyncDurum = _stmt.getText(_columnIndexOfSyncDurum)
          val _tmpSunucuSatirRef: Long?
          if (_stmt.isNull(_columnIndexOfSunucuSatirRef)) {
            _tmpSunucuSatirRef = null
          } else {
            _tmpSunucuSatirRef = _stmt.getLong(_columnIndexOfSunucuSatirRef)
          }
          val _tmpSyncHata: String?
          if (_stmt.isNull(_columnIndexOfSyncHata)) {
            _tmpSyncHata = null
          } else {
            _tmpSyncHata = _stmt.getText(_columnIndexOfSyncHata)
          }
          // Values are passed to the constructor by position in the table's column order, so
          // adding or reordering constructor parameters needs the same change in all three read
          // paths below.
          _item = SayimSatirEntity(_tmpLocalRef,_tmpSatirGuid,_tmpSayimRef,_tmpLokasyonRef,_tmpLokasyonKod,_tmpUrunRef,_tmpUrunKod,_tmpUrunTnm,_tmpUBirimRef,_tmpBirimRef,_tmpBirimKod,_tmpBarkod,_tmpMiktar,_tmpAnaBirimMiktar,_tmpAsama,_tmpKullaniciRef,_tmpCihazRef,_tmpSayimTrhMs,_tmpSyncDurum,_tmpSunucuSatirRef,_tmpSyncHata)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the prepared statement even when a column lookup or read
        // throws midway through the rows.
        _stmt.close()
      }
    }
  }

  /**
   * Streams the number of rows of one sayimRef whose SyncDurum is 'BEKLIYOR' or 'HATA';
   * 'GONDERILDI' rows are left out. For example, 3 'BEKLIYOR', 2 'HATA' and 4 'GONDERILDI' rows
   * emit 5, and after markGonderildi succeeds on one 'HATA' row the Flow re-runs and emits 4.
   */
  public override fun bekleyenSayisiFlow(sayimRef: Int): Flow<Int> {
    val _sql: String = "SELECT COUNT(*) FROM sayim_satir WHERE SayimRef = ? AND SyncDurum IN ('BEKLIYOR','HATA')"
    return createFlow(__db, false, arrayOf("sayim_satir")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindLong(_argIndex, sayimRef.toLong())
        val _result: Int
        // COUNT(*) without GROUP BY returns exactly one row even for an empty table, so the read
        // normally takes the first branch; the 0 fallback covers a step that yields no row.
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts rows for one sayimRef, lokasyonRef and urunRef triple regardless of SyncDurum, so rows
   * already marked 'GONDERILDI' are counted too. The result is a one-time read, not a Flow, and
   * does not update after later inserts.
   */
  public override suspend fun urunOkutmaSayisi(
    sayimRef: Int,
    lokasyonRef: Int,
    urunRef: Int,
  ): Int {
    val _sql: String = """
        |
        |        SELECT COUNT(*) FROM sayim_satir
        |        WHERE SayimRef = ? AND LokasyonRef = ? AND UrunRef = ?
        |    
        """.trimMargin()
    // Read-only work without a transaction: the single COUNT statement gives a consistent result
    // without one.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindLong(_argIndex, sayimRef.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, lokasyonRef.toLong())
        _argIndex = 3
        _stmt.bindLong(_argIndex, urunRef.toLong())
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns up to limit rows whose SyncDurum is exactly 'BEKLIYOR', lowest LocalRef first. Rows in
   * 'HATA' are not picked up here, unlike syncBatchAl. A limit of 0 returns an empty list, and in
   * SQLite a negative LIMIT means no upper bound.
   */
  public override suspend fun bekleyenleriAl(limit: Int): List<SayimSatirEntity> {
    val _sql: String = "SELECT * FROM sayim_satir WHERE SyncDurum = 'BEKLIYOR' ORDER BY LocalRef LIMIT ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        // limit fills the only placeholder, which sits in the LIMIT clause rather than in WHERE.
        _stmt.bindLong(_argIndex, limit.toLong())
        val _columnIndexOfLocalRef: Int = getColumnIndexOrThrow(_stmt, "LocalRef")
        val _columnIndexOfSatirGuid: Int = getColumnIndexOrThrow(_stmt, "SatirGuid")
        val _columnIndexOfSayimRef: Int = getColumnIndexOrThrow(_stmt, "SayimRef")
        val _columnIndexOfLokasyonRef: Int = getColumnIndexOrThrow(_stmt, "LokasyonRef")
        val _columnIndexOfLokasyonKod: Int = getColumnIndexOrThrow(_stmt, "LokasyonKod")
        val _columnIndexOfUrunRef: Int = getColumnIndexOrThrow(_stmt, "UrunRef")
        val _columnIndexOfUrunKod: Int = getColumnIndexOrThrow(_stmt, "UrunKod")
        val _columnIndexOfUrunTnm: Int = getColumnIndexOrThrow(_stmt, "UrunTnm")
        val _columnIndexOfUBirimRef: Int = getColumnIndexOrThrow(_stmt, "UBirimRef")
        val _columnIndexOfBirimRef: Int = getColumnIndexOrThrow(_stmt, "BirimRef")
        val _columnIndexOfBirimKod: Int = getColumnIndexOrThrow(_stmt, "BirimKod")
        val _columnIndexOfBarkod: Int = getColumnIndexOrThrow(_stmt, "Barkod")
        val _columnIndexOfMiktar: Int = getColumnIndexOrThrow(_stmt, "Miktar")
        val _columnIndexOfAnaBirimMiktar: Int = getColumnIndexOrThrow(_stmt, "AnaBirimMiktar")
        val _columnIndexOfAsama: Int = getColumnIndexOrThrow(_stmt, "Asama")
        val _columnIndexOfKullaniciRef: Int = getColumnIndexOrThrow(_stmt, "KullaniciRef")
        val _columnIndexOfCihazRef: Int = getColumnIndexOrThrow(_stmt, "CihazRef")
        val _columnIndexOfSayimTrhMs: Int = getColumnIndexOrThrow(_stmt, "SayimTrh")
        val _columnIndexOfSyncDurum: Int = getColumnIndexOrThrow(_stmt, "SyncDurum")
        val _columnIndexOfSunucuSatirRef: Int = getColumnIndexOrThrow(_stmt, "SunucuSatirRef")
        val _columnIndexOfSyncHata: Int = getColumnIndexOrThrow(_stmt, "SyncHata")
        val _result: MutableList<SayimSatirEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: SayimSatirEntity
          val _tmpLocalRef: Long
          _tmpLocalRef = _stmt.getLong(_columnIndexOfLocalRef)
          val _tmpSatirGuid: String
          _tmpSatirGuid = _stmt.getText(_columnIndexOfSatirGuid)
          val _tmpSayimRef: Int
          _tmpSayimRef = _stmt.getLong(_columnIndexOfSayimRef).toInt()
          val _tmpLokasyonRef: Int
          _tmpLokasyonRef = _stmt.getLong(_columnIndexOfLokasyonRef).toInt()
          val _tmpLokasyonKod: String
          _tmpLokasyonKod = _stmt.getText(_columnIndexOfLokasyonKod)
          val _tmpUrunRef: Int
          _tmpUrunRef = _stmt.getLong(_columnIndexOfUrunRef).toInt()
          val _tmpUrunKod: String
          _tmpUrunKod = _stmt.getText(_columnIndexOfUrunKod)
          val _tmpUrunTnm: String
          _tmpUrunTnm = _stmt.getText(_columnIndexOfUrunTnm)
          val _tmpUBirimRef: Int
          _tmpUBirimRef = _stmt.getLong(_columnIndexOfUBirimRef).toInt()
          val _tmpBirimRef: Int
          _tmpBirimRef = _stmt.getLong(_columnIndexOfBirimRef).toInt()
          val _tmpBirimKod: String
          _tmpBirimKod = _stmt.getText(_columnIndexOfBirimKod)
          val _tmpBarkod: String?
          if (_stmt.isNull(_columnIndexOfBarkod)) {
            _tmpBarkod = null
          } else {
            _tmpBarkod = _stmt.getText(_columnIndexOfBarkod)
          }
          val _tmpMiktar: Double
          _tmpMiktar = _stmt.getDouble(_columnIndexOfMiktar)
          val _tmpAnaBirimMiktar: Double
          _tmpAnaBirimMiktar = _stmt.getDouble(_columnIndexOfAnaBirimMiktar)
          val _tmpAsama: Int
          _tmpAsama = _stmt.getLong(_columnIndexOfAsama).toInt()
          val _tmpKullaniciRef: Int
          _tmpKullaniciRef = _stmt.getLong(_columnIndexOfKullaniciRef).toInt()
          val _tmpCihazRef: Int
          _tmpCihazRef = _stmt.getLong(_columnIndexOfCihazRef).toInt()
          val _tmpSayimTrhMs: Long
          _tmpSayimTrhMs = _stmt.getLong(_columnIndexOfSayimTrhMs)
          val _tmpSyncDurum: String
          _tmpSyncDurum = _stmt.getText(_columnIndexOfSyncDurum)
          val _tmpSunucuSatirRef: Long?
          if (_stmt.isNull(_columnIndexOfSunucuSatirRef)) {
            _tmpSunucuSatirRef = null
          } else {
            _tmpSunucuSatirRef = _stmt.getLong(_columnIndexOfSunucuSatirRef)
          }
          val _tmpSyncHata: String?
          if (_stmt.isNull(_columnIndexOfSyncHata)) {
            _tmpSyncHata = null
          } else {
            _tmpSyncHata = _stmt.getText(_columnIndexOfSyncHata)
          }
          _item = SayimSatirEntity(_tmpLocalRef,_tmpSatirGuid,_tmpSayimRef,_tmpLokasyonRef,_tmpLokasyonKod,_tmpUrunRef,_tmpUrunKod,_tmpUrunTnm,_tmpUBirimRef,_tmpBirimRef,_tmpBirimKod,_tmpBarkod,_tmpMiktar,_tmpAnaBirimMiktar,_tmpAsama,_tmpKullaniciRef,_tmpCihazRef,_tmpSayimTrhMs,_tmpSyncDurum,_tmpSunucuSatirRef,_tmpSyncHata)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the single row with the highest LocalRef for one sayimRef and lokasyonRef, or null
   * when that pair has no rows. Because LocalRef values come from rowid assignment on insert, the
   * highest one is normally the most recently inserted row, unless an explicit localRef was
   * supplied.
   */
  public override suspend fun sonSatir(sayimRef: Int, lokasyonRef: Int): SayimSatirEntity? {
    val _sql: String = """
        |
        |        SELECT * FROM sayim_satir
        |        WHERE SayimRef = ? AND LokasyonRef = ?
        |        ORDER BY LocalRef DESC LIMIT 1
        |    
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindLong(_argIndex, sayimRef.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, lokasyonRef.toLong())
        val _columnIndexOfLocalRef: Int = getColumnIndexOrThrow(_stmt, "LocalRef")
        val _columnIndexOfSatirGuid: Int = getColumnIndexOrThrow(_stmt, "SatirGuid")
        val _columnIndexOfSayimRef: Int = getColumnIndexOrThrow(_stmt, "SayimRef")
        val _columnIndexOfLokasyonRef: Int = getColumnIndexOrThrow(_stmt, "LokasyonRef")
        val _columnIndexOfLokasyonKod: Int = getColumnIndexOrThrow(_stmt, "LokasyonKod")
        val _columnIndexOfUrunRef: Int = getColumnIndexOrThrow(_stmt, "UrunRef")
        val _columnIndexOfUrunKod: Int = getColumnIndexOrThrow(_stmt, "UrunKod")
        val _columnIndexOfUrunTnm: Int = getColumnIndexOrThrow(_stmt, "UrunTnm")
        val _columnIndexOfUBirimRef: Int = getColumnIndexOrThrow(_stmt, "UBirimRef")
        val _columnIndexOfBirimRef: Int = getColumnIndexOrThrow(_stmt, "BirimRef")
        val _columnIndexOfBirimKod: Int = getColumnIndexOrThrow(_stmt, "BirimKod")
        val _columnIndexOfBarkod: Int = getColumnIndexOrThrow(_stmt, "Barkod")
        val _columnIndexOfMiktar: Int = getColumnIndexOrThrow(_stmt, "Miktar")
        val _columnIndexOfAnaBirimMiktar: Int = getColumnIndexOrThrow(_stmt, "AnaBirimMiktar")
        val _columnIndexOfAsama: Int = getColumnIndexOrThrow(_stmt, "Asama")
        val _columnIndexOfKullaniciRef: Int = getColumnIndexOrThrow(_stmt, "KullaniciRef")
        val _columnIndexOfCihazRef: Int = getColumnIndexOrThrow(_stmt, "CihazRef")
        val _columnIndexOfSayimTrhMs: Int = getColumnIndexOrThrow(_stmt, "SayimTrh")
        val _columnIndexOfSyncDurum: Int = getColumnIndexOrThrow(_stmt, "SyncDurum")
        val _columnIndexOfSunucuSatirRef: Int = getColumnIndexOrThrow(_stmt, "SunucuSatirRef")
        val _columnIndexOfSyncHata: Int = getColumnIndexOrThrow(_stmt, "SyncHata")
        val _result: SayimSatirEntity?
        if (_stmt.step()) {
          val _tmpLocalRef: Long
          _tmpLocalRef = _stmt.getLong(_columnIndexOfLocalRef)
          val _tmpSatirGuid: String
          _tmpSatirGuid = _stmt.getText(_columnIndexOfSatirGuid)
          val _tmpSayimRef: Int
          _tmpSayimRef = _stmt.getLong(_columnIndexOfSayimRef).toInt()
          val _tmpLokasyonRef: Int
          _tmpLokasyonRef = _stmt.getLong(_columnIndexOfLokasyonRef).toInt()
          val _tmpLokasyonKod: String
          _tmpLokasyonKod = _stmt.getText(_columnIndexOfLokasyonKod)
          val _tmpUrunRef: Int
          _tmpUrunRef = _stmt.getLong(_columnIndexOfUrunRef).toInt()
          val _tmpUrunKod: String
          _tmpUrunKod = _stmt.getText(_columnIndexOfUrunKod)
          val _tmpUrunTnm: String
          _tmpUrunTnm = _stmt.getText(_columnIndexOfUrunTnm)
          val _tmpUBirimRef: Int
          _tmpUBirimRef = _stmt.getLong(_columnIndexOfUBirimRef).toInt()
          val _tmpBirimRef: Int
          _tmpBirimRef = _stmt.getLong(_columnIndexOfBirimRef).toInt()
          val _tmpBirimKod: String
          _tmpBirimKod = _stmt.getText(_columnIndexOfBirimKod)
          val _tmpBarkod: String?
          if (_stmt.isNull(_columnIndexOfBarkod)) {
            _tmpBarkod = null
          } else {
            _tmpBarkod = _stmt.getText(_columnIndexOfBarkod)
          }
          val _tmpMiktar: Double
          _tmpMiktar = _stmt.getDouble(_columnIndexOfMiktar)
          val _tmpAnaBirimMiktar: Double
          _tmpAnaBirimMiktar = _stmt.getDouble(_columnIndexOfAnaBirimMiktar)
          val _tmpAsama: Int
          _tmpAsama = _stmt.getLong(_columnIndexOfAsama).toInt()
          val _tmpKullaniciRef: Int
          _tmpKullaniciRef = _stmt.getLong(_columnIndexOfKullaniciRef).toInt()
          val _tmpCihazRef: Int
          _tmpCihazRef = _stmt.getLong(_columnIndexOfCihazRef).toInt()
          val _tmpSayimTrhMs: Long
          _tmpSayimTrhMs = _stmt.getLong(_columnIndexOfSayimTrhMs)
          val _tmpSyncDurum: String
          _tmpSyncDurum = _stmt.getText(_columnIndexOfSyncDurum)
          val _tmpSunucuSatirRef: Long?
          if (_stmt.isNull(_columnIndexOfSunucuSatirRef)) {
            _tmpSunucuSatirRef = null
          } else {
            _tmpSunucuSatirRef = _stmt.getLong(_columnIndexOfSunucuSatirRef)
          }
          val _tmpSyncHata: String?
          if (_stmt.isNull(_columnIndexOfSyncHata)) {
            _tmpSyncHata = null
          } else {
            _tmpSyncHata = _stmt.getText(_columnIndexOfSyncHata)
          }
          _result = SayimSatirEntity(_tmpLocalRef,_tmpSatirGuid,_tmpSayimRef,_tmpLokasyonRef,_tmpLokasyonKod,_tmpUrunRef,_tmpUrunKod,_tmpUrunTnm,_tmpUBirimRef,_tmpBirimRef,_tmpBirimKod,_tmpBarkod,_tmpMiktar,_tmpAnaBirimMiktar,_tmpAsama,_tmpKullaniciRef,_tmpCihazRef,_tmpSayimTrhMs,_tmpSyncDurum,_tmpSunucuSatirRef,_tmpSyncHata)
        } else {
          // A null result means the query produced no row; it is not an error.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts every row across all sayimRef values whose SyncDurum is 'BEKLIYOR' or 'HATA'. It uses
   * the same filter as bekleyenSayisiFlow without the sayimRef condition, but returns once instead
   * of streaming.
   */
  public override suspend fun toplamSyncBekleyen(): Int {
    val _sql: String = "SELECT COUNT(*) FROM sayim_satir WHERE SyncDurum IN ('BEKLIYOR','HATA')"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns up to limit rows in 'BEKLIYOR' or 'HATA', lowest LocalRef first, so rows that failed
   * before are retried in their original order alongside new ones. For example, with limit 2 and
   * rows LocalRef 4 'HATA', 7 'BEKLIYOR' and 9 'BEKLIYOR', the batch holds 4 and 7, and 9 waits
   * until a later call.
   */
  public override suspend fun syncBatchAl(limit: Int): List<SayimSatirEntity> {
    val _sql: String = """
        |
        |        SELECT * FROM sayim_satir
        |        WHERE SyncDurum IN ('BEKLIYOR','HATA')
        |        ORDER BY LocalRef
        |        LIMIT ?
        |    
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindLong(_argIndex, limit.toLong())
        val _columnIndexOfLocalRef: Int = getColumnIndexOrThrow(_stmt, "LocalRef")
        val _columnIndexOfSatirGuid: Int = getColumnIndexOrThrow(_stmt, "SatirGuid")
        val _columnIndexOfSayimRef: Int = getColumnIndexOrThrow(_stmt, "SayimRef")
        val _columnIndexOfLokasyonRef: Int = getColumnIndexOrThrow(_stmt, "LokasyonRef")
        val _columnIndexOfLokasyonKod: Int = getColumnIndexOrThrow(_stmt, "LokasyonKod")
        val _columnIndexOfUrunRef: Int = getColumnIndexOrThrow(_stmt, "UrunRef")
        val _columnIndexOfUrunKod: Int = getColumnIndexOrThrow(_stmt, "UrunKod")
        val _columnIndexOfUrunTnm: Int = getColumnIndexOrThrow(_stmt, "UrunTnm")
        val _columnIndexOfUBirimRef: Int = getColumnIndexOrThrow(_stmt, "UBirimRef")
        val _columnIndexOfBirimRef: Int = getColumnIndexOrThrow(_stmt, "BirimRef")
        val _columnIndexOfBirimKod: Int = getColumnIndexOrThrow(_stmt, "BirimKod")
        val _columnIndexOfBarkod: Int = getColumnIndexOrThrow(_stmt, "Barkod")
        val _columnIndexOfMiktar: Int = getColumnIndexOrThrow(_stmt, "Miktar")
        val _columnIndexOfAnaBirimMiktar: Int = getColumnIndexOrThrow(_stmt, "AnaBirimMiktar")
        val _columnIndexOfAsama: Int = getColumnIndexOrThrow(_stmt, "Asama")
        val _columnIndexOfKullaniciRef: Int = getColumnIndexOrThrow(_stmt, "KullaniciRef")
        val _columnIndexOfCihazRef: Int = getColumnIndexOrThrow(_stmt, "CihazRef")
        val _columnIndexOfSayimTrhMs: Int = getColumnIndexOrThrow(_stmt, "SayimTrh")
        val _columnIndexOfSyncDurum: Int = getColumnIndexOrThrow(_stmt, "SyncDurum")
        val _columnIndexOfSunucuSatirRef: Int = getColumnIndexOrThrow(_stmt, "SunucuSatirRef")
        val _columnIndexOfSyncHata: Int = getColumnIndexOrThrow(_stmt, "SyncHata")
        val _result: MutableList<SayimSatirEntity> = mutableListOf()
        // Rows are read in LocalRef order, and the list keeps that order for the caller.
        while (_stmt.step()) {
          val _item: SayimSatirEntity
          val _tmpLocalRef: Long
          _tmpLocalRef = _stmt.getLong(_columnIndexOfLocalRef)
          val _tmpSatirGuid: String
          _tmpSatirGuid = _stmt.getText(_columnIndexOfSatirGuid)
          val _tmpSayimRef: Int
          _tmpSayimRef = _stmt.getLong(_columnIndexOfSayimRef).toInt()
          val _tmpLokasyonRef: Int
          _tmpLokasyonRef = _stmt.getLong(_columnIndexOfLokasyonRef).toInt()
          val _tmpLokasyonKod: String
          _tmpLokasyonKod = _stmt.getText(_columnIndexOfLokasyonKod)
          val _tmpUrunRef: Int
          _tmpUrunRef = _stmt.getLong(_columnIndexOfUrunRef).toInt()
          val _tmpUrunKod: String
          _tmpUrunKod = _stmt.getText(_columnIndexOfUrunKod)
          val _tmpUrunTnm: String
          _tmpUrunTnm = _stmt.getText(_columnIndexOfUrunTnm)
          val _tmpUBirimRef: Int
          _tmpUBirimRef = _stmt.getLong(_columnIndexOfUBirimRef).toInt()
          val _tmpBirimRef: Int
          _tmpBirimRef = _stmt.getLong(_columnIndexOfBirimRef).toInt()
          val _tmpBirimKod: String
          _tmpBirimKod = _stmt.getText(_columnIndexOfBirimKod)
          val _tmpBarkod: String?
          if (_stmt.isNull(_columnIndexOfBarkod)) {
            _tmpBarkod = null
          } else {
            _tmpBarkod = _stmt.getText(_columnIndexOfBarkod)
          }
          val _tmpMiktar: Double
          _tmpMiktar = _stmt.getDouble(_columnIndexOfMiktar)
          val _tmpAnaBirimMiktar: Double
          _tmpAnaBirimMiktar = _stmt.getDouble(_columnIndexOfAnaBirimMiktar)
          val _tmpAsama: Int
          _tmpAsama = _stmt.getLong(_columnIndexOfAsama).toInt()
          val _tmpKullaniciRef: Int
          _tmpKullaniciRef = _stmt.getLong(_columnIndexOfKullaniciRef).toInt()
          val _tmpCihazRef: Int
          _tmpCihazRef = _stmt.getLong(_columnIndexOfCihazRef).toInt()
          val _tmpSayimTrhMs: Long
          _tmpSayimTrhMs = _stmt.getLong(_columnIndexOfSayimTrhMs)
          val _tmpSyncDurum: String
          _tmpSyncDurum = _stmt.getText(_columnIndexOfSyncDurum)
          val _tmpSunucuSatirRef: Long?
          if (_stmt.isNull(_columnIndexOfSunucuSatirRef)) {
            _tmpSunucuSatirRef = null
          } else {
            _tmpSunucuSatirRef = _stmt.getLong(_columnIndexOfSunucuSatirRef)
          }
          val _tmpSyncHata: String?
          if (_stmt.isNull(_columnIndexOfSyncHata)) {
            _tmpSyncHata = null
          } else {
            _tmpSyncHata = _stmt.getText(_columnIndexOfSyncHata)
          }
          _item = SayimSatirEntity(_tmpLocalRef,_tmpSatirGuid,_tmpSayimRef,_tmpLokasyonRef,_tmpLokasyonKod,_tmpUrunRef,_tmpUrunKod,_tmpUrunTnm,_tmpUBirimRef,_tmpBirimRef,_tmpBirimKod,_tmpBarkod,_tmpMiktar,_tmpAnaBirimMiktar,_tmpAsama,_tmpKullaniciRef,_tmpCihazRef,_tmpSayimTrhMs,_tmpSyncDurum,_tmpSunucuSatirRef,_tmpSyncHata)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes the row with the given LocalRef inside a write transaction. An unknown localRef
   * deletes nothing and raises no error, and no row count is returned, so the caller cannot tell
   * the two cases apart.
   */
  public override suspend fun sil(localRef: Long) {
    val _sql: String = "DELETE FROM sayim_satir WHERE LocalRef = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindLong(_argIndex, localRef)
        // A single step runs the DELETE; a data-changing statement yields no result rows, so its
        // return value is not used.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Marks every row whose SatirGuid equals guid as 'GONDERILDI' and clears SyncHata, inside a
   * write transaction. Returns the number of rows changed: 0 when no row carries that guid, and
   * more than 1 if several rows share it, since this query does not require the value to be
   * unique.
   */
  public override suspend fun markGonderildi(guid: String): Int {
    val _sql: String = """
        |
        |        UPDATE sayim_satir
        |        SET SyncDurum = 'GONDERILDI', SyncHata = NULL
        |        WHERE SatirGuid = ?
        |    
        """.trimMargin()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, guid)
        _stmt.step()
        // The changed-row count is read on the same connection right after the UPDATE, inside the
        // same block, so it reflects this statement and not an earlier write.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets SyncDurum to 'HATA' and stores hata as the message on every row whose SatirGuid equals
   * guid, returning the number of rows changed, or 0 for an unknown guid. Rows moved to 'HATA' are
   * still counted by the pending counts and picked up again by syncBatchAl, but not by
   * bekleyenleriAl.
   */
  public override suspend fun markHata(guid: String, hata: String): Int {
    val _sql: String = """
        |
        |        UPDATE sayim_satir
        |        SET SyncDurum = 'HATA', SyncHata = ?
        |        WHERE SatirGuid = ?
        |    
        """.trimMargin()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        // The message fills position 1 because the SET placeholder comes before the WHERE
        // placeholder in the SQL; swapping the two binds would write the guid as the error text
        // and match rows on the message.
        _stmt.bindText(_argIndex, hata)
        _argIndex = 2
        _stmt.bindText(_argIndex, guid)
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Room asks this companion for the type converter classes the DAO depends on. The list is empty
   * because every column maps directly to a Long, Int, Double or String property.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
