/*
 * Holds 595 int constants, one per named string, laid out as an Android R class so that other code
 * can refer to a string by a fixed number rather than by its text. The class has no state and no
 * behaviour: every field is public static final with a literal value, and the private constructor
 * means no instance is made. All values are distinct and rise strictly from one line to the next,
 * from 2131886080 up to 2131886883. They do not always rise by one, so callers should only compare
 * them for equality and never do arithmetic on them.
 */
package com.dorvirex.my;

/**
 * Declared final and given only static members, so it is never subclassed. The $ is a legal
 * character in a Java identifier, so this is a top-level class in com.dorvirex.my, and callers
 * reach a field as R$string.NAME.
 */
public final class R$string
{
    /**
     * Each field is a constant variable in the Java sense: a static final int with a literal
     * initializer. javac therefore copies the number into every class that reads it, and a changed
     * value here does not reach those classes until they are compiled again. As a worked number,
     * 2131886080 is 0x7F120000 in hex. Every later value shares the upper half 0x7F12, so only the
     * low 16 bits differ, running from 0x0000 on this line to 0x0323 on the last field.
     */
    public static final int Did_not_download = 2131886080;
    /**
     * This opening run rises by exactly one per line, from 2131886080 to 2131886121, over 42
     * fields. Download_the_pictures (2131886081) and Download_the_pictures_new (2131886082) are
     * separate ids, so they never stand for the same string even though their names overlap.
     */
    public static final int Download_the_pictures = 2131886081;
    public static final int Download_the_pictures_new = 2131886082;
    /**
     * All 595 values are distinct compile-time constants. Any of them may therefore serve as a
     * case label, and two of them in the same switch never collide as duplicate labels.
     */
    public static final int Failed_to_download_file = 2131886083;
    public static final int File_does_not_exist = 2131886084;
    public static final int Have_downloaded = 2131886085;
    public static final int Is_download_voice_click_later = 2131886086;
    public static final int Open_the_equipment_failure = 2131886087;
    public static final int Recording_without_permission = 2131886088;
    public static final int Send_voice_need_sdcard_support = 2131886089;
    /**
     * The digits in this name are part of the identifier only. The constant holds the id
     * 2131886090 and carries no size that code could read from it.
     */
    public static final int The_file_is_not_greater_than_10_m = 2131886090;
    public static final int The_recording_time_is_too_short = 2131886091;
    public static final int The_video_to_start = 2131886092;
    public static final int Whether_to_empty_all_chats = 2131886093;
    /**
     * Whether_to_send, at 2131886094, is the last name here that starts with a capital. Java
     * identifiers are case-sensitive, so a reference must match each name exactly, letter case
     * included.
     */
    public static final int Whether_to_send = 2131886094;
    /**
     * The abc_ run covers 27 fields, from 2131886095 through 2131886121, each one more than the
     * line above.
     */
    public static final int abc_action_bar_home_description = 2131886095;
    public static final int abc_action_bar_up_description = 2131886096;
    public static final int abc_action_menu_overflow_description = 2131886097;
    public static final int abc_action_mode_done = 2131886098;
    public static final int abc_activity_chooser_view_see_all = 2131886099;
    public static final int abc_activitychooserview_choose_application = 2131886100;
    public static final int abc_capital_off = 2131886101;
    public static final int abc_capital_on = 2131886102;
    public static final int abc_menu_alt_shortcut_label = 2131886103;
    public static final int abc_menu_ctrl_shortcut_label = 2131886104;
    public static final int abc_menu_delete_shortcut_label = 2131886105;
    public static final int abc_menu_enter_shortcut_label = 2131886106;
    public static final int abc_menu_function_shortcut_label = 2131886107;
    public static final int abc_menu_meta_shortcut_label = 2131886108;
    public static final int abc_menu_shift_shortcut_label = 2131886109;
    public static final int abc_menu_space_shortcut_label = 2131886110;
    public static final int abc_menu_sym_shortcut_label = 2131886111;
    public static final int abc_prepend_shortcut_label = 2131886112;
    public static final int abc_search_hint = 2131886113;
    public static final int abc_searchview_description_clear = 2131886114;
    public static final int abc_searchview_description_query = 2131886115;
    public static final int abc_searchview_description_search = 2131886116;
    public static final int abc_searchview_description_submit = 2131886117;
    public static final int abc_searchview_description_voice = 2131886118;
    public static final int abc_shareactionprovider_share_with = 2131886119;
    public static final int abc_shareactionprovider_share_with_application = 2131886120;
    public static final int abc_toolbar_collapse_description = 2131886121;
    /**
     * Values jump here from 2131886121 to 2131886148, a step of 27 rather than one. No code may
     * compute an id by adding an offset to another field; each id must be read by its name. The
     * album_ run that follows holds 26 fields, from 2131886148 to 2131886173.
     */
    public static final int album_all_images = 2131886148;
    public static final int album_all_images_videos = 2131886149;
    public static final int album_all_videos = 2131886150;
    public static final int album_camera_image_capture = 2131886151;
    public static final int album_camera_video_capture = 2131886152;
    public static final int album_cancel = 2131886153;
    public static final int album_check = 2131886154;
    public static final int album_check_album_little = 2131886155;
    public static final int album_check_image_little = 2131886156;
    public static final int album_check_video_little = 2131886157;
    public static final int album_confirm = 2131886158;
    public static final int album_converting = 2131886159;
    public static final int album_item_unavailable = 2131886160;
    public static final int album_loading = 2131886161;
    public static final int album_menu_finish = 2131886162;
    public static final int album_not_found_album = 2131886163;
    public static final int album_not_found_image = 2131886164;
    public static final int album_not_found_video = 2131886165;
    public static final int album_ok = 2131886166;
    public static final int album_permission_camera_image_failed_hint = 2131886167;
    public static final int album_permission_camera_video_failed_hint = 2131886168;
    public static final int album_permission_storage_failed_hint = 2131886169;
    public static final int album_take_file_unavailable = 2131886170;
    public static final int album_thumbnail = 2131886171;
    public static final int album_title = 2131886172;
    public static final int album_title_permission_failed = 2131886173;
    public static final int anythink_basead_ad_text = 2131886174;
    public static final int anythink_basead_click_empty = 2131886175;
    public static final int anythink_basead_click_fail = 2131886176;
    public static final int anythink_cm_app_info_app_label = 2131886177;
    public static final int anythink_cm_app_info_app_name = 2131886178;
    public static final int anythink_cm_app_info_publish = 2131886179;
    public static final int anythink_cm_app_info_update_time = 2131886180;
    public static final int anythink_cm_app_info_version = 2131886181;
    public static final int anythink_cm_click_for_detail = 2131886182;
    public static final int anythink_cm_dialog_alert_cancel_close = 2131886183;
    public static final int anythink_cm_dialog_alert_confim_close = 2131886184;
    public static final int anythink_cm_dialog_alert_confim_close_cancel = 2131886185;
    public static final int anythink_cm_dialog_alert_confim_close_continue = 2131886186;
    public static final int anythink_cm_dialog_alert_confim_close_desc = 2131886187;
    public static final int anythink_cm_dialog_alert_confim_close_warn = 2131886188;
    public static final int anythink_cm_dialog_alert_confim_close_warn_close = 2131886189;
    public static final int anythink_cm_dialog_alert_confim_close_warn_continue = 2131886190;
    public static final int anythink_cm_dialog_alert_confim_close_warn_tips = 2131886191;
    public static final int anythink_cm_dialog_alert_continue_to_play = 2131886192;
    public static final int anythink_cm_feedback_btn_text = 2131886193;
    public static final int anythink_cm_feedback_dialog_close_close = 2131886194;
    public static final int anythink_cm_feedback_dialog_close_submit = 2131886195;
    public static final int anythink_cm_feedback_dialog_content_balck_screen = 2131886196;
    public static final int anythink_cm_feedback_dialog_content_cnr = 2131886197;
    public static final int anythink_cm_feedback_dialog_content_other = 2131886198;
    public static final int anythink_cm_feedback_dialog_content_stuck = 2131886199;
    public static final int anythink_cm_feedback_dialog_title = 2131886200;
    public static final int anythink_cm_segment_process_bar_hint_text = 2131886201;
    public static final int anythink_cm_segment_process_bar_hint_text_lite = 2131886202;
    public static final int anythink_cm_shake_view_click_default_inst = 2131886203;
    public static final int anythink_cm_shake_view_click_default_open = 2131886204;
    public static final int anythink_cm_shake_view_click_default_view = 2131886205;
    public static final int anythink_cm_shake_view_hint_text = 2131886206;
    public static final int anythink_cm_shake_view_view_other_app = 2131886207;
    public static final int anythink_cm_video_auto_play_after = 2131886208;
    public static final int anythink_confirm_dialog_application_desc = 2131886209;
    public static final int anythink_confirm_dialog_application_permission = 2131886210;
    public static final int anythink_confirm_dialog_download_now = 2131886211;
    public static final int anythink_confirm_dialog_give_up = 2131886212;
    public static final int anythink_confirm_dialog_privacy_agreement = 2131886213;
    public static final int anythink_confirm_dialog_publisher = 2131886214;
    public static final int anythink_confirm_dialog_version = 2131886215;
    public static final int anythink_interstitial_text_loading_default = 2131886216;
    public static final int anythink_location_allow = 2131886217;
    public static final int anythink_location_ask_title = 2131886218;
    public static final int anythink_location_deny = 2131886219;
    /**
     * Names that differ only in a middle word, such as the anim_reward_exit and reward_exit pairs
     * here, still get separate ids. For example, the _continue ending is 2131886220 in one pair
     * and 2131886258 in the other, so picking the wrong name selects a different string.
     */
    public static final int anythink_myoffer_anim_reward_exit_confirm_continue = 2131886220;
    public static final int anythink_myoffer_anim_reward_exit_confirm_msg = 2131886221;
    public static final int anythink_myoffer_confirm_msg = 2131886222;
    public static final int anythink_myoffer_continue = 2131886223;
    public static final int anythink_myoffer_count_down_finish_rewarded = 2131886224;
    public static final int anythink_myoffer_count_down_to_rewarded = 2131886225;
    public static final int anythink_myoffer_cta_install_now = 2131886226;
    public static final int anythink_myoffer_cta_learn_more = 2131886227;
    public static final int anythink_myoffer_feedback_abnormal = 2131886228;
    public static final int anythink_myoffer_feedback_black_white_screen = 2131886229;
    public static final int anythink_myoffer_feedback_can_not_close = 2131886230;
    public static final int anythink_myoffer_feedback_fraud_ads = 2131886231;
    public static final int anythink_myoffer_feedback_hint = 2131886232;
    public static final int anythink_myoffer_feedback_induce_click = 2131886233;
    public static final int anythink_myoffer_feedback_not_interesting = 2131886234;
    public static final int anythink_myoffer_feedback_plagiarism = 2131886235;
    public static final int anythink_myoffer_feedback_report = 2131886236;
    public static final int anythink_myoffer_feedback_submit = 2131886237;
    public static final int anythink_myoffer_feedback_suggestion = 2131886238;
    public static final int anythink_myoffer_feedback_text = 2131886239;
    public static final int anythink_myoffer_feedback_video_freeze = 2131886240;
    public static final int anythink_myoffer_feedback_violation_of_laws = 2131886241;
    public static final int anythink_myoffer_feedback_vulgar_porn = 2131886242;
    public static final int anythink_myoffer_g2c_fuu_ori_hint = 2131886243;
    public static final int anythink_myoffer_g2c_hint_text = 2131886244;
    public static final int anythink_myoffer_g2c_jump_confirm_hint_text1 = 2131886245;
    public static final int anythink_myoffer_g2c_jump_confirm_hint_text2 = 2131886246;
    public static final int anythink_myoffer_g2c_jump_confirm_ignore = 2131886247;
    public static final int anythink_myoffer_g2c_question_dialog_default_answer = 2131886248;
    public static final int anythink_myoffer_g2c_question_dialog_hint = 2131886249;
    public static final int anythink_myoffer_g2c_question_dialog_title = 2131886250;
    public static final int anythink_myoffer_g2c_seek_to_click = 2131886251;
    public static final int anythink_myoffer_g2c_slide_to_click = 2131886252;
    public static final int anythink_myoffer_give_up = 2131886253;
    public static final int anythink_myoffer_next_step = 2131886254;
    public static final int anythink_myoffer_panel_permission = 2131886255;
    public static final int anythink_myoffer_panel_privacy = 2131886256;
    public static final int anythink_myoffer_panel_version = 2131886257;
    public static final int anythink_myoffer_reward_exit_confirm_continue = 2131886258;
    public static final int anythink_myoffer_reward_exit_confirm_give_up = 2131886259;
    public static final int anythink_myoffer_reward_exit_confirm_msg = 2131886260;
    public static final int anythink_myoffer_reward_exit_tips_msg = 2131886261;
    public static final int anythink_myoffer_shake_desc = 2131886262;
    public static final int anythink_myoffer_shake_full_title = 2131886263;
    public static final int anythink_myoffer_shake_full_title2 = 2131886264;
    public static final int anythink_myoffer_shake_simple_title = 2131886265;
    public static final int anythink_myoffer_shake_simple_title2 = 2131886266;
    public static final int anythink_myoffer_shake_title = 2131886267;
    public static final int anythink_myoffer_slide_hint = 2131886268;
    public static final int anythink_myoffer_special_note_cancel = 2131886269;
    public static final int anythink_myoffer_special_note_delay_click = 2131886270;
    public static final int anythink_myoffer_special_note_delay_click_simple = 2131886271;
    public static final int anythink_myoffer_splash_skip_text = 2131886272;
    public static final int anythink_myoffer_tap_for_detail = 2131886273;
    public static final int anythink_myoffer_webview_reload = 2131886274;
    public static final int anythink_reward_appdesc = 2131886275;
    public static final int anythink_reward_apptitle = 2131886276;
    public static final int anythink_reward_clickable_cta_btntext = 2131886277;
    public static final int anythink_reward_endcard_ad = 2131886278;
    public static final int anythink_reward_endcard_vast_notice = 2131886279;
    public static final int anythink_reward_install = 2131886280;
    public static final int anythink_reward_video_view_reward_time_complete = 2131886281;
    public static final int anythink_reward_video_view_reward_time_left = 2131886282;
    public static final int anythink_splash_count_time_can_skip = 2131886283;
    public static final int anythink_splash_count_time_can_skip_not = 2131886284;
    public static final int anythink_splash_count_time_can_skip_s = 2131886285;
    public static final int anythink_web_land_page_dialog_stay = 2131886286;
    public static final int anythink_web_land_page_dialog_title = 2131886287;
    public static final int anythink_web_land_page_dialog_yes = 2131886288;
    public static final int anythink_web_load_fail_hint = 2131886289;
    public static final int anythink_web_load_fail_refresh = 2131886290;
    /**
     * app_name is 2131886292, two above the last anythink_ value of 2131886290, so no field in
     * this class holds 2131886291. From here the app_ fields rise by one up to 2131886306.
     */
    public static final int app_name = 2131886292;
    public static final int app_permission_auth = 2131886293;
    public static final int app_permission_camera_hint = 2131886294;
    public static final int app_permission_camera_title = 2131886295;
    public static final int app_permission_exit = 2131886296;
    public static final int app_permission_hint = 2131886297;
    public static final int app_permission_install_hint = 2131886298;
    public static final int app_permission_install_title = 2131886299;
    public static final int app_permission_location_hint = 2131886300;
    public static final int app_permission_location_title = 2131886301;
    public static final int app_permission_record_hint = 2131886302;
    public static final int app_permission_record_title = 2131886303;
    public static final int app_permission_storage_hint = 2131886304;
    public static final int app_permission_storage_title = 2131886305;
    public static final int app_permission_title = 2131886306;
    /**
     * Another jump, this one of 13, from 2131886306 to 2131886319. After it the fields rise by one
     * for 63 lines, up to error_view_hint at 2131886381.
     */
    public static final int appbar_scrolling_view_behavior = 2131886319;
    public static final int attach_file = 2131886320;
    public static final int attach_location = 2131886321;
    public static final int attach_picture = 2131886322;
    public static final int attach_take_pic = 2131886323;
    public static final int attach_video = 2131886324;
    public static final int back = 2131886325;
    public static final int banner_adapter_null_error = 2131886326;
    public static final int banner_adapter_use_error = 2131886327;
    public static final int bind = 2131886328;
    public static final int bottom_sheet_behavior = 2131886329;
    public static final int brvah_app_name = 2131886330;
    public static final int brvah_load_end = 2131886331;
    public static final int brvah_load_failed = 2131886332;
    public static final int brvah_loading = 2131886333;
    public static final int button_ok = 2131886334;
    public static final int button_pushtotalk = 2131886335;
    public static final int button_send = 2131886336;
    /**
     * The three campaign_ names keep their mixed case, appName, iconUrl and imageUrl, and take the
     * consecutive ids 2131886337 to 2131886339. A reference with any other casing will not
     * compile.
     */
    public static final int campaign_appName = 2131886337;
    public static final int campaign_iconUrl = 2131886338;
    public static final int campaign_imageUrl = 2131886339;
    public static final int cancel = 2131886340;
    public static final int cant_find_pictures = 2131886341;
    public static final int character_counter_content_description = 2131886342;
    public static final int character_counter_pattern = 2131886343;
    public static final int chat_primary_text_hint = 2131886344;
    public static final int chat_row_article_view_all = 2131886345;
    public static final int chat_row_new_picture_title = 2131886346;
    public static final int close = 2131886347;
    public static final int confirm_resend = 2131886348;
    public static final int connect_failuer_toast = 2131886349;
    public static final int current_wait_count = 2131886350;
    public static final int date_day = 2131886351;
    public static final int date_month = 2131886352;
    public static final int defaults = 2131886353;
    public static final int downwaiting = 2131886354;
    /**
     * The dy-prefixed names mix case on both sides of the underscore and must be written exactly
     * as they stand. These 17 fields take the consecutive ids 2131886355 to 2131886371.
     */
    public static final int dyAction_getClick = 2131886355;
    public static final int dyAction_getLogicClick = 2131886356;
    public static final int dyAction_getLongClick = 2131886357;
    public static final int dyAction_getMove = 2131886358;
    public static final int dyAction_getWobble = 2131886359;
    public static final int dyEffect_getCountDown = 2131886360;
    public static final int dyEffect_getVisible = 2131886361;
    public static final int dyEffect_getVisibleParam = 2131886362;
    public static final int dyEffect_getWobble = 2131886363;
    public static final int dyStrategy_feedback = 2131886364;
    public static final int dyStrategy_getActivity = 2131886365;
    public static final int dyStrategy_getClose = 2131886366;
    public static final int dyStrategy_getDeeplink = 2131886367;
    public static final int dyStrategy_getDownload = 2131886368;
    public static final int dyStrategy_notice = 2131886369;
    public static final int dyStrategy_permissionInfo = 2131886370;
    public static final int dyStrategy_privateAddress = 2131886371;
    public static final int dynamic_expression = 2131886372;
    public static final int ease_record_menu_too_short = 2131886373;
    public static final int easemob_cs_title = 2131886374;
    public static final int em_chat_I_focus = 2131886375;
    public static final int em_chat_invite_video_call = 2131886376;
    public static final int emoji_icon_update = 2131886377;
    public static final int emojicon_text_default = 2131886378;
    public static final int empty_view_hint = 2131886379;
    public static final int error_send_invalid_content = 2131886380;
    public static final int error_view_hint = 2131886381;
    /**
     * The values step from 2131886381 to 2131886433, a jump of 52, the widest so far. The run then
     * climbs by one over 21 fields, ending at hms_spoof_hints with 2131886453.
     */
    public static final int fab_transformation_scrim_behavior = 2131886433;
    public static final int fab_transformation_sheet_behavior = 2131886434;
    public static final int fgh_mask_bottom = 2131886435;
    public static final int fgh_mask_top_pull = 2131886436;
    public static final int fgh_mask_top_release = 2131886437;
    public static final int fgh_text_game_over = 2131886438;
    public static final int fgh_text_loading = 2131886439;
    public static final int fgh_text_loading_failed = 2131886440;
    public static final int fgh_text_loading_finish = 2131886441;
    public static final int file = 2131886442;
    public static final int hide_bottom_view_on_scroll_behavior = 2131886443;
    public static final int hint = 2131886444;
    public static final int hms_apk_not_installed_hints = 2131886445;
    public static final int hms_bindfaildlg_message = 2131886446;
    public static final int hms_bindfaildlg_title = 2131886447;
    public static final int hms_confirm = 2131886448;
    public static final int hms_is_spoof = 2131886449;
    public static final int hms_push_channel = 2131886450;
    public static final int hms_push_google = 2131886451;
    public static final int hms_push_vmall = 2131886452;
    public static final int hms_spoof_hints = 2131886453;
    /**
     * indicator is 2131886455, which skips 2131886454. The fields from here rise by one through
     * the four jg_ names, ending at 2131886462.
     */
    public static final int indicator = 2131886455;
    public static final int indicator_color_error = 2131886456;
    public static final int indicator_null_error = 2131886457;
    public static final int is_down_please_wait = 2131886458;
    public static final int jg_channel_name_p_default = 2131886459;
    public static final int jg_channel_name_p_high = 2131886460;
    public static final int jg_channel_name_p_low = 2131886461;
    public static final int jg_channel_name_p_min = 2131886462;
    /**
     * The values skip 2131886463, and from here 91 fields rise by one, ending at
     * module_author_attention_yes with 2131886554. The 34 ksad_ fields at the start of this run
     * take 2131886464 to 2131886497.
     */
    public static final int ksad_ad_default_username_normal = 2131886464;
    public static final int ksad_card_tips_interested = 2131886465;
    public static final int ksad_card_tips_pre = 2131886466;
    public static final int ksad_click_immediate = 2131886467;
    public static final int ksad_data_error_toast = 2131886468;
    public static final int ksad_deep_link_dialog_content = 2131886469;
    public static final int ksad_default_no_more_tip_or_toast_txt = 2131886470;
    public static final int ksad_download_kwai_waiting = 2131886471;
    public static final int ksad_half_page_loading_error_tip = 2131886472;
    public static final int ksad_install_tips = 2131886473;
    public static final int ksad_launch_tips = 2131886474;
    public static final int ksad_leave_persist = 2131886475;
    public static final int ksad_left_slide_to_next = 2131886476;
    public static final int ksad_live_end = 2131886477;
    public static final int ksad_network_error_toast = 2131886478;
    public static final int ksad_no_title_common_dialog_negativebtn_title = 2131886479;
    public static final int ksad_no_title_common_dialog_positivebtn_title = 2131886480;
    public static final int ksad_page_load_no_more_tip = 2131886481;
    public static final int ksad_page_loading_data_error_sub_title = 2131886482;
    public static final int ksad_page_loading_data_error_title = 2131886483;
    public static final int ksad_page_loading_error_retry = 2131886484;
    public static final int ksad_page_loading_network_error_sub_title = 2131886485;
    public static final int ksad_page_loading_network_error_title = 2131886486;
    public static final int ksad_request_install_content = 2131886487;
    public static final int ksad_request_install_nagative = 2131886488;
    public static final int ksad_request_install_positive = 2131886489;
    public static final int ksad_request_install_title = 2131886490;
    public static final int ksad_reward_playable_load_error_toast = 2131886491;
    public static final int ksad_reward_success_tip = 2131886492;
    public static final int ksad_right_slide_to_return = 2131886493;
    public static final int ksad_see_detail = 2131886494;
    public static final int ksad_skip_text = 2131886495;
    public static final int ksad_splash_preload_tips_text = 2131886496;
    public static final int ksad_watch_continue = 2131886497;
    public static final int lib_base_edit_digits = 2131886498;
    public static final int loading_more = 2131886499;
    public static final int location_message = 2131886500;
    public static final int location_prefix = 2131886501;
    public static final int location_recv = 2131886502;
    public static final int login = 2131886503;
    /**
     * The six mSplashData_ names keep their mixed case and take 2131886504 to 2131886509. Each
     * setter-like suffix is only part of a name; nothing in this class calls anything.
     */
    public static final int mSplashData_setAdClickText = 2131886504;
    public static final int mSplashData_setAppInfo = 2131886505;
    public static final int mSplashData_setCountDownText = 2131886506;
    public static final int mSplashData_setLogoImage = 2131886507;
    public static final int mSplashData_setLogoText = 2131886508;
    public static final int mSplashData_setNoticeImage = 2131886509;
    /**
     * The mbridge_ run holds 42 fields, from 2131886510 to 2131886551. Many of its endings repeat
     * the anythink_ ones: mbridge_cm_feedback_btn_text is 2131886510, while
     * anythink_cm_feedback_btn_text is 2131886193. Swapping one prefix for the other in a
     * reference therefore changes which id is passed.
     */
    public static final int mbridge_cm_feedback_btn_text = 2131886510;
    public static final int mbridge_cm_feedback_dialog_close_close = 2131886511;
    public static final int mbridge_cm_feedback_dialog_close_submit = 2131886512;
    public static final int mbridge_cm_feedback_dialog_content_balck_screen = 2131886513;
    public static final int mbridge_cm_feedback_dialog_content_cnr = 2131886514;
    public static final int mbridge_cm_feedback_dialog_content_other = 2131886515;
    public static final int mbridge_cm_feedback_dialog_content_stuck = 2131886516;
    public static final int mbridge_cm_feedback_dialog_title = 2131886517;
    public static final int mbridge_cm_progress_status_descri_default = 2131886518;
    public static final int mbridge_cm_progress_status_descri_ins = 2131886519;
    public static final int mbridge_cm_progress_status_descri_open = 2131886520;
    public static final int mbridge_cm_progress_status_descri_pause = 2131886521;
    public static final int mbridge_download_notify_cancel = 2131886522;
    public static final int mbridge_download_notify_continue = 2131886523;
    public static final int mbridge_download_notify_download_failed = 2131886524;
    public static final int mbridge_download_notify_download_finish_to_install = 2131886525;
    public static final int mbridge_download_notify_download_interrupt = 2131886526;
    public static final int mbridge_download_notify_downloading = 2131886527;
    public static final int mbridge_download_notify_ins = 2131886528;
    public static final int mbridge_download_notify_ins_progress_des = 2131886529;
    public static final int mbridge_download_notify_network_error = 2131886530;
    public static final int mbridge_download_notify_open = 2131886531;
    public static final int mbridge_download_notify_open_progress_des = 2131886532;
    public static final int mbridge_download_notify_pause = 2131886533;
    public static final int mbridge_download_notify_prefix_download = 2131886534;
    public static final int mbridge_download_notify_prefix_pause = 2131886535;
    public static final int mbridge_download_notify_start_download = 2131886536;
    public static final int mbridge_download_notify_update_finish_to_install = 2131886537;
    public static final int mbridge_download_notify_update_package = 2131886538;
    public static final int mbridge_reward_appdesc = 2131886539;
    public static final int mbridge_reward_apptitle = 2131886540;
    public static final int mbridge_reward_clickable_cta_btntext = 2131886541;
    public static final int mbridge_reward_endcard_ad = 2131886542;
    public static final int mbridge_reward_endcard_vast_notice = 2131886543;
    public static final int mbridge_reward_heat_count_unit = 2131886544;
    public static final int mbridge_reward_install = 2131886545;
    public static final int mbridge_reward_video_view_reward_time_complete = 2131886546;
    public static final int mbridge_reward_video_view_reward_time_left = 2131886547;
    public static final int mbridge_reward_viewed_text_str = 2131886548;
    public static final int mbridge_splash_count_time_can_skip = 2131886549;
    public static final int mbridge_splash_count_time_can_skip_not = 2131886550;
    public static final int mbridge_splash_count_time_can_skip_s = 2131886551;
    public static final int message_content_beyond_limit = 2131886552;
    public static final int module_author_attention = 2131886553;
    public static final int module_author_attention_yes = 2131886554;
    /**
     * module_information_search_hint stands alone at 2131886566. The value before it is 2131886554
     * and the value after it is 2131886570, steps of 12 and 4.
     */
    public static final int module_information_search_hint = 2131886566;
    /**
     * The module_my_ run holds 44 fields, from 2131886570 to 2131886613, each one more than the
     * last.
     */
    public static final int module_my_answer1 = 2131886570;
    public static final int module_my_appscan_download = 2131886571;
    public static final int module_my_article1 = 2131886572;
    public static final int module_my_calculate = 2131886573;
    public static final int module_my_calculate_total = 2131886574;
    public static final int module_my_calculate_transfer = 2131886575;
    /**
     * Here the numbered suffixes happen to track the ids: hint1 is 2131886576 and hint6 is
     * 2131886581. Code should still name each field rather than add a suffix to hint1's value,
     * because nothing in the class ties the digit to the number.
     */
    public static final int module_my_calculate_transfer_hint1 = 2131886576;
    public static final int module_my_calculate_transfer_hint2 = 2131886577;
    public static final int module_my_calculate_transfer_hint3 = 2131886578;
    public static final int module_my_calculate_transfer_hint4 = 2131886579;
    public static final int module_my_calculate_transfer_hint5 = 2131886580;
    public static final int module_my_calculate_transfer_hint6 = 2131886581;
    public static final int module_my_calculate_transfer_history = 2131886582;
    public static final int module_my_calculate_transfer_rule = 2131886583;
    public static final int module_my_calculate_transfer_sure = 2131886584;
    public static final int module_my_copy_invite_code = 2131886585;
    public static final int module_my_force1 = 2131886586;
    /**
     * module_my_input_code1 and module_my_input_code2 are 2131886587 and 2131886588. The pair
     * ending in 1 and 2 is an adjacent pair of ids and nothing more.
     */
    public static final int module_my_input_code1 = 2131886587;
    public static final int module_my_input_code2 = 2131886588;
    public static final int module_my_like1 = 2131886589;
    public static final int module_my_login = 2131886590;
    public static final int module_my_message_detail = 2131886591;
    public static final int module_my_o9pen_in_brower = 2131886592;
    public static final int module_my_push_manager = 2131886593;
    public static final int module_my_question_answer = 2131886594;
    public static final int module_my_question_look = 2131886595;
    public static final int module_my_real_name = 2131886596;
    public static final int module_my_real_name_finish = 2131886597;
    public static final int module_my_tab_article = 2131886598;
    public static final int module_my_tab_news = 2131886599;
    public static final int module_my_task_attention_flt_weibo = 2131886600;
    public static final int module_my_task_attention_flt_wx = 2131886601;
    public static final int module_my_task_attention_join_qq = 2131886602;
    public static final int module_my_task_attention_tlbc_weibo = 2131886603;
    public static final int module_my_task_attention_tlbc_wx = 2131886604;
    public static final int module_my_task_invite_author = 2131886605;
    public static final int module_my_task_invite_friend = 2131886606;
    public static final int module_my_task_invite_share = 2131886607;
    public static final int module_my_task_ver_invite_code = 2131886608;
    public static final int module_my_tlbc = 2131886609;
    public static final int module_my_tlbc_all = 2131886610;
    public static final int module_my_tlbc_exchange = 2131886611;
    public static final int module_my_your_author_invite_code = 2131886612;
    public static final int module_my_your_invite_code = 2131886613;
    /**
     * The widest jump in the class, 99, goes from 2131886613 to more at 2131886712. After it, 36
     * fields rise by one, ending at no_more_messages with 2131886747.
     */
    public static final int more = 2131886712;
    public static final int more_read = 2131886713;
    public static final int move_up_to_cancel = 2131886714;
    public static final int msg_camera_framework_bug = 2131886715;
    public static final int mtrl_chip_close_icon_content_description = 2131886716;
    public static final int my_order = 2131886717;
    public static final int my_order_list = 2131886718;
    public static final int my_setting = 2131886719;
    public static final int my_setting_about_my = 2131886720;
    public static final int my_setting_about_tlbc = 2131886721;
    public static final int my_setting_account_guard = 2131886722;
    public static final int my_setting_account_guard_login_password = 2131886723;
    public static final int my_setting_account_guard_pay_password = 2131886724;
    public static final int my_setting_account_guard_third_hint = 2131886725;
    public static final int my_setting_account_guard_third_wx = 2131886726;
    public static final int my_setting_check_update = 2131886727;
    public static final int my_setting_customer = 2131886728;
    public static final int my_setting_ground = 2131886729;
    public static final int my_setting_logout = 2131886730;
    public static final int my_setting_push = 2131886731;
    public static final int my_setting_question = 2131886732;
    public static final int my_task_center_title = 2131886733;
    /**
     * my_ralmetec comes after my_task_center_title by value, 2131886734 after 2131886733, even
     * though r sorts before t. Ids follow line order, not spelling order, so no lookup may assume
     * the names are sorted.
     */
    public static final int my_ralmetec = 2131886734;
    public static final int my_user_agreement = 2131886735;
    public static final int my_user_help = 2131886736;
    public static final int my_user_info = 2131886737;
    public static final int my_user_privacy = 2131886738;
    public static final int new_leave_item_empty_value_toast = 2131886739;
    public static final int new_leave_item_hint_text = 2131886740;
    public static final int new_leave_msg_alert_ok = 2131886741;
    public static final int new_leave_msg_sub_fail = 2131886742;
    public static final int new_leave_msg_sub_fail_alert_content = 2131886743;
    public static final int new_leave_send_description = 2131886744;
    public static final int new_leave_send_success = 2131886745;
    public static final int no_more = 2131886746;
    public static final int no_more_messages = 2131886747;
    /**
     * no_network_view_hint is 2131886749 and not_download is 2131886751, each a step of two. As a
     * result, 2131886748 and 2131886750 belong to no field here.
     */
    public static final int no_network_view_hint = 2131886749;
    /**
     * From not_download the values rise by one for 71 fields, ending at ticket_time with
     * 2131886821.
     */
    public static final int not_download = 2131886751;
    public static final int ok = 2131886752;
    public static final int password_toggle_content_description = 2131886753;
    public static final int path_password_eye = 2131886754;
    public static final int path_password_eye_mask_strike_through = 2131886755;
    public static final int path_password_eye_mask_visible = 2131886756;
    public static final int path_password_strike_through = 2131886757;
    public static final int picture = 2131886758;
    public static final int prompt = 2131886759;
    public static final int push_cat_body = 2131886760;
    public static final int push_cat_head = 2131886761;
    public static final int recoding_fail = 2131886762;
    public static final int recorder_video_processing = 2131886763;
    public static final int recording_description = 2131886764;
    public static final int recording_video = 2131886765;
    public static final int release_to_cancel = 2131886766;
    public static final int resend = 2131886767;
    public static final int robot_menu = 2131886768;
    public static final int robot_resolved = 2131886769;
    public static final int robot_unsolved = 2131886770;
    public static final int save = 2131886771;
    public static final int sd_card_does_not_exist = 2131886772;
    public static final int search_menu_title = 2131886773;
    public static final int send_fail = 2131886774;
    public static final int send_failure_please = 2131886775;
    public static final int setting = 2131886776;
    public static final int shop_detail_kefu_service = 2131886777;
    public static final int shop_detail_title = 2131886778;
    /**
     * The eleven sig_ fields take 2131886779 to 2131886789. The _args_1 and _args_2 names are two
     * adjacent ids, like any other pair.
     */
    public static final int sig_ad = 2131886779;
    public static final int sig_back = 2131886780;
    public static final int sig_close = 2131886781;
    public static final int sig_close_ad_cancel = 2131886782;
    public static final int sig_close_ad_message = 2131886783;
    public static final int sig_close_ad_ok = 2131886784;
    public static final int sig_close_ad_title = 2131886785;
    public static final int sig_close_args = 2131886786;
    public static final int sig_skip_ad_args = 2131886787;
    public static final int sig_skip_args_1 = 2131886788;
    public static final int sig_skip_args_2 = 2131886789;
    public static final int skip = 2131886790;
    /**
     * The srl_ run holds 17 fields, from 2131886791 to 2131886807. The header and footer names
     * mirror each other yet differ in value: srl_footer_failed is 2131886793, while
     * srl_header_failed is 2131886800.
     */
    public static final int srl_component_falsify = 2131886791;
    public static final int srl_content_empty = 2131886792;
    public static final int srl_footer_failed = 2131886793;
    public static final int srl_footer_finish = 2131886794;
    public static final int srl_footer_loading = 2131886795;
    public static final int srl_footer_nothing = 2131886796;
    public static final int srl_footer_pulling = 2131886797;
    public static final int srl_footer_refreshing = 2131886798;
    public static final int srl_footer_release = 2131886799;
    public static final int srl_header_failed = 2131886800;
    public static final int srl_header_finish = 2131886801;
    public static final int srl_header_loading = 2131886802;
    public static final int srl_header_pulling = 2131886803;
    public static final int srl_header_refreshing = 2131886804;
    public static final int srl_header_release = 2131886805;
    public static final int srl_header_secondary = 2131886806;
    public static final int srl_header_update = 2131886807;
    public static final int status_bar_notification_info_overflow = 2131886808;
    public static final int str_recorder_recording = 2131886809;
    public static final int submit = 2131886810;
    public static final int sure = 2131886811;
    public static final int system_default_channel = 2131886812;
    public static final int temporary_does_not = 2131886813;
    public static final int text_ack_msg = 2131886814;
    public static final int text_delivered_msg = 2131886815;
    /**
     * The six ticket_ fields take 2131886816 to 2131886821, and ticket_time closes the longest run
     * after the 99 jump.
     */
    public static final int ticket_detail = 2131886816;
    public static final int ticket_email = 2131886817;
    public static final int ticket_name = 2131886818;
    public static final int ticket_phone = 2131886819;
    public static final int ticket_theme = 2131886820;
    public static final int ticket_time = 2131886821;
    /**
     * transfertocs is 2131886825, a step of four past ticket_time. After it, the last 59 fields
     * climb by one to voice_prefix.
     */
    public static final int transfertocs = 2131886825;
    /**
     * The tt_appdownloader_ run holds 49 fields, from 2131886826 to 2131886874. It is followed
     * with no gap by video at 2131886875.
     */
    public static final int tt_appdownloader_button_cancel_download = 2131886826;
    public static final int tt_appdownloader_button_queue_for_wifi = 2131886827;
    public static final int tt_appdownloader_button_start_now = 2131886828;
    public static final int tt_appdownloader_download_percent = 2131886829;
    public static final int tt_appdownloader_download_remaining = 2131886830;
    public static final int tt_appdownloader_download_unknown_title = 2131886831;
    public static final int tt_appdownloader_duration_hours = 2131886832;
    public static final int tt_appdownloader_duration_minutes = 2131886833;
    public static final int tt_appdownloader_duration_seconds = 2131886834;
    public static final int tt_appdownloader_jump_unknown_source = 2131886835;
    public static final int tt_appdownloader_label_cancel = 2131886836;
    public static final int tt_appdownloader_label_cancel_directly = 2131886837;
    public static final int tt_appdownloader_label_ok = 2131886838;
    public static final int tt_appdownloader_label_reserve_wifi = 2131886839;
    public static final int tt_appdownloader_notification_download = 2131886840;
    public static final int tt_appdownloader_notification_download_complete_open = 2131886841;
    public static final int tt_appdownloader_notification_download_complete_with_install = 2131886842;
    public static final int tt_appdownloader_notification_download_complete_without_install = 2131886843;
    public static final int tt_appdownloader_notification_download_continue = 2131886844;
    public static final int tt_appdownloader_notification_download_delete = 2131886845;
    public static final int tt_appdownloader_notification_download_failed = 2131886846;
    public static final int tt_appdownloader_notification_download_install = 2131886847;
    public static final int tt_appdownloader_notification_download_open = 2131886848;
    public static final int tt_appdownloader_notification_download_pause = 2131886849;
    public static final int tt_appdownloader_notification_download_restart = 2131886850;
    public static final int tt_appdownloader_notification_download_resume = 2131886851;
    public static final int tt_appdownloader_notification_download_space_failed = 2131886852;
    public static final int tt_appdownloader_notification_download_waiting_net = 2131886853;
    public static final int tt_appdownloader_notification_download_waiting_wifi = 2131886854;
    public static final int tt_appdownloader_notification_downloading = 2131886855;
    public static final int tt_appdownloader_notification_install_finished_open = 2131886856;
    public static final int tt_appdownloader_notification_insufficient_space_error = 2131886857;
    public static final int tt_appdownloader_notification_need_wifi_for_size = 2131886858;
    public static final int tt_appdownloader_notification_no_internet_error = 2131886859;
    public static final int tt_appdownloader_notification_no_wifi_and_in_net = 2131886860;
    public static final int tt_appdownloader_notification_paused_in_background = 2131886861;
    public static final int tt_appdownloader_notification_pausing = 2131886862;
    public static final int tt_appdownloader_notification_prepare = 2131886863;
    public static final int tt_appdownloader_notification_request_btn_no = 2131886864;
    public static final int tt_appdownloader_notification_request_btn_yes = 2131886865;
    public static final int tt_appdownloader_notification_request_message = 2131886866;
    public static final int tt_appdownloader_notification_request_title = 2131886867;
    public static final int tt_appdownloader_notification_waiting_download_complete_handler = 2131886868;
    public static final int tt_appdownloader_resume_in_wifi = 2131886869;
    public static final int tt_appdownloader_tip = 2131886870;
    public static final int tt_appdownloader_wifi_recommended_body = 2131886871;
    public static final int tt_appdownloader_wifi_recommended_title = 2131886872;
    public static final int tt_appdownloader_wifi_required_body = 2131886873;
    public static final int tt_appdownloader_wifi_required_title = 2131886874;
    public static final int video = 2131886875;
    /**
     * The three video_call_ fields take the consecutive ids 2131886876 to 2131886878.
     */
    public static final int video_call_accept = 2131886876;
    public static final int video_call_hang_up = 2131886877;
    public static final int video_call_reject = 2131886878;
    public static final int video_footage = 2131886879;
    public static final int video_record_error = 2131886880;
    public static final int viewfinderview_status_text1 = 2131886881;
    public static final int viewfinderview_status_text2 = 2131886882;
    /**
     * voice_prefix holds the largest value here, 2131886883, which is 0x7F120323. That is 15596764
     * below Integer.MAX_VALUE (2147483647), so every id in the class is a positive int and none
     * needs a long. The whole range spans 804 numbers, of which these 595 fields use 595 and leave
     * 209 unassigned.
     */
    public static final int voice_prefix = 2131886883;

    /**
     * The private no-argument constructor stops the compiler from supplying a public default one,
     * so code outside this class cannot write new R$string(). Since every member is static, an
     * instance would carry nothing, and the empty body does no work.
     */
    private R$string() {}
}
