/*
 * Maps names to fixed int ids, one public static final int per name, with no methods and no
 * instances. Most fields carry their value in the declaration, which makes each a compile-time
 * constant: a class that reads one has the number copied into it when compiled and does not touch
 * R$id at run time for it. The remaining fields are declared without a value and are filled in by
 * the static block at the end. Those are read from this class at run time, and the first such read
 * initializes the class and runs that block. Because of this split, only the first kind can serve
 * as a switch case label or an annotation value.
 */
package com.dorvirex.information;

/**
 * Marked final and holding only static fields, so it acts as a pure namespace: every id is read as
 * R$id.name, and no subclass can add fields that hide these names.
 */
public final class R$id {
    /**
     * The only constructor is private and nothing in the class calls it, so no R$id object is ever
     * created and the fields are used purely as static values.
     */
    private R$id() {
    }

    /**
     * The four BaseQuickAdapter_ ids take the consecutive numbers 2131361793 to 2131361796. Like
     * every field with an initializer here, each is a constant expression, so the Java compiler
     * copies the number into any class that reads it; after a value here changes, every reader has
     * to be recompiled or it keeps using the old number.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131361793;
    public static final int BaseQuickAdapter_dragging_support = 2131361794;
    public static final int BaseQuickAdapter_swiping_support = 2131361795;
    public static final int BaseQuickAdapter_viewholder_support = 2131361796;
    /**
     * ChasingDots takes 2131361798, and no field in this class holds 2131361797, so an id cannot
     * be worked out by adding one to its neighbour. Names that start with a capital letter come
     * first and carry the lowest numbers: Wave at 2131361821 is still below
     * accessibility_action_clickable_span at 2131361824, matching character order, in which every
     * capital precedes every lowercase letter.
     */
    public static final int ChasingDots = 2131361798;
    public static final int Circle = 2131361799;
    public static final int CubeGrid = 2131361800;
    public static final int DoubleBounce = 2131361801;
    public static final int FadingCircle = 2131361803;
    public static final int FixedBehind = 2131361804;
    public static final int FixedFront = 2131361805;
    public static final int FoldingCube = 2131361806;
    public static final int MatchLayout = 2131361808;
    public static final int MultiplePulse = 2131361809;
    public static final int MultiplePulseRing = 2131361810;
    public static final int Pulse = 2131361811;
    public static final int PulseRing = 2131361812;
    public static final int RotatingCircle = 2131361813;
    public static final int RotatingPlane = 2131361814;
    public static final int Scale = 2131361817;
    public static final int ThreeBounce = 2131361818;
    public static final int Translate = 2131361819;
    public static final int WanderingCubes = 2131361820;
    public static final int Wave = 2131361821;
    /**
     * accessibility_action_clickable_span is 2131361824, three above Wave, and the 32
     * accessibility_custom_action_ ids that follow fill 2131361825 to 2131361856 with no gap.
     */
    public static final int accessibility_action_clickable_span = 2131361824;
    /**
     * Ids in this run follow the text order of the names, not the numeric suffix: _0 is
     * 2131361825, _1 is 2131361826, and then _10 through _19 take 2131361827 to 2131361836 before
     * _2 appears. Code that turns an index into an id by adding it to
     * accessibility_custom_action_0 gets _10 for index 2, so each id has to be taken by name.
     */
    public static final int accessibility_custom_action_0 = 2131361825;
    public static final int accessibility_custom_action_1 = 2131361826;
    public static final int accessibility_custom_action_10 = 2131361827;
    public static final int accessibility_custom_action_11 = 2131361828;
    public static final int accessibility_custom_action_12 = 2131361829;
    public static final int accessibility_custom_action_13 = 2131361830;
    public static final int accessibility_custom_action_14 = 2131361831;
    public static final int accessibility_custom_action_15 = 2131361832;
    public static final int accessibility_custom_action_16 = 2131361833;
    public static final int accessibility_custom_action_17 = 2131361834;
    public static final int accessibility_custom_action_18 = 2131361835;
    public static final int accessibility_custom_action_19 = 2131361836;
    /**
     * Worked case: accessibility_custom_action_2 is 2131361837, twelve above _0, because the ten
     * ids _10 to _19 sort in between.
     */
    public static final int accessibility_custom_action_2 = 2131361837;
    public static final int accessibility_custom_action_20 = 2131361838;
    public static final int accessibility_custom_action_21 = 2131361839;
    public static final int accessibility_custom_action_22 = 2131361840;
    public static final int accessibility_custom_action_23 = 2131361841;
    public static final int accessibility_custom_action_24 = 2131361842;
    public static final int accessibility_custom_action_25 = 2131361843;
    public static final int accessibility_custom_action_26 = 2131361844;
    public static final int accessibility_custom_action_27 = 2131361845;
    public static final int accessibility_custom_action_28 = 2131361846;
    public static final int accessibility_custom_action_29 = 2131361847;
    /**
     * _3 sits at 2131361848, straight after _29 at 2131361847, and _30 and _31 follow at
     * 2131361849 and 2131361850, both before _4.
     */
    public static final int accessibility_custom_action_3 = 2131361848;
    public static final int accessibility_custom_action_30 = 2131361849;
    public static final int accessibility_custom_action_31 = 2131361850;
    /**
     * From _4 to _9 the ids are consecutive again, 2131361851 to 2131361856, since this run has no
     * two-digit suffix that starts with 4 to 9.
     */
    public static final int accessibility_custom_action_4 = 2131361851;
    public static final int accessibility_custom_action_5 = 2131361852;
    public static final int accessibility_custom_action_6 = 2131361853;
    public static final int accessibility_custom_action_7 = 2131361854;
    public static final int accessibility_custom_action_8 = 2131361855;
    public static final int accessibility_custom_action_9 = 2131361856;
    /**
     * action0 at 2131361860 comes before action_bar at 2131361861 because the digit 0 precedes the
     * underscore in character order. The three numbers 2131361857 to 2131361859, between this and
     * accessibility_custom_action_9, belong to no field in this class.
     */
    public static final int action0 = 2131361860;
    public static final int action_bar = 2131361861;
    public static final int action_bar_activity_content = 2131361862;
    public static final int action_bar_container = 2131361863;
    public static final int action_bar_root = 2131361864;
    public static final int action_bar_spinner = 2131361865;
    public static final int action_bar_subtitle = 2131361866;
    public static final int action_bar_title = 2131361867;
    public static final int action_container = 2131361868;
    public static final int action_context_bar = 2131361869;
    public static final int action_divider = 2131361870;
    public static final int action_image = 2131361871;
    public static final int action_menu_divider = 2131361872;
    public static final int action_menu_presenter = 2131361873;
    public static final int action_mode_bar = 2131361874;
    public static final int action_mode_bar_stub = 2131361875;
    public static final int action_mode_close_button = 2131361876;
    public static final int action_text = 2131361877;
    /**
     * actionbarLayoutId and action_bar are unrelated fields with different numbers, 2131361879 and
     * 2131361861, even though both names start with action and bar.
     */
    public static final int actionbarLayoutId = 2131361879;
    public static final int actions = 2131361880;
    public static final int activity_chooser_view_content = 2131361881;
    public static final int add = 2131361888;
    /**
     * admire_type_tv has no initializer; the static block sets it to 2131361889, which falls in
     * the gap between add at 2131361888 and adv_tag_tv at 2131361892. Without an initializer it is
     * not a constant expression, so it cannot be a switch case label or an annotation value, and
     * each read fetches it from R$id at run time.
     */
    public static final int admire_type_tv;
    /**
     * admire_type_tv1 and admire_type_tv2 receive 2131361890 and 2131361891, the next two free
     * numbers before adv_tag_tv; the digits at the end are part of the names, not offsets from
     * admire_type_tv.
     */
    public static final int admire_type_tv1;
    public static final int admire_type_tv2;
    public static final int adv_tag_tv = 2131361892;
    /**
     * ai_iv is set to 2131361896 in the static block, one below albumIv at 2131361897. A blank
     * static final has to be definitely assigned by the end of static initialization, so removing
     * its assignment from the block would stop the class compiling instead of leaving it at zero.
     */
    public static final int ai_iv;
    public static final int albumIv = 2131361897;
    public static final int albumLayout = 2131361898;
    /**
     * The three album_menu_ ids run from 2131361899 to 2131361901 without a gap.
     */
    public static final int album_menu_camera_image = 2131361899;
    public static final int album_menu_camera_video = 2131361900;
    public static final int album_menu_finish = 2131361901;
    public static final int alertTitle = 2131361902;
    public static final int always = 2131361909;
    /**
     * The anythink_ run fills 2131361933 to 2131362242 with no gap, 310 fields for 310 numbers, so
     * within it a field's id is 2131361933 plus its position in the run, counted from zero. Worked
     * case: anythink_myoffer_confirm_continue is 101 places in, giving 2131362034. The 23 numbers
     * from 2131361910 to 2131361932, between always and this run, belong to no field here.
     */
    public static final int anythink_animation_click_view = 2131361933;
    public static final int anythink_base_media_ad_close = 2131361934;
    public static final int anythink_base_media_view_content = 2131361935;
    public static final int anythink_bottom_finger_bg = 2131361936;
    public static final int anythink_bottom_icon_iv = 2131361937;
    public static final int anythink_bottom_item_rl = 2131361938;
    public static final int anythink_bottom_iv = 2131361939;
    public static final int anythink_bottom_play_bg = 2131361940;
    public static final int anythink_bottom_ration = 2131361941;
    public static final int anythink_bottom_title_tv = 2131361942;
    public static final int anythink_bt_container = 2131361943;
    public static final int anythink_bt_container_root = 2131361944;
    public static final int anythink_center_view = 2131361945;
    public static final int anythink_choice_frl = 2131361946;
    public static final int anythink_choice_one_countdown_tv = 2131361947;
    /**
     * anythink_confirm_dialog_center_line and anythink_confirm_dialog_center_line2 are neighbours
     * at 2131361948 and 2131361949; the trailing 2 is only part of the second name.
     */
    public static final int anythink_confirm_dialog_center_line = 2131361948;
    public static final int anythink_confirm_dialog_center_line2 = 2131361949;
    public static final int anythink_confirm_dialog_container = 2131361950;
    public static final int anythink_confirm_dialog_desc = 2131361951;
    public static final int anythink_confirm_dialog_download_now = 2131361952;
    public static final int anythink_confirm_dialog_give_up = 2131361953;
    public static final int anythink_confirm_dialog_icon = 2131361954;
    public static final int anythink_confirm_dialog_permission_manage = 2131361955;
    public static final int anythink_confirm_dialog_privacy_agreement = 2131361956;
    public static final int anythink_confirm_dialog_publisher_name = 2131361957;
    public static final int anythink_confirm_dialog_title = 2131361958;
    public static final int anythink_confirm_dialog_version_name = 2131361959;
    public static final int anythink_cta_layout = 2131361960;
    public static final int anythink_ec_layout_center = 2131361961;
    public static final int anythink_ec_layout_top = 2131361962;
    public static final int anythink_gdpr_btn_area = 2131361963;
    public static final int anythink_interstitial_iv_loading = 2131361964;
    public static final int anythink_interstitial_tv_loading = 2131361965;
    public static final int anythink_iv_adbanner = 2131361966;
    public static final int anythink_iv_adbanner_bg = 2131361967;
    public static final int anythink_iv_appicon = 2131361968;
    public static final int anythink_iv_close = 2131361969;
    public static final int anythink_iv_flag = 2131361970;
    public static final int anythink_iv_icon = 2131361971;
    public static final int anythink_iv_iconbg = 2131361972;
    /**
     * anythink_iv_left is 2131361973, and the numbered anythink_iv_left_01 to _04 follow at
     * 2131361974 to 2131361977, so here suffix and number line up: _0n is 2131361973 plus n. The
     * right side has only _01 to _03, at 2131361982 to 2131361984, and no plain anythink_iv_right,
     * so the two sides do not mirror each other.
     */
    public static final int anythink_iv_left = 2131361973;
    public static final int anythink_iv_left_01 = 2131361974;
    public static final int anythink_iv_left_02 = 2131361975;
    public static final int anythink_iv_left_03 = 2131361976;
    public static final int anythink_iv_left_04 = 2131361977;
    public static final int anythink_iv_left_bottom = 2131361978;
    public static final int anythink_iv_left_top = 2131361979;
    public static final int anythink_iv_link = 2131361980;
    public static final int anythink_iv_logo = 2131361981;
    public static final int anythink_iv_right_01 = 2131361982;
    public static final int anythink_iv_right_02 = 2131361983;
    public static final int anythink_iv_right_03 = 2131361984;
    public static final int anythink_iv_right_bottom = 2131361985;
    public static final int anythink_iv_right_top = 2131361986;
    /**
     * anythink_iv_vastclose and anythink_iv_vastok are adjacent at 2131361987 and 2131361988. The
     * same two names exist under mbridge_ with 2131363434 and 2131363435, so the prefix decides
     * which number is used.
     */
    public static final int anythink_iv_vastclose = 2131361987;
    public static final int anythink_iv_vastok = 2131361988;
    public static final int anythink_layout_bottomLayout = 2131361989;
    public static final int anythink_ll_title_desc = 2131361990;
    public static final int anythink_lv_desc_tv = 2131361991;
    public static final int anythink_lv_icon_iv = 2131361992;
    public static final int anythink_lv_item_rl = 2131361993;
    public static final int anythink_lv_iv = 2131361994;
    public static final int anythink_lv_iv_bg = 2131361995;
    public static final int anythink_lv_iv_burl = 2131361996;
    public static final int anythink_lv_iv_cover = 2131361997;
    /**
     * anythink_lv_sv_starlevel (2131361998) and anythink_sv_starlevel (2131362190) are distinct
     * fields 192 apart; only the lv_ part tells them apart.
     */
    public static final int anythink_lv_sv_starlevel = 2131361998;
    public static final int anythink_lv_title_tv = 2131361999;
    public static final int anythink_lv_tv_install = 2131362000;
    public static final int anythink_more_offer_ll_item = 2131362001;
    public static final int anythink_moreoffer_hls = 2131362002;
    public static final int anythink_myoffer_ad_choice_container = 2131362003;
    public static final int anythink_myoffer_ad_logo = 2131362004;
    public static final int anythink_myoffer_banner_ad_desc = 2131362005;
    public static final int anythink_myoffer_banner_ad_from = 2131362006;
    public static final int anythink_myoffer_banner_ad_install_btn = 2131362007;
    public static final int anythink_myoffer_banner_ad_title = 2131362008;
    public static final int anythink_myoffer_banner_center_line = 2131362009;
    public static final int anythink_myoffer_banner_close = 2131362010;
    public static final int anythink_myoffer_banner_container = 2131362011;
    public static final int anythink_myoffer_banner_desc = 2131362012;
    public static final int anythink_myoffer_banner_icon = 2131362013;
    public static final int anythink_myoffer_banner_icon_container = 2131362014;
    public static final int anythink_myoffer_banner_main_image = 2131362015;
    public static final int anythink_myoffer_banner_permission_manage = 2131362016;
    public static final int anythink_myoffer_banner_privacy_agreement = 2131362017;
    public static final int anythink_myoffer_banner_publisher_name = 2131362018;
    public static final int anythink_myoffer_banner_root = 2131362019;
    public static final int anythink_myoffer_banner_self_ad_logo = 2131362020;
    public static final int anythink_myoffer_banner_spread_layout = 2131362021;
    public static final int anythink_myoffer_banner_version_name = 2131362022;
    public static final int anythink_myoffer_banner_view_for_anim_player_id = 2131362023;
    public static final int anythink_myoffer_banner_view_id = 2131362024;
    public static final int anythink_myoffer_banner_web = 2131362025;
    public static final int anythink_myoffer_btn_banner_cta = 2131362026;
    public static final int anythink_myoffer_btn_close_ch_id = 2131362027;
    public static final int anythink_myoffer_btn_close_header_view_id = 2131362028;
    public static final int anythink_myoffer_btn_close_id = 2131362029;
    public static final int anythink_myoffer_btn_countdown_close_id = 2131362030;
    public static final int anythink_myoffer_btn_mute_id = 2131362031;
    public static final int anythink_myoffer_button_group = 2131362032;
    public static final int anythink_myoffer_center_line = 2131362033;
    public static final int anythink_myoffer_confirm_continue = 2131362034;
    public static final int anythink_myoffer_confirm_give_up = 2131362035;
    public static final int anythink_myoffer_confirm_line_1 = 2131362036;
    public static final int anythink_myoffer_confirm_line_2 = 2131362037;
    public static final int anythink_myoffer_confirm_msg = 2131362038;
    public static final int anythink_myoffer_count_down_view_id = 2131362039;
    public static final int anythink_myoffer_end_card_id = 2131362040;
    public static final int anythink_myoffer_feedback_et = 2131362041;
    public static final int anythink_myoffer_feedback_iv_close = 2131362042;
    public static final int anythink_myoffer_feedback_ll_abnormal = 2131362043;
    public static final int anythink_myoffer_feedback_ll_id = 2131362044;
    public static final int anythink_myoffer_feedback_ll_nobg_id = 2131362045;
    public static final int anythink_myoffer_feedback_ll_report_ad_1 = 2131362046;
    public static final int anythink_myoffer_feedback_ll_report_ad_2 = 2131362047;
    /**
     * anythink_myoffer_feedback_tv_1 to _9 are consecutive, 2131362048 to 2131362056, because
     * single-digit suffixes sort in numeric order: tv_n is 2131362047 plus n, so tv_5 is
     * 2131362052. The next name is tv_abnormal, so there is no tv_10 to break the pattern.
     */
    public static final int anythink_myoffer_feedback_tv_1 = 2131362048;
    public static final int anythink_myoffer_feedback_tv_2 = 2131362049;
    public static final int anythink_myoffer_feedback_tv_3 = 2131362050;
    public static final int anythink_myoffer_feedback_tv_4 = 2131362051;
    public static final int anythink_myoffer_feedback_tv_5 = 2131362052;
    public static final int anythink_myoffer_feedback_tv_6 = 2131362053;
    public static final int anythink_myoffer_feedback_tv_7 = 2131362054;
    public static final int anythink_myoffer_feedback_tv_8 = 2131362055;
    public static final int anythink_myoffer_feedback_tv_9 = 2131362056;
    /**
     * anythink_myoffer_feedback_tv_abnormal (2131362057) and anythink_myoffer_feedback_ll_abnormal
     * (2131362043) share an ending but are 14 apart; the ll_ and tv_ parts are what distinguish
     * them.
     */
    public static final int anythink_myoffer_feedback_tv_abnormal = 2131362057;
    public static final int anythink_myoffer_feedback_tv_commit = 2131362058;
    public static final int anythink_myoffer_feedback_tv_other_suggestion = 2131362059;
    public static final int anythink_myoffer_feedback_tv_report_ad = 2131362060;
    public static final int anythink_myoffer_fl_invalid_btn = 2131362061;
    public static final int anythink_myoffer_four_element_container = 2131362062;
    public static final int anythink_myoffer_four_element_container_bg = 2131362063;
    public static final int anythink_myoffer_full_screen_view_id = 2131362064;
    public static final int anythink_myoffer_g2c_click_text = 2131362065;
    public static final int anythink_myoffer_g2c_fullori_finger = 2131362066;
    public static final int anythink_myoffer_g2c_hint_text = 2131362067;
    public static final int anythink_myoffer_g2c_item_container = 2131362068;
    public static final int anythink_myoffer_g2c_jump_confirm_ignore = 2131362069;
    /**
     * anythink_myoffer_g2c_picvertify and anythink_myoffer_g2c_picvertify_seekbar take 2131362070
     * and 2131362071; a name sorts directly before any longer name that begins with it.
     */
    public static final int anythink_myoffer_g2c_picvertify = 2131362070;
    public static final int anythink_myoffer_g2c_picvertify_seekbar = 2131362071;
    public static final int anythink_myoffer_g2c_question_answer1 = 2131362072;
    public static final int anythink_myoffer_g2c_question_answer2 = 2131362073;
    public static final int anythink_myoffer_g2c_question_title = 2131362074;
    public static final int anythink_myoffer_g2c_slide_finger = 2131362075;
    public static final int anythink_myoffer_g2c_slide_hint = 2131362076;
    public static final int anythink_myoffer_g2c_white_line = 2131362077;
    public static final int anythink_myoffer_guide2click_container = 2131362078;
    public static final int anythink_myoffer_guide2click_mask = 2131362079;
    public static final int anythink_myoffer_guide_to_click_finger = 2131362080;
    public static final int anythink_myoffer_guide_to_click_hint = 2131362081;
    public static final int anythink_myoffer_half_screen_view_id = 2131362082;
    public static final int anythink_myoffer_include_invalid_button_full_screen = 2131362083;
    public static final int anythink_myoffer_invalid_btn = 2131362084;
    public static final int anythink_myoffer_iv_banner_icon = 2131362085;
    public static final int anythink_myoffer_letter_icon = 2131362086;
    public static final int anythink_myoffer_letter_top = 2131362087;
    public static final int anythink_myoffer_ll_jump_confirm_container = 2131362088;
    public static final int anythink_myoffer_ll_title_desc_container = 2131362089;
    public static final int anythink_myoffer_ll_top_content = 2131362090;
    public static final int anythink_myoffer_loading_id = 2131362091;
    public static final int anythink_myoffer_media_ad_bg_blur = 2131362092;
    public static final int anythink_myoffer_media_ad_container = 2131362093;
    public static final int anythink_myoffer_media_ad_cta = 2131362094;
    public static final int anythink_myoffer_media_ad_icon = 2131362095;
    public static final int anythink_myoffer_media_ad_main_image = 2131362096;
    public static final int anythink_myoffer_media_ad_main_image_container = 2131362097;
    public static final int anythink_myoffer_media_ad_video_player = 2131362098;
    public static final int anythink_myoffer_mediaview_container = 2131362099;
    public static final int anythink_myoffer_panel_view_blank = 2131362100;
    public static final int anythink_myoffer_permission_manage = 2131362101;
    public static final int anythink_myoffer_player_view_id = 2131362102;
    public static final int anythink_myoffer_privacy_agreement = 2131362103;
    public static final int anythink_myoffer_publisher_name = 2131362104;
    public static final int anythink_myoffer_rl_root = 2131362105;
    public static final int anythink_myoffer_shake_border_view = 2131362106;
    public static final int anythink_myoffer_shake_hint_text = 2131362107;
    public static final int anythink_myoffer_shake_text_hint_img = 2131362108;
    public static final int anythink_myoffer_simple_background = 2131362109;
    public static final int anythink_myoffer_simple_main_image = 2131362110;
    public static final int anythink_myoffer_special_cancel_text = 2131362111;
    public static final int anythink_myoffer_special_countdown_text = 2131362112;
    public static final int anythink_myoffer_splash_ad_bottom_container = 2131362113;
    public static final int anythink_myoffer_splash_ad_content_image_area = 2131362114;
    public static final int anythink_myoffer_splash_ad_install_btn = 2131362115;
    public static final int anythink_myoffer_splash_ad_lable = 2131362116;
    public static final int anythink_myoffer_splash_ad_lable_area = 2131362117;
    public static final int anythink_myoffer_splash_ad_title = 2131362118;
    public static final int anythink_myoffer_splash_bg = 2131362119;
    public static final int anythink_myoffer_splash_desc = 2131362120;
    public static final int anythink_myoffer_splash_icon = 2131362121;
    public static final int anythink_myoffer_splash_root = 2131362122;
    public static final int anythink_myoffer_splash_shake_border_img = 2131362123;
    public static final int anythink_myoffer_splash_shake_hint_text = 2131362124;
    public static final int anythink_myoffer_splash_skip = 2131362125;
    public static final int anythink_myoffer_splash_skip_area = 2131362126;
    public static final int anythink_myoffer_splash_web = 2131362127;
    public static final int anythink_myoffer_tv_banner_desc = 2131362128;
    public static final int anythink_myoffer_tv_banner_title = 2131362129;
    public static final int anythink_myoffer_tv_countdown_text = 2131362130;
    public static final int anythink_myoffer_version_name = 2131362131;
    /**
     * anythink_myoffer_wave_anim_image and anythink_myoffer_wave_anim_image2 are separate ids,
     * 2131362132 and 2131362133.
     */
    public static final int anythink_myoffer_wave_anim_image = 2131362132;
    public static final int anythink_myoffer_wave_anim_image2 = 2131362133;
    public static final int anythink_native_ec_controller = 2131362134;
    public static final int anythink_native_ec_layer_layout = 2131362135;
    public static final int anythink_native_ec_layout = 2131362136;
    public static final int anythink_native_endcard_feed_btn = 2131362137;
    public static final int anythink_native_order_camp_controller = 2131362138;
    public static final int anythink_native_order_camp_feed_btn = 2131362139;
    public static final int anythink_order_view_h_lv = 2131362140;
    public static final int anythink_order_view_iv_close = 2131362141;
    public static final int anythink_order_view_lv = 2131362142;
    public static final int anythink_order_viewed_tv = 2131362143;
    public static final int anythink_playercommon_ll_loading = 2131362144;
    public static final int anythink_playercommon_ll_sur_container = 2131362145;
    public static final int anythink_playercommon_rl_root = 2131362146;
    public static final int anythink_policy_agree_view = 2131362147;
    public static final int anythink_policy_content_view = 2131362148;
    public static final int anythink_policy_loading_view = 2131362149;
    public static final int anythink_policy_reject_view = 2131362150;
    public static final int anythink_policy_webview_area = 2131362151;
    /**
     * anythink_progressBar uses a capital B and is 2131362152. It is a different field from
     * anythink_video_progress_bar at 2131362233 and anythink_reward_segment_progressbar at
     * 2131362166, though all three names mention a progress bar.
     */
    public static final int anythink_progressBar = 2131362152;
    public static final int anythink_reward_bottom_widget = 2131362153;
    public static final int anythink_reward_choice_one_like_iv = 2131362154;
    public static final int anythink_reward_click_tv = 2131362155;
    public static final int anythink_reward_cta_layout = 2131362156;
    public static final int anythink_reward_desc_tv = 2131362157;
    public static final int anythink_reward_end_card_item_iv = 2131362158;
    public static final int anythink_reward_end_card_item_title_tv = 2131362159;
    public static final int anythink_reward_end_card_like_tv = 2131362160;
    public static final int anythink_reward_end_card_more_offer_rl = 2131362161;
    public static final int anythink_reward_end_card_offer_title_rl = 2131362162;
    public static final int anythink_reward_icon_riv = 2131362163;
    public static final int anythink_reward_logo_iv = 2131362164;
    public static final int anythink_reward_root_container = 2131362165;
    public static final int anythink_reward_segment_progressbar = 2131362166;
    public static final int anythink_reward_stars_mllv = 2131362167;
    public static final int anythink_reward_title_tv = 2131362168;
    public static final int anythink_rl_content = 2131362169;
    public static final int anythink_rl_playing_close = 2131362170;
    /**
     * anythink_sound_switch is 2131362171; mbridge_sound_switch (2131363500),
     * ksad_video_sound_switch (2131363271) and ksad_reward_deep_task_sound_switch (2131363050) are
     * other fields with similar names and their own numbers.
     */
    public static final int anythink_sound_switch = 2131362171;
    public static final int anythink_splash_feedback = 2131362172;
    public static final int anythink_splash_iv_foregroundimage = 2131362173;
    public static final int anythink_splash_iv_icon = 2131362174;
    public static final int anythink_splash_iv_image = 2131362175;
    public static final int anythink_splash_iv_image_bg = 2131362176;
    public static final int anythink_splash_iv_link = 2131362177;
    public static final int anythink_splash_landscape_foreground = 2131362178;
    public static final int anythink_splash_layout_appinfo = 2131362179;
    public static final int anythink_splash_layout_foreground = 2131362180;
    public static final int anythink_splash_topcontroller = 2131362181;
    public static final int anythink_splash_tv_adcircle = 2131362182;
    public static final int anythink_splash_tv_adrect = 2131362183;
    public static final int anythink_splash_tv_appinfo = 2131362184;
    public static final int anythink_splash_tv_click = 2131362185;
    public static final int anythink_splash_tv_permission = 2131362186;
    public static final int anythink_splash_tv_privacy = 2131362187;
    public static final int anythink_splash_tv_skip = 2131362188;
    public static final int anythink_splash_tv_title = 2131362189;
    public static final int anythink_sv_starlevel = 2131362190;
    public static final int anythink_tag_icon = 2131362191;
    public static final int anythink_tag_title = 2131362192;
    public static final int anythink_temp_container = 2131362193;
    public static final int anythink_text_layout = 2131362194;
    public static final int anythink_tips = 2131362195;
    public static final int anythink_tips_area = 2131362196;
    public static final int anythink_title_layout = 2131362197;
    public static final int anythink_top_control = 2131362198;
    public static final int anythink_top_finger_bg = 2131362199;
    public static final int anythink_top_icon_iv = 2131362200;
    public static final int anythink_top_item_rl = 2131362201;
    public static final int anythink_top_iv = 2131362202;
    public static final int anythink_top_play_bg = 2131362203;
    public static final int anythink_top_ration = 2131362204;
    public static final int anythink_top_title_tv = 2131362205;
    public static final int anythink_tv_appdesc = 2131362206;
    public static final int anythink_tv_apptitle = 2131362207;
    public static final int anythink_tv_count = 2131362208;
    public static final int anythink_tv_cta = 2131362209;
    public static final int anythink_tv_desc = 2131362210;
    public static final int anythink_tv_install = 2131362211;
    public static final int anythink_tv_number = 2131362212;
    public static final int anythink_tv_number_layout = 2131362213;
    public static final int anythink_tv_reward_status = 2131362214;
    public static final int anythink_tv_splash_shake_hint_icon = 2131362215;
    public static final int anythink_tv_splash_shake_hint_text = 2131362216;
    public static final int anythink_tv_title = 2131362217;
    public static final int anythink_tv_vasttag = 2131362218;
    public static final int anythink_tv_vasttitle = 2131362219;
    public static final int anythink_vec_btn = 2131362220;
    public static final int anythink_vec_iv_close = 2131362221;
    public static final int anythink_vec_iv_icon = 2131362222;
    public static final int anythink_vec_tv_desc = 2131362223;
    public static final int anythink_vec_tv_title = 2131362224;
    public static final int anythink_vfpv = 2131362225;
    public static final int anythink_vfpv_fl = 2131362226;
    /**
     * The six anythink_video_common_alertview_ ids take 2131362227 to 2131362232 in name order:
     * cancel_button is first, titleview last, and contentview_scrollview (2131362230) comes
     * straight after contentview (2131362229) because it begins with that name.
     */
    public static final int anythink_video_common_alertview_cancel_button = 2131362227;
    public static final int anythink_video_common_alertview_confirm_button = 2131362228;
    public static final int anythink_video_common_alertview_contentview = 2131362229;
    public static final int anythink_video_common_alertview_contentview_scrollview = 2131362230;
    public static final int anythink_video_common_alertview_line = 2131362231;
    public static final int anythink_video_common_alertview_titleview = 2131362232;
    public static final int anythink_video_progress_bar = 2131362233;
    public static final int anythink_video_templete_container = 2131362234;
    public static final int anythink_video_templete_progressbar = 2131362235;
    public static final int anythink_video_templete_videoview = 2131362236;
    public static final int anythink_video_templete_webview_parent = 2131362237;
    public static final int anythink_videoview_bg = 2131362238;
    public static final int anythink_viewgroup_ctaroot = 2131362239;
    public static final int anythink_web_load_fail_refresh = 2131362240;
    public static final int anythink_windwv_close = 2131362241;
    /**
     * anythink_windwv_content_rl at 2131362242 closes the anythink_ run; the next declared field,
     * app_bar_layout, receives 2131362243 in the static block, which continues the count directly.
     */
    public static final int anythink_windwv_content_rl = 2131362242;
    /**
     * app_bar_layout is read from R$id at run time. The first read of it, or of any other field
     * assigned in the static block, makes the JVM initialize R$id and run that block; reads of the
     * constant fields never do this, since their numbers already sit in the reading class.
     */
    public static final int app_bar_layout;
    /**
     * async takes 2131362253, and the nine numbers 2131362244 to 2131362252, after the value of
     * app_bar_layout, belong to no field here.
     */
    public static final int async = 2131362253;
    /**
     * attention_btn (set in the static block to 2131362254) and attention_tv (2131362255) sit side
     * by side but differ in kind: a switch over ids can use R$id.attention_tv as a case label but
     * not R$id.attention_btn, and a new value for attention_btn reaches readers without
     * recompiling them.
     */
    public static final int attention_btn;
    public static final int attention_tv = 2131362255;
    /**
     * author_level_tv and author_tv receive 2131362260 and 2131362262 in the static block; no
     * field in this class holds 2131362261, between them.
     */
    public static final int author_level_tv;
    public static final int author_tv;
    public static final int auto = 2131362263;
    public static final int auto_center = 2131362264;
    /**
     * avatar_iv receives 2131362267 in the static block, after auto_center at 2131362264 and well
     * before backIv at 2131362283.
     */
    public static final int avatar_iv;
    public static final int backIv = 2131362283;
    public static final int bad_num_tv = 2131362285;
    /**
     * banner, bannerTitle and banner_content are 2131362292 to 2131362294 in that order, since the
     * capital T sorts before the underscore; banner_view, set in the static block, takes
     * 2131362295 right after them.
     */
    public static final int banner = 2131362292;
    public static final int bannerTitle = 2131362293;
    public static final int banner_content = 2131362294;
    public static final int banner_view;
    public static final int barrier = 2131362296;
    public static final int base_layout = 2131362297;
    public static final int beginning = 2131362299;
    /**
     * bg_layout (static block, 2131362300) and bg_view (2131362301) are adjacent numbers of
     * different kinds; only bg_view is a constant expression.
     */
    public static final int bg_layout;
    public static final int bg_view = 2131362301;
    public static final int blocking = 2131362305;
    public static final int bold = 2131362310;
    public static final int bottom = 2131362311;
    public static final int bottomLayout = 2131362312;
    public static final int bottom_line_view = 2131362313;
    public static final int btn_action = 2131362317;
    public static final int btn_camera_image = 2131362318;
    public static final int btn_camera_video = 2131362319;
    public static final int btn_countdown = 2131362321;
    public static final int btn_one = 2131362325;
    public static final int btn_parent_view = 2131362326;
    public static final int btn_preview = 2131362327;
    /**
     * The three btn_record_ ids come from the static block as 2131362328 to 2131362330, between
     * btn_preview at 2131362327 and btn_show_origin at 2131362334; no field here holds 2131362331
     * to 2131362333.
     */
    public static final int btn_record_add;
    public static final int btn_record_dismiss;
    public static final int btn_record_sure;
    public static final int btn_show_origin = 2131362334;
    public static final int btn_switch_dir = 2131362335;
    public static final int btn_two = 2131362337;
    public static final int button1 = 2131362339;
    public static final int button2 = 2131362340;
    public static final int buttonPanel = 2131362341;
    public static final int cancel_action = 2131362346;
    /**
     * cancel_tv is assigned 2131362347 in the static block, one after cancel_action at 2131362346;
     * the two are separate ids.
     */
    public static final int cancel_tv;
    public static final int center = 2131362350;
    /**
     * check_box (2131362365) and checkbox (2131362367) are distinct ids whose names differ only by
     * an underscore; checked, at 2131362368, is a third field.
     */
    public static final int check_box = 2131362365;
    public static final int checkbox = 2131362367;
    public static final int checked = 2131362368;
    public static final int chronometer = 2131362369;
    public static final int clear_iv = 2131362379;
    /**
     * close_iv (2131362383) is one of several close ids: iv_close is 2131362695, tv_close is
     * 2131364207 and image_close is 2131362641. Each has its own number, and only image_close of
     * these four is a constant.
     */
    public static final int close_iv;
    public static final int collapseActionView = 2131362388;
    /**
     * collapsing_toolbar_layout, set to 2131362389, follows collapseActionView at 2131362388,
     * because e sorts before i at the first character where the names differ.
     */
    public static final int collapsing_toolbar_layout;
    public static final int confirm_tv = 2131362402;
    public static final int container = 2131362403;
    public static final int content = 2131362404;
    public static final int contentPanel = 2131362406;
    /**
     * content_layout (2131362408) and content_tv (2131362411) come from the static block, while
     * content_status, content_text and content_view around them are constants. A family of similar
     * names can mix both kinds, so each field has to be checked before it is used as a case label.
     */
    public static final int content_layout;
    public static final int content_status = 2131362409;
    public static final int content_text = 2131362410;
    public static final int content_tv;
    public static final int content_view = 2131362412;
    public static final int coordinator = 2131362413;
    public static final int coordinator_layout = 2131362414;
    public static final int countdown_container = 2131362416;
    public static final int custom = 2131362425;
    public static final int customPanel = 2131362426;
    public static final int dash_line = 2131362431;
    /**
     * day_rank_layout and day_rank_tv take 2131362438 and 2131362439; month_rank_layout and
     * month_rank_tv repeat the pairing later at 2131363589 and 2131363590, and all four are set in
     * the static block.
     */
    public static final int day_rank_layout;
    public static final int day_rank_tv;
    public static final int decor_content_parent = 2131362440;
    public static final int default_activity_button = 2131362441;
    public static final int delete_tv = 2131362443;
    public static final int desc = 2131362445;
    public static final int describe_tv = 2131362446;
    public static final int design_bottom_sheet = 2131362447;
    public static final int design_menu_item_action_area = 2131362448;
    public static final int design_menu_item_action_area_stub = 2131362449;
    public static final int design_menu_item_text = 2131362450;
    public static final int design_navigation_view = 2131362451;
    public static final int dialog_button = 2131362452;
    public static final int disableHome = 2131362455;
    public static final int edit_query = 2131362461;
    public static final int edit_text = 2131362462;
    /**
     * empty_iv and empty_tv are blank finals at 2131362467 and 2131362469, interleaved with the
     * constants empty_retry_view (2131362468), empty_view (2131362471) and empty_view_tv
     * (2131362472); empty_tv and empty_view_tv are different fields three numbers apart.
     */
    public static final int empty_iv;
    public static final int empty_retry_view = 2131362468;
    public static final int empty_tv;
    public static final int empty_view = 2131362471;
    public static final int empty_view_tv = 2131362472;
    public static final int enable_service_text = 2131362474;
    /**
     * enable_tv receives 2131362475 in the static block, right after enable_service_text at
     * 2131362474 and before end at 2131362476.
     */
    public static final int enable_tv;
    public static final int end = 2131362476;
    public static final int end_padder = 2131362477;
    /**
     * The error_ ids (2131362482 to 2131362484) have the same three endings as the empty_ and
     * no_network_ groups, a retry view, a view and a view_tv, but each group has its own numbers:
     * empty_view_tv is 2131362472 and no_network_view_tv is 2131363645.
     */
    public static final int error_retry_view = 2131362482;
    public static final int error_view = 2131362483;
    public static final int error_view_tv = 2131362484;
    /**
     * expand_activities_button is 2131362535, and none of the 50 numbers from 2131362485 to
     * 2131362534 is held by any field in this class.
     */
    public static final int expand_activities_button = 2131362535;
    public static final int expanded_menu = 2131362537;
    public static final int fill = 2131362544;
    public static final int filled = 2131362547;
    public static final int fingerDragHelper = 2131362548;
    public static final int fixed = 2131362550;
    public static final int flashLightIv = 2131362553;
    public static final int flashLightLayout = 2131362554;
    public static final int flashLightTv = 2131362555;
    public static final int fm_center_progress_container = 2131362556;
    public static final int fm_image_show_origin_container = 2131362557;
    public static final int forever = 2131362558;
    public static final int forget_password_tv = 2131362559;
    /**
     * fragment_container is filled in by the static block with 2131362560, which lands between
     * forget_password_tv at 2131362559 and frame at 2131362561.
     */
    public static final int fragment_container;
    public static final int frame = 2131362561;
    public static final int gallery_tv = 2131362566;
    public static final int ghost_view = 2131362568;
    public static final int ghost_view_holder = 2131362569;
    public static final int gif_iv = 2131362570;
    public static final int gif_view = 2131362571;
    public static final int glide_custom_view_target_tag = 2131362572;
    public static final int gone = 2131362573;
    public static final int good_num_tv = 2131362574;
    public static final int group_divider = 2131362579;
    /**
     * headerLayout (2131362604) is a constant; header_bg_iv, one higher at 2131362605, is set in
     * the static block, and hint_tv follows at 2131362613.
     */
    public static final int headerLayout = 2131362604;
    public static final int header_bg_iv;
    public static final int hint_tv;
    public static final int home = 2131362620;
    public static final int homeAsUp = 2131362621;
    public static final int horizontal = 2131362622;
    /**
     * hot_topic_bg_iv and hot_tv receive 2131362625 and 2131362626 in the static block; like the
     * other blank finals, they cannot be used where Java demands a constant expression.
     */
    public static final int hot_topic_bg_iv;
    public static final int hot_tv;
    public static final int icon = 2131362630;
    public static final int icon_group = 2131362631;
    /**
     * icon_iv, assigned 2131362632, directly follows icon (2131362630) and icon_group
     * (2131362631); the three share a prefix but are separate ids.
     */
    public static final int icon_iv;
    public static final int ifRoom = 2131362638;
    public static final int image = 2131362639;
    public static final int image_close = 2131362641;
    public static final int image_iv = 2131362642;
    public static final int image_only = 2131362644;
    public static final int image_small = 2131362647;
    public static final int imgCloseButton = 2131362648;
    public static final int imgRichpushBtnBack = 2131362649;
    public static final int imgView = 2131362650;
    public static final int img_bottom_close = 2131362651;
    public static final int img_download = 2131362652;
    public static final int img_top_close = 2131362655;
    /**
     * The three immersion_ ids are consecutive, 2131362656 to 2131362658.
     */
    public static final int immersion_fits_layout_overlap = 2131362656;
    public static final int immersion_navigation_bar_view = 2131362657;
    public static final int immersion_status_bar_view = 2131362658;
    public static final int info = 2131362663;
    public static final int invisible = 2131362675;
    public static final int italic = 2131362684;
    public static final int item = 2131362685;
    /**
     * item_layout takes 2131362687 from the static block; no field here holds 2131362686, just
     * below it.
     */
    public static final int item_layout;
    public static final int item_touch_helper_previous_elevation = 2131362688;
    public static final int item_tv = 2131362689;
    /**
     * iv_acitity_cover is spelled the same way in its declaration and in its static-block
     * assignment, 2131362690; code reading it has to use that spelling.
     */
    public static final int iv_acitity_cover;
    public static final int iv_album_content_button = 2131362692;
    public static final int iv_album_content_image = 2131362693;
    public static final int iv_app_icon = 2131362694;
    /**
     * iv_close receives 2131362695, between iv_app_icon at 2131362694 and iv_detail_back at
     * 2131362697.
     */
    public static final int iv_close;
    public static final int iv_detail_back = 2131362697;
    public static final int iv_gallery_preview_image = 2131362701;
    public static final int iv_img = 2131362703;
    public static final int iv_privacy_back = 2131362706;
    /**
     * The ksad_ run starts at 2131362720 and goes without a gap to ksad_web_video_seek_bar at
     * 2131363302, so a field's id is 2131362720 plus its offset in the run: ksad_live_end_txt, 230
     * places in, is 2131362950. No field here holds the 13 numbers 2131362707 to 2131362719, just
     * before the run.
     */
    public static final int ksad_activity_apk_info_area_native = 2131362720;
    public static final int ksad_ad_btn_sub_title = 2131362721;
    public static final int ksad_ad_btn_title = 2131362722;
    public static final int ksad_ad_cover = 2131362723;
    public static final int ksad_ad_desc = 2131362724;
    public static final int ksad_ad_desc_layout = 2131362725;
    public static final int ksad_ad_developer_text = 2131362726;
    public static final int ksad_ad_dislike = 2131362727;
    public static final int ksad_ad_dislike_logo = 2131362728;
    public static final int ksad_ad_download_container = 2131362729;
    public static final int ksad_ad_endcard_appdesc = 2131362730;
    public static final int ksad_ad_endcard_appname = 2131362731;
    public static final int ksad_ad_endcard_appversion = 2131362732;
    public static final int ksad_ad_endcard_close_root = 2131362733;
    public static final int ksad_ad_endcard_icon = 2131362734;
    public static final int ksad_ad_endcard_line = 2131362735;
    public static final int ksad_ad_endcard_logo = 2131362736;
    public static final int ksad_ad_endcard_second = 2131362737;
    public static final int ksad_ad_h5_container = 2131362738;
    /**
     * ksad_ad_image, ksad_ad_image_left, ksad_ad_image_mid and ksad_ad_image_right run from
     * 2131362739 to 2131362742; the plain name sorts first because the other three begin with it.
     */
    public static final int ksad_ad_image = 2131362739;
    public static final int ksad_ad_image_left = 2131362740;
    public static final int ksad_ad_image_mid = 2131362741;
    public static final int ksad_ad_image_right = 2131362742;
    public static final int ksad_ad_info = 2131362743;
    public static final int ksad_ad_interstitial_logo = 2131362744;
    public static final int ksad_ad_introduction_text = 2131362745;
    public static final int ksad_ad_label_play_bar = 2131362746;
    public static final int ksad_ad_land_page_native = 2131362747;
    public static final int ksad_ad_light_convert_btn = 2131362748;
    public static final int ksad_ad_normal_container = 2131362749;
    public static final int ksad_ad_normal_convert_btn = 2131362750;
    public static final int ksad_ad_normal_des = 2131362751;
    public static final int ksad_ad_normal_logo = 2131362752;
    public static final int ksad_ad_normal_title = 2131362753;
    public static final int ksad_ad_permission_text = 2131362754;
    public static final int ksad_ad_privacy_text = 2131362755;
    public static final int ksad_ad_title = 2131362756;
    public static final int ksad_app_ad_desc = 2131362757;
    public static final int ksad_app_container = 2131362758;
    public static final int ksad_app_desc = 2131362759;
    public static final int ksad_app_download = 2131362760;
    public static final int ksad_app_download_btn = 2131362761;
    public static final int ksad_app_download_count = 2131362762;
    public static final int ksad_app_icon = 2131362763;
    public static final int ksad_app_introduce = 2131362764;
    public static final int ksad_app_name = 2131362765;
    public static final int ksad_app_score = 2131362766;
    public static final int ksad_app_title = 2131362767;
    public static final int ksad_author_animator = 2131362768;
    public static final int ksad_author_animator2 = 2131362769;
    public static final int ksad_author_arrow_down = 2131362770;
    public static final int ksad_author_btn_follow = 2131362771;
    public static final int ksad_author_icon = 2131362772;
    public static final int ksad_author_icon_frame = 2131362773;
    public static final int ksad_author_icon_layout = 2131362774;
    public static final int ksad_author_icon_outer = 2131362775;
    public static final int ksad_author_name_txt = 2131362776;
    public static final int ksad_auto_close_btn = 2131362777;
    public static final int ksad_auto_close_text = 2131362778;
    public static final int ksad_back_icon = 2131362779;
    public static final int ksad_blur_end_cover = 2131362780;
    public static final int ksad_blur_video_cover = 2131362781;
    public static final int ksad_card_ad_desc = 2131362782;
    public static final int ksad_card_app_close = 2131362783;
    public static final int ksad_card_app_container = 2131362784;
    public static final int ksad_card_app_desc = 2131362785;
    public static final int ksad_card_app_download_btn = 2131362786;
    public static final int ksad_card_app_download_count = 2131362787;
    public static final int ksad_card_app_icon = 2131362788;
    public static final int ksad_card_app_name = 2131362789;
    public static final int ksad_card_app_score = 2131362790;
    public static final int ksad_card_app_score_container = 2131362791;
    public static final int ksad_card_close = 2131362792;
    public static final int ksad_card_h5_container = 2131362793;
    public static final int ksad_card_h5_open_btn = 2131362794;
    public static final int ksad_card_logo = 2131362795;
    public static final int ksad_card_tips_root = 2131362796;
    public static final int ksad_card_tips_title = 2131362797;
    public static final int ksad_card_tips_view = 2131362798;
    public static final int ksad_center = 2131362799;
    public static final int ksad_click_mask = 2131362800;
    public static final int ksad_close_btn = 2131362801;
    public static final int ksad_common_app_action = 2131362802;
    public static final int ksad_common_app_card_land_stub = 2131362803;
    public static final int ksad_common_app_card_root = 2131362804;
    public static final int ksad_common_app_card_stub = 2131362805;
    /**
     * ksad_common_app_desc and ksad_common_app_desc2 are separate neighbours at 2131362806 and
     * 2131362807.
     */
    public static final int ksad_common_app_desc = 2131362806;
    public static final int ksad_common_app_desc2 = 2131362807;
    public static final int ksad_common_app_icon = 2131362808;
    public static final int ksad_common_app_install_container = 2131362809;
    public static final int ksad_common_app_logo = 2131362810;
    public static final int ksad_common_app_name = 2131362811;
    public static final int ksad_common_app_tags = 2131362812;
    public static final int ksad_compliance_left_view = 2131362813;
    public static final int ksad_compliance_right_view = 2131362814;
    public static final int ksad_compliance_view = 2131362815;
    public static final int ksad_container = 2131362816;
    public static final int ksad_continue_btn = 2131362817;
    public static final int ksad_coupon_dialog_bg = 2131362818;
    public static final int ksad_coupon_dialog_btn_action = 2131362819;
    public static final int ksad_coupon_dialog_card = 2131362820;
    public static final int ksad_coupon_dialog_content = 2131362821;
    public static final int ksad_coupon_dialog_desc = 2131362822;
    public static final int ksad_coupon_dialog_title = 2131362823;
    public static final int ksad_data_flow_container = 2131362824;
    public static final int ksad_data_flow_play_btn = 2131362825;
    public static final int ksad_data_flow_play_tip = 2131362826;
    public static final int ksad_detail_call_btn = 2131362827;
    public static final int ksad_detail_close_btn = 2131362828;
    /**
     * ksad_detail_reward_deep_task_view (2131362829) and its _playend twin (2131362830) are two
     * ids; ksad_reward_deep_task_count_down and its _playend twin follow the same pattern later at
     * 2131363048 and 2131363049.
     */
    public static final int ksad_detail_reward_deep_task_view = 2131362829;
    public static final int ksad_detail_reward_deep_task_view_playend = 2131362830;
    public static final int ksad_detail_reward_icon = 2131362831;
    public static final int ksad_download_bar = 2131362832;
    public static final int ksad_download_bar_cover = 2131362833;
    public static final int ksad_download_container = 2131362834;
    public static final int ksad_download_control_bg_image = 2131362835;
    public static final int ksad_download_control_btn = 2131362836;
    public static final int ksad_download_control_view = 2131362837;
    public static final int ksad_download_icon = 2131362838;
    public static final int ksad_download_install = 2131362839;
    public static final int ksad_download_name = 2131362840;
    public static final int ksad_download_percent_num = 2131362841;
    public static final int ksad_download_progress = 2131362842;
    public static final int ksad_download_progress_cover = 2131362843;
    public static final int ksad_download_size = 2131362844;
    public static final int ksad_download_status = 2131362845;
    public static final int ksad_download_tips_web_card_webView = 2131362846;
    public static final int ksad_download_title_view = 2131362847;
    public static final int ksad_draw_h5_logo = 2131362848;
    public static final int ksad_draw_tailframe_logo = 2131362849;
    public static final int ksad_end_close_btn = 2131362850;
    public static final int ksad_end_left_call_btn = 2131362851;
    public static final int ksad_end_reward_icon = 2131362852;
    public static final int ksad_end_reward_icon_layout = 2131362853;
    public static final int ksad_end_right_call_btn = 2131362854;
    public static final int ksad_exit_intercept_content = 2131362855;
    public static final int ksad_exit_intercept_content_layout = 2131362856;
    public static final int ksad_exit_intercept_dialog_layout = 2131362857;
    public static final int ksad_fans_count = 2131362858;
    public static final int ksad_fans_hot_icon = 2131362859;
    public static final int ksad_feed_ad_label = 2131362860;
    public static final int ksad_feed_logo = 2131362861;
    public static final int ksad_feed_shake_bg = 2131362862;
    public static final int ksad_feed_shake_icon = 2131362863;
    public static final int ksad_feed_video_container = 2131362864;
    public static final int ksad_foreground_cover = 2131362865;
    public static final int ksad_h5_ad_desc = 2131362866;
    public static final int ksad_h5_container = 2131362867;
    public static final int ksad_h5_desc = 2131362868;
    public static final int ksad_h5_open = 2131362869;
    public static final int ksad_h5_open_btn = 2131362870;
    public static final int ksad_h5_open_cover = 2131362871;
    public static final int ksad_hand = 2131362872;
    public static final int ksad_hand_slide_hand = 2131362873;
    public static final int ksad_hand_slide_tail = 2131362874;
    public static final int ksad_image_container = 2131362875;
    public static final int ksad_info_container = 2131362876;
    public static final int ksad_inside_circle = 2131362877;
    public static final int ksad_install_cancel = 2131362878;
    public static final int ksad_install_tips_close = 2131362879;
    public static final int ksad_install_tips_content = 2131362880;
    public static final int ksad_install_tips_icon = 2131362881;
    public static final int ksad_install_tips_install = 2131362882;
    public static final int ksad_install_tv = 2131362883;
    public static final int ksad_interstitial_aggregate_convert = 2131362884;
    public static final int ksad_interstitial_aggregate_cut = 2131362885;
    public static final int ksad_interstitial_aggregate_refresh = 2131362886;
    public static final int ksad_interstitial_auto_close = 2131362887;
    public static final int ksad_interstitial_close_outer = 2131362888;
    public static final int ksad_interstitial_count_down = 2131362889;
    public static final int ksad_interstitial_desc = 2131362890;
    public static final int ksad_interstitial_download_btn = 2131362891;
    public static final int ksad_interstitial_full_bg = 2131362892;
    public static final int ksad_interstitial_intercept_app_icon = 2131362893;
    public static final int ksad_interstitial_intercept_app_title = 2131362894;
    public static final int ksad_interstitial_intercept_dialog_btn_continue = 2131362895;
    public static final int ksad_interstitial_intercept_dialog_btn_deny = 2131362896;
    public static final int ksad_interstitial_intercept_dialog_desc = 2131362897;
    public static final int ksad_interstitial_intercept_dialog_detail = 2131362898;
    public static final int ksad_interstitial_logo = 2131362899;
    public static final int ksad_interstitial_mute = 2131362900;
    public static final int ksad_interstitial_name = 2131362901;
    public static final int ksad_interstitial_native = 2131362902;
    public static final int ksad_interstitial_native_container = 2131362903;
    public static final int ksad_interstitial_native_video_container = 2131362904;
    public static final int ksad_interstitial_play_end = 2131362905;
    public static final int ksad_interstitial_playable_timer = 2131362906;
    public static final int ksad_interstitial_playing = 2131362907;
    public static final int ksad_interstitial_tail_frame = 2131362908;
    public static final int ksad_interstitial_toast_container = 2131362909;
    public static final int ksad_interstitial_video_blur = 2131362910;
    public static final int ksad_js_container = 2131362911;
    public static final int ksad_js_full_card = 2131362912;
    public static final int ksad_js_interact = 2131362913;
    public static final int ksad_js_live_card = 2131362914;
    public static final int ksad_js_reward_card = 2131362915;
    public static final int ksad_js_reward_image_card = 2131362916;
    public static final int ksad_js_task = 2131362917;
    public static final int ksad_js_tk_back_dialog = 2131362918;
    public static final int ksad_js_topfloor = 2131362919;
    public static final int ksad_kwad_titlebar = 2131362920;
    public static final int ksad_kwad_titlebar_title = 2131362921;
    public static final int ksad_kwad_web_navi_back = 2131362922;
    public static final int ksad_kwad_web_navi_close = 2131362923;
    public static final int ksad_kwad_web_title_bar = 2131362924;
    public static final int ksad_land_page_logo = 2131362925;
    public static final int ksad_land_page_root = 2131362926;
    public static final int ksad_landing_page_container = 2131362927;
    public static final int ksad_landing_page_root = 2131362928;
    public static final int ksad_landing_page_webview = 2131362929;
    public static final int ksad_left_slide = 2131362930;
    public static final int ksad_live_actionbar_btn = 2131362931;
    public static final int ksad_live_author_icon = 2131362932;
    public static final int ksad_live_bg_img = 2131362933;
    public static final int ksad_live_container = 2131362934;
    public static final int ksad_live_end_bg_mantle = 2131362935;
    public static final int ksad_live_end_bottom_action_btn = 2131362936;
    public static final int ksad_live_end_bottom_des_btn = 2131362937;
    public static final int ksad_live_end_bottom_divider = 2131362938;
    public static final int ksad_live_end_bottom_title = 2131362939;
    public static final int ksad_live_end_detail_layout = 2131362940;
    public static final int ksad_live_end_detail_like_person_count = 2131362941;
    public static final int ksad_live_end_detail_watch_person_count = 2131362942;
    public static final int ksad_live_end_detail_watch_time = 2131362943;
    public static final int ksad_live_end_page_author_icon = 2131362944;
    public static final int ksad_live_end_page_bg = 2131362945;
    public static final int ksad_live_end_page_close_btn = 2131362946;
    public static final int ksad_live_end_page_layout_root = 2131362947;
    public static final int ksad_live_end_text = 2131362948;
    public static final int ksad_live_end_top_divider = 2131362949;
    public static final int ksad_live_end_txt = 2131362950;
    public static final int ksad_live_subscribe_dialog_btn_close = 2131362951;
    public static final int ksad_live_subscribe_dialog_btn_continue = 2131362952;
    public static final int ksad_live_subscribe_dialog_btn_deny = 2131362953;
    public static final int ksad_live_subscribe_dialog_content = 2131362954;
    public static final int ksad_live_subscribe_dialog_content_txt = 2131362955;
    public static final int ksad_live_subscribe_dialog_icon = 2131362956;
    public static final int ksad_live_subscribe_dialog_title = 2131362957;
    public static final int ksad_live_subscribe_dialog_vide_detail = 2131362958;
    public static final int ksad_live_subscribe_end_btn_close = 2131362959;
    public static final int ksad_live_subscribe_end_btn_subscribe = 2131362960;
    public static final int ksad_live_subscribe_end_icon = 2131362961;
    public static final int ksad_live_subscribe_end_root = 2131362962;
    public static final int ksad_live_subscribe_end_start_time = 2131362963;
    public static final int ksad_live_subscribe_end_subscribe_count = 2131362964;
    public static final int ksad_live_subscribe_end_title = 2131362965;
    public static final int ksad_live_video_container = 2131362966;
    public static final int ksad_logo_container = 2131362967;
    public static final int ksad_logo_icon = 2131362968;
    public static final int ksad_logo_text = 2131362969;
    public static final int ksad_manual_tips_view = 2131362970;
    public static final int ksad_message_toast_txt = 2131362971;
    public static final int ksad_middle_end_card = 2131362972;
    public static final int ksad_middle_end_card_webview_container = 2131362973;
    public static final int ksad_multi_ad_container = 2131362974;
    public static final int ksad_multi_ad_indicator = 2131362975;
    public static final int ksad_native_container_stub = 2131362976;
    public static final int ksad_no_title_common_content_layout = 2131362977;
    public static final int ksad_no_title_common_content_text = 2131362978;
    public static final int ksad_no_title_common_dialog_layout = 2131362979;
    public static final int ksad_no_title_common_negative_btn = 2131362980;
    public static final int ksad_no_title_common_positive_btn = 2131362981;
    public static final int ksad_normal_text = 2131362982;
    public static final int ksad_origin_live_bottom_layout = 2131362983;
    public static final int ksad_origin_live_bottom_text = 2131362984;
    public static final int ksad_outside_circle = 2131362985;
    public static final int ksad_play_detail_top_toolbar = 2131362986;
    public static final int ksad_play_end_top_toolbar = 2131362987;
    public static final int ksad_play_end_web_card_container = 2131362988;
    public static final int ksad_play_right_area = 2131362989;
    public static final int ksad_play_right_area_bg_img = 2131362990;
    public static final int ksad_play_right_area_container = 2131362991;
    public static final int ksad_play_web_card_webView = 2131362992;
    /**
     * Three spellings start separate groups: ksad_playabale_ (2131362993 to 2131363003),
     * ksad_playabel_ (2131363004 and 2131363005) and ksad_playable_ (2131363006 to 2131363011),
     * with ksad_playend_ after them at 2131363012. A search for one spelling does not find the
     * others, so each field has to be named exactly as written.
     */
    public static final int ksad_playabale_end_blur_img = 2131362993;
    public static final int ksad_playabale_end_btn_action = 2131362994;
    public static final int ksad_playabale_end_btn_container = 2131362995;
    public static final int ksad_playabale_end_card = 2131362996;
    public static final int ksad_playabale_end_content = 2131362997;
    public static final int ksad_playabale_end_desc = 2131362998;
    public static final int ksad_playabale_end_icon = 2131362999;
    public static final int ksad_playabale_end_title = 2131363000;
    public static final int ksad_playabale_logo = 2131363001;
    public static final int ksad_playabale_middle_divider = 2131363002;
    public static final int ksad_playabale_try = 2131363003;
    public static final int ksad_playabel_pre_tips_icon = 2131363004;
    public static final int ksad_playabel_pre_tips_text = 2131363005;
    public static final int ksad_playable_activity_root = 2131363006;
    public static final int ksad_playable_end_stub = 2131363007;
    public static final int ksad_playable_end_tags = 2131363008;
    public static final int ksad_playable_pre_tips_root = 2131363009;
    public static final int ksad_playable_pre_tips_stub = 2131363010;
    public static final int ksad_playable_webview = 2131363011;
    public static final int ksad_playend_native_container = 2131363012;
    public static final int ksad_playend_native_jinniu = 2131363013;
    public static final int ksad_pre_form_card = 2131363014;
    public static final int ksad_preload_left_container = 2131363015;
    public static final int ksad_preload_right_container = 2131363016;
    public static final int ksad_preview_topbar_close = 2131363017;
    public static final int ksad_preview_topbar_progress = 2131363018;
    public static final int ksad_preview_topbar_reward_count = 2131363019;
    public static final int ksad_preview_topbar_reward_gift_icon = 2131363020;
    public static final int ksad_preview_topbar_reward_tips = 2131363021;
    public static final int ksad_preview_webview_container = 2131363022;
    public static final int ksad_product_price = 2131363023;
    public static final int ksad_progress_bar = 2131363024;
    public static final int ksad_progress_bg = 2131363025;
    public static final int ksad_push_ad_contaiber = 2131363026;
    public static final int ksad_recycler_container = 2131363027;
    public static final int ksad_recycler_view = 2131363028;
    public static final int ksad_reward_apk_info_card_h5 = 2131363029;
    public static final int ksad_reward_apk_info_card_native_container = 2131363030;
    public static final int ksad_reward_apk_info_card_root = 2131363031;
    public static final int ksad_reward_apk_info_desc = 2131363032;
    /**
     * ksad_reward_apk_info_desc_2 (2131363033) follows ksad_reward_apk_info_desc (2131363032) and
     * is a separate id.
     */
    public static final int ksad_reward_apk_info_desc_2 = 2131363033;
    public static final int ksad_reward_apk_info_icon = 2131363034;
    public static final int ksad_reward_apk_info_install_action = 2131363035;
    public static final int ksad_reward_apk_info_install_container = 2131363036;
    public static final int ksad_reward_apk_info_install_start = 2131363037;
    public static final int ksad_reward_apk_info_name = 2131363038;
    public static final int ksad_reward_apk_info_score = 2131363039;
    public static final int ksad_reward_apk_info_stub = 2131363040;
    public static final int ksad_reward_apk_info_tags = 2131363041;
    public static final int ksad_reward_app_download_btn = 2131363042;
    public static final int ksad_reward_btn_for_live_cover = 2131363043;
    public static final int ksad_reward_close_extend_dialog_btn_continue = 2131363044;
    public static final int ksad_reward_close_extend_dialog_btn_deny = 2131363045;
    public static final int ksad_reward_close_extend_dialog_gift = 2131363046;
    public static final int ksad_reward_close_extend_dialog_play_time_tips = 2131363047;
    public static final int ksad_reward_deep_task_count_down = 2131363048;
    public static final int ksad_reward_deep_task_count_down_playend = 2131363049;
    public static final int ksad_reward_deep_task_sound_switch = 2131363050;
    public static final int ksad_reward_jinniu_btn_buy = 2131363051;
    public static final int ksad_reward_jinniu_card = 2131363052;
    public static final int ksad_reward_jinniu_coupon = 2131363053;
    public static final int ksad_reward_jinniu_coupon_layout = 2131363054;
    public static final int ksad_reward_jinniu_coupon_prefix = 2131363055;
    public static final int ksad_reward_jinniu_desc = 2131363056;
    public static final int ksad_reward_jinniu_dialog_btn_close = 2131363057;
    public static final int ksad_reward_jinniu_dialog_btn_continue = 2131363058;
    public static final int ksad_reward_jinniu_dialog_btn_deny = 2131363059;
    public static final int ksad_reward_jinniu_dialog_desc = 2131363060;
    public static final int ksad_reward_jinniu_dialog_detail = 2131363061;
    public static final int ksad_reward_jinniu_dialog_icon = 2131363062;
    public static final int ksad_reward_jinniu_dialog_play_time_tips = 2131363063;
    public static final int ksad_reward_jinniu_dialog_title = 2131363064;
    public static final int ksad_reward_jinniu_end_btn_buy = 2131363065;
    public static final int ksad_reward_jinniu_end_btn_vide_detail = 2131363066;
    public static final int ksad_reward_jinniu_end_card = 2131363067;
    public static final int ksad_reward_jinniu_end_card_root = 2131363068;
    public static final int ksad_reward_jinniu_end_desc = 2131363069;
    public static final int ksad_reward_jinniu_end_icon = 2131363070;
    public static final int ksad_reward_jinniu_end_price = 2131363071;
    public static final int ksad_reward_jinniu_end_title = 2131363072;
    public static final int ksad_reward_jinniu_icon = 2131363073;
    public static final int ksad_reward_jinniu_light_sweep = 2131363074;
    public static final int ksad_reward_jinniu_price = 2131363075;
    public static final int ksad_reward_jinniu_price_layout = 2131363076;
    public static final int ksad_reward_jinniu_right_label = 2131363077;
    public static final int ksad_reward_jinniu_root = 2131363078;
    public static final int ksad_reward_jinniu_text_area = 2131363079;
    public static final int ksad_reward_jinniu_title = 2131363080;
    public static final int ksad_reward_land_page_open_colon = 2131363081;
    public static final int ksad_reward_land_page_open_desc = 2131363082;
    public static final int ksad_reward_land_page_open_minute = 2131363083;
    public static final int ksad_reward_land_page_open_second = 2131363084;
    public static final int ksad_reward_land_page_open_tip = 2131363085;
    public static final int ksad_reward_live_kwai_logo = 2131363086;
    public static final int ksad_reward_live_subscribe_badge = 2131363087;
    public static final int ksad_reward_live_subscribe_btn_follow = 2131363088;
    public static final int ksad_reward_live_subscribe_count = 2131363089;
    public static final int ksad_reward_live_subscribe_desc = 2131363090;
    public static final int ksad_reward_live_subscribe_follower_area = 2131363091;
    /**
     * The three ksad_reward_live_subscribe_follower_icon fields are consecutive, 2131363092 to
     * 2131363094, so follower_iconN is 2131363091 plus N.
     */
    public static final int ksad_reward_live_subscribe_follower_icon1 = 2131363092;
    public static final int ksad_reward_live_subscribe_follower_icon2 = 2131363093;
    public static final int ksad_reward_live_subscribe_follower_icon3 = 2131363094;
    public static final int ksad_reward_live_subscribe_icon = 2131363095;
    public static final int ksad_reward_live_subscribe_kwai_logo = 2131363096;
    public static final int ksad_reward_live_subscribe_name = 2131363097;
    public static final int ksad_reward_live_subscribe_right = 2131363098;
    public static final int ksad_reward_live_subscribe_root = 2131363099;
    public static final int ksad_reward_live_subscribe_stub = 2131363100;
    public static final int ksad_reward_order_btn_buy = 2131363101;
    public static final int ksad_reward_order_card = 2131363102;
    public static final int ksad_reward_order_coupon = 2131363103;
    public static final int ksad_reward_order_coupon_list = 2131363104;
    public static final int ksad_reward_order_dialog_btn_close = 2131363105;
    public static final int ksad_reward_order_dialog_btn_deny = 2131363106;
    public static final int ksad_reward_order_dialog_btn_view_detail = 2131363107;
    public static final int ksad_reward_order_dialog_desc = 2131363108;
    public static final int ksad_reward_order_dialog_icon = 2131363109;
    public static final int ksad_reward_order_end_btn_buy = 2131363110;
    public static final int ksad_reward_order_end_btn_close = 2131363111;
    public static final int ksad_reward_order_end_card = 2131363112;
    public static final int ksad_reward_order_end_card_root = 2131363113;
    public static final int ksad_reward_order_end_desc = 2131363114;
    public static final int ksad_reward_order_end_icon = 2131363115;
    public static final int ksad_reward_order_end_price = 2131363116;
    public static final int ksad_reward_order_end_title = 2131363117;
    public static final int ksad_reward_order_icon = 2131363118;
    public static final int ksad_reward_order_kwai_logo = 2131363119;
    public static final int ksad_reward_order_price = 2131363120;
    public static final int ksad_reward_order_root = 2131363121;
    public static final int ksad_reward_order_text_area = 2131363122;
    public static final int ksad_reward_order_title = 2131363123;
    /**
     * ksad_reward_origin_live_base1 (2131363124) comes before ksad_reward_origin_live_base_stub
     * (2131363125) because the digit 1 sorts before the underscore.
     */
    public static final int ksad_reward_origin_live_base1 = 2131363124;
    public static final int ksad_reward_origin_live_base_stub = 2131363125;
    public static final int ksad_reward_origin_live_end_page_stub = 2131363126;
    public static final int ksad_reward_origin_live_relative = 2131363127;
    public static final int ksad_reward_origin_live_root = 2131363128;
    public static final int ksad_reward_origin_live_shop_stub = 2131363129;
    public static final int ksad_reward_play_layout = 2131363130;
    public static final int ksad_reward_preview_hand_slide = 2131363131;
    public static final int ksad_reward_preview_hand_slide_container = 2131363132;
    public static final int ksad_reward_preview_logo = 2131363133;
    public static final int ksad_reward_preview_topbar = 2131363134;
    public static final int ksad_reward_right_arrow = 2131363135;
    public static final int ksad_reward_task_dialog_abandon = 2131363136;
    public static final int ksad_reward_task_dialog_continue = 2131363137;
    public static final int ksad_reward_task_dialog_icon = 2131363138;
    public static final int ksad_reward_task_dialog_steps = 2131363139;
    public static final int ksad_reward_task_dialog_title = 2131363140;
    public static final int ksad_reward_task_step_item_icon = 2131363141;
    public static final int ksad_reward_task_step_item_icon_text = 2131363142;
    public static final int ksad_reward_task_step_item_text = 2131363143;
    public static final int ksad_reward_text_aera = 2131363144;
    public static final int ksad_reward_time_close_dialog_btn_continue = 2131363145;
    public static final int ksad_reward_time_close_dialog_btn_deny = 2131363146;
    public static final int ksad_reward_time_close_dialog_desc = 2131363147;
    public static final int ksad_reward_time_close_dialog_detail = 2131363148;
    public static final int ksad_reward_time_close_dialog_icon = 2131363149;
    public static final int ksad_reward_time_close_dialog_play_time_tips = 2131363150;
    public static final int ksad_reward_time_close_dialog_title = 2131363151;
    public static final int ksad_right_area_webview = 2131363152;
    public static final int ksad_right_area_webview_container = 2131363153;
    public static final int ksad_right_close = 2131363154;
    public static final int ksad_right_slide = 2131363155;
    public static final int ksad_root_container = 2131363156;
    public static final int ksad_rotate_action = 2131363157;
    public static final int ksad_rotate_layout = 2131363158;
    public static final int ksad_rotate_root = 2131363159;
    public static final int ksad_rotate_text = 2131363160;
    public static final int ksad_rotate_view = 2131363161;
    /**
     * ksad_score_fifth precedes ksad_score_fourth (2131363162, 2131363163) because fi sorts before
     * fo, so the order of these numbers follows the names, not any ranking.
     */
    public static final int ksad_score_fifth = 2131363162;
    public static final int ksad_score_fourth = 2131363163;
    public static final int ksad_second_confirm_cancle = 2131363164;
    public static final int ksad_second_confirm_content_view = 2131363165;
    public static final int ksad_second_confirm_ensure = 2131363166;
    public static final int ksad_second_confirm_root_view = 2131363167;
    public static final int ksad_shake_action = 2131363168;
    public static final int ksad_shake_center_circle_area = 2131363169;
    public static final int ksad_shake_center_circle_area_bg = 2131363170;
    public static final int ksad_shake_center_icon = 2131363171;
    public static final int ksad_shake_center_root = 2131363172;
    public static final int ksad_shake_center_sub_title = 2131363173;
    public static final int ksad_shake_center_title = 2131363174;
    public static final int ksad_shake_layout = 2131363175;
    public static final int ksad_shake_root = 2131363176;
    public static final int ksad_shake_text = 2131363177;
    public static final int ksad_shake_tips_label = 2131363178;
    public static final int ksad_shake_view = 2131363179;
    public static final int ksad_skip_icon = 2131363180;
    public static final int ksad_skip_view_area = 2131363181;
    public static final int ksad_skip_view_divider = 2131363182;
    public static final int ksad_skip_view_skip = 2131363183;
    public static final int ksad_skip_view_timer = 2131363184;
    public static final int ksad_slide_layout = 2131363185;
    public static final int ksad_space = 2131363186;
    public static final int ksad_splash_actionbar_full_screen = 2131363187;
    public static final int ksad_splash_actionbar_native = 2131363188;
    public static final int ksad_splash_actionbar_native_root = 2131363189;
    public static final int ksad_splash_actionbar_native_stub = 2131363190;
    public static final int ksad_splash_actionbar_text = 2131363191;
    public static final int ksad_splash_background = 2131363192;
    public static final int ksad_splash_circle_skip_left_view = 2131363193;
    public static final int ksad_splash_circle_skip_right_view = 2131363194;
    public static final int ksad_splash_default_desc = 2131363195;
    public static final int ksad_splash_default_icon = 2131363196;
    public static final int ksad_splash_default_image_view = 2131363197;
    public static final int ksad_splash_default_title = 2131363198;
    public static final int ksad_splash_end_card_giftbox_view = 2131363199;
    public static final int ksad_splash_end_card_native_bg = 2131363200;
    public static final int ksad_splash_end_card_native_dialog_root = 2131363201;
    public static final int ksad_splash_end_card_native_root = 2131363202;
    public static final int ksad_splash_end_card_native_view = 2131363203;
    public static final int ksad_splash_endcard_actionbar = 2131363204;
    public static final int ksad_splash_endcard_close_img = 2131363205;
    public static final int ksad_splash_endcard_view_stub = 2131363206;
    public static final int ksad_splash_foreground = 2131363207;
    public static final int ksad_splash_left_top_root = 2131363208;
    public static final int ksad_splash_logo_container = 2131363209;
    public static final int ksad_splash_preload_left_tips = 2131363210;
    public static final int ksad_splash_preload_right_tips = 2131363211;
    public static final int ksad_splash_right_top_root = 2131363212;
    public static final int ksad_splash_root_container = 2131363213;
    public static final int ksad_splash_skip_left_view = 2131363214;
    public static final int ksad_splash_skip_right_view = 2131363215;
    public static final int ksad_splash_slideTouchView = 2131363216;
    public static final int ksad_splash_slideView = 2131363217;
    public static final int ksad_splash_slide_actiontext = 2131363218;
    public static final int ksad_splash_slide_title = 2131363219;
    public static final int ksad_splash_sound = 2131363220;
    public static final int ksad_splash_video_player = 2131363221;
    public static final int ksad_splash_webview_container = 2131363222;
    public static final int ksad_split_land_ad_feed_video = 2131363223;
    public static final int ksad_split_mini_close_btn = 2131363224;
    public static final int ksad_split_texture = 2131363225;
    public static final int ksad_status_tv = 2131363226;
    public static final int ksad_tf_h5_ad_desc = 2131363227;
    public static final int ksad_tf_h5_open_btn = 2131363228;
    public static final int ksad_title = 2131363229;
    public static final int ksad_tk_dialog_container = 2131363230;
    public static final int ksad_tk_root_container = 2131363231;
    public static final int ksad_tk_view = 2131363232;
    public static final int ksad_toast_view = 2131363233;
    public static final int ksad_top_flag_layout = 2131363234;
    public static final int ksad_top_layout = 2131363235;
    public static final int ksad_top_left = 2131363236;
    public static final int ksad_top_toolbar_close_tip = 2131363237;
    public static final int ksad_total_count_down_text = 2131363238;
    public static final int ksad_video_app_tail_frame = 2131363239;
    public static final int ksad_video_blur_bg = 2131363240;
    public static final int ksad_video_complete_app_container = 2131363241;
    public static final int ksad_video_complete_app_icon = 2131363242;
    public static final int ksad_video_complete_h5_container = 2131363243;
    public static final int ksad_video_container = 2131363244;
    public static final int ksad_video_control_button = 2131363245;
    public static final int ksad_video_control_container = 2131363246;
    public static final int ksad_video_control_fullscreen = 2131363247;
    public static final int ksad_video_control_fullscreen_container = 2131363248;
    public static final int ksad_video_control_fullscreen_title = 2131363249;
    public static final int ksad_video_control_play_button = 2131363250;
    public static final int ksad_video_control_play_duration = 2131363251;
    public static final int ksad_video_control_play_status = 2131363252;
    public static final int ksad_video_control_play_total = 2131363253;
    public static final int ksad_video_count_down = 2131363254;
    public static final int ksad_video_cover = 2131363255;
    public static final int ksad_video_cover_image = 2131363256;
    public static final int ksad_video_error_container = 2131363257;
    public static final int ksad_video_fail_tip = 2131363258;
    public static final int ksad_video_first_frame = 2131363259;
    public static final int ksad_video_first_frame_container = 2131363260;
    public static final int ksad_video_h5_tail_frame = 2131363261;
    public static final int ksad_video_immerse_text = 2131363262;
    public static final int ksad_video_immerse_text_container = 2131363263;
    public static final int ksad_video_network_unavailable = 2131363264;
    public static final int ksad_video_play_bar_app_landscape = 2131363265;
    public static final int ksad_video_play_bar_app_portrait = 2131363266;
    public static final int ksad_video_play_bar_h5 = 2131363267;
    public static final int ksad_video_player = 2131363268;
    public static final int ksad_video_progress = 2131363269;
    public static final int ksad_video_root_container = 2131363270;
    public static final int ksad_video_sound_switch = 2131363271;
    public static final int ksad_video_tail_frame = 2131363272;
    public static final int ksad_video_tail_frame_container = 2131363273;
    public static final int ksad_video_text_below = 2131363274;
    public static final int ksad_video_text_below_action_bar = 2131363275;
    public static final int ksad_video_text_below_action_icon = 2131363276;
    public static final int ksad_video_text_below_action_icon_layout = 2131363277;
    public static final int ksad_video_text_below_action_title = 2131363278;
    public static final int ksad_video_tf_logo = 2131363279;
    public static final int ksad_video_thumb_container = 2131363280;
    public static final int ksad_video_thumb_image = 2131363281;
    public static final int ksad_video_thumb_img = 2131363282;
    public static final int ksad_video_thumb_left = 2131363283;
    public static final int ksad_video_thumb_mid = 2131363284;
    public static final int ksad_video_thumb_right = 2131363285;
    /**
     * ksad_video_webView (2131363286) and ksad_video_webview (2131363287) differ only in the case
     * of one letter. Java treats them as two fields with two numbers, so a change of case in a
     * reference compiles and picks the other id.
     */
    public static final int ksad_video_webView = 2131363286;
    public static final int ksad_video_webview = 2131363287;
    public static final int ksad_web_bottom_card_webView = 2131363288;
    public static final int ksad_web_card_container = 2131363289;
    public static final int ksad_web_card_frame = 2131363290;
    public static final int ksad_web_card_webView = 2131363291;
    public static final int ksad_web_default_bottom_card_webView = 2131363292;
    public static final int ksad_web_download_container = 2131363293;
    public static final int ksad_web_download_progress = 2131363294;
    public static final int ksad_web_exit_intercept_negative_btn = 2131363295;
    public static final int ksad_web_exit_intercept_positive_btn = 2131363296;
    public static final int ksad_web_reward_task_layout = 2131363297;
    public static final int ksad_web_reward_task_text = 2131363298;
    public static final int ksad_web_tip_bar = 2131363299;
    public static final int ksad_web_tip_bar_textview = 2131363300;
    public static final int ksad_web_tip_close_btn = 2131363301;
    public static final int ksad_web_video_seek_bar = 2131363302;
    /**
     * kwad_actionbar_des_text and kwad_actionbar_title (2131363303, 2131363304) carry on directly
     * from the last ksad_ number even though the prefix differs, since kwad sorts just after ksad.
     */
    public static final int kwad_actionbar_des_text = 2131363303;
    public static final int kwad_actionbar_title = 2131363304;
    /**
     * labeled is 2131363308, and no field here holds the numbers 2131363305 to 2131363307, between
     * it and kwad_actionbar_title.
     */
    public static final int labeled = 2131363308;
    public static final int largeLabel = 2131363309;
    /**
     * layout_ballot takes 2131363310 from the static block, between largeLabel at 2131363309 and
     * layout_bottom at 2131363311. The related tv_ballot_option1, tv_ballot_option2,
     * tv_ballot_title and tv_more_ballot are also set in the static block.
     */
    public static final int layout_ballot;
    public static final int layout_bottom = 2131363311;
    public static final int layout_layer = 2131363312;
    public static final int layout_loading = 2131363313;
    public static final int left = 2131363316;
    public static final int left_back = 2131363317;
    public static final int left_icon = 2131363318;
    /**
     * left_iv is set to 2131363320 in the static block; left_icon is 2131363318, left_layout is
     * 2131363321, and no field here holds 2131363319.
     */
    public static final int left_iv;
    public static final int left_layout = 2131363321;
    public static final int lib_base_back = 2131363322;
    public static final int lib_base_close = 2131363323;
    public static final int line = 2131363325;
    /**
     * line1 and line3 are 2131363326 and 2131363327; no field named line2 sits between them, and
     * line_view, set in the static block, is 2131363328.
     */
    public static final int line1 = 2131363326;
    public static final int line3 = 2131363327;
    public static final int line_view;
    public static final int linear = 2131363330;
    public static final int listMode = 2131363333;
    public static final int list_item = 2131363334;
    public static final int ll_download = 2131363337;
    /**
     * The three load_more_ ids run from 2131363342 to 2131363344 in name order: load_end, then
     * load_fail, then loading.
     */
    public static final int load_more_load_end_view = 2131363342;
    public static final int load_more_load_fail_view = 2131363343;
    public static final int load_more_loading_view = 2131363344;
    public static final int loading_hint_tv = 2131363346;
    public static final int loading_progress = 2131363348;
    public static final int loading_text = 2131363349;
    public static final int loading_view = 2131363350;
    public static final int log_tv = 2131363352;
    /**
     * login_tv (2131363357) and lv_iv (2131363368) are blank finals; the constants around them
     * jump from log_tv at 2131363352 to margeview at 2131363370.
     */
    public static final int login_tv;
    public static final int lv_iv;
    public static final int margeview = 2131363370;
    public static final int mark_tv = 2131363371;
    public static final int masked = 2131363374;
    /**
     * The mbridge_ run fills 2131363378 to 2131363569 without a gap, 192 fields. Many names repeat
     * anythink_ names with another prefix, for example mbridge_animation_click_view at 2131363378
     * against anythink_animation_click_view at 2131361933, so code moved from one family to the
     * other has to switch prefixes to get that family's id.
     */
    public static final int mbridge_animation_click_view = 2131363378;
    public static final int mbridge_bottom_finger_bg = 2131363379;
    public static final int mbridge_bottom_icon_iv = 2131363380;
    public static final int mbridge_bottom_item_rl = 2131363381;
    public static final int mbridge_bottom_iv = 2131363382;
    public static final int mbridge_bottom_play_bg = 2131363383;
    public static final int mbridge_bottom_ration = 2131363384;
    public static final int mbridge_bottom_title_tv = 2131363385;
    public static final int mbridge_bt_container = 2131363386;
    public static final int mbridge_bt_container_root = 2131363387;
    public static final int mbridge_center_view = 2131363388;
    public static final int mbridge_choice_frl = 2131363389;
    public static final int mbridge_choice_one_countdown_tv = 2131363390;
    public static final int mbridge_cta_layout = 2131363391;
    /**
     * The nine mbridge_download_notify_ ids are consecutive, 2131363392 to 2131363400.
     */
    public static final int mbridge_download_notify_continue = 2131363392;
    public static final int mbridge_download_notify_download_icon = 2131363393;
    public static final int mbridge_download_notify_parent_view = 2131363394;
    public static final int mbridge_download_notify_pause = 2131363395;
    public static final int mbridge_download_notify_progress = 2131363396;
    public static final int mbridge_download_notify_progress_progess = 2131363397;
    public static final int mbridge_download_notify_progress_status = 2131363398;
    public static final int mbridge_download_notify_target_icon = 2131363399;
    public static final int mbridge_download_notify_target_name = 2131363400;
    public static final int mbridge_ec_layout_center = 2131363401;
    public static final int mbridge_ec_layout_top = 2131363402;
    public static final int mbridge_fb_mediaview_layout = 2131363403;
    public static final int mbridge_full_animation_content = 2131363404;
    public static final int mbridge_full_animation_player = 2131363405;
    public static final int mbridge_full_iv_close = 2131363406;
    public static final int mbridge_full_pb_loading = 2131363407;
    public static final int mbridge_full_player_parent = 2131363408;
    public static final int mbridge_full_rl_close = 2131363409;
    public static final int mbridge_full_rl_playcontainer = 2131363410;
    public static final int mbridge_full_tv_display_content = 2131363411;
    public static final int mbridge_full_tv_display_description = 2131363412;
    public static final int mbridge_full_tv_display_icon = 2131363413;
    public static final int mbridge_full_tv_display_title = 2131363414;
    public static final int mbridge_full_tv_feeds_star = 2131363415;
    public static final int mbridge_full_tv_install = 2131363416;
    public static final int mbridge_interstitial_iv_close = 2131363417;
    public static final int mbridge_interstitial_pb = 2131363418;
    public static final int mbridge_interstitial_wv = 2131363419;
    public static final int mbridge_iv_adbanner = 2131363420;
    public static final int mbridge_iv_adbanner_bg = 2131363421;
    public static final int mbridge_iv_appicon = 2131363422;
    public static final int mbridge_iv_close = 2131363423;
    public static final int mbridge_iv_flag = 2131363424;
    public static final int mbridge_iv_icon = 2131363425;
    public static final int mbridge_iv_iconbg = 2131363426;
    public static final int mbridge_iv_link = 2131363427;
    public static final int mbridge_iv_logo = 2131363428;
    public static final int mbridge_iv_pause = 2131363429;
    public static final int mbridge_iv_play = 2131363430;
    public static final int mbridge_iv_playend_pic = 2131363431;
    public static final int mbridge_iv_sound = 2131363432;
    public static final int mbridge_iv_sound_animation = 2131363433;
    public static final int mbridge_iv_vastclose = 2131363434;
    public static final int mbridge_iv_vastok = 2131363435;
    public static final int mbridge_jscommon_checkBox = 2131363436;
    public static final int mbridge_jscommon_okbutton = 2131363437;
    public static final int mbridge_jscommon_webcontent = 2131363438;
    public static final int mbridge_layout_bottomLayout = 2131363439;
    public static final int mbridge_linescroll = 2131363440;
    public static final int mbridge_ll_loading = 2131363441;
    public static final int mbridge_ll_playerview_container = 2131363442;
    public static final int mbridge_lv_desc_tv = 2131363443;
    public static final int mbridge_lv_icon_iv = 2131363444;
    public static final int mbridge_lv_item_rl = 2131363445;
    public static final int mbridge_lv_iv = 2131363446;
    public static final int mbridge_lv_iv_bg = 2131363447;
    public static final int mbridge_lv_iv_burl = 2131363448;
    public static final int mbridge_lv_iv_cover = 2131363449;
    public static final int mbridge_lv_sv_starlevel = 2131363450;
    public static final int mbridge_lv_title_tv = 2131363451;
    public static final int mbridge_lv_tv_install = 2131363452;
    public static final int mbridge_more_offer_ll_item = 2131363453;
    public static final int mbridge_moreoffer_hls = 2131363454;
    public static final int mbridge_my_big_img = 2131363455;
    public static final int mbridge_native_ec_controller = 2131363456;
    public static final int mbridge_native_ec_layer_layout = 2131363457;
    public static final int mbridge_native_ec_layout = 2131363458;
    public static final int mbridge_native_endcard_feed_btn = 2131363459;
    public static final int mbridge_native_order_camp_controller = 2131363460;
    public static final int mbridge_native_order_camp_feed_btn = 2131363461;
    public static final int mbridge_native_pb = 2131363462;
    public static final int mbridge_native_rl_root = 2131363463;
    public static final int mbridge_nativex_webview_layout = 2131363464;
    public static final int mbridge_nativex_webview_layout_webview = 2131363465;
    public static final int mbridge_order_view_h_lv = 2131363466;
    public static final int mbridge_order_view_iv_close = 2131363467;
    public static final int mbridge_order_view_lv = 2131363468;
    public static final int mbridge_order_viewed_tv = 2131363469;
    public static final int mbridge_playercommon_ll_loading = 2131363470;
    public static final int mbridge_playercommon_ll_sur_container = 2131363471;
    public static final int mbridge_playercommon_rl_root = 2131363472;
    /**
     * mbridge_progress, mbridge_progressBar and mbridge_progressBar1 are 2131363473 to 2131363475;
     * the first two differ only by the Bar ending, the last by a trailing 1.
     */
    public static final int mbridge_progress = 2131363473;
    public static final int mbridge_progressBar = 2131363474;
    public static final int mbridge_progressBar1 = 2131363475;
    public static final int mbridge_reward_bottom_widget = 2131363476;
    public static final int mbridge_reward_choice_one_like_iv = 2131363477;
    public static final int mbridge_reward_click_tv = 2131363478;
    public static final int mbridge_reward_cta_layout = 2131363479;
    public static final int mbridge_reward_desc_tv = 2131363480;
    public static final int mbridge_reward_end_card_item_iv = 2131363481;
    public static final int mbridge_reward_end_card_item_title_tv = 2131363482;
    public static final int mbridge_reward_end_card_like_tv = 2131363483;
    public static final int mbridge_reward_end_card_more_offer_rl = 2131363484;
    public static final int mbridge_reward_end_card_offer_title_rl = 2131363485;
    public static final int mbridge_reward_icon_riv = 2131363486;
    public static final int mbridge_reward_logo_iv = 2131363487;
    public static final int mbridge_reward_popview = 2131363488;
    public static final int mbridge_reward_root_container = 2131363489;
    public static final int mbridge_reward_segment_progressbar = 2131363490;
    public static final int mbridge_reward_stars_mllv = 2131363491;
    public static final int mbridge_reward_title_tv = 2131363492;
    public static final int mbridge_rl_content = 2131363493;
    public static final int mbridge_rl_mediaview_root = 2131363494;
    public static final int mbridge_rl_playing_close = 2131363495;
    /**
     * The four mbridge_same_download_mbprogress_ ids take 2131363496 to 2131363499 in a row.
     */
    public static final int mbridge_same_download_mbprogress_progress = 2131363496;
    public static final int mbridge_same_download_mbprogress_status_desc = 2131363497;
    public static final int mbridge_same_download_mbprogress_status_icon = 2131363498;
    public static final int mbridge_same_download_mbprogress_status_layout = 2131363499;
    public static final int mbridge_sound_switch = 2131363500;
    public static final int mbridge_splash_feedback = 2131363501;
    public static final int mbridge_splash_iv_foregroundimage = 2131363502;
    public static final int mbridge_splash_iv_icon = 2131363503;
    public static final int mbridge_splash_iv_image = 2131363504;
    public static final int mbridge_splash_iv_image_bg = 2131363505;
    public static final int mbridge_splash_iv_link = 2131363506;
    public static final int mbridge_splash_landscape_foreground = 2131363507;
    public static final int mbridge_splash_layout_appinfo = 2131363508;
    public static final int mbridge_splash_layout_foreground = 2131363509;
    public static final int mbridge_splash_topcontroller = 2131363510;
    public static final int mbridge_splash_tv_adcircle = 2131363511;
    public static final int mbridge_splash_tv_adrect = 2131363512;
    public static final int mbridge_splash_tv_appinfo = 2131363513;
    public static final int mbridge_splash_tv_click = 2131363514;
    public static final int mbridge_splash_tv_permission = 2131363515;
    public static final int mbridge_splash_tv_privacy = 2131363516;
    public static final int mbridge_splash_tv_skip = 2131363517;
    public static final int mbridge_splash_tv_title = 2131363518;
    public static final int mbridge_sv_starlevel = 2131363519;
    public static final int mbridge_tag_icon = 2131363520;
    public static final int mbridge_tag_title = 2131363521;
    public static final int mbridge_temp_container = 2131363522;
    public static final int mbridge_textView = 2131363523;
    public static final int mbridge_text_layout = 2131363524;
    public static final int mbridge_textureview = 2131363525;
    public static final int mbridge_title_layout = 2131363526;
    public static final int mbridge_top_control = 2131363527;
    public static final int mbridge_top_finger_bg = 2131363528;
    public static final int mbridge_top_icon_iv = 2131363529;
    public static final int mbridge_top_item_rl = 2131363530;
    public static final int mbridge_top_iv = 2131363531;
    public static final int mbridge_top_play_bg = 2131363532;
    public static final int mbridge_top_ration = 2131363533;
    public static final int mbridge_top_title_tv = 2131363534;
    public static final int mbridge_tv_appdesc = 2131363535;
    public static final int mbridge_tv_apptitle = 2131363536;
    public static final int mbridge_tv_count = 2131363537;
    public static final int mbridge_tv_cta = 2131363538;
    public static final int mbridge_tv_desc = 2131363539;
    public static final int mbridge_tv_install = 2131363540;
    public static final int mbridge_tv_number = 2131363541;
    public static final int mbridge_tv_number_layout = 2131363542;
    public static final int mbridge_tv_reward_status = 2131363543;
    public static final int mbridge_tv_title = 2131363544;
    public static final int mbridge_tv_vasttag = 2131363545;
    public static final int mbridge_tv_vasttitle = 2131363546;
    public static final int mbridge_vec_btn = 2131363547;
    public static final int mbridge_vec_iv_close = 2131363548;
    public static final int mbridge_vec_iv_icon = 2131363549;
    public static final int mbridge_vec_tv_desc = 2131363550;
    public static final int mbridge_vec_tv_title = 2131363551;
    public static final int mbridge_vfpv = 2131363552;
    public static final int mbridge_vfpv_fl = 2131363553;
    public static final int mbridge_video_common_alertview_cancel_button = 2131363554;
    public static final int mbridge_video_common_alertview_confirm_button = 2131363555;
    public static final int mbridge_video_common_alertview_contentview = 2131363556;
    public static final int mbridge_video_common_alertview_contentview_scrollview = 2131363557;
    public static final int mbridge_video_common_alertview_line = 2131363558;
    public static final int mbridge_video_common_alertview_titleview = 2131363559;
    public static final int mbridge_video_progress_bar = 2131363560;
    public static final int mbridge_video_templete_container = 2131363561;
    public static final int mbridge_video_templete_progressbar = 2131363562;
    public static final int mbridge_video_templete_videoview = 2131363563;
    public static final int mbridge_video_templete_webview_parent = 2131363564;
    public static final int mbridge_videoview_bg = 2131363565;
    public static final int mbridge_view_cover = 2131363566;
    public static final int mbridge_viewgroup_ctaroot = 2131363567;
    public static final int mbridge_windwv_close = 2131363568;
    /**
     * mbridge_windwv_content_rl ends the mbridge_ run at 2131363569; medal_iv, set in the static
     * block, resumes at 2131363571, and no field here holds 2131363570.
     */
    public static final int mbridge_windwv_content_rl = 2131363569;
    /**
     * medal_iv and medal_tv are 2131363571 and 2131363576, and the numbers 2131363572 to
     * 2131363575 between them belong to no field here.
     */
    public static final int medal_iv;
    public static final int medal_tv;
    public static final int media_actions = 2131363577;
    public static final int message = 2131363581;
    public static final int message_tv = 2131363584;
    public static final int middle = 2131363586;
    public static final int mini = 2131363587;
    public static final int monospace = 2131363588;
    public static final int month_rank_layout;
    public static final int month_rank_tv;
    /**
     * more_tv receives 2131363595 in the static block, after month_rank_tv at 2131363590.
     */
    public static final int more_tv;
    public static final int mtrl_child_content_container = 2131363597;
    public static final int mtrl_internal_children_alpha_tag = 2131363598;
    public static final int multiple_status_view = 2131363599;
    public static final int multiply = 2131363600;
    /**
     * name_tv is set to 2131363606 in the static block, ahead of the native_ad_ constants that
     * start at 2131363608.
     */
    public static final int name_tv;
    public static final int native_ad_content_image_area = 2131363608;
    public static final int native_ad_desc = 2131363609;
    public static final int native_ad_from = 2131363610;
    public static final int native_ad_image = 2131363611;
    public static final int native_ad_install_btn = 2131363612;
    public static final int native_ad_logo = 2131363613;
    public static final int native_ad_title = 2131363614;
    /**
     * native_express_ad_layout takes 2131363615 from the static block, right after the seven
     * native_ad_ constants at 2131363608 to 2131363614.
     */
    public static final int native_express_ad_layout;
    public static final int navigation_header_container = 2131363620;
    public static final int never = 2131363627;
    public static final int news_update_tvg = 2131363631;
    /**
     * nick_tv (2131363634), nick_tv2 (2131363635) and nike_tv (2131363638) are three separate
     * static-block ids; nick_tv and nike_tv differ by one letter, so a typing slip yields a valid
     * but different id.
     */
    public static final int nick_tv;
    public static final int nick_tv2;
    public static final int nike_tv;
    public static final int no_network_retry_view = 2131363643;
    public static final int no_network_view = 2131363644;
    public static final int no_network_view_tv = 2131363645;
    public static final int none = 2131363646;
    public static final int normal = 2131363647;
    public static final int notification_background = 2131363648;
    public static final int notification_container = 2131363649;
    public static final int notification_main_column = 2131363650;
    public static final int notification_main_column_container = 2131363651;
    public static final int notification_title = 2131363652;
    public static final int numIndicator = 2131363653;
    /**
     * num_tv is 2131363654, set in the static block and landing between numIndicator at 2131363653
     * and off at 2131363655.
     */
    public static final int num_tv;
    public static final int off = 2131363655;
    public static final int on = 2131363658;
    public static final int outline = 2131363666;
    public static final int packed = 2131363667;
    public static final int parallax = 2131363671;
    public static final int parent = 2131363675;
    public static final int parentPanel = 2131363676;
    public static final int parent_matrix = 2131363677;
    public static final int password_view = 2131363682;
    public static final int percent = 2131363686;
    public static final int permission_list = 2131363688;
    public static final int phoneNum = 2131363689;
    public static final int photo_view = 2131363692;
    public static final int pin = 2131363693;
    public static final int player_view = 2131363695;
    public static final int popLayoutId = 2131363696;
    public static final int position = 2131363697;
    public static final int pressed = 2131363698;
    public static final int preview_view = 2131363700;
    public static final int privacy_webview = 2131363706;
    public static final int progress = 2131363707;
    public static final int progress_bar = 2131363709;
    public static final int progress_circular = 2131363710;
    public static final int progress_horizontal = 2131363711;
    public static final int progress_view = 2131363712;
    public static final int pushPrograssBar = 2131363716;
    /**
     * The push_big_ ids run from 2131363717 to 2131363727 with no gap; push_big_notification_icon
     * and push_big_notification_icon2 are separate fields one apart.
     */
    public static final int push_big_bigtext_defaultView = 2131363717;
    public static final int push_big_bigview_defaultView = 2131363718;
    public static final int push_big_defaultView = 2131363719;
    public static final int push_big_notification = 2131363720;
    public static final int push_big_notification_content = 2131363721;
    public static final int push_big_notification_date = 2131363722;
    public static final int push_big_notification_icon = 2131363723;
    public static final int push_big_notification_icon2 = 2131363724;
    public static final int push_big_notification_title = 2131363725;
    public static final int push_big_pic_default_Content = 2131363726;
    public static final int push_big_text_notification_area = 2131363727;
    public static final int push_pure_bigview_banner = 2131363728;
    public static final int push_pure_bigview_expanded = 2131363729;
    public static final int push_pure_close = 2131363730;
    /**
     * qr_code_iv receives 2131363732, and no field here holds 2131363731, between it and
     * push_pure_close at 2131363730.
     */
    public static final int qr_code_iv;
    public static final int question_like_num = 2131363749;
    public static final int question_share_num = 2131363754;
    public static final int radio = 2131363761;
    /**
     * rank_iv, rank_rule_tv and rank_tv take 2131363764 to 2131363766 from the static block, and
     * the constant rb_gallery_preview_check follows at 2131363767.
     */
    public static final int rank_iv;
    public static final int rank_rule_tv;
    public static final int rank_tv;
    public static final int rb_gallery_preview_check = 2131363767;
    public static final int read_num_tv;
    /**
     * recycle_view (static block, 2131363778) and recycler_view (constant, 2131363779) are
     * adjacent ids that differ by one letter and in kind; only recycler_view can serve as a case
     * label.
     */
    public static final int recycle_view;
    public static final int recycler_view = 2131363779;
    public static final int refresh_layout = 2131363790;
    /**
     * remind_num_tv, report_tv and reward_num_tv receive 2131363793, 2131363795 and 2131363800,
     * all in the static block.
     */
    public static final int remind_num_tv;
    public static final int report_tv;
    public static final int reward_num_tv;
    public static final int right = 2131363803;
    /**
     * right_enter_iv is 2131363804, between right at 2131363803 and right_icon at 2131363805.
     */
    public static final int right_enter_iv;
    public static final int right_icon = 2131363805;
    public static final int right_layout = 2131363807;
    public static final int right_side = 2131363808;
    public static final int rise_fall_tv = 2131363809;
    public static final int rlRichpushTitleBar = 2131363810;
    public static final int root = 2131363815;
    public static final int rootView = 2131363816;
    /**
     * rv_attention (static block, 2131363820) comes just before rv_content_list (constant,
     * 2131363821).
     */
    public static final int rv_attention;
    public static final int rv_content_list = 2131363821;
    public static final int sans = 2131363822;
    public static final int save_non_transition_alpha = 2131363823;
    public static final int save_overlay_view = 2131363824;
    public static final int save_tv = 2131363825;
    public static final int screen = 2131363827;
    public static final int scrollIndicatorDown = 2131363829;
    public static final int scrollIndicatorUp = 2131363830;
    public static final int scrollView = 2131363831;
    public static final int scrollable = 2131363834;
    public static final int search_badge = 2131363835;
    public static final int search_bar = 2131363836;
    public static final int search_button = 2131363837;
    public static final int search_close_btn = 2131363838;
    public static final int search_edit_frame = 2131363840;
    public static final int search_go_btn = 2131363841;
    /**
     * search_layout receives 2131363842, between search_go_btn at 2131363841 and search_mag_icon
     * at 2131363843.
     */
    public static final int search_layout;
    public static final int search_mag_icon = 2131363843;
    public static final int search_plate = 2131363844;
    public static final int search_src_text = 2131363845;
    /**
     * search_tv comes from the static block as 2131363846, while search_tv2 is the constant
     * 2131363847; despite the shared stem they differ in kind as well as value.
     */
    public static final int search_tv;
    public static final int search_tv2 = 2131363847;
    public static final int search_voice_btn = 2131363848;
    public static final int select_dialog_listview = 2131363851;
    public static final int selected = 2131363852;
    public static final int serif = 2131363853;
    public static final int sh_progress_text = 2131363860;
    public static final int sh_progress_view = 2131363861;
    /**
     * The share_ family mixes both kinds: share_content_layout (2131363889), share_iv,
     * share_layout, share_save_img_tv and share_tv are constants, while share_copy_link_tv
     * (2131363890), share_friend_tv, share_img_layout, share_qq_tv, share_weibo_tv and share_wx_tv
     * are set in the static block.
     */
    public static final int share_content_layout = 2131363889;
    public static final int share_copy_link_tv;
    public static final int share_friend_tv;
    public static final int share_img_layout;
    public static final int share_iv = 2131363894;
    public static final int share_layout = 2131363895;
    public static final int share_qq_tv;
    public static final int share_save_img_tv = 2131363898;
    public static final int share_tv = 2131363900;
    public static final int share_weibo_tv;
    public static final int share_wx_tv;
    public static final int shortcut = 2131363907;
    public static final int showCustom = 2131363908;
    public static final int showHome = 2131363909;
    public static final int showTitle = 2131363910;
    public static final int sig_adInfo_text = 2131363911;
    public static final int sig_ad_close = 2131363912;
    public static final int sig_ad_container = 2131363913;
    public static final int sig_ad_desc = 2131363914;
    public static final int sig_ad_header = 2131363915;
    public static final int sig_ad_privacy_ad_logo = 2131363916;
    public static final int sig_ad_privacy_ad_text = 2131363917;
    public static final int sig_ad_privacy_info = 2131363918;
    public static final int sig_ad_privacy_ll = 2131363919;
    public static final int sig_ad_privacy_name = 2131363920;
    public static final int sig_ad_privacy_permission = 2131363921;
    public static final int sig_ad_privacy_version = 2131363922;
    public static final int sig_ad_privacy_view = 2131363923;
    public static final int sig_ad_rl = 2131363924;
    public static final int sig_ad_rl_1 = 2131363925;
    public static final int sig_ad_sound = 2131363926;
    public static final int sig_ad_timer = 2131363927;
    public static final int sig_ad_title = 2131363928;
    public static final int sig_app_cta = 2131363929;
    public static final int sig_app_icon = 2131363930;
    public static final int sig_app_info = 2131363931;
    public static final int sig_app_info_dev = 2131363932;
    public static final int sig_app_info_name = 2131363933;
    public static final int sig_app_info_permissions = 2131363934;
    public static final int sig_app_info_privacy = 2131363935;
    public static final int sig_app_info_product = 2131363936;
    public static final int sig_app_info_ver = 2131363937;
    public static final int sig_app_info_ver_rl = 2131363938;
    public static final int sig_app_name = 2131363939;
    public static final int sig_commit_sl = 2131363940;
    public static final int sig_cta_button = 2131363941;
    public static final int sig_dislike_tv = 2131363942;
    public static final int sig_endCard_image = 2131363943;
    public static final int sig_flow_sl = 2131363944;
    public static final int sig_native_video_app_container = 2131363945;
    public static final int sig_native_video_back = 2131363946;
    public static final int sig_native_video_back_rl = 2131363947;
    public static final int sig_native_video_big_replay = 2131363948;
    public static final int sig_native_video_blurImageView = 2131363949;
    public static final int sig_native_video_bottom_progress = 2131363950;
    public static final int sig_native_video_fullscreen_btn = 2131363951;
    public static final int sig_native_video_fullscreen_rl = 2131363952;
    public static final int sig_native_video_layout_bottom = 2131363953;
    public static final int sig_native_video_layout_top = 2131363954;
    public static final int sig_native_video_replay_btn = 2131363955;
    public static final int sig_native_video_replay_rl = 2131363956;
    public static final int sig_native_video_sound_btn = 2131363957;
    public static final int sig_native_video_sound_rl = 2131363958;
    public static final int sig_native_video_start_btn = 2131363959;
    public static final int sig_native_video_start_rl = 2131363960;
    public static final int sig_native_video_surface_container = 2131363961;
    public static final int sig_native_video_thumb = 2131363962;
    public static final int sig_not_close_tv = 2131363963;
    public static final int sig_not_show_tv = 2131363964;
    public static final int sig_shakeDescView = 2131363965;
    public static final int sig_shakeImageView = 2131363966;
    public static final int sig_shakeTitleView = 2131363967;
    public static final int sig_shake_view = 2131363968;
    public static final int sig_suggest_et = 2131363969;
    public static final int sig_why_watch_rl = 2131363970;
    /**
     * slidable_content is 2131364009, so the 38 numbers from 2131363971 to 2131364008, after
     * sig_why_watch_rl, belong to no field in this class.
     */
    public static final int slidable_content = 2131364009;
    public static final int slidable_panel = 2131364010;
    public static final int smallLabel = 2131364011;
    public static final int smart = 2131364014;
    public static final int snackbar_action = 2131364015;
    public static final int snackbar_text = 2131364016;
    public static final int spacer = 2131364031;
    /**
     * spinner_folder is set to 2131364033 in the static block; spacer is 2131364031, and no field
     * here holds 2131364032.
     */
    public static final int spinner_folder;
    public static final int splash_end_card_view = 2131364034;
    public static final int splash_full_tk_play_card_view = 2131364035;
    public static final int splash_play_card_view = 2131364036;
    public static final int splash_tk_play_card_view = 2131364037;
    public static final int split_action_bar = 2131364038;
    public static final int spread = 2131364039;
    public static final int spread_inside = 2131364040;
    public static final int src_atop = 2131364041;
    public static final int src_in = 2131364042;
    public static final int src_over = 2131364043;
    /**
     * The five srl_classics_ ids are consecutive, 2131364044 to 2131364048.
     */
    public static final int srl_classics_arrow = 2131364044;
    public static final int srl_classics_center = 2131364045;
    public static final int srl_classics_progress = 2131364046;
    public static final int srl_classics_title = 2131364047;
    public static final int srl_classics_update = 2131364048;
    public static final int standard = 2131364049;
    public static final int start = 2131364052;
    public static final int status_bar_latest_event_content = 2131364053;
    public static final int status_hint_content = 2131364054;
    public static final int stretch = 2131364057;
    public static final int sub_title_layout = 2131364058;
    /**
     * sub_title_tv (2131364059) follows the constant sub_title_layout (2131364058); subject_vip_iv
     * comes at 2131364061, and no field here holds 2131364060.
     */
    public static final int sub_title_tv;
    public static final int subject_vip_iv;
    public static final int submenuarrow = 2131364062;
    public static final int submit_area = 2131364063;
    /**
     * sure_btn and sure_tv receive 2131364067 and 2131364068 in the static block.
     */
    public static final int sure_btn;
    public static final int sure_tv;
    public static final int tabMode = 2131364082;
    /**
     * tab_describe_tv, tab_iv and tab_layout take 2131364085, 2131364087 and 2131364088, all from
     * the static block.
     */
    public static final int tab_describe_tv;
    public static final int tab_iv;
    public static final int tab_layout;
    /**
     * The tag_ ids run from 2131364090 to 2131364098 except 2131364096, which no field here holds,
     * so tag_unhandled_key_event_manager is 2131364097 rather than one past tag_transition_group.
     */
    public static final int tag_accessibility_actions = 2131364090;
    public static final int tag_accessibility_clickable_spans = 2131364091;
    public static final int tag_accessibility_heading = 2131364092;
    public static final int tag_accessibility_pane_title = 2131364093;
    public static final int tag_screen_reader_focusable = 2131364094;
    public static final int tag_transition_group = 2131364095;
    public static final int tag_unhandled_key_event_manager = 2131364097;
    public static final int tag_unhandled_key_listeners = 2131364098;
    public static final int take_tv = 2131364099;
    public static final int text = 2131364101;
    public static final int text2 = 2131364102;
    public static final int textSpacerNoButtons = 2131364103;
    public static final int textSpacerNoTitle = 2131364104;
    public static final int text_content = 2131364107;
    public static final int text_input_password_toggle = 2131364108;
    public static final int text_title = 2131364109;
    public static final int textinput_counter = 2131364110;
    public static final int textinput_error = 2131364111;
    public static final int textinput_helper_text = 2131364112;
    /**
     * textview, assigned 2131364114 in the static block, is a different field from text
     * (2131364101), text2 (2131364102) and text_content (2131364107).
     */
    public static final int textview;
    /**
     * thumbnail_iv (2131364116) and thumbnail_shadow_layout (2131364118) come from the static
     * block, with the constant thumbnail_layout (2131364117) between them.
     */
    public static final int thumbnail_iv;
    public static final int thumbnail_layout = 2131364117;
    public static final int thumbnail_shadow_layout;
    public static final int time = 2131364119;
    /**
     * time_tv is set to 2131364122 in the static block and is a separate id from the constant time
     * at 2131364119.
     */
    public static final int time_tv;
    public static final int title = 2131364125;
    public static final int titleDividerNoCustom = 2131364126;
    public static final int titleView = 2131364127;
    public static final int title_bar = 2131364128;
    public static final int title_template = 2131364130;
    /**
     * title_tv (2131364131) sits one past title_template (2131364130) and is not the same id as
     * title (2131364125) or titleView (2131364127).
     */
    public static final int title_tv;
    public static final int toast_tv = 2131364140;
    /**
     * today_grade_tv and today_rank_tv receive 2131364141 and 2131364142, right after toast_tv at
     * 2131364140.
     */
    public static final int today_grade_tv;
    public static final int today_rank_tv;
    public static final int toolbar = 2131364144;
    public static final int toolbar_and_statusbar = 2131364145;
    public static final int top = 2131364147;
    public static final int topPanel = 2131364148;
    public static final int touch_outside = 2131364167;
    public static final int transition_current_scene = 2131364170;
    public static final int transition_layout_save = 2131364171;
    public static final int transition_position = 2131364172;
    public static final int transition_scene_layoutid_cache = 2131364173;
    public static final int transition_transform = 2131364174;
    /**
     * true_percent_tv is set to 2131364175, one below the first tt_appdownloader_ id.
     */
    public static final int true_percent_tv;
    /**
     * The twelve tt_appdownloader_ ids are 2131364176 to 2131364187 in a row; download_progress
     * and download_progress_new are neighbours at 2131364178 and 2131364179.
     */
    public static final int tt_appdownloader_action = 2131364176;
    public static final int tt_appdownloader_desc = 2131364177;
    public static final int tt_appdownloader_download_progress = 2131364178;
    public static final int tt_appdownloader_download_progress_new = 2131364179;
    public static final int tt_appdownloader_download_size = 2131364180;
    public static final int tt_appdownloader_download_status = 2131364181;
    public static final int tt_appdownloader_download_success = 2131364182;
    public static final int tt_appdownloader_download_success_size = 2131364183;
    public static final int tt_appdownloader_download_success_status = 2131364184;
    public static final int tt_appdownloader_download_text = 2131364185;
    public static final int tt_appdownloader_icon = 2131364186;
    public static final int tt_appdownloader_root = 2131364187;
    public static final int tvRichpushTitle = 2131364188;
    public static final int tv_about = 2131364190;
    /**
     * tv_action_status and the three tv_activity_ ids are set in the static block to 2131364192 to
     * 2131364195; tv_about is the constant 2131364190, and no field here holds 2131364191.
     */
    public static final int tv_action_status;
    public static final int tv_activity_address;
    public static final int tv_activity_date;
    public static final int tv_activity_name;
    public static final int tv_app_detail = 2131364197;
    public static final int tv_app_developer = 2131364198;
    public static final int tv_app_name = 2131364199;
    public static final int tv_app_privacy = 2131364200;
    public static final int tv_app_version = 2131364201;
    /**
     * tv_ballot_option1, tv_ballot_option2 and tv_ballot_title receive 2131364202 to 2131364204 in
     * the static block, and tv_close follows at 2131364207.
     */
    public static final int tv_ballot_option1;
    public static final int tv_ballot_option2;
    public static final int tv_ballot_title;
    public static final int tv_close;
    public static final int tv_duration = 2131364217;
    public static final int tv_empty = 2131364218;
    public static final int tv_gallery_preview_title = 2131364222;
    public static final int tv_give_up = 2131364223;
    public static final int tv_indicator = 2131364224;
    public static final int tv_message = 2131364228;
    /**
     * tv_more_ballot receives 2131364229, one past the constant tv_message at 2131364228.
     */
    public static final int tv_more_ballot;
    public static final int tv_new = 2131364231;
    public static final int tv_permission_description = 2131364233;
    public static final int tv_permission_title = 2131364234;
    public static final int tv_prompt = 2131364235;
    public static final int tv_tags = 2131364243;
    /**
     * tv_text and tv_tl_activity_more receive 2131364244 and 2131364248, after the constant
     * tv_tags at 2131364243.
     */
    public static final int tv_text;
    public static final int tv_tl_activity_more;
    public static final int unchecked = 2131364256;
    public static final int uniform = 2131364261;
    public static final int unlabeled = 2131364262;
    public static final int up = 2131364265;
    public static final int useLogo = 2131364267;
    /**
     * value_tv receives 2131364271 in the static block.
     */
    public static final int value_tv;
    public static final int vertical = 2131364273;
    public static final int video_cover = 2131364275;
    public static final int viewPager = 2131364280;
    public static final int view_main = 2131364281;
    public static final int view_offset_helper = 2131364282;
    /**
     * view_pager, 2131364283 from the static block, and viewPager, the constant 2131364280, are
     * distinct ids whose names differ only by the underscore and case.
     */
    public static final int view_pager;
    public static final int view_stub_action_bar = 2131364284;
    public static final int view_stub_action_bar_landscape = 2131364285;
    public static final int viewfinder_view = 2131364286;
    /**
     * vip_iv (2131364288) and subject_vip_iv (2131364061) are unrelated numbers despite the shared
     * ending.
     */
    public static final int vip_iv;
    public static final int visible = 2131364293;
    /**
     * visible_name_tv and visible_value_tv receive 2131364294 and 2131364295, right after the
     * constant visible at 2131364293.
     */
    public static final int visible_name_tv;
    public static final int visible_value_tv;
    public static final int webview = 2131364305;
    public static final int withText = 2131364309;
    public static final int wrap = 2131364313;
    public static final int wrap_content = 2131364314;
    public static final int wvPopwin = 2131364315;
    /**
     * zhou_default_image_tag_id, at 2131364319, is the highest number in the class; the lowest is
     * BaseQuickAdapter_databinding_support at 2131361793.
     */
    public static final int zhou_default_image_tag_id = 2131364319;

    // Assigned here so these ids are not compile-time constants.
    static {
        // Each blank final declared above gets one assignment here, and the block runs once, when
        // R$id is first initialized. Reading any of these fields triggers that, but reading a
        // constant field does not. Leaving out an assignment, or adding a second one for the same
        // field, stops the class compiling, so each declaration and its assignment have to change
        // together. The assignments follow the order of the declarations, and the values rise from
        // 2131361889 to 2131364295.
        admire_type_tv = 2131361889;
        admire_type_tv1 = 2131361890;
        admire_type_tv2 = 2131361891;
        ai_iv = 2131361896;
        // app_bar_layout gets 2131362243, the number right after anythink_windwv_content_rl, so
        // this value fits into the ascending order of the constants around it.
        app_bar_layout = 2131362243;
        attention_btn = 2131362254;
        author_level_tv = 2131362260;
        author_tv = 2131362262;
        avatar_iv = 2131362267;
        banner_view = 2131362295;
        bg_layout = 2131362300;
        // The btn_record_ trio is assigned 2131362328, 2131362329 and 2131362330 in a row, in the
        // same order as their declarations.
        btn_record_add = 2131362328;
        btn_record_dismiss = 2131362329;
        btn_record_sure = 2131362330;
        cancel_tv = 2131362347;
        close_iv = 2131362383;
        collapsing_toolbar_layout = 2131362389;
        content_layout = 2131362408;
        content_tv = 2131362411;
        day_rank_layout = 2131362438;
        day_rank_tv = 2131362439;
        empty_iv = 2131362467;
        empty_tv = 2131362469;
        enable_tv = 2131362475;
        // Because fragment_container is read from R$id at run time, a class compiled earlier sees
        // the value set here, whereas the numbers of the constants stay as they were when each
        // reader was compiled.
        fragment_container = 2131362560;
        header_bg_iv = 2131362605;
        hint_tv = 2131362613;
        hot_topic_bg_iv = 2131362625;
        hot_tv = 2131362626;
        icon_iv = 2131362632;
        item_layout = 2131362687;
        // The name keeps the spelling iv_acitity_cover used in its declaration; the assignment has
        // to name the same field, or the declared field stays unassigned and the class does not
        // compile.
        iv_acitity_cover = 2131362690;
        iv_close = 2131362695;
        layout_ballot = 2131363310;
        left_iv = 2131363320;
        line_view = 2131363328;
        login_tv = 2131363357;
        lv_iv = 2131363368;
        medal_iv = 2131363571;
        medal_tv = 2131363576;
        month_rank_layout = 2131363589;
        month_rank_tv = 2131363590;
        more_tv = 2131363595;
        name_tv = 2131363606;
        native_express_ad_layout = 2131363615;
        // nick_tv, nick_tv2 and nike_tv are assigned 2131363634, 2131363635 and 2131363638, three
        // separate numbers for three similar names.
        nick_tv = 2131363634;
        nick_tv2 = 2131363635;
        nike_tv = 2131363638;
        num_tv = 2131363654;
        qr_code_iv = 2131363732;
        rank_iv = 2131363764;
        rank_rule_tv = 2131363765;
        rank_tv = 2131363766;
        read_num_tv = 2131363769;
        // recycle_view gets 2131363778, one below the constant recycler_view; only the shorter
        // name is assigned here, because only it lacks an initializer.
        recycle_view = 2131363778;
        remind_num_tv = 2131363793;
        report_tv = 2131363795;
        reward_num_tv = 2131363800;
        right_enter_iv = 2131363804;
        rv_attention = 2131363820;
        search_layout = 2131363842;
        search_tv = 2131363846;
        // The six share_ blank finals get 2131363890 to 2131363904, interleaved with the share_
        // constants declared above, so the share_ numbers come from two places in the class.
        share_copy_link_tv = 2131363890;
        share_friend_tv = 2131363892;
        share_img_layout = 2131363893;
        share_qq_tv = 2131363897;
        share_weibo_tv = 2131363901;
        share_wx_tv = 2131363904;
        spinner_folder = 2131364033;
        sub_title_tv = 2131364059;
        subject_vip_iv = 2131364061;
        sure_btn = 2131364067;
        sure_tv = 2131364068;
        tab_describe_tv = 2131364085;
        tab_iv = 2131364087;
        tab_layout = 2131364088;
        // textview gets 2131364114, which sits between the constant text_title at 2131364109 and
        // thumbnail_iv at 2131364116.
        textview = 2131364114;
        thumbnail_iv = 2131364116;
        thumbnail_shadow_layout = 2131364118;
        time_tv = 2131364122;
        title_tv = 2131364131;
        today_grade_tv = 2131364141;
        today_rank_tv = 2131364142;
        true_percent_tv = 2131364175;
        tv_action_status = 2131364192;
        tv_activity_address = 2131364193;
        tv_activity_date = 2131364194;
        tv_activity_name = 2131364195;
        tv_ballot_option1 = 2131364202;
        tv_ballot_option2 = 2131364203;
        tv_ballot_title = 2131364204;
        tv_close = 2131364207;
        tv_more_ballot = 2131364229;
        tv_text = 2131364244;
        tv_tl_activity_more = 2131364248;
        value_tv = 2131364271;
        // view_pager gets 2131364283, three above the constant viewPager at 2131364280.
        view_pager = 2131364283;
        vip_iv = 2131364288;
        visible_name_tv = 2131364294;
        // visible_value_tv is the last and largest value set here, 2131364295, still below the
        // constant zhou_default_image_tag_id at 2131364319.
        visible_value_tv = 2131364295;
    }
}
