/*
 * Keeps the app's persistent settings in two SharedPreferences files: a plain one for the server
 * URL, the active zimmet, sayım and cihaz selection, the manual offline flag, health timestamps
 * and per-table sync markers, and an encrypted one for the token and user identity. No property
 * caches a value in a field. Each read goes to its file, and each write goes through apply(), so
 * the next read in the same process sees it at once while the disk write finishes in the
 * background. clearAuth removes the auth keys and then calls clearAktifZimmet, so a logout also
 * drops the active selection. Int refs default to 0, and zimmetVarMi treats 0 as no selection.
 */
package com.mivavel.sayim.data

import android.content.Context
import android.content.SharedPreferences

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

/**
 * Kalıcı ayarları yönetir.
 *
 * - Düz SharedPreferences: serverUrl, aktif zimmet/sayım bilgisi, sync zamanları (hassas değil)
 * - Şifreli SharedPreferences: token, kullaniciRef, kullaniciTnm, yetki (hassas)
 *
 * EncryptedSharedPreferences AES-256-GCM kullanır; anahtar da
 * AndroidKeyStore içinde tutulur → cihaz dışına aktarılamaz.
 */
class PrefsManager(context: Context) {

    /**
     * The file names and key strings are what is on disk; renaming one makes its getter fall back
     * to the default, because the old key is never read again.
     */
    companion object {
        private const val PLAIN_NAME = "tt_sayim_prefs"
        private const val SECURE_NAME = "tt_sayim_secure_prefs"

        // Düz keyler
        private const val KEY_SERVER_URL = "server_url"
        /**
         * These ten keys are exactly the ones clearAktifZimmet removes, so any new
         * active-selection key must also be added there or it will outlive a logout.
         */
        private const val KEY_AKTIF_ZIMMET_REF = "aktif_zimmet_ref"
        private const val KEY_AKTIF_SAYIM_REF = "aktif_sayim_ref"
        private const val KEY_AKTIF_SAYIM_NO = "aktif_sayim_no"
        private const val KEY_AKTIF_SAYIM_TNM = "aktif_sayim_tnm"
        private const val KEY_AKTIF_SAYIM_TIP = "aktif_sayim_tip"
        private const val KEY_AKTIF_FIRMA_TNM = "aktif_firma_tnm"
        private const val KEY_AKTIF_DEPO_TNM = "aktif_depo_tnm"
        private const val KEY_AKTIF_CIHAZ_REF = "aktif_cihaz_ref"
        private const val KEY_AKTIF_CIHAZ_KOD = "aktif_cihaz_kod"
        private const val KEY_AKTIF_CIHAZ_TNM = "aktif_cihaz_tnm"
        /**
         * Neither clearAuth nor clearAktifZimmet removes these keys, so the offline flag and
         * timestamps survive a logout.
         */
        private const val KEY_MANUEL_OFFLINE = "manuel_offline"
        private const val KEY_SON_HEARTBEAT = "son_heartbeat_trh"
        private const val KEY_SON_MASTER_SYNC = "son_master_sync_trh"

        // Varsayılan sunucu
        private const val DEFAULT_SERVER_URL = "https://sayim-server.example/"

        // Şifreli keyler
        private const val KEY_TOKEN = "token"
        /**
         * Together with KEY_TOKEN, these are the four keys that clearAuth removes.
         */
        private const val KEY_KULLANICI_REF = "kullanici_ref"
        private const val KEY_KULLANICI_TNM = "kullanici_tnm"
        private const val KEY_YETKI = "yetki"
    }

    // Düz (şifresiz) paylaşımlı tercihler — sunucu adresi, aktif sayım meta verisi
    private val plain: SharedPreferences =
        context.getSharedPreferences(PLAIN_NAME, Context.MODE_PRIVATE)

    // Şifreli paylaşımlı tercihler — token, kullanıcı bilgileri
    private val secure: SharedPreferences = run {
        // The master key lives in the Android Keystore and only wraps the keysets that
        // EncryptedSharedPreferences uses for this file.
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        // Key names are encrypted with deterministic AES256_SIV, so the same name always maps to
        // the same stored entry and lookups work; values use AES256_GCM.
        EncryptedSharedPreferences.create(
            context,
            SECURE_NAME,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    // ── Sunucu URL'si ──────────────────────────────────────────────────────────

    var serverUrl: String
        get() = plain.getString(KEY_SERVER_URL, DEFAULT_SERVER_URL) ?: DEFAULT_SERVER_URL
        set(value) {
            // Her zaman '/' ile bitmesini sağla
            val normalized = if (value.endsWith("/")) value else "$value/"
            // Retrofit requires a base URL that ends in '/', so a value without one gets it
            // appended here, and the relative paths in ApiService resolve under the full stored
            // path.
            plain.edit().putString(KEY_SERVER_URL, normalized).apply()
        }

    // ── Auth token ─────────────────────────────────────────────────────────────

    /** Login sonrası alınan oturum token'ı. Tüm API isteklerinde header'a eklenir. */
    var token: String?
        get() = secure.getString(KEY_TOKEN, null)
        set(value) = secure.edit().putString(KEY_TOKEN, value).apply()

    /** Giriş yapan kullanıcının ref'i. */
    var kullaniciRef: Int
        get() = secure.getInt(KEY_KULLANICI_REF, 0)
        set(value) = secure.edit().putInt(KEY_KULLANICI_REF, value).apply()

    /** Görünen kullanıcı adı. */
    var kullaniciTnm: String?
        get() = secure.getString(KEY_KULLANICI_TNM, null)
        set(value) = secure.edit().putString(KEY_KULLANICI_TNM, value).apply()

    /** Kullanıcı yetki grubu kodu: "YONETICI", "DENETCI" vb. */
    var yetki: String?
        get() = secure.getString(KEY_YETKI, null)
        set(value) = secure.edit().putString(KEY_YETKI, value).apply()

    /**
     * Only the token is checked, and a blank token counts as logged out even if kullaniciRef is
     * still set.
     */
    val isLoggedIn: Boolean get() = !token.isNullOrBlank()

    fun yoneticiMi(): Boolean {
        // The value is trimmed and uppercased, so " denetci " becomes "DENETCI" and returns true,
        // while a null yetki becomes "" and returns false.
        val y = yetki?.trim()?.uppercase() ?: ""
        return y == "YONETICI" || y == "DENETCI"
    }

    fun clearAuth() {
        secure.edit()
            .remove(KEY_TOKEN)
            .remove(KEY_KULLANICI_REF)
            .remove(KEY_KULLANICI_TNM)
            .remove(KEY_YETKI)
            .apply()
        // Runs after the secure edit, so logging out also wipes the active zimmet, sayım and cihaz
        // selection from the plain file.
        clearAktifZimmet()
    }

    // ── Aktif zimmet / sayım bilgisi (düz tercih — hassas değil) ───────────────

    var aktifZimmetRef: Int
        get() = plain.getInt(KEY_AKTIF_ZIMMET_REF, 0)
        set(value) = plain.edit().putInt(KEY_AKTIF_ZIMMET_REF, value).apply()

    var aktifSayimRef: Int
        get() = plain.getInt(KEY_AKTIF_SAYIM_REF, 0)
        set(value) = plain.edit().putInt(KEY_AKTIF_SAYIM_REF, value).apply()

    var aktifSayimNo: String?
        get() = plain.getString(KEY_AKTIF_SAYIM_NO, null)
        set(value) = plain.edit().putString(KEY_AKTIF_SAYIM_NO, value).apply()

    var aktifSayimTnm: String?
        get() = plain.getString(KEY_AKTIF_SAYIM_TNM, null)
        set(value) = plain.edit().putString(KEY_AKTIF_SAYIM_TNM, value).apply()

    var aktifSayimTip: String?
        get() = plain.getString(KEY_AKTIF_SAYIM_TIP, null)
        set(value) = plain.edit().putString(KEY_AKTIF_SAYIM_TIP, value).apply()

    var aktifFirmaTnm: String?
        get() = plain.getString(KEY_AKTIF_FIRMA_TNM, null)
        set(value) = plain.edit().putString(KEY_AKTIF_FIRMA_TNM, value).apply()

    var aktifDepoTnm: String?
        get() = plain.getString(KEY_AKTIF_DEPO_TNM, null)
        set(value) = plain.edit().putString(KEY_AKTIF_DEPO_TNM, value).apply()

    /** Cihaz zimmeti için seçilen cihazın ref'i. */
    var aktifCihazRef: Int
        get() = plain.getInt(KEY_AKTIF_CIHAZ_REF, 0)
        set(value) = plain.edit().putInt(KEY_AKTIF_CIHAZ_REF, value).apply()

    /** Cihaz zimmeti için seçilen cihaz kodu. */
    var aktifCihazKod: String?
        get() = plain.getString(KEY_AKTIF_CIHAZ_KOD, null)
        set(value) = plain.edit().putString(KEY_AKTIF_CIHAZ_KOD, value).apply()

    /** Cihaz zimmeti için seçilen cihaz adı. */
    var aktifCihazTnm: String?
        get() = plain.getString(KEY_AKTIF_CIHAZ_TNM, null)
        set(value) = plain.edit().putString(KEY_AKTIF_CIHAZ_TNM, value).apply()

    /**
     * Relies on the 0 default, so an unset ref, 0 or any negative value all count as no zimmet.
     */
    fun zimmetVarMi(): Boolean = aktifZimmetRef > 0

    fun clearAktifZimmet() {
        // All ten removals go through one editor, so they are applied together rather than leaving
        // a half-cleared selection.
        plain.edit()
            .remove(KEY_AKTIF_ZIMMET_REF)
            .remove(KEY_AKTIF_SAYIM_REF)
            .remove(KEY_AKTIF_SAYIM_NO)
            .remove(KEY_AKTIF_SAYIM_TNM)
            .remove(KEY_AKTIF_SAYIM_TIP)
            .remove(KEY_AKTIF_FIRMA_TNM)
            .remove(KEY_AKTIF_DEPO_TNM)
            .remove(KEY_AKTIF_CIHAZ_REF)
            .remove(KEY_AKTIF_CIHAZ_KOD)
            .remove(KEY_AKTIF_CIHAZ_TNM)
            .apply()
    }

    // ── Manuel offline bayrağı (düz tercih — hassas değil) ────────────────────

    /** Kullanıcı manuel olarak offline çalışmayı seçtiyse true. */
    var manuelOfflineMu: Boolean
        get() = plain.getBoolean(KEY_MANUEL_OFFLINE, false)
        set(value) = plain.edit().putBoolean(KEY_MANUEL_OFFLINE, value).apply()

    // ── Health metrikleri (düz tercih) ────────────────────────────────────────

    /** Son heartbeat zamanı. 0 = hiç kaydedilmedi. */
    var sonHeartbeatTrh: Long
        get() = plain.getLong(KEY_SON_HEARTBEAT, 0L)
        set(value) = plain.edit().putLong(KEY_SON_HEARTBEAT, value).apply()

    /** Son master senkronizasyon zamanı. 0 = hiç kaydedilmedi. */
    var sonMasterSyncTrh: Long
        get() = plain.getLong(KEY_SON_MASTER_SYNC, 0L)
        set(value) = plain.edit().putLong(KEY_SON_MASTER_SYNC, value).apply()

    /**
     * Returns null until setTabloSonSync has stored a marker for this table, or after
     * clearTumTabloSync removes it; the value is a String like ApiService's sonSyncTrh query
     * parameter.
     */
    fun getTabloSonSync(tablo: String): String? =
        plain.getString(tabloSonSyncKey(tablo), null)

    fun setTabloSonSync(tablo: String, trh: String) {
        plain.edit().putString(tabloSonSyncKey(tablo), trh).apply()
    }

    fun clearTumTabloSync() {
        val ed = plain.edit()
        // These seven names match the fixed tablo values of the MasterSync endpoints in
        // ApiService; a table missing from this list keeps its marker after the clear.
        listOf("Urun", "UrunBirim", "Barkod", "Birim", "UrunAgaci", "Lokasyon", "Depo")
            .forEach { ed.remove(tabloSonSyncKey(it)) }
        ed.apply()
    }

    /**
     * For example, "Urun" maps to the key "son_sync_Urun" in the plain file, next to the other
     * plain keys.
     */
    private fun tabloSonSyncKey(tablo: String) = "son_sync_$tablo"
}
