/*
 * Holds a fixed table of named integer identifiers, one public static final int per name, in a
 * class that cannot be instantiated or extended. Nothing here computes or changes state: a caller
 * reads a field by name and gets the same int for the life of the program. The names appear in
 * ASCII order, and the values climb strictly in that same order, with gaps. Because the values
 * only climb, every field holds a distinct number. Each field is a compile-time constant, so javac
 * copies its value into any class that reads it.
 */
package com.dorvirex.market;

/**
 * Each field is a constant variable. Reading one therefore does not cause this class to be
 * initialized, and the int is copied into the reading class when that class is compiled. If a
 * value here changes, classes compiled against the old value keep the old number until they are
 * recompiled. Because the values are distinct constants, any of them can share one switch as case
 * labels without a duplicate-label error.
 */
public final class R$id {
    /**
     * The four BaseQuickAdapter_ entries take the consecutive values 2131361793 to 2131361796. The
     * next entry, ChasingDots, jumps to 2131361798, so 2131361797 belongs to no field in this
     * table. One id therefore cannot be derived from another by adding or subtracting a fixed
     * step: a gap can fall between any two neighbouring names.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131361793;
    public static final int BaseQuickAdapter_dragging_support = 2131361794;
    public static final int BaseQuickAdapter_swiping_support = 2131361795;
    public static final int BaseQuickAdapter_viewholder_support = 2131361796;
    /**
     * Capitalised names, the BaseQuickAdapter_ entries included, sort ahead of every lowercase
     * name because uppercase letters precede lowercase in ASCII. This run ends with Wave at
     * 2131361821, and the lowercase names start at 2131361824. Inside it, FadingCircle
     * (2131361803) and MatchLayout (2131361808) each follow one skipped value, and Scale
     * (2131361817) follows two.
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
     * The thirty-two accessibility_custom_action_ entries are ordered as strings, not as numbers.
     * _0 is 2131361825 and _1 is 2131361826, then _10 through _19 take 2131361827 to 2131361836,
     * and _2 only comes at 2131361837. Code that needs the id for index n cannot compute the _0
     * value plus n. Instead it must map each index to its named field.
     */
    public static final int accessibility_action_clickable_span = 2131361824;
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
    public static final int accessibility_custom_action_3 = 2131361848;
    public static final int accessibility_custom_action_30 = 2131361849;
    public static final int accessibility_custom_action_31 = 2131361850;
    public static final int accessibility_custom_action_4 = 2131361851;
    public static final int accessibility_custom_action_5 = 2131361852;
    public static final int accessibility_custom_action_6 = 2131361853;
    public static final int accessibility_custom_action_7 = 2131361854;
    public static final int accessibility_custom_action_8 = 2131361855;
    public static final int accessibility_custom_action_9 = 2131361856;
    /**
     * action0 sorts ahead of action_bar because the digit 0 (ASCII 48) precedes the underscore
     * (95), so action0 gets 2131361860 and action_bar gets 2131361861. For the same reason
     * actions, whose s (115) follows the underscore, lands after the whole action_ run at
     * 2131361880.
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
    public static final int actions = 2131361880;
    public static final int activity_chooser_view_content = 2131361881;
    public static final int add = 2131361888;
    public static final int adv_tag_tv = 2131361892;
    public static final int ai_iv = 2131361896;
    public static final int albumIv = 2131361897;
    public static final int albumLayout = 2131361898;
    public static final int album_menu_camera_image = 2131361899;
    public static final int album_menu_camera_video = 2131361900;
    public static final int album_menu_finish = 2131361901;
    public static final int alertTitle = 2131361902;
    public static final int always = 2131361909;
    public static final int amplitude_tv = 2131361910;
    /**
     * Between amplitude_tv at 2131361910 and app_bar_layout at 2131362243, the table skips 333
     * values. The size of a gap carries nothing that any code in this class depends on. It only
     * shows that neighbouring names need not hold neighbouring numbers.
     */
    public static final int app_bar_layout = 2131362243;
    public static final int async = 2131362253;
    public static final int attention_btn = 2131362254;
    public static final int attention_tv = 2131362255;
    public static final int author_level_tv = 2131362260;
    public static final int author_tv = 2131362262;
    public static final int auto = 2131362263;
    public static final int auto_center = 2131362264;
    public static final int avatar_iv = 2131362267;
    /**
     * The b_line_params_ entries form numbered sets. line1 to line5 hold 2131362271 to 2131362275,
     * and tv1 to tv5 hold 2131362277 to 2131362281, with the unnumbered b_line_params_tv between
     * them at 2131362276. With single-digit suffixes, string order and numeric order agree, so
     * within each set the step is exactly one.
     */
    public static final int b_line_params_layout = 2131362270;
    public static final int b_line_params_line1 = 2131362271;
    public static final int b_line_params_line2 = 2131362272;
    public static final int b_line_params_line3 = 2131362273;
    public static final int b_line_params_line4 = 2131362274;
    public static final int b_line_params_line5 = 2131362275;
    public static final int b_line_params_tv = 2131362276;
    public static final int b_line_params_tv1 = 2131362277;
    public static final int b_line_params_tv2 = 2131362278;
    public static final int b_line_params_tv3 = 2131362279;
    public static final int b_line_params_tv4 = 2131362280;
    public static final int b_line_params_tv5 = 2131362281;
    public static final int backIv = 2131362283;
    public static final int bad_num_tv = 2131362285;
    public static final int bannerTitle = 2131362293;
    public static final int base_layout = 2131362297;
    public static final int beginning = 2131362299;
    public static final int bi_counter_tv = 2131362302;
    public static final int bi_name_tv = 2131362303;
    public static final int blocking = 2131362305;
    public static final int bottom = 2131362311;
    public static final int bottomLayout = 2131362312;
    public static final int bottom_line_view = 2131362313;
    public static final int btn_camera_image = 2131362318;
    public static final int btn_camera_video = 2131362319;
    public static final int btn_preview = 2131362327;
    public static final int btn_show_origin = 2131362334;
    public static final int btn_switch_dir = 2131362335;
    public static final int buttonPanel = 2131362341;
    public static final int cancel_action = 2131362346;
    public static final int cancel_tv = 2131362347;
    public static final int center = 2131362350;
    /**
     * check_box (2131362365) and checkbox (2131362367) are separate fields with different values.
     * check_box sorts first because the underscore (95) precedes b (98). Reading one where the
     * other was meant yields a different id without any compile error, so the exact spelling
     * decides which number a caller gets.
     */
    public static final int check_box = 2131362365;
    public static final int checkbox = 2131362367;
    public static final int checked = 2131362368;
    public static final int chronometer = 2131362369;
    public static final int clear_iv = 2131362379;
    public static final int close_iv = 2131362383;
    public static final int close_tv = 2131362384;
    public static final int cn_value_tv = 2131362386;
    public static final int collapseActionView = 2131362388;
    public static final int collapsing_toolbar_layout = 2131362389;
    public static final int container = 2131362403;
    /**
     * The content entries show how separators decide order. content is 2131362404, content2_iv is
     * 2131362405, contentPanel is 2131362406 and content_iv is 2131362407, because the digit 2,
     * the capital P and the underscore sort in that ASCII sequence. content_tv and content_view
     * follow at 2131362411 and 2131362412.
     */
    public static final int content = 2131362404;
    public static final int content2_iv = 2131362405;
    public static final int contentPanel = 2131362406;
    public static final int content_iv = 2131362407;
    public static final int content_tv = 2131362411;
    public static final int content_view = 2131362412;
    public static final int coordinator = 2131362413;
    public static final int coordinator_layout = 2131362414;
    public static final int custom = 2131362425;
    public static final int customPanel = 2131362426;
    public static final int date_tv = 2131362432;
    public static final int day_high_tv = 2131362435;
    public static final int day_low_tv = 2131362436;
    public static final int day_num_tv = 2131362437;
    public static final int decor_content_parent = 2131362440;
    public static final int default_activity_button = 2131362441;
    public static final int depth_view = 2131362444;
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
     * The empty_, error_ and no_network_ names run in parallel, but their values do not. Going
     * from the retry view to the view is a step of 3 for empty_ (2131362468 to 2131362471) and a
     * step of 1 for error_ (2131362482 to 2131362483). A shared offset therefore cannot turn one
     * group's id into another's.
     */
    public static final int empty_iv = 2131362467;
    public static final int empty_retry_view = 2131362468;
    public static final int empty_tv = 2131362469;
    public static final int empty_view = 2131362471;
    public static final int empty_view_tv = 2131362472;
    public static final int en_value_tv = 2131362473;
    public static final int end = 2131362476;
    public static final int end_padder = 2131362477;
    public static final int error_retry_view = 2131362482;
    public static final int error_view = 2131362483;
    public static final int error_view_tv = 2131362484;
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
    public static final int fragment_container = 2131362560;
    public static final int full_name_tv = 2131362563;
    public static final int full_name_tv2 = 2131362564;
    public static final int gallery_tv = 2131362566;
    public static final int ghost_view = 2131362568;
    public static final int gif_iv = 2131362570;
    public static final int gif_view = 2131362571;
    public static final int glide_custom_view_target_tag = 2131362572;
    public static final int gone = 2131362573;
    public static final int good_num_tv = 2131362574;
    public static final int group_divider = 2131362579;
    public static final int headerLayout = 2131362604;
    public static final int high_tv = 2131362609;
    public static final int hint_tv = 2131362613;
    public static final int home = 2131362620;
    public static final int homeAsUp = 2131362621;
    public static final int horizontal = 2131362622;
    public static final int hot_tv = 2131362626;
    public static final int hours_tv = 2131362628;
    public static final int icon = 2131362630;
    public static final int icon_group = 2131362631;
    public static final int icon_iv = 2131362632;
    public static final int ifRoom = 2131362638;
    public static final int image = 2131362639;
    public static final int image_iv = 2131362642;
    public static final int imgCloseButton = 2131362648;
    public static final int img_download = 2131362652;
    public static final int immersion_fits_layout_overlap = 2131362656;
    public static final int immersion_navigation_bar_view = 2131362657;
    public static final int immersion_status_bar_view = 2131362658;
    public static final int increase_tv = 2131362659;
    public static final int info = 2131362663;
    public static final int invisible = 2131362675;
    public static final int italic = 2131362684;
    public static final int item_layout = 2131362687;
    public static final int item_touch_helper_previous_elevation = 2131362688;
    public static final int item_tv = 2131362689;
    public static final int iv_album_content_button = 2131362692;
    public static final int iv_album_content_image = 2131362693;
    public static final int iv_gallery_preview_image = 2131362701;
    public static final int iv_img = 2131362703;
    public static final int k_icon_iv = 2131362713;
    public static final int k_line_params_layout = 2131362714;
    public static final int k_line_params_tv = 2131362715;
    public static final int k_line_selected_point_layout = 2131362716;
    /**
     * From kline_view at 2131362717 to labeled at 2131363308, the values skip 591 numbers, the
     * widest step between any two neighbouring fields here. The whole table spans 2131361793 to
     * 2131364319. An array indexed by id minus the first value would need 2527 slots to hold the
     * 476 fields, so most slots would stay unused.
     */
    public static final int kline_view = 2131362717;
    public static final int labeled = 2131363308;
    public static final int largeLabel = 2131363309;
    public static final int layout_bottom = 2131363311;
    public static final int layout_layer = 2131363312;
    public static final int layout_loading = 2131363313;
    public static final int left = 2131363316;
    public static final int left_back = 2131363317;
    public static final int left_iv = 2131363320;
    public static final int left_layout = 2131363321;
    public static final int lib_base_back = 2131363322;
    public static final int lib_base_close = 2131363323;
    /**
     * line1 and line3 hold the adjacent values 2131363326 and 2131363327. The numbers inside a
     * name therefore say nothing about the distance between their values.
     */
    public static final int line1 = 2131363326;
    public static final int line3 = 2131363327;
    public static final int linear = 2131363330;
    public static final int listMode = 2131363333;
    public static final int list_item = 2131363334;
    public static final int load_more_load_end_view = 2131363342;
    public static final int load_more_load_fail_view = 2131363343;
    public static final int load_more_loading_view = 2131363344;
    public static final int loading_hint_tv = 2131363346;
    public static final int loading_layout = 2131363347;
    public static final int loading_progress = 2131363348;
    public static final int loading_text = 2131363349;
    public static final int loading_view = 2131363350;
    public static final int log_tv = 2131363352;
    public static final int low_tv = 2131363367;
    public static final int mark_tv = 2131363371;
    public static final int market_value_tv = 2131363373;
    public static final int masked = 2131363374;
    public static final int media_actions = 2131363577;
    public static final int message = 2131363581;
    public static final int middle = 2131363586;
    public static final int mini = 2131363587;
    public static final int more_tv = 2131363595;
    public static final int mtrl_child_content_container = 2131363597;
    public static final int mtrl_internal_children_alpha_tag = 2131363598;
    public static final int multiple_status_view = 2131363599;
    public static final int multiply = 2131363600;
    public static final int name_cn_tv = 2131363602;
    public static final int name_en_tv = 2131363604;
    public static final int name_en_tv2 = 2131363605;
    public static final int name_tv = 2131363606;
    public static final int navigation_header_container = 2131363620;
    public static final int never = 2131363627;
    public static final int no_network_retry_view = 2131363643;
    public static final int no_network_view = 2131363644;
    public static final int no_network_view_tv = 2131363645;
    public static final int none = 2131363646;
    public static final int normal = 2131363647;
    public static final int notification_background = 2131363648;
    public static final int notification_main_column = 2131363650;
    public static final int notification_main_column_container = 2131363651;
    public static final int numIndicator = 2131363653;
    public static final int num_tv = 2131363654;
    /**
     * Short generic names such as off, on, none, normal, always and never are ordinary fields.
     * Their values are large consecutive-looking ints, not 0 and 1 and not single-bit masks. For
     * example, off is 2131363655 and on is 2131363658. Testing them as booleans or combining them
     * with bitwise operators gives numbers with no meaning in this table.
     */
    public static final int off = 2131363655;
    public static final int on = 2131363658;
    public static final int open_tv = 2131363660;
    public static final int outline = 2131363666;
    public static final int packed = 2131363667;
    public static final int pair_tv = 2131363669;
    public static final int pair_tv2 = 2131363670;
    public static final int parallax = 2131363671;
    public static final int param_tv = 2131363672;
    public static final int params_recycle_view1 = 2131363673;
    public static final int params_recycle_view2 = 2131363674;
    public static final int parent = 2131363675;
    public static final int parentPanel = 2131363676;
    public static final int parent_matrix = 2131363677;
    public static final int password_view = 2131363682;
    public static final int percent = 2131363686;
    public static final int phoneNum = 2131363689;
    public static final int photo_view = 2131363692;
    public static final int pin = 2131363693;
    public static final int player_view = 2131363695;
    public static final int pressed = 2131363698;
    public static final int preview_view = 2131363700;
    public static final int price_unit_tv = 2131363702;
    public static final int progress_bar = 2131363709;
    public static final int progress_circular = 2131363710;
    public static final int progress_horizontal = 2131363711;
    public static final int progress_view = 2131363712;
    public static final int qr_code_iv = 2131363732;
    public static final int question_like_num = 2131363749;
    public static final int question_share_num = 2131363754;
    public static final int radio = 2131363761;
    public static final int rb_gallery_preview_check = 2131363767;
    /**
     * recycle_view (2131363778) and recycler_view (2131363779) differ by one letter and one value.
     * The params_recycle_view1 and params_recycle_view2 entries further up are separate fields
     * again.
     */
    public static final int recycle_view = 2131363778;
    public static final int recycler_view = 2131363779;
    public static final int refresh_layout = 2131363790;
    public static final int report_tv = 2131363795;
    public static final int right = 2131363803;
    public static final int right_enter_iv = 2131363804;
    public static final int right_icon = 2131363805;
    public static final int right_layout = 2131363807;
    public static final int right_side = 2131363808;
    public static final int rise_fall_tv = 2131363809;
    public static final int rootView = 2131363816;
    public static final int root_view = 2131363817;
    public static final int rv_content_list = 2131363821;
    public static final int save_non_transition_alpha = 2131363823;
    public static final int save_tv = 2131363825;
    public static final int screen = 2131363827;
    public static final int scrollIndicatorDown = 2131363829;
    public static final int scrollIndicatorUp = 2131363830;
    public static final int scrollView = 2131363831;
    public static final int scrollable = 2131363834;
    /**
     * The search_ entries run from search_badge at 2131363835 to search_voice_btn at 2131363848.
     * The only skipped value is 2131363839, between search_close_btn and search_edit_frame.
     * search_tv (2131363846) comes before search_tv2 (2131363847) because a shorter name that is a
     * prefix of a longer one sorts first.
     */
    public static final int search_badge = 2131363835;
    public static final int search_bar = 2131363836;
    public static final int search_button = 2131363837;
    public static final int search_close_btn = 2131363838;
    public static final int search_edit_frame = 2131363840;
    public static final int search_go_btn = 2131363841;
    public static final int search_layout = 2131363842;
    public static final int search_mag_icon = 2131363843;
    public static final int search_plate = 2131363844;
    public static final int search_src_text = 2131363845;
    public static final int search_tv = 2131363846;
    public static final int search_tv2 = 2131363847;
    public static final int search_voice_btn = 2131363848;
    public static final int select_dialog_listview = 2131363851;
    public static final int selected = 2131363852;
    public static final int sh_progress_text = 2131363860;
    public static final int sh_progress_view = 2131363861;
    /**
     * The share_ entries span 2131363889 to 2131363904, but only eleven of those sixteen values
     * belong to a field. Iterating over that numeric range would therefore hit five numbers that
     * no share_ field holds.
     */
    public static final int share_content_layout = 2131363889;
    public static final int share_copy_link_tv = 2131363890;
    public static final int share_friend_tv = 2131363892;
    public static final int share_img_layout = 2131363893;
    public static final int share_iv = 2131363894;
    public static final int share_layout = 2131363895;
    public static final int share_qq_tv = 2131363897;
    public static final int share_save_img_tv = 2131363898;
    public static final int share_tv = 2131363900;
    public static final int share_weibo_tv = 2131363901;
    public static final int share_wx_tv = 2131363904;
    public static final int shortcut = 2131363907;
    public static final int showCustom = 2131363908;
    public static final int showHome = 2131363909;
    public static final int showTitle = 2131363910;
    /**
     * After showTitle at 2131363910, the next field, single_value_tv1, sits at 2131364006, a step
     * of 96.
     */
    public static final int single_value_tv1 = 2131364006;
    public static final int single_value_tv2 = 2131364007;
    public static final int slidable_content = 2131364009;
    public static final int slidable_panel = 2131364010;
    public static final int smallLabel = 2131364011;
    public static final int smart = 2131364014;
    public static final int snackbar_action = 2131364015;
    public static final int snackbar_text = 2131364016;
    public static final int spacer = 2131364031;
    public static final int split_action_bar = 2131364038;
    public static final int spread = 2131364039;
    public static final int spread_inside = 2131364040;
    public static final int src_atop = 2131364041;
    public static final int src_in = 2131364042;
    public static final int src_over = 2131364043;
    /**
     * The five srl_classics_ entries are consecutive, from 2131364044 to 2131364048. They sit
     * between src_over at 2131364043 and start at 2131364052.
     */
    public static final int srl_classics_arrow = 2131364044;
    public static final int srl_classics_center = 2131364045;
    public static final int srl_classics_progress = 2131364046;
    public static final int srl_classics_title = 2131364047;
    public static final int srl_classics_update = 2131364048;
    public static final int start = 2131364052;
    public static final int status_bar_latest_event_content = 2131364053;
    public static final int status_hint_content = 2131364054;
    public static final int stretch = 2131364057;
    public static final int sub_title_layout = 2131364058;
    public static final int sub_title_tv = 2131364059;
    public static final int submenuarrow = 2131364062;
    public static final int submit_area = 2131364063;
    public static final int sure_btn = 2131364067;
    public static final int sure_tv = 2131364068;
    public static final int tabMode = 2131364082;
    public static final int tab_describe_tv = 2131364085;
    public static final int tab_layout = 2131364088;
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
    public static final int text_input_password_toggle = 2131364108;
    public static final int textinput_counter = 2131364110;
    public static final int textinput_error = 2131364111;
    public static final int textinput_helper_text = 2131364112;
    public static final int thumbnail_iv = 2131364116;
    public static final int thumbnail_layout = 2131364117;
    public static final int time = 2131364119;
    public static final int time_tv = 2131364122;
    public static final int tip_iv = 2131364124;
    public static final int title = 2131364125;
    public static final int titleDividerNoCustom = 2131364126;
    public static final int titleView = 2131364127;
    public static final int title_template = 2131364130;
    public static final int title_tv = 2131364131;
    public static final int toast_tv = 2131364140;
    public static final int toolbar = 2131364144;
    public static final int toolbar_and_statusbar = 2131364145;
    public static final int top = 2131364147;
    public static final int topPanel = 2131364148;
    public static final int touch_outside = 2131364167;
    /**
     * The five transition_ entries are consecutive, from 2131364170 to 2131364174. They follow
     * touch_outside at 2131364167.
     */
    public static final int transition_current_scene = 2131364170;
    public static final int transition_layout_save = 2131364171;
    public static final int transition_position = 2131364172;
    public static final int transition_scene_layoutid_cache = 2131364173;
    public static final int transition_transform = 2131364174;
    public static final int tv_about = 2131364190;
    public static final int tv_duration = 2131364217;
    public static final int tv_gallery_preview_title = 2131364222;
    public static final int tv_indicator = 2131364224;
    public static final int tv_message = 2131364228;
    public static final int tv_new = 2131364231;
    public static final int tv_prompt = 2131364235;
    public static final int tv_tags = 2131364243;
    public static final int type_tv = 2131364252;
    public static final int ud_iv = 2131364253;
    public static final int ud_percent_tv = 2131364254;
    public static final int ud_value_tv = 2131364255;
    public static final int unchecked = 2131364256;
    public static final int uniform = 2131364261;
    public static final int unlabeled = 2131364262;
    public static final int up = 2131364265;
    public static final int useLogo = 2131364267;
    public static final int value_tv = 2131364271;
    public static final int vertical = 2131364273;
    /**
     * viewPager (2131364280) sorts before view_offset_helper (2131364282) and view_pager
     * (2131364283) because the capital P (80) precedes the underscore (95). viewfinder_view
     * follows at 2131364286, since f (102) comes after both. This mirrors the rootView and
     * root_view pair above.
     */
    public static final int viewPager = 2131364280;
    public static final int view_offset_helper = 2131364282;
    public static final int view_pager = 2131364283;
    public static final int viewfinder_view = 2131364286;
    public static final int vip_iv = 2131364288;
    public static final int visible = 2131364293;
    public static final int webview = 2131364305;
    public static final int withText = 2131364309;
    public static final int wrap = 2131364313;
    public static final int wrap_content = 2131364314;
    /**
     * This is the last and highest entry, so every field lies from 2131361793 to 2131364319. All
     * values are positive, so none equals 0 or -1. A caller that uses either of those as a "no id"
     * marker cannot mistake it for a field from this table.
     */
    public static final int zhou_default_image_tag_id = 2131364319;

    /**
     * The constructor is private and empty, so no code outside this class can create an instance.
     * Combined with final on the class, every use of the table is a static field read.
     */
    private R$id() {}
}
