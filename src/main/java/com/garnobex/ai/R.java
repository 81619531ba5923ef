package com.garnobex.ai;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}
        public static int slide_in_left = 0x7f01003c;
        public static int slide_out_right = 0x7f01003f;
    }

    public static final class array {
        private array() {}
        public static int ai_icon_group01 = 0x7f030000;
        public static int ai_scale_group01 = 0x7f030001;
        public static int ai_title_group01 = 0x7f030002;
    }

    public static final class attr {
        private attr() {}
        public static int arrowColor = 0x7f04003f;
        public static int arrowCornerRadius = 0x7f040040;
        public static int arrowFill = 0x7f040041;
        public static int arrowHeight = 0x7f040043;
        public static int arrowMargin = 0x7f040044;
        public static int arrowStrokeWidth = 0x7f040046;
        public static int arrowVisibility = 0x7f040047;
        public static int arrowWidth = 0x7f040048;
        public static int delimiterColor = 0x7f040197;
        public static int delimiterPadding = 0x7f040198;
        public static int delimiterWidth = 0x7f040199;
        public static int drawableLeft = 0x7f0401b1;
        public static int drawableRight = 0x7f0401b3;
        public static int leftText = 0x7f040326;
        public static int rightText = 0x7f04044b;
        public static int textColor2 = 0x7f04055e;
        public static int textSize = 0x7f040570;
        public static int touchMode = 0x7f0405b1;
    }

    public static final class color {
        private color() {}
        public static int ai_enhance_page_color = 0x7f060022;
        public static int ai_enhance_page_text1_color = 0x7f060023;
        public static int ai_enhance_page_text2_color = 0x7f060024;
        public static int album_bar_color = 0x7f060025;
        public static int album_bar_text_color = 0x7f060026;
        public static int album_list_divider = 0x7f06002d;
        public static int base_bg = 0x7f06004e;
        public static int colorAccent = 0x7f060173;
        public static int colorPrimary = 0x7f060174;
        public static int colorPrimaryDark = 0x7f060175;
        public static int enhance_feedback_Amazing_down = 0x7f060207;
        public static int enhance_feedback_Amazing_up = 0x7f060208;
        public static int list_tab_item_color = 0x7f06027e;
        public static int photo_ad_banner_bg = 0x7f060521;
        public static int photo_bg = 0x7f060522;
        public static int white = 0x7f0605b4;
    }

    public static final class drawable {
        private drawable() {}
        public static int aiselect_back = 0x7f080088;
        public static int bottom_button_bg = 0x7f0800ee;
        public static int bottom_button_bg_save = 0x7f0800ef;
        public static int close_disacard = 0x7f0801a7;
        public static int dialog_cancle_bg = 0x7f080275;
        public static int dialog_error_bg = 0x7f080276;
        public static int dialog_gray_bg = 0x7f080277;
        public static int dialog_main_bg = 0x7f080278;
        public static int enhance_back = 0x7f0802d5;
        public static int enhance_bg_secondpage_text = 0x7f0802d6;
        public static int enhance_contrast_down = 0x7f0802d7;
        public static int enhance_contrast_up = 0x7f0802d8;
        public static int enhance_dialog_cancel_bg = 0x7f0802d9;
        public static int enhance_dialog_center_line_bg = 0x7f0802da;
        public static int enhance_img_after = 0x7f0802db;
        public static int enhance_img_before = 0x7f0802dc;
        public static int enhance_img_select = 0x7f0802dd;
        public static int free_bg = 0x7f0802ee;
        public static int graydark_bg = 0x7f0802fc;
        public static int icon_free_gift = 0x7f08032b;
        public static int icon_stragger_default = 0x7f080330;
        public static int list_tab_select_line = 0x7f0803ea;
        public static int native_ad_call_action_bg = 0x7f080438;
        public static int native_ad_tag_bg = 0x7f080439;
        public static int photoselector_tips_bg = 0x7f080460;
        public static int phtoselector_cancel = 0x7f080461;
        public static int processing_center_bg = 0x7f080478;
        public static int selector_ai_result_conact = 0x7f0804a1;
        public static int stragger_effectlab = 0x7f080578;
        public static int stragger_text_bg = 0x7f080579;
        public static int tips_dialog_bg = 0x7f0805ce;
        public static int watchad_default_bg = 0x7f080607;
        public static int watchad_default_icon = 0x7f080608;
    }

    public static final class id {
        private id() {}
        public static int ad_app_icon = 0x7f090060;
        public static int ad_body = 0x7f090063;
        public static int ad_call_to_action = 0x7f090064;
        public static int ad_headline = 0x7f09006a;
        public static int ad_media = 0x7f09006c;
        public static int ad_text_ad = 0x7f09006f;
        public static int ai_icon_image = 0x7f0900a4;
        public static int ai_recyclerview = 0x7f0900a5;
        public static int ai_title = 0x7f0900a6;
        public static int aistagger_back = 0x7f0900a7;
        public static int aistagger_tilte = 0x7f0900a8;
        public static int aistagger_topbar = 0x7f0900a9;
        public static int all = 0x7f0900b3;
        public static int btn_back = 0x7f090169;
        public static int btn_compare = 0x7f09016b;
        public static int btn_enhance = 0x7f09016e;
        public static int btn_enhance_abandon = 0x7f09016f;
        public static int btn_enhance_apply = 0x7f090170;
        public static int btn_enhance_dialog_cancel = 0x7f090171;
        public static int btn_enhance_dialog_confirm = 0x7f090172;
        public static int btn_enhance_processing_cancel_dialog_confirm = 0x7f090173;
        public static int btn_enhance_processing_dialog_cancel = 0x7f090174;
        public static int btn_enhance_watch_ad = 0x7f090175;
        public static int btn_free_ok = 0x7f09017a;
        public static int cancel_title = 0x7f0901df;
        public static int content_cl = 0x7f090221;
        public static int delimiter = 0x7f090249;
        public static int dialog_enhance_cancel = 0x7f090254;
        public static int dialog_enhance_processing_cancel = 0x7f090255;
        public static int dialog_freetouser = 0x7f090259;
        public static int dialog_task_processing = 0x7f09025c;
        public static int dialog_tips_error = 0x7f09025d;
        public static int effect_back = 0x7f0902a5;
        public static int effect_btn = 0x7f0902a6;
        public static int empty_root = 0x7f0902b4;
        public static int empty_title = 0x7f0902b5;
        public static int enhance_secondopen_bottom_bar = 0x7f0902b9;
        public static int enhance_src_or_result_bitmap = 0x7f0902ba;
        public static int enhance_srcbitmap_container = 0x7f0902bb;
        public static int enhance_successful_bottom_bar = 0x7f0902bc;
        public static int enhance_successful_topbar = 0x7f0902bd;
        public static int enhance_user_srcbitmap = 0x7f0902be;
        public static int enhanse_btn = 0x7f0902bf;
        public static int errorTextTips = 0x7f0902c2;
        public static int fail_data_view = 0x7f0902cc;
        public static int fail_txt1 = 0x7f0902cd;
        public static int fail_txt2 = 0x7f0902ce;
        public static int fl_native = 0x7f0902fc;
        public static int head_line = 0x7f090352;
        public static int icon_free = 0x7f09037c;
        public static int imagesize = 0x7f0903a5;
        public static int imagesize2 = 0x7f0903a6;
        public static int line_effct = 0x7f0904b6;
        public static int line_enhance = 0x7f0904b7;
        public static int loading_ad_anim = 0x7f0904c7;
        public static int loading_ad_image = 0x7f0904c8;
        public static int loading_ad_txt = 0x7f0904c9;
        public static int loading_anim = 0x7f0904ca;
        public static int loading_image = 0x7f0904cb;
        public static int loading_view = 0x7f0904cd;
        public static int ly_adtopbar = 0x7f0904d4;
        public static int media_view_container = 0x7f09055c;
        public static int media_view_layout = 0x7f09055d;
        public static int minEdge = 0x7f09056a;
        public static int photpselector_tips = 0x7f0905ff;
        public static int photpselector_tips_bg = 0x7f090600;
        public static int phtoseletor_cancel = 0x7f090601;
        public static int phtoseletor_gotit = 0x7f090602;
        public static int picshow_tips_error = 0x7f090604;
        public static int picshow_txt_error = 0x7f090605;
        public static int processing_bottom_bannertxt = 0x7f090615;
        public static int processing_bottom_txt = 0x7f090616;
        public static int ry_list = 0x7f090671;
        public static int stragger_item_root = 0x7f090723;
        public static int task_processing_anim = 0x7f09074c;
        public static int textView5 = 0x7f09075e;
        public static int textView6 = 0x7f09075f;
        public static int text_switcher = 0x7f09076a;
        public static int text_watchad = 0x7f09076b;
        public static int title_enhance_abandon = 0x7f09077c;
        public static int txt_error_content = 0x7f0907be;
        public static int view = 0x7f0907ee;
        public static int view_enhance_abandon = 0x7f0907f4;
        public static int view_enhance_secondopen = 0x7f0907f5;
        public static int view_enhance_secondopen_topbar = 0x7f0907f6;
        public static int view_enhance_successful = 0x7f0907f7;
        public static int view_enhance_tips_page = 0x7f0907f8;
        public static int vp_content = 0x7f09080c;
    }

    public static final class layout {
        private layout() {}
        public static int activity_ad_before_process_main = 0x7f0c001d;
        public static int activity_ai_effect_list = 0x7f0c001f;
        public static int activity_aistragger = 0x7f0c0020;
        public static int activity_empty = 0x7f0c002a;
        public static int activity_main_process_before_ad_v2 = 0x7f0c002d;
        public static int activity_process_before_ad_main = 0x7f0c0034;
        public static int dialog_enhance_cancel = 0x7f0c0090;
        public static int dialog_enhance_processing_cancel = 0x7f0c0091;
        public static int dialog_freetouser = 0x7f0c0093;
        public static int dialog_photoselector_tips = 0x7f0c0096;
        public static int dialog_task_ad_processing = 0x7f0c009a;
        public static int dialog_tsak_processing = 0x7f0c009b;
        public static int fragment_ai_effect_list = 0x7f0c00b7;
        public static int fragment_enhance_open = 0x7f0c00bc;
        public static int item_ai_list_view = 0x7f0c00cb;
        public static int item_list_view = 0x7f0c00d7;
        public static int loading = 0x7f0c00e8;
        public static int loading_ad = 0x7f0c00e9;
        public static int native_ad_layout_admob2_ai = 0x7f0c0133;
        public static int native_ad_layout_admob_ai = 0x7f0c0134;
        public static int view_ai_pic_show = 0x7f0c01f4;
        public static int view_enhance_secondopen = 0x7f0c020e;
        public static int view_enhance_successful = 0x7f0c020f;
        public static int view_text_switcher = 0x7f0c0248;
    }

    public static final class string {
        private string() {}
        public static int ad_not_finish_tip = 0x7f12002b;
        public static int ad_not_ready_tip = 0x7f12002c;
        public static int com_back_canel = 0x7f12008a;
        public static int com_back_confirm = 0x7f12008b;
        public static int effect_list_fail1 = 0x7f1200f2;
        public static int effect_list_fail2 = 0x7f1200f3;
        public static int enhance_page_txt1 = 0x7f1200f7;
        public static int enhance_page_txt2 = 0x7f1200f8;
        public static int get_watch_ad_tip = 0x7f12013c;
        public static int no_network_tip = 0x7f120229;
        public static int save_watch_ad_tip = 0x7f12027c;
        public static int server_busy_tip = 0x7f120283;
    }

    public static final class style {
        private style() {}
        public static int AppTheme = 0x7f130013;
        public static int HomeActivityTheme = 0x7f130140;
        public static int tab_test_select = 0x7f1304d1;
        public static int tab_test_unselect = 0x7f1304d2;
    }

    public static final class styleable {
        private styleable() {}
        public static int[] BifacialView = { 0x7f04003f, 0x7f040040, 0x7f040041, 0x7f040043, 0x7f040044, 0x7f040046, 0x7f040047, 0x7f040048, 0x7f040197, 0x7f040198, 0x7f040199, 0x7f0401b1, 0x7f0401b3, 0x7f040326, 0x7f04044b, 0x7f04055e, 0x7f040570, 0x7f0405b1 };
        public static int BifacialView_arrowColor = 0;
        public static int BifacialView_arrowCornerRadius = 1;
        public static int BifacialView_arrowFill = 2;
        public static int BifacialView_arrowHeight = 3;
        public static int BifacialView_arrowMargin = 4;
        public static int BifacialView_arrowStrokeWidth = 5;
        public static int BifacialView_arrowVisibility = 6;
        public static int BifacialView_arrowWidth = 7;
        public static int BifacialView_delimiterColor = 8;
        public static int BifacialView_delimiterPadding = 9;
        public static int BifacialView_delimiterWidth = 10;
        public static int BifacialView_drawableLeft = 11;
        public static int BifacialView_drawableRight = 12;
        public static int BifacialView_leftText = 13;
        public static int BifacialView_rightText = 14;
        public static int BifacialView_textColor2 = 15;
        public static int BifacialView_textSize = 16;
        public static int BifacialView_touchMode = 17;
    }
}
