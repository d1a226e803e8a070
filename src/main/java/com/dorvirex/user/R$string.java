/*
 * Maps each named string entry to a fixed int identifier; the class holds no state and no
 * behaviour beyond these values. Each field is a static final int set from a literal, so it is a
 * compile-time constant. javac copies the number into every class that reads it, so a changed
 * value reaches those classes only when they are recompiled. Values rise strictly in declaration
 * order and no two fields share one, so each can serve as a distinct switch case label.
 */
package com.dorvirex.user;

public final class R$string {
    /**
     * 2131886095 is the smallest value here. The abc_ fields that follow run without gaps up to
     * 2131886121 at abc_toolbar_collapse_description, 27 values for 27 fields.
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
     * The numbering jumps here from 2131886121 to 2131886148, skipping the 26 numbers 2131886122
     * to 2131886147. The constants therefore do not form one contiguous range, and no id should be
     * computed from another by adding an offset.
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
    /**
     * The album_ fields run without gaps from 2131886148 to 2131886173, so a new constant cannot
     * be put between two of them without renumbering the rest.
     */
    public static final int album_permission_camera_image_failed_hint = 2131886167;
    public static final int album_permission_camera_video_failed_hint = 2131886168;
    public static final int album_permission_storage_failed_hint = 2131886169;
    public static final int album_take_file_unavailable = 2131886170;
    public static final int album_thumbnail = 2131886171;
    public static final int album_title = 2131886172;
    public static final int album_title_permission_failed = 2131886173;
    /**
     * This value jumps again, from 2131886173 to 2131886292, leaving 118 unused numbers.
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
    public static final int appbar_scrolling_view_behavior = 2131886319;
    /**
     * From here the values come in short runs broken by gaps. For example, button_ok is 2131886334
     * and cancel is 2131886340, so 2131886335 to 2131886339 belong to no field in this class.
     */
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
    public static final int cancel = 2131886340;
    public static final int character_counter_content_description = 2131886342;
    public static final int character_counter_pattern = 2131886343;
    public static final int close = 2131886347;
    public static final int empty_view_hint = 2131886379;
    public static final int error_view_hint = 2131886381;
    public static final int fab_transformation_scrim_behavior = 2131886433;
    public static final int fab_transformation_sheet_behavior = 2131886434;
    /**
     * The seven fgh_ fields hold 2131886435 to 2131886441 in order, with no gaps.
     */
    public static final int fgh_mask_bottom = 2131886435;
    public static final int fgh_mask_top_pull = 2131886436;
    public static final int fgh_mask_top_release = 2131886437;
    public static final int fgh_text_game_over = 2131886438;
    public static final int fgh_text_loading = 2131886439;
    public static final int fgh_text_loading_failed = 2131886440;
    public static final int fgh_text_loading_finish = 2131886441;
    public static final int hide_bottom_view_on_scroll_behavior = 2131886443;
    public static final int hint = 2131886444;
    /**
     * The nine hms_ fields hold 2131886445 to 2131886453 in order. 2131886454 is unused before
     * indicator.
     */
    public static final int hms_apk_not_installed_hints = 2131886445;
    public static final int hms_bindfaildlg_message = 2131886446;
    public static final int hms_bindfaildlg_title = 2131886447;
    public static final int hms_confirm = 2131886448;
    public static final int hms_is_spoof = 2131886449;
    public static final int hms_push_channel = 2131886450;
    public static final int hms_push_google = 2131886451;
    public static final int hms_push_vmall = 2131886452;
    public static final int hms_spoof_hints = 2131886453;
    public static final int indicator = 2131886455;
    public static final int indicator_color_error = 2131886456;
    public static final int indicator_null_error = 2131886457;
    /**
     * The four jg_channel_name_p_ fields take 2131886459 to 2131886462 in declaration order, not
     * in any order implied by their suffixes.
     */
    public static final int jg_channel_name_p_default = 2131886459;
    public static final int jg_channel_name_p_high = 2131886460;
    public static final int jg_channel_name_p_low = 2131886461;
    public static final int jg_channel_name_p_min = 2131886462;
    public static final int lib_base_edit_digits = 2131886498;
    public static final int login = 2131886503;
    /**
     * The two module_author_ fields are consecutive, 2131886553 and 2131886554.
     * module_information_search_hint then takes 2131886566, after a gap of 11.
     */
    public static final int module_author_attention = 2131886553;
    public static final int module_author_attention_yes = 2131886554;
    public static final int module_information_search_hint = 2131886566;
    /**
     * The module_user_ fields from here through module_user_real_name_nike_hint form one
     * contiguous run from 2131886659 to 2131886711, 53 values for 53 fields. They come after a gap
     * of 92 numbers following 2131886566.
     */
    public static final int module_user_bind_phone = 2131886659;
    public static final int module_user_get_code = 2131886660;
    public static final int module_user_id_card_by_bind = 2131886661;
    public static final int module_user_info = 2131886662;
    public static final int module_user_info_account = 2131886663;
    public static final int module_user_info_avatar = 2131886664;
    public static final int module_user_info_id = 2131886665;
    public static final int module_user_info_idcard = 2131886666;
    public static final int module_user_info_intro = 2131886667;
    public static final int module_user_info_intro_input = 2131886668;
    public static final int module_user_info_name = 2131886669;
    public static final int module_user_info_nike = 2131886670;
    public static final int module_user_info_nike_modify_hint = 2131886671;
    public static final int module_user_info_real_name = 2131886672;
    public static final int module_user_info_wallet = 2131886673;
    public static final int module_user_info_wallet_input = 2131886674;
    public static final int module_user_info_wallet_input_hint = 2131886675;
    public static final int module_user_login_account_hint = 2131886676;
    public static final int module_user_login_agree_doc = 2131886677;
    public static final int module_user_login_btn = 2131886678;
    public static final int module_user_login_password = 2131886679;
    public static final int module_user_login_password_forget = 2131886680;
    public static final int module_user_login_password_hint = 2131886681;
    /**
     * Names such as module_user_login_tlbc and module_user_info_nike are only field names. Code
     * refers to them by exactly these spellings, so renaming a field breaks every reference to it.
     */
    public static final int module_user_login_tlbc = 2131886682;
    public static final int module_user_login_wx = 2131886683;
    public static final int module_user_password_forget = 2131886684;
    public static final int module_user_password_forget_code_hint = 2131886685;
    public static final int module_user_password_forget_phone_hint = 2131886686;
    public static final int module_user_password_reset = 2131886687;
    public static final int module_user_password_reset_code_hint = 2131886688;
    public static final int module_user_password_reset_password_hint = 2131886689;
    public static final int module_user_password_reset_sure = 2131886690;
    public static final int module_user_password_set = 2131886691;
    public static final int module_user_password_set_input = 2131886692;
    public static final int module_user_password_set_input_agin = 2131886693;
    public static final int module_user_pay_password_er_reset = 2131886694;
    public static final int module_user_pay_password_reset = 2131886695;
    public static final int module_user_pay_password_set = 2131886696;
    public static final int module_user_pay_password_set_code_hint = 2131886697;
    public static final int module_user_pay_password_set_input1 = 2131886698;
    public static final int module_user_pay_password_set_input1_hint = 2131886699;
    public static final int module_user_pay_password_set_input2 = 2131886700;
    public static final int module_user_pay_password_set_input2_hint = 2131886701;
    public static final int module_user_pay_password_ver = 2131886702;
    public static final int module_user_pay_password_ver_hint = 2131886703;
    public static final int module_user_phone_by_bind = 2131886704;
    public static final int module_user_phone_by_bind_back = 2131886705;
    public static final int module_user_phone_by_bind_help = 2131886706;
    public static final int module_user_phone_by_bind_hint = 2131886707;
    public static final int module_user_ranking = 2131886708;
    public static final int module_user_real_name_hint = 2131886709;
    public static final int module_user_real_name_idcard_hint = 2131886710;
    public static final int module_user_real_name_nike_hint = 2131886711;
    /**
     * more and more_read carry 2131886712 and 2131886713, right after the module_user_ run.
     * msg_camera_framework_bug then skips 2131886714.
     */
    public static final int more = 2131886712;
    public static final int more_read = 2131886713;
    public static final int msg_camera_framework_bug = 2131886715;
    public static final int mtrl_chip_close_icon_content_description = 2131886716;
    public static final int no_network_view_hint = 2131886749;
    public static final int password_toggle_content_description = 2131886753;
    /**
     * The four path_password_ fields are consecutive, 2131886754 to 2131886757.
     */
    public static final int path_password_eye = 2131886754;
    public static final int path_password_eye_mask_strike_through = 2131886755;
    public static final int path_password_eye_mask_visible = 2131886756;
    public static final int path_password_strike_through = 2131886757;
    /**
     * push_cat_body takes the lower value, 2131886760, and push_cat_head takes 2131886761, because
     * the numbers follow declaration order.
     */
    public static final int push_cat_body = 2131886760;
    public static final int push_cat_head = 2131886761;
    public static final int save = 2131886771;
    public static final int search_menu_title = 2131886773;
    public static final int skip = 2131886790;
    /**
     * The seventeen srl_ fields hold 2131886791 to 2131886807 without gaps, between skip at
     * 2131886790 and status_bar_notification_info_overflow at 2131886808.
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
    /**
     * submit is 2131886810, leaving 2131886809 unused after 2131886808.
     */
    public static final int submit = 2131886810;
    public static final int sure = 2131886811;
    public static final int system_default_channel = 2131886812;
    /**
     * After system_default_channel at 2131886812, 68 numbers go unused. The last two fields,
     * 2131886881 and 2131886882, are the largest values here. Every value is positive and below
     * Integer.MAX_VALUE, 2147483647.
     */
    public static final int viewfinderview_status_text1 = 2131886881;
    public static final int viewfinderview_status_text2 = 2131886882;

    /**
     * Being private and empty, this constructor stops any instance from being made outside the
     * class. Together with the final modifier, it leaves the class as a plain holder of constants,
     * read only through the class name.
     */
    private R$string() {
    }
}
