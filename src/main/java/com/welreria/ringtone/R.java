package com.welreria.ringtone;

/**
 * 自动生成的类 请勿修改
 */
public final class R {
    private R() {
    }

    public static final class anim {
        public static final int bottom_enter = 0x7f01000c;
        public static final int bottom_exit = 0x7f01000d;

        private anim() {
        }
    }

    public static final class color {
        public static final int black = 0x7f050021;
        public static final int color_1A6B58ED = 0x7f050033;
        public static final int color_1F171C26 = 0x7f050034;
        public static final int color_1FA4AAB7 = 0x7f050035;
        public static final int purple_200 = 0x7f050255;
        public static final int purple_500 = 0x7f050256;
        public static final int purple_700 = 0x7f050257;
        public static final int teal_200 = 0x7f050265;
        public static final int teal_700 = 0x7f050266;
        public static final int test = 0x7f050267;
        public static final int transparent = 0x7f05026d;
        public static final int white = 0x7f05026e;

        private color() {
        }
    }

    public static final class dimen {
        public static final int icon_wh = 0x7f06009b;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bg_splash = 0x7f070060;
        public static final int ic_launcher = 0x7f070085;
        public static final int ic_launcher_background = 0x7f070086;
        public static final int ic_null = 0x7f07008e;
        public static final int list_select = 0x7f07008f;
        public static final int select_more = 0x7f0700b9;
        public static final int select_musiclist = 0x7f0700ba;
        public static final int select_songlist = 0x7f0700bb;
        public static final int shape_main_botom_bg = 0x7f0700bc;
        public static final int shape_main_botom_lbg = 0x7f0700bd;
        public static final int shape_main_list_select = 0x7f0700be;
        public static final int shape_main_list_unselect = 0x7f0700bf;
        public static final int shape_musiclist_top_bg = 0x7f0700c0;

        private drawable() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f0f0020;
        public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f0f002a;
        public static final int gcm_defaultSenderId = 0x7f0f0045;
        public static final int google_api_key = 0x7f0f0046;
        public static final int google_app_id = 0x7f0f0047;
        public static final int google_crash_reporting_api_key = 0x7f0f0048;
        public static final int google_storage_bucket = 0x7f0f0049;
        public static final int project_id = 0x7f0f00ab;

        private string() {
        }
    }

    public static final class style {
        public static final int Animation = 0x7f100003;
        public static final int AppThemeCompat_splash = 0x7f100009;
        public static final int AppThemeCompat_splashNoAnima = 0x7f10000a;
        public static final int AppThemeCompat_splash_new = 0x7f10000b;
        public static final int MyBgTablayoutstyle = 0x7f100128;
        public static final int Theme_BilingWallpaper = 0x7f100218;
        public static final int Theme_TranslucentTheme = 0x7f100269;
        public static final int seting_des = 0x7f10042b;
        public static final int seting_line = 0x7f10042c;
        public static final int seting_subtitle = 0x7f10042d;
        public static final int setting_title = 0x7f10042e;
        public static final int tabLayout_testStyle = 0x7f10042f;

        private style() {
        }
    }

    public static final class xml {
        public static final int mylivewallpaper = 0x7f120002;
        public static final int network_security_config = 0x7f120003;

        private xml() {
        }
    }
}
