package com.fenravo.happy.chicken.game;

public final class R {
    private R() {
    }

    public static final class anim {
        /**
         * @AnimRes
         */
        public static final int abc_fade_in = 0x7f010000;
        /**
         * @AnimRes
         */
        public static final int abc_fade_out = 0x7f010001;
        /**
         * @AnimRes
         */
        public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
        /**
         * @AnimRes
         */
        public static final int abc_popup_enter = 0x7f010003;
        /**
         * @AnimRes
         */
        public static final int abc_popup_exit = 0x7f010004;
        /**
         * @AnimRes
         */
        public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
        /**
         * @AnimRes
         */
        public static final int abc_slide_in_bottom = 0x7f010006;
        /**
         * @AnimRes
         */
        public static final int abc_slide_in_top = 0x7f010007;
        /**
         * @AnimRes
         */
        public static final int abc_slide_out_bottom = 0x7f010008;
        /**
         * @AnimRes
         */
        public static final int abc_slide_out_top = 0x7f010009;
        /**
         * @AnimRes
         */
        public static final int slide_right_in = 0x7f010021;
        /**
         * @AnimRes
         */
        public static final int slide_right_out = 0x7f010022;

        private anim() {
        }
    }

    public static final class array {
        /**
         * @ArrayRes
         */
        public static final int gplus_colors = 0x7f030003;
        /**
         * @ArrayRes
         */
        public static final int progress_colors_cpu = 0x7f030004;
        /**
         * @ArrayRes
         */
        public static final int progress_colors_memory = 0x7f030005;
        /**
         * @ArrayRes
         */
        public static final int progress_colors_storage = 0x7f030006;
        /**
         * @ArrayRes
         */
        public static final int progress_game_boost = 0x7f030007;

        private array() {
        }
    }

    public static final class attr {
        public static final int adSize = 0x7f040029;
        public static final int adSizes = 0x7f04002a;
        public static final int adUnitId = 0x7f04002b;
        public static final int circleCrop = 0x7f0400f1;
        public static final int imageAspectRatio = 0x7f040241;

        private attr() {
        }
    }

    public static final class color {
        /**
         * @ColorRes
         */
        public static final int arc_progress_color_df_1_0 = 0x7f06003f;
        /**
         * @ColorRes
         */
        public static final int arc_progress_color_df_1_1 = 0x7f060040;
        /**
         * @ColorRes
         */
        public static final int arc_progress_color_df_1_2 = 0x7f060041;
        /**
         * @ColorRes
         */
        public static final int arc_progress_color_df_1_3 = 0x7f060042;
        /**
         * @ColorRes
         */
        public static final int arc_progress_color_df_1_4 = 0x7f060043;
        /**
         * @ColorRes
         */
        public static final int arc_progress_color_df_3 = 0x7f060044;
        /**
         * @ColorRes
         */
        public static final int arc_progress_color_df_5 = 0x7f060045;
        /**
         * @ColorRes
         */
        public static final int arc_progress_color_df_6 = 0x7f060046;
        /**
         * @ColorRes
         */
        public static final int back_bg_pressed = 0x7f060047;
        /**
         * @ColorRes
         */
        public static final int background_tab_pressed = 0x7f06004c;
        /**
         * @ColorRes
         */
        public static final int black = 0x7f06004d;
        /**
         * @ColorRes
         */
        public static final int black_alpha_70 = 0x7f06004e;
        /**
         * @ColorRes
         */
        public static final int btn_bg_color = 0x7f060059;
        /**
         * @ColorRes
         */
        public static final int colorAccent = 0x7f060063;
        /**
         * @ColorRes
         */
        public static final int colorPrimary = 0x7f060064;
        /**
         * @ColorRes
         */
        public static final int colorPrimaryDark = 0x7f060065;
        /**
         * @ColorRes
         */
        public static final int color_av_main_blue = 0x7f060066;
        /**
         * @ColorRes
         */
        public static final int color_bg_no_problem = 0x7f060067;
        /**
         * @ColorRes
         */
        public static final int color_bg_problem = 0x7f060068;
        /**
         * @ColorRes
         */
        public static final int color_black_alpha_10 = 0x7f060069;
        /**
         * @ColorRes
         */
        public static final int color_black_alpha_30 = 0x7f06006a;
        /**
         * @ColorRes
         */
        public static final int color_main = 0x7f06006b;
        /**
         * @ColorRes
         */
        public static final int color_primary_blue = 0x7f06006c;
        /**
         * @ColorRes
         */
        public static final int color_speed_back_center = 0x7f06006d;
        /**
         * @ColorRes
         */
        public static final int color_speed_back_end = 0x7f06006e;
        /**
         * @ColorRes
         */
        public static final int color_speed_back_start = 0x7f06006f;
        /**
         * @ColorRes
         */
        public static final int dark_white = 0x7f06007b;
        /**
         * @ColorRes
         */
        public static final int divider = 0x7f0600b0;
        /**
         * @ColorRes
         */
        public static final int game_boost_progress_1 = 0x7f0600b5;
        /**
         * @ColorRes
         */
        public static final int game_boost_progress_2 = 0x7f0600b6;
        /**
         * @ColorRes
         */
        public static final int game_boost_progress_3 = 0x7f0600b7;
        /**
         * @ColorRes
         */
        public static final int gplus_color_1 = 0x7f0600b8;
        /**
         * @ColorRes
         */
        public static final int gplus_color_2 = 0x7f0600b9;
        /**
         * @ColorRes
         */
        public static final int gplus_color_3 = 0x7f0600ba;
        /**
         * @ColorRes
         */
        public static final int gplus_color_4 = 0x7f0600bb;
        /**
         * @ColorRes
         */
        public static final int green_6a = 0x7f0600bc;
        /**
         * @ColorRes
         */
        public static final int light_black = 0x7f0600c1;
        /**
         * @ColorRes
         */
        public static final int light_logo_gray = 0x7f0600c3;
        /**
         * @ColorRes
         */
        public static final int locker_unlock_text_color = 0x7f0600c4;
        /**
         * @ColorRes
         */
        public static final int page_bg_light_white = 0x7f0602a1;
        /**
         * @ColorRes
         */
        public static final int ph_app_background_color = 0x7f0602a2;
        /**
         * @ColorRes
         */
        public static final int ph_cta_button_text_color = 0x7f0602a6;
        /**
         * @ColorRes
         */
        public static final int ph_dark_color = 0x7f0602a8;
        /**
         * @ColorRes
         */
        public static final int ph_main_color = 0x7f0602ac;
        /**
         * @ColorRes
         */
        public static final int ph_offering_secondary_text_color = 0x7f0602ad;
        /**
         * @ColorRes
         */
        public static final int ph_offering_title_color = 0x7f0602ae;
        /**
         * @ColorRes
         */
        public static final int ph_text_color = 0x7f0602b3;
        /**
         * @ColorRes
         */
        public static final int preference_summary = 0x7f0602ba;
        /**
         * @ColorRes
         */
        public static final int preference_title = 0x7f0602bb;
        /**
         * @ColorRes
         */
        public static final int purple = 0x7f0602c5;
        /**
         * @ColorRes
         */
        public static final int settings_background = 0x7f0602d4;
        /**
         * @ColorRes
         */
        public static final int settings_icon = 0x7f0602d5;
        /**
         * @ColorRes
         */
        public static final int settings_summary = 0x7f0602d6;
        /**
         * @ColorRes
         */
        public static final int settings_title = 0x7f0602d7;
        /**
         * @ColorRes
         */
        public static final int settings_toolbar = 0x7f0602d8;
        /**
         * @ColorRes
         */
        public static final int settings_toolbar_title = 0x7f0602d9;
        /**
         * @ColorRes
         */
        public static final int text_444 = 0x7f0602e4;
        /**
         * @ColorRes
         */
        public static final int text_dark = 0x7f0602e5;
        /**
         * @ColorRes
         */
        public static final int title_bg = 0x7f0602e6;
        /**
         * @ColorRes
         */
        public static final int translucent = 0x7f0602e9;
        /**
         * @ColorRes
         */
        public static final int white = 0x7f0602ea;
        /**
         * @ColorRes
         */
        public static final int white_alpha_90 = 0x7f0602eb;

        private color() {
        }
    }

    public static final class drawable {
        /**
         * @DrawableRes
         */
        public static final int alien_egg = 0x7f08008d;
        /**
         * @DrawableRes
         */
        public static final int alien_egg_broke = 0x7f08008e;
        /**
         * @DrawableRes
         */
        public static final int alien_left = 0x7f08008f;
        /**
         * @DrawableRes
         */
        public static final int alien_main = 0x7f080090;
        /**
         * @DrawableRes
         */
        public static final int alien_right = 0x7f080091;
        /**
         * @DrawableRes
         */
        public static final int avator_cover = 0x7f0800e9;
        /**
         * @DrawableRes
         */
        public static final int bg_btn_shop = 0x7f0800ec;
        /**
         * @DrawableRes
         */
        public static final int bg_privacy_dialog = 0x7f0800ee;
        /**
         * @DrawableRes
         */
        public static final int chicken2_egg = 0x7f0800f9;
        /**
         * @DrawableRes
         */
        public static final int chicken2_egg_broke = 0x7f0800fa;
        /**
         * @DrawableRes
         */
        public static final int chicken2_eye = 0x7f0800fb;
        /**
         * @DrawableRes
         */
        public static final int chicken2_left = 0x7f0800fc;
        /**
         * @DrawableRes
         */
        public static final int chicken2_main = 0x7f0800fd;
        /**
         * @DrawableRes
         */
        public static final int chicken2_mouth = 0x7f0800fe;
        /**
         * @DrawableRes
         */
        public static final int chicken2_mouth_open = 0x7f0800ff;
        /**
         * @DrawableRes
         */
        public static final int chicken2_right = 0x7f080100;
        /**
         * @DrawableRes
         */
        public static final int close = 0x7f080101;
        /**
         * @DrawableRes
         */
        public static final int corner_white_bg = 0x7f080115;
        /**
         * @DrawableRes
         */
        public static final int cta_button_shape = 0x7f080116;
        /**
         * @DrawableRes
         */
        public static final int dino_egg = 0x7f08011c;
        /**
         * @DrawableRes
         */
        public static final int dino_egg_broke = 0x7f08011d;
        /**
         * @DrawableRes
         */
        public static final int dino_left = 0x7f08011e;
        /**
         * @DrawableRes
         */
        public static final int dino_main = 0x7f08011f;
        /**
         * @DrawableRes
         */
        public static final int dino_right = 0x7f080120;
        /**
         * @DrawableRes
         */
        public static final int duck_egg = 0x7f080123;
        /**
         * @DrawableRes
         */
        public static final int duck_egg_broke = 0x7f080124;
        /**
         * @DrawableRes
         */
        public static final int duck_left = 0x7f080125;
        /**
         * @DrawableRes
         */
        public static final int duck_main = 0x7f080126;
        /**
         * @DrawableRes
         */
        public static final int duck_right = 0x7f080127;
        /**
         * @DrawableRes
         */
        public static final int egg = 0x7f080128;
        /**
         * @DrawableRes
         */
        public static final int egg_broke = 0x7f080129;
        /**
         * @DrawableRes
         */
        public static final int egg_score = 0x7f08012a;
        /**
         * @DrawableRes
         */
        public static final int egg_time = 0x7f08012b;
        /**
         * @DrawableRes
         */
        public static final int eye = 0x7f08012d;
        /**
         * @DrawableRes
         */
        public static final int ic_crown = 0x7f080138;
        /**
         * @DrawableRes
         */
        public static final int ic_feature_check = 0x7f08013b;
        /**
         * @DrawableRes
         */
        public static final int ic_feature_dash = 0x7f08013c;
        /**
         * @DrawableRes
         */
        public static final int ic_launcher = 0x7f08013e;
        /**
         * @DrawableRes
         */
        public static final int ic_ph_crown = 0x7f080147;
        /**
         * @DrawableRes
         */
        public static final int ic_ph_feature_1 = 0x7f080148;
        /**
         * @DrawableRes
         */
        public static final int ic_ph_feature_2 = 0x7f080149;
        /**
         * @DrawableRes
         */
        public static final int ic_ph_feature_3 = 0x7f08014a;
        /**
         * @DrawableRes
         */
        public static final int ic_ph_feature_4 = 0x7f08014b;
        /**
         * @DrawableRes
         */
        public static final int ic_ph_feature_5 = 0x7f08014c;
        /**
         * @DrawableRes
         */
        public static final int ic_settings_image = 0x7f08014f;
        /**
         * @DrawableRes
         */
        public static final int img = 0x7f080150;
        /**
         * @DrawableRes
         */
        public static final int left = 0x7f080153;
        /**
         * @DrawableRes
         */
        public static final int main = 0x7f08015c;
        /**
         * @DrawableRes
         */
        public static final int mainpg_egg = 0x7f08015d;
        /**
         * @DrawableRes
         */
        public static final int mainpg_gold = 0x7f08015e;
        /**
         * @DrawableRes
         */
        public static final int mainpg_shop = 0x7f08015f;
        /**
         * @DrawableRes
         */
        public static final int mouth = 0x7f08016a;
        /**
         * @DrawableRes
         */
        public static final int mouth_open = 0x7f08016b;
        /**
         * @DrawableRes
         */
        public static final int notify_ads_lucky_dialog_ad_corner_bg = 0x7f080184;
        /**
         * @DrawableRes
         */
        public static final int notify_ads_lucky_dialog_corner_bg = 0x7f080185;
        /**
         * @DrawableRes
         */
        public static final int notify_ads_selector_btn_lucky_call_to_action = 0x7f080186;
        /**
         * @DrawableRes
         */
        public static final int ostrich_egg = 0x7f080188;
        /**
         * @DrawableRes
         */
        public static final int ostrich_egg_broke = 0x7f080189;
        /**
         * @DrawableRes
         */
        public static final int ostrich_left = 0x7f08018a;
        /**
         * @DrawableRes
         */
        public static final int ostrich_main = 0x7f08018b;
        /**
         * @DrawableRes
         */
        public static final int ostrich_right = 0x7f08018c;
        /**
         * @DrawableRes
         */
        public static final int penguin_egg = 0x7f08018e;
        /**
         * @DrawableRes
         */
        public static final int penguin_egg_broke = 0x7f08018f;
        /**
         * @DrawableRes
         */
        public static final int penguin_left = 0x7f080190;
        /**
         * @DrawableRes
         */
        public static final int penguin_main = 0x7f080191;
        /**
         * @DrawableRes
         */
        public static final int penguin_right = 0x7f080192;
        /**
         * @DrawableRes
         */
        public static final int popups_buton1 = 0x7f0801a2;
        /**
         * @DrawableRes
         */
        public static final int popups_button2 = 0x7f0801a3;
        /**
         * @DrawableRes
         */
        public static final int popups_logo = 0x7f0801a4;
        /**
         * @DrawableRes
         */
        public static final int rank1 = 0x7f0801a6;
        /**
         * @DrawableRes
         */
        public static final int rank2 = 0x7f0801a7;
        /**
         * @DrawableRes
         */
        public static final int rank3 = 0x7f0801a8;
        /**
         * @DrawableRes
         */
        public static final int right = 0x7f0801af;
        /**
         * @DrawableRes
         */
        public static final int shape_round_l_white = 0x7f0801b0;
        /**
         * @DrawableRes
         */
        public static final int shop_alien = 0x7f0801b1;
        /**
         * @DrawableRes
         */
        public static final int shop_bg = 0x7f0801b2;
        /**
         * @DrawableRes
         */
        public static final int shop_button_close = 0x7f0801b3;
        /**
         * @DrawableRes
         */
        public static final int shop_chick = 0x7f0801b4;
        /**
         * @DrawableRes
         */
        public static final int shop_chick2 = 0x7f0801b5;
        /**
         * @DrawableRes
         */
        public static final int shop_dino = 0x7f0801b6;
        /**
         * @DrawableRes
         */
        public static final int shop_duck = 0x7f0801b7;
        /**
         * @DrawableRes
         */
        public static final int shop_item_coin = 0x7f0801b8;
        /**
         * @DrawableRes
         */
        public static final int shop_item_frame = 0x7f0801b9;
        /**
         * @DrawableRes
         */
        public static final int shop_item_selected = 0x7f0801ba;
        /**
         * @DrawableRes
         */
        public static final int shop_item_sell = 0x7f0801bb;
        /**
         * @DrawableRes
         */
        public static final int shop_logo = 0x7f0801bc;
        /**
         * @DrawableRes
         */
        public static final int shop_ostrich = 0x7f0801bd;
        /**
         * @DrawableRes
         */
        public static final int shop_penguin = 0x7f0801be;
        /**
         * @DrawableRes
         */
        public static final int shop_turtle = 0x7f0801bf;
        /**
         * @DrawableRes
         */
        public static final int start_button = 0x7f0801c0;
        /**
         * @DrawableRes
         */
        public static final int text_color = 0x7f0801c4;
        /**
         * @DrawableRes
         */
        public static final int turtle_egg = 0x7f0801c7;
        /**
         * @DrawableRes
         */
        public static final int turtle_egg_broke = 0x7f0801c8;
        /**
         * @DrawableRes
         */
        public static final int turtle_left = 0x7f0801c9;
        /**
         * @DrawableRes
         */
        public static final int turtle_main = 0x7f0801ca;
        /**
         * @DrawableRes
         */
        public static final int turtle_right = 0x7f0801cb;

        private drawable() {
        }
    }

    public static final class id {
        /**
         * @IdRes
         */
        public static final int bannerAdViewContainer = 0x7f0a00b1;
        /**
         * @IdRes
         */
        public static final int basic_text = 0x7f0a00ba;
        /**
         * @IdRes
         */
        public static final int feature_1_check = 0x7f0a0152;
        /**
         * @IdRes
         */
        public static final int feature_1_text = 0x7f0a0153;
        /**
         * @IdRes
         */
        public static final int feature_2_check = 0x7f0a0154;
        /**
         * @IdRes
         */
        public static final int feature_2_text = 0x7f0a0155;
        /**
         * @IdRes
         */
        public static final int feature_3_check = 0x7f0a0156;
        /**
         * @IdRes
         */
        public static final int feature_3_text = 0x7f0a0157;
        /**
         * @IdRes
         */
        public static final int feature_4_check = 0x7f0a0158;
        /**
         * @IdRes
         */
        public static final int feature_4_text = 0x7f0a0159;
        /**
         * @IdRes
         */
        public static final int feature_5_check = 0x7f0a015a;
        /**
         * @IdRes
         */
        public static final int feature_5_text = 0x7f0a015b;
        /**
         * @IdRes
         */
        public static final int game_loop = 0x7f0a0173;
        /**
         * @IdRes
         */
        public static final int icon_close = 0x7f0a0187;
        /**
         * @IdRes
         */
        public static final int item_checked = 0x7f0a01a4;
        /**
         * @IdRes
         */
        public static final int item_coin = 0x7f0a01a5;
        /**
         * @IdRes
         */
        public static final int item_img = 0x7f0a01a6;
        /**
         * @IdRes
         */
        public static final int item_price_container = 0x7f0a01a7;
        /**
         * @IdRes
         */
        public static final int iv_coin = 0x7f0a01ab;
        /**
         * @IdRes
         */
        public static final int list = 0x7f0a01bc;
        /**
         * @IdRes
         */
        public static final int next_banner = 0x7f0a0233;
        /**
         * @IdRes
         */
        public static final int next_interstitial = 0x7f0a0234;
        /**
         * @IdRes
         */
        public static final int next_launcher_ad = 0x7f0a0235;
        /**
         * @IdRes
         */
        public static final int popup_btn_common = 0x7f0a025f;
        /**
         * @IdRes
         */
        public static final int popup_btn_video = 0x7f0a0260;
        /**
         * @IdRes
         */
        public static final int popup_txt = 0x7f0a0261;
        /**
         * @IdRes
         */
        public static final int premium_text = 0x7f0a0267;
        /**
         * @IdRes
         */
        public static final int progress_circular = 0x7f0a026c;
        /**
         * @IdRes
         */
        public static final int root_view = 0x7f0a0294;
        /**
         * @IdRes
         */
        public static final int scroll = 0x7f0a029f;
        /**
         * @IdRes
         */
        public static final int show_call_assist = 0x7f0a02bb;
        /**
         * @IdRes
         */
        public static final int surface = 0x7f0a02f1;
        /**
         * @IdRes
         */
        public static final int toolbar = 0x7f0a0325;

        private id() {
        }
    }

    public static final class layout {
        /**
         * @LayoutRes
         */
        public static final int activity_game = 0x7f0d001d;
        /**
         * @LayoutRes
         */
        public static final int dialog_exchange = 0x7f0d0049;
        /**
         * @LayoutRes
         */
        public static final int fragment_game = 0x7f0d004b;
        /**
         * @LayoutRes
         */
        public static final int fragment_shop = 0x7f0d004c;
        /**
         * @LayoutRes
         */
        public static final int item_shop = 0x7f0d0054;
        /**
         * @LayoutRes
         */
        public static final int ph_features_table = 0x7f0d00a8;

        private layout() {
        }
    }

    public static final class mipmap {
        /**
         * @MipmapRes
         */
        public static final int ad_tag_round_grey = 0x7f0f0000;
        /**
         * @MipmapRes
         */
        public static final int call_icon_green = 0x7f0f0001;
        /**
         * @MipmapRes
         */
        public static final int close_icon = 0x7f0f0002;
        /**
         * @MipmapRes
         */
        public static final int close_temp_popup = 0x7f0f0003;
        /**
         * @MipmapRes
         */
        public static final int default_avator = 0x7f0f0004;
        /**
         * @MipmapRes
         */
        public static final int icon_add = 0x7f0f0005;
        /**
         * @MipmapRes
         */
        public static final int icon_recent_call = 0x7f0f0006;
        /**
         * @MipmapRes
         */
        public static final int icon_send_sms = 0x7f0f0007;
        /**
         * @MipmapRes
         */
        public static final int notify_ads_ic_notify = 0x7f0f0008;
        /**
         * @MipmapRes
         */
        public static final int okey_on = 0x7f0f0009;

        private mipmap() {
        }
    }

    public static final class raw {
        /**
         * @RawRes
         */
        public static final int big = 0x7f110003;
        /**
         * @RawRes
         */
        public static final int down_egg = 0x7f110005;
        /**
         * @RawRes
         */
        public static final int egg_broke = 0x7f110006;
        /**
         * @RawRes
         */
        public static final int gold = 0x7f110008;
        /**
         * @RawRes
         */
        public static final int litter = 0x7f110009;

        private raw() {
        }
    }

    public static final class string {
        /**
         * @StringRes
         */
        public static final int accept = 0x7f12001b;
        /**
         * @StringRes
         */
        public static final int app_name = 0x7f120053;
        /**
         * @StringRes
         */
        public static final int auth_google_play_services_client_facebook_display_name = 0x7f120076;
        /**
         * @StringRes
         */
        public static final int auth_google_play_services_client_google_display_name = 0x7f120077;
        /**
         * @StringRes
         */
        public static final int coin_not_enough = 0x7f120087;
        /**
         * @StringRes
         */
        public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f120088;
        /**
         * @StringRes
         */
        public static final int common_google_play_services_unknown_issue = 0x7f120091;
        /**
         * @StringRes
         */
        public static final int create_calendar_message = 0x7f12009f;
        /**
         * @StringRes
         */
        public static final int create_calendar_title = 0x7f1200a0;
        /**
         * @StringRes
         */
        public static final int decline = 0x7f1200a1;
        /**
         * @StringRes
         */
        public static final int double_back_to_exit = 0x7f1200a2;
        /**
         * @StringRes
         */
        public static final int exchange_tips = 0x7f1200a4;
        /**
         * @StringRes
         */
        public static final int gcm_defaultSenderId = 0x7f1200ae;
        /**
         * @StringRes
         */
        public static final int google_api_key = 0x7f1200af;
        /**
         * @StringRes
         */
        public static final int google_app_id = 0x7f1200b0;
        /**
         * @StringRes
         */
        public static final int google_crash_reporting_api_key = 0x7f1200b1;
        /**
         * @StringRes
         */
        public static final int google_storage_bucket = 0x7f1200b2;
        /**
         * @StringRes
         */
        public static final int notify_ad_btn_install = 0x7f120106;
        /**
         * @StringRes
         */
        public static final int ph_admob_app_id = 0x7f120114;
        /**
         * @StringRes
         */
        public static final int ph_banner_ad_id = 0x7f120115;
        /**
         * @StringRes
         */
        public static final int ph_exit_banner_ad_id = 0x7f12011a;
        /**
         * @StringRes
         */
        public static final int ph_exit_native_ad_id = 0x7f12011b;
        /**
         * @StringRes
         */
        public static final int ph_feature_1 = 0x7f12011c;
        /**
         * @StringRes
         */
        public static final int ph_feature_2 = 0x7f12011d;
        /**
         * @StringRes
         */
        public static final int ph_feature_3 = 0x7f12011e;
        /**
         * @StringRes
         */
        public static final int ph_feature_4 = 0x7f12011f;
        /**
         * @StringRes
         */
        public static final int ph_feature_5 = 0x7f120120;
        /**
         * @StringRes
         */
        public static final int ph_interstitial_ad_id = 0x7f120122;
        /**
         * @StringRes
         */
        public static final int ph_main_sku = 0x7f120124;
        /**
         * @StringRes
         */
        public static final int ph_native_ad_id = 0x7f120125;
        /**
         * @StringRes
         */
        public static final int ph_privacy_policy_link = 0x7f12012f;
        /**
         * @StringRes
         */
        public static final int ph_rewarded_ad_id = 0x7f120135;
        /**
         * @StringRes
         */
        public static final int ph_support_email = 0x7f120141;
        /**
         * @StringRes
         */
        public static final int ph_support_email_vip = 0x7f120142;
        /**
         * @StringRes
         */
        public static final int ph_terms_link = 0x7f120145;
        /**
         * @StringRes
         */
        public static final int project_id = 0x7f12014c;
        /**
         * @StringRes
         */
        public static final int reward_fialed_to_show = 0x7f120154;
        /**
         * @StringRes
         */
        public static final int start_tips = 0x7f12016e;
        /**
         * @StringRes
         */
        public static final int store_picture_message = 0x7f120170;
        /**
         * @StringRes
         */
        public static final int store_picture_title = 0x7f120171;

        private string() {
        }
    }

    public static final class style {
        /**
         * @StyleRes
         */
        public static final int PremiumOfferingTheme = 0x7f130186;
        /**
         * @StyleRes
         */
        public static final int SettingsActivityTheme = 0x7f130199;
        /**
         * @StyleRes
         */
        public static final int SettingsFragmentTheme = 0x7f13019a;
        /**
         * @StyleRes
         */
        public static final int SettingsSummary = 0x7f13019b;
        /**
         * @StyleRes
         */
        public static final int SettingsTitle = 0x7f13019c;
        /**
         * @StyleRes
         */
        public static final int SplashScreenTheme = 0x7f1301d0;
        /**
         * @StyleRes
         */
        public static final int Theme_IAPTheme = 0x7f130273;
        /**
         * @StyleRes
         */
        public static final int dialog = 0x7f1304aa;
        /**
         * @StyleRes
         */
        public static final int dialog_Theme = 0x7f1304ab;

        private style() {
        }
    }
}
