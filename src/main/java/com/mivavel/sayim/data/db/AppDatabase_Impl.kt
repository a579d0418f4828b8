/*
 * Describes an SQLite schema of eight tables to Room and hands out the two DAOs that work on it.
 * When Room opens the database it calls createOpenDelegate and uses the returned delegate to
 * create every table and index on a fresh file, to drop them for a destructive reset, and to check
 * on open that each existing table matches the expected columns and indexes. The table names
 * appear in four places: the CREATE statements, the DROP statements, the validation blocks, and
 * the tracker and clear lists. Adding or renaming a table means changing all four. The DAO
 * accessors build their implementation objects lazily, once per database instance, passing this
 * database to them.
 */
package com.mivavel.sayim.data.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.mivavel.sayim.data.db.dao.MasterDao
import com.mivavel.sayim.data.db.dao.MasterDao_Impl
import com.mivavel.sayim.data.db.dao.SayimSatirDao
import com.mivavel.sayim.data.db.dao.SayimSatirDao_Impl
import kotlin.Lazy
import kotlin.reflect.KClass

/**
 * Concrete AppDatabase that Room instantiates. Each abstract member of AppDatabase is answered
 * here with fixed schema data or with a DAO implementation bound to this instance.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Kotlin's default lazy is synchronized, so the first masterDao() call creates one
   * MasterDao_Impl. Every later call, on any thread, gets that same object.
   */
  private val _masterDao: Lazy<MasterDao> = lazy {
    MasterDao_Impl(this)
  }

  /**
   * Same pattern as _masterDao: one SayimSatirDao_Impl per database instance, created on the first
   * sayimSatirDao() call.
   */
  private val _sayimSatirDao: Lazy<SayimSatirDao> = lazy {
    SayimSatirDao_Impl(this)
  }

  /**
   * Room calls this while opening the database. The returned delegate holds every schema-specific
   * step, so nothing else in the class runs SQL directly.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The first argument is the schema version Room compares with the file's stored version. The
    // second is the identity hash that createAllTables writes into room_master_table, so the two
    // strings must stay identical.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(4, "d68ac6ab10d97f17d9a2b6ea856fa241", "ef0a6c11659fbd03eb953cc7cc73ef52") {
      // Runs only against a database with no Room tables yet. Every statement uses IF NOT EXISTS,
      // so a table or index that is already present is left untouched instead of raising an error.
      // Each table is created before its indexes, because an index on a missing table fails.
      public override fun createAllTables(connection: SQLiteConnection) {
        // UrunRef is a plain INTEGER primary key with no AUTOINCREMENT, so rows keep whatever
        // reference the inserting code supplies. Only UrunAgaciRef and AnaFoto may hold NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `urun` (`UrunRef` INTEGER NOT NULL, `FirmaRef` INTEGER NOT NULL, `UrunKod` TEXT NOT NULL, `UrunTnm` TEXT NOT NULL, `UrunAgaciRef` INTEGER, `AnaBirimRef` INTEGER NOT NULL, `Fiyat` REAL NOT NULL, `DovizKod` TEXT NOT NULL, `AktifMi` INTEGER NOT NULL, `SilindiMi` INTEGER NOT NULL, `AnaFoto` TEXT, PRIMARY KEY(`UrunRef`))")
        // These four urun indexes are non-unique, so two products may share the same UrunKod. The
        // indexes only speed up lookups and filters on those columns.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_urun_UrunKod` ON `urun` (`UrunKod`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_urun_UrunAgaciRef` ON `urun` (`UrunAgaciRef`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_urun_AnaBirimRef` ON `urun` (`AnaBirimRef`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_urun_SilindiMi` ON `urun` (`SilindiMi`)")
        // Carpan and Bolen are both REAL NOT NULL, so every unit row must carry both numbers. The
        // table has no default values to fall back on.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `urun_birim` (`UBirimRef` INTEGER NOT NULL, `UrunRef` INTEGER NOT NULL, `BirimRef` INTEGER NOT NULL, `Carpan` REAL NOT NULL, `Bolen` REAL NOT NULL, `AnaBirimMi` INTEGER NOT NULL, `SilindiMi` INTEGER NOT NULL, PRIMARY KEY(`UBirimRef`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_urun_birim_UrunRef` ON `urun_birim` (`UrunRef`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_urun_birim_BirimRef` ON `urun_birim` (`BirimRef`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_urun_birim_SilindiMi` ON `urun_birim` (`SilindiMi`)")
        // UBBarkodRef is the caller-supplied key. UrunBirimRef ties each row to a urun_birim row
        // only by value, since no foreign key is declared.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `barkod` (`UBBarkodRef` INTEGER NOT NULL, `UrunBirimRef` INTEGER NOT NULL, `Barkod` TEXT NOT NULL, `AnaBarkodMu` INTEGER NOT NULL, `SilindiMi` INTEGER NOT NULL, PRIMARY KEY(`UBBarkodRef`))")
        // This is the only uniqueness rule on barkod. It covers every row whatever its SilindiMi
        // value, so inserting a second row with an existing Barkod text violates the constraint.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_barkod_Barkod` ON `barkod` (`Barkod`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_barkod_UrunBirimRef` ON `barkod` (`UrunBirimRef`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_barkod_SilindiMi` ON `barkod` (`SilindiMi`)")
        // birim has no secondary index, so only lookups by BirimRef use an index. Filtering on
        // SilindiMi here scans the table, unlike urun, urun_birim and barkod.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `birim` (`BirimRef` INTEGER NOT NULL, `BirimKod` TEXT NOT NULL, `BirimTnm` TEXT NOT NULL, `AnaBirimMi` INTEGER NOT NULL, `AktifMi` INTEGER NOT NULL, `SilindiMi` INTEGER NOT NULL, PRIMARY KEY(`BirimRef`))")
        // ParentRef is the only nullable column in urun_agaci. Rows link to other urun_agaci rows
        // through it, with no foreign key to enforce that the parent exists.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `urun_agaci` (`AgacRef` INTEGER NOT NULL, `AgacKod` TEXT NOT NULL, `AgacTnm` TEXT NOT NULL, `ParentRef` INTEGER, `Seviye` INTEGER NOT NULL, `Sira` INTEGER NOT NULL, `AktifMi` INTEGER NOT NULL, `SilindiMi` INTEGER NOT NULL, PRIMARY KEY(`AgacRef`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_urun_agaci_ParentRef` ON `urun_agaci` (`ParentRef`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_urun_agaci_Seviye` ON `urun_agaci` (`Seviye`)")
        // In lokasyon, the descriptive columns LokasyonTnm, Raf, Reyon, Kat and Adres are
        // nullable. LokasyonKod is required but not unique, per index_lokasyon_LokasyonKod.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `lokasyon` (`LokasyonRef` INTEGER NOT NULL, `DepoRef` INTEGER NOT NULL, `LokasyonKod` TEXT NOT NULL, `LokasyonTnm` TEXT, `Raf` TEXT, `Reyon` TEXT, `Kat` TEXT, `Adres` TEXT, `AktifMi` INTEGER NOT NULL, `SilindiMi` INTEGER NOT NULL, PRIMARY KEY(`LokasyonRef`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_lokasyon_DepoRef` ON `lokasyon` (`DepoRef`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_lokasyon_LokasyonKod` ON `lokasyon` (`LokasyonKod`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_lokasyon_SilindiMi` ON `lokasyon` (`SilindiMi`)")
        // depo, like birim, gets no secondary indexes. UstDepoRef is nullable and refers to other
        // depo rows only by value.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `depo` (`DepoRef` INTEGER NOT NULL, `FirmaRef` INTEGER NOT NULL, `DepoKod` TEXT NOT NULL, `DepoTnm` TEXT NOT NULL, `UstDepoRef` INTEGER, `DepoTipi` TEXT NOT NULL, `AktifMi` INTEGER NOT NULL, `SilindiMi` INTEGER NOT NULL, PRIMARY KEY(`DepoRef`))")
        // sayim_satir is the only table whose key SQLite assigns: with AUTOINCREMENT, each new
        // LocalRef is larger than any used before, and ids of deleted rows are not reused. The row
        // also stores LokasyonKod, UrunKod, UrunTnm and BirimKod as its own text. No foreign keys
        // exist, so these values stay as written even if the master tables change or are cleared.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `sayim_satir` (`LocalRef` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `SatirGuid` TEXT NOT NULL, `SayimRef` INTEGER NOT NULL, `LokasyonRef` INTEGER NOT NULL, `LokasyonKod` TEXT NOT NULL, `UrunRef` INTEGER NOT NULL, `UrunKod` TEXT NOT NULL, `UrunTnm` TEXT NOT NULL, `UBirimRef` INTEGER NOT NULL, `BirimRef` INTEGER NOT NULL, `BirimKod` TEXT NOT NULL, `Barkod` TEXT, `Miktar` REAL NOT NULL, `AnaBirimMiktar` REAL NOT NULL, `Asama` INTEGER NOT NULL, `KullaniciRef` INTEGER NOT NULL, `CihazRef` INTEGER NOT NULL, `SayimTrh` INTEGER NOT NULL, `SyncDurum` TEXT NOT NULL, `SunucuSatirRef` INTEGER, `SyncHata` TEXT)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_sayim_satir_SayimRef` ON `sayim_satir` (`SayimRef`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_sayim_satir_LokasyonRef` ON `sayim_satir` (`LokasyonRef`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_sayim_satir_UrunRef` ON `sayim_satir` (`UrunRef`)")
        // SyncDurum is indexed so rows can be selected by their sync state without a full scan.
        // The index is non-unique, since many rows share a state.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_sayim_satir_SyncDurum` ON `sayim_satir` (`SyncDurum`)")
        // The unique SatirGuid index rejects a second row with the same guid text, while LocalRef
        // stays distinct per insert. This makes SatirGuid the stable identity of a counted row.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_sayim_satir_SatirGuid` ON `sayim_satir` (`SatirGuid`)")
        // room_master_table is not in dropAllTables, the invalidation tracker list, or
        // clearAllTables. It survives those calls and is never reported as changed.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on the fixed id keeps a single row in room_master_table. Re-running
        // this statement overwrites the stored hash instead of adding a second row.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd68ac6ab10d97f17d9a2b6ea856fa241')")
      }

      // Drops only the eight entity tables. SQLite removes each table's indexes along with it. No
      // table has foreign keys, so the drop order does not matter.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `urun`")
        connection.execSQL("DROP TABLE IF EXISTS `urun_birim`")
        connection.execSQL("DROP TABLE IF EXISTS `barkod`")
        connection.execSQL("DROP TABLE IF EXISTS `birim`")
        connection.execSQL("DROP TABLE IF EXISTS `urun_agaci`")
        connection.execSQL("DROP TABLE IF EXISTS `lokasyon`")
        connection.execSQL("DROP TABLE IF EXISTS `depo`")
        connection.execSQL("DROP TABLE IF EXISTS `sayim_satir`")
      }

      // No seed rows are inserted, so a freshly created database starts with all eight tables
      // empty.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Registers the invalidation tracker on each opened connection. Writes to the listed tables
      // can then be reported to observers.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Clears FTS sync triggers before migrations run, so migration SQL does not fire them while
      // tables are being altered.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks the tables one after another in a fixed order and returns at the first mismatch, so
      // later tables are not inspected. Valid is reported only when all eight match. Each block
      // builds the expected TableInfo, reads the live one with TableInfo.read, and compares the
      // two with equals.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // A LinkedHashMap keeps the columns in declaration order for the Expected text in the
        // mismatch message. The Column arguments are name, declared type, not-null flag,
        // primary-key position (1 for the single key column, 0 otherwise), default value and
        // origin.
        val _columnsUrun: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsUrun.put("UrunRef", TableInfo.Column("UrunRef", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUrun.put("FirmaRef", TableInfo.Column("FirmaRef", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUrun.put("UrunKod", TableInfo.Column("UrunKod", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUrun.put("UrunTnm", TableInfo.Column("UrunTnm", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUrun.put("UrunAgaciRef", TableInfo.Column("UrunAgaciRef", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUrun.put("AnaBirimRef", TableInfo.Column("AnaBirimRef", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUrun.put("Fiyat", TableInfo.Column("Fiyat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUrun.put("DovizKod", TableInfo.Column("DovizKod", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUrun.put("AktifMi", TableInfo.Column("AktifMi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUrun.put("SilindiMi", TableInfo.Column("SilindiMi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // AnaFoto's not-null flag is false here, matching the nullable TEXT column in the CREATE
        // statement. If the two disagree, validation of urun fails.
        _columnsUrun.put("AnaFoto", TableInfo.Column("AnaFoto", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The expected foreign-key set is empty, so a live urun table that had gained a foreign
        // key would no longer compare equal.
        val _foreignKeysUrun: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUrun: MutableSet<TableInfo.Index> = mutableSetOf()
        // Index arguments are name, unique flag, columns and sort orders. For example, a live urun
        // table missing index_urun_SilindiMi would produce a different index set, so equals fails
        // and this method returns false at the urun block.
        _indicesUrun.add(TableInfo.Index("index_urun_UrunKod", false, listOf("UrunKod"), listOf("ASC")))
        _indicesUrun.add(TableInfo.Index("index_urun_UrunAgaciRef", false, listOf("UrunAgaciRef"), listOf("ASC")))
        _indicesUrun.add(TableInfo.Index("index_urun_AnaBirimRef", false, listOf("AnaBirimRef"), listOf("ASC")))
        _indicesUrun.add(TableInfo.Index("index_urun_SilindiMi", false, listOf("SilindiMi"), listOf("ASC")))
        val _infoUrun: TableInfo = TableInfo("urun", _columnsUrun, _foreignKeysUrun, _indicesUrun)
        // Reads the table's actual columns, foreign keys and indexes from the open connection. The
        // comparison is therefore against what is on disk, not against the CREATE text.
        val _existingUrun: TableInfo = TableInfo.read(connection, "urun")
        // A single difference in any column's type, nullability or key position, or in any index,
        // makes the whole table mismatch.
        if (!_infoUrun.equals(_existingUrun)) {
          // The failure message names the table and entity class, then prints the expected
          // TableInfo followed by the one found. trimMargin strips the leading pipes and
          // indentation from the literal text.
          return RoomOpenDelegate.ValidationResult(false, """
              |urun(com.mivavel.sayim.data.db.entity.UrunEntity).
              | Expected:
              |""".trimMargin() + _infoUrun + """
              |
              | Found:
              |""".trimMargin() + _existingUrun)
        }
        // urun_birim's expected shape mirrors its CREATE statement: seven non-null columns with
        // UBirimRef as primary-key position 1.
        val _columnsUrunBirim: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsUrunBirim.put("UBirimRef", TableInfo.Column("UBirimRef", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUrunBirim.put("UrunRef", TableInfo.Column("UrunRef", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUrunBirim.put("BirimRef", TableInfo.Column("BirimRef", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUrunBirim.put("Carpan", TableInfo.Column("Carpan", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUrunBirim.put("Bolen", TableInfo.Column("Bolen", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUrunBirim.put("AnaBirimMi", TableInfo.Column("AnaBirimMi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUrunBirim.put("SilindiMi", TableInfo.Column("SilindiMi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUrunBirim: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUrunBirim: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesUrunBirim.add(TableInfo.Index("index_urun_birim_UrunRef", false, listOf("UrunRef"), listOf("ASC")))
        _indicesUrunBirim.add(TableInfo.Index("index_urun_birim_BirimRef", false, listOf("BirimRef"), listOf("ASC")))
        _indicesUrunBirim.add(TableInfo.Index("index_urun_birim_SilindiMi", false, listOf("SilindiMi"), listOf("ASC")))
        val _infoUrunBirim: TableInfo = TableInfo("urun_birim", _columnsUrunBirim, _foreignKeysUrunBirim, _indicesUrunBirim)
        val _existingUrunBirim: TableInfo = TableInfo.read(connection, "urun_birim")
        if (!_infoUrunBirim.equals(_existingUrunBirim)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |urun_birim(com.mivavel.sayim.data.db.entity.UrunBirimEntity).
              | Expected:
              |""".trimMargin() + _infoUrunBirim + """
              |
              | Found:
              |""".trimMargin() + _existingUrunBirim)
        }
        // Expected shape of barkod. Its indexes must include the unique Barkod index for the check
        // to pass.
        val _columnsBarkod: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsBarkod.put("UBBarkodRef", TableInfo.Column("UBBarkodRef", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBarkod.put("UrunBirimRef", TableInfo.Column("UrunBirimRef", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBarkod.put("Barkod", TableInfo.Column("Barkod", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBarkod.put("AnaBarkodMu", TableInfo.Column("AnaBarkodMu", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBarkod.put("SilindiMi", TableInfo.Column("SilindiMi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBarkod: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesBarkod: MutableSet<TableInfo.Index> = mutableSetOf()
        // The unique flag true here must agree with the CREATE UNIQUE INDEX for barkod. A live
        // index created without UNIQUE would fail validation.
        _indicesBarkod.add(TableInfo.Index("index_barkod_Barkod", true, listOf("Barkod"), listOf("ASC")))
        _indicesBarkod.add(TableInfo.Index("index_barkod_UrunBirimRef", false, listOf("UrunBirimRef"), listOf("ASC")))
        _indicesBarkod.add(TableInfo.Index("index_barkod_SilindiMi", false, listOf("SilindiMi"), listOf("ASC")))
        val _infoBarkod: TableInfo = TableInfo("barkod", _columnsBarkod, _foreignKeysBarkod, _indicesBarkod)
        val _existingBarkod: TableInfo = TableInfo.read(connection, "barkod")
        if (!_infoBarkod.equals(_existingBarkod)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |barkod(com.mivavel.sayim.data.db.entity.BarkodEntity).
              | Expected:
              |""".trimMargin() + _infoBarkod + """
              |
              | Found:
              |""".trimMargin() + _existingBarkod)
        }
        // The birim block declares no indexes, so a live birim table carrying any extra index
        // would not compare equal.
        val _columnsBirim: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsBirim.put("BirimRef", TableInfo.Column("BirimRef", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBirim.put("BirimKod", TableInfo.Column("BirimKod", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBirim.put("BirimTnm", TableInfo.Column("BirimTnm", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBirim.put("AnaBirimMi", TableInfo.Column("AnaBirimMi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBirim.put("AktifMi", TableInfo.Column("AktifMi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBirim.put("SilindiMi", TableInfo.Column("SilindiMi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBirim: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesBirim: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoBirim: TableInfo = TableInfo("birim", _columnsBirim, _foreignKeysBirim, _indicesBirim)
        val _existingBirim: TableInfo = TableInfo.read(connection, "birim")
        if (!_infoBirim.equals(_existingBirim)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |birim(com.mivavel.sayim.data.db.entity.BirimEntity).
              | Expected:
              |""".trimMargin() + _infoBirim + """
              |
              | Found:
              |""".trimMargin() + _existingBirim)
        }
        // Expected shape of urun_agaci. ParentRef is the one nullable column, and ParentRef and
        // Seviye each have a non-unique index.
        val _columnsUrunAgaci: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsUrunAgaci.put("AgacRef", TableInfo.Column("AgacRef", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUrunAgaci.put("AgacKod", TableInfo.Column("AgacKod", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUrunAgaci.put("AgacTnm", TableInfo.Column("AgacTnm", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUrunAgaci.put("ParentRef", TableInfo.Column("ParentRef", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUrunAgaci.put("Seviye", TableInfo.Column("Seviye", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUrunAgaci.put("Sira", TableInfo.Column("Sira", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUrunAgaci.put("AktifMi", TableInfo.Column("AktifMi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUrunAgaci.put("SilindiMi", TableInfo.Column("SilindiMi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUrunAgaci: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUrunAgaci: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesUrunAgaci.add(TableInfo.Index("index_urun_agaci_ParentRef", false, listOf("ParentRef"), listOf("ASC")))
        _indicesUrunAgaci.add(TableInfo.Index("index_urun_agaci_Seviye", false, listOf("Seviye"), listOf("ASC")))
        val _infoUrunAgaci: TableInfo = TableInfo("urun_agaci", _columnsUrunAgaci, _foreignKeysUrunAgaci, _indicesUrunAgaci)
        val _existingUrunAgaci: TableInfo = TableInfo.read(connection, "urun_agaci")
        if (!_infoUrunAgaci.equals(_existingUrunAgaci)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |urun_agaci(com.mivavel.sayim.data.db.entity.UrunAgaciEntity).
              | Expected:
              |""".trimMargin() + _infoUrunAgaci + """
              |
              | Found:
              |""".trimMargin() + _existingUrunAgaci)
        }
        // Five of lokasyon's ten columns are expected to be nullable. Any of them changed to NOT
        // NULL in the live table would fail the check.
        val _columnsLokasyon: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsLokasyon.put("LokasyonRef", TableInfo.Column("LokasyonRef", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLokasyon.put("DepoRef", TableInfo.Column("DepoRef", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLokasyon.put("LokasyonKod", TableInfo.Column("LokasyonKod", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLokasyon.put("LokasyonTnm", TableInfo.Column("LokasyonTnm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLokasyon.put("Raf", TableInfo.Column("Raf", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLokasyon.put("Reyon", TableInfo.Column("Reyon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLokasyon.put("Kat", TableInfo.Column("Kat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLokasyon.put("Adres", TableInfo.Column("Adres", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLokasyon.put("AktifMi", TableInfo.Column("AktifMi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLokasyon.put("SilindiMi", TableInfo.Column("SilindiMi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLokasyon: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLokasyon: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesLokasyon.add(TableInfo.Index("index_lokasyon_DepoRef", false, listOf("DepoRef"), listOf("ASC")))
        _indicesLokasyon.add(TableInfo.Index("index_lokasyon_LokasyonKod", false, listOf("LokasyonKod"), listOf("ASC")))
        _indicesLokasyon.add(TableInfo.Index("index_lokasyon_SilindiMi", false, listOf("SilindiMi"), listOf("ASC")))
        val _infoLokasyon: TableInfo = TableInfo("lokasyon", _columnsLokasyon, _foreignKeysLokasyon, _indicesLokasyon)
        val _existingLokasyon: TableInfo = TableInfo.read(connection, "lokasyon")
        if (!_infoLokasyon.equals(_existingLokasyon)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |lokasyon(com.mivavel.sayim.data.db.entity.LokasyonEntity).
              | Expected:
              |""".trimMargin() + _infoLokasyon + """
              |
              | Found:
              |""".trimMargin() + _existingLokasyon)
        }
        // depo is checked with an empty index set like birim. UstDepoRef is its only nullable
        // column.
        val _columnsDepo: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsDepo.put("DepoRef", TableInfo.Column("DepoRef", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDepo.put("FirmaRef", TableInfo.Column("FirmaRef", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDepo.put("DepoKod", TableInfo.Column("DepoKod", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDepo.put("DepoTnm", TableInfo.Column("DepoTnm", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDepo.put("UstDepoRef", TableInfo.Column("UstDepoRef", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDepo.put("DepoTipi", TableInfo.Column("DepoTipi", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDepo.put("AktifMi", TableInfo.Column("AktifMi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDepo.put("SilindiMi", TableInfo.Column("SilindiMi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDepo: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDepo: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDepo: TableInfo = TableInfo("depo", _columnsDepo, _foreignKeysDepo, _indicesDepo)
        val _existingDepo: TableInfo = TableInfo.read(connection, "depo")
        if (!_infoDepo.equals(_existingDepo)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |depo(com.mivavel.sayim.data.db.entity.DepoEntity).
              | Expected:
              |""".trimMargin() + _infoDepo + """
              |
              | Found:
              |""".trimMargin() + _existingDepo)
        }
        // sayim_satir has 21 expected columns. Only Barkod, SunucuSatirRef and SyncHata are
        // nullable, and LocalRef is the sole primary-key column.
        val _columnsSayimSatir: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsSayimSatir.put("LocalRef", TableInfo.Column("LocalRef", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSayimSatir.put("SatirGuid", TableInfo.Column("SatirGuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSayimSatir.put("SayimRef", TableInfo.Column("SayimRef", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSayimSatir.put("LokasyonRef", TableInfo.Column("LokasyonRef", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSayimSatir.put("LokasyonKod", TableInfo.Column("LokasyonKod", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSayimSatir.put("UrunRef", TableInfo.Column("UrunRef", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSayimSatir.put("UrunKod", TableInfo.Column("UrunKod", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSayimSatir.put("UrunTnm", TableInfo.Column("UrunTnm", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSayimSatir.put("UBirimRef", TableInfo.Column("UBirimRef", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSayimSatir.put("BirimRef", TableInfo.Column("BirimRef", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSayimSatir.put("BirimKod", TableInfo.Column("BirimKod", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSayimSatir.put("Barkod", TableInfo.Column("Barkod", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSayimSatir.put("Miktar", TableInfo.Column("Miktar", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSayimSatir.put("AnaBirimMiktar", TableInfo.Column("AnaBirimMiktar", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSayimSatir.put("Asama", TableInfo.Column("Asama", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSayimSatir.put("KullaniciRef", TableInfo.Column("KullaniciRef", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSayimSatir.put("CihazRef", TableInfo.Column("CihazRef", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSayimSatir.put("SayimTrh", TableInfo.Column("SayimTrh", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSayimSatir.put("SyncDurum", TableInfo.Column("SyncDurum", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSayimSatir.put("SunucuSatirRef", TableInfo.Column("SunucuSatirRef", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSayimSatir.put("SyncHata", TableInfo.Column("SyncHata", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSayimSatir: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSayimSatir: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSayimSatir.add(TableInfo.Index("index_sayim_satir_SayimRef", false, listOf("SayimRef"), listOf("ASC")))
        _indicesSayimSatir.add(TableInfo.Index("index_sayim_satir_LokasyonRef", false, listOf("LokasyonRef"), listOf("ASC")))
        _indicesSayimSatir.add(TableInfo.Index("index_sayim_satir_UrunRef", false, listOf("UrunRef"), listOf("ASC")))
        _indicesSayimSatir.add(TableInfo.Index("index_sayim_satir_SyncDurum", false, listOf("SyncDurum"), listOf("ASC")))
        // SatirGuid is the only unique index among the five on sayim_satir, matching the CREATE
        // UNIQUE INDEX statement.
        _indicesSayimSatir.add(TableInfo.Index("index_sayim_satir_SatirGuid", true, listOf("SatirGuid"), listOf("ASC")))
        val _infoSayimSatir: TableInfo = TableInfo("sayim_satir", _columnsSayimSatir, _foreignKeysSayimSatir, _indicesSayimSatir)
        val _existingSayimSatir: TableInfo = TableInfo.read(connection, "sayim_satir")
        if (!_infoSayimSatir.equals(_existingSayimSatir)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |sayim_satir(com.mivavel.sayim.data.db.entity.SayimSatirEntity).
              | Expected:
              |""".trimMargin() + _infoSayimSatir + """
              |
              | Found:
              |""".trimMargin() + _existingSayimSatir)
        }
        // Reached only after all eight tables have passed, so the schema is reported valid with no
        // message.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * No FTS shadow tables or views exist, so both maps stay empty. Only the eight listed tables are
   * tracked for changes.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "urun", "urun_birim", "barkod", "birim", "urun_agaci", "lokasyon", "depo", "sayim_satir")
  }

  /**
   * Empties all eight tables while keeping their structure. The false argument reflects that none
   * of them declares foreign keys.
   */
  public override fun clearAllTables() {
    super.performClear(false, "urun", "urun_birim", "barkod", "birim", "urun_agaci", "lokasyon", "depo", "sayim_satir")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation declares. This lets Room
   * check that those converters are supplied before the DAO is used.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(MasterDao::class, MasterDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SayimSatirDao::class, SayimSatirDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs are needed, so the set is always empty.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * No auto-migrations are declared here, so the returned list is empty whatever specs map is
   * passed in.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Returns the single MasterDao_Impl held by _masterDao, creating it on the first call.
   */
  public override fun masterDao(): MasterDao = _masterDao.value

  /**
   * Returns the single SayimSatirDao_Impl held by _sayimSatirDao, creating it on the first call.
   */
  public override fun sayimSatirDao(): SayimSatirDao = _sayimSatirDao.value
}
