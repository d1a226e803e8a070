/*
 * Holds a fixed table of named int identifiers in one class that nothing can instantiate or
 * extend. Every field is public static final with an int literal initializer, so Java treats each
 * as a constant variable and compiles its number directly into any class that refers to it,
 * instead of reading the field at run time. The fields are declared in the character-code order of
 * their names, and their values rise strictly from 2131361793 at the top to 2131364319 at the
 * bottom, so no two fields share a value. No field depends on another, and there are no methods or
 * mutable state, so there is no call order to respect.
 */
package com.dorvirex.question;

/**
 * Being final with only a private constructor, the class cannot be subclassed or instantiated from
 * outside, so the constants are reached statically as R$id.name. Because each one is a
 * compile-time constant, it can serve as a case label in a switch, and the strictly rising values
 * mean any set of these labels is free of duplicates. Inlining also means that changing a number
 * here has no effect on callers already compiled against the old number until they are rebuilt.
 */
public final class R$id {
    /**
     * The four BaseQuickAdapter_ constants take the consecutive values 2131361793 to 2131361796,
     * but the next field, ChasingDots, is 2131361798, skipping 2131361797. Gaps like this recur
     * throughout the table, so an identifier cannot be derived from a neighbour by adding a fixed
     * offset; each must be read from its own field.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131361793;
    public static final int BaseQuickAdapter_dragging_support = 2131361794;
    public static final int BaseQuickAdapter_swiping_support = 2131361795;
    public static final int BaseQuickAdapter_viewholder_support = 2131361796;
    /**
     * Names beginning with a capital letter sort ahead of all lowercase names because uppercase
     * letters have lower character codes, which is why ChasingDots through Wave come first. Their
     * values still climb with small gaps: DoubleBounce is 2131361801 and FadingCircle, the next
     * field, is 2131361803.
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
    /**
     * Scale at 2131361817 follows RotatingPlane at 2131361814, a gap of three, the widest inside
     * the capitalised block; ThreeBounce, Translate, WanderingCubes and Wave then resume single
     * steps up to 2131361821.
     */
    public static final int Scale = 2131361817;
    public static final int ThreeBounce = 2131361818;
    public static final int Translate = 2131361819;
    public static final int WanderingCubes = 2131361820;
    public static final int Wave = 2131361821;
    /**
     * accessibility_action_clickable_span at 2131361824 begins an unbroken run of 33 values that
     * continues through every accessibility_custom_action_ constant up to 2131361856.
     */
    public static final int accessibility_action_clickable_span = 2131361824;
    /**
     * The 32 accessibility_custom_action_ constants sit in string order, not numeric order: _10
     * through _19 fall between _1 and _2, and _20 through _29 between _2 and _3. Worked through:
     * _0 is 2131361825, _1 is 2131361826, _10 is 2131361827, and _2 is 2131361837, eleven above
     * _1. Code that picks one of these by an index number therefore needs an explicit lookup, such
     * as an array listing the fields in suffix order, rather than the value of _0 plus the index.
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
     * action0 precedes action_bar because the digit 0 has a lower character code than the
     * underscore. The action_ names from action_bar (2131361861) to action_text (2131361877) step
     * by one; actions comes after action_text because lowercase s sorts after the underscore, and
     * its value jumps to 2131361880.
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
    /**
     * The answer_ constants run from 2131361911 to 2131361932 with exactly one skipped value,
     * 2131361927, between answer_time_tv (2131361926) and answer_user_name_tv (2131361928).
     */
    public static final int answer_avatar_iv = 2131361911;
    public static final int answer_avatar_layout = 2131361912;
    public static final int answer_content_gradient_bg_tv = 2131361913;
    public static final int answer_content_transport_bg_tv = 2131361914;
    public static final int answer_content_tv = 2131361915;
    public static final int answer_edit = 2131361916;
    public static final int answer_good_respondent_iv = 2131361917;
    public static final int answer_income_tv = 2131361918;
    public static final int answer_kol_layout = 2131361919;
    public static final int answer_medal_iv = 2131361920;
    public static final int answer_nike_tv = 2131361921;
    public static final int answer_no_action_tv = 2131361922;
    public static final int answer_no_hint_tv = 2131361923;
    public static final int answer_no_layout = 2131361924;
    public static final int answer_num_tv = 2131361925;
    public static final int answer_time_tv = 2131361926;
    public static final int answer_user_name_tv = 2131361928;
    public static final int answer_vip_iv = 2131361929;
    public static final int answer_yes_action_tv = 2131361930;
    public static final int answer_yes_hide_tv = 2131361931;
    public static final int answer_yes_layout = 2131361932;
    /**
     * app_bar_layout jumps to 2131362243 from answer_yes_layout at 2131361932, a gap of 311 in
     * which no field of this class holds a value. Since other classes compile these numbers in
     * directly, adding a field inside such a gap or renumbering an existing one only reaches
     * callers after they are recompiled.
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
    public static final int backIv = 2131362283;
    public static final int bad_num_tv = 2131362285;
    public static final int bannerTitle = 2131362293;
    public static final int banner_view = 2131362295;
    public static final int base_layout = 2131362297;
    public static final int beginning = 2131362299;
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
     * check_box (2131362365) and checkbox (2131362367) are separate constants, two apart; the
     * underscore sorts before lowercase b, so check_box comes first. Writing one name where the
     * other was meant still compiles and quietly refers to a different identifier, so these
     * near-duplicates have to be matched exactly.
     */
    public static final int check_box = 2131362365;
    public static final int checkbox = 2131362367;
    public static final int checked = 2131362368;
    public static final int chronometer = 2131362369;
    public static final int circle_thumbnail_iv = 2131362370;
    public static final int clear_iv = 2131362379;
    public static final int close_iv = 2131362383;
    public static final int collapseActionView = 2131362388;
    /**
     * container (2131362403), content (2131362404), contentPanel (2131362406) and content_tv
     * (2131362411) are distinct values despite the shared stem; contentPanel precedes content_tv
     * since uppercase P sorts before the underscore.
     */
    public static final int container = 2131362403;
    public static final int content = 2131362404;
    public static final int contentPanel = 2131362406;
    public static final int content_tv = 2131362411;
    public static final int content_view = 2131362412;
    public static final int coordinator = 2131362413;
    public static final int custom = 2131362425;
    public static final int customPanel = 2131362426;
    public static final int daily_qa_tv = 2131362429;
    public static final int decor_content_parent = 2131362440;
    public static final int default_activity_button = 2131362441;
    public static final int describe_tv = 2131362446;
    public static final int design_bottom_sheet = 2131362447;
    public static final int design_menu_item_action_area = 2131362448;
    public static final int design_menu_item_action_area_stub = 2131362449;
    public static final int design_menu_item_text = 2131362450;
    public static final int design_navigation_view = 2131362451;
    public static final int dialog_button = 2131362452;
    public static final int disableHome = 2131362455;
    public static final int domain_layout = 2131362456;
    public static final int edit_query = 2131362461;
    public static final int edit_text = 2131362462;
    /**
     * empty_iv through empty_view_tv take 2131362467 to 2131362472 with 2131362470 skipped; the
     * three error_ constants that follow are consecutive from 2131362482 to 2131362484, and the
     * no_network_ trio further down is likewise consecutive at 2131363643 to 2131363645.
     */
    public static final int empty_iv = 2131362467;
    public static final int empty_retry_view = 2131362468;
    public static final int empty_tv = 2131362469;
    public static final int empty_view = 2131362471;
    public static final int empty_view_tv = 2131362472;
    public static final int end = 2131362476;
    public static final int end_padder = 2131362477;
    public static final int error_retry_view = 2131362482;
    public static final int error_view = 2131362483;
    public static final int error_view_tv = 2131362484;
    /**
     * expand_activities_button at 2131362535 sits 51 above error_view_tv (2131362484), another
     * sign that the values are ordered but sparse.
     */
    public static final int expand_activities_button = 2131362535;
    public static final int expanded_menu = 2131362537;
    public static final int fans_tv = 2131362541;
    public static final int fee_tv = 2131362543;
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
    public static final int gallery_tv = 2131362566;
    public static final int ghost_view = 2131362568;
    public static final int gif_iv = 2131362570;
    public static final int gif_view = 2131362571;
    public static final int glide_custom_view_target_tag = 2131362572;
    public static final int gone = 2131362573;
    public static final int good_num_tv = 2131362574;
    public static final int good_respondent_iv = 2131362575;
    public static final int group_divider = 2131362579;
    public static final int headerLayout = 2131362604;
    public static final int hint_tv = 2131362613;
    public static final int home = 2131362620;
    public static final int homeAsUp = 2131362621;
    public static final int horizontal = 2131362622;
    public static final int hot_tv = 2131362626;
    public static final int icon = 2131362630;
    public static final int icon_group = 2131362631;
    public static final int icon_iv = 2131362632;
    public static final int ifRoom = 2131362638;
    public static final int image = 2131362639;
    public static final int image_iv = 2131362642;
    public static final int imgCloseButton = 2131362648;
    public static final int img_download = 2131362652;
    /**
     * The three immersion_ constants are consecutive, 2131362656 to 2131362658, and they sort
     * after img_download because g comes before m.
     */
    public static final int immersion_fits_layout_overlap = 2131362656;
    public static final int immersion_navigation_bar_view = 2131362657;
    public static final int immersion_status_bar_view = 2131362658;
    public static final int info = 2131362663;
    public static final int intro_tv = 2131362674;
    public static final int invisible = 2131362675;
    public static final int italic = 2131362684;
    public static final int item_layout = 2131362687;
    public static final int item_touch_helper_previous_elevation = 2131362688;
    public static final int item_tv = 2131362689;
    public static final int iv_album_content_button = 2131362692;
    public static final int iv_album_content_image = 2131362693;
    public static final int iv_gallery_preview_image = 2131362701;
    public static final int iv_img = 2131362703;
    public static final int kol_recycle_view = 2131362718;
    public static final int kol_search_hint_tv = 2131362719;
    /**
     * labeled, at 2131363308, sits 589 above kol_search_hint_tv (2131362719); that is the widest
     * gap between neighbouring fields in the whole class.
     */
    public static final int labeled = 2131363308;
    public static final int largeLabel = 2131363309;
    public static final int layout_bottom = 2131363311;
    public static final int layout_layer = 2131363312;
    public static final int layout_loading = 2131363313;
    public static final int learn_class_tv = 2131363315;
    public static final int left = 2131363316;
    public static final int left_back = 2131363317;
    public static final int left_iv = 2131363320;
    public static final int left_layout = 2131363321;
    public static final int lib_base_back = 2131363322;
    public static final int lib_base_close = 2131363323;
    public static final int line1 = 2131363326;
    public static final int line3 = 2131363327;
    public static final int linear = 2131363330;
    public static final int listMode = 2131363333;
    public static final int list_item = 2131363334;
    public static final int load_more_load_end_view = 2131363342;
    public static final int load_more_load_fail_view = 2131363343;
    public static final int load_more_loading_view = 2131363344;
    public static final int loading_hint_tv = 2131363346;
    public static final int loading_progress = 2131363348;
    public static final int loading_text = 2131363349;
    public static final int loading_view = 2131363350;
    public static final int log_tv = 2131363352;
    public static final int looker_fee_edit = 2131363362;
    public static final int looker_fee_hint_tv = 2131363363;
    public static final int looker_num_tv = 2131363364;
    public static final int looker_tv = 2131363365;
    public static final int looks_tv = 2131363366;
    public static final int mark_tv = 2131363371;
    public static final int masked = 2131363374;
    /**
     * medal_iv at 2131363571 is 197 above masked (2131363374), the third-widest gap after 589 and
     * 311; the names on either side, from mark_tv to multiply, still follow string order.
     */
    public static final int medal_iv = 2131363571;
    public static final int media_actions = 2131363577;
    public static final int message = 2131363581;
    public static final int middle = 2131363586;
    public static final int mini = 2131363587;
    public static final int more_layout = 2131363592;
    public static final int more_tv = 2131363595;
    public static final int mtrl_child_content_container = 2131363597;
    public static final int mtrl_internal_children_alpha_tag = 2131363598;
    public static final int multiple_status_view = 2131363599;
    public static final int multiply = 2131363600;
    public static final int name_tv = 2131363606;
    public static final int navigation_header_container = 2131363620;
    public static final int never = 2131363627;
    public static final int nike_tv = 2131363638;
    public static final int no_answer_layout = 2131363640;
    public static final int no_network_retry_view = 2131363643;
    public static final int no_network_view = 2131363644;
    public static final int no_network_view_tv = 2131363645;
    public static final int none = 2131363646;
    public static final int normal = 2131363647;
    public static final int notification_background = 2131363648;
    public static final int notification_main_column = 2131363650;
    public static final int notification_main_column_container = 2131363651;
    public static final int numIndicator = 2131363653;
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
    public static final int phoneNum = 2131363689;
    public static final int photo_view = 2131363692;
    public static final int pin = 2131363693;
    public static final int player_view = 2131363695;
    public static final int pressed = 2131363698;
    public static final int preview_view = 2131363700;
    public static final int progress_bar = 2131363709;
    public static final int progress_circular = 2131363710;
    public static final int progress_horizontal = 2131363711;
    public static final int progress_view = 2131363712;
    public static final int qr_code_iv = 2131363732;
    /**
     * The qs_ constants from qs_edit (2131363733) to qs_rule_tv (2131363742) form an unbroken run
     * of ten values, directly after qr_code_iv at 2131363732.
     */
    public static final int qs_edit = 2131363733;
    /**
     * qs_fee_100_tv (2131363734) comes before qs_fee_10_tv (2131363735), with qs_fee_200_tv and
     * qs_fee_50_tv after them, so the order is by character code and not by the size of the number
     * in the name: the digit 0 sorts before the underscore, and 1 before 2 before 5. Code that
     * ranks these constants by that number must name each one explicitly.
     */
    public static final int qs_fee_100_tv = 2131363734;
    public static final int qs_fee_10_tv = 2131363735;
    public static final int qs_fee_200_tv = 2131363736;
    public static final int qs_fee_50_tv = 2131363737;
    public static final int qs_fee_edit = 2131363738;
    public static final int qs_fee_free_tv = 2131363739;
    public static final int qs_hint_tv = 2131363740;
    public static final int qs_input_num_tv = 2131363741;
    public static final int qs_rule_tv = 2131363742;
    /**
     * The question_ constants span 2131363744 to 2131363760 but skip 2131363748, 2131363756 and
     * 2131363758, so their prefix does not make them a dense block.
     */
    public static final int question_avatar_iv = 2131363744;
    public static final int question_content_tv = 2131363745;
    public static final int question_good_respondent_iv = 2131363746;
    public static final int question_iv = 2131363747;
    public static final int question_like_num = 2131363749;
    public static final int question_looker_num = 2131363750;
    public static final int question_medal_iv = 2131363751;
    public static final int question_nike_tv = 2131363752;
    public static final int question_search_iv = 2131363753;
    public static final int question_share_num = 2131363754;
    public static final int question_time_tv = 2131363755;
    public static final int question_tv = 2131363757;
    public static final int question_user_name_tv = 2131363759;
    public static final int question_vip_iv = 2131363760;
    public static final int radio = 2131363761;
    public static final int rb_gallery_preview_check = 2131363767;
    /**
     * recycle_view (2131363778) and recycler_view (2131363779) are adjacent but distinct; one
     * letter separates the names, so a slip between them compiles cleanly and points at another
     * identifier.
     */
    public static final int recycle_view = 2131363778;
    public static final int recycler_view = 2131363779;
    public static final int report_tv = 2131363795;
    public static final int right = 2131363803;
    public static final int right_enter_iv = 2131363804;
    public static final int right_icon = 2131363805;
    public static final int right_layout = 2131363807;
    public static final int right_side = 2131363808;
    public static final int rise_fall_tv = 2131363809;
    /**
     * rootView (2131363816) and root_view (2131363817) follow the same pattern: uppercase V sorts
     * before the underscore, and the two values are not interchangeable.
     */
    public static final int rootView = 2131363816;
    public static final int root_view = 2131363817;
    public static final int rule_tv = 2131363819;
    public static final int rv_content_list = 2131363821;
    public static final int save_non_transition_alpha = 2131363823;
    public static final int save_tv = 2131363825;
    public static final int screen = 2131363827;
    public static final int scrollIndicatorDown = 2131363829;
    public static final int scrollIndicatorUp = 2131363830;
    public static final int scrollView = 2131363831;
    public static final int scrollable = 2131363834;
    /**
     * The fourteen search_ constants from search_badge to search_voice_btn fill 2131363835 to
     * 2131363848 with no gap, and search_tv2 follows search_tv because a name that is a prefix of
     * another sorts first.
     */
    public static final int search_badge = 2131363835;
    public static final int search_bar = 2131363836;
    public static final int search_button = 2131363837;
    public static final int search_close_btn = 2131363838;
    public static final int search_edit = 2131363839;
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
    /**
     * sh_progress_text and sh_progress_view precede every share_ name because the underscore after
     * sh sorts before the letter a.
     */
    public static final int sh_progress_text = 2131363860;
    public static final int sh_progress_view = 2131363861;
    /**
     * The share_ values rise from 2131363889 to 2131363904 but skip 2131363891, 2131363896,
     * 2131363902 and 2131363903.
     */
    public static final int share_content_layout = 2131363889;
    public static final int share_copy_link_tv = 2131363890;
    public static final int share_friend_tv = 2131363892;
    public static final int share_img_layout = 2131363893;
    public static final int share_iv = 2131363894;
    public static final int share_layout = 2131363895;
    public static final int share_qq_tv = 2131363897;
    public static final int share_save_img_tv = 2131363898;
    public static final int share_save_tv = 2131363899;
    public static final int share_tv = 2131363900;
    public static final int share_weibo_tv = 2131363901;
    public static final int share_wx_tv = 2131363904;
    public static final int shortcut = 2131363907;
    public static final int showCustom = 2131363908;
    public static final int showHome = 2131363909;
    public static final int showTitle = 2131363910;
    /**
     * slidable_content at 2131364009 is 99 above showTitle (2131363910), and shortcut precedes the
     * show names because r sorts before w.
     */
    public static final int slidable_content = 2131364009;
    public static final int slidable_panel = 2131364010;
    public static final int smallLabel = 2131364011;
    public static final int smart = 2131364014;
    public static final int snackbar_action = 2131364015;
    public static final int snackbar_text = 2131364016;
    /**
     * The six sort_by_ constants are consecutive, 2131364021 to 2131364026, and sort_tv follows at
     * 2131364028 after one skipped value.
     */
    public static final int sort_by_answer_true_iv = 2131364021;
    public static final int sort_by_answer_tv = 2131364022;
    public static final int sort_by_default_true_iv = 2131364023;
    public static final int sort_by_default_tv = 2131364024;
    public static final int sort_by_no_answer_true_iv = 2131364025;
    public static final int sort_by_no_answer_tv = 2131364026;
    public static final int sort_tv = 2131364028;
    public static final int spacer = 2131364031;
    public static final int split_action_bar = 2131364038;
    public static final int spread = 2131364039;
    public static final int spread_inside = 2131364040;
    public static final int src_atop = 2131364041;
    public static final int src_in = 2131364042;
    public static final int src_over = 2131364043;
    /**
     * The five srl_classics_ constants are consecutive from 2131364044 to 2131364048 and come
     * after src_over because l sorts after c.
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
    public static final int submit_btn = 2131364064;
    public static final int sure_btn = 2131364067;
    public static final int sure_tv = 2131364068;
    public static final int tabMode = 2131364082;
    public static final int tab_describe_tv = 2131364085;
    public static final int tab_iv = 2131364087;
    public static final int tab_layout = 2131364088;
    /**
     * tag_accessibility_actions through tag_transition_group take 2131364090 to 2131364095; the
     * two tag_unhandled_key_ constants then sit at 2131364097 and 2131364098, skipping 2131364096.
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
    /**
     * text (2131364101), text2, textSpacerNoButtons, textSpacerNoTitle, text_input_password_toggle
     * and textinput_counter show the whole ordering rule in one place: a name that ends first,
     * then a digit, then an uppercase letter, then the underscore, then a lowercase letter.
     */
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
    /**
     * title, titleDividerNoCustom, titleView, title_template and title_tv (2131364125 to
     * 2131364131) repeat that rule, with D before V and both before the underscore.
     */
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
    public static final int top_line_view = 2131364149;
    public static final int topic_layout = 2131364150;
    public static final int topic_name_tv = 2131364151;
    public static final int topic_select_tv = 2131364152;
    public static final int topic_tv = 2131364153;
    public static final int touch_outside = 2131364167;
    /**
     * The five transition_ constants are consecutive, 2131364170 to 2131364174.
     */
    public static final int transition_current_scene = 2131364170;
    public static final int transition_layout_save = 2131364171;
    public static final int transition_position = 2131364172;
    public static final int transition_scene_layoutid_cache = 2131364173;
    public static final int transition_transform = 2131364174;
    /**
     * The tv_ constants are widely spaced: tv_about is 2131364190 and the next field, tv_duration,
     * is 2131364217, twenty-seven apart.
     */
    public static final int tv_about = 2131364190;
    public static final int tv_duration = 2131364217;
    public static final int tv_gallery_preview_title = 2131364222;
    public static final int tv_indicator = 2131364224;
    public static final int tv_message = 2131364228;
    public static final int tv_new = 2131364231;
    public static final int tv_prompt = 2131364235;
    public static final int tv_tags = 2131364243;
    public static final int unchecked = 2131364256;
    public static final int uniform = 2131364261;
    public static final int unlabeled = 2131364262;
    public static final int up = 2131364265;
    public static final int useLogo = 2131364267;
    public static final int user_name_tv = 2131364268;
    public static final int value_tv = 2131364271;
    public static final int vertical = 2131364273;
    public static final int video_class_tv = 2131364274;
    /**
     * viewPager (2131364280) and view_pager (2131364283) are three apart, with view_offset_helper
     * between them at 2131364282, so the camelCase and underscored spellings name different
     * identifiers.
     */
    public static final int viewPager = 2131364280;
    public static final int view_offset_helper = 2131364282;
    public static final int view_pager = 2131364283;
    public static final int viewfinder_view = 2131364286;
    public static final int vip_iv = 2131364288;
    public static final int visible = 2131364293;
    public static final int webview = 2131364305;
    public static final int withText = 2131364309;
    /**
     * wrap and wrap_content are consecutive at 2131364313 and 2131364314; the prefix rule puts the
     * shorter name first.
     */
    public static final int wrap = 2131364313;
    public static final int wrap_content = 2131364314;
    /**
     * The last field holds the highest value, 2131364319. Measured from the first field's
     * 2131361793 the span is 2526, while the class declares 499 fields, so most values inside the
     * span belong to no field here.
     */
    public static final int zhou_default_image_tag_id = 2131364319;

    /**
     * Its only effect is to keep other classes from creating instances; every member is static, so
     * there is no instance state to set up.
     */
    private R$id() {
    }
}
