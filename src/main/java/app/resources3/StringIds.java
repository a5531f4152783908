/*
 * Gives named text entries fixed int identifiers, held as static fields of one final class with no
 * methods and no per-object state. Field names are sorted by character code, so uppercase letters
 * come before the underscore and the underscore before lowercase letters. Values climb with that
 * order from 2131886080 to 2131890596, with unused numbers between many neighbours and a few spots
 * where the order breaks. Most fields are compile-time constants that a referencing class copies
 * into its own compiled code. Six are blank finals set by the closing static block, so reading one
 * of them starts class initialization. No field changes after that block has run, so callers need
 * no order of access.
 */
package app.resources3;

/**
 * The class is final, so no subclass can exist, and every member is static, so the implicit public
 * constructor yields an object that holds nothing; fields are read as StringIds.NAME. Java rejects
 * a second field with an existing name at compile time, but nothing rejects two fields holding the
 * same number. Such a duplicate compiles silently, and any code comparing these values then cannot
 * tell the two names apart.
 */
public final class StringIds {
    /**
     * This is the lowest value in the class. The initializer is a constant expression on a static
     * final int, so the field is a compile-time constant: a class that reads it gets 2131886080
     * written into its own compiled code, and that read does not initialize StringIds. A changed
     * number here therefore reaches another class only when that class is recompiled as well; one
     * built against the old value keeps using it.
     */
    public static final int ACC_ALERT_LIST_DELETE_BTN = 2131886080;

    /**
     * From the first field on, 154 fields hold the unbroken run 2131886080 to 2131886233, across
     * the all-caps names, the state names and the first lowercase group. Within that run a field's
     * value is 2131886080 plus its position counted from zero. This field is position 1 and holds
     * 2131886081.
     */
    public static final int ACC_ALERT_LIST_FILTER_BTN = 2131886081;

    public static final int ACC_CAMERA_BTN = 2131886082;

    public static final int ACC_CAMERA_DISCARD_BTN = 2131886083;

    public static final int ACC_CAMERA_USE_BTN = 2131886084;

    public static final int ACC_DETAILS_DELETE_BTN = 2131886085;

    public static final int ACC_DETAILS_LARGE_IMAGE_BTN = 2131886086;

    public static final int ACC_DETAILS_MAP_BTN = 2131886087;

    public static final int ACC_DETAILS_SHARE_BTN = 2131886088;

    public static final int ACC_ESCORTME_HANDS_FREE_BTN = 2131886089;

    public static final int ACC_MAIN_ALERTS_BTN = 2131886090;

    public static final int ACC_MAIN_CALL_BTN = 2131886091;

    public static final int ACC_MAIN_REPORT_BTN = 2131886092;

    public static final int ACC_REPORT_CAMERA_BTN = 2131886093;

    public static final int ACC_SETTINGS_DELETE_BTN = 2131886094;

    public static final int ACC_USER_ADD_PHOTO = 2131886095;

    /**
     * APP_SUPPORT follows the ACC_ names because the second characters compare 'C' (67) below 'P'
     * (80). It takes the next number, 2131886096, so name order and value order agree here.
     */
    public static final int APP_SUPPORT = 2131886096;

    public static final int AUTO_DELETE_MESSAGE = 2131886097;

    public static final int AUTO_DELETE_MESSAGE_HINT = 2131886098;

    public static final int AUTO_DELETE_TITLE = 2131886099;

    public static final int AUTO_REMOVE_MESSAGES = 2131886100;

    public static final int AUTO_REMOVE_MY_MESSAGES = 2131886101;

    /**
     * This mixed-case name lands here, not among the lowercase names, because sorting compares
     * character codes. AUTO_REMOVE_MY_MESSAGES and Alabama share 'A', and then 'U' (85) comes
     * before 'l' (108), so the all-caps name sorts first and this field takes the next value,
     * 2131886102.
     */
    public static final int Alabama = 2131886102;

    public static final int Alaska = 2131886103;

    public static final int Arizona = 2131886104;

    public static final int Arkansas = 2131886105;

    /**
     * The same comparison interleaves all-caps and capitalised names by letter. CALL_TITLE
     * precedes California because 'L' (76) is below 'a' (97). The C group therefore holds
     * CALL_MESSAGE at 2131886106 through CALL_TITLE at 2131886110 before California takes
     * 2131886111.
     */
    public static final int CALL_MESSAGE = 2131886106;

    public static final int CALL_MESSAGE_NO_PHONE = 2131886107;

    public static final int CALL_MESSAGE_SERVER = 2131886108;

    public static final int CALL_NUMBER = 2131886109;

    public static final int CALL_TITLE = 2131886110;

    public static final int California = 2131886111;

    public static final int Colorado = 2131886112;

    public static final int Connecticut = 2131886113;

    public static final int DELETE_USER = 2131886114;

    public static final int DELETE_USER_MESSAGE = 2131886115;

    public static final int Delaware = 2131886116;

    public static final int EMAIL_SUPPORT = 2131886117;

    public static final int EMERGENCY_CALL_NUMBER = 2131886118;

    public static final int ERROR = 2131886119;

    public static final int Florida = 2131886120;

    public static final int GENERIC_ERROR = 2131886121;

    public static final int GPS_ACCURACY_BAD = 2131886122;

    public static final int GPS_ACCURACY_EXCELLENT = 2131886123;

    public static final int GPS_ACCURACY_GOOD = 2131886124;

    public static final int GPS_ACCURACY_NONE = 2131886125;

    public static final int GPS_ACCURACY_POOR = 2131886126;

    public static final int GPS_NONE = 2131886127;

    public static final int Georgia = 2131886128;

    public static final int Hawaii = 2131886129;

    public static final int Idaho = 2131886130;

    public static final int Illinois = 2131886131;

    public static final int Indiana = 2131886132;

    public static final int Iowa = 2131886133;

    public static final int Kansas = 2131886134;

    public static final int Kentucky = 2131886135;

    public static final int LIST_MESSAGE_SERVICE = 2131886136;

    public static final int Louisiana = 2131886137;

    public static final int MARK_READ = 2131886138;

    public static final int MARK_SAVED = 2131886139;

    public static final int MARK_STAR = 2131886140;

    public static final int MARK_UNREAD = 2131886141;

    public static final int MARK_UNSTAR = 2131886142;

    public static final int MY_TASKS = 2131886143;

    public static final int Maine = 2131886144;

    public static final int Maryland = 2131886145;

    public static final int Massachusetts = 2131886146;

    public static final int Michigan = 2131886147;

    public static final int Minnesota = 2131886148;

    public static final int Mississippi = 2131886149;

    public static final int Missouri = 2131886150;

    public static final int Montana = 2131886151;

    public static final int NOT_ACTIVATED = 2131886152;

    public static final int NO_SMS = 2131886153;

    public static final int NO_SUBSCRIBED_ALERT_TOPICS = 2131886154;

    public static final int Nebraska = 2131886155;

    public static final int Nevada = 2131886156;

    /**
     * The underscore is part of the identifier and sorts as code 95, between the uppercase and
     * lowercase letters. Nevada precedes this field because 'v' (118) is below 'w' (119). The four
     * New_ names then sort by the letter after the underscore, H, J, M, Y, and take 2131886157 to
     * 2131886160. North_Carolina follows at 2131886161 because 'e' is below 'o'.
     */
    public static final int New_Hampshire = 2131886157;

    public static final int New_Jersey = 2131886158;

    public static final int New_Mexico = 2131886159;

    public static final int New_York = 2131886160;

    public static final int North_Carolina = 2131886161;

    public static final int North_Dakota = 2131886162;

    public static final int ORG_REFRESH = 2131886163;

    public static final int Ohio = 2131886164;

    public static final int Oklahoma = 2131886165;

    public static final int Oregon = 2131886166;

    public static final int POI_LIST = 2131886167;

    public static final int POWERED_BY_DORRONO = 2131886168;

    public static final int PRODUCT = 2131886169;

    public static final int Pennsylvania = 2131886170;

    public static final int REMOVE_AFTER_DAY = 2131886171;

    public static final int REMOVE_AFTER_MONTH = 2131886172;

    public static final int REMOVE_AFTER_WEEK = 2131886173;

    public static final int REMOVE_AFTER_WEEKS = 2131886174;

    public static final int REMOVE_ALL_MESSAGES_BTN = 2131886175;

    public static final int REMOVE_ALL_MESSAGES_PROMPT = 2131886176;

    public static final int REMOVE_MESSAGES_AFTER = 2131886177;

    public static final int RESEND_ACTIVATION = 2131886178;

    public static final int Rhode_Island = 2131886179;

    public static final int SEND_MEDIA_SERVICE = 2131886180;

    public static final int SEND_MESSAGE_SERVICE = 2131886181;

    public static final int SHARE_APP_MESSAGE = 2131886182;

    public static final int SHARE_APP_TITLE = 2131886183;

    public static final int SHARE_HASH_TAG = 2131886184;

    public static final int SHARE_SELECT_EMAIL = 2131886185;

    public static final int SHARE_SELECT_FACEBOOK = 2131886186;

    public static final int SHARE_SELECT_TWITTER = 2131886187;

    public static final int SHARE_WITH = 2131886188;

    public static final int SHARE_WITH_EMAIL = 2131886189;

    public static final int SHARE_WITH_SMS = 2131886190;

    public static final int SOUND_SETTINGS_SELECT_SOUND = 2131886191;

    public static final int SUBSCRIBED_ALERT_TOPICS = 2131886192;

    public static final int SUBSCRIBED_ALERT_TOPICS_HEADER = 2131886193;

    public static final int South_Carolina = 2131886194;

    public static final int South_Dakota = 2131886195;

    /**
     * This field and the next differ only by a doubled underscore after TEST. At the fifth
     * character 'T' (84) is below '_' (95), so the single-underscore form sorts first and holds
     * 2131886196, and the other holds 2131886197. Typing one for the other compiles without error
     * and passes the neighbouring number.
     */
    public static final int TEST_THIS_IS_ONLY_A_TEST = 2131886196;

    /**
     * This is a separate constant from the one above despite the near-identical name. Nothing ties
     * their values together except their adjacent places in the sequence.
     */
    public static final int TEST__THIS_IS_ONLY_A_TEST = 2131886197;

    public static final int Tennessee = 2131886198;

    public static final int Texas = 2131886199;

    public static final int Utah = 2131886200;

    public static final int Vermont = 2131886201;

    public static final int Virginia = 2131886202;

    public static final int Washington = 2131886203;

    public static final int West_Virginia = 2131886204;

    public static final int Wisconsin = 2131886205;

    public static final int Wyoming = 2131886206;

    /**
     * This is the first all-lowercase name. The run continues from Wyoming at 2131886206 without a
     * skip, so uppercase and lowercase names share one numeric sequence rather than separate
     * ranges. The 27 abc_ fields take 2131886207 to 2131886233.
     */
    public static final int abc_action_bar_home_description = 2131886207;

    public static final int abc_action_bar_up_description = 2131886208;

    public static final int abc_action_menu_overflow_description = 2131886209;

    public static final int abc_action_mode_done = 2131886210;

    public static final int abc_activity_chooser_view_see_all = 2131886211;

    public static final int abc_activitychooserview_choose_application = 2131886212;

    public static final int abc_capital_off = 2131886213;

    public static final int abc_capital_on = 2131886214;

    public static final int abc_menu_alt_shortcut_label = 2131886215;

    public static final int abc_menu_ctrl_shortcut_label = 2131886216;

    public static final int abc_menu_delete_shortcut_label = 2131886217;

    public static final int abc_menu_enter_shortcut_label = 2131886218;

    public static final int abc_menu_function_shortcut_label = 2131886219;

    public static final int abc_menu_meta_shortcut_label = 2131886220;

    public static final int abc_menu_shift_shortcut_label = 2131886221;

    public static final int abc_menu_space_shortcut_label = 2131886222;

    public static final int abc_menu_sym_shortcut_label = 2131886223;

    public static final int abc_prepend_shortcut_label = 2131886224;

    public static final int abc_search_hint = 2131886225;

    public static final int abc_searchview_description_clear = 2131886226;

    public static final int abc_searchview_description_query = 2131886227;

    public static final int abc_searchview_description_search = 2131886228;

    public static final int abc_searchview_description_submit = 2131886229;

    public static final int abc_searchview_description_voice = 2131886230;

    public static final int abc_shareactionprovider_share_with = 2131886231;

    public static final int abc_shareactionprovider_share_with_application = 2131886232;

    public static final int abc_toolbar_collapse_description = 2131886233;

    /**
     * This is the first break in the sequence. The field above holds 2131886233 and this one
     * 2131886238, so the four numbers 2131886234 to 2131886237 belong to no field. Adding or
     * subtracting one from a field's value therefore does not reliably give its neighbour by name.
     */
    public static final int accept = 2131886238;

    /**
     * Eleven unused numbers, 2131886239 to 2131886249, sit between accept and this field. Name
     * order still matches value order: after "acce", 'p' (112) is below 's' (115).
     */
    public static final int accessibility_shortcut_screen_icon = 2131886250;

    /**
     * The value 2131886257 follows 2131886250 above, leaving six unused numbers. The next field,
     * at 2131886258, returns to a step of one.
     */
    public static final int accessibility_wheelchair_accessible = 2131886257;

    public static final int accessibility_wheelchair_inaccessible = 2131886258;

    /**
     * The action_ group runs from 2131886259 to 2131886342. Its only gaps are four single numbers:
     * 2131886274, 2131886314, 2131886330 and 2131886340. Each lies between two action_ names that
     * are adjacent by character order.
     */
    public static final int action_add = 2131886259;

    public static final int action_add_image = 2131886260;

    public static final int action_add_pathway = 2131886261;

    public static final int action_allow = 2131886262;

    public static final int action_back = 2131886263;

    public static final int action_call = 2131886264;

    public static final int action_cancel = 2131886265;

    public static final int action_change = 2131886266;

    public static final int action_choose = 2131886267;

    public static final int action_choose_station = 2131886268;

    public static final int action_clear = 2131886269;

    public static final int action_close = 2131886270;

    public static final int action_confirm = 2131886271;

    public static final int action_connect = 2131886272;

    public static final int action_continue = 2131886273;

    /**
     * The skipped number 2131886274 lies between action_continue and this field. It is the only
     * value that a name sorting between those two could take without breaking the ascending run.
     */
    public static final int action_discard = 2131886275;

    public static final int action_dismiss = 2131886276;

    public static final int action_done = 2131886277;

    public static final int action_edit = 2131886278;

    public static final int action_edit_station = 2131886279;

    public static final int action_example = 2131886280;

    public static final int action_facebook = 2131886281;

    public static final int action_favorite = 2131886282;

    public static final int action_favorite_line_options = 2131886283;

    public static final int action_feedback = 2131886284;

    public static final int action_install = 2131886285;

    public static final int action_join = 2131886286;

    public static final int action_keep_editing = 2131886287;

    public static final int action_learn_more = 2131886288;

    public static final int action_login = 2131886289;

    public static final int action_mail = 2131886290;

    public static final int action_map = 2131886291;

    public static final int action_more = 2131886292;

    public static final int action_more_gmb_special_use = 2131886293;

    public static final int action_next = 2131886294;

    public static final int action_no = 2131886295;

    public static final int action_no_keep = 2131886296;

    public static final int action_ok = 2131886297;

    public static final int action_open = 2131886298;

    public static final int action_order = 2131886299;

    public static final int action_rate_us = 2131886300;

    public static final int action_read = 2131886301;

    public static final int action_read_more = 2131886302;

    public static final int action_refresh = 2131886303;

    public static final int action_reply = 2131886304;

    public static final int action_report = 2131886305;

    public static final int action_reserve = 2131886306;

    public static final int action_reset = 2131886307;

    public static final int action_retry = 2131886308;

    public static final int action_save = 2131886309;

    public static final int action_schedule = 2131886310;

    public static final int action_search = 2131886311;

    public static final int action_select_photo = 2131886312;

    public static final int action_send = 2131886313;

    /**
     * Here 2131886314 is skipped after action_send at 2131886313. action_set sorts after
     * action_send because at the ninth character 'n' (110) is above 't'? No: at the ninth
     * character 'n' (110) is below 't' (116), so action_send comes first.
     */
    public static final int action_set = 2131886315;

    public static final int action_set_location = 2131886316;

    public static final int action_settings = 2131886317;

    public static final int action_share = 2131886318;

    public static final int action_share_email = 2131886319;

    public static final int action_share_other = 2131886320;

    public static final int action_share_sms = 2131886321;

    public static final int action_show_all = 2131886322;

    public static final int action_sign_in = 2131886323;

    public static final int action_sms = 2131886324;

    public static final int action_spread_the_love = 2131886325;

    public static final int action_submit = 2131886326;

    public static final int action_switch = 2131886327;

    public static final int action_tap_here_capital = 2131886328;

    public static final int action_try_again = 2131886329;

    /**
     * The single number 2131886330 is unused between action_try_again and action_turn_on. At the
     * ninth character 'r' (114) is below 'u' (117), which sets their order.
     */
    public static final int action_turn_on = 2131886331;

    public static final int action_twitter = 2131886332;

    public static final int action_undo = 2131886333;

    public static final int action_unfavorite = 2131886334;

    public static final int action_unlock = 2131886335;

    public static final int action_upgrade = 2131886336;

    public static final int action_validate = 2131886337;

    public static final int action_view = 2131886338;

    public static final int action_whatsapp = 2131886339;

    /**
     * The single number 2131886340 is unused before action_yes. action_yes and action_yes_cancel
     * then take 2131886341 and 2131886342; the shorter name comes first because a prefix precedes
     * any longer name that extends it.
     */
    public static final int action_yes = 2131886341;

    public static final int action_yes_cancel = 2131886342;

    public static final int active_organization = 2131886343;

    /**
     * Five unused numbers, 2131886344 to 2131886348, separate active_organization from add_audio.
     * The add_ fields that follow step by one except for 2131886359.
     */
    public static final int add_audio = 2131886349;

    public static final int add_location_title = 2131886350;

    public static final int add_media = 2131886351;

    public static final int add_org = 2131886352;

    public static final int add_org_code = 2131886353;

    public static final int add_org_code_placeholder = 2131886354;

    public static final int add_org_enter_info = 2131886355;

    public static final int add_org_error_select_more_0 = 2131886356;

    public static final int add_org_list = 2131886357;

    public static final int add_org_optional = 2131886358;

    public static final int add_photo = 2131886360;

    public static final int add_video = 2131886361;

    public static final int airport = 2131886363;

    public static final int alert_banner_org_not_activated = 2131886364;

    public static final int alert_banner_org_safety_alert = 2131886365;

    public static final int all = 2131886366;

    public static final int alphabet = 2131886367;

    public static final int android_credentials_TYPE_PASSWORD_CREDENTIAL = 2131886368;

    public static final int android_stop_id = 2131886369;

    public static final int androidx_compose_foundation_autofill = 2131886371;

    public static final int androidx_compose_ui_autofill = 2131886372;

    /**
     * Value order breaks here. This field holds 2131886370, yet the two fields above it, which
     * sort earlier by name, hold 2131886371 and 2131886372. Any range check or search that assumes
     * values rise with name order gives wrong answers around this spot. The numbers 2131886368 to
     * 2131886373 are all used, each by exactly one of the six fields from 2131886368 to here.
     */
    public static final int androidx_credentials_TYPE_PUBLIC_KEY_CREDENTIAL = 2131886370;

    public static final int androidx_startup = 2131886373;

    /**
     * After 2131886373 the values jump to 2131886393, leaving 19 unused. The api_path_ fields
     * below are spread thinly, with gaps of one to 45 numbers, so names that are neighbours in the
     * list are rarely neighbours in value.
     */
    public static final int api_path_all_service_alert_digests = 2131886393;

    public static final int api_path_app_check_token_refresh = 2131886395;

    public static final int api_path_bicycle_request_path = 2131886396;

    public static final int api_path_car_details_path = 2131886399;

    public static final int api_path_configuration_path = 2131886403;

    public static final int api_path_custom_poi_path = 2131886406;

    public static final int api_path_device_token_acknowledgement = 2131886410;

    public static final int api_path_device_token_migration = 2131886411;

    public static final int api_path_extra_user_info_availability_path = 2131886417;

    public static final int api_path_find_metro = 2131886419;

    public static final int api_path_find_metro_by_ip = 2131886420;

    public static final int api_path_firebase_custom_token = 2131886421;

    public static final int api_path_forward_geocoder = 2131886425;

    public static final int api_path_get_commerical_details = 2131886431;

    public static final int api_path_get_metro_agencies_config_request_path = 2131886437;

    public static final int api_path_get_popular_locations = 2131886441;

    public static final int api_path_get_signed_url = 2131886444;

    public static final int api_path_global_preloaded_images_path = 2131886452;

    public static final int api_path_line_arrivals_request_path = 2131886457;

    public static final int api_path_line_group_trips_no_cache_request_path = 2131886458;

    public static final int api_path_line_group_trips_request_path = 2131886459;

    public static final int api_path_location_for_place_id = 2131886460;

    public static final int api_path_map_items_bicycle_repair = 2131886461;

    public static final int api_path_map_items_bicycle_stations = 2131886462;

    public static final int api_path_map_items_car_sharing = 2131886463;

    public static final int api_path_map_items_commercials = 2131886464;

    public static final int api_path_map_items_direct_ads = 2131886465;

    public static final int api_path_map_items_dockless_bicycles = 2131886466;

    public static final int api_path_map_items_dockless_cars = 2131886467;

    public static final int api_path_map_items_dockless_electric_mopeds = 2131886468;

    public static final int api_path_map_items_dockless_electric_scooters = 2131886469;

    public static final int api_path_map_items_dockless_kick_scooters = 2131886470;

    public static final int api_path_map_items_parking_lots = 2131886471;

    public static final int api_path_metro_data_request_path = 2131886473;

    public static final int api_path_metro_entities_request_path = 2131886474;

    public static final int api_path_metro_preloaded_images_path = 2131886475;

    public static final int api_path_metro_preloaded_line_search_path = 2131886476;

    public static final int api_path_metro_preloaded_specific_line_search_path = 2131886477;

    public static final int api_path_metro_revision_request_path = 2131886479;

    public static final int api_path_metro_twitter_service_alerts_feeds = 2131886480;

    /**
     * Twelve unused numbers, 2131886481 to 2131886492, precede this field.
     */
    public static final int api_path_migrate_metro_entities_items_request_path = 2131886493;

    /**
     * This is the widest gap among the api_path_ fields. The field above holds 2131886493 and this
     * one 2131886539, so the 45 numbers 2131886494 to 2131886538 have no field.
     */
    public static final int api_path_place_details = 2131886539;

    public static final int api_path_push_payload_service = 2131886548;

    public static final int api_path_push_received_request = 2131886549;

    public static final int api_path_remote_image_request_path = 2131886553;

    public static final int api_path_search_locations_request_path = 2131886558;

    public static final int api_path_search_stations_request_path = 2131886560;

    public static final int api_path_service_alert_by_id = 2131886561;

    public static final int api_path_service_alert_digests_count = 2131886562;

    public static final int api_path_service_alerts_by_id = 2131886563;

    public static final int api_path_service_alerts_by_line_groups = 2131886564;

    public static final int api_path_set_advertising_info = 2131886567;

    public static final int api_path_single_metro_entity_item_request_path = 2131886569;

    public static final int api_path_single_metro_entity_page_request_path = 2131886570;

    public static final int api_path_stop_arrivals_request_path = 2131886572;

    public static final int api_path_stop_entity_image_upload_url = 2131886573;

    public static final int api_path_stop_items_request_path = 2131886575;

    public static final int api_path_supported_metros_path = 2131886577;

    public static final int api_path_supported_metros_with_flags_path = 2131886578;

    /**
     * Thirty numbers, 2131886579 to 2131886608, are skipped before this field. The four
     * trip_planner names that start here then run 2131886609 to 2131886612 without a break.
     */
    public static final int api_path_trip_planner_search_request_path = 2131886609;

    public static final int api_path_trip_planner_search_single_request_path = 2131886610;

    public static final int api_path_trip_planner_search_suggestion_request_path = 2131886611;

    public static final int api_path_trip_planner_similar_request_path = 2131886612;

    public static final int api_path_update_facebook_token_path = 2131886618;

    public static final int api_path_update_phone_number_path = 2131886620;

    public static final int api_path_update_user_locale_request_path = 2131886621;

    public static final int api_path_user_bucket_migration = 2131886623;

    public static final int api_path_verification_entity_image_upload_url = 2131886625;

    public static final int api_path_verify_phone_number_code_path = 2131886626;

    public static final int api_path_walking_polyline_request_path = 2131886627;

    public static final int api_path_weather_path = 2131886629;

    public static final int api_path_web_url_velocia = 2131886632;

    /**
     * Values resume at 2131886636 after 2131886632 above, with three numbers unused. This field
     * and the next three then take 2131886636 to 2131886639 in a row.
     */
    public static final int app_is_not_supported_please_download_cytadex_manually_message = 2131886636;

    public static final int app_is_not_supported_please_download_cytadex_manually_title = 2131886637;

    public static final int app_is_not_supported_please_download_cytadex_message = 2131886638;

    public static final int app_is_not_supported_please_download_cytadex_title = 2131886639;

    /**
     * This field holds 2131886640. The next jumps to 2131886643, so 2131886641 and 2131886642 are
     * unused.
     */
    public static final int app_name = 2131886640;

    public static final int appbar_scrolling_view_behavior = 2131886643;

    public static final int arrive = 2131886650;

    public static final int author_unknown = 2131886659;

    public static final int auto_test_email = 2131886660;

    public static final int auto_test_first = 2131886661;

    public static final int auto_test_last = 2131886662;

    public static final int auto_test_phone = 2131886663;

    /**
     * Five unused numbers, 2131886664 to 2131886668, come before this field. The four behavior_
     * fields then step by one from 2131886669 to 2131886672.
     */
    public static final int behavior_my_bottom_sheet = 2131886669;

    public static final int behavior_scroll_aware_fab = 2131886670;

    public static final int behavior_snackbar_aware = 2131886671;

    public static final int behavior_translate_scroll_aware_fab = 2131886672;

    public static final int bike_station_available_label = 2131886675;

    public static final int bike_station_button = 2131886676;

    public static final int bike_station_empty_label = 2131886677;

    public static final int bike_station_free_docks_label = 2131886678;

    public static final int bike_station_info_unavailable_error = 2131886679;

    public static final int bike_station_time_label = 2131886680;

    public static final int blablacardaily_name = 2131886682;

    public static final int blablalines_name = 2131886683;

    /**
     * A twelve-number gap, 2131886684 to 2131886695, precedes this field. It and the five
     * bottomsheet_ fields form the run 2131886696 to 2131886701. bottom_sheet_ sorts before
     * bottomsheet_ because '_' (95) is below 's' (115).
     */
    public static final int bottom_sheet_behavior = 2131886696;

    public static final int bottomsheet_action_collapse = 2131886697;

    public static final int bottomsheet_action_expand = 2131886698;

    public static final int bottomsheet_action_expand_halfway = 2131886699;

    public static final int bottomsheet_drag_handle_clicked = 2131886700;

    public static final int bottomsheet_drag_handle_content_description = 2131886701;

    /**
     * Here 24 numbers, 2131886702 to 2131886725, are unused. From this field, 17 consecutive
     * values, 2131886726 to 2131886742, carry through the call and camera fields.
     */
    public static final int business = 2131886726;

    public static final int buy = 2131886727;

    public static final int buy_ticket = 2131886728;

    public static final int call = 2131886729;

    public static final int call_911 = 2131886730;

    public static final int call_notification_answer_action = 2131886731;

    public static final int call_notification_answer_video_action = 2131886732;

    public static final int call_notification_decline_action = 2131886733;

    public static final int call_notification_hang_up_action = 2131886734;

    public static final int call_notification_incoming_text = 2131886735;

    public static final int call_notification_ongoing_text = 2131886736;

    public static final int call_notification_screening_text = 2131886737;

    public static final int calories = 2131886738;

    public static final int camera_capture_btn = 2131886739;

    public static final int camera_flash_btn_auto = 2131886740;

    public static final int camera_flash_btn_off = 2131886741;

    public static final int camera_flash_btn_on = 2131886742;

    /**
     * A 23-number gap, 2131886743 to 2131886765, precedes this field. cancel sorts after the
     * camera_ names because at the third letter 'n' (110) is above 'm' (109).
     */
    public static final int cancel = 2131886766;

    /**
     * Four numbers, 2131886767 to 2131886770, are unused before this field.
     */
    public static final int carbon_push_rate_bad = 2131886771;

    public static final int carbon_push_rate_didnt_go = 2131886772;

    public static final int carbon_push_rate_good = 2131886773;

    /**
     * Seven numbers, 2131886774 to 2131886780, are unused. The carpool_ values below climb in
     * steps of 2, 6, 3, 4 and 3 before four consecutive values, 2131886799 to 2131886802.
     */
    public static final int carpool_driver_nearby = 2131886781;

    public static final int carpool_dropoff_label = 2131886783;

    public static final int carpool_instantly_bookable = 2131886789;

    public static final int carpool_pickup_label = 2131886792;

    public static final int carpool_suggest_ride_section_action = 2131886796;

    public static final int carpool_waze_dialog_action = 2131886799;

    public static final int carpool_waze_dialog_message = 2131886800;

    public static final int carpool_waze_dialog_title = 2131886801;

    public static final int carpool_waze_driver = 2131886802;

    /**
     * Seven carsharing_order_ fields take 2131886803 to 2131886809 with no gap. They are ordered
     * by the word after the shared prefix: car_type, interior, rate_drive, rate_park, reserve,
     * title, transmission.
     */
    public static final int carsharing_order_car_type = 2131886803;

    public static final int carsharing_order_interior_label = 2131886804;

    public static final int carsharing_order_rate_drive_label = 2131886805;

    public static final int carsharing_order_rate_park_label = 2131886806;

    public static final int carsharing_order_reserve_button = 2131886807;

    public static final int carsharing_order_title = 2131886808;

    public static final int carsharing_order_transmission_label = 2131886809;

    /**
     * Five numbers, 2131886810 to 2131886814, are unused before this field.
     */
    public static final int change_metro_switch_genie = 2131886815;

    public static final int character_counter_content_description = 2131886819;

    public static final int character_counter_overflowed_content_description = 2131886820;

    public static final int character_counter_pattern = 2131886821;

    public static final int chat_bar_default_message = 2131886822;

    public static final int choose_location = 2131886825;

    public static final int choose_location_button = 2131886826;

    public static final int choose_location_instruction = 2131886827;

    public static final int choose_location_message = 2131886828;

    public static final int choose_map = 2131886829;

    public static final int ciligo_carpool_name = 2131886832;

    public static final int city = 2131886833;

    public static final int city_improvement_district = 2131886834;

    public static final int clear_media = 2131886842;

    public static final int clear_text_end_icon_content_description = 2131886843;

    public static final int close = 2131886844;

    public static final int close_drawer = 2131886845;

    public static final int close_sheet = 2131886846;

    public static final int com_braze_api_key = 2131886850;

    public static final int com_braze_custom_endpoint = 2131886851;

    public static final int com_braze_feed_connection_error_title = 2131886852;

    public static final int com_braze_feed_empty = 2131886853;

    public static final int com_braze_image_is_read_tag_key = 2131886854;

    public static final int com_braze_image_lru_cache_image_url_key = 2131886855;

    public static final int com_braze_image_resize_tag_key = 2131886856;

    public static final int com_braze_inappmessage_close_content_description = 2131886857;

    public static final int com_braze_inappmessage_icon_content_description = 2131886858;

    public static final int com_braze_inappmessage_image_content_description = 2131886859;

    public static final int com_braze_inline_image_push_notification_header_divider_symbol = 2131886860;

    /**
     * Value order breaks again. By name this field sits among the com_ entries, but it holds
     * 2131886847: below the 2131886850 to 2131886860 of the eleven fields just above it, and one
     * above close_sheet at 2131886846. The numbers 2131886848 and 2131886849 belong to no field.
     * Bounding this block by its first and last values would leave this field outside it.
     */
    public static final int com_crashlytics_android_build_id = 2131886847;

    /**
     * Twenty-three fields from here take the unbroken run 2131886861 to 2131886883. Their values
     * resume exactly one past 2131886860, the largest value above, regardless of the out-of-order
     * field in between.
     */
    public static final int com_facebook_device_auth_instructions = 2131886861;

    public static final int com_facebook_image_download_unknown_error = 2131886862;

    public static final int com_facebook_internet_permission_error_message = 2131886863;

    public static final int com_facebook_internet_permission_error_title = 2131886864;

    public static final int com_facebook_like_button_liked = 2131886865;

    public static final int com_facebook_like_button_not_liked = 2131886866;

    public static final int com_facebook_loading = 2131886867;

    public static final int com_facebook_loginview_cancel_action = 2131886868;

    public static final int com_facebook_loginview_log_in_button = 2131886869;

    public static final int com_facebook_loginview_log_in_button_continue = 2131886870;

    public static final int com_facebook_loginview_log_in_button_long = 2131886871;

    public static final int com_facebook_loginview_log_out_action = 2131886872;

    public static final int com_facebook_loginview_log_out_button = 2131886873;

    public static final int com_facebook_loginview_logged_in_as = 2131886874;

    public static final int com_facebook_loginview_logged_in_using_facebook = 2131886875;

    public static final int com_facebook_send_button_text = 2131886876;

    public static final int com_facebook_share_button_text = 2131886877;

    public static final int com_facebook_smart_device_instructions = 2131886878;

    public static final int com_facebook_smart_device_instructions_or = 2131886879;

    public static final int com_facebook_smart_login_confirmation_cancel = 2131886880;

    public static final int com_facebook_smart_login_confirmation_continue_as = 2131886881;

    public static final int com_facebook_smart_login_confirmation_title = 2131886882;

    public static final int com_facebook_tooltip_default = 2131886883;

    /**
     * 109 unused numbers, 2131886884 to 2131886992, precede this field. The 18 fields starting
     * here then run 2131886993 to 2131887010 without a break.
     */
    public static final int common_google_play_services_enable_button = 2131886993;

    public static final int common_google_play_services_enable_text = 2131886994;

    public static final int common_google_play_services_enable_title = 2131886995;

    public static final int common_google_play_services_install_button = 2131886996;

    public static final int common_google_play_services_install_text = 2131886997;

    public static final int common_google_play_services_install_title = 2131886998;

    public static final int common_google_play_services_notification_channel_name = 2131886999;

    public static final int common_google_play_services_notification_ticker = 2131887000;

    public static final int common_google_play_services_unknown_issue = 2131887001;

    public static final int common_google_play_services_unsupported_text = 2131887002;

    public static final int common_google_play_services_update_button = 2131887003;

    public static final int common_google_play_services_update_text = 2131887004;

    public static final int common_google_play_services_update_title = 2131887005;

    public static final int common_google_play_services_updating_text = 2131887006;

    public static final int common_google_play_services_wear_update_text = 2131887007;

    public static final int common_open_on_phone = 2131887008;

    public static final int common_signin_button_text = 2131887009;

    public static final int common_signin_button_text_long = 2131887010;

    /**
     * Sixteen numbers, 2131887011 to 2131887026, are unused before this field.
     */
    public static final int copy = 2131887027;

    public static final int copy_toast_msg = 2131887028;

    /**
     * Numbers 2131887029 to 2131887031 are unused. Within the credit_card_ fields every step is
     * one except around 2131887037, 2131887038 and 2131887045, which hold nothing.
     */
    public static final int credit_card_country_code_error = 2131887032;

    public static final int credit_card_country_code_label = 2131887033;

    public static final int credit_card_details_error = 2131887034;

    public static final int credit_card_details_label = 2131887035;

    public static final int credit_card_expiration_label = 2131887036;

    public static final int credit_card_holder_id_error = 2131887039;

    public static final int credit_card_holder_name_error = 2131887040;

    public static final int credit_card_holder_name_label = 2131887041;

    public static final int credit_card_input_cvv_hint = 2131887042;

    public static final int credit_card_input_date_hint = 2131887043;

    public static final int credit_card_input_number_hint = 2131887044;

    public static final int credit_card_postal_code_error = 2131887046;

    public static final int credit_card_postal_code_label = 2131887047;

    public static final int crop_image_menu_crop = 2131887048;

    /**
     * Nine crowdedness_ fields take 2131887049 to 2131887057. The tenth, crowdedness_packed, holds
     * 2131887059 and skips 2131887058; its name sorts after the crowdedness_line_ names because
     * 'p' is above 'l'.
     */
    public static final int crowdedness_empty = 2131887049;

    public static final int crowdedness_full = 2131887050;

    public static final int crowdedness_half_full = 2131887051;

    public static final int crowdedness_line_available_seats = 2131887052;

    public static final int crowdedness_line_crowded = 2131887053;

    public static final int crowdedness_line_standing_only = 2131887054;

    public static final int crowdedness_line_usually_available_seats = 2131887055;

    public static final int crowdedness_line_usually_crowded = 2131887056;

    public static final int crowdedness_line_usually_standing_only = 2131887057;

    public static final int crowdedness_packed = 2131887059;

    public static final int current_location = 2131887061;

    public static final int cvv_error = 2131887062;

    /**
     * Fourteen numbers, 2131887063 to 2131887076, are unused before this field.
     */
    public static final int dashboard_search_box_genie = 2131887077;

    public static final int date_today = 2131887086;

    public static final int date_tomorrow = 2131887087;

    public static final int default_error_message = 2131887088;

    public static final int default_popup_window_title = 2131887089;

    public static final int delete = 2131887091;

    public static final int delete_messages_message = 2131887092;

    public static final int delete_org = 2131887093;

    public static final int depart = 2131887097;

    public static final int developer_options = 2131887098;

    public static final int dialog_location_before_run_title = 2131887099;

    /**
     * The twenty direction_ fields run 2131887100 to 2131887119 in character order of their names.
     * Compass points and turn words therefore interleave: direction_east sits between
     * direction_depart and direction_elevator, not beside direction_west.
     */
    public static final int direction_circle_clockwise = 2131887100;

    public static final int direction_circle_counter_clockwise = 2131887101;

    public static final int direction_continue = 2131887102;

    public static final int direction_depart = 2131887103;

    public static final int direction_east = 2131887104;

    public static final int direction_elevator = 2131887105;

    public static final int direction_hard_left = 2131887106;

    public static final int direction_hard_right = 2131887107;

    public static final int direction_left = 2131887108;

    public static final int direction_north = 2131887109;

    public static final int direction_northeast = 2131887110;

    public static final int direction_right = 2131887111;

    public static final int direction_slightly_left = 2131887112;

    public static final int direction_slightly_right = 2131887113;

    public static final int direction_south = 2131887114;

    public static final int direction_southeast = 2131887115;

    public static final int direction_southwest = 2131887116;

    public static final int direction_uturn_left = 2131887117;

    public static final int direction_uturn_right = 2131887118;

    public static final int direction_west = 2131887119;

    public static final int discard_message_message = 2131887122;

    public static final int discount_badge = 2131887123;

    public static final int done = 2131887124;

    public static final int dont_ask_again = 2131887125;

    public static final int dont_show_again = 2131887126;

    public static final int download_prefix = 2131887127;

    public static final int dropdown_menu = 2131887129;

    public static final int dummy_button = 2131887130;

    public static final int dummy_content = 2131887131;

    public static final int duration_label = 2131887132;

    public static final int ec_take_a_photo = 2131887133;

    public static final int edit_location_permission_message = 2131887134;

    public static final int edit_location_title = 2131887135;

    /**
     * Four numbers, 2131887136 to 2131887139, are unused. The em_ fields then take 32 consecutive
     * values, 2131887140 to 2131887171, running on through the three email_ names. Those follow
     * em_ because '_' (95) is below 'a' (97).
     */
    public static final int em_complete_sub = 2131887140;

    public static final int em_connect_main = 2131887141;

    public static final int em_connect_sub = 2131887142;

    public static final int em_connecting_message = 2131887143;

    public static final int em_countdown_message = 2131887144;

    public static final int em_countdown_sub = 2131887145;

    public static final int em_countdown_timer = 2131887146;

    public static final int em_distress_sent = 2131887147;

    public static final int em_help_close_btn = 2131887148;

    public static final int em_hf_connecting_message = 2131887149;

    public static final int em_hf_running_message = 2131887150;

    public static final int em_hf_running_sub = 2131887151;

    public static final int em_hold_to_resume = 2131887152;

    public static final int em_hold_to_start = 2131887153;

    public static final int em_i_am_safe = 2131887154;

    public static final int em_i_am_safe_message = 2131887155;

    public static final int em_i_need_help = 2131887156;

    public static final int em_i_need_help_message = 2131887157;

    public static final int em_low_bat_warning = 2131887158;

    public static final int em_no_head_phones = 2131887159;

    public static final int em_ripcord_hands_free = 2131887160;

    public static final int em_ripcord_hands_free_message = 2131887161;

    public static final int em_running_head_phones = 2131887162;

    public static final int em_running_main = 2131887163;

    public static final int em_running_message = 2131887164;

    public static final int em_running_restart_message = 2131887165;

    public static final int em_running_restart_sub = 2131887166;

    public static final int em_running_sub = 2131887167;

    public static final int em_start_message = 2131887168;

    public static final int email_error = 2131887169;

    public static final int email_example = 2131887170;

    public static final int email_footer = 2131887171;

    /**
     * The number 2131887172 is unused. Six emergency_report_ fields then take 2131887173 to
     * 2131887178.
     */
    public static final int emergency_report_call_button = 2131887173;

    public static final int emergency_report_form_button = 2131887174;

    public static final int emergency_report_message = 2131887175;

    public static final int emergency_report_messages = 2131887176;

    public static final int emergency_report_profile = 2131887177;

    public static final int emergency_report_title = 2131887178;

    /**
     * This is a blank final, declared without a value and given 2131887179 in the static block
     * below, one past emergency_report_title, so the ascending run holds. Because it has no
     * constant initializer, it is not a compile-time constant. It cannot be a switch case label or
     * an annotation element value, other classes read it at run time instead of copying it, and
     * the first such read initializes StringIds.
     */
    public static final int emergency_report_tnc;

    /**
     * Five numbers, 2131887180 to 2131887184, are unused after the blank final above.
     */
    public static final int entire_trip_duration_format = 2131887185;

    public static final int error_a11y_label = 2131887186;

    public static final int error_icon_content_description = 2131887187;

    public static final int error_no_escort_message = 2131887188;

    public static final int error_no_escort_title = 2131887189;

    public static final int error_no_monitored_escort_message = 2131887190;

    public static final int error_report_alert_message_send_failed = 2131887191;

    public static final int escanner = 2131887192;

    public static final int eula_accept_button = 2131887193;

    /**
     * Three blank finals in a row are assigned 2131887194, 2131887195 and 2131887196 by the static
     * block. With eula_accept_button at 2131887193 and event_author_anonymous at 2131887197, no
     * number is free on either side. The four eula_ names and the first event_ name therefore form
     * one unbroken run.
     */
    public static final int eula_footer;

    /**
     * Name order footer, header, text matches value order 2131887194, 2131887195, 2131887196
     * because 'f' < 'h' < 't'. The static block assigns them in the same order, though Java
     * accepts the assignments in any order as long as each happens exactly once.
     */
    public static final int eula_header;

    /**
     * As with the two fields above, reading this one requires StringIds to be initialized first.
     * The static block runs at most once, so every read sees the same 2131887196.
     */
    public static final int eula_text;

    public static final int event_author_anonymous = 2131887197;

    public static final int event_author_myself = 2131887198;

    public static final int event_expires_toast = 2131887199;

    public static final int event_incoming_message = 2131887200;

    public static final int event_incoming_report = 2131887201;

    public static final int event_my_report_title = 2131887202;

    public static final int event_not_sent = 2131887203;

    public static final int event_success_detail_message = 2131887204;

    /**
     * Three numbers, 2131887205 to 2131887207, are unused before this field.
     */
    public static final int expand_button_title = 2131887208;

    public static final int exposed_dropdown_menu_content_description = 2131887209;

    public static final int fab_transformation_scrim_behavior = 2131887211;

    public static final int fab_transformation_sheet_behavior = 2131887212;

    /**
     * Fifty-three numbers, 2131887213 to 2131887265, are unused before this field.
     */
    public static final int fallback_menu_item_copy_link = 2131887266;

    public static final int fallback_menu_item_open_in_browser = 2131887267;

    public static final int fallback_menu_item_share_link = 2131887268;

    public static final int faq_help = 2131887269;

    public static final int fastest = 2131887270;

    /**
     * Twenty-eight numbers, 2131887271 to 2131887298, are unused before this field.
     */
    public static final int favorite_routes_save_genie = 2131887299;

    public static final int favorite_routes_sr_genie = 2131887300;

    /**
     * Eleven numbers, 2131887301 to 2131887311, are unused before this field.
     */
    public static final int fcm_fallback_notification_channel_label = 2131887312;

    /**
     * Ninety-four numbers, 2131887313 to 2131887406, are unused. find_map takes 2131887407 and
     * flash_disabled 2131887409, so even adjacent names here differ by two.
     */
    public static final int find_map = 2131887407;

    public static final int flash_disabled = 2131887409;

    public static final int flex_time_genie = 2131887413;

    /**
     * Seven format_ fields take 2131887416 to 2131887422. The numbers 2131887414 and 2131887415
     * above them are unused.
     */
    public static final int format_counter = 2131887416;

    public static final int format_dash = 2131887417;

    public static final int format_forward_slash = 2131887418;

    public static final int format_last_digits = 2131887419;

    public static final int format_number = 2131887420;

    public static final int format_percentage = 2131887421;

    public static final int format_pipe = 2131887422;

    /**
     * Seventeen numbers, 2131887423 to 2131887439, are unused before this field.
     */
    public static final int frequent_line_info_genie = 2131887440;

    public static final int from_library = 2131887447;

    public static final int general_error_description = 2131887449;

    public static final int general_error_title = 2131887450;

    /**
     * The number 2131887451 is unused. The six genie_ names run 2131887452 to 2131887457 and sort
     * after general_ because the fourth letters are 'e' and 'i'.
     */
    public static final int genie_line_view_1 = 2131887452;

    public static final int genie_notification_center_menu = 2131887453;

    public static final int genie_report_line = 2131887454;

    public static final int genie_suggested_route_1 = 2131887455;

    public static final int genie_suggested_route_alternatives = 2131887456;

    public static final int genie_tripplan_show_map = 2131887457;

    public static final int google_maps_key = 2131887462;

    public static final int got_it = 2131887466;

    public static final int gtfs_initialize_message = 2131887469;

    public static final int gtfs_initialize_step_1 = 2131887470;

    public static final int gtfs_initialize_step_2 = 2131887471;

    public static final int head_phones_enabled = 2131887472;

    public static final int health_care = 2131887473;

    public static final int hello_blank_fragment = 2131887474;

    /**
     * Ten numbers, 2131887475 to 2131887484, are unused before this field.
     */
    public static final int hide_bottom_view_on_scroll_behavior = 2131887485;

    public static final int home_travel_packages_section_ginie = 2131887489;

    public static final int huawei_alert_dialog_button = 2131887493;

    public static final int huawei_alert_dialog_description = 2131887494;

    public static final int huawei_alert_dialog_title = 2131887495;

    public static final int huawei_alert_message = 2131887496;

    /**
     * Eleven numbers, 2131887497 to 2131887507, are unused. Five ic_ fields and
     * icon_content_description then take 2131887508 to 2131887513. icon_ comes last because at the
     * third character 'o' (111) is above '_' (95).
     */
    public static final int ic_flip_24 = 2131887508;

    public static final int ic_flip_24_horizontally = 2131887509;

    public static final int ic_flip_24_vertically = 2131887510;

    public static final int ic_rotate_left_24 = 2131887511;

    public static final int ic_rotate_right_24 = 2131887512;

    public static final int icon_content_description = 2131887513;

    public static final int idfm_karos_carpool_name = 2131887514;

    public static final int idfm_klaxit_carpool_name = 2131887515;

    /**
     * This field and its _abbrev companion take 2131887516 and 2131887517. The shorter name sorts
     * first because a prefix precedes any longer name that extends it.
     */
    public static final int imperial_distance_large_frac = 2131887516;

    public static final int imperial_distance_large_frac_abbrev = 2131887517;

    public static final int in_progress = 2131887519;

    public static final int indeterminate = 2131887526;

    public static final int initializing_activity = 2131887527;

    /**
     * Nine numbers, 2131887528 to 2131887536, are unused before this field.
     */
    public static final int invalid_email_error = 2131887537;

    public static final int invalid_group_code = 2131887538;

    public static final int invalid_name_error = 2131887539;

    public static final int invalid_phone_error = 2131887540;

    public static final int item_view_role_description = 2131887541;

    /**
     * Twelve numbers, 2131887542 to 2131887553, are unused. From here 13 fields run 2131887554 to
     * 2131887566 through the lang_ names.
     */
    public static final int join_organization_for_report = 2131887554;

    public static final int jump_call_btn_custom = 2131887555;

    public static final int jump_call_btn_title = 2131887556;

    public static final int jump_report_btn_title = 2131887557;

    public static final int jump_tab_alerts = 2131887558;

    public static final int jump_tab_check_in = 2131887559;

    public static final int jump_tab_more = 2131887560;

    public static final int jump_tab_panic = 2131887561;

    public static final int jump_tab_settings = 2131887562;

    public static final int jump_tab_ticket = 2131887563;

    public static final int jump_tab_web = 2131887564;

    public static final int lang_id = 2131887565;

    public static final int lang_name = 2131887566;

    public static final int least_transfers = 2131887570;

    public static final int least_walking = 2131887571;

    public static final int less_details = 2131887572;

    public static final int line_alert_explanation_genie = 2131887578;

    /**
     * Twelve numbers, 2131887579 to 2131887590, are unused. The line_ names below stay sparse:
     * 2131887603, 2131887604, 2131887606, then 2131887626 to 2131887628, and 2131887632 and
     * 2131887633.
     */
    public static final int line_detail_upcoming = 2131887591;

    public static final int line_not_found_hint = 2131887603;

    public static final int line_not_found_label = 2131887604;

    public static final int line_not_found_title = 2131887606;

    public static final int line_search_by_agency_hint = 2131887626;

    public static final int line_search_by_transit_hint = 2131887627;

    public static final int line_search_hint = 2131887628;

    public static final int line_tab_search_empty_state = 2131887632;

    public static final int line_tab_search_empty_state_button = 2131887633;

    /**
     * Fifteen numbers, 2131887634 to 2131887648, are unused. The live_ values that follow climb by
     * 9, 11, 4, 10 and 7 before six live_notification_ fields take 2131887690 to 2131887695 in a
     * row.
     */
    public static final int live_arrival_update_genie = 2131887649;

    public static final int live_arrival_updates_card_genie = 2131887658;

    public static final int live_location_genie = 2131887669;

    public static final int live_location_line_canceled = 2131887673;

    public static final int live_location_off_route_genie = 2131887683;

    public static final int live_notification_destination_arrived_subtitle = 2131887690;

    public static final int live_notification_destination_arrived_title = 2131887691;

    public static final int live_notification_destination_imminent_subtitle = 2131887692;

    public static final int live_notification_destination_imminent_title = 2131887693;

    public static final int live_notification_destination_near_subtitle = 2131887694;

    public static final int live_notification_destination_near_title = 2131887695;

    /**
     * Three numbers, 2131887696 to 2131887698, are unused before the three loading fields at
     * 2131887699 to 2131887701.
     */
    public static final int loading = 2131887699;

    public static final int loading_data = 2131887700;

    public static final int loading_please_wait = 2131887701;

    public static final int locating = 2131887704;

    public static final int location_inaccurate_message = 2131887706;

    public static final int location_rational_map_follow_message = 2131887713;

    public static final int location_rational_map_follow_title = 2131887714;

    public static final int location_rational_negative_button = 2131887715;

    public static final int location_rational_positive_button = 2131887716;

    public static final int location_rational_search_location_message = 2131887717;

    public static final int location_rational_search_location_title = 2131887718;

    public static final int location_services_disabled_action = 2131887729;

    public static final int location_services_disabled_message = 2131887730;

    public static final int location_services_not_permitted_message = 2131887731;

    public static final int location_services_unavailable_message = 2131887732;

    /**
     * Sixteen numbers, 2131887733 to 2131887748, are unused. From here the m3_ and m3c_ fields run
     * without a gap, 82 values from 2131887749 to 2131887830. m3_ comes first because '_' (95) is
     * below 'c' (99).
     */
    public static final int m3_exceed_max_badge_text_suffix = 2131887749;

    public static final int m3_ref_typeface_brand_medium = 2131887750;

    public static final int m3_ref_typeface_brand_regular = 2131887751;

    public static final int m3_ref_typeface_plain_medium = 2131887752;

    public static final int m3_ref_typeface_plain_regular = 2131887753;

    public static final int m3_sys_motion_easing_emphasized = 2131887754;

    public static final int m3_sys_motion_easing_emphasized_accelerate = 2131887755;

    public static final int m3_sys_motion_easing_emphasized_decelerate = 2131887756;

    public static final int m3_sys_motion_easing_emphasized_path_data = 2131887757;

    public static final int m3_sys_motion_easing_legacy = 2131887758;

    public static final int m3_sys_motion_easing_legacy_accelerate = 2131887759;

    public static final int m3_sys_motion_easing_legacy_decelerate = 2131887760;

    public static final int m3_sys_motion_easing_linear = 2131887761;

    public static final int m3_sys_motion_easing_standard = 2131887762;

    public static final int m3_sys_motion_easing_standard_accelerate = 2131887763;

    public static final int m3_sys_motion_easing_standard_decelerate = 2131887764;

    public static final int m3c_bottom_sheet_collapse_description = 2131887765;

    public static final int m3c_bottom_sheet_dismiss_description = 2131887766;

    public static final int m3c_bottom_sheet_drag_handle_description = 2131887767;

    public static final int m3c_bottom_sheet_expand_description = 2131887768;

    public static final int m3c_bottom_sheet_pane_title = 2131887769;

    public static final int m3c_date_input_headline = 2131887770;

    public static final int m3c_date_input_headline_description = 2131887771;

    public static final int m3c_date_input_invalid_for_pattern = 2131887772;

    public static final int m3c_date_input_invalid_not_allowed = 2131887773;

    public static final int m3c_date_input_invalid_year_range = 2131887774;

    public static final int m3c_date_input_label = 2131887775;

    public static final int m3c_date_input_no_input_description = 2131887776;

    public static final int m3c_date_input_title = 2131887777;

    public static final int m3c_date_picker_headline = 2131887778;

    public static final int m3c_date_picker_headline_description = 2131887779;

    public static final int m3c_date_picker_navigate_to_year_description = 2131887780;

    public static final int m3c_date_picker_no_selection_description = 2131887781;

    public static final int m3c_date_picker_scroll_to_earlier_years = 2131887782;

    public static final int m3c_date_picker_scroll_to_later_years = 2131887783;

    public static final int m3c_date_picker_switch_to_calendar_mode = 2131887784;

    public static final int m3c_date_picker_switch_to_day_selection = 2131887785;

    public static final int m3c_date_picker_switch_to_input_mode = 2131887786;

    public static final int m3c_date_picker_switch_to_next_month = 2131887787;

    public static final int m3c_date_picker_switch_to_previous_month = 2131887788;

    public static final int m3c_date_picker_switch_to_year_selection = 2131887789;

    public static final int m3c_date_picker_title = 2131887790;

    public static final int m3c_date_picker_today_description = 2131887791;

    public static final int m3c_date_picker_year_picker_pane_title = 2131887792;

    public static final int m3c_date_range_input_invalid_range_input = 2131887793;

    public static final int m3c_date_range_input_title = 2131887794;

    public static final int m3c_date_range_picker_day_in_range = 2131887795;

    public static final int m3c_date_range_picker_end_headline = 2131887796;

    public static final int m3c_date_range_picker_scroll_to_next_month = 2131887797;

    public static final int m3c_date_range_picker_scroll_to_previous_month = 2131887798;

    public static final int m3c_date_range_picker_start_headline = 2131887799;

    public static final int m3c_date_range_picker_title = 2131887800;

    public static final int m3c_dialog = 2131887801;

    public static final int m3c_dropdown_menu_collapsed = 2131887802;

    public static final int m3c_dropdown_menu_expanded = 2131887803;

    public static final int m3c_dropdown_menu_toggle = 2131887804;

    public static final int m3c_floating_toolbar_collapse = 2131887805;

    public static final int m3c_floating_toolbar_expand = 2131887806;

    public static final int m3c_search_bar_search = 2131887807;

    public static final int m3c_snackbar_dismiss = 2131887808;

    public static final int m3c_snackbar_pane_title = 2131887809;

    public static final int m3c_suggestions_available = 2131887810;

    public static final int m3c_time_input_dialog_title = 2131887811;

    public static final int m3c_time_picker_am = 2131887812;

    public static final int m3c_time_picker_dialog_title = 2131887813;

    public static final int m3c_time_picker_hour = 2131887814;

    public static final int m3c_time_picker_hour_24h_suffix = 2131887815;

    public static final int m3c_time_picker_hour_selection = 2131887816;

    public static final int m3c_time_picker_hour_suffix = 2131887817;

    public static final int m3c_time_picker_hour_text_field = 2131887818;

    public static final int m3c_time_picker_minute = 2131887819;

    public static final int m3c_time_picker_minute_selection = 2131887820;

    public static final int m3c_time_picker_minute_suffix = 2131887821;

    public static final int m3c_time_picker_minute_text_field = 2131887822;

    public static final int m3c_time_picker_period_toggle_description = 2131887823;

    public static final int m3c_time_picker_pm = 2131887824;

    public static final int m3c_time_picker_toggle_keyboard = 2131887825;

    public static final int m3c_time_picker_toggle_touch = 2131887826;

    public static final int m3c_tooltip_long_press_label = 2131887827;

    public static final int m3c_tooltip_pane_description = 2131887828;

    public static final int m3c_wide_navigation_rail_close_rail = 2131887829;

    public static final int m3c_wide_navigation_rail_pane_title = 2131887830;

    /**
     * map_hybrid takes 2131887831 and map_map 2131887832. map_satellite then holds 2131887835,
     * leaving 2131887833 and 2131887834 unused, and map_tapped_location comes after nine more
     * unused numbers.
     */
    public static final int map_hybrid = 2131887831;

    public static final int map_map = 2131887832;

    public static final int map_satellite = 2131887835;

    public static final int map_tapped_location = 2131887845;

    /**
     * Eight numbers, 2131887846 to 2131887853, are unused. Twenty-two material_ fields then fill
     * 2131887854 to 2131887875.
     */
    public static final int material_clock_display_divider = 2131887854;

    public static final int material_clock_toggle_content_description = 2131887855;

    public static final int material_hour_24h_suffix = 2131887856;

    public static final int material_hour_selection = 2131887857;

    public static final int material_hour_suffix = 2131887858;

    public static final int material_minute_selection = 2131887859;

    public static final int material_minute_suffix = 2131887860;

    public static final int material_motion_easing_accelerated = 2131887861;

    public static final int material_motion_easing_decelerated = 2131887862;

    public static final int material_motion_easing_emphasized = 2131887863;

    public static final int material_motion_easing_linear = 2131887864;

    public static final int material_motion_easing_standard = 2131887865;

    public static final int material_slider_range_end = 2131887866;

    public static final int material_slider_range_start = 2131887867;

    public static final int material_slider_value = 2131887868;

    public static final int material_timepicker_am = 2131887869;

    public static final int material_timepicker_clock_mode_description = 2131887870;

    public static final int material_timepicker_hour = 2131887871;

    public static final int material_timepicker_minute = 2131887872;

    public static final int material_timepicker_pm = 2131887873;

    public static final int material_timepicker_select_time = 2131887874;

    public static final int material_timepicker_text_input_mode_description = 2131887875;

    public static final int maybe_later = 2131887878;

    public static final int media_codec_in_use = 2131887879;

    public static final int media_count = 2131887880;

    public static final int media_error_generic_message = 2131887881;

    public static final int media_options = 2131887882;

    public static final int message_list_title = 2131887884;

    public static final int metric_distance_large_frac = 2131887885;

    public static final int metric_distance_large_frac_abbrev = 2131887886;

    public static final int metro_updated_title = 2131887899;

    public static final int metro_updating_message = 2131887900;

    /**
     * Thirty-two numbers, 2131887901 to 2131887932, are unused. min sorts after the metro_ names
     * because at the second letter 'i' (105) is above 'e' (101).
     */
    public static final int min = 2131887933;

    public static final int minutes_span_active_zero = 2131887936;

    public static final int minutes_span_passive_zero = 2131887937;

    public static final int mobicoop_carpool_name = 2131887938;

    public static final int month = 2131887939;

    /**
     * Forty-six numbers, 2131887940 to 2131887985, are unused before this field.
     */
    public static final int more_about_description = 2131887986;

    public static final int more_details = 2131887990;

    public static final int more_emergency_report = 2131887991;

    public static final int more_human_trafficking = 2131887993;

    public static final int more_see_something_say_something = 2131888008;

    public static final int more_version = 2131888014;

    /**
     * Four numbers, 2131888015 to 2131888018, are unused. The mtrl_ fields then hold 62
     * consecutive values, 2131888019 to 2131888080.
     */
    public static final int mtrl_badge_numberless_content_description = 2131888019;

    public static final int mtrl_checkbox_button_icon_path_checked = 2131888020;

    public static final int mtrl_checkbox_button_icon_path_group_name = 2131888021;

    public static final int mtrl_checkbox_button_icon_path_indeterminate = 2131888022;

    public static final int mtrl_checkbox_button_icon_path_name = 2131888023;

    public static final int mtrl_checkbox_button_path_checked = 2131888024;

    public static final int mtrl_checkbox_button_path_group_name = 2131888025;

    public static final int mtrl_checkbox_button_path_name = 2131888026;

    public static final int mtrl_checkbox_button_path_unchecked = 2131888027;

    public static final int mtrl_checkbox_state_description_checked = 2131888028;

    public static final int mtrl_checkbox_state_description_indeterminate = 2131888029;

    public static final int mtrl_checkbox_state_description_unchecked = 2131888030;

    public static final int mtrl_chip_close_icon_content_description = 2131888031;

    public static final int mtrl_exceed_max_badge_number_content_description = 2131888032;

    public static final int mtrl_exceed_max_badge_number_suffix = 2131888033;

    public static final int mtrl_picker_a11y_next_month = 2131888034;

    public static final int mtrl_picker_a11y_prev_month = 2131888035;

    public static final int mtrl_picker_announce_current_range_selection = 2131888036;

    public static final int mtrl_picker_announce_current_selection = 2131888037;

    public static final int mtrl_picker_announce_current_selection_none = 2131888038;

    public static final int mtrl_picker_cancel = 2131888039;

    public static final int mtrl_picker_confirm = 2131888040;

    public static final int mtrl_picker_date_header_selected = 2131888041;

    public static final int mtrl_picker_date_header_title = 2131888042;

    public static final int mtrl_picker_date_header_unselected = 2131888043;

    public static final int mtrl_picker_day_of_week_column_header = 2131888044;

    public static final int mtrl_picker_end_date_description = 2131888045;

    public static final int mtrl_picker_invalid_format = 2131888046;

    public static final int mtrl_picker_invalid_format_example = 2131888047;

    public static final int mtrl_picker_invalid_format_use = 2131888048;

    public static final int mtrl_picker_invalid_range = 2131888049;

    public static final int mtrl_picker_navigate_to_current_year_description = 2131888050;

    public static final int mtrl_picker_navigate_to_year_description = 2131888051;

    public static final int mtrl_picker_out_of_range = 2131888052;

    public static final int mtrl_picker_range_header_only_end_selected = 2131888053;

    public static final int mtrl_picker_range_header_only_start_selected = 2131888054;

    public static final int mtrl_picker_range_header_selected = 2131888055;

    public static final int mtrl_picker_range_header_title = 2131888056;

    public static final int mtrl_picker_range_header_unselected = 2131888057;

    public static final int mtrl_picker_save = 2131888058;

    public static final int mtrl_picker_start_date_description = 2131888059;

    public static final int mtrl_picker_text_input_date_hint = 2131888060;

    public static final int mtrl_picker_text_input_date_range_end_hint = 2131888061;

    public static final int mtrl_picker_text_input_date_range_start_hint = 2131888062;

    public static final int mtrl_picker_text_input_day_abbr = 2131888063;

    public static final int mtrl_picker_text_input_month_abbr = 2131888064;

    public static final int mtrl_picker_text_input_year_abbr = 2131888065;

    public static final int mtrl_picker_today_description = 2131888066;

    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131888067;

    public static final int mtrl_picker_toggle_to_day_selection = 2131888068;

    public static final int mtrl_picker_toggle_to_text_input_mode = 2131888069;

    public static final int mtrl_picker_toggle_to_year_selection = 2131888070;

    public static final int mtrl_switch_thumb_group_name = 2131888071;

    public static final int mtrl_switch_thumb_path_checked = 2131888072;

    public static final int mtrl_switch_thumb_path_morphing = 2131888073;

    public static final int mtrl_switch_thumb_path_name = 2131888074;

    public static final int mtrl_switch_thumb_path_pressed = 2131888075;

    public static final int mtrl_switch_thumb_path_unchecked = 2131888076;

    public static final int mtrl_switch_track_decoration_path = 2131888077;

    public static final int mtrl_switch_track_path = 2131888078;

    public static final int mtrl_timepicker_cancel = 2131888079;

    public static final int mtrl_timepicker_confirm = 2131888080;

    /**
     * Twenty-six numbers, 2131888081 to 2131888106, are unused before this field.
     */
    public static final int my_reports = 2131888107;

    public static final int name = 2131888119;

    public static final int navigate = 2131888125;

    public static final int navigation_drawer_close = 2131888126;

    public static final int navigation_drawer_open = 2131888127;

    public static final int navigation_menu = 2131888128;

    /**
     * The twelve nb_ fields take 2131888129 to 2131888140 consecutively. They sit inside a run of
     * 18 values that starts at navigate, 2131888125, and ends at nearby_primary_genie, 2131888142.
     */
    public static final int nb_media_sending = 2131888129;

    public static final int nb_media_sending_background = 2131888130;

    public static final int nb_message_call_911 = 2131888131;

    public static final int nb_message_escanner_title = 2131888132;

    public static final int nb_message_list_background = 2131888133;

    public static final int nb_message_sending = 2131888134;

    public static final int nb_message_sending_background = 2131888135;

    public static final int nb_message_sent = 2131888136;

    public static final int nb_message_unable_send = 2131888137;

    public static final int nb_new_escanner_messages = 2131888138;

    public static final int nb_new_messages = 2131888139;

    public static final int nb_open_to_view = 2131888140;

    public static final int nearby_device_type_tablet = 2131888141;

    public static final int nearby_primary_genie = 2131888142;

    public static final int network_unavailable_message = 2131888144;

    public static final int new_badge = 2131888146;

    /**
     * Seven numbers, 2131888147 to 2131888153, are unused before this field. Five more, 2131888155
     * to 2131888159, follow it.
     */
    public static final int no = 2131888154;

    public static final int no_messages = 2131888160;

    public static final int no_messages_messages = 2131888161;

    public static final int no_network_description = 2131888162;

    public static final int no_network_title = 2131888163;

    public static final int no_price = 2131888164;

    public static final int no_thanks = 2131888167;

    public static final int no_time = 2131888168;

    public static final int not_available = 2131888169;

    public static final int not_now_button = 2131888170;

    public static final int not_selected = 2131888171;

    public static final int not_set = 2131888172;

    /**
     * Sixteen notification_channel_ fields take 2131888175 to 2131888190. For each channel word,
     * _description comes before _name because 'd' sorts before 'n'.
     */
    public static final int notification_channel_carpool_description = 2131888175;

    public static final int notification_channel_carpool_name = 2131888176;

    public static final int notification_channel_favorites_alerts_description = 2131888177;

    public static final int notification_channel_favorites_alerts_name = 2131888178;

    public static final int notification_channel_general_description = 2131888179;

    public static final int notification_channel_general_name = 2131888180;

    public static final int notification_channel_metro_alerts_description = 2131888181;

    public static final int notification_channel_metro_alerts_name = 2131888182;

    public static final int notification_channel_navigation_description = 2131888183;

    public static final int notification_channel_navigation_name = 2131888184;

    public static final int notification_channel_payments_description = 2131888185;

    public static final int notification_channel_payments_name = 2131888186;

    public static final int notification_channel_ride_sharing_description = 2131888187;

    public static final int notification_channel_ride_sharing_name = 2131888188;

    public static final int notification_channel_surveys_description = 2131888189;

    public static final int notification_channel_surveys_name = 2131888190;

    /**
     * Three numbers, 2131888191 to 2131888193, are unused before this field.
     */
    public static final int now = 2131888194;

    public static final int number_of_number = 2131888195;

    /**
     * Fifteen numbers, 2131888196 to 2131888210, are unused before this field.
     */
    public static final int offline_section_name = 2131888211;

    public static final int offline_trip_plan_destination_hint = 2131888212;

    public static final int offline_trip_plan_origin_hint = 2131888213;

    public static final int ok = 2131888214;

    /**
     * Sixty-four numbers, 2131888215 to 2131888278, are unused after ok at 2131888214.
     */
    public static final int open_file_chooser = 2131888279;

    public static final int open_network_settings = 2131888281;

    public static final int open_street_map_contributors = 2131888282;

    public static final int open_street_map_copyright_link = 2131888283;

    public static final int open_street_map_link_name = 2131888284;

    public static final int optional = 2131888286;

    public static final int organization_required_message = 2131888287;

    public static final int organization_required_title = 2131888288;

    public static final int other = 2131888290;

    public static final int other_footer = 2131888291;

    public static final int padam_carpool_name = 2131888292;

    public static final int panic_title = 2131888293;

    public static final int password = 2131888295;

    public static final int password_toggle_content_description = 2131888296;

    public static final int path_password_eye = 2131888297;

    public static final int path_password_eye_mask_strike_through = 2131888298;

    public static final int path_password_eye_mask_visible = 2131888299;

    public static final int path_password_strike_through = 2131888300;

    public static final int pathway_guidance_entrance = 2131888301;

    public static final int pathway_guidance_exit = 2131888302;

    public static final int pathway_guidance_platform = 2131888303;

    public static final int pathway_map_info_window_entrance = 2131888304;

    public static final int pathway_map_info_window_entrance_exit = 2131888305;

    public static final int pathway_map_info_window_exit = 2131888306;

    /**
     * Twenty-nine numbers, 2131888307 to 2131888335, are unused. The payment_ fields below are the
     * sparsest stretch, with gaps of 17, 1, 346, 7, 22, 29, 19, 13 and 36 numbers between groups.
     */
    public static final int payment_billing_address = 2131888336;

    public static final int payment_city = 2131888354;

    public static final int payment_city_error = 2131888355;

    public static final int payment_country_error = 2131888357;

    /**
     * This is the widest gap in the class. payment_country_error holds 2131888357 and this field
     * 2131888704, so 346 numbers, 2131888358 to 2131888703, belong to no field.
     */
    public static final int payment_registration_country_label = 2131888704;

    public static final int payment_registration_credit_card_id = 2131888705;

    public static final int payment_registration_credit_card_optional_id = 2131888706;

    public static final int payment_registration_enter_credit_card_invalid_expiration = 2131888714;

    public static final int payment_registration_enter_zip_code_error = 2131888737;

    public static final int payment_registration_enter_zip_code_hint = 2131888738;

    public static final int payment_registrations_enter_credit_card_cvv = 2131888768;

    public static final int payment_state = 2131888788;

    public static final int payment_state_error = 2131888789;

    public static final int payment_street_line_1 = 2131888803;

    public static final int payment_street_line_1_error = 2131888804;

    public static final int payment_street_line_2 = 2131888805;

    /**
     * Thirty-six numbers, 2131888806 to 2131888841, are unused. Six payment_validation_ fields
     * then take 2131888842 to 2131888847.
     */
    public static final int payment_validation_itinerary_connected_genie = 2131888842;

    public static final int payment_validation_itinerary_first_use_genie = 2131888843;

    public static final int payment_validation_lines_connected_genie = 2131888844;

    public static final int payment_validation_lines_first_use_genie = 2131888845;

    public static final int payment_validation_stops_connected_genie = 2131888846;

    public static final int payment_validation_stops_first_use_genie = 2131888847;

    /**
     * Thirty numbers, 2131888848 to 2131888877, are unused. From here 40 fields run 2131888878 to
     * 2131888917 without a break, through platform_short.
     */
    public static final int permission_button = 2131888878;

    public static final int permission_popup_notifications_allow_button = 2131888879;

    public static final int permission_popup_notifications_notnow_button = 2131888880;

    public static final int permission_popup_notifications_positive_subtitle = 2131888881;

    public static final int permission_popup_notifications_positive_title = 2131888882;

    public static final int permissions = 2131888883;

    public static final int permissions_camera_denied_description = 2131888884;

    public static final int permissions_gcm_description = 2131888885;

    public static final int permissions_gcm_title = 2131888886;

    public static final int permissions_header = 2131888887;

    public static final int permissions_location_description = 2131888888;

    public static final int permissions_location_title = 2131888889;

    public static final int permissions_storage_description = 2131888890;

    public static final int personalized_genie = 2131888891;

    public static final int phone_example = 2131888892;

    public static final int phone_required = 2131888893;

    public static final int phone_required_panic = 2131888894;

    public static final int photo = 2131888895;

    public static final int pick_image_camera = 2131888896;

    public static final int pick_image_chooser_title = 2131888897;

    public static final int pick_image_gallery = 2131888898;

    public static final int pickup_drop_off_bottom_sheet_cta_call = 2131888899;

    public static final int pickup_drop_off_bottom_sheet_cta_open_url = 2131888900;

    public static final int pickup_drop_off_bottom_sheet_drop_off_contact_agency = 2131888901;

    public static final int pickup_drop_off_bottom_sheet_drop_off_contact_driver = 2131888902;

    public static final int pickup_drop_off_bottom_sheet_header = 2131888903;

    public static final int pickup_drop_off_bottom_sheet_no_details = 2131888904;

    public static final int pickup_drop_off_bottom_sheet_pickup_contact_agency = 2131888905;

    public static final int pickup_drop_off_bottom_sheet_pickup_contact_driver = 2131888906;

    public static final int pickup_drop_off_contact_agency = 2131888907;

    public static final int pickup_drop_off_contact_driver = 2131888908;

    public static final int pickup_drop_off_drop_off_only = 2131888909;

    public static final int pickup_drop_off_phone_details = 2131888910;

    public static final int pickup_drop_off_pickup_only = 2131888911;

    public static final int pickup_drop_off_website_details = 2131888912;

    public static final int place_autocomplete_clear_button = 2131888913;

    public static final int place_autocomplete_search_hint = 2131888914;

    public static final int plan_your_trip = 2131888915;

    public static final int platform_number = 2131888916;

    public static final int platform_short = 2131888917;

    /**
     * Eleven numbers, 2131888918 to 2131888928, are unused before this field.
     */
    public static final int popup_bike_station = 2131888929;

    public static final int popup_bike_station_lower = 2131888930;

    /**
     * The numbers 2131888931 and 2131888932 are unused. Then 20 popup_dockless_ fields fill
     * 2131888933 to 2131888952.
     */
    public static final int popup_dockless_battery_label = 2131888933;

    public static final int popup_dockless_bike = 2131888934;

    public static final int popup_dockless_bike_lower = 2131888935;

    public static final int popup_dockless_car = 2131888936;

    public static final int popup_dockless_car_lower = 2131888937;

    public static final int popup_dockless_directions_button = 2131888938;

    public static final int popup_dockless_download_app_button = 2131888939;

    public static final int popup_dockless_ebike = 2131888940;

    public static final int popup_dockless_ebike_lower = 2131888941;

    public static final int popup_dockless_emoped = 2131888942;

    public static final int popup_dockless_emoped_lower = 2131888943;

    public static final int popup_dockless_escooter = 2131888944;

    public static final int popup_dockless_escooter_lower = 2131888945;

    public static final int popup_dockless_num_of_helmets_label = 2131888946;

    public static final int popup_dockless_num_of_seats_label = 2131888947;

    public static final int popup_dockless_open_app_button = 2131888948;

    public static final int popup_dockless_price_label = 2131888949;

    public static final int popup_dockless_scooter = 2131888950;

    public static final int popup_dockless_scooter_lower = 2131888951;

    public static final int popup_dockless_walking_label = 2131888952;

    public static final int popup_remove_description = 2131888957;

    public static final int popup_update = 2131888959;

    public static final int position_end = 2131888960;

    public static final int position_start = 2131888961;

    public static final int powered_by = 2131888962;

    public static final int preference_copied = 2131888963;

    /**
     * This blank final gets 2131888964 in the static block, between preference_copied at
     * 2131888963 and privacy_policy at 2131888965, so neither side has a free number. It sorts
     * before privacy_policy because a prefix comes first. Unlike privacy_policy, reading it goes
     * through class initialization at run time.
     */
    public static final int privacy;

    public static final int privacy_policy = 2131888965;

    public static final int privacy_text = 2131888966;

    /**
     * Four numbers, 2131888967 to 2131888970, are unused before this field at 2131888971.
     */
    public static final int privacy_url = 2131888971;

    /**
     * This blank final gets 2131888972 in the static block. It extends privacy_url and sorts right
     * after it, and profile_badge follows at 2131888973. Values 2131888971 to 2131888983 therefore
     * run unbroken through profile_privacy, including the one set in the static block.
     */
    public static final int privacy_url_display;

    public static final int profile_badge = 2131888973;

    public static final int profile_email = 2131888974;

    public static final int profile_employee = 2131888975;

    public static final int profile_first_name = 2131888976;

    public static final int profile_footer_text = 2131888977;

    public static final int profile_group_code = 2131888978;

    public static final int profile_header_text = 2131888979;

    public static final int profile_last_name = 2131888980;

    public static final int profile_org_code = 2131888981;

    public static final int profile_phone_number = 2131888982;

    public static final int profile_privacy = 2131888983;

    /**
     * Fifty numbers, 2131888984 to 2131889033, are unused before this field.
     */
    public static final int quantity = 2131889034;

    public static final int quantity_w_parameter = 2131889035;

    public static final int range_end = 2131889049;

    public static final int range_start = 2131889050;

    public static final int rationale_ask = 2131889051;

    public static final int rationale_ask_again = 2131889052;

    public static final int refresh = 2131889053;

    public static final int remove = 2131889064;

    /**
     * Thirteen numbers, 2131889065 to 2131889077, are unused. Then 21 consecutive values,
     * 2131889078 to 2131889098, run from this field through report_send_title.
     */
    public static final int remove_org_confirmation = 2131889078;

    public static final int report_anonymous = 2131889079;

    public static final int report_anonymous_message = 2131889080;

    public static final int report_default_message = 2131889081;

    public static final int report_default_message_airport = 2131889082;

    public static final int report_default_message_transit = 2131889083;

    public static final int report_discard_title = 2131889084;

    public static final int report_disclaimer = 2131889085;

    public static final int report_error_generic_message = 2131889086;

    public static final int report_error_generic_title = 2131889087;

    public static final int report_error_media_or_message_message = 2131889088;

    public static final int report_error_media_or_message_title = 2131889089;

    public static final int report_initialize_no_data = 2131889090;

    public static final int report_media_limit_message = 2131889091;

    public static final int report_required_field = 2131889092;

    public static final int report_required_generic_field = 2131889093;

    public static final int report_select = 2131889094;

    public static final int report_select_location = 2131889095;

    public static final int report_select_type = 2131889096;

    public static final int report_send = 2131889097;

    public static final int report_send_title = 2131889098;

    /**
     * The number 2131889099 is unused before this field.
     */
    public static final int report_warning_message = 2131889100;

    public static final int report_warning_message_no_location = 2131889101;

    public static final int reports_email = 2131889102;

    public static final int reports_message_hint = 2131889103;

    public static final int reports_submit = 2131889104;

    public static final int reports_thank_you = 2131889105;

    public static final int request_send_error_message = 2131889107;

    public static final int required = 2131889108;

    public static final int required_fields_error = 2131889109;

    public static final int reservation_label = 2131889114;

    public static final int resolve_google_services_unavailability = 2131889116;

    public static final int response_read_error_message = 2131889117;

    public static final int retry_connect = 2131889121;

    public static final int retry_upload = 2131889122;

    public static final int retry_upload_message = 2131889123;

    public static final int route_view_genie = 2131889130;

    /**
     * Thirty-eight numbers, 2131889131 to 2131889168, are unused before this field.
     */
    public static final int save = 2131889169;

    public static final int save_media_description = 2131889170;

    public static final int save_media_title = 2131889171;

    public static final int scan_code = 2131889172;

    public static final int schedule_view_every_min_range_linebreak = 2131889173;

    public static final int school = 2131889174;

    public static final int search = 2131889176;

    public static final int search_for = 2131889178;

    public static final int search_intermediate_stop_genie = 2131889179;

    public static final int search_intermediate_stop_placeholder = 2131889180;

    public static final int search_line_option = 2131889181;

    public static final int search_lines_empty_state_message = 2131889182;

    public static final int search_lines_tab_hint = 2131889183;

    public static final int search_location_empty_state = 2131889185;

    public static final int search_location_example_section_header = 2131889186;

    public static final int search_locations_genie = 2131889187;

    public static final int search_locations_section_title = 2131889188;

    public static final int search_locations_tab = 2131889189;

    public static final int search_locations_tab_hint = 2131889190;

    public static final int search_map = 2131889191;

    public static final int search_menu_title = 2131889192;

    public static final int search_more_results = 2131889194;

    public static final int search_placeholder = 2131889195;

    public static final int search_promoted_locations_section_title = 2131889196;

    public static final int search_recent_reset = 2131889197;

    public static final int search_recent_section_title = 2131889198;

    public static final int search_stop_empty_state = 2131889199;

    public static final int search_stops_section_title = 2131889200;

    public static final int searchbar_scrolling_view_behavior = 2131889201;

    public static final int searchview_clear_text_content_description = 2131889202;

    public static final int searchview_navigation_content_description = 2131889203;

    public static final int selected = 2131889205;

    public static final int send = 2131889206;

    public static final int send_email_chooser_hint = 2131889207;

    public static final int send_mail_chooser = 2131889208;

    public static final int sent_report_alert_successfully = 2131889209;

    public static final int server_busy_error_message = 2131889210;

    /**
     * The numbers 2131889211 and 2131889212 are unused. Ten server_path_ fields take 2131889213 to
     * 2131889222. The secured name precedes app_server_url because 's' is below 'u', and tvm_url
     * precedes tvm_url_new as its prefix.
     */
    public static final int server_path_app_server_secured_url = 2131889213;

    public static final int server_path_app_server_url = 2131889214;

    public static final int server_path_cdn_offline_base_path = 2131889215;

    public static final int server_path_cdn_resources_base_path = 2131889216;

    public static final int server_path_cdn_server_url = 2131889217;

    public static final int server_path_sdk_server_url = 2131889218;

    public static final int server_path_search_server_url = 2131889219;

    public static final int server_path_tvm_url = 2131889220;

    public static final int server_path_tvm_url_new = 2131889221;

    public static final int server_path_weather_server = 2131889222;

    /**
     * Six numbers, 2131889223 to 2131889228, are unused before this field.
     */
    public static final int service_alert_line_status = 2131889229;

    public static final int service_alert_time_range_header = 2131889231;

    public static final int service_alerts_status_additional = 2131889241;

    public static final int service_alerts_status_canceled = 2131889242;

    public static final int service_alerts_status_changed = 2131889243;

    public static final int service_alerts_status_regular = 2131889244;

    public static final int service_alerts_status_unknown = 2131889245;

    public static final int set_active_organization = 2131889251;

    public static final int set_date = 2131889252;

    public static final int settings = 2131889254;

    public static final int settings_accessibility = 2131889255;

    public static final int settings_accessibility_mm_confirm = 2131889256;

    public static final int settings_accessibility_mm_subtitle = 2131889257;

    public static final int settings_accessibility_mm_title = 2131889258;

    public static final int settings_accessibility_preferences_header = 2131889260;

    public static final int settings_accessibility_routes_confirm = 2131889261;

    public static final int settings_accessibility_routes_subtitle = 2131889262;

    public static final int settings_accessibility_routes_title = 2131889263;

    public static final int settings_accessibility_services_header = 2131889264;

    public static final int settings_accessibility_train_assistance_subtitle = 2131889265;

    public static final int settings_accessibility_train_assistance_success = 2131889266;

    public static final int settings_accessibility_train_assistance_title = 2131889267;

    public static final int settings_bottom_nav_my_info = 2131889275;

    public static final int settings_bottom_nav_organization = 2131889276;

    /**
     * Thirty-seven numbers, 2131889277 to 2131889313, are unused before this field.
     */
    public static final int share = 2131889314;

    /**
     * Camel-case names sort among the snake-case ones by character code. After "share", 'E' (69)
     * is below '_' (95), so the seven share-plus-capital names come before share_with. Among them,
     * first letters order Email, Facebook, More, SMS, Twitter, and each shareMore name precedes
     * any name it is a prefix of.
     */
    public static final int shareEmailTemplate = 2131889315;

    public static final int shareFacebookTemplate = 2131889316;

    public static final int shareMoreEmailTemplate = 2131889317;

    public static final int shareMoreEmailTemplateHeader = 2131889318;

    public static final int shareMoreSMSTemplate = 2131889319;

    public static final int shareSMSTemplate = 2131889320;

    public static final int shareTwitterTemplate = 2131889321;

    /**
     * Three look-alike names hold different values: share_with here at 2131889322, SHARE_WITH at
     * 2131886188 and sw_share_with at 2131889578. Java names are case-sensitive, so SHARE_WITH and
     * share_with are unrelated constants.
     */
    public static final int share_with = 2131889322;

    /**
     * This field follows share_with rather than preceding it because at the sixth character '_'
     * (95) is below 'd' (100). Its value, 2131889323, is one above share_with.
     */
    public static final int shared_prefs_prefix = 2131889323;

    public static final int short_display_name = 2131889324;

    public static final int shortcut_screen_directions = 2131889325;

    public static final int shortcut_screen_directions_subtitle = 2131889326;

    public static final int shortcut_screen_directions_title = 2131889327;

    public static final int shortcut_screen_genie = 2131889328;

    public static final int shortcut_screen_lines = 2131889329;

    public static final int shortcut_screen_lines_subtitle = 2131889330;

    public static final int shortcut_screen_lines_title = 2131889331;

    public static final int shortcut_screen_stations = 2131889332;

    public static final int shortcut_screen_stations_subtitle = 2131889333;

    public static final int shortcut_screen_stations_title = 2131889334;

    public static final int show_less = 2131889336;

    public static final int show_map = 2131889337;

    public static final int show_more = 2131889338;

    public static final int side_sheet_accessibility_pane_title = 2131889339;

    public static final int side_sheet_behavior = 2131889340;

    public static final int skip = 2131889341;

    public static final int slider_indication = 2131889342;

    public static final int sliding_button_voice_over_activate = 2131889343;

    public static final int sliding_button_voice_over_dectivate = 2131889344;

    public static final int sliding_button_voice_over_state_off = 2131889345;

    public static final int sliding_button_voice_over_state_on = 2131889346;

    /**
     * Eight numbers, 2131889347 to 2131889354, are unused before this field.
     */
    public static final int smart_component_recently_viewed_trip_genie = 2131889355;

    public static final int sms_footer = 2131889358;

    public static final int snackbar_pane_title = 2131889359;

    public static final int sound_setting_description = 2131889362;

    public static final int sound_settings = 2131889363;

    /**
     * Three numbers, 2131889364 to 2131889366, are unused. state_off precedes state_on because 'f'
     * is below 'n'.
     */
    public static final int state_empty = 2131889367;

    public static final int state_off = 2131889368;

    public static final int state_on = 2131889369;

    public static final int station_schedule_state_canceled = 2131889380;

    public static final int station_schedule_state_delayed = 2131889381;

    public static final int station_schedule_state_early = 2131889382;

    public static final int station_schedule_state_on_time = 2131889383;

    public static final int station_type_title = 2131889384;

    /**
     * Nineteen numbers, 2131889385 to 2131889403, are unused before this field.
     */
    public static final int status_bar_notification_info_overflow = 2131889404;

    public static final int std_extra_button = 2131889405;

    public static final int std_negative_button = 2131889406;

    public static final int std_neutral_button = 2131889407;

    public static final int std_positive_button = 2131889408;

    public static final int stop_action_favorite = 2131889409;

    public static final int stop_action_unfavorite = 2131889410;

    /**
     * Twenty-one numbers, 2131889411 to 2131889431, are unused before this field.
     */
    public static final int stop_option_schedules = 2131889432;

    public static final int stop_search_by_transit_hint = 2131889436;

    public static final int stop_search_hint = 2131889437;

    public static final int string_list_delimiter_arrow_left = 2131889440;

    public static final int string_list_delimiter_arrow_right = 2131889441;

    public static final int string_list_delimiter_dot = 2131889442;

    public static final int string_list_delimiter_pipe = 2131889443;

    public static final int subscription_banner_cta_upgrade = 2131889457;

    /**
     * Ninety-two numbers, 2131889458 to 2131889549, are unused before this field.
     */
    public static final int suggested_routes_bike_view_more_button = 2131889550;

    public static final int suggested_routes_depart = 2131889553;

    public static final int suggested_routes_more_button = 2131889560;

    public static final int suggested_routes_rental_bike_view_more_button = 2131889563;

    public static final int suggested_routes_show_more = 2131889565;

    public static final int summary_collapsed_preference_list = 2131889567;

    public static final int sw_emergency_message = 2131889570;

    public static final int sw_header = 2131889571;

    public static final int sw_help_button = 2131889572;

    public static final int sw_help_message = 2131889573;

    public static final int sw_location = 2131889574;

    public static final int sw_no_location = 2131889575;

    public static final int sw_ok_button = 2131889576;

    public static final int sw_ok_message = 2131889577;

    public static final int sw_share_with = 2131889578;

    /**
     * Nineteen numbers, 2131889579 to 2131889597, are unused before this field.
     */
    public static final int switch_role = 2131889598;

    public static final int tab = 2131889599;

    public static final int tap_to_view = 2131889606;

    public static final int template_percent = 2131889611;

    public static final int terms_of_service_link = 2131889616;

    public static final int terms_of_use = 2131889617;

    public static final int terms_of_use_url = 2131889618;

    public static final int test_mode_banner = 2131889619;

    public static final int test_report_warning_message = 2131889620;

    /**
     * The text_ fields take 24 consecutive values, 2131889621 to 2131889644. Several repeat words
     * held by other constants: text_cancel here, cancel at 2131886766 and action_cancel at
     * 2131886265 are three separate numbers. Swapping one name for a look-alike changes the value
     * a caller passes.
     */
    public static final int text_cancel = 2131889621;

    public static final int text_close = 2131889622;

    public static final int text_delete = 2131889623;

    public static final int text_discard = 2131889624;

    public static final int text_done = 2131889625;

    public static final int text_edit = 2131889626;

    public static final int text_expires = 2131889627;

    public static final int text_help = 2131889628;

    public static final int text_join = 2131889629;

    public static final int text_lat = 2131889630;

    public static final int text_later = 2131889631;

    public static final int text_lon = 2131889632;

    public static final int text_maps = 2131889633;

    public static final int text_next = 2131889634;

    public static final int text_ok = 2131889635;

    public static final int text_remove = 2131889636;

    public static final int text_reply = 2131889637;

    public static final int text_retry = 2131889638;

    public static final int text_safe = 2131889639;

    public static final int text_send = 2131889640;

    public static final int text_sending = 2131889641;

    public static final int text_settings = 2131889642;

    public static final int text_trim = 2131889643;

    public static final int text_warning = 2131889644;

    /**
     * Forty-seven numbers, 2131889645 to 2131889691, are unused. ticket_single follows at
     * 2131889699, after six more unused numbers.
     */
    public static final int ticket_plural = 2131889692;

    public static final int ticket_single = 2131889699;

    /**
     * Forty numbers, 2131889700 to 2131889739, are unused. From here 55 fields run 2131889740 to
     * 2131889794 without a gap.
     */
    public static final int time_display_every = 2131889740;

    public static final int time_display_every_min_range = 2131889741;

    public static final int time_display_expanded_explanation = 2131889742;

    public static final int time_display_expanded_explanation_title = 2131889743;

    public static final int time_display_expanded_explanation_url = 2131889744;

    public static final int time_display_expanded_relevant = 2131889745;

    public static final int time_display_expanded_updated = 2131889746;

    public static final int time_display_expanded_voiceover_arrivals_title = 2131889747;

    public static final int time_display_expanded_voiceover_relevant = 2131889748;

    public static final int time_display_genie = 2131889749;

    public static final int time_display_scheduled_time = 2131889750;

    public static final int time_display_subtitle_deviated = 2131889751;

    public static final int time_display_subtitle_high = 2131889752;

    public static final int time_display_subtitle_historical_time = 2131889753;

    public static final int time_display_subtitle_low = 2131889754;

    public static final int time_display_subtitle_medium = 2131889755;

    public static final int time_display_subtitle_no_rt = 2131889756;

    public static final int time_display_subtitle_official_time = 2131889757;

    public static final int time_display_subtitle_traffic = 2131889758;

    public static final int time_display_voiceover_arrives = 2131889759;

    public static final int time_display_voiceover_arrives_at = 2131889760;

    public static final int time_display_voiceover_arrives_in = 2131889761;

    public static final int time_filter_last = 2131889762;

    public static final int time_filter_next = 2131889763;

    public static final int time_picker_arrive_by = 2131889764;

    public static final int time_picker_depart_at = 2131889765;

    public static final int time_picker_last = 2131889766;

    public static final int time_picker_leave_now = 2131889767;

    public static final int time_picker_select_current = 2131889768;

    public static final int time_picker_select_different_time = 2131889769;

    public static final int time_picker_select_time = 2131889770;

    public static final int time_range = 2131889771;

    public static final int title_activity_ecadd_org = 2131889772;

    public static final int title_activity_eccamera = 2131889773;

    public static final int title_activity_ecmessage_detail_maps = 2131889774;

    public static final int title_activity_ecorganization_picker = 2131889775;

    public static final int title_activity_ecpermissions = 2131889776;

    public static final int title_activity_ecprofile = 2131889777;

    public static final int title_activity_ecreport = 2131889778;

    public static final int title_activity_ecsettings = 2131889779;

    public static final int title_activity_ecsky_writer = 2131889780;

    public static final int title_activity_ecsoundprefs = 2131889781;

    public static final int title_activity_ecvideo_trimmer = 2131889782;

    public static final int title_activity_ecwelcome = 2131889783;

    public static final int title_activity_eula = 2131889784;

    public static final int title_activity_onboarding = 2131889785;

    public static final int title_ecitem_detail = 2131889786;

    public static final int title_ecitem_list = 2131889787;

    public static final int title_ecmessage_thread = 2131889788;

    public static final int title_ecthread_item_list = 2131889789;

    public static final int title_section1 = 2131889790;

    public static final int title_section2 = 2131889791;

    public static final int title_section3 = 2131889792;

    public static final int title_settings_dialog = 2131889793;

    public static final int to_specific_destination = 2131889794;

    /**
     * This field follows 189 unused numbers, 2131889795 to 2131889983. today at 2131889984 and
     * date_today at 2131887086 are separate constants, so a caller picks one by name.
     */
    public static final int today = 2131889984;

    public static final int tomorrow = 2131889985;

    public static final int tooltip_description = 2131889986;

    public static final int tooltip_label = 2131889987;

    public static final int total_label = 2131889988;

    public static final int transfer_label = 2131889990;

    public static final int transfer_plural = 2131889991;

    public static final int transfer_single = 2131889992;

    public static final int transit = 2131889993;

    /**
     * The number 2131889994 is unused. The 81 transit_type_ fields take 2131889995 to 2131890075
     * in a row, so within this group a value is 2131889995 plus the field's position. For example,
     * transit_type_default_bus is position 13 and holds 2131890008.
     */
    public static final int transit_type_air_line = 2131889995;

    public static final int transit_type_alimentadores = 2131889996;

    public static final int transit_type_angkot = 2131889997;

    public static final int transit_type_aquabus = 2131889998;

    public static final int transit_type_autorickshaws = 2131889999;

    public static final int transit_type_balsa = 2131890000;

    public static final int transit_type_bart = 2131890001;

    public static final int transit_type_boat = 2131890002;

    public static final int transit_type_brt = 2131890003;

    public static final int transit_type_carmelit = 2131890004;

    public static final int transit_type_catamara = 2131890005;

    public static final int transit_type_chicago_l = 2131890006;

    public static final int transit_type_colectivo = 2131890007;

    public static final int transit_type_default_bus = 2131890008;

    public static final int transit_type_default_cable = 2131890009;

    public static final int transit_type_default_ferry = 2131890010;

    public static final int transit_type_default_funicular = 2131890011;

    public static final int transit_type_default_gondola = 2131890012;

    public static final int transit_type_default_rail = 2131890013;

    public static final int transit_type_default_subway = 2131890014;

    public static final int transit_type_default_tram = 2131890015;

    public static final int transit_type_dlr = 2131890016;

    public static final int transit_type_dolmus_and_minibus = 2131890017;

    public static final int transit_type_ecovia = 2131890018;

    public static final int transit_type_executive_coach = 2131890019;

    public static final int transit_type_executivo = 2131890020;

    public static final int transit_type_green_minibus = 2131890021;

    public static final int transit_type_highspeed_train = 2131890022;

    public static final int transit_type_israel_railways = 2131890023;

    public static final int transit_type_jeepney = 2131890024;

    public static final int transit_type_light_train = 2131890025;

    public static final int transit_type_lotacao = 2131890026;

    public static final int transit_type_lrt = 2131890027;

    public static final int transit_type_maglev = 2131890028;

    /**
     * A name that repeats its last word still sorts by plain character order. transit_type_maglev
     * is a prefix of this name, so it comes first at 2131890028 and this field takes 2131890029.
     */
    public static final int transit_type_maglev_maglev = 2131890029;

    public static final int transit_type_marshrutka = 2131890030;

    public static final int transit_type_mcd = 2131890031;

    public static final int transit_type_metra = 2131890032;

    public static final int transit_type_metro = 2131890033;

    public static final int transit_type_metro_valencia = 2131890034;

    public static final int transit_type_metrobus = 2131890035;

    public static final int transit_type_metrocable = 2131890036;

    public static final int transit_type_metrorrey = 2131890037;

    public static final int transit_type_micro = 2131890038;

    public static final int transit_type_microbuses = 2131890039;

    public static final int transit_type_minibus = 2131890040;

    public static final int transit_type_monit_sherut = 2131890041;

    public static final int transit_type_monorail = 2131890042;

    public static final int transit_type_mrt = 2131890043;

    public static final int transit_type_mrt_lrt = 2131890044;

    public static final int transit_type_national_rail = 2131890045;

    public static final int transit_type_navebus = 2131890046;

    public static final int transit_type_omnibus = 2131890047;

    public static final int transit_type_p2p = 2131890048;

    public static final int transit_type_people_mover = 2131890049;

    public static final int transit_type_red_minibus = 2131890050;

    public static final int transit_type_rer = 2131890051;

    public static final int transit_type_river_bus = 2131890052;

    public static final int transit_type_ruftaxis = 2131890053;

    public static final int transit_type_s_bahn = 2131890054;

    public static final int transit_type_schnellbus = 2131890055;

    public static final int transit_type_share_taxi = 2131890056;

    public static final int transit_type_shuttle = 2131890057;

    public static final int transit_type_shuttle_bus = 2131890058;

    public static final int transit_type_sitp = 2131890059;

    public static final int transit_type_skyrail = 2131890060;

    public static final int transit_type_songthaew = 2131890061;

    public static final int transit_type_strasenbahn = 2131890062;

    public static final int transit_type_streetcar = 2131890063;

    public static final int transit_type_subte = 2131890064;

    public static final int transit_type_tourist_bus = 2131890065;

    public static final int transit_type_train = 2131890066;

    public static final int transit_type_tramlink = 2131890067;

    public static final int transit_type_tramvia = 2131890068;

    public static final int transit_type_transmilenio = 2131890069;

    public static final int transit_type_trolebus = 2131890070;

    public static final int transit_type_trolleybus = 2131890071;

    public static final int transit_type_tube = 2131890072;

    public static final int transit_type_uvx = 2131890073;

    public static final int transit_type_van = 2131890074;

    public static final int transit_type_vertical_elevator = 2131890075;

    /**
     * Fourteen trigger_ fields take 2131890076 to 2131890089, continuing from the last
     * transit_type_ value with no gap.
     */
    public static final int trigger_alert = 2131890076;

    public static final int trigger_call = 2131890077;

    public static final int trigger_call_message = 2131890078;

    public static final int trigger_call_message_for_dispatcher = 2131890079;

    public static final int trigger_end_alert = 2131890080;

    public static final int trigger_evacuate = 2131890081;

    public static final int trigger_lockdown = 2131890082;

    public static final int trigger_panic = 2131890083;

    public static final int trigger_panic_message = 2131890084;

    public static final int trigger_panic_message_failed = 2131890085;

    public static final int trigger_panic_message_for_dispatcher = 2131890086;

    public static final int trigger_panic_prompt = 2131890087;

    public static final int trigger_shelter = 2131890088;

    public static final int trigger_unknown = 2131890089;

    public static final int trim_video_description = 2131890090;

    public static final int trip_plan_current_location_hint_short = 2131890092;

    /**
     * Seven numbers, 2131890093 to 2131890099, are unused before this field.
     */
    public static final int trip_plan_preference_bike = 2131890100;

    public static final int trip_plan_preference_car = 2131890101;

    public static final int trip_plan_preference_moped = 2131890103;

    public static final int trip_plan_preference_personal_car = 2131890104;

    public static final int trip_plan_preference_scooter = 2131890105;

    public static final int trip_plan_preferences_set_genie = 2131890107;

    /**
     * Seventeen numbers, 2131890108 to 2131890124, are unused. trip_plan_ names precede tripplan_
     * names because '_' (95) is below 'p' (112). The tripplan_itinerary_ values below leave gaps
     * of 4, 2, 12, 18, 24 and 3 numbers.
     */
    public static final int tripplan_itinerary_alt_route_divide_label = 2131890125;

    public static final int tripplan_itinerary_arrive = 2131890130;

    public static final int tripplan_itinerary_bar_locating = 2131890133;

    public static final int tripplan_itinerary_end_trip = 2131890146;

    public static final int tripplan_itinerary_notification_battery = 2131890165;

    public static final int tripplan_itinerary_stops_count_text_android = 2131890190;

    public static final int tripplan_itinerary_transfer_line_info = 2131890194;

    public static final int tripplan_preference_accessibility_subtitle = 2131890201;

    public static final int tripplan_preference_accessibility_title = 2131890202;

    public static final int tripplan_preference_accessible = 2131890203;

    public static final int tripplan_preference_slow_walk = 2131890206;

    public static final int tripplan_prefernces_walk_options_max_set_subtitle = 2131890207;

    public static final int tripplan_prefernces_walk_options_slow_set_subtitle = 2131890208;

    public static final int tripplan_prefernces_walk_options_subtitle = 2131890209;

    public static final int tripplan_prefernces_walk_options_title = 2131890210;

    /**
     * The number 2131890211 is unused. Eight tripplan_sort_ fields fill 2131890212 to 2131890219.
     */
    public static final int tripplan_sort_cheapest = 2131890212;

    public static final int tripplan_sort_duration = 2131890213;

    public static final int tripplan_sort_earliest_arrival = 2131890214;

    public static final int tripplan_sort_earliest_departure = 2131890215;

    public static final int tripplan_sort_least_trasnfers = 2131890216;

    public static final int tripplan_sort_least_walking = 2131890217;

    public static final int tripplan_sort_lowest_co2 = 2131890218;

    public static final int tripplan_sort_recommended = 2131890219;

    public static final int tutorial_button = 2131890226;

    public static final int tutorial_text = 2131890227;

    public static final int twitter_updates_message = 2131890230;

    /**
     * The numbers 2131890231 and 2131890232 are unused. From here 45 fields run 2131890233 to
     * 2131890277 without a break.
     */
    public static final int unexpected_interlocutor_message = 2131890233;

    public static final int unexpected_interlocutor_open_browser = 2131890234;

    public static final int unexpected_interlocutor_return_url = 2131890235;

    public static final int unexpected_interlocutor_title = 2131890236;

    public static final int unicode_black_star = 2131890237;

    /**
     * unit_ names precede units_ names because '_' (95) is below 's' (115). The eight unit_ fields
     * hold 2131890238 to 2131890245, and units_ continues from 2131890246.
     */
    public static final int unit_days_very_short = 2131890238;

    public static final int unit_hours_very_short = 2131890239;

    public static final int unit_minutes_span_one = 2131890240;

    public static final int unit_minutes_span_other = 2131890241;

    public static final int unit_minutes_very_short = 2131890242;

    public static final int unit_second = 2131890243;

    public static final int unit_seconds = 2131890244;

    public static final int unit_weeks_very_short = 2131890245;

    /**
     * Thirty units_ fields take 2131890246 to 2131890275. Singular and plural pairs sit side by
     * side because the plural extends the singular: units_mile is 2131890260 and units_miles is
     * 2131890261.
     */
    public static final int units_days_hours = 2131890246;

    public static final int units_distance_left = 2131890247;

    public static final int units_grams_short = 2131890248;

    public static final int units_hour = 2131890249;

    public static final int units_hours_min = 2131890250;

    public static final int units_kilograms_short = 2131890251;

    public static final int units_kilometer = 2131890252;

    public static final int units_kilometers = 2131890253;

    public static final int units_kilometers_frac = 2131890254;

    public static final int units_kilometers_frac_short = 2131890255;

    public static final int units_kilometers_short = 2131890256;

    public static final int units_meter = 2131890257;

    public static final int units_meters = 2131890258;

    public static final int units_meters_short = 2131890259;

    public static final int units_mile = 2131890260;

    public static final int units_miles = 2131890261;

    public static final int units_miles_frac = 2131890262;

    public static final int units_miles_frac_short = 2131890263;

    public static final int units_miles_short = 2131890264;

    public static final int units_min = 2131890265;

    public static final int units_ounces_short = 2131890266;

    public static final int units_passenger = 2131890267;

    public static final int units_passengers = 2131890268;

    public static final int units_pounds_short = 2131890269;

    public static final int units_stop = 2131890270;

    public static final int units_stops = 2131890271;

    public static final int units_time_na = 2131890272;

    public static final int units_yard = 2131890273;

    public static final int units_yards = 2131890274;

    public static final int units_yards_short = 2131890275;

    public static final int unknown = 2131890276;

    public static final int unknown_address = 2131890277;

    /**
     * Five numbers, 2131890278 to 2131890282, are unused before this field.
     */
    public static final int update_google_services = 2131890283;

    public static final int update_now = 2131890284;

    public static final int upgrade_available_message = 2131890285;

    public static final int upgrade_install_message = 2131890286;

    public static final int url_scheme = 2131890287;

    public static final int url_scheme_secondary = 2131890288;

    public static final int user_far_from_station = 2131890295;

    public static final int user_gps_accuracy_low = 2131890296;

    public static final int user_gps_off = 2131890297;

    /**
     * Seven numbers, 2131890298 to 2131890304, are unused before this field.
     */
    public static final int v7_preference_off = 2131890305;

    public static final int v7_preference_on = 2131890306;

    public static final int video = 2131890317;

    public static final int view_media = 2131890318;

    /**
     * Four numbers, 2131890319 to 2131890322, are unused. Every voice_over_ name sorts before
     * every voiceover_ name because at the sixth character '_' (95) is below 'o' (111). The two
     * spellings form separate blocks, 2131890323 to 2131890401 and 2131890406 to 2131890508.
     */
    public static final int voice_over_checked = 2131890323;

    public static final int voice_over_close_button = 2131890324;

    public static final int voice_over_collapse = 2131890325;

    public static final int voice_over_expand = 2131890328;

    public static final int voice_over_home_line_arrival_time = 2131890334;

    public static final int voice_over_home_line_canceled_arrival_time = 2131890335;

    public static final int voice_over_line = 2131890342;

    public static final int voice_over_line_not_active = 2131890343;

    public static final int voice_over_lineview_station_name = 2131890349;

    public static final int voice_over_map = 2131890354;

    public static final int voice_over_next_canceled_arrival_time = 2131890357;

    public static final int voice_over_next_day = 2131890358;

    public static final int voice_over_options = 2131890363;

    public static final int voice_over_previous_day = 2131890365;

    public static final int voice_over_schedule_view_every_min_range = 2131890366;

    public static final int voice_over_search_copy = 2131890367;

    public static final int voice_over_station_img = 2131890370;

    public static final int voice_over_station_img_hint = 2131890371;

    public static final int voice_over_station_img_unavailable = 2131890372;

    public static final int voice_over_stationview_line_due = 2131890374;

    public static final int voice_over_stationview_line_no_rt = 2131890375;

    public static final int voice_over_stationview_line_rt = 2131890376;

    public static final int voice_over_switch_directions = 2131890388;

    public static final int voice_over_towards = 2131890390;

    public static final int voice_over_tripplan_datepicker = 2131890394;

    public static final int voice_over_tripplan_datepicker_future = 2131890395;

    public static final int voice_over_tripplan_from = 2131890396;

    public static final int voice_over_tripplan_to = 2131890401;

    /**
     * Numbers 2131890402 to 2131890405 are unused between the two voice-over blocks.
     */
    public static final int voiceover_add = 2131890406;

    public static final int voiceover_add_favorites_section = 2131890407;

    public static final int voiceover_add_intermediate_stop = 2131890408;

    public static final int voiceover_area_code = 2131890410;

    public static final int voiceover_camera_station_image_hint = 2131890412;

    public static final int voiceover_crowdedness_update = 2131890422;

    public static final int voiceover_date = 2131890423;

    public static final int voiceover_departure_time = 2131890424;

    public static final int voiceover_discount_price = 2131890425;

    public static final int voiceover_enter_cardholder_id_hint = 2131890427;

    public static final int voiceover_enter_cardholder_name_hint = 2131890428;

    public static final int voiceover_enter_cardholder_optional_id_hint = 2131890429;

    public static final int voiceover_enter_city_hint = 2131890430;

    public static final int voiceover_enter_country_code_hint = 2131890432;

    public static final int voiceover_enter_credit_card_cvv = 2131890433;

    public static final int voiceover_enter_credit_card_expiration = 2131890434;

    public static final int voiceover_enter_credit_card_number = 2131890435;

    public static final int voiceover_enter_phone_hint = 2131890437;

    public static final int voiceover_enter_postal_code_hint = 2131890438;

    public static final int voiceover_enter_street_hint = 2131890439;

    public static final int voiceover_enter_zip_hint = 2131890440;

    /**
     * Six numbers, 2131890441 to 2131890446, are unused before this field.
     */
    public static final int voiceover_favorites_add = 2131890447;

    public static final int voiceover_favorites_line = 2131890448;

    public static final int voiceover_favorites_station = 2131890449;

    public static final int voiceover_flashlight_hint = 2131890450;

    public static final int voiceover_flashlight_off = 2131890451;

    public static final int voiceover_flashlight_on = 2131890452;

    public static final int voiceover_line_crowdedness = 2131890456;

    public static final int voiceover_more_preferences_hint = 2131890459;

    public static final int voiceover_next_line_nfc_supported = 2131890464;

    public static final int voiceover_next_line_wheelchair_accessible = 2131890465;

    public static final int voiceover_next_line_wheelchair_inaccessible = 2131890466;

    public static final int voiceover_number_passengers_price_for_each = 2131890467;

    public static final int voiceover_one_outof_another = 2131890468;

    public static final int voiceover_options_available = 2131890469;

    public static final int voiceover_passenger_total = 2131890470;

    public static final int voiceover_pin_code_hint = 2131890474;

    public static final int voiceover_platform_crowdedness = 2131890475;

    public static final int voiceover_qr_code_image = 2131890476;

    public static final int voiceover_remove_intermediate_stop = 2131890478;

    public static final int voiceover_selected = 2131890481;

    public static final int voiceover_station_crowdedness = 2131890484;

    public static final int voiceover_subtract = 2131890487;

    public static final int voiceover_suggested_routes_fare = 2131890488;

    public static final int voiceover_time = 2131890490;

    /**
     * Twelve numbers, 2131890491 to 2131890502, are unused before this field.
     */
    public static final int voiceover_units_day_hint = 2131890503;

    public static final int voiceover_units_days_hint = 2131890504;

    public static final int voiceover_units_hour_hint = 2131890505;

    public static final int voiceover_units_hours_hint = 2131890506;

    public static final int voiceover_units_minute_hint = 2131890507;

    public static final int voiceover_units_minutes_hint = 2131890508;

    /**
     * The numbers 2131890509 and 2131890510 are unused before this field.
     */
    public static final int walk_direction_format = 2131890511;

    public static final int walk_options_max_time_picker = 2131890512;

    public static final int walk_options_max_time_subtitle = 2131890513;

    public static final int walk_options_max_time_title = 2131890514;

    public static final int walk_options_no_limit = 2131890515;

    public static final int walk_options_slow_subtitle = 2131890516;

    public static final int walk_options_slow_title = 2131890517;

    public static final int walk_options_speed_header = 2131890518;

    public static final int walk_options_speed_success_message = 2131890519;

    public static final int walk_options_success_message = 2131890520;

    public static final int walk_options_time_header = 2131890521;

    public static final int walking_route_summary = 2131890523;

    /**
     * Fifty-four numbers, 2131890524 to 2131890577, are unused before this field.
     */
    public static final int waze_carpool_name = 2131890578;

    /**
     * Twelve numbers, 2131890579 to 2131890590, are unused. The last six fields run 2131890591 to
     * 2131890596.
     */
    public static final int year = 2131890591;

    public static final int year_month_picker_negative_button = 2131890592;

    public static final int year_month_picker_positive_button = 2131890593;

    public static final int year_month_picker_title = 2131890594;

    public static final int yes = 2131890595;

    /**
     * This is the highest value in the class. It lies 4516 above the lowest, 2131886080, so the
     * fields span 4517 possible numbers, many of them unused. It is 15593051 below
     * Integer.MAX_VALUE, 2147483647, so values added above it stay within int range for that many
     * steps.
     */
    public static final int yesterday = 2131890596;

    static {
        // Java requires each blank static final to be definitely assigned exactly once in a static
        // initializer. Deleting one of these six lines, or assigning a field twice, fails to
        // compile. The block runs once when StringIds is initialized, after the compile-time
        // constants are already set. No line here reads another field, so their order does not
        // affect the results.
        emergency_report_tnc = 2131887179;
        // These three lines give three consecutive numbers, 2131887194 to 2131887196, filling
        // exactly the space between eula_accept_button (2131887193) and event_author_anonymous
        // (2131887197). Any other value either breaks the ascending run or, at 2131887193 or
        // 2131887197, duplicates a neighbour.
        eula_footer = 2131887194;
        eula_header = 2131887195;
        eula_text = 2131887196;
        // This takes 2131888964, the one number left between preference_copied (2131888963) and
        // privacy_policy (2131888965).
        privacy = 2131888964;
        // This takes 2131888972, between privacy_url (2131888971) and profile_badge (2131888973).
        // All six values set in this block lie inside the range of the constant fields, 2131886080
        // to 2131890596.
        privacy_url_display = 2131888972;
    }
}
