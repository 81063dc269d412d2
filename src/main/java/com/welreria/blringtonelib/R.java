package com.welreria.blringtonelib;

public final class R {

    private R() {
    }

    public static final class anim {
        public static final int bottom_enter = 2130771980;
        public static final int bottom_exit = 2130771981;

        private anim() {
        }
    }

    public static final class color {
        public static final int black = 2131034145;
        public static final int color_1A6B58ED = 2131034163;
        public static final int color_1F171C26 = 2131034164;
        public static final int color_1FA4AAB7 = 2131034165;
        public static final int purple_200 = 2131034709;
        public static final int purple_500 = 2131034710;
        public static final int purple_700 = 2131034711;
        public static final int teal_200 = 2131034725;
        public static final int teal_700 = 2131034726;
        public static final int test = 2131034727;
        public static final int transparent = 2131034733;
        public static final int white = 2131034734;

        private color() {
        }
    }

    public static final class dimen {
        public static final int icon_wh = 2131099803;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int ic_launcher_background = 2131165318;
        public static final int ic_null = 2131165326;
        public static final int list_select = 2131165327;
        public static final int select_more = 2131165369;
        public static final int select_musiclist = 2131165370;
        public static final int select_songlist = 2131165371;
        public static final int shape_main_botom_bg = 2131165372;
        public static final int shape_main_botom_lbg = 2131165373;
        public static final int shape_main_list_select = 2131165374;
        public static final int shape_main_list_unselect = 2131165375;
        public static final int shape_musiclist_top_bg = 2131165376;

        private drawable() {
        }
    }

    public static final class id {
        public static final int bottomBar = 2131230810;
        public static final int frgment_view = 2131230912;
        public static final int froot = 2131230913;
        public static final int root = 2131231056;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_home = 2131427356;
        public static final int fragment_songpage = 2131427376;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_infomsg = 2131492864;
        public static final int ic_launcher = 2131492865;
        public static final int ic_list_playing = 2131492866;
        public static final int ic_loop = 2131492867;
        public static final int ic_main_bg = 2131492868;
        public static final int ic_mian_listback = 2131492869;
        public static final int ic_more_off = 2131492870;
        public static final int ic_more_on = 2131492871;
        public static final int ic_musiclist_icon = 2131492872;
        public static final int ic_musiclist_off = 2131492873;
        public static final int ic_musiclist_on = 2131492874;
        public static final int ic_pause = 2131492875;
        public static final int ic_play = 2131492876;
        public static final int ic_setingback = 2131492877;
        public static final int ic_setting = 2131492878;
        public static final int ic_splash_bg = 2131492879;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int Clear_str = 2131689472;
        public static final int Clearcache_str = 2131689473;
        public static final int Clearcachedes_str = 2131689474;
        public static final int Version_str = 2131689475;
        public static final int app_name = 2131689504;
        public static final int cancle_str = 2131689508;
        public static final int morestr = 2131689585;
        public static final int myfav_str = 2131689622;
        public static final int no_net_work = 2131689626;
        public static final int playall_str = 2131689642;
        public static final int schedule_off_str = 2131689651;
        public static final int schedule_str = 2131689652;
        public static final int searchNoFound_desstr = 2131689653;
        public static final int searchNoFound_str = 2131689654;
        public static final int searchRecent_str = 2131689655;
        public static final int searchempty_desstr = 2131689657;
        public static final int searchempty_str = 2131689658;
        public static final int searchhide_str = 2131689659;
        public static final int song_hometitle = 2131689660;
        public static final int song_sheetstr = 2131689661;
        public static final int song_songsstr = 2131689662;
        public static final int song_songstr = 2131689663;
        public static final int str_all = 2131689666;
        public static final int str_alarmEnd = 2131689665;
        public static final int str_custom_alarm = 2131689667;
        public static final int str_day = 2131689668;
        public static final int str_hot = 2131689669;
        public static final int str_min = 2131689670;
        public static final int str_morapp = 2131689671;
        public static final int str_new = 2131689672;
        public static final int str_no_alarm = 2131689673;
        public static final int str_obtain = 2131689674;
        public static final int str_other = 2131689675;
        public static final int str_setringtone = 2131689676;
        public static final int str_start_use = 2131689677;
        public static final int str_youtube_url = 2131689678;

        private string() {
        }
    }

    public static final class style {
        public static final int Animation = 2131755011;
        public static final int AppThemeCompat_splash = 2131755017;
        public static final int AppThemeCompat_splashNoAnima = 2131755018;
        public static final int MyBgTablayoutstyle = 2131755304;
        public static final int Theme_BilingWallpaper = 2131755544;
        public static final int Theme_TranslucentTheme = 2131755625;
        public static final int Theme_TranslucentTheme_NoAnima = 2131755626;
        public static final int seting_des = 2131756075;
        public static final int seting_line = 2131756076;
        public static final int seting_subtitle = 2131756077;
        public static final int setting_title = 2131756078;
        public static final int tabLayout_testStyle = 2131756079;

        private style() {
        }
    }

    public static final class xml {
        public static final int mylivewallpaper = 2131886082;
        public static final int network_security_config = 2131886083;

        private xml() {
        }
    }
}
