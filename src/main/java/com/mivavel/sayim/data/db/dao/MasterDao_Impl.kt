/*
 * Implements the MasterDao queries on a RoomDatabase, covering the product, unit, barcode, product
 * tree, location and depot tables. The constructor builds one insert adapter per table and keeps
 * it for the life of the object. Each upsert method hands its whole list to the matching adapter
 * inside a write transaction. The read methods follow one pattern: prepare the SQL, bind the
 * argument, step through the rows, map the columns into result objects, and close the statement in
 * a finally block. The count and clear methods each run a single statement on one table, so
 * calling several of them is never atomic across tables.
 */
package com.mivavel.sayim.data.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.mivavel.sayim.data.db.entity.BarkodEntity
import com.mivavel.sayim.data.db.entity.BirimEntity
import com.mivavel.sayim.data.db.entity.DepoEntity
import com.mivavel.sayim.data.db.entity.LokasyonEntity
import com.mivavel.sayim.data.db.entity.UrunAgaciEntity
import com.mivavel.sayim.data.db.entity.UrunBirimEntity
import com.mivavel.sayim.data.db.entity.UrunEntity
import kotlin.reflect.KClass

/**
 * Every public method is a suspend function that reaches the database only through
 * performSuspending with the shared __db. Reads request a read-only connection without a
 * transaction, while upserts and deletes request a writable one inside a transaction.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class MasterDao_Impl(
  __db: RoomDatabase,
) : MasterDao {
  /**
   * This is the only database handle, and every method passes it to performSuspending. Each
   * adapter below opens its statement on whatever connection that call supplies, not on a stored
   * connection.
   */
  private val __db: RoomDatabase

  /**
   * Each of these seven adapter fields owns the INSERT OR REPLACE statement for one table. They
   * are assigned once in init and reused by every later upsert call, so they hold no per-call
   * state.
   */
  private val __insertAdapterOfUrunEntity: EntityInsertAdapter<UrunEntity>

  private val __insertAdapterOfUrunBirimEntity: EntityInsertAdapter<UrunBirimEntity>

  private val __insertAdapterOfBarkodEntity: EntityInsertAdapter<BarkodEntity>

  private val __insertAdapterOfBirimEntity: EntityInsertAdapter<BirimEntity>

  private val __insertAdapterOfUrunAgaciEntity: EntityInsertAdapter<UrunAgaciEntity>

  private val __insertAdapterOfLokasyonEntity: EntityInsertAdapter<LokasyonEntity>

  private val __insertAdapterOfDepoEntity: EntityInsertAdapter<DepoEntity>
  /**
   * __db is assigned before the adapters so that it is set before any method can run. The adapters
   * only capture SQL text and bind logic, so the order in which they are created does not matter.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfUrunEntity = object : EntityInsertAdapter<UrunEntity>() {
      // The column list order fixes the bind positions used in bind below, starting at 1. Adding,
      // removing or reordering a column here means shifting every later bindX index to match.
      // INSERT OR REPLACE means a row whose key already exists is replaced as a whole rather than
      // merged.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `urun` (`UrunRef`,`FirmaRef`,`UrunKod`,`UrunTnm`,`UrunAgaciRef`,`AnaBirimRef`,`Fiyat`,`DovizKod`,`AktifMi`,`SilindiMi`,`AnaFoto`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

      // Non-null Int fields are widened with toLong for bindLong. Nullable fields are checked
      // first so that a Kotlin null becomes SQL NULL instead of failing in bindLong or bindText.
      protected override fun bind(statement: SQLiteStatement, entity: UrunEntity) {
        statement.bindLong(1, entity.urunRef.toLong())
        statement.bindLong(2, entity.firmaRef.toLong())
        statement.bindText(3, entity.urunKod)
        statement.bindText(4, entity.urunTnm)
        // The value is read once into a local so that the null check and the bind see the same
        // value, which smart-casts it to Int in the else branch.
        val _tmpUrunAgaciRef: Int? = entity.urunAgaciRef
        if (_tmpUrunAgaciRef == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpUrunAgaciRef.toLong())
        }
        statement.bindLong(6, entity.anaBirimRef.toLong())
        // The price is bound as a REAL with bindDouble, so it is stored with floating-point
        // precision and is never rounded here.
        statement.bindDouble(7, entity.fiyat)
        statement.bindText(8, entity.dovizKod)
        // Booleans are stored as 1 or 0. The readers in this class treat any non-zero value as
        // true, and the queries filter on the exact values 0 and 1.
        statement.bindLong(9, if (entity.aktifMi) 1L else 0L)
        statement.bindLong(10, if (entity.silindiMi) 1L else 0L)
        // A null photo value is written as NULL. barkodBul reads that back as null through its
        // isNull check.
        val _tmpAnaFoto: String? = entity.anaFoto
        if (_tmpAnaFoto == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpAnaFoto)
        }
      }
    }
    // This is the product-to-unit link table. barkodBul joins barcodes to products through its
    // UBirimRef, and urunBirimleri lists a product's units from it.
    this.__insertAdapterOfUrunBirimEntity = object : EntityInsertAdapter<UrunBirimEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `urun_birim` (`UBirimRef`,`UrunRef`,`BirimRef`,`Carpan`,`Bolen`,`AnaBirimMi`,`SilindiMi`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: UrunBirimEntity) {
        statement.bindLong(1, entity.uBirimRef.toLong())
        statement.bindLong(2, entity.urunRef.toLong())
        statement.bindLong(3, entity.birimRef.toLong())
        // Carpan and Bolen are stored as doubles exactly as given. This class does not compute
        // anything from them; it only returns them to callers.
        statement.bindDouble(4, entity.carpan)
        statement.bindDouble(5, entity.bolen)
        statement.bindLong(6, if (entity.anaBirimMi) 1L else 0L)
        statement.bindLong(7, if (entity.silindiMi) 1L else 0L)
      }
    }
    // A barcode row points at a product-unit through UrunBirimRef, not directly at a product.
    // barkodBul walks that link to reach the product.
    this.__insertAdapterOfBarkodEntity = object : EntityInsertAdapter<BarkodEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `barkod` (`UBBarkodRef`,`UrunBirimRef`,`Barkod`,`AnaBarkodMu`,`SilindiMi`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: BarkodEntity) {
        statement.bindLong(1, entity.uBBarkodRef.toLong())
        statement.bindLong(2, entity.urunBirimRef.toLong())
        // The barcode text is stored verbatim. barkodBul later matches it with a plain equality,
        // so any difference in spacing or case means no match.
        statement.bindText(3, entity.barkod)
        statement.bindLong(4, if (entity.anaBarkodMu) 1L else 0L)
        statement.bindLong(5, if (entity.silindiMi) 1L else 0L)
      }
    }
    // The unit table has no nullable fields, so every column is bound directly.
    this.__insertAdapterOfBirimEntity = object : EntityInsertAdapter<BirimEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `birim` (`BirimRef`,`BirimKod`,`BirimTnm`,`AnaBirimMi`,`AktifMi`,`SilindiMi`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: BirimEntity) {
        statement.bindLong(1, entity.birimRef.toLong())
        // BirimKod and BirimTnm are non-null text. barkodBul and urunBirimleri read them back with
        // getText and no null check.
        statement.bindText(2, entity.birimKod)
        statement.bindText(3, entity.birimTnm)
        statement.bindLong(4, if (entity.anaBirimMi) 1L else 0L)
        statement.bindLong(5, if (entity.aktifMi) 1L else 0L)
        statement.bindLong(6, if (entity.silindiMi) 1L else 0L)
      }
    }
    // The product tree rows carry a nullable ParentRef along with level and order integers.
    this.__insertAdapterOfUrunAgaciEntity = object : EntityInsertAdapter<UrunAgaciEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `urun_agaci` (`AgacRef`,`AgacKod`,`AgacTnm`,`ParentRef`,`Seviye`,`Sira`,`AktifMi`,`SilindiMi`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: UrunAgaciEntity) {
        statement.bindLong(1, entity.agacRef.toLong())
        statement.bindText(2, entity.agacKod)
        statement.bindText(3, entity.agacTnm)
        // A null parentRef is stored as SQL NULL rather than as any sentinel number.
        val _tmpParentRef: Int? = entity.parentRef
        if (_tmpParentRef == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpParentRef.toLong())
        }
        // Seviye and Sira are plain integers widened to Long. Nothing in this class orders by
        // them.
        statement.bindLong(5, entity.seviye.toLong())
        statement.bindLong(6, entity.sira.toLong())
        statement.bindLong(7, if (entity.aktifMi) 1L else 0L)
        statement.bindLong(8, if (entity.silindiMi) 1L else 0L)
      }
    }
    // Five of the location's text fields are nullable: LokasyonTnm, Raf, Reyon, Kat and Adres.
    // Each one goes through the same null-to-NULL branch. The read methods undo this with isNull
    // checks for the same five columns.
    this.__insertAdapterOfLokasyonEntity = object : EntityInsertAdapter<LokasyonEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `lokasyon` (`LokasyonRef`,`DepoRef`,`LokasyonKod`,`LokasyonTnm`,`Raf`,`Reyon`,`Kat`,`Adres`,`AktifMi`,`SilindiMi`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: LokasyonEntity) {
        statement.bindLong(1, entity.lokasyonRef.toLong())
        // DepoRef is what depoLokasyonlari filters on, so a location upserted with the wrong value
        // will appear under a different depot.
        statement.bindLong(2, entity.depoRef.toLong())
        statement.bindText(3, entity.lokasyonKod)
        val _tmpLokasyonTnm: String? = entity.lokasyonTnm
        if (_tmpLokasyonTnm == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpLokasyonTnm)
        }
        val _tmpRaf: String? = entity.raf
        if (_tmpRaf == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpRaf)
        }
        val _tmpReyon: String? = entity.reyon
        if (_tmpReyon == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpReyon)
        }
        val _tmpKat: String? = entity.kat
        if (_tmpKat == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpKat)
        }
        val _tmpAdres: String? = entity.adres
        if (_tmpAdres == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpAdres)
        }
        statement.bindLong(9, if (entity.aktifMi) 1L else 0L)
        statement.bindLong(10, if (entity.silindiMi) 1L else 0L)
      }
    }
    // Depot rows have one nullable reference, UstDepoRef. DepoTipi is stored as non-null text.
    this.__insertAdapterOfDepoEntity = object : EntityInsertAdapter<DepoEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `depo` (`DepoRef`,`FirmaRef`,`DepoKod`,`DepoTnm`,`UstDepoRef`,`DepoTipi`,`AktifMi`,`SilindiMi`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DepoEntity) {
        statement.bindLong(1, entity.depoRef.toLong())
        statement.bindLong(2, entity.firmaRef.toLong())
        statement.bindText(3, entity.depoKod)
        statement.bindText(4, entity.depoTnm)
        val _tmpUstDepoRef: Int? = entity.ustDepoRef
        if (_tmpUstDepoRef == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpUstDepoRef.toLong())
        }
        // The depot type is bound as text without a null branch, because the field is
        // non-nullable.
        statement.bindText(6, entity.depoTipi)
        statement.bindLong(7, if (entity.aktifMi) 1L else 0L)
        statement.bindLong(8, if (entity.silindiMi) 1L else 0L)
      }
    }
  }

  /**
   * The whole list is written in one transaction on a writable connection, and each element is
   * bound to the adapter's statement and executed. An empty list writes nothing. An exception part
   * way through rolls back the rows already written in this call. A duplicate UrunRef inside the
   * same list leaves the last occurrence in the table, because each later REPLACE overwrites the
   * earlier one.
   */
  public override suspend fun upsertUrun(liste: List<UrunEntity>): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfUrunEntity.insert(_connection, liste)
  }

  /**
   * barkodBul only returns a product when its urun_birim row exists and is not deleted. A barcode
   * whose unit has not been upserted yet is therefore not found.
   */
  public override suspend fun upsertUrunBirim(liste: List<UrunBirimEntity>): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfUrunBirimEntity.insert(_connection, liste)
  }

  /**
   * The barcodes written here become visible to barkodBul only once their UrunBirimRef matches a
   * live urun_birim row, which in turn needs a live urun row.
   */
  public override suspend fun upsertBarkod(liste: List<BarkodEntity>): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfBarkodEntity.insert(_connection, liste)
  }

  /**
   * barkodBul joins birim twice, once for the scanned unit and once for the product's AnaBirimRef.
   * Both unit rows must exist for a lookup to succeed.
   */
  public override suspend fun upsertBirim(liste: List<BirimEntity>): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfBirimEntity.insert(_connection, liste)
  }

  /**
   * This runs in its own transaction like the other upserts. Loading the whole catalogue through
   * these methods commits table by table, not all at once.
   */
  public override suspend fun upsertUrunAgaci(liste: List<UrunAgaciEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfUrunAgaciEntity.insert(_connection, liste)
  }

  /**
   * Locations written here must have AktifMi true and SilindiMi false to be returned by
   * lokasyonBul and depoLokasyonlari.
   */
  public override suspend fun upsertLokasyon(liste: List<LokasyonEntity>): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfLokasyonEntity.insert(_connection, liste)
  }

  /**
   * Depot rows are only counted by depoSayisi. No query in this class joins them to locations.
   */
  public override suspend fun upsertDepo(liste: List<DepoEntity>): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfDepoEntity.insert(_connection, liste)
  }

  /**
   * The method finds the product and unit behind a scanned barcode through four inner joins:
   * barkod to urun_birim to urun, plus birim for the scanned unit and birim again, as ab, for the
   * product's AnaBirimRef. Only barcode, product-unit and product rows with SilindiMi = 0 qualify;
   * the unit rows are not filtered on deletion. If any joined row is missing, the result is null.
   * LIMIT 1 without ORDER BY means that a barcode stored more than once yields whichever matching
   * row SQLite returns first.
   */
  public override suspend fun barkodBul(barkod: String): UrunBarkodSorguSonuc? {
    val _sql: String =
        "\n        SELECT\n            u.UrunRef        AS urunRef,\n            u.UrunKod        AS urunKod,\n            u.UrunTnm        AS urunTnm,\n            u.Fiyat          AS anaBirimFiyat,\n            u.DovizKod       AS dovizKod,\n            u.AnaFoto        AS anaFoto,\n            ub.UBirimRef     AS uBirimRef,\n            ub.BirimRef      AS birimRef,\n            ub.Carpan        AS carpan,\n            ub.Bolen         AS bolen,\n            ub.AnaBirimMi    AS anaBirimMi,\n            b.BirimKod       AS birimKod,\n            b.BirimTnm       AS birimTnm,\n            ab.BirimKod      AS anaBirimKod\n        FROM barkod bk\n        INNER JOIN urun_birim ub ON ub.UBirimRef = bk.UrunBirimRef AND ub.SilindiMi = 0\n        INNER JOIN urun u        ON u.UrunRef    = ub.UrunRef       AND u.SilindiMi = 0\n        INNER JOIN birim b       ON b.BirimRef   = ub.BirimRef\n        INNER JOIN birim ab      ON ab.BirimRef  = u.AnaBirimRef\n        WHERE bk.Barkod = ? AND bk.SilindiMi = 0\n        LIMIT 1\n    "
    // The flags request a read-only connection with no transaction, so the lookup does not take a
    // write lock.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        // The barcode is bound as text, so matching is exact equality on the stored string, and an
        // empty string only matches rows whose Barkod is empty.
        _stmt.bindText(_argIndex, barkod)
        // The indices are fixed positions that follow the SELECT list order, starting at 0 with
        // urunRef. They are not looked up by name, so reordering the aliased columns in the SQL
        // requires renumbering all fourteen indices.
        val _columnIndexOfUrunRef: Int = 0
        val _columnIndexOfUrunKod: Int = 1
        val _columnIndexOfUrunTnm: Int = 2
        val _columnIndexOfAnaBirimFiyat: Int = 3
        val _columnIndexOfDovizKod: Int = 4
        val _columnIndexOfAnaFoto: Int = 5
        val _columnIndexOfUBirimRef: Int = 6
        val _columnIndexOfBirimRef: Int = 7
        val _columnIndexOfCarpan: Int = 8
        val _columnIndexOfBolen: Int = 9
        val _columnIndexOfAnaBirimMi: Int = 10
        val _columnIndexOfBirimKod: Int = 11
        val _columnIndexOfBirimTnm: Int = 12
        val _columnIndexOfAnaBirimKod: Int = 13
        val _result: UrunBarkodSorguSonuc?
        if (_stmt.step()) {
          val _tmpUrunRef: Int
          // The reference is read as a Long and narrowed with toInt, which keeps only the low 32
          // bits of the stored value.
          _tmpUrunRef = _stmt.getLong(_columnIndexOfUrunRef).toInt()
          val _tmpUrunKod: String
          _tmpUrunKod = _stmt.getText(_columnIndexOfUrunKod)
          val _tmpUrunTnm: String
          _tmpUrunTnm = _stmt.getText(_columnIndexOfUrunTnm)
          val _tmpAnaBirimFiyat: Double
          _tmpAnaBirimFiyat = _stmt.getDouble(_columnIndexOfAnaBirimFiyat)
          val _tmpDovizKod: String
          _tmpDovizKod = _stmt.getText(_columnIndexOfDovizKod)
          val _tmpAnaFoto: String?
          if (_stmt.isNull(_columnIndexOfAnaFoto)) {
            _tmpAnaFoto = null
          } else {
            _tmpAnaFoto = _stmt.getText(_columnIndexOfAnaFoto)
          }
          val _tmpUBirimRef: Int
          _tmpUBirimRef = _stmt.getLong(_columnIndexOfUBirimRef).toInt()
          val _tmpBirimRef: Int
          _tmpBirimRef = _stmt.getLong(_columnIndexOfBirimRef).toInt()
          val _tmpCarpan: Double
          _tmpCarpan = _stmt.getDouble(_columnIndexOfCarpan)
          val _tmpBolen: Double
          _tmpBolen = _stmt.getDouble(_columnIndexOfBolen)
          val _tmpAnaBirimMi: Boolean
          // The flag is decoded as any non-zero value being true, matching the 1 or 0 written by
          // the adapters.
          _tmpAnaBirimMi = _stmt.getLong(_columnIndexOfAnaBirimMi).toInt() != 0
          val _tmpBirimKod: String
          _tmpBirimKod = _stmt.getText(_columnIndexOfBirimKod)
          val _tmpBirimTnm: String
          _tmpBirimTnm = _stmt.getText(_columnIndexOfBirimTnm)
          val _tmpAnaBirimKod: String
          _tmpAnaBirimKod = _stmt.getText(_columnIndexOfAnaBirimKod)
          // The constructor arguments are positional and follow the SELECT order. The result
          // type's parameter order must stay in step with the list above.
          _result = UrunBarkodSorguSonuc(_tmpUrunRef,_tmpUrunKod,_tmpUrunTnm,_tmpAnaBirimFiyat,_tmpDovizKod,_tmpAnaFoto,_tmpUBirimRef,_tmpBirimRef,_tmpCarpan,_tmpBolen,_tmpAnaBirimMi,_tmpBirimKod,_tmpBirimTnm,_tmpAnaBirimKod)
        } else {
          // No matching live barcode, or a broken join, both end up here as a null result.
          _result = null
        }
        return@performSuspending _result
      } finally {
        // The statement is closed on every path, including a return or an exception during
        // mapping, so no prepared statement outlives the call.
        _stmt.close()
      }
    }
  }

  /**
   * This finds one active, non-deleted location by its code. The filters AktifMi = 1 and SilindiMi
   * = 0 mean any returned entity always has aktifMi true and silindiMi false. With no ORDER BY,
   * duplicate codes yield an unspecified one of them.
   */
  public override suspend fun lokasyonBul(kod: String): LokasyonEntity? {
    val _sql: String =
        "\n        SELECT * FROM lokasyon\n        WHERE LokasyonKod = ? AND SilindiMi = 0 AND AktifMi = 1\n        LIMIT 1\n    "
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, kod)
        // Because the query uses SELECT *, column positions are resolved by name.
        // getColumnIndexOrThrow throws if the table lacks a named column, instead of reading a
        // wrong position.
        val _columnIndexOfLokasyonRef: Int = getColumnIndexOrThrow(_stmt, "LokasyonRef")
        val _columnIndexOfDepoRef: Int = getColumnIndexOrThrow(_stmt, "DepoRef")
        val _columnIndexOfLokasyonKod: Int = getColumnIndexOrThrow(_stmt, "LokasyonKod")
        val _columnIndexOfLokasyonTnm: Int = getColumnIndexOrThrow(_stmt, "LokasyonTnm")
        val _columnIndexOfRaf: Int = getColumnIndexOrThrow(_stmt, "Raf")
        val _columnIndexOfReyon: Int = getColumnIndexOrThrow(_stmt, "Reyon")
        val _columnIndexOfKat: Int = getColumnIndexOrThrow(_stmt, "Kat")
        val _columnIndexOfAdres: Int = getColumnIndexOrThrow(_stmt, "Adres")
        val _columnIndexOfAktifMi: Int = getColumnIndexOrThrow(_stmt, "AktifMi")
        val _columnIndexOfSilindiMi: Int = getColumnIndexOrThrow(_stmt, "SilindiMi")
        val _result: LokasyonEntity?
        if (_stmt.step()) {
          val _tmpLokasyonRef: Int
          _tmpLokasyonRef = _stmt.getLong(_columnIndexOfLokasyonRef).toInt()
          val _tmpDepoRef: Int
          _tmpDepoRef = _stmt.getLong(_columnIndexOfDepoRef).toInt()
          val _tmpLokasyonKod: String
          _tmpLokasyonKod = _stmt.getText(_columnIndexOfLokasyonKod)
          val _tmpLokasyonTnm: String?
          if (_stmt.isNull(_columnIndexOfLokasyonTnm)) {
            _tmpLokasyonTnm = null
          } else {
            _tmpLokasyonTnm = _stmt.getText(_columnIndexOfLokasyonTnm)
          }
          val _tmpRaf: String?
          if (_stmt.isNull(_columnIndexOfRaf)) {
            _tmpRaf = null
          } else {
            _tmpRaf = _stmt.getText(_columnIndexOfRaf)
          }
          val _tmpReyon: String?
          if (_stmt.isNull(_columnIndexOfReyon)) {
            _tmpReyon = null
          } else {
            _tmpReyon = _stmt.getText(_columnIndexOfReyon)
          }
          val _tmpKat: String?
          if (_stmt.isNull(_columnIndexOfKat)) {
            _tmpKat = null
          } else {
            _tmpKat = _stmt.getText(_columnIndexOfKat)
          }
          val _tmpAdres: String?
          if (_stmt.isNull(_columnIndexOfAdres)) {
            _tmpAdres = null
          } else {
            _tmpAdres = _stmt.getText(_columnIndexOfAdres)
          }
          val _tmpAktifMi: Boolean
          // The flags are decoded as non-zero meaning true. Given the WHERE clause, these always
          // come out as true and false respectively.
          _tmpAktifMi = _stmt.getLong(_columnIndexOfAktifMi).toInt() != 0
          val _tmpSilindiMi: Boolean
          _tmpSilindiMi = _stmt.getLong(_columnIndexOfSilindiMi).toInt() != 0
          _result = LokasyonEntity(_tmpLokasyonRef,_tmpDepoRef,_tmpLokasyonKod,_tmpLokasyonTnm,_tmpRaf,_tmpReyon,_tmpKat,_tmpAdres,_tmpAktifMi,_tmpSilindiMi)
        } else {
          _result = null
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * This lists every active, non-deleted location of one depot, ordered by LokasyonKod. A depot
   * with no such locations, or an unknown depoRef, gives an empty list rather than null.
   */
  public override suspend fun depoLokasyonlari(depoRef: Int): List<LokasyonEntity> {
    val _sql: String =
        "SELECT * FROM lokasyon WHERE DepoRef = ? AND SilindiMi = 0 AND AktifMi = 1 ORDER BY LokasyonKod"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        // depoRef is widened to Long and compared against the integer DepoRef column.
        _stmt.bindLong(_argIndex, depoRef.toLong())
        val _columnIndexOfLokasyonRef: Int = getColumnIndexOrThrow(_stmt, "LokasyonRef")
        val _columnIndexOfDepoRef: Int = getColumnIndexOrThrow(_stmt, "DepoRef")
        val _columnIndexOfLokasyonKod: Int = getColumnIndexOrThrow(_stmt, "LokasyonKod")
        val _columnIndexOfLokasyonTnm: Int = getColumnIndexOrThrow(_stmt, "LokasyonTnm")
        val _columnIndexOfRaf: Int = getColumnIndexOrThrow(_stmt, "Raf")
        val _columnIndexOfReyon: Int = getColumnIndexOrThrow(_stmt, "Reyon")
        val _columnIndexOfKat: Int = getColumnIndexOrThrow(_stmt, "Kat")
        val _columnIndexOfAdres: Int = getColumnIndexOrThrow(_stmt, "Adres")
        val _columnIndexOfAktifMi: Int = getColumnIndexOrThrow(_stmt, "AktifMi")
        val _columnIndexOfSilindiMi: Int = getColumnIndexOrThrow(_stmt, "SilindiMi")
        val _result: MutableList<LokasyonEntity> = mutableListOf()
        // The loop steps until the statement reports no more rows, building one LokasyonEntity per
        // row in query order.
        while (_stmt.step()) {
          val _item: LokasyonEntity
          val _tmpLokasyonRef: Int
          _tmpLokasyonRef = _stmt.getLong(_columnIndexOfLokasyonRef).toInt()
          val _tmpDepoRef: Int
          _tmpDepoRef = _stmt.getLong(_columnIndexOfDepoRef).toInt()
          val _tmpLokasyonKod: String
          _tmpLokasyonKod = _stmt.getText(_columnIndexOfLokasyonKod)
          val _tmpLokasyonTnm: String?
          if (_stmt.isNull(_columnIndexOfLokasyonTnm)) {
            _tmpLokasyonTnm = null
          } else {
            _tmpLokasyonTnm = _stmt.getText(_columnIndexOfLokasyonTnm)
          }
          val _tmpRaf: String?
          if (_stmt.isNull(_columnIndexOfRaf)) {
            _tmpRaf = null
          } else {
            _tmpRaf = _stmt.getText(_columnIndexOfRaf)
          }
          val _tmpReyon: String?
          if (_stmt.isNull(_columnIndexOfReyon)) {
            _tmpReyon = null
          } else {
            _tmpReyon = _stmt.getText(_columnIndexOfReyon)
          }
          val _tmpKat: String?
          if (_stmt.isNull(_columnIndexOfKat)) {
            _tmpKat = null
          } else {
            _tmpKat = _stmt.getText(_columnIndexOfKat)
          }
          val _tmpAdres: String?
          if (_stmt.isNull(_columnIndexOfAdres)) {
            _tmpAdres = null
          } else {
            _tmpAdres = _stmt.getText(_columnIndexOfAdres)
          }
          val _tmpAktifMi: Boolean
          _tmpAktifMi = _stmt.getLong(_columnIndexOfAktifMi).toInt() != 0
          val _tmpSilindiMi: Boolean
          _tmpSilindiMi = _stmt.getLong(_columnIndexOfSilindiMi).toInt() != 0
          _item =
              LokasyonEntity(_tmpLokasyonRef,_tmpDepoRef,_tmpLokasyonKod,_tmpLokasyonTnm,_tmpRaf,_tmpReyon,_tmpKat,_tmpAdres,_tmpAktifMi,_tmpSilindiMi)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * This lists a product's non-deleted units, with the base unit first. ORDER BY AnaBirimMi DESC
   * puts rows with 1 before rows with 0, and Carpan ascending then orders each group. For example,
   * rows (AnaBirimMi 0, Carpan 12), (1, 1) and (0, 6) come back as (1, 1), (0, 6), (0, 12). Unit
   * rows in birim are joined without a deletion filter.
   */
  public override suspend fun urunBirimleri(urunRef: Int): List<UrunBirimSecenek> {
    val _sql: String =
        "\n        SELECT\n            ub.UBirimRef     AS uBirimRef,\n            ub.BirimRef      AS birimRef,\n            ub.Carpan        AS carpan,\n            ub.Bolen         AS bolen,\n            ub.AnaBirimMi    AS anaBirimMi,\n            b.BirimKod       AS birimKod,\n            b.BirimTnm       AS birimTnm\n        FROM urun_birim ub\n        INNER JOIN birim b ON b.BirimRef = ub.BirimRef\n        WHERE ub.UrunRef = ? AND ub.SilindiMi = 0\n        ORDER BY ub.AnaBirimMi DESC, ub.Carpan\n    "
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, urunRef.toLong())
        // These are positional indices matching the seven aliased SELECT columns, starting at 0.
        // They must be renumbered if the SELECT list changes.
        val _columnIndexOfUBirimRef: Int = 0
        val _columnIndexOfBirimRef: Int = 1
        val _columnIndexOfCarpan: Int = 2
        val _columnIndexOfBolen: Int = 3
        val _columnIndexOfAnaBirimMi: Int = 4
        val _columnIndexOfBirimKod: Int = 5
        val _columnIndexOfBirimTnm: Int = 6
        val _result: MutableList<UrunBirimSecenek> = mutableListOf()
        // Every joined row becomes one UrunBirimSecenek. A product with no live units returns an
        // empty list.
        while (_stmt.step()) {
          val _item: UrunBirimSecenek
          val _tmpUBirimRef: Int
          _tmpUBirimRef = _stmt.getLong(_columnIndexOfUBirimRef).toInt()
          val _tmpBirimRef: Int
          _tmpBirimRef = _stmt.getLong(_columnIndexOfBirimRef).toInt()
          val _tmpCarpan: Double
          _tmpCarpan = _stmt.getDouble(_columnIndexOfCarpan)
          val _tmpBolen: Double
          _tmpBolen = _stmt.getDouble(_columnIndexOfBolen)
          val _tmpAnaBirimMi: Boolean
          _tmpAnaBirimMi = _stmt.getLong(_columnIndexOfAnaBirimMi).toInt() != 0
          val _tmpBirimKod: String
          _tmpBirimKod = _stmt.getText(_columnIndexOfBirimKod)
          val _tmpBirimTnm: String
          _tmpBirimTnm = _stmt.getText(_columnIndexOfBirimTnm)
          _item =
              UrunBirimSecenek(_tmpUBirimRef,_tmpBirimRef,_tmpCarpan,_tmpBolen,_tmpAnaBirimMi,_tmpBirimKod,_tmpBirimTnm)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * This counts only products with SilindiMi = 0, so rows kept as deleted are excluded.
   */
  public override suspend fun urunSayisi(): Int {
    val _sql: String = "SELECT COUNT(*) FROM urun WHERE SilindiMi = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // COUNT(*) always yields exactly one row, so the else branch only guards the case of step
        // returning false. The count is narrowed to Int with toInt.
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * This counts barcode rows with SilindiMi = 0, whether or not their product-unit still exists.
   */
  public override suspend fun barkodSayisi(): Int {
    val _sql: String = "SELECT COUNT(*) FROM barkod WHERE SilindiMi = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * This counts non-deleted locations. Unlike the location queries, it does not filter on AktifMi,
   * so inactive locations are included.
   */
  public override suspend fun lokasyonSayisi(): Int {
    val _sql: String = "SELECT COUNT(*) FROM lokasyon WHERE SilindiMi = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * This counts every row in birim with no SilindiMi filter, so deleted units are included, unlike
   * the other counts.
   */
  public override suspend fun birimSayisi(): Int {
    val _sql: String = "SELECT COUNT(*) FROM birim"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * This counts depots with SilindiMi = 0, with no AktifMi filter.
   */
  public override suspend fun depoSayisi(): Int {
    val _sql: String = "SELECT COUNT(*) FROM depo WHERE SilindiMi = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * This counts non-deleted product tree rows, with no AktifMi filter.
   */
  public override suspend fun agacSayisi(): Int {
    val _sql: String = "SELECT COUNT(*) FROM urun_agaci WHERE SilindiMi = 0"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * This removes every row from urun, deleted or not, in its own write transaction. Callers that
   * clear several tables get one commit per table.
   */
  public override suspend fun temizleUrun() {
    val _sql: String = "DELETE FROM urun"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A single step executes the DELETE. The statement produces no rows, so its return value
        // is ignored.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * This removes all product-unit rows. Until they are upserted again, barkodBul finds nothing,
   * because its join needs them.
   */
  public override suspend fun temizleUrunBirim() {
    val _sql: String = "DELETE FROM urun_birim"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * This removes all barcodes, so barkodSayisi returns 0 afterwards.
   */
  public override suspend fun temizleBarkod() {
    val _sql: String = "DELETE FROM barkod"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * This removes all units. barkodBul and urunBirimleri then return nothing, since both inner-join
   * birim.
   */
  public override suspend fun temizleBirim() {
    val _sql: String = "DELETE FROM birim"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * This empties the product tree table. No query here reads from it apart from agacSayisi.
   */
  public override suspend fun temizleUrunAgaci() {
    val _sql: String = "DELETE FROM urun_agaci"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * This removes every location of every depot, so lokasyonBul returns null and depoLokasyonlari
   * returns empty lists afterwards.
   */
  public override suspend fun temizleLokasyon() {
    val _sql: String = "DELETE FROM lokasyon"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * This empties the depot table in its own transaction. It does not touch the locations that
   * reference those depots.
   */
  public override suspend fun temizleDepo() {
    val _sql: String = "DELETE FROM depo"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The class needs no type converters, because every column maps to Int, Double, String or
   * Boolean through the bind and get calls above.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
