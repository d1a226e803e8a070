/*
 * Defines one integer id constant for each named view, container and option value, all held in a
 * single class that is never instantiated. Each field is a static final int set from a literal, so
 * it is a compile-time constant: javac copies the number into every class that reads it, and a
 * changed value reaches those classes only when they are recompiled too. No method reads or writes
 * shared state, and no call order matters, because the class is pure data reached by field name.
 * The values rise strictly from top to bottom, so no two names share a value.
 */
package com.dorvirex.user;

/**
 * Being final with only a private constructor, the class can be neither subclassed nor
 * instantiated from outside, and every member is reached statically; for example R$id.title yields
 * 2131364125. Names are listed in character-code order: capitals (65 to 90) sort before '_' (95),
 * which sorts before lowercase letters (97 to 122). The values climb in step with that order.
 * Because every field is a constant expression, any of them may also serve as a case label in a
 * switch or as an annotation element value.
 */
public final class R$id {
    /**
     * The four BaseQuickAdapter_ ids run 2131361793, 2131361794, 2131361795 and 2131361796, each
     * exactly 1 above the last. That unit step holds inside small runs like this one but not
     * across the file, so no code should count on it.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131361793;
    public static final int BaseQuickAdapter_dragging_support = 2131361794;
    public static final int BaseQuickAdapter_swiping_support = 2131361795;
    public static final int BaseQuickAdapter_viewholder_support = 2131361796;
    /**
     * The run breaks here: the value before this one is 2131361796 and this one is 2131361798, a
     * step of 2. An id therefore can't be derived from its neighbour by adding a fixed offset, and
     * each constant must be read by its own name.
     */
    public static final int ChasingDots = 2131361798;
    public static final int Circle = 2131361799;
    public static final int CubeGrid = 2131361800;
    public static final int DoubleBounce = 2131361801;
    /**
     * Another step of 2: DoubleBounce is 2131361801 and FadingCircle is 2131361803.
     */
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
     * Scale, at 2131361817, sits 3 above RotatingPlane's 2131361814.
     */
    public static final int Scale = 2131361817;
    public static final int ThreeBounce = 2131361818;
    public static final int Translate = 2131361819;
    public static final int WanderingCubes = 2131361820;
    public static final int Wave = 2131361821;
    /**
     * Lowercase names start here. Every capitalized name sorts first, so this first lowercase id,
     * 2131361824, comes after Wave's 2131361821.
     */
    public static final int accessibility_action_clickable_span = 2131361824;
    /**
     * The accessibility_custom_action_ ids sort by text, not by number. The order is _0, _1, then
     * _10 through _19, then _2, _20 and so on. An index therefore can't be turned into an id by
     * arithmetic. For n = 2, 2131361825 + 2 gives 2131361827, which is _10's value, not _2's.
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
     * _2 is 2131361837, which is 11 above _1's 2131361826, because the ten entries _10 to _19 sit
     * between them in text order.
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
     * _3 at 2131361848 follows _29 at 2131361847, again by text order. _30 and _31 come next, and
     * then _4 through _9 at 2131361851 to 2131361856 in unit steps.
     */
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
     * The account_ names give three separate ints, 2131361857 to 2131361859. Each tags a different
     * element, so a lookup by account_tv never finds the element tagged account_edit.
     */
    public static final int account_edit = 2131361857;
    public static final int account_layout = 2131361858;
    public static final int account_tv = 2131361859;
    /**
     * action0 sorts before action_bar because the digit '0' (48) comes before '_' (95). The
     * action_ ids that follow then run in unit steps from 2131361861 to 2131361877.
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
     * actionbarLayoutId comes after every action_ name because 'b' (98) follows '_' (95). Its
     * value, 2131361879, is 2 above action_text's 2131361877.
     */
    public static final int actionbarLayoutId = 2131361879;
    public static final int actions = 2131361880;
    public static final int activity_chooser_view_content = 2131361881;
    /**
     * add is 2131361888, 7 above the 2131361881 just before it. The spacing between values says
     * nothing about how far apart the names are.
     */
    public static final int add = 2131361888;
    public static final int adv_tag_tv = 2131361892;
    public static final int agree_iv = 2131361893;
    public static final int ai_iv = 2131361896;
    public static final int albumIv = 2131361897;
    public static final int albumLayout = 2131361898;
    public static final int album_menu_camera_image = 2131361899;
    public static final int album_menu_camera_video = 2131361900;
    public static final int album_menu_finish = 2131361901;
    public static final int alertTitle = 2131361902;
    public static final int always = 2131361909;
    /**
     * app_bar_layout jumps to 2131362243 from always's 2131361909, a step of 334, the widest in
     * this first stretch.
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
    public static final int avatar_layout = 2131362269;
    public static final int backIv = 2131362283;
    public static final int bad_num_tv = 2131362285;
    public static final int banner = 2131362292;
    public static final int bannerTitle = 2131362293;
    public static final int banner_content = 2131362294;
    public static final int base_layout = 2131362297;
    public static final int beginning = 2131362299;
    public static final int bg_view = 2131362301;
    public static final int bind_tv = 2131362304;
    public static final int blocking = 2131362305;
    public static final int bottom = 2131362311;
    public static final int bottomLayout = 2131362312;
    public static final int bottom_line_view = 2131362313;
    public static final int btn_camera_image = 2131362318;
    public static final int btn_camera_video = 2131362319;
    public static final int btn_countdown = 2131362321;
    public static final int btn_one = 2131362325;
    public static final int btn_parent_view = 2131362326;
    public static final int btn_preview = 2131362327;
    public static final int btn_show_origin = 2131362334;
    public static final int btn_switch_dir = 2131362335;
    public static final int btn_two = 2131362337;
    public static final int buttonPanel = 2131362341;
    public static final int cancel_action = 2131362346;
    public static final int cancel_tv = 2131362347;
    public static final int center = 2131362350;
    /**
     * check_box, at 2131362365, and checkbox, at 2131362367, are distinct constants with distinct
     * values. A lookup must use exactly the spelling the element was tagged with. The same holds
     * for the pairs recycle_view and recycler_view, viewPager and view_pager, and nick_edit and
     * nike_edit.
     */
    public static final int check_box = 2131362365;
    public static final int checkbox = 2131362367;
    public static final int checked = 2131362368;
    public static final int chronometer = 2131362369;
    public static final int clear_iv = 2131362379;
    public static final int close_iv = 2131362383;
    public static final int code_edit = 2131362387;
    public static final int collapseActionView = 2131362388;
    public static final int confirm_password_edit = 2131362401;
    public static final int container = 2131362403;
    /**
     * content is 2131362404, contentPanel is 2131362406 and content_tv is 2131362411. A name that
     * is a prefix of another comes first, and 'P' sorts before '_'.
     */
    public static final int content = 2131362404;
    public static final int contentPanel = 2131362406;
    public static final int content_tv = 2131362411;
    public static final int content_view = 2131362412;
    public static final int coordinator = 2131362413;
    public static final int countdown_container = 2131362416;
    public static final int custom = 2131362425;
    public static final int customPanel = 2131362426;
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
    public static final int edit_query = 2131362461;
    public static final int edit_text = 2131362462;
    public static final int empty_iv = 2131362467;
    public static final int empty_retry_view = 2131362468;
    public static final int empty_tv = 2131362469;
    public static final int empty_view = 2131362471;
    public static final int empty_view_tv = 2131362472;
    public static final int enable_service_text = 2131362474;
    /**
     * end, at 2131362476, comes directly before end_padder, at 2131362477, because a name that is
     * a prefix of another sorts first.
     */
    public static final int end = 2131362476;
    public static final int end_padder = 2131362477;
    public static final int error_retry_view = 2131362482;
    public static final int error_view = 2131362483;
    public static final int error_view_tv = 2131362484;
    /**
     * expand_activities_button is 2131362535, a step of 51 from error_view_tv's 2131362484.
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
    public static final int fragment_container = 2131362560;
    public static final int frame = 2131362561;
    public static final int gallery_tv = 2131362566;
    public static final int get_code_tv = 2131362567;
    public static final int ghost_view = 2131362568;
    public static final int gif_iv = 2131362570;
    public static final int gif_view = 2131362571;
    public static final int glide_custom_view_target_tag = 2131362572;
    public static final int gone = 2131362573;
    public static final int good_num_tv = 2131362574;
    public static final int group_divider = 2131362579;
    public static final int headerLayout = 2131362604;
    public static final int hint_tv = 2131362613;
    public static final int home = 2131362620;
    /**
     * home, homeAsUp and horizontal take the unit-spaced values 2131362620 to 2131362622. homeAsUp
     * comes before horizontal because 'm' (109) precedes 'r' (114).
     */
    public static final int homeAsUp = 2131362621;
    public static final int horizontal = 2131362622;
    public static final int hot_tv = 2131362626;
    public static final int icon = 2131362630;
    public static final int icon_group = 2131362631;
    public static final int icon_iv = 2131362632;
    public static final int id_card_tv = 2131362633;
    public static final int id_layout = 2131362634;
    public static final int id_tv = 2131362636;
    public static final int idcard_edit = 2131362637;
    public static final int ifRoom = 2131362638;
    public static final int image = 2131362639;
    public static final int image_close = 2131362641;
    public static final int image_iv = 2131362642;
    public static final int image_only = 2131362644;
    public static final int image_small = 2131362647;
    /**
     * The imgCloseButton, imgRichpushBtnBack and imgView names come before img_bottom_close, since
     * 'C', 'R' and 'V' all sort before '_'. Their values are 2131362648 to 2131362651 in unit
     * steps.
     */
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
    public static final int intro_edit = 2131362672;
    public static final int intro_layout = 2131362673;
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
    /**
     * labeled jumps to 2131363308 from iv_img's 2131362703, a step of 605.
     */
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
    public static final int line1 = 2131363326;
    public static final int line3 = 2131363327;
    public static final int linear = 2131363330;
    public static final int listMode = 2131363333;
    public static final int list_item = 2131363334;
    /**
     * The three load_more_ ids are consecutive, 2131363342 to 2131363344. A caller handling all
     * three states still needs all three names, because nothing here groups them.
     */
    public static final int load_more_load_end_view = 2131363342;
    public static final int load_more_load_fail_view = 2131363343;
    public static final int load_more_loading_view = 2131363344;
    public static final int loading_hint_tv = 2131363346;
    public static final int loading_progress = 2131363348;
    public static final int loading_text = 2131363349;
    public static final int loading_view = 2131363350;
    public static final int log_tv = 2131363352;
    public static final int login_agree_hint_tv = 2131363353;
    public static final int login_tlbc_tv = 2131363356;
    public static final int login_tv = 2131363357;
    public static final int login_wx_tv = 2131363358;
    public static final int margeview = 2131363370;
    public static final int mark_tv = 2131363371;
    public static final int masked = 2131363374;
    /**
     * media_actions is 2131363577, a step of 203 from masked's 2131363374.
     */
    public static final int media_actions = 2131363577;
    public static final int message = 2131363581;
    public static final int middle = 2131363586;
    public static final int mini = 2131363587;
    public static final int more_tv = 2131363595;
    public static final int mtrl_child_content_container = 2131363597;
    public static final int mtrl_internal_children_alpha_tag = 2131363598;
    public static final int multiple_status_view = 2131363599;
    public static final int multiply = 2131363600;
    public static final int name_edit = 2131363603;
    public static final int name_tv = 2131363606;
    public static final int navigation_header_container = 2131363620;
    public static final int never = 2131363627;
    /**
     * nick_edit is 2131363633 and nike_edit is 2131363636. The two are unrelated constants, and
     * each matches only an element tagged with that exact name.
     */
    public static final int nick_edit = 2131363633;
    public static final int nike_edit = 2131363636;
    public static final int nike_layout = 2131363637;
    public static final int nike_tv = 2131363638;
    /**
     * The no_network_ ids are 2131363643 to 2131363645, and none and normal follow at 2131363646
     * and 2131363647, giving five unit steps across two name groups.
     */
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
     * off is 2131363655 and on is 2131363658. These two option-like names are plain ints with no
     * ordering meaning beyond sort position.
     */
    public static final int off = 2131363655;
    public static final int on = 2131363658;
    public static final int outline = 2131363666;
    public static final int packed = 2131363667;
    public static final int parallax = 2131363671;
    public static final int parent = 2131363675;
    public static final int parentPanel = 2131363676;
    public static final int parent_matrix = 2131363677;
    public static final int password_again_edit = 2131363678;
    public static final int password_edit = 2131363679;
    public static final int password_show_iv1 = 2131363680;
    public static final int password_show_iv2 = 2131363681;
    public static final int password_view = 2131363682;
    public static final int percent = 2131363686;
    /**
     * phoneNum comes before phone_hint because 'N' (78) precedes '_' (95).
     */
    public static final int phoneNum = 2131363689;
    public static final int phone_hint = 2131363690;
    public static final int phone_tv = 2131363691;
    public static final int photo_view = 2131363692;
    public static final int pin = 2131363693;
    public static final int player_view = 2131363695;
    public static final int popLayoutId = 2131363696;
    public static final int pressed = 2131363698;
    public static final int preview_view = 2131363700;
    public static final int progress_bar = 2131363709;
    public static final int progress_circular = 2131363710;
    public static final int progress_horizontal = 2131363711;
    public static final int progress_view = 2131363712;
    /**
     * pushPrograssBar, spelled as it stands, comes before every push_ name because 'P' sorts
     * before '_'. From 2131363716 through push_pure_close's 2131363730, the fifteen values rise in
     * unbroken unit steps.
     */
    public static final int pushPrograssBar = 2131363716;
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
    public static final int question_like_num = 2131363749;
    public static final int question_share_num = 2131363754;
    public static final int radio = 2131363761;
    public static final int rank_iv = 2131363764;
    public static final int rank_tv = 2131363766;
    public static final int rb_gallery_preview_check = 2131363767;
    public static final int real_name_layout = 2131363770;
    public static final int real_name_tv = 2131363771;
    /**
     * recycle_view is 2131363778 and recycler_view is 2131363779. Adjacent values do not make them
     * interchangeable.
     */
    public static final int recycle_view = 2131363778;
    public static final int recycler_view = 2131363779;
    public static final int report_tv = 2131363795;
    public static final int reset_pay_password_tv = 2131363796;
    public static final int right = 2131363803;
    public static final int right_enter_iv = 2131363804;
    public static final int right_icon = 2131363805;
    public static final int right_layout = 2131363807;
    public static final int right_side = 2131363808;
    public static final int rise_fall_tv = 2131363809;
    /**
     * rlRichpushTitleBar, at 2131363810, follows rise_fall_tv, at 2131363809, because 'l' (108)
     * comes after 'i' (105).
     */
    public static final int rlRichpushTitleBar = 2131363810;
    public static final int rootView = 2131363816;
    public static final int rv_content_list = 2131363821;
    public static final int save_non_transition_alpha = 2131363823;
    public static final int save_tv = 2131363825;
    public static final int screen = 2131363827;
    /**
     * scrollIndicatorDown, scrollIndicatorUp and scrollView come before scrollable because every
     * capital sorts before 'a'. Their values are 2131363829, 2131363830, 2131363831 and then
     * 2131363834.
     */
    public static final int scrollIndicatorDown = 2131363829;
    public static final int scrollIndicatorUp = 2131363830;
    public static final int scrollView = 2131363831;
    public static final int scrollable = 2131363834;
    /**
     * The search_ ids run from 2131363835 to 2131363848 in unit steps, apart from one step of 2
     * between search_close_btn (2131363838) and search_edit_frame (2131363840).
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
     * The twenty-five shanyan_view_ ids take 2131363864 through 2131363888 without a break, and
     * the run continues into share_content_layout (2131363889) and share_copy_link_tv
     * (2131363890).
     */
    public static final int shanyan_view_authority_finish = 2131363864;
    public static final int shanyan_view_baseweb_webview = 2131363865;
    public static final int shanyan_view_bt_one_key_login = 2131363866;
    public static final int shanyan_view_identify_tv = 2131363867;
    public static final int shanyan_view_loading = 2131363868;
    public static final int shanyan_view_loading_parent = 2131363869;
    public static final int shanyan_view_log_image = 2131363870;
    public static final int shanyan_view_login_boby = 2131363871;
    public static final int shanyan_view_login_layout = 2131363872;
    public static final int shanyan_view_navigationbar_back = 2131363873;
    public static final int shanyan_view_navigationbar_back_root = 2131363874;
    public static final int shanyan_view_navigationbar_include = 2131363875;
    public static final int shanyan_view_navigationbar_title = 2131363876;
    public static final int shanyan_view_onkeylogin_loading = 2131363877;
    public static final int shanyan_view_privace_cancel = 2131363878;
    public static final int shanyan_view_privacy_checkbox = 2131363879;
    public static final int shanyan_view_privacy_checkbox_rootlayout = 2131363880;
    public static final int shanyan_view_privacy_ensure = 2131363881;
    public static final int shanyan_view_privacy_include = 2131363882;
    public static final int shanyan_view_privacy_layout = 2131363883;
    public static final int shanyan_view_privacy_text = 2131363884;
    public static final int shanyan_view_shanyan_navigationbar_root = 2131363885;
    public static final int shanyan_view_shanyan_privacy_rootlayout = 2131363886;
    public static final int shanyan_view_slogan = 2131363887;
    public static final int shanyan_view_tv_per_code = 2131363888;
    public static final int share_content_layout = 2131363889;
    public static final int share_copy_link_tv = 2131363890;
    public static final int share_friend_tv = 2131363892;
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
     * skip_tv is 2131364008, a step of 98 from showTitle's 2131363910.
     */
    public static final int skip_tv = 2131364008;
    public static final int slidable_content = 2131364009;
    public static final int slidable_panel = 2131364010;
    public static final int smallLabel = 2131364011;
    public static final int smart = 2131364014;
    public static final int snackbar_action = 2131364015;
    public static final int snackbar_text = 2131364016;
    public static final int spacer = 2131364031;
    /**
     * From split_action_bar at 2131364038 through srl_classics_update at 2131364048, eleven names
     * take eleven consecutive values across the split_, spread, src_ and srl_classics_ groups.
     */
    public static final int split_action_bar = 2131364038;
    public static final int spread = 2131364039;
    public static final int spread_inside = 2131364040;
    public static final int src_atop = 2131364041;
    public static final int src_in = 2131364042;
    public static final int src_over = 2131364043;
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
    public static final int submit_tv = 2131364066;
    public static final int sure_btn = 2131364067;
    public static final int sure_tv = 2131364068;
    public static final int switch_tv = 2131364072;
    public static final int tabMode = 2131364082;
    public static final int tab_describe_tv = 2131364085;
    public static final int tab_layout = 2131364088;
    /**
     * The tag_ ids rise in unit steps from 2131364090 to 2131364095.
     * tag_unhandled_key_event_manager then sits at 2131364097, a step of 2.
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
     * text, text2, textSpacerNoButtons and textSpacerNoTitle take 2131364101 to 2131364104. The
     * order follows the characters '2' (50), then 'S' (83), then '_' (95) for text_content at
     * 2131364107.
     */
    public static final int text = 2131364101;
    public static final int text2 = 2131364102;
    public static final int textSpacerNoButtons = 2131364103;
    public static final int textSpacerNoTitle = 2131364104;
    public static final int text_content = 2131364107;
    public static final int text_input_password_toggle = 2131364108;
    public static final int text_title = 2131364109;
    /**
     * The three textinput_ ids are consecutive, 2131364110 to 2131364112, and sort after
     * text_title because 'i' follows '_'.
     */
    public static final int textinput_counter = 2131364110;
    public static final int textinput_error = 2131364111;
    public static final int textinput_helper_text = 2131364112;
    public static final int thumbnail_iv = 2131364116;
    public static final int thumbnail_layout = 2131364117;
    public static final int time = 2131364119;
    public static final int time_tv = 2131364122;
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
     * The five transition_ ids run in unit steps from 2131364170 to 2131364174.
     */
    public static final int transition_current_scene = 2131364170;
    public static final int transition_layout_save = 2131364171;
    public static final int transition_position = 2131364172;
    public static final int transition_scene_layoutid_cache = 2131364173;
    public static final int transition_transform = 2131364174;
    /**
     * tvRichpushTitle, at 2131364188, precedes tv_about, at 2131364190, because 'R' sorts before
     * '_'.
     */
    public static final int tvRichpushTitle = 2131364188;
    public static final int tv_about = 2131364190;
    public static final int tv_duration = 2131364217;
    public static final int tv_gallery_preview_title = 2131364222;
    public static final int tv_indicator = 2131364224;
    public static final int tv_message = 2131364228;
    public static final int tv_new = 2131364231;
    public static final int tv_prompt = 2131364235;
    public static final int tv_tags = 2131364243;
    public static final int type_tv = 2131364252;
    public static final int unchecked = 2131364256;
    public static final int uniform = 2131364261;
    public static final int unlabeled = 2131364262;
    public static final int up = 2131364265;
    public static final int useLogo = 2131364267;
    public static final int vertical = 2131364273;
    /**
     * viewPager is 2131364280, view_offset_helper is 2131364282 and view_pager is 2131364283. The
     * capitalized spelling sorts first, and the two pager names are different constants.
     */
    public static final int viewPager = 2131364280;
    public static final int view_offset_helper = 2131364282;
    public static final int view_pager = 2131364283;
    public static final int viewfinder_view = 2131364286;
    public static final int vip_iv = 2131364288;
    public static final int visible = 2131364293;
    /**
     * The three wallet_ ids take 2131364302 to 2131364304, and webview follows at 2131364305.
     */
    public static final int wallet_edit = 2131364302;
    public static final int wallet_layout = 2131364303;
    public static final int wallet_tv = 2131364304;
    public static final int webview = 2131364305;
    public static final int withText = 2131364309;
    public static final int wrap = 2131364313;
    public static final int wrap_content = 2131364314;
    public static final int wvPopwin = 2131364315;
    /**
     * This last field holds the largest value, 2131364319. That is below Integer.MAX_VALUE
     * (2147483647) by 16119328, so every value here is a positive int and none equals 0 or -1.
     */
    public static final int zhou_default_image_tag_id = 2131364319;

    /**
     * Declaring this private no-argument constructor suppresses the default public one, so new
     * R$id() fails to compile outside the class. Nothing inside the class calls it.
     */
    private R$id() {}
}
