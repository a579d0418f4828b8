package com.mivavel.sayim;

public final class R {
    private R() {}

    public static final class drawable {
        public static int ic_cloud_offline = 2131165327;
        public static int ic_cloud_online = 2131165328;
        public static int logo_tt = 2131165339;

        private drawable() {}
    }
    public static final class string {
        public static int aktif_cihaz = 2131755035;
        public static int aktif_sayim = 2131755036;
        public static int app_full_name = 2131755038;
        public static int app_name = 2131755039;
        public static int bekleyen_satir_format = 2131755041;
        public static int benim_zimmetim = 2131755042;
        public static int btn_cihaz_degistir = 2131755049;
        public static int btn_direkt_gec = 2131755050;
        public static int btn_iptal = 2131755051;
        public static int btn_login = 2131755052;
        public static int btn_logout = 2131755053;
        public static int btn_lokasyon_degistir = 2131755054;
        public static int btn_lokasyon_detay = 2131755055;
        public static int btn_manuel_giris = 2131755056;
        public static int btn_offline_gec = 2131755057;
        public static int btn_once_sync = 2131755058;
        public static int btn_online_gec = 2131755059;
        public static int btn_save = 2131755060;
        public static int btn_sayim_sec = 2131755061;
        public static int btn_senkronize = 2131755062;
        public static int btn_settings = 2131755063;
        public static int btn_son_satiri_geri_al = 2131755064;
        public static int btn_tam_yenileme = 2131755065;
        public static int btn_test_connection = 2131755066;
        public static int btn_update_later = 2131755067;
        public static int btn_update_now = 2131755068;
        public static int btn_veri_indir = 2131755069;
        public static int btn_zimmet_iade = 2131755070;
        public static int cancel = 2131755078;
        public static int cihaz_kullanimda_format = 2131755082;
        public static int cihaz_kullanimda_uyari = 2131755083;
        public static int connection_failed = 2131755085;
        public static int connection_ok = 2131755086;
        public static int connection_unknown = 2131755087;
        public static int empty_cihaz_listesi = 2131755089;
        public static int empty_sayim_listesi = 2131755090;
        public static int error = 2131755091;
        public static int fiyat_format = 2131755097;
        public static int hint_password = 2131755099;
        public static int hint_secmek_icin_dokunun = 2131755100;
        public static int hint_server_url = 2131755101;
        public static int hint_username = 2131755102;
        public static int kaydet = 2131755105;
        public static int loading = 2131755106;
        public static int login_error_credentials = 2131755107;
        public static int login_error_empty = 2131755108;
        public static int login_error_network = 2131755109;
        public static int lokasyon_bekleniyor = 2131755110;
        public static int lokasyon_bulunamadi = 2131755111;
        public static int lokasyon_etiketi = 2131755112;
        public static int manuel_barkod_baslik = 2131755129;
        public static int manuel_barkod_hint = 2131755130;
        public static int manuel_offline_baslik = 2131755131;
        public static int manuel_offline_mesaj = 2131755132;
        public static int manuel_online_baslik = 2131755133;
        public static int manuel_online_mesaj = 2131755134;
        public static int miktar = 2131755157;
        public static int miktar_hata = 2131755158;
        public static int offline = 2131755223;
        public static int offline_banner = 2131755224;
        public static int offline_manuel = 2131755225;
        public static int offline_otomatik = 2131755226;
        public static int ok = 2131755227;
        public static int okut_scan = 2131755228;
        public static int online = 2131755229;
        public static int otomatik_offline_baslik = 2131755230;
        public static int otomatik_offline_mesaj = 2131755231;
        public static int retry = 2131755237;
        public static int satir_kaydedildi = 2131755238;
        public static int satir_silindi = 2131755239;
        public static int sayim_master_yok = 2131755240;
        public static int sayim_yok = 2131755241;
        public static int server_url_help = 2131755246;
        public static int settings_saved = 2131755247;
        public static int sync_aciklama = 2131755251;
        public static int sync_baslangic = 2131755252;
        public static int sync_hata_format = 2131755253;
        public static int sync_oncesi_offline_basliyor = 2131755254;
        public static int sync_ozet_format = 2131755255;
        public static int sync_son_tarih_format = 2131755256;
        public static int sync_son_tarih_yok = 2131755257;
        public static int sync_tam_yenileme_uyari = 2131755258;
        public static int sync_tamam = 2131755259;
        public static int sync_tamamlandi = 2131755260;
        public static int tekrar_online_baslik = 2131755261;
        public static int tekrar_online_mesaj = 2131755262;
        public static int title_cihaz_sec = 2131755263;
        public static int title_download = 2131755264;
        public static int title_login = 2131755265;
        public static int title_sayim_ekrani = 2131755266;
        public static int title_sayim_sec = 2131755267;
        public static int title_settings = 2131755268;
        public static int update_available_message = 2131755269;
        public static int update_available_title = 2131755270;
        public static int update_download_failed = 2131755271;
        public static int update_downloading = 2131755272;
        public static int update_progress_bytes_format = 2131755273;
        public static int update_progress_hint = 2131755274;
        public static int update_progress_pct_format = 2131755275;
        public static int update_progress_starting = 2131755276;
        public static int urun_bekleniyor = 2131755277;
        public static int urun_bulunamadi = 2131755278;
        public static int welcome_format = 2131755279;
        public static int yenile = 2131755280;
        public static int yonetici_aktif_cihazlar = 2131755281;
        public static int yonetici_baslik = 2131755282;
        public static int yonetici_cihaz_bosta = 2131755283;
        public static int yonetici_cihaz_yok = 2131755284;
        public static int yonetici_cihaz_zimmetli_format = 2131755285;
        public static int yonetici_lok_format = 2131755286;
        public static int yonetici_sayim_durumu = 2131755287;
        public static int yonetici_sayim_yok = 2131755288;
        public static int yonetici_welcome_format = 2131755289;

        private string() {}
    }
    public static final class color {
        public static int background = 2131034141;
        public static int error = 2131034202;
        public static int error_container = 2131034205;
        public static int ic_launcher_background = 2131034210;
        public static int inverse_on_surface = 2131034211;
        public static int inverse_primary = 2131034212;
        public static int inverse_surface = 2131034213;
        public static int on_background = 2131034870;
        public static int on_error = 2131034871;
        public static int on_error_container = 2131034872;
        public static int on_primary = 2131034873;
        public static int on_primary_container = 2131034874;
        public static int on_primary_fixed_variant = 2131034875;
        public static int on_secondary = 2131034876;
        public static int on_secondary_container = 2131034877;
        public static int on_secondary_fixed = 2131034878;
        public static int on_secondary_fixed_variant = 2131034879;
        public static int on_surface = 2131034880;
        public static int on_surface_variant = 2131034881;
        public static int on_tertiary = 2131034882;
        public static int on_tertiary_container = 2131034883;
        public static int on_tertiary_fixed = 2131034884;
        public static int on_tertiary_fixed_variant = 2131034885;
        public static int outline = 2131034886;
        public static int outline_variant = 2131034887;
        public static int primary_container = 2131034888;
        public static int primary_fixed = 2131034891;
        public static int primary_fixed_dim = 2131034892;
        public static int secondary = 2131034901;
        public static int secondary_container = 2131034902;
        public static int secondary_fixed = 2131034903;
        public static int secondary_fixed_dim = 2131034904;
        public static int surface = 2131034909;
        public static int surface_bright = 2131034910;
        public static int surface_container = 2131034911;
        public static int surface_container_high = 2131034912;
        public static int surface_container_highest = 2131034913;
        public static int surface_container_low = 2131034914;
        public static int surface_container_lowest = 2131034915;
        public static int surface_dim = 2131034916;
        public static int surface_variant = 2131034917;
        public static int tertiary_container = 2131034924;
        public static int tertiary_fixed = 2131034925;
        public static int tertiary_fixed_dim = 2131034926;

        private color() {}
    }
    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_round = 2131623938;
        public static int ic_launcher_foreground = 2131623937;

        private mipmap() {}
    }
    public static final class dimen {
        public static int margin_mobile = 2131100193;
        public static int radius_default = 2131100444;
        public static int radius_full = 2131100445;
        public static int radius_lg = 2131100446;
        public static int radius_xl = 2131100447;
        public static int spacing_base = 2131100449;
        public static int spacing_gutter = 2131100450;
        public static int spacing_lg = 2131100451;
        public static int spacing_md = 2131100452;
        public static int spacing_sm = 2131100453;
        public static int spacing_xl = 2131100454;
        public static int spacing_xs = 2131100455;

        private dimen() {}
    }
    public static final class id {
        public static int action_connection = 2131230778;
        public static int action_logout = 2131230783;
        public static int action_settings = 2131230789;
        public static int action_sync = 2131230790;
        public static int action_yenile = 2131230792;
        public static int birimToggleGroup = 2131230818;
        public static int brandContainer = 2131230825;
        public static int btnCihazDegistir = 2131230826;
        public static int btnIptal = 2131230827;
        public static int btnLogin = 2131230828;
        public static int btnLogout = 2131230829;
        public static int btnLokasyonDegistir = 2131230830;
        public static int btnManuel = 2131230831;
        public static int btnOkutKaydet = 2131230832;
        public static int btnSave = 2131230833;
        public static int btnSayimAc = 2131230834;
        public static int btnSayimSec = 2131230835;
        public static int btnSenkronize = 2131230836;
        public static int btnSettings = 2131230837;
        public static int btnSonSatiriGeriAl = 2131230838;
        public static int btnTamYenileme = 2131230839;
        public static int btnTestConnection = 2131230840;
        public static int btnZimmetIade = 2131230841;
        public static int cardAktifZimmet = 2131230846;
        public static int cardLokasyon = 2131230847;
        public static int cardSayimYok = 2131230848;
        public static int cardUrun = 2131230849;
        public static int etKullaniciAdi = 2131230929;
        public static int etMiktar = 2131230930;
        public static int etServerUrl = 2131230931;
        public static int etSifre = 2131230932;
        public static int formContainer = 2131230950;
        public static int headerSayim = 2131230962;
        public static int ivConnIcon = 2131230985;
        public static int ivStatusIcon = 2131230986;
        public static int ivUrunFoto = 2131230987;
        public static int lokasyonRenkBox = 2131231001;
        public static int lyCihazlar = 2131231003;
        public static int lyConnBadge = 2131231004;
        public static int lySayimlar = 2131231005;
        public static int offlineBanner = 2131231087;
        public static int progressBar = 2131231123;
        public static int progressContainer = 2131231124;
        public static int progressUpdate = 2131231125;
        public static int recyclerView = 2131231131;
        public static int rvSonSatirlar = 2131231141;
        public static int swipe = 2131231205;
        public static int swipeRefresh = 2131231206;
        public static int tilKullaniciAdi = 2131231237;
        public static int tilMiktar = 2131231238;
        public static int tilServerUrl = 2131231239;
        public static int tilSifre = 2131231240;
        public static int toolbar = 2131231246;
        public static int tvAktifCihazKod = 2131231261;
        public static int tvAktifCihazTnm = 2131231262;
        public static int tvAktifFirmaDepo = 2131231263;
        public static int tvAktifSayim = 2131231264;
        public static int tvAktifTablo = 2131231265;
        public static int tvBekleyen = 2131231266;
        public static int tvBirimFiyat = 2131231267;
        public static int tvCihazBos = 2131231268;
        public static int tvCihazKod = 2131231269;
        public static int tvCihazTnm = 2131231270;
        public static int tvConnText = 2131231271;
        public static int tvDepo = 2131231272;
        public static int tvDurum = 2131231273;
        public static int tvEmpty = 2131231274;
        public static int tvFirma = 2131231275;
        public static int tvKapsam = 2131231276;
        public static int tvKod = 2131231277;
        public static int tvLocalOzet = 2131231278;
        public static int tvLog = 2131231279;
        public static int tvLokasyon = 2131231280;
        public static int tvMiktar = 2131231281;
        public static int tvOkutulanBirim = 2131231282;
        public static int tvOperator = 2131231283;
        public static int tvSayfaBilgi = 2131231284;
        public static int tvSayimAlt = 2131231285;
        public static int tvSayimBaslik = 2131231286;
        public static int tvSayimBos = 2131231287;
        public static int tvSayimNo = 2131231288;
        public static int tvSayimTnm = 2131231289;
        public static int tvServerUrl = 2131231290;
        public static int tvSonOkutmalarBaslik = 2131231291;
        public static int tvSonSync = 2131231292;
        public static int tvSyncIkon = 2131231293;
        public static int tvTip = 2131231294;
        public static int tvUpdateBytes = 2131231295;
        public static int tvUpdateHint = 2131231296;
        public static int tvUpdatePct = 2131231297;
        public static int tvUpdateTitle = 2131231298;
        public static int tvUpdateVersion = 2131231299;
        public static int tvUrun = 2131231300;
        public static int tvUrunKod = 2131231301;
        public static int tvUrunTnm = 2131231302;
        public static int tvWelcome = 2131231303;

        private id() {}
    }
    public static final class layout {
        public static int item_son_satir = 2131427385;
        public static int activity_settings = 2131427362;
        public static int item_cihaz = 2131427383;
        public static int dialog_update_progress = 2131427380;
        public static int activity_yonetici = 2131427363;
        public static int activity_login = 2131427358;
        public static int activity_download = 2131427357;
        public static int item_sayim = 2131427384;
        public static int activity_sayim_ekrani = 2131427360;
        public static int activity_main = 2131427359;
        public static int activity_cihaz_sec = 2131427356;
        public static int activity_sayim_liste = 2131427361;

        private layout() {}
    }
    public static final class menu {
        public static int sayim_ekrani_menu = 2131558401;
        public static int yonetici_menu = 2131558402;
        public static int main_menu = 2131558400;

        private menu() {}
    }
    public static final class style {
        public static int Theme_TTSayim = 2131821172;

        private style() {}
    }
    public static final class xml {
        public static int file_paths = 2131951618;
        public static int backup_rules = 2131951616;
        public static int data_extraction_rules = 2131951617;
        public static int network_security_config = 2131951619;

        private xml() {}
    }
}
