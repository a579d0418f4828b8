/*
 * Declares the Room database that holds the master-data tables and the locally captured count
 * rows, and hands out one shared instance through get, built on first use. The builder registers
 * three single-step migrations, and Room chains them to bring a version 1, 2 or 3 file up to
 * version 4 while keeping its data. For any starting version with no registered path, the
 * destructive fallback makes Room drop and recreate all tables instead, which loses unsent count
 * rows.
 */
package com.mivavel.sayim.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.mivavel.sayim.data.db.dao.MasterDao
import com.mivavel.sayim.data.db.dao.SayimSatirDao
import com.mivavel.sayim.data.db.entity.BarkodEntity
import com.mivavel.sayim.data.db.entity.BirimEntity
import com.mivavel.sayim.data.db.entity.DepoEntity
import com.mivavel.sayim.data.db.entity.LokasyonEntity
import com.mivavel.sayim.data.db.entity.SayimSatirEntity
import com.mivavel.sayim.data.db.entity.UrunAgaciEntity
import com.mivavel.sayim.data.db.entity.UrunBirimEntity
import com.mivavel.sayim.data.db.entity.UrunEntity
import java.util.UUID

/**
 * Ana Room veritabanı: ana-veri tabloları + yerel sayım satırları.
 */
@Database(
    entities = [
        UrunEntity::class,
        BarkodEntity::class,
        UrunBirimEntity::class,
        BirimEntity::class,
        LokasyonEntity::class,
        DepoEntity::class,
        UrunAgaciEntity::class,
        SayimSatirEntity::class,
    ],
    version = 4,
    exportSchema = false,
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun masterDao(): MasterDao
    abstract fun sayimSatirDao(): SayimSatirDao

    companion object {
        /**
         * Room opens or creates a file with this name, so a different name would start from an
         * empty database.
         */
        private const val DB_NAME = "tt_sayim.db"

        /**
         * Volatile makes a reference written inside the lock visible to threads that read it on
         * the lock-free path.
         */
        @Volatile
        private var instance: AppDatabase? = null

        /**
         * The first null check skips locking once the database exists. The second check, inside
         * synchronized, stops two threads that both saw null from each building a database.
         */
        fun get(context: Context): AppDatabase = instance ?: synchronized(this) {
            instance ?: build(context).also { instance = it }
        }

        private fun build(context: Context): AppDatabase {
            // Uses the application context so the process-wide singleton never keeps an Activity
            // alive.
            return Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, DB_NAME)
                .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4)
                .fallbackToDestructiveMigration(true)
                .build()
        }

        /**
         * v1 → v2: yeni `sayim_satir` tablosu + index'leri.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Room checks the migrated schema against the entities when it opens the database.
                // This table, plus the column added in the next step, must therefore match the
                // current row entity exactly.
                db.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS sayim_satir (
                        LocalRef INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        SayimRef INTEGER NOT NULL,
                        LokasyonRef INTEGER NOT NULL,
                        LokasyonKod TEXT NOT NULL,
                        UrunRef INTEGER NOT NULL,
                        UrunKod TEXT NOT NULL,
                        UrunTnm TEXT NOT NULL,
                        UBirimRef INTEGER NOT NULL,
                        BirimRef INTEGER NOT NULL,
                        BirimKod TEXT NOT NULL,
                        Barkod TEXT,
                        Miktar REAL NOT NULL,
                        AnaBirimMiktar REAL NOT NULL,
                        Asama INTEGER NOT NULL,
                        KullaniciRef INTEGER NOT NULL,
                        CihazRef INTEGER NOT NULL,
                        SayimTrh INTEGER NOT NULL,
                        SyncDurum TEXT NOT NULL,
                        SunucuSatirRef INTEGER,
                        SyncHata TEXT
                    )
                    """.trimIndent()
                )
                // Index names follow Room's default index_table_column pattern.
                db.execSQL("CREATE INDEX IF NOT EXISTS index_sayim_satir_SayimRef ON sayim_satir(SayimRef)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_sayim_satir_LokasyonRef ON sayim_satir(LokasyonRef)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_sayim_satir_UrunRef ON sayim_satir(UrunRef)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_sayim_satir_SyncDurum ON sayim_satir(SyncDurum)")
            }
        }

        /**
         * v2 → v3: `sayim_satir` tablosuna SatirGuid (mobil tarafı UUID) ekler.
         * Var olan satırlara UUID migration ile atanır.
         */
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // SQLite needs a default to add a NOT NULL column to a table that already has
                // rows. The empty string then marks every existing row as still needing a GUID.
                db.execSQL("ALTER TABLE sayim_satir ADD COLUMN SatirGuid TEXT NOT NULL DEFAULT ''")
                // UUID SQL içinde üretilemediği için boş GUID'li her satıra tek tek rastgele GUID ata.
                db.query("SELECT LocalRef FROM sayim_satir WHERE SatirGuid = ''").use { cursor ->
                    while (cursor.moveToNext()) {
                        // Column 0 is LocalRef, the only selected column.
                        val localRef = cursor.getLong(0)
                        val guid = UUID.randomUUID().toString()
                        // Each existing row gets its own random GUID, bound by its primary key.
                        db.execSQL(
                            "UPDATE sayim_satir SET SatirGuid = ? WHERE LocalRef = ?",
                            arrayOf<Any>(guid, localRef)
                        )
                    }
                }
                // The unique index is created only after the loop. Before it runs, all existing
                // rows share the empty default, so an earlier index would fail on duplicates
                // whenever there are two or more rows.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_sayim_satir_SatirGuid ON sayim_satir(SatirGuid)")
            }
        }

        /**
         * v3 → v4: `urun` tablosuna AnaFoto kolonu eklendi.
         */
        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // The column is nullable with no default, so existing products get NULL for
                // AnaFoto.
                db.execSQL("ALTER TABLE urun ADD COLUMN AnaFoto TEXT")
            }
        }
    }
}
