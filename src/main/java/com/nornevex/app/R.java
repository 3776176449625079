package com.nornevex.app;

public final class R {
  private R() {}

  public static final class color {
    public static int accent = 2131099673;

    public static int background = 2131099678;

    public static int backgroundDark = 2131099679;

    public static int black = 2131099684;

    public static int cardDark = 2131099699;

    public static int divider = 2131099778;

    public static int grayText = 2131099791;

    public static int mbtn = 2131100564;

    public static int primary = 2131100640;

    public static int primary_dark = 2131100641;

    public static int redLive = 2131100650;

    public static int success = 2131100657;

    public static int text_primary = 2131100664;

    public static int text_secondary = 2131100665;

    public static int warning = 2131100670;

    public static int white = 2131100671;

    private color() {}
  }

  public static final class drawable {
    public static int app_icon = 2131230879;

    public static int app_logo = 2131230880;

    public static int badge_default = 2131230883;

    public static int badge_live = 2131230884;

    public static int bg_bottom_card = 2131230885;

    public static int bg_bottom_nav = 2131230886;

    public static int bg_btn_ghost = 2131230887;

    public static int bg_btn_green = 2131230888;

    public static int bg_btn_telegram = 2131230889;

    public static int bg_card = 2131230890;

    public static int bg_dialog_dark = 2131230891;

    public static int bg_dialog_rounded = 2131230892;

    public static int bg_exit_button = 2131230893;

    public static int bg_featured_ribbon = 2131230894;

    public static int bg_gate_button_glow = 2131230895;

    public static int bg_gate_glass_card = 2131230896;

    public static int bg_gate_gradient_button = 2131230897;

    public static int bg_gate_header_glow = 2131230898;

    public static int bg_gate_header_gradient = 2131230899;

    public static int bg_gate_main = 2131230900;

    public static int bg_gate_support_info = 2131230901;

    public static int bg_gate_telegram_card = 2131230902;

    public static int bg_gradient_button = 2131230903;

    public static int bg_icon_circle_green = 2131230904;

    public static int bg_icon_circle_telegram = 2131230905;

    public static int bg_install_button = 2131230906;

    public static int bg_live_badge = 2131230907;

    public static int bg_live_badge_new = 2131230908;

    public static int bg_logo_card = 2131230909;

    public static int bg_match_pinned = 2131230910;

    public static int bg_stream_button = 2131230911;

    public static int bg_top_gradient = 2131230912;

    public static int bottom_nav_bg = 2131230913;

    public static int gate_bg_error_button = 2131231081;

    public static int gate_bg_error_card = 2131231082;

    public static int hot_badge = 2131231085;

    public static int ic_arrow_right = 2131231087;

    public static int ic_back = 2131231090;

    public static int ic_bell_ticker = 2131231091;

    public static int ic_blocked = 2131231092;

    public static int ic_calendar = 2131231093;

    public static int ic_close_notice = 2131231103;

    public static int ic_copyright = 2131231104;

    public static int ic_countdown = 2131231105;

    public static int ic_cricket = 2131231106;

    public static int ic_dialog_bell = 2131231107;

    public static int ic_dialog_close = 2131231108;

    public static int ic_dialog_send = 2131231111;

    public static int ic_exit = 2131231112;

    public static int ic_football = 2131231115;

    public static int ic_football_boot = 2131231116;

    public static int ic_forward_10 = 2131231117;

    public static int ic_google_g = 2131231118;

    public static int ic_highlight = 2131231151;

    public static int ic_info = 2131231152;

    public static int ic_launcher_background = 2131231154;

    public static int ic_launcher_foreground = 2131231155;

    public static int ic_light_mode = 2131231156;

    public static int ic_linear_scale = 2131231157;

    public static int ic_live_tv = 2131231158;

    public static int ic_mail = 2131231162;

    public static int ic_maintenance = 2131231163;

    public static int ic_media_double_arrow_left = 2131231164;

    public static int ic_media_double_arrow_right = 2131231165;

    public static int ic_media_pause = 2131231166;

    public static int ic_media_play = 2131231169;

    public static int ic_menu = 2131231174;

    public static int ic_motors = 2131231175;

    public static int ic_notification = 2131231312;

    public static int ic_pin = 2131231316;

    public static int ic_play = 2131231317;

    public static int ic_playlist = 2131231318;

    public static int ic_privacy = 2131231319;

    public static int ic_replay_10 = 2131231320;

    public static int ic_schedule = 2131231321;

    public static int ic_search = 2131231322;

    public static int ic_share = 2131231324;

    public static int ic_sports_all = 2131231325;

    public static int ic_stream = 2131231326;

    public static int ic_telegram = 2131231327;

    public static int ic_tennis = 2131231328;

    public static int ic_time = 2131231329;

    public static int ic_tv = 2131231330;

    public static int ic_update = 2131231332;

    public static int ic_volume_on = 2131231341;

    public static int ic_wrestling = 2131231342;

    public static int maintenance_bg = 2131231355;

    public static int no_internet_connection = 2131231434;

    public static int notice_strip_gradient = 2131231435;

    public static int notification = 2131231436;

    public static int placeholder = 2131231450;

    public static int rocket = 2131231492;

    public static int tv_banner = 2131231496;

    private drawable() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 2131689472;

    public static int ic_launcher_round = 2131689473;

    private mipmap() {}
  }

  public static final class raw {
    public static int amazon_root_ca1 = 2131820544;

    public static int digicert_global_root_g3 = 2131820545;

    public static int gts_root_r1 = 2131820548;

    public static int gts_root_r4 = 2131820549;

    public static int isrg_root_x1 = 2131820550;

    public static int starfield_root_g2 = 2131820551;

    private raw() {}
  }

  public static final class string {
    public static int app_name = 2131886112;

    public static int category_logo = 2131886171;

    public static int category_name = 2131886172;

    public static int channel_logo = 2131886173;

    public static int channel_name = 2131886174;

    public static int com_google_firebase_crashlytics_mapping_file_id = 2131886181;

    public static int com_google_firebase_crashlytics_version_control_info = 2131886182;

    public static int default_web_client_id = 2131886204;

    public static int download_from_website = 2131886205;

    public static int downloading_update = 2131886206;

    public static int error_check_update = 2131886209;

    public static int error_loading = 2131886211;

    public static int exit = 2131886212;

    public static int gcm_defaultSenderId = 2131886274;

    public static int google_api_key = 2131886275;

    public static int google_app_id = 2131886276;

    public static int google_crash_reporting_api_key = 2131886277;

    public static int google_storage_bucket = 2131886278;

    public static int install = 2131886284;

    public static int maintenance_message = 2131886360;

    public static int maintenance_title = 2131886361;

    public static int nav_channels = 2131886488;

    public static int nav_highlights = 2131886489;

    public static int nav_live = 2131886490;

    public static int no_channels = 2131886494;

    public static int no_channels_found = 2131886495;

    public static int no_highlights = 2131886496;

    public static int player_message = 2131886513;

    public static int player_needed = 2131886514;

    public static int please_wait = 2131886515;

    public static int project_id = 2131886516;

    public static int retry = 2131886519;

    public static int search_channel = 2131886527;

    public static int search_channels = 2131886528;

    public static int update_message = 2131886546;

    public static int update_now = 2131886547;

    private string() {}
  }

  public static final class style {
    public static int Theme_MMTV = 2131952297;

    private style() {}
  }

  public static final class xml {
    public static int backup_rules = 2132082688;

    public static int data_extraction_rules = 2132082689;

    public static int file_paths = 2132082690;

    public static int network_security_config = 2132082698;

    private xml() {}
  }
}
