/*
 * Maps more than two thousand descriptive names to int ids, with one public static final field per
 * name and no methods or instance state. Most fields get a literal inline, which makes them
 * compile-time constants that javac copies into every class that reads them. The rest are blank
 * finals that receive their value exactly once, in the static initializer at the end of the class,
 * when the class is first initialized. Values mostly rise one step at a time down the listing,
 * with occasional jumps, so a field's source neighbours usually, but not always, hold the ids just
 * below and above it.
 */
package app.resources7;

/**
 * The class is final and declares no constructor, so Java supplies an implicit public no-argument
 * one. An instance would hold nothing, because every member is static; callers reach the ids
 * through the class name.
 */
public final class StringIds {

  /**
   * This is the first and lowest id in the listing. The abc_ fields that follow rise by exactly
   * one each, up to abc_toolbar_collapse_description at 2131886233. That is 26 steps for 27
   * fields, so the whole abc_ block is contiguous.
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
   * The sequence jumps here from 2131886233 to 2131886238, a step of five. Code must look ids up
   * by field name and must not compute one id by adding an offset to another, because such
   * arithmetic breaks at jumps like this.
   */
  public static final int accept = 2131886238;

  /**
   * Another jump, from 2131886238 to 2131886250, followed by one to 2131886257 on the next field.
   * The order of names still matches the order of values here.
   */
  public static final int accessibility_shortcut_screen_icon = 2131886250;

  /**
   * This id and the next are adjacent values (2131886257 and 2131886258), so a range check over
   * the pair would hold. Nothing in this class relies on that, however.
   */
  public static final int accessibility_wheelchair_accessible = 2131886257;

  public static final int accessibility_wheelchair_inaccessible = 2131886258;

  /**
   * Starts the action_ run at 2131886259. Inline constants in this run are interleaved with two
   * blank finals (action_confirm and action_ok), whose static-initializer values fill single-value
   * holes in the inline sequence.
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

  /**
   * Receives 2131886271 in the static initializer, the one value between action_close (2131886270)
   * and action_connect (2131886272). Because it is not a constant variable, it cannot be a switch
   * case label or an annotation element value; a caller that compares against it needs an if
   * chain. Reading it from another class also forces this class to initialize.
   */
  public static final int action_confirm;

  public static final int action_connect = 2131886272;

  public static final int action_continue = 2131886273;

  /**
   * The values step from 2131886273 to 2131886275 here, so action_discard is not one above
   * action_continue.
   */
  public static final int action_discard = 2131886275;

  public static final int action_dismiss = 2131886276;

  public static final int action_done = 2131886277;

  public static final int action_edit = 2131886278;

  public static final int action_edit_station = 2131886279;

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

  /**
   * Set to 2131886297 by the static initializer, which sits between action_no_keep (2131886296)
   * and action_open (2131886298). Any other class reading it gets the value from the field at run
   * time rather than from a copy made at compile time.
   */
  public static final int action_ok;

  public static final int action_open = 2131886298;

  public static final int action_order = 2131886299;

  public static final int action_rate_us = 2131886300;

  public static final int action_read = 2131886301;

  public static final int action_read_more = 2131886302;

  public static final int action_refresh = 2131886303;

  /**
   * The values step from 2131886303 to 2131886305 across action_refresh and action_report.
   */
  public static final int action_report = 2131886305;

  public static final int action_reserve = 2131886306;

  public static final int action_reset = 2131886307;

  public static final int action_retry = 2131886308;

  public static final int action_save = 2131886309;

  public static final int action_schedule = 2131886310;

  public static final int action_search = 2131886311;

  public static final int action_select_photo = 2131886312;

  /**
   * Here the ids skip two values (2131886312 to 2131886315), and another two on the way to
   * action_share at 2131886318.
   */
  public static final int action_set = 2131886315;

  public static final int action_set_location = 2131886316;

  public static final int action_share = 2131886318;

  public static final int action_show_all = 2131886322;

  public static final int action_sign_in = 2131886323;

  public static final int action_sms = 2131886324;

  public static final int action_spread_the_love = 2131886325;

  public static final int action_submit = 2131886326;

  public static final int action_switch = 2131886327;

  public static final int action_tap_here_capital = 2131886328;

  public static final int action_try_again = 2131886329;

  public static final int action_turn_on = 2131886331;

  public static final int action_twitter = 2131886332;

  public static final int action_undo = 2131886333;

  public static final int action_unfavorite = 2131886334;

  public static final int action_unlock = 2131886335;

  public static final int action_upgrade = 2131886336;

  public static final int action_validate = 2131886337;

  public static final int action_view = 2131886338;

  public static final int action_whatsapp = 2131886339;

  public static final int action_yes = 2131886341;

  public static final int action_yes_cancel = 2131886342;

  public static final int active_ride_button = 2131886344;

  public static final int active_ride_message = 2131886345;

  /**
   * Static-initializer value 2131886346, directly after active_ride_message (2131886345). Until
   * this class has finished initializing, a read from a cyclic initializer elsewhere would see the
   * default 0. The static block itself calls nothing, so it cannot start such a cycle.
   */
  public static final int active_ride_secondary_device_message;

  /**
   * Gets 2131886347, one above its _message partner. Both values lie between active_ride_message
   * (2131886345) and active_ride_title (2131886348), so the four active_ride_ ids form one
   * contiguous range even though two are inline and two are assigned later.
   */
  public static final int active_ride_secondary_device_title;

  public static final int active_ride_title = 2131886348;

  public static final int add_location_title = 2131886350;

  public static final int add_payment_method_menu_item = 2131886359;

  public static final int all = 2131886366;

  public static final int alphabet = 2131886367;

  /**
   * Holds 2131886368. The three fields after it are not in value order:
   * androidx_compose_foundation_autofill (2131886371) is listed before
   * androidx_credentials_TYPE_PUBLIC_KEY_CREDENTIAL (2131886370).
   */
  public static final int android_credentials_TYPE_PASSWORD_CREDENTIAL = 2131886368;

  public static final int android_stop_id = 2131886369;

  public static final int androidx_compose_foundation_autofill = 2131886371;

  public static final int androidx_compose_ui_autofill = 2131886372;

  /**
   * Listed after the two androidx_compose_ fields yet holds the lower value 2131886370. Sorting
   * these fields by name does not sort them by id, so any lookup table built from this class must
   * not assume name order equals numeric order.
   */
  public static final int androidx_credentials_TYPE_PUBLIC_KEY_CREDENTIAL = 2131886370;

  public static final int androidx_startup = 2131886373;

  /**
   * The api_path_ run starts at 2131886375. It contains more blank finals than any other prefix
   * group, so many of its ids are read from the field at run time instead of being folded into
   * calling code.
   */
  public static final int api_path_account_action_intent = 2131886375;

  public static final int api_path_account_action_step_completed = 2131886376;

  public static final int api_path_account_contacts = 2131886377;

  public static final int api_path_account_contacts_add = 2131886378;

  public static final int api_path_account_contacts_remove = 2131886379;

  public static final int api_path_account_contacts_resend_link = 2131886380;

  public static final int api_path_account_remove_certificate = 2131886381;

  public static final int api_path_account_subscription = 2131886382;

  public static final int api_path_account_subscription_cancel = 2131886383;

  public static final int api_path_account_token_validation = 2131886384;

  /**
   * Assigned 2131886386 in the static initializer. It comes after
   * api_path_account_token_validation (2131886384); no field in this class holds 2131886385.
   */
  public static final int api_path_activate_receipt;

  /**
   * Assigned 2131886387, one above api_path_activate_receipt and one below
   * api_path_add_belsavik_purchase (2131886388). The two blank finals are consecutive values, just
   * as they are consecutive lines.
   */
  public static final int api_path_activate_ticket;

  public static final int api_path_add_belsavik_purchase = 2131886388;

  public static final int api_path_add_payment_method = 2131886389;

  public static final int api_path_all_service_alert_digests = 2131886393;

  public static final int api_path_allowed_payment_gateways = 2131886394;

  public static final int api_path_app_check_token_refresh = 2131886395;

  public static final int api_path_bicycle_request_path = 2131886396;

  public static final int api_path_car_details_path = 2131886399;

  public static final int api_path_configuration_path = 2131886403;

  public static final int api_path_custom_poi_path = 2131886406;

  public static final int api_path_default_payment_method = 2131886407;

  public static final int api_path_delete_smart_card = 2131886408;

  public static final int api_path_device_token_acknowledgement = 2131886410;

  public static final int api_path_device_token_migration = 2131886411;

  public static final int api_path_discounts_add_discount = 2131886412;

  public static final int api_path_discounts_remove_discount = 2131886413;

  public static final int api_path_external_account = 2131886415;

  public static final int api_path_external_token = 2131886416;

  public static final int api_path_extra_user_info_availability_path = 2131886417;

  /**
   * Holds 2131886418, between api_path_extra_user_info_availability_path (2131886417) and
   * api_path_find_metro (2131886419). The odd-named entry keeps the value order of its neighbours.
   */
  public static final int api_path_zalririx_sdk_connection_info = 2131886418;

  public static final int api_path_find_metro = 2131886419;

  public static final int api_path_find_metro_by_ip = 2131886420;

  public static final int api_path_firebase_custom_token = 2131886421;

  public static final int api_path_forward_geocoder = 2131886425;

  public static final int api_path_get_add_credit_card_web_url = 2131886428;

  public static final int api_path_get_billing_info = 2131886429;

  /**
   * Static value 2131886430, between api_path_get_billing_info (2131886429) and
   * api_path_get_commerical_details (2131886431). As a blank final it has no compile-time value,
   * so an expression such as a sum that includes it is not a constant expression either.
   */
  public static final int api_path_get_cart_content;

  public static final int api_path_get_commerical_details = 2131886431;

  /**
   * Gets 2131886433, after api_path_get_commerical_details (2131886431) and before
   * api_path_get_credit_card_instructions (2131886434). No field in this class holds 2131886432.
   */
  public static final int api_path_get_coupon_wallet;

  public static final int api_path_get_credit_card_instructions = 2131886434;

  public static final int api_path_get_metro_agencies_config_request_path = 2131886437;

  public static final int api_path_get_mot_external_account_info = 2131886439;

  public static final int api_path_get_popular_locations = 2131886441;

  public static final int api_path_get_signed_url = 2131886444;

  public static final int api_path_global_preloaded_images_path = 2131886452;

  /**
   * Assigned 2131886453 at class initialization. The listing then jumps to
   * api_path_line_arrivals_request_path at 2131886457, while the field above holds 2131886452.
   */
  public static final int api_path_history_user_wallet;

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

  /**
   * Holds 2131886472, between map_items_parking_lots (2131886471) and metro_data_request_path
   * (2131886473), so its position in the listing agrees with its value.
   */
  public static final int api_path_belsavik_purchase = 2131886472;

  public static final int api_path_metro_data_request_path = 2131886473;

  public static final int api_path_metro_entities_request_path = 2131886474;

  public static final int api_path_metro_preloaded_images_path = 2131886475;

  public static final int api_path_metro_preloaded_line_search_path = 2131886476;

  public static final int api_path_metro_preloaded_specific_line_search_path = 2131886477;

  public static final int api_path_metro_revision_request_path = 2131886479;

  public static final int api_path_metro_twitter_service_alerts_feeds = 2131886480;

  /**
   * The ids jump here from 2131886480 to 2131886493, thirteen steps, within the same api_path_
   * prefix.
   */
  public static final int api_path_migrate_metro_entities_items_request_path = 2131886493;

  public static final int api_path_mot_transaction_history = 2131886494;

  /**
   * Static value 2131886496. It follows api_path_mot_transaction_history (2131886494), and
   * 2131886495 is held by no field here.
   */
  public static final int api_path_multiple_ticket_validation_info;

  /**
   * Gets 2131886498; the next inline field, api_path_payment_account, holds 2131886500. Each of
   * these gaps is a single value.
   */
  public static final int api_path_next_step;

  public static final int api_path_payment_account = 2131886500;

  public static final int api_path_payment_account_delete_profiles_request = 2131886501;

  public static final int api_path_payment_account_get_available_profiles = 2131886502;

  public static final int api_path_payment_account_resend_verification_token = 2131886503;

  public static final int api_path_payment_account_set_certificate_request = 2131886504;

  public static final int api_path_payment_account_token = 2131886505;

  public static final int api_path_payment_add_credit_card = 2131886506;

  public static final int api_path_payment_alternate_provider = 2131886507;

  public static final int api_path_payment_complete_deposit = 2131886508;

  public static final int api_path_payment_complete_question_step = 2131886509;

  public static final int api_path_payment_complete_web_step = 2131886510;

  public static final int api_path_payment_connect_bit_deep_link_request = 2131886511;

  public static final int api_path_payment_connect_bit_status_request = 2131886512;

  public static final int api_path_payment_create_deposit = 2131886513;

  public static final int api_path_payment_cvv_step_completed = 2131886514;

  public static final int api_path_payment_email_generate_verification_code = 2131886515;

  public static final int api_path_payment_email_verification = 2131886516;

  public static final int api_path_payment_external_account_complete_action = 2131886517;

  public static final int api_path_payment_external_logout = 2131886518;

  public static final int api_path_payment_external_web_account = 2131886519;

  public static final int api_path_payment_get_deposit_instructions = 2131886520;

  public static final int api_path_payment_get_web_instructions = 2131886521;

  public static final int api_path_payment_input_step_completed = 2131886522;

  public static final int api_path_payment_methods = 2131886523;

  public static final int api_path_payment_missing_steps = 2131886524;

  public static final int api_path_payment_tokenize_client_session = 2131886525;

  public static final int api_path_payment_tokenize_external = 2131886526;

  public static final int api_path_payment_tokenize_status = 2131886527;

  public static final int api_path_payment_tos_accepted = 2131886528;

  public static final int api_path_payment_update_address = 2131886529;

  public static final int api_path_payment_update_birth_date = 2131886530;

  public static final int api_path_payment_update_id = 2131886531;

  public static final int api_path_payment_update_id_verification = 2131886532;

  public static final int api_path_payment_update_personal_details_path = 2131886533;

  public static final int api_path_payment_update_phone_number = 2131886534;

  public static final int api_path_payment_update_profiles = 2131886535;

  public static final int api_path_payment_update_settings = 2131886536;

  public static final int api_path_payment_use_pango_card = 2131886537;

  public static final int api_path_payment_verify_phone_number_code = 2131886538;

  public static final int api_path_place_details = 2131886539;

  public static final int api_path_purchase_autoload_stored_value = 2131886542;

  /**
   * First of five consecutive blank finals, 2131886543 through 2131886547 in listing order,
   * sandwiched between api_path_purchase_autoload_stored_value (2131886542) and
   * api_path_push_payload_service (2131886548). This one is 2131886543.
   */
  public static final int api_path_purchase_cart;

  /**
   * Second of the five purchase_ blank finals, with value 2131886544.
   */
  public static final int api_path_purchase_intent;

  /**
   * Third of the five, with value 2131886545. Because none of the five is a constant variable,
   * reordering their assignments in the static block changes nothing, as long as each stays
   * assigned exactly once.
   */
  public static final int api_path_purchase_itinerary;

  /**
   * Fourth of the five, with value 2131886546.
   */
  public static final int api_path_purchase_stored_value;

  /**
   * Last of the five, with value 2131886547, one below the inline api_path_push_payload_service.
   * With this field the range 2131886542 to 2131886548 is fully occupied.
   */
  public static final int api_path_purchase_ticket;

  public static final int api_path_push_payload_service = 2131886548;

  public static final int api_path_push_received_request = 2131886549;

  public static final int api_path_recommended_tickets = 2131886550;

  /**
   * Static value 2131886551, after api_path_recommended_tickets (2131886550).
   */
  public static final int api_path_refresh_status;

  /**
   * Static value 2131886552, one below api_path_remote_image_request_path (2131886553). Together
   * with the previous field it closes the gap between the two inline neighbours.
   */
  public static final int api_path_register_coupon;

  public static final int api_path_remote_image_request_path = 2131886553;

  public static final int api_path_remove_payment_method = 2131886554;

  public static final int api_path_search_locations_request_path = 2131886558;

  public static final int api_path_search_stations_request_path = 2131886560;

  public static final int api_path_service_alert_by_id = 2131886561;

  public static final int api_path_service_alert_digests_count = 2131886562;

  public static final int api_path_service_alerts_by_id = 2131886563;

  public static final int api_path_service_alerts_by_line_groups = 2131886564;

  public static final int api_path_set_advertising_info = 2131886567;

  public static final int api_path_set_smart_card_as_primary = 2131886568;

  public static final int api_path_single_metro_entity_item_request_path = 2131886569;

  public static final int api_path_single_metro_entity_page_request_path = 2131886570;

  /**
   * Gets 2131886571, between api_path_single_metro_entity_page_request_path (2131886570) and
   * api_path_stop_arrivals_request_path (2131886572).
   */
  public static final int api_path_split_intent;

  public static final int api_path_stop_arrivals_request_path = 2131886572;

  public static final int api_path_stop_entity_image_upload_url = 2131886573;

  public static final int api_path_stop_items_request_path = 2131886575;

  public static final int api_path_supported_metros_path = 2131886577;

  public static final int api_path_supported_metros_with_flags_path = 2131886578;

  /**
   * First of five blank finals holding 2131886582 through 2131886586 in listing order. This one is
   * 2131886582. The inline field above holds 2131886578, and the next inline field,
   * api_path_trip_history, jumps to 2131886608.
   */
  public static final int api_path_ticket_cancellation_confirm;

  /**
   * Holds 2131886583, the second of the five ticket-related blank finals.
   */
  public static final int api_path_ticket_cancellation_offer;

  /**
   * Holds 2131886584, the middle of the five.
   */
  public static final int api_path_ticket_dispute;

  /**
   * Holds 2131886585, the fourth of the five.
   */
  public static final int api_path_ticket_validation_info;

  /**
   * Holds 2131886586, the last of the five. The following inline field starts at 2131886608, a
   * jump of 22.
   */
  public static final int api_path_ticketing_configuration;

  public static final int api_path_trip_history = 2131886608;

  public static final int api_path_trip_planner_search_request_path = 2131886609;

  public static final int api_path_trip_planner_search_single_request_path = 2131886610;

  public static final int api_path_trip_planner_search_suggestion_request_path = 2131886611;

  public static final int api_path_trip_planner_similar_request_path = 2131886612;

  /**
   * Static value 2131886613, between api_path_trip_planner_similar_request_path (2131886612) and
   * api_path_tx_history (2131886614).
   */
  public static final int api_path_trip_polling;

  public static final int api_path_tx_history = 2131886614;

  /**
   * Gets 2131886617 in the static block. The inline field above holds 2131886614, and the one
   * below holds 2131886618.
   */
  public static final int api_path_update_cart_item_quantity;

  public static final int api_path_update_facebook_token_path = 2131886618;

  public static final int api_path_update_phone_number_path = 2131886620;

  public static final int api_path_update_user_locale_request_path = 2131886621;

  /**
   * Receives 2131886622, between api_path_update_user_locale_request_path (2131886621) and
   * api_path_user_bucket_migration (2131886623).
   */
  public static final int api_path_user_account_information;

  public static final int api_path_user_bucket_migration = 2131886623;

  /**
   * Receives 2131886624, so it sits between api_path_user_bucket_migration (2131886623) and
   * api_path_verification_entity_image_upload_url (2131886625) with no gap on either side.
   */
  public static final int api_path_user_wallet;

  public static final int api_path_verification_entity_image_upload_url = 2131886625;

  public static final int api_path_verify_phone_number_code_path = 2131886626;

  public static final int api_path_walking_polyline_request_path = 2131886627;

  /**
   * Static value 2131886628, between api_path_walking_polyline_request_path (2131886627) and
   * api_path_weather_path (2131886629).
   */
  public static final int api_path_wallet_ui_configuration;

  public static final int api_path_weather_path = 2131886629;

  /**
   * Gets 2131886631, with api_path_weather_path (2131886629) two lines above.
   */
  public static final int api_path_web_ticket_details;

  /**
   * Gets 2131886632, one below api_path_webshop_instructions (2131886633), which is the last
   * api_path_ id.
   */
  public static final int api_path_web_url_velocia;

  public static final int api_path_webshop_instructions = 2131886633;

  /**
   * The four app_is_not_supported_ fields hold 2131886636 to 2131886639 in listing order, with
   * each _message one below its _title.
   */
  public static final int app_is_not_supported_please_download_cytadex_manually_message = 2131886636;

  public static final int app_is_not_supported_please_download_cytadex_manually_title = 2131886637;

  public static final int app_is_not_supported_please_download_cytadex_message = 2131886638;

  public static final int app_is_not_supported_please_download_cytadex_title = 2131886639;

  public static final int app_name = 2131886640;

  public static final int appbar_scrolling_view_behavior = 2131886643;

  public static final int arrive = 2131886650;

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
   * Begins a ble_ block spanning 2131886684 to 2131886695. In it, only ble_general_error_message
   * and ble_general_error_title are inline; every other ble_ field is assigned in the static
   * block. This one gets 2131886684.
   */
  public static final int ble_corrupt_data_error_message;

  /**
   * Gets 2131886685, one below the inline ble_general_error_message (2131886686).
   */
  public static final int ble_corrupt_data_error_title;

  public static final int ble_general_error_message = 2131886686;

  public static final int ble_general_error_title = 2131886687;

  /**
   * Static value 2131886688, one above the inline ble_general_error_title (2131886687).
   */
  public static final int ble_in_progress;

  /**
   * Gets 2131886689. It is the first of six static-assigned ble_ error ids that run without a gap
   * through 2131886694.
   */
  public static final int ble_no_validator_error_message;

  /**
   * Gets 2131886690. Each _message in this block comes one below its _title, matching the listing
   * order.
   */
  public static final int ble_no_validator_error_title;

  /**
   * Static value 2131886691.
   */
  public static final int ble_not_activated_error_message;

  /**
   * Static value 2131886692.
   */
  public static final int ble_not_activated_error_title;

  /**
   * Static value 2131886693.
   */
  public static final int ble_permission_refused_message;

  /**
   * Static value 2131886694, one below ble_validation_progress.
   */
  public static final int ble_permission_refused_title;

  /**
   * Gets 2131886695, the top of the ble_ block; the next field, bottom_sheet_behavior, is inline
   * at 2131886696. The 12 ble_ fields therefore fill 2131886684 through 2131886695 with no gap.
   */
  public static final int ble_validation_progress;

  public static final int bottom_sheet_behavior = 2131886696;

  public static final int bottomsheet_action_collapse = 2131886697;

  public static final int bottomsheet_action_expand = 2131886698;

  public static final int bottomsheet_action_expand_halfway = 2131886699;

  public static final int bottomsheet_drag_handle_clicked = 2131886700;

  public static final int bottomsheet_drag_handle_content_description = 2131886701;

  /**
   * Here the ids jump from 2131886701 to 2131886727, the largest step so far, between
   * bottomsheet_drag_handle_content_description and buy.
   */
  public static final int buy = 2131886727;

  public static final int buy_ticket = 2131886728;

  public static final int call_notification_answer_action = 2131886731;

  public static final int call_notification_answer_video_action = 2131886732;

  public static final int call_notification_decline_action = 2131886733;

  public static final int call_notification_hang_up_action = 2131886734;

  public static final int call_notification_incoming_text = 2131886735;

  public static final int call_notification_ongoing_text = 2131886736;

  public static final int call_notification_screening_text = 2131886737;

  public static final int calories = 2131886738;

  /**
   * Assigned 2131886766 in the static block. That is well away from both neighbours: calories
   * holds 2131886738 and carbon_push_rate_bad holds 2131886771. A caller must not assume this id
   * is near either.
   */
  public static final int cancel;

  public static final int carbon_push_rate_bad = 2131886771;

  public static final int carbon_push_rate_didnt_go = 2131886772;

  public static final int carbon_push_rate_good = 2131886773;

  public static final int carpool_driver_nearby = 2131886781;

  public static final int carpool_dropoff_label = 2131886783;

  public static final int carpool_instantly_bookable = 2131886789;

  public static final int carpool_pickup_label = 2131886792;

  public static final int carpool_suggest_ride_section_action = 2131886796;

  public static final int carpool_waze_dialog_action = 2131886799;

  public static final int carpool_waze_dialog_message = 2131886800;

  public static final int carpool_waze_dialog_title = 2131886801;

  public static final int carpool_waze_driver = 2131886802;

  public static final int carsharing_order_car_type = 2131886803;

  public static final int carsharing_order_interior_label = 2131886804;

  public static final int carsharing_order_rate_drive_label = 2131886805;

  public static final int carsharing_order_rate_park_label = 2131886806;

  public static final int carsharing_order_reserve_button = 2131886807;

  public static final int carsharing_order_title = 2131886808;

  public static final int carsharing_order_transmission_label = 2131886809;

  public static final int change_metro_switch_genie = 2131886815;

  public static final int change_payment_method_menu_item = 2131886817;

  public static final int character_counter_content_description = 2131886819;

  public static final int character_counter_overflowed_content_description = 2131886820;

  public static final int character_counter_pattern = 2131886821;

  public static final int choose_departure_station = 2131886824;

  public static final int choose_location = 2131886825;

  public static final int choose_location_button = 2131886826;

  public static final int choose_location_instruction = 2131886827;

  public static final int choose_location_message = 2131886828;

  public static final int choose_map = 2131886829;

  public static final int ciligo_carpool_name = 2131886832;

  /**
   * Static value 2131886835. The inline field above, ciligo_carpool_name, holds 2131886832.
   */
  public static final int class_choice_first;

  /**
   * Static value 2131886836, one above class_choice_first. It cannot be a case label, so code that
   * branches on the two class choices must compare with if statements.
   */
  public static final int class_choice_second;

  public static final int clear_text_end_icon_content_description = 2131886843;

  /**
   * Gets 2131886844, between clear_text_end_icon_content_description (2131886843) and close_drawer
   * (2131886845), so the three close-related ids are consecutive.
   */
  public static final int close;

  public static final int close_drawer = 2131886845;

  public static final int close_sheet = 2131886846;

  /**
   * The com_braze_ block runs from 2131886850 to 2131886860 without a gap, eleven ids.
   */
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
   * The com_facebook_ block follows directly at 2131886861 and runs one step at a time to
   * 2131886883, 23 ids.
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
   * The com_belsavik_talrovo_sdk_ block starts at 2131886884, one above
   * com_facebook_tooltip_default. It ends at 2131886992, so its 109 ids are contiguous, and every
   * one of them is inline.
   */
  public static final int com_belsavik_talrovo_sdk_a_few_seconds = 2131886884;

  public static final int com_belsavik_talrovo_sdk_activation_disclaimer_default_title = 2131886885;

  public static final int com_belsavik_talrovo_sdk_back = 2131886886;

  public static final int com_belsavik_talrovo_sdk_barcode_image_view_hint = 2131886887;

  public static final int com_belsavik_talrovo_sdk_cancel = 2131886888;

  public static final int com_belsavik_talrovo_sdk_details = 2131886889;

  public static final int com_belsavik_talrovo_sdk_dismiss = 2131886890;

  public static final int com_belsavik_talrovo_sdk_error = 2131886891;

  public static final int com_belsavik_talrovo_sdk_failed_loading_barcode_hint_format = 2131886892;

  public static final int com_belsavik_talrovo_sdk_failed_loading_barcode_message_format = 2131886893;

  public static final int com_belsavik_talrovo_sdk_get_ticket_face_error = 2131886894;

  public static final int com_belsavik_talrovo_sdk_reload = 2131886895;

  public static final int com_belsavik_talrovo_sdk_terms = 2131886896;

  public static final int com_belsavik_talrovo_sdk_ticket_action_error = 2131886897;

  public static final int com_belsavik_talrovo_sdk_ticket_actions = 2131886898;

  public static final int com_belsavik_talrovo_sdk_ticket_activate_button = 2131886899;

  public static final int com_belsavik_talrovo_sdk_ticket_activated_at = 2131886900;

  public static final int com_belsavik_talrovo_sdk_ticket_activation_disclaimer_button = 2131886901;

  public static final int com_belsavik_talrovo_sdk_ticket_activation_error = 2131886902;

  public static final int com_belsavik_talrovo_sdk_ticket_effective_duration_disclaimer = 2131886903;

  public static final int com_belsavik_talrovo_sdk_ticket_expires_in_less_than_an_hour = 2131886904;

  public static final int com_belsavik_talrovo_sdk_ticket_expires_in_n_days_or_hours = 2131886905;

  public static final int com_belsavik_talrovo_sdk_ticket_face_hint = 2131886906;

  public static final int com_belsavik_talrovo_sdk_ticket_info_activated_header = 2131886907;

  public static final int com_belsavik_talrovo_sdk_ticket_info_activation_ends_header = 2131886908;

  public static final int com_belsavik_talrovo_sdk_ticket_info_close_button = 2131886909;

  public static final int com_belsavik_talrovo_sdk_ticket_info_expired_header = 2131886910;

  public static final int com_belsavik_talrovo_sdk_ticket_info_fare_type_header = 2131886911;

  public static final int com_belsavik_talrovo_sdk_ticket_info_loading_error = 2131886912;

  public static final int com_belsavik_talrovo_sdk_ticket_info_price_header = 2131886913;

  public static final int com_belsavik_talrovo_sdk_ticket_info_purchased_header = 2131886914;

  public static final int com_belsavik_talrovo_sdk_ticket_info_refunded_header = 2131886915;

  public static final int com_belsavik_talrovo_sdk_ticket_info_tab_info = 2131886916;

  public static final int com_belsavik_talrovo_sdk_ticket_info_tab_regulations = 2131886917;

  public static final int com_belsavik_talrovo_sdk_ticket_info_ticket_number_header = 2131886918;

  public static final int com_belsavik_talrovo_sdk_ticket_info_title = 2131886919;

  public static final int com_belsavik_talrovo_sdk_ticket_info_usage_expiry_header = 2131886920;

  public static final int com_belsavik_talrovo_sdk_ticket_info_used_header = 2131886921;

  public static final int com_belsavik_talrovo_sdk_ticket_info_valid_from_header = 2131886922;

  public static final int com_belsavik_talrovo_sdk_ticket_info_valid_to_header = 2131886923;

  public static final int com_belsavik_talrovo_sdk_ticket_loading_error = 2131886924;

  public static final int com_belsavik_talrovo_sdk_ticket_loading_ticket = 2131886925;

  public static final int com_belsavik_talrovo_sdk_ticket_multi_rider_caption = 2131886926;

  public static final int com_belsavik_talrovo_sdk_ticket_show_barcode = 2131886927;

  public static final int com_belsavik_talrovo_sdk_ticket_show_colour_bars = 2131886928;

  public static final int com_belsavik_talrovo_sdk_ticket_status_before_valid_header = 2131886929;

  public static final int com_belsavik_talrovo_sdk_ticket_status_before_valid_sub_header = 2131886930;

  public static final int com_belsavik_talrovo_sdk_ticket_status_cancelled_header = 2131886931;

  public static final int com_belsavik_talrovo_sdk_ticket_status_cancelled_sub_header = 2131886932;

  public static final int com_belsavik_talrovo_sdk_ticket_status_expired_header = 2131886933;

  public static final int com_belsavik_talrovo_sdk_ticket_status_expired_sub_header = 2131886934;

  public static final int com_belsavik_talrovo_sdk_ticket_status_live_header = 2131886935;

  public static final int com_belsavik_talrovo_sdk_ticket_status_live_sub_header = 2131886936;

  public static final int com_belsavik_talrovo_sdk_ticket_status_refunded_header = 2131886937;

  public static final int com_belsavik_talrovo_sdk_ticket_status_refunded_sub_header = 2131886938;

  public static final int com_belsavik_talrovo_sdk_ticket_status_used_header = 2131886939;

  public static final int com_belsavik_talrovo_sdk_ticket_status_used_sub_header = 2131886940;

  public static final int com_belsavik_talrovo_sdk_ticket_title = 2131886941;

  public static final int com_belsavik_talrovo_sdk_ticket_use_it_or_lose_it_disclaimer_future_date = 2131886942;

  public static final int com_belsavik_talrovo_sdk_ticket_use_it_or_lose_it_disclaimer_today = 2131886943;

  public static final int com_belsavik_talrovo_sdk_ticket_warning_activate_before_boarding = 2131886944;

  public static final int com_belsavik_talrovo_sdk_ticket_warning_unavailable_header = 2131886945;

  public static final int com_belsavik_talrovo_sdk_ticket_warning_unavailable_header_short = 2131886946;

  public static final int com_belsavik_talrovo_sdk_ticket_warning_valid_from_n = 2131886947;

  public static final int com_belsavik_talrovo_sdk_universal_ticket_close_button = 2131886948;

  public static final int com_belsavik_talrovo_sdk_universal_ticket_details_accessibility_label_purchased_date = 2131886949;

  public static final int com_belsavik_talrovo_sdk_universal_ticket_details_accessibility_label_route_no_zones = 2131886950;

  public static final int com_belsavik_talrovo_sdk_universal_ticket_details_accessibility_label_route_zones = 2131886951;

  public static final int com_belsavik_talrovo_sdk_universal_ticket_details_accessibility_label_ticket_id = 2131886952;

  public static final int com_belsavik_talrovo_sdk_universal_ticket_details_accessibility_label_trip_info_no_route = 2131886953;

  public static final int com_belsavik_talrovo_sdk_universal_ticket_details_accessibility_label_trip_info_route = 2131886954;

  public static final int com_belsavik_talrovo_sdk_universal_ticket_details_accessibility_label_validity_CANCELED = 2131886955;

  public static final int com_belsavik_talrovo_sdk_universal_ticket_details_accessibility_label_validity_EXPIRED = 2131886956;

  public static final int com_belsavik_talrovo_sdk_universal_ticket_details_accessibility_label_validity_LIVE = 2131886957;

  public static final int com_belsavik_talrovo_sdk_universal_ticket_details_accessibility_label_validity_REFUNDED = 2131886958;

  public static final int com_belsavik_talrovo_sdk_universal_ticket_details_accessibility_label_validity_USED = 2131886959;

  public static final int com_belsavik_talrovo_sdk_universal_ticket_details_activated = 2131886960;

  public static final int com_belsavik_talrovo_sdk_universal_ticket_details_activation_ends = 2131886961;

  public static final int com_belsavik_talrovo_sdk_universal_ticket_details_payment_card_info = 2131886962;

  public static final int com_belsavik_talrovo_sdk_universal_ticket_details_ticket_id_title = 2131886963;

  public static final int com_belsavik_talrovo_sdk_universal_ticket_details_ticket_payment_title = 2131886964;

  public static final int com_belsavik_talrovo_sdk_universal_ticket_details_ticket_trip_title = 2131886965;

  public static final int com_belsavik_talrovo_sdk_universal_ticket_details_ticket_validity_title = 2131886966;

  public static final int com_belsavik_talrovo_sdk_universal_ticket_details_time_left = 2131886967;

  public static final int com_belsavik_talrovo_sdk_universal_ticket_details_trip_product_label_with_composite = 2131886968;

  public static final int com_belsavik_talrovo_sdk_universal_ticket_details_validity_title_canceled = 2131886969;

  public static final int com_belsavik_talrovo_sdk_universal_ticket_details_validity_title_expired = 2131886970;

  public static final int com_belsavik_talrovo_sdk_universal_ticket_details_validity_title_refunded = 2131886971;

  public static final int com_belsavik_talrovo_sdk_universal_ticket_details_validity_title_used = 2131886972;

  public static final int com_belsavik_talrovo_sdk_universal_ticket_error_message = 2131886973;

  public static final int com_belsavik_talrovo_sdk_universal_ticket_face_load_error_message = 2131886974;

  public static final int com_belsavik_talrovo_sdk_universal_ticket_multi_barcode_button_accessibility_label = 2131886975;

  public static final int com_belsavik_talrovo_sdk_universal_ticket_multi_rider_info_text = 2131886976;

  public static final int com_belsavik_talrovo_sdk_universal_ticket_multi_rider_next_ticket_button_accessibility_label = 2131886977;

  public static final int com_belsavik_talrovo_sdk_universal_ticket_multi_rider_previous_ticket_button_accessibility_label = 2131886978;

  public static final int com_belsavik_talrovo_sdk_universal_ticket_recent_activation_indicator_text = 2131886979;

  public static final int com_belsavik_talrovo_sdk_universal_ticket_user_blocked_device_error_message = 2131886980;

  public static final int com_belsavik_talrovo_sdk_universal_ticket_user_logged_in_error_message = 2131886981;

  public static final int com_belsavik_talrovo_sdk_universal_ticket_user_logged_out_error_message = 2131886982;

  public static final int com_belsavik_talrovo_sdk_universal_ticket_user_session_expired_message = 2131886983;

  public static final int com_belsavik_talrovo_sdk_visval_hint = 2131886984;

  public static final int com_belsavik_talrovo_sdk_wallet_ticket_status_canceled_on_xx = 2131886985;

  public static final int com_belsavik_talrovo_sdk_wallet_ticket_status_cancelled = 2131886986;

  public static final int com_belsavik_talrovo_sdk_wallet_ticket_status_expired = 2131886987;

  public static final int com_belsavik_talrovo_sdk_wallet_ticket_status_expired_on_xx = 2131886988;

  public static final int com_belsavik_talrovo_sdk_wallet_ticket_status_refunded = 2131886989;

  public static final int com_belsavik_talrovo_sdk_wallet_ticket_status_refunded_on_xx = 2131886990;

  public static final int com_belsavik_talrovo_sdk_wallet_ticket_status_used = 2131886991;

  public static final int com_belsavik_talrovo_sdk_wallet_ticket_status_used_on_xx = 2131886992;

  /**
   * The common_google_play_services_ block starts at 2131886993, one above the last
   * com_belsavik_talrovo_sdk_ id, and continues in single steps through
   * common_signin_button_text_long at 2131887010.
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
   * The ids jump here from 2131887010 to 2131887028.
   */
  public static final int copy_toast_msg = 2131887028;

  /**
   * Static value 2131887029, one above copy_toast_msg (2131887028).
   */
  public static final int couldnt_find_stations_message;

  /**
   * Static value 2131887030. The next inline field, credit_card_country_code_error, holds
   * 2131887032, so 2131887031 belongs to no field here.
   */
  public static final int couldnt_find_stations_title;

  public static final int credit_card_country_code_error = 2131887032;

  public static final int credit_card_country_code_label = 2131887033;

  public static final int credit_card_details_error = 2131887034;

  public static final int credit_card_details_label = 2131887035;

  public static final int credit_card_expiration_label = 2131887036;

  public static final int credit_card_expiration_with_latest_digits = 2131887037;

  public static final int credit_card_expired = 2131887038;

  public static final int credit_card_holder_id_error = 2131887039;

  public static final int credit_card_holder_name_error = 2131887040;

  public static final int credit_card_holder_name_label = 2131887041;

  public static final int credit_card_input_cvv_hint = 2131887042;

  public static final int credit_card_input_date_hint = 2131887043;

  public static final int credit_card_input_number_hint = 2131887044;

  public static final int credit_card_menu_item_exp_format = 2131887045;

  public static final int credit_card_postal_code_error = 2131887046;

  public static final int credit_card_postal_code_label = 2131887047;

  public static final int crop_image_menu_crop = 2131887048;

  public static final int crowdedness_empty = 2131887049;

  public static final int crowdedness_full = 2131887050;

  public static final int crowdedness_half_full = 2131887051;

  public static final int crowdedness_line_available_seats = 2131887052;

  public static final int crowdedness_line_crowded = 2131887053;

  public static final int crowdedness_line_standing_only = 2131887054;

  public static final int crowdedness_line_usually_available_seats = 2131887055;

  public static final int crowdedness_line_usually_crowded = 2131887056;

  public static final int crowdedness_line_usually_standing_only = 2131887057;

  /**
   * The ids step from 2131887057 to 2131887059 here, so crowdedness_packed is not one above
   * crowdedness_line_usually_standing_only.
   */
  public static final int crowdedness_packed = 2131887059;

  public static final int current_location = 2131887061;

  public static final int cvv_error = 2131887062;

  public static final int dashboard_search_box_genie = 2131887077;

  public static final int date_today = 2131887086;

  public static final int date_tomorrow = 2131887087;

  public static final int default_error_message = 2131887088;

  public static final int default_popup_window_title = 2131887089;

  public static final int delete = 2131887091;

  public static final int depart = 2131887097;

  public static final int developer_options = 2131887098;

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

  public static final int discount_badge = 2131887123;

  public static final int done = 2131887124;

  public static final int dont_show_again = 2131887126;

  public static final int dropdown_menu = 2131887129;

  public static final int duration_label = 2131887132;

  public static final int edit_location_permission_message = 2131887134;

  public static final int edit_location_title = 2131887135;

  public static final int email_error = 2131887169;

  public static final int email_example = 2131887170;

  public static final int employers_employees_dashboard_header = 2131887180;

  public static final int employers_employees_my_account_dashboard_sub = 2131887181;

  public static final int employers_employees_my_account_dashboard_title = 2131887182;

  public static final int entire_trip_duration_format = 2131887185;

  public static final int error_a11y_label = 2131887186;

  public static final int error_icon_content_description = 2131887187;

  public static final int exposed_dropdown_menu_content_description = 2131887209;

  public static final int fab_transformation_scrim_behavior = 2131887211;

  public static final int fab_transformation_sheet_behavior = 2131887212;

  /**
   * The zalririx_ fields with no value here get theirs in the static block. The inline zalririx_
   * fields between them stay compile-time constants.
   */
  public static final int zalririx_before_creditcheck_creditcheck_cta;

  /**
   * Holds 2131887222, one above the creditcheck_cta field before it and one below the _title after
   * it.
   */
  public static final int zalririx_before_creditcheck_message;

  /**
   * Holds 2131887223.
   */
  public static final int zalririx_before_creditcheck_title;

  /**
   * Holds 2131887224, the middle of six zalririx_ blank finals that fill 2131887221 through
   * 2131887226.
   */
  public static final int zalririx_error_end_ride_button;

  /**
   * Holds 2131887225.
   */
  public static final int zalririx_failed_creditcheck_message;

  /**
   * Holds 2131887226, one below the inline zalririx_gps_auto_stop_continue_cta (2131887227). The
   * zalririx_ ids therefore continue upward from fab_transformation_sheet_behavior (2131887212)
   * even though the names do not sort that way.
   */
  public static final int zalririx_failed_creditcheck_title;

  /**
   * Is a constant variable, unlike the six fields just above it. It can appear as a case label,
   * and reading it does not initialize this class, since javac places its value in the caller.
   */
  public static final int zalririx_gps_auto_stop_continue_cta = 2131887227;

  public static final int zalririx_gps_auto_stop_message = 2131887228;

  public static final int zalririx_gps_auto_stop_stop_cta = 2131887229;

  public static final int zalririx_gps_auto_stop_title = 2131887230;

  public static final int zalririx_gps_be_out_detected_push_android_message = 2131887231;

  public static final int zalririx_gps_be_out_detected_push_android_title = 2131887232;

  public static final int zalririx_gps_be_out_preformed_push_android_message = 2131887233;

  public static final int zalririx_gps_be_out_preformed_push_android_title = 2131887234;

  public static final int zalririx_journey_ongoing_push_message = 2131887235;

  public static final int zalririx_journey_ongoing_push_title = 2131887236;

  public static final int zalririx_location_outdated_message = 2131887237;

  public static final int zalririx_location_outdated_title = 2131887238;

  public static final int zalririx_onboarding_swipe_cta = 2131887239;

  public static final int zalririx_onboarding_swipe_footer = 2131887240;

  public static final int zalririx_onboarding_swipe_reason1_subtitle = 2131887241;

  public static final int zalririx_onboarding_swipe_reason1_title = 2131887242;

  public static final int zalririx_onboarding_swipe_reason2_subtitle = 2131887243;

  public static final int zalririx_onboarding_swipe_reason2_title = 2131887244;

  public static final int zalririx_onboarding_swipe_reason3_subtitle = 2131887245;

  public static final int zalririx_onboarding_swipe_reason3_title = 2131887246;

  public static final int zalririx_onboarding_swipe_title = 2131887247;

  public static final int zalririx_power_saving_enabled_message = 2131887248;

  public static final int zalririx_power_saving_enabled_title = 2131887249;

  public static final int zalririx_sdk_auto_checkout_msg = 2131887250;

  public static final int zalririx_sdk_auto_checkout_warning_msg = 2131887251;

  public static final int zalririx_sdk_notification_message = 2131887252;

  public static final int zalririx_sdk_notification_title = 2131887253;

  /**
   * Gets 2131887255. The inline zalririx_sdk_notification_title holds 2131887253, so 2131887254
   * belongs to no field here. The inline zalririx_ticket_details_class_title follows at
   * 2131887256.
   */
  public static final int zalririx_thank_you_message;

  public static final int zalririx_ticket_details_class_title = 2131887256;

  public static final int zalririx_ticket_details_dob_title = 2131887257;

  public static final int zalririx_ticket_details_fare_title = 2131887258;

  public static final int zalririx_ticket_details_passenger_name_title = 2131887259;

  public static final int zalririx_ticket_details_title = 2131887260;

  /**
   * Gets 2131887261, one above zalririx_ticket_details_title (2131887260).
   */
  public static final int zalririx_unavailable_qr_popup_message;

  /**
   * Gets 2131887262, the partner of the _message above.
   */
  public static final int zalririx_unavailable_qr_popup_title;

  /**
   * Gets 2131887263. It is the first of three zalririx_update_push_page_ ids that run
   * consecutively up to just below fallback_menu_item_copy_link (2131887266).
   */
  public static final int zalririx_update_push_page_button;

  /**
   * Gets 2131887264.
   */
  public static final int zalririx_update_push_page_message;

  /**
   * Gets 2131887265. This closes the zalririx_ ids, which, counting inline and static fields
   * together, cover 2131887221 through 2131887265 with 2131887254 as the only hole.
   */
  public static final int zalririx_update_push_page_title;

  public static final int fallback_menu_item_copy_link = 2131887266;

  public static final int fallback_menu_item_open_in_browser = 2131887267;

  public static final int fallback_menu_item_share_link = 2131887268;

  public static final int fastest = 2131887270;

  public static final int favorite_routes_save_genie = 2131887299;

  public static final int favorite_routes_sr_genie = 2131887300;

  public static final int fcm_fallback_notification_channel_label = 2131887312;

  /**
   * The ids jump here from 2131887312 to 2131887407, a step of 95, the widest in this part of the
   * listing.
   */
  public static final int find_map = 2131887407;

  public static final int flex_time_genie = 2131887413;

  public static final int format_counter = 2131887416;

  public static final int format_dash = 2131887417;

  public static final int format_forward_slash = 2131887418;

  /**
   * Static value 2131887419, between format_forward_slash (2131887418) and format_number
   * (2131887420). It is the only format_ field not known at compile time.
   */
  public static final int format_last_digits;

  public static final int format_number = 2131887420;

  public static final int format_percentage = 2131887421;

  public static final int format_pipe = 2131887422;

  public static final int frequent_line_info_genie = 2131887440;

  /**
   * Gets 2131887449. The inline field above, frequent_line_info_genie, holds 2131887440.
   */
  public static final int general_error_description;

  /**
   * Gets 2131887450, one below general_tag (2131887451).
   */
  public static final int general_error_title;

  public static final int general_tag = 2131887451;

  public static final int genie_line_view_1 = 2131887452;

  public static final int genie_notification_center_menu = 2131887453;

  public static final int genie_report_line = 2131887454;

  public static final int genie_suggested_route_1 = 2131887455;

  public static final int genie_suggested_route_alternatives = 2131887456;

  public static final int genie_tripplan_show_map = 2131887457;

  public static final int glimble_move_ticket_not_valid = 2131887458;

  public static final int google_pay_label = 2131887463;

  /**
   * Static value 2131887466. google_pay_label holds 2131887463 and gpay_logo_description
   * 2131887467, so this id is adjacent only to the field after it.
   */
  public static final int got_it;

  public static final int gpay_logo_description = 2131887467;

  public static final int gtfs_initialize_message = 2131887469;

  public static final int gtfs_initialize_step_1 = 2131887470;

  public static final int gtfs_initialize_step_2 = 2131887471;

  public static final int hide_bottom_view_on_scroll_behavior = 2131887485;

  public static final int home_travel_packages_section_ginie = 2131887489;

  public static final int huawei_alert_dialog_button = 2131887493;

  public static final int huawei_alert_dialog_description = 2131887494;

  public static final int huawei_alert_dialog_title = 2131887495;

  public static final int huawei_alert_message = 2131887496;

  public static final int ic_flip_24 = 2131887508;

  public static final int ic_flip_24_horizontally = 2131887509;

  public static final int ic_flip_24_vertically = 2131887510;

  public static final int ic_rotate_left_24 = 2131887511;

  public static final int ic_rotate_right_24 = 2131887512;

  public static final int icon_content_description = 2131887513;

  public static final int idfm_karos_carpool_name = 2131887514;

  public static final int idfm_klaxit_carpool_name = 2131887515;

  public static final int imperial_distance_large_frac = 2131887516;

  public static final int imperial_distance_large_frac_abbrev = 2131887517;

  public static final int in_progress = 2131887519;

  public static final int indeterminate = 2131887526;

  public static final int initializing_activity = 2131887527;

  /**
   * Gets 2131887535. The field above, initializing_activity, holds 2131887527.
   */
  public static final int internet_connection_error_message;

  /**
   * Gets 2131887536, one below invalid_email_error (2131887537).
   */
  public static final int internet_connection_error_title;

  public static final int invalid_email_error = 2131887537;

  public static final int invalid_name_error = 2131887539;

  public static final int invalid_phone_error = 2131887540;

  public static final int item_view_role_description = 2131887541;

  public static final int lang_id = 2131887565;

  public static final int lang_name = 2131887566;

  public static final int least_transfers = 2131887570;

  public static final int least_walking = 2131887571;

  /**
   * Static value 2131887572, between least_walking (2131887571) and lets_go_button (2131887573).
   */
  public static final int less_details;

  public static final int lets_go_button = 2131887573;

  public static final int lets_go_message = 2131887574;

  public static final int lets_go_title = 2131887575;

  public static final int line_alert_explanation_genie = 2131887578;

  public static final int line_detail_upcoming = 2131887591;

  public static final int line_not_found_hint = 2131887603;

  public static final int line_not_found_label = 2131887604;

  public static final int line_not_found_title = 2131887606;

  public static final int line_search_by_agency_hint = 2131887626;

  public static final int line_search_by_transit_hint = 2131887627;

  public static final int line_search_hint = 2131887628;

  public static final int line_tab_search_empty_state = 2131887632;

  public static final int line_tab_search_empty_state_button = 2131887633;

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

  public static final int loading = 2131887699;

  public static final int loading_data = 2131887700;

  /**
   * Gets 2131887702, two above loading_data (2131887700).
   */
  public static final int loading_stations_message;

  /**
   * Gets 2131887703, one below locating (2131887704).
   */
  public static final int loading_stations_title;

  public static final int locating = 2131887704;

  public static final int location_inaccurate_message = 2131887706;

  /**
   * Gets 2131887707, one above location_inaccurate_message (2131887706). The three
   * location_not_accurate_ ids are consecutive.
   */
  public static final int location_not_accurate_button;

  /**
   * Gets 2131887708.
   */
  public static final int location_not_accurate_message1;

  /**
   * Gets 2131887709. The next inline field, location_rational_map_follow_message, jumps to
   * 2131887713.
   */
  public static final int location_not_accurate_title;

  public static final int location_rational_map_follow_message = 2131887713;

  public static final int location_rational_map_follow_title = 2131887714;

  public static final int location_rational_negative_button = 2131887715;

  public static final int location_rational_positive_button = 2131887716;

  public static final int location_rational_search_location_message = 2131887717;

  public static final int location_rational_search_location_title = 2131887718;

  /**
   * Gets 2131887726. The field above, location_rational_search_location_title, holds 2131887718.
   */
  public static final int location_service_disabled_button;

  /**
   * Gets 2131887727.
   */
  public static final int location_service_disabled_message;

  /**
   * Gets 2131887728, one below location_services_disabled_action (2131887729). The singular
   * location_service_ ids and the plural location_services_ ids are therefore adjacent but
   * distinct, and code must not confuse the two prefixes.
   */
  public static final int location_service_disabled_title;

  public static final int location_services_disabled_action = 2131887729;

  public static final int location_services_disabled_message = 2131887730;

  public static final int location_services_not_permitted_message = 2131887731;

  public static final int location_services_unavailable_message = 2131887732;

  /**
   * The m3_ and m3c_ fields that follow are all inline and step one at a time from 2131887749 to
   * 2131887830.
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
   * The ids jump here from 2131887830 to 2131887845.
   */
  public static final int map_tapped_location = 2131887845;

  /**
   * Holds 2131887846. It is followed by its _title partner at 2131887847 and then by the six
   * belsavik_ blank finals at 2131887848 to 2131887853.
   */
  public static final int belsavik_error_split_min_amount_violation_message = 2131887846;

  public static final int belsavik_error_split_min_amount_violation_title = 2131887847;

  /**
   * The six belsavik_ filter fields are blank finals, assigned in the static block.
   */
  public static final int belsavik_filter_destination_station;

  /**
   * Holds 2131887849, one above the destination-station filter id.
   */
  public static final int belsavik_filter_fare_type;

  /**
   * Holds 2131887850.
   */
  public static final int belsavik_filter_origin_station;

  /**
   * Holds 2131887851, the first of the three title ids, which mirror the three filter ids in the
   * same destination, fare type, origin order.
   */
  public static final int belsavik_title_filter_destination;

  /**
   * Holds 2131887852.
   */
  public static final int belsavik_title_filter_fare_type;

  /**
   * Holds 2131887853, one below material_clock_display_divider (2131887854).
   */
  public static final int belsavik_title_filter_origin;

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

  /**
   * Static value 2131887876, one above material_timepicker_text_input_mode_description
   * (2131887875).
   */
  public static final int maximum_ticket_type_error_msg;

  /**
   * Static value 2131887877, one below maybe_later (2131887878).
   */
  public static final int maximum_ticket_type_error_title;

  public static final int maybe_later = 2131887878;

  public static final int menu_payment_external_account_logout_action = 2131887883;

  public static final int metric_distance_large_frac = 2131887885;

  public static final int metric_distance_large_frac_abbrev = 2131887886;

  public static final int metro_updated_title = 2131887899;

  public static final int metro_updating_message = 2131887900;

  public static final int min = 2131887933;

  public static final int minutes_span_active_zero = 2131887936;

  public static final int minutes_span_passive_zero = 2131887937;

  public static final int mobicoop_carpool_name = 2131887938;

  public static final int month = 2131887939;

  /**
   * Gets 2131887990, far from both neighbours: month is 2131887939 and
   * more_external_account_reconnect is 2131887992.
   */
  public static final int more_details;

  public static final int more_external_account_reconnect = 2131887992;

  public static final int more_my_subscription = 2131887998;

  public static final int more_my_vouchers = 2131887999;

  public static final int more_payment_account = 2131888001;

  public static final int more_payment_signup = 2131888002;

  public static final int more_payment_title = 2131888003;

  public static final int more_rewards = 2131888005;

  /**
   * Static value 2131888010, between more_rewards (2131888005) and
   * mtrl_badge_numberless_content_description (2131888019).
   */
  public static final int more_shop_title;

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

  public static final int multi_additional_passenger_add_legal_phone = 2131888081;

  public static final int multi_additional_passenger_add_profile = 2131888083;

  public static final int multi_additional_passenger_added_success_message = 2131888084;

  public static final int multi_additional_passenger_added_success_title = 2131888085;

  public static final int multi_additional_passenger_added_success_title_contact = 2131888086;

  public static final int multi_additional_passenger_added_success_title_passenger = 2131888087;

  public static final int multi_additional_passenger_anon = 2131888088;

  public static final int multi_additional_passenger_header = 2131888090;

  public static final int multi_additional_passenger_manage_add_profile = 2131888091;

  public static final int multi_additional_passenger_manage_message = 2131888092;

  public static final int multi_additional_passenger_remove_confirm_title = 2131888093;

  public static final int multi_additional_passenger_screen_header = 2131888094;

  /**
   * Gets 2131888108. It is the first of four my_vouchers_ blank finals that fill 2131888108
   * through 2131888111, just below the inline my_vouchers_title (2131888112).
   */
  public static final int my_vouchers_connected_cta;

  /**
   * Gets 2131888109.
   */
  public static final int my_vouchers_connected_message;

  /**
   * Gets 2131888110.
   */
  public static final int my_vouchers_disconnected_cta;

  /**
   * Gets 2131888111.
   */
  public static final int my_vouchers_disconnected_message;

  public static final int my_vouchers_title = 2131888112;

  public static final int my_vouchers_voucher_details = 2131888113;

  /**
   * Gets 2131888114, one above the inline my_vouchers_voucher_details (2131888113). It is the
   * first of four blank finals ending at 2131888117.
   */
  public static final int my_vouchers_voucher_details_expiration_date;

  /**
   * Gets 2131888115.
   */
  public static final int my_vouchers_voucher_details_no_details;

  /**
   * Gets 2131888116.
   */
  public static final int my_vouchers_voucher_details_no_expiration_date;

  /**
   * Gets 2131888117, one below nam_my_account_cta (2131888118). All eight my_vouchers_ blank
   * finals follow the inline ids without any skipped value.
   */
  public static final int my_vouchers_voucher_details_voucher_code;

  public static final int nam_my_account_cta = 2131888118;

  public static final int name = 2131888119;

  public static final int navigate = 2131888125;

  public static final int navigation_menu = 2131888128;

  public static final int nearby_device_type_tablet = 2131888141;

  public static final int nearby_primary_genie = 2131888142;

  public static final int network_unavailable_message = 2131888144;

  public static final int new_badge = 2131888146;

  public static final int next_check_your_trip = 2131888153;

  public static final int no = 2131888154;

  /**
   * Static value 2131888158. The inline field no, listed just above, holds 2131888154.
   */
  public static final int no_avaliable_operating_days;

  /**
   * Static value 2131888159. The next inline field, no_network_description, holds 2131888162.
   */
  public static final int no_avaliable_tickets;

  public static final int no_network_description = 2131888162;

  public static final int no_network_title = 2131888163;

  public static final int no_price = 2131888164;

  public static final int no_thanks = 2131888167;

  public static final int no_time = 2131888168;

  /**
   * Gets 2131888170, between no_time (2131888168) and not_selected (2131888171).
   */
  public static final int not_now_button;

  public static final int not_selected = 2131888171;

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

  public static final int now = 2131888194;

  public static final int number_of_number = 2131888195;

  public static final int offline_section_name = 2131888211;

  public static final int offline_trip_plan_destination_hint = 2131888212;

  public static final int offline_trip_plan_origin_hint = 2131888213;

  /**
   * Gets 2131888214, one above offline_trip_plan_origin_hint (2131888213). The next field,
   * oops_airplane_mode_message, jumps to 2131888262.
   */
  public static final int ok;

  /**
   * Gets 2131888262.
   */
  public static final int oops_airplane_mode_message;

  /**
   * Gets 2131888263.
   */
  public static final int oops_airplane_mode_title;

  /**
   * Gets 2131888264, one below the inline open_dispute_email_label (2131888265). From here the
   * open_dispute_ ids alternate between inline and static fields without skipping a value, through
   * open_dispute_title at 2131888278.
   */
  public static final int open_dispute_confirmed;

  public static final int open_dispute_email_label = 2131888265;

  public static final int open_dispute_email_placeholder = 2131888266;

  public static final int open_dispute_footer = 2131888267;

  /**
   * Gets 2131888268, between open_dispute_footer (2131888267) and
   * open_dispute_problem_description_label (2131888269).
   */
  public static final int open_dispute_invalid_email_error;

  public static final int open_dispute_problem_description_label = 2131888269;

  /**
   * Gets 2131888270, one below the inline open_dispute_problem_type_label (2131888271).
   */
  public static final int open_dispute_problem_type_journey_detection;

  public static final int open_dispute_problem_type_label = 2131888271;

  /**
   * Gets 2131888272.
   */
  public static final int open_dispute_problem_type_no_checkout;

  /**
   * Gets 2131888273.
   */
  public static final int open_dispute_problem_type_other;

  /**
   * Gets 2131888274, one below open_dispute_problem_type_placeholder (2131888275).
   */
  public static final int open_dispute_problem_type_payment_error;

  public static final int open_dispute_problem_type_placeholder = 2131888275;

  /**
   * Gets 2131888276, one below open_dispute_submit (2131888277). The problem-type ids are
   * therefore not one contiguous block: the inline _label and _placeholder ids sit inside their
   * range.
   */
  public static final int open_dispute_problem_type_wrong_price;

  public static final int open_dispute_submit = 2131888277;

  public static final int open_dispute_title = 2131888278;

  public static final int open_file_chooser = 2131888279;

  public static final int open_network_settings = 2131888281;

  public static final int open_street_map_contributors = 2131888282;

  public static final int open_street_map_copyright_link = 2131888283;

  public static final int open_street_map_link_name = 2131888284;

  public static final int optional = 2131888286;

  /**
   * Static value 2131888289, between optional (2131888286) and padam_carpool_name (2131888292).
   */
  public static final int origin_destination_message_format;

  public static final int padam_carpool_name = 2131888292;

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

  public static final int patmetnt_disconnected_error_msg = 2131888307;

  public static final int patmetnt_disconnected_error_title = 2131888308;

  public static final int payement_general_error_no_later = 2131888309;

  public static final int payements_switch_agency = 2131888310;

  public static final int payment_accesible_vehicle_subtitle_check_eligability = 2131888311;

  public static final int payment_accesible_vehicle_subtitle_eligability_fail = 2131888312;

  public static final int payment_accesible_vehicle_subtitle_eligability_success = 2131888313;

  public static final int payment_accesible_vehicle_title = 2131888314;

  public static final int payment_accessible_vehicle_eligibility_success = 2131888315;

  public static final int payment_account_add_contact_name = 2131888316;

  public static final int payment_account_add_from_contacts = 2131888317;

  public static final int payment_account_contact_denied_request = 2131888318;

  public static final int payment_account_contact_pending_approval = 2131888319;

  public static final int payment_account_options_delete_contact = 2131888320;

  public static final int payment_account_options_resend_link = 2131888321;

  public static final int payment_account_options_resend_link_confirm = 2131888322;

  public static final int payment_activation_failed_msg = 2131888323;

  public static final int payment_active_ticket = 2131888324;

  public static final int payment_add_profile_explanation_subtitle = 2131888325;

  public static final int payment_add_profile_explanation_title = 2131888326;

  public static final int payment_autoload_deactivate_popup_msg = 2131888328;

  public static final int payment_autoload_deactivate_popup_title = 2131888329;

  public static final int payment_autoload_deactivate_popup_yes_button = 2131888330;

  public static final int payment_autoload_screen_success = 2131888331;

  public static final int payment_autoload_toggle_off = 2131888332;

  public static final int payment_autoload_toggle_on = 2131888333;

  public static final int payment_autoload_toggle_on_no_sum = 2131888334;

  public static final int payment_back_button = 2131888335;

  public static final int payment_billing_address = 2131888336;

  public static final int payment_bit_motto = 2131888337;

  public static final int payment_card_declined_error_subtitle = 2131888338;

  public static final int payment_card_declined_error_title = 2131888339;

  public static final int payment_card_expired_error_subtitle = 2131888340;

  public static final int payment_card_expired_error_title = 2131888341;

  public static final int payment_card_nofunds_error_subtitle = 2131888342;

  public static final int payment_card_nofunds_error_title = 2131888343;

  /**
   * Gets 2131888344. It starts four payment_cart_abandon_ blank finals that fill 2131888344
   * through 2131888347, between payment_card_nofunds_error_title (2131888343) and
   * payment_cart_empty_button (2131888348).
   */
  public static final int payment_cart_abandon_message;

  /**
   * Gets 2131888345.
   */
  public static final int payment_cart_abandon_no;

  /**
   * Gets 2131888346.
   */
  public static final int payment_cart_abandon_title;

  /**
   * Gets 2131888347.
   */
  public static final int payment_cart_abandon_yes;

  public static final int payment_cart_empty_button = 2131888348;

  public static final int payment_cart_empty_message = 2131888349;

  public static final int payment_cart_empty_title = 2131888350;

  public static final int payment_cart_new_product_button = 2131888351;

  public static final int payment_change_card_subtitle = 2131888352;

  public static final int payment_change_card_success = 2131888353;

  public static final int payment_city = 2131888354;

  public static final int payment_city_error = 2131888355;

  public static final int payment_contact_support_error = 2131888356;

  public static final int payment_country_error = 2131888357;

  public static final int payment_credit_card_invalid_short = 2131888358;

  public static final int payment_details_secure = 2131888359;

  public static final int payment_directions_big_banner_action = 2131888360;

  public static final int payment_directions_external_account_reconnect = 2131888361;

  public static final int payment_directions_first_use_big_banner_subtitle = 2131888362;

  public static final int payment_directions_first_use_big_banner_title = 2131888363;

  public static final int payment_directions_first_use_button = 2131888364;

  public static final int payment_directions_first_use_small = 2131888367;

  public static final int payment_directions_join_now_button = 2131888368;

  public static final int payment_directions_small_banner_action = 2131888379;

  public static final int payment_discount_remove_action = 2131888380;

  public static final int payment_discount_remove_action_plural = 2131888381;

  public static final int payment_expires_on = 2131888382;

  public static final int payment_external_account_logout_popup_message = 2131888383;

  public static final int payment_external_account_logout_popup_no = 2131888384;

  public static final int payment_external_account_logout_popup_title = 2131888385;

  public static final int payment_external_account_logout_popup_yes = 2131888386;

  public static final int payment_external_account_logout_success = 2131888387;

  public static final int payment_external_connected_success = 2131888388;

  public static final int payment_fast_purchase_quick_selection_title = 2131888389;

  public static final int payment_fast_purchase_title = 2131888390;

  public static final int payment_fast_purchase_view_more = 2131888391;

  public static final int payment_few_available_passes = 2131888392;

  public static final int payment_general_error_message = 2131888393;

  public static final int payment_generic_remove = 2131888394;

  public static final int payment_login_cdta = 2131888395;

  public static final int payment_login_genfare_title_broward = 2131888396;

  public static final int payment_login_genfare_title_miami = 2131888397;

  public static final int payment_login_palmtrans = 2131888398;

  public static final int payment_manage_passengers_remove = 2131888399;

  public static final int payment_manage_passengers_remove_popup_message = 2131888400;

  public static final int payment_manage_passengers_remove_popup_no = 2131888401;

  public static final int payment_manage_passengers_remove_popup_title = 2131888402;

  public static final int payment_manage_passengers_remove_popup_yes = 2131888403;

  public static final int payment_manage_passengers_title = 2131888404;

  public static final int payment_method_menu_title = 2131888405;

  public static final int payment_method_save_fail = 2131888406;

  public static final int payment_most_popular = 2131888407;

  /**
   * The payment_mot_ ids jump often: this one is 2131888423, while payment_most_popular above is
   * 2131888407.
   */
  public static final int payment_mot_bit_pay = 2131888423;

  public static final int payment_mot_discount_profile = 2131888445;

  public static final int payment_mot_discount_profile_add = 2131888446;

  public static final int payment_mot_full_fare = 2131888467;

  public static final int payment_mot_my_account_title = 2131888472;

  public static final int payment_mot_my_bills_empty = 2131888473;

  public static final int payment_mot_my_bills_error = 2131888474;

  public static final int payment_mot_my_bills_error_action = 2131888475;

  public static final int payment_mot_my_bills_estimate = 2131888476;

  public static final int payment_mot_my_bills_estimate_daily = 2131888477;

  public static final int payment_mot_my_bills_estimate_short = 2131888478;

  public static final int payment_mot_my_bills_final = 2131888479;

  public static final int payment_mot_my_bills_old = 2131888480;

  public static final int payment_mot_my_bills_previous = 2131888481;

  public static final int payment_mot_my_bills_title = 2131888482;

  public static final int payment_mot_my_bills_view_history = 2131888483;

  public static final int payment_mot_my_invoices_title = 2131888484;

  public static final int payment_mot_pango_number = 2131888497;

  public static final int payment_mot_passenger_fare_info = 2131888502;

  public static final int payment_mot_passenger_fare_link = 2131888503;

  public static final int payment_mot_passenger_fare_link_name = 2131888504;

  public static final int payment_mot_profile_delete = 2131888513;

  public static final int payment_mot_profile_delete_subtitle = 2131888514;

  public static final int payment_mot_profile_delete_title = 2131888515;

  public static final int payment_mot_profile_disconnect_button = 2131888516;

  public static final int payment_mot_profile_disconnect_subtitle = 2131888517;

  public static final int payment_mot_profile_disconnect_title = 2131888518;

  public static final int payment_mot_profile_expired_short = 2131888519;

  public static final int payment_mot_profile_missing_short = 2131888520;

  public static final int payment_mot_profile_pending_short = 2131888521;

  public static final int payment_mot_profile_unapproved_short = 2131888522;

  public static final int payment_mot_profile_validto = 2131888523;

  public static final int payment_mot_reconnect_popup_button = 2131888527;

  public static final int payment_mot_reconnect_success = 2131888528;

  public static final int payment_mot_registration_bit_connect_fail_message = 2131888531;

  public static final int payment_mot_registration_bit_connect_message = 2131888532;

  public static final int payment_mot_registration_bit_connect_success_message = 2131888533;

  public static final int payment_mot_registration_bit_credit_card_action = 2131888534;

  public static final int payment_mot_registration_bit_download_message = 2131888535;

  public static final int payment_mot_registration_bit_subtitle = 2131888536;

  public static final int payment_mot_registration_bit_title = 2131888537;

  public static final int payment_mot_registration_no_pango_comment = 2131888538;

  public static final int payment_mot_registration_pango_account_action = 2131888539;

  public static final int payment_mot_registration_pango_credit_card_action = 2131888540;

  public static final int payment_mot_registration_pango_subtitle = 2131888541;

  public static final int payment_mot_registration_pango_title = 2131888542;

  public static final int payment_mot_services_bit = 2131888569;

  public static final int payment_mot_services_change_pango = 2131888570;

  public static final int payment_mot_services_disconnect = 2131888571;

  public static final int payment_mot_services_existing_pango = 2131888572;

  public static final int payment_mot_services_pango = 2131888573;

  public static final int payment_mot_services_pricing = 2131888574;

  public static final int payment_mot_services_pricing_link = 2131888575;

  public static final int payment_mot_services_terms = 2131888576;

  public static final int payment_mot_services_terms_link = 2131888577;

  public static final int payment_mot_services_update = 2131888578;

  public static final int payment_mot_services_update_success = 2131888579;

  public static final int payment_mot_uploaded_doc_success = 2131888602;

  public static final int payment_multi_tickets_active_tickets = 2131888612;

  /**
   * Static value 2131888613. It sits between payment_multi_tickets_active_tickets (2131888612) and
   * payment_multi_tickets_tovalidate (2131888614).
   */
  public static final int payment_multi_tickets_remaining_tickets;

  public static final int payment_multi_tickets_tovalidate = 2131888614;

  public static final int payment_my_account_add = 2131888615;

  public static final int payment_my_account_add_subtitle = 2131888616;

  public static final int payment_my_account_add_title = 2131888617;

  public static final int payment_my_account_address = 2131888618;

  public static final int payment_my_account_business_title = 2131888619;

  public static final int payment_my_account_certificates_header = 2131888620;

  public static final int payment_my_account_delete_dialog_title = 2131888621;

  public static final int payment_my_account_delete_payment = 2131888622;

  public static final int payment_my_account_delete_success_message = 2131888623;

  public static final int payment_my_account_details_title = 2131888624;

  public static final int payment_my_account_edit = 2131888625;

  public static final int payment_my_account_empty = 2131888626;

  public static final int payment_my_account_empty_email = 2131888627;

  public static final int payment_my_account_external_accounts_header = 2131888628;

  public static final int payment_my_account_history = 2131888629;

  public static final int payment_my_account_name = 2131888630;

  public static final int payment_my_account_no_passengers_subtitle = 2131888631;

  public static final int payment_my_account_no_passengers_title = 2131888632;

  public static final int payment_my_account_passengers = 2131888633;

  public static final int payment_my_account_passengers_header = 2131888634;

  public static final int payment_my_account_passengers_subtitle = 2131888635;

  public static final int payment_my_account_phone_number = 2131888636;

  public static final int payment_my_account_profile_title = 2131888637;

  public static final int payment_my_account_save = 2131888638;

  public static final int payment_my_account_services_blacklist = 2131888639;

  public static final int payment_my_account_services_blacklist_not_tappable = 2131888640;

  public static final int payment_my_account_services_bus_italia_payment = 2131888641;

  public static final int payment_my_account_services_connected = 2131888642;

  public static final int payment_my_account_services_disconnect_popup_message = 2131888643;

  public static final int payment_my_account_services_disconnect_popup_no = 2131888644;

  public static final int payment_my_account_services_disconnect_popup_title = 2131888645;

  public static final int payment_my_account_services_disconnect_popup_yes = 2131888646;

  public static final int payment_my_account_services_disconnect_success = 2131888647;

  public static final int payment_my_account_services_discoonnect = 2131888648;

  public static final int payment_my_account_services_gtt_payment = 2131888649;

  public static final int payment_my_account_services_join = 2131888650;

  public static final int payment_my_account_services_mot_connected = 2131888651;

  public static final int payment_my_account_services_mot_payment = 2131888652;

  public static final int payment_my_account_services_reconnect = 2131888653;

  public static final int payment_my_account_student_title = 2131888654;

  public static final int payment_my_bills_pay_error = 2131888655;

  public static final int payment_my_bills_pay_error_support = 2131888656;

  public static final int payment_my_card_remove_confirm_message = 2131888657;

  public static final int payment_my_card_remove_confirm_no = 2131888658;

  public static final int payment_my_card_remove_confirm_title = 2131888659;

  public static final int payment_my_card_remove_confirm_yes = 2131888660;

  public static final int payment_my_subscription_header = 2131888665;

  public static final int payment_my_subscriptions_buy_cta = 2131888666;

  public static final int payment_my_wallet_stored_empty = 2131888667;

  /**
   * Gets 2131888668, one above payment_my_wallet_stored_empty (2131888667).
   */
  public static final int payment_network_unavailable_message;

  /**
   * Gets 2131888669. The next inline field, payment_one_available_pass, holds 2131888671.
   */
  public static final int payment_network_unavailable_title;

  public static final int payment_one_available_pass = 2131888671;

  public static final int payment_one_off_add_cc = 2131888672;

  public static final int payment_one_off_mm_message = 2131888673;

  public static final int payment_one_off_mm_title = 2131888674;

  public static final int payment_one_off_partner = 2131888675;

  public static final int payment_one_off_save_checkbox = 2131888676;

  public static final int payment_one_off_subtitle = 2131888677;

  public static final int payment_one_off_title = 2131888678;

  public static final int payment_pass_value = 2131888679;

  public static final int payment_passenger_added_success = 2131888680;

  public static final int payment_passengers_added_success = 2131888681;

  /**
   * Gets 2131888682, one above payment_passengers_added_success (2131888681).
   */
  public static final int payment_passes_explanation;

  /**
   * Gets 2131888683, one below payment_profile_additional_title (2131888684).
   */
  public static final int payment_pay_as_you_go;

  public static final int payment_profile_additional_title = 2131888684;

  public static final int payment_profile_discount_applied = 2131888685;

  public static final int payment_profile_status_expired = 2131888686;

  public static final int payment_profile_status_missing_docs = 2131888687;

  public static final int payment_profile_status_pending = 2131888688;

  public static final int payment_profile_status_rejected = 2131888689;

  /**
   * Static value 2131888690, between payment_profile_status_rejected (2131888689) and
   * payment_quitting_popup_subtitle (2131888691).
   */
  public static final int payment_purchase_success;

  public static final int payment_quitting_popup_subtitle = 2131888691;

  public static final int payment_quitting_popup_title = 2131888692;

  public static final int payment_registration_add_address_subtitle = 2131888693;

  public static final int payment_registration_add_address_title = 2131888694;

  public static final int payment_registration_add_card_cvv = 2131888695;

  public static final int payment_registration_add_card_deposit_subtitle = 2131888696;

  public static final int payment_registration_add_card_title = 2131888697;

  public static final int payment_registration_add_id_subtitle = 2131888698;

  public static final int payment_registration_add_id_title = 2131888699;

  public static final int payment_registration_bancontact_title = 2131888700;

  public static final int payment_registration_change_card_subtitle = 2131888701;

  public static final int payment_registration_change_card_title = 2131888702;

  public static final int payment_registration_choose_credit_card_title = 2131888703;

  public static final int payment_registration_country_label = 2131888704;

  public static final int payment_registration_credit_card_id = 2131888705;

  public static final int payment_registration_credit_card_optional_id = 2131888706;

  public static final int payment_registration_credit_card_title = 2131888707;

  public static final int payment_registration_dob_hint = 2131888708;

  public static final int payment_registration_dob_subtitle = 2131888709;

  public static final int payment_registration_dob_title = 2131888710;

  public static final int payment_registration_doc_popup_button = 2131888711;

  public static final int payment_registration_doc_popup_subtitle = 2131888712;

  public static final int payment_registration_doc_popup_title = 2131888713;

  public static final int payment_registration_enter_credit_card_invalid_expiration = 2131888714;

  public static final int payment_registration_enter_credit_card_pango_short_subtitle = 2131888715;

  public static final int payment_registration_enter_credit_card_subtitle = 2131888716;

  public static final int payment_registration_enter_credit_card_title = 2131888717;

  public static final int payment_registration_enter_credit_scan_card_action = 2131888718;

  public static final int payment_registration_enter_email_hint = 2131888719;

  public static final int payment_registration_enter_email_subtitle = 2131888720;

  public static final int payment_registration_enter_email_subtitle_it = 2131888721;

  public static final int payment_registration_enter_email_title = 2131888722;

  public static final int payment_registration_enter_id_id_ticker = 2131888723;

  public static final int payment_registration_enter_id_invalid_message = 2131888724;

  public static final int payment_registration_enter_id_number_hint = 2131888725;

  public static final int payment_registration_enter_id_number_passport_hint = 2131888726;

  public static final int payment_registration_enter_id_passport_ticker = 2131888727;

  public static final int payment_registration_enter_id_subtitle = 2131888728;

  public static final int payment_registration_enter_id_title = 2131888729;

  public static final int payment_registration_enter_name_first_name_hint = 2131888730;

  public static final int payment_registration_enter_name_last_name_hint = 2131888731;

  public static final int payment_registration_enter_name_subtitle = 2131888732;

  public static final int payment_registration_enter_name_title = 2131888733;

  public static final int payment_registration_enter_phone_number_invalid_message = 2131888734;

  public static final int payment_registration_enter_phone_number_subtitle = 2131888735;

  public static final int payment_registration_enter_phone_number_title = 2131888736;

  public static final int payment_registration_enter_zip_code_error = 2131888737;

  public static final int payment_registration_enter_zip_code_hint = 2131888738;

  public static final int payment_registration_giropay_title = 2131888739;

  public static final int payment_registration_ideal_title = 2131888740;

  public static final int payment_registration_identification_subtitle = 2131888741;

  public static final int payment_registration_identification_title = 2131888742;

  public static final int payment_registration_invalid_phone_number_alert_title = 2131888743;

  public static final int payment_registration_mastercard_title = 2131888744;

  public static final int payment_registration_payment_method_success_message = 2131888745;

  public static final int payment_registration_paypal_title = 2131888746;

  public static final int payment_registration_retrieve_address_error_subtitle = 2131888747;

  public static final int payment_registration_retrieve_address_error_title = 2131888748;

  public static final int payment_registration_ride_profile_adult = 2131888749;

  public static final int payment_registration_ride_profile_subtitle = 2131888750;

  public static final int payment_registration_ride_profile_title = 2131888751;

  public static final int payment_registration_selfie = 2131888752;

  public static final int payment_registration_sepa_title = 2131888753;

  public static final int payment_registration_sofort_title = 2131888754;

  public static final int payment_registration_terms_of_use_action = 2131888755;

  public static final int payment_registration_upload_later = 2131888756;

  public static final int payment_registration_validate_email_resend_counter = 2131888757;

  public static final int payment_registration_validate_email_subtitle = 2131888758;

  public static final int payment_registration_validate_email_title = 2131888759;

  public static final int payment_registration_validate_phone_number_feedback = 2131888760;

  public static final int payment_registration_validate_phone_number_feedback_action = 2131888761;

  public static final int payment_registration_validate_phone_number_invalid_message = 2131888762;

  public static final int payment_registration_validate_phone_number_resend_button = 2131888763;

  public static final int payment_registration_validate_phone_number_resend_counter = 2131888764;

  public static final int payment_registration_validate_phone_number_subtitle = 2131888765;

  public static final int payment_registration_validate_phone_number_title = 2131888766;

  public static final int payment_registration_visa_title = 2131888767;

  public static final int payment_registrations_enter_credit_card_cvv = 2131888768;

  public static final int payment_registrations_ride_profile_special = 2131888769;

  public static final int payment_ride_confirmation_cta = 2131888770;

  public static final int payment_ride_ticket_dispute = 2131888771;

  public static final int payment_ride_ticket_info = 2131888772;

  /**
   * Gets 2131888781. The field above, payment_ride_ticket_info, holds 2131888772, and
   * payment_split_method1_label follows at 2131888782.
   */
  public static final int payment_split_extra_card_subtitle;

  public static final int payment_split_method1_label = 2131888782;

  public static final int payment_split_method2_label = 2131888783;

  /**
   * Gets 2131888784, one above payment_split_method2_label (2131888783). The _method1_/_method2_
   * label ids come before the _method_1_/_method_2_ title ids, so the two spellings mark different
   * fields that must not be swapped.
   */
  public static final int payment_split_method_1_title;

  /**
   * Gets 2131888785.
   */
  public static final int payment_split_method_2_title;

  /**
   * Gets 2131888786, one below payment_split_select_amount (2131888787).
   */
  public static final int payment_split_payment_header;

  public static final int payment_split_select_amount = 2131888787;

  public static final int payment_state = 2131888788;

  public static final int payment_state_error = 2131888789;

  /**
   * Static value 2131888790, between payment_state_error (2131888789) and
   * payment_stored_value_agency_empty_subtitle (2131888791).
   */
  public static final int payment_stored_value;

  public static final int payment_stored_value_agency_empty_subtitle = 2131888791;

  public static final int payment_stored_value_agency_empty_title = 2131888792;

  public static final int payment_stored_value_agency_header = 2131888793;

  /**
   * Gets 2131888794, between payment_stored_value_agency_header (2131888793) and
   * payment_stored_value_confirmation_confirmed (2131888795).
   */
  public static final int payment_stored_value_balance;

  public static final int payment_stored_value_confirmation_confirmed = 2131888795;

  /**
   * Gets 2131888796.
   */
  public static final int payment_stored_value_custom_error;

  /**
   * Gets 2131888797, one below the inline payment_stored_value_custom_title (2131888798).
   */
  public static final int payment_stored_value_custom_explanation;

  public static final int payment_stored_value_custom_title = 2131888798;

  /**
   * Gets 2131888799, one below payment_stored_value_other_amount (2131888800). The
   * payment_stored_value_ ids thus run from 2131888790 to 2131888802, mixing static and inline
   * fields with no hole.
   */
  public static final int payment_stored_value_explanation;

  public static final int payment_stored_value_other_amount = 2131888800;

  public static final int payment_stored_value_select_options_title = 2131888801;

  public static final int payment_stored_value_success = 2131888802;

  public static final int payment_street_line_1 = 2131888803;

  public static final int payment_street_line_1_error = 2131888804;

  public static final int payment_street_line_2 = 2131888805;

  public static final int payment_subscription_cancel = 2131888806;

  public static final int payment_subscription_cancel_no_button = 2131888807;

  public static final int payment_subscription_cancel_refund_message = 2131888808;

  public static final int payment_subscription_cancel_title = 2131888809;

  public static final int payment_subscription_cancel_yes_button = 2131888810;

  public static final int payment_subscription_canceled = 2131888811;

  public static final int payment_subscription_confirmation_details_title = 2131888812;

  public static final int payment_subscription_label_valid_from = 2131888813;

  public static final int payment_subtotal = 2131888814;

  public static final int payment_sum_total_disclaimer = 2131888815;

  public static final int payment_ticket_add_passenger_button = 2131888816;

  public static final int payment_ticket_add_passenger_cta = 2131888817;

  /**
   * Static value 2131888818, between payment_ticket_add_passenger_cta (2131888817) and
   * payment_ticket_confirmation_split_button (2131888819).
   */
  public static final int payment_ticket_cash_confirmation_confirm_subtitle;

  public static final int payment_ticket_confirmation_split_button = 2131888819;

  /**
   * Gets 2131888820, one below payment_ticket_passenger_details_subtitle (2131888821).
   */
  public static final int payment_ticket_details_passengers_name;

  public static final int payment_ticket_passenger_details_subtitle = 2131888821;

  public static final int payment_ticket_passenger_details_title = 2131888822;

  /**
   * Gets 2131888823, one above payment_ticket_passenger_details_title (2131888822).
   */
  public static final int payment_ticket_type_invalid_sub;

  /**
   * Gets 2131888824, one below payment_tickets_transfers_till (2131888825).
   */
  public static final int payment_ticket_type_invalid_title;

  public static final int payment_tickets_transfers_till = 2131888825;

  public static final int payment_total_after_payments = 2131888826;

  public static final int payment_touchpass_code_active_pass = 2131888827;

  public static final int payment_touchpass_code_new_pass = 2131888828;

  /**
   * Gets 2131888829, between payment_touchpass_code_new_pass (2131888828) and
   * payment_touchpass_ticket_show_code (2131888830).
   */
  public static final int payment_touchpass_code_title;

  public static final int payment_touchpass_ticket_show_code = 2131888830;

  public static final int payment_transaction_empty_subtitle = 2131888831;

  public static final int payment_transaction_empty_title = 2131888832;

  public static final int payment_transaction_monthly_empty_subtitle = 2131888833;

  public static final int payment_transaction_monthly_empty_title = 2131888834;

  public static final int payment_transaction_screen_title = 2131888835;

  public static final int payment_trips_in_bundle_included = 2131888837;

  public static final int payment_unsupported_card_error_message = 2131888838;

  public static final int payment_unsupported_card_error_title = 2131888839;

  public static final int payment_unsupported_prepaid_card_error_message = 2131888840;

  public static final int payment_unsupported_prepaid_card_error_title = 2131888841;

  public static final int payment_validation_itinerary_connected_genie = 2131888842;

  public static final int payment_validation_itinerary_first_use_genie = 2131888843;

  public static final int payment_validation_lines_connected_genie = 2131888844;

  public static final int payment_validation_lines_first_use_genie = 2131888845;

  public static final int payment_validation_stops_connected_genie = 2131888846;

  public static final int payment_validation_stops_first_use_genie = 2131888847;

  public static final int payment_voucher_add_action = 2131888848;

  public static final int payment_voucher_popup_action = 2131888849;

  public static final int payment_voucher_popup_label = 2131888850;

  public static final int payment_voucher_popup_title = 2131888851;

  /**
   * Gets 2131888852, one above payment_voucher_popup_title (2131888851).
   */
  public static final int payment_wallet_almost_full_error_message;

  /**
   * Gets 2131888853. The next inline field, payment_wallet_empty_subtitle, jumps to 2131888857.
   */
  public static final int payment_wallet_almost_full_error_title;

  public static final int payment_wallet_empty_subtitle = 2131888857;

  public static final int payment_wallet_empty_title = 2131888858;

  /**
   * Gets 2131888859, one above payment_wallet_empty_title (2131888858). It starts a run of nine
   * blank finals that climbs without a gap to 2131888867.
   */
  public static final int payment_wallet_full_error_message;

  /**
   * Gets 2131888860.
   */
  public static final int payment_wallet_full_error_title;

  /**
   * Gets 2131888861.
   */
  public static final int payment_wallet_login;

  /**
   * Gets 2131888862, the first of six payment_wetech_ blank finals.
   */
  public static final int payment_wetech_activate_cta;

  /**
   * Gets 2131888863.
   */
  public static final int payment_wetech_activate_qr;

  /**
   * Gets 2131888864.
   */
  public static final int payment_wetech_active;

  /**
   * Gets 2131888865.
   */
  public static final int payment_wetech_not_active;

  /**
   * Gets 2131888866.
   */
  public static final int payment_wetech_pnc_code;

  /**
   * Gets 2131888867, one below the inline payment_wetech_refresh_qr_tap (2131888868). That makes
   * the last one a constant variable, while the six before it are not.
   */
  public static final int payment_wetech_refresh_qr_cta;

  public static final int payment_wetech_refresh_qr_tap = 2131888868;

  /**
   * Static value 2131888869, one below payments_intercity_buy_tickets (2131888870).
   */
  public static final int payments_counter_expires_in;

  public static final int payments_intercity_buy_tickets = 2131888870;

  public static final int payments_intercity_buy_tickets_brazil = 2131888871;

  public static final int payments_intercity_buy_tickets_israel = 2131888872;

  public static final int payments_intercity_moovitpass = 2131888873;

  /**
   * Gets 2131888875. The field above, payments_intercity_moovitpass, holds 2131888873, and
   * paymetnt_registration_identification_button holds 2131888876.
   */
  public static final int payments_quick_selection_header;

  public static final int paymetnt_registration_identification_button = 2131888876;

  public static final int permission_popup_notifications_allow_button = 2131888879;

  public static final int permission_popup_notifications_notnow_button = 2131888880;

  public static final int permission_popup_notifications_positive_subtitle = 2131888881;

  public static final int permission_popup_notifications_positive_title = 2131888882;

  public static final int personalized_genie = 2131888891;

  public static final int phone_example = 2131888892;

  /**
   * The ids step from 2131888892 to 2131888896 between phone_example and pick_image_camera.
   */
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

  public static final int platform_number = 2131888916;

  public static final int platform_short = 2131888917;

  public static final int popup_bike_station = 2131888929;

  public static final int popup_bike_station_lower = 2131888930;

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

  public static final int privacy_text = 2131888966;

  public static final int privacy_url = 2131888971;

  /**
   * The ids jump here from 2131888971 to 2131889006.
   */
  public static final int purchase_action = 2131889006;

  public static final int purchase_ticket_confirmation_payment_method = 2131889008;

  /**
   * Gets 2131889009, between purchase_ticket_confirmation_payment_method (2131889008) and
   * purchase_ticket_confirmation_total (2131889010).
   */
  public static final int purchase_ticket_confirmation_title;

  public static final int purchase_ticket_confirmation_total = 2131889010;

  public static final int purchase_ticket_flip = 2131889011;

  public static final int purchase_ticket_itinerary_included = 2131889012;

  /**
   * Gets 2131889013, one above purchase_ticket_itinerary_included (2131889012).
   */
  public static final int purchase_ticket_itinerary_less_details;

  /**
   * Gets 2131889014.
   */
  public static final int purchase_ticket_itinerary_more_details;

  /**
   * Gets 2131889015, one below purchase_ticket_purchase (2131889016).
   */
  public static final int purchase_ticket_itinerary_not_available;

  public static final int purchase_ticket_purchase = 2131889016;

  public static final int purchase_ticket_select_leg_title = 2131889017;

  public static final int purchase_ticket_selection_balance = 2131889018;

  public static final int purchase_ticket_selection_empty_action = 2131889019;

  public static final int purchase_ticket_selection_empty_subtitle = 2131889020;

  public static final int purchase_ticket_selection_empty_title = 2131889021;

  public static final int purchase_ticket_selection_general_error_message = 2131889022;

  /**
   * Gets 2131889023, one above purchase_ticket_selection_general_error_message (2131889022).
   */
  public static final int purchase_ticket_selection_select_ticket;

  /**
   * Gets 2131889024, one below purchase_ticket_selection_station_search_hint (2131889025).
   */
  public static final int purchase_ticket_selection_station_search_empty_message;

  public static final int purchase_ticket_selection_station_search_hint = 2131889025;

  public static final int purchase_ticket_show = 2131889026;

  /**
   * Gets 2131889027, one above purchase_ticket_show (2131889026). It is the first of four
   * purchased_ticket_confirmed_action_ blank finals that run to 2131889030.
   */
  public static final int purchased_ticket_confirmed_action_activate;

  /**
   * Gets 2131889028.
   */
  public static final int purchased_ticket_confirmed_action_activate_later;

  /**
   * Gets 2131889029.
   */
  public static final int purchased_ticket_confirmed_action_dismiss;

  /**
   * Gets 2131889030, one below purchased_ticket_confirmed_subtitle (2131889031).
   */
  public static final int purchased_ticket_confirmed_action_show_ticket;

  public static final int purchased_ticket_confirmed_subtitle = 2131889031;

  public static final int purchased_ticket_confirmed_title = 2131889032;

  public static final int quantity = 2131889034;

  public static final int quantity_w_parameter = 2131889035;

  public static final int quick_purchase_empty_state_subtitle = 2131889047;

  public static final int quick_purchase_empty_state_title = 2131889048;

  public static final int range_end = 2131889049;

  public static final int range_start = 2131889050;

  public static final int refresh = 2131889053;

  public static final int remove = 2131889064;

  public static final int report_disclaimer = 2131889085;

  public static final int reports_email = 2131889102;

  public static final int reports_message_hint = 2131889103;

  public static final int reports_submit = 2131889104;

  public static final int reports_thank_you = 2131889105;

  public static final int request_send_error_message = 2131889107;

  public static final int required = 2131889108;

  public static final int required_fields_error = 2131889109;

  public static final int reservation_deposit_explanation = 2131889110;

  public static final int reservation_deposit_header = 2131889111;

  public static final int reservation_deposit_message = 2131889112;

  public static final int reservation_deposit_title = 2131889113;

  public static final int reservation_label = 2131889114;

  public static final int resolve_google_services_unavailability = 2131889116;

  public static final int response_read_error_message = 2131889117;

  public static final int retry_connect = 2131889121;

  public static final int route_view_genie = 2131889130;

  public static final int save = 2131889169;

  public static final int scan_code = 2131889172;

  public static final int schedule_view_every_min_range_linebreak = 2131889173;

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

  public static final int server_busy_error_message = 2131889210;

  /**
   * Static value 2131889211, one above server_busy_error_message (2131889210).
   */
  public static final int server_failure_message;

  /**
   * Static value 2131889212.
   */
  public static final int server_failure_title;

  /**
   * Gets 2131889213, one below the inline server_path_app_server_url (2131889214). Of the
   * server_path_ ids, only this one and server_path_cdn_server_url are read at run time.
   */
  public static final int server_path_app_server_secured_url;

  public static final int server_path_app_server_url = 2131889214;

  public static final int server_path_cdn_offline_base_path = 2131889215;

  public static final int server_path_cdn_resources_base_path = 2131889216;

  /**
   * Gets 2131889217, between server_path_cdn_resources_base_path (2131889216) and
   * server_path_sdk_server_url (2131889218).
   */
  public static final int server_path_cdn_server_url;

  public static final int server_path_sdk_server_url = 2131889218;

  public static final int server_path_search_server_url = 2131889219;

  public static final int server_path_tvm_url = 2131889220;

  public static final int server_path_tvm_url_new = 2131889221;

  public static final int server_path_weather_server = 2131889222;

  public static final int service_alert_line_status = 2131889229;

  public static final int service_alert_time_range_header = 2131889231;

  public static final int service_alerts_status_additional = 2131889241;

  public static final int service_alerts_status_canceled = 2131889242;

  public static final int service_alerts_status_changed = 2131889243;

  public static final int service_alerts_status_regular = 2131889244;

  public static final int service_alerts_status_unknown = 2131889245;

  public static final int set_date = 2131889252;

  public static final int set_month = 2131889253;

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

  public static final int settings_account_marketing_promotions_message = 2131889268;

  public static final int settings_account_marketing_promotions_title = 2131889269;

  public static final int settings_account_marketing_title = 2131889270;

  public static final int settings_account_settings = 2131889271;

  public static final int settings_account_settings_saved_message = 2131889272;

  public static final int share_with = 2131889322;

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

  public static final int show_details = 2131889335;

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

  public static final int smart_component_recently_viewed_trip_genie = 2131889355;

  public static final int snackbar_pane_title = 2131889359;

  /**
   * Gets 2131889360, one above snackbar_pane_title (2131889359).
   */
  public static final int something_went_wrong_message;

  /**
   * Gets 2131889361. The next inline field, state_empty, holds 2131889367.
   */
  public static final int something_went_wrong_title;

  public static final int state_empty = 2131889367;

  public static final int state_off = 2131889368;

  public static final int state_on = 2131889369;

  public static final int station_schedule_state_canceled = 2131889380;

  public static final int station_schedule_state_delayed = 2131889381;

  public static final int station_schedule_state_early = 2131889382;

  public static final int station_schedule_state_on_time = 2131889383;

  public static final int station_type_title = 2131889384;

  public static final int status_bar_notification_info_overflow = 2131889404;

  public static final int std_extra_button = 2131889405;

  public static final int std_negative_button = 2131889406;

  public static final int std_neutral_button = 2131889407;

  public static final int std_positive_button = 2131889408;

  public static final int stop_action_favorite = 2131889409;

  public static final int stop_action_unfavorite = 2131889410;

  public static final int stop_option_schedules = 2131889432;

  public static final int stop_search_by_transit_hint = 2131889436;

  public static final int stop_search_hint = 2131889437;

  /**
   * Gets 2131889440. It is the first of four string_list_delimiter_ blank finals on consecutive
   * values up to 2131889443. The field above, stop_search_hint, holds 2131889437, and
   * subscription_banner_cta_upgrade jumps to 2131889457.
   */
  public static final int string_list_delimiter_arrow_left;

  /**
   * Gets 2131889441.
   */
  public static final int string_list_delimiter_arrow_right;

  /**
   * Gets 2131889442.
   */
  public static final int string_list_delimiter_dot;

  /**
   * Gets 2131889443.
   */
  public static final int string_list_delimiter_pipe;

  public static final int subscription_banner_cta_upgrade = 2131889457;

  /**
   * The ids jump here from 2131889457 to 2131889550.
   */
  public static final int suggested_routes_bike_view_more_button = 2131889550;

  public static final int suggested_routes_depart = 2131889553;

  public static final int suggested_routes_more_button = 2131889560;

  public static final int suggested_routes_rental_bike_view_more_button = 2131889563;

  public static final int suggested_routes_show_more = 2131889565;

  public static final int swipe_add_voucher_cta = 2131889579;

  public static final int swipe_add_voucher_placeholder = 2131889580;

  public static final int swipe_add_voucher_subtitle = 2131889581;

  public static final int swipe_add_voucher_title = 2131889582;

  public static final int swipe_additional_options_added_voucher = 2131889583;

  public static final int swipe_additional_options_added_vouchers = 2131889584;

  /**
   * Static value 2131889585, between swipe_additional_options_added_vouchers (2131889584) and
   * swipe_additional_options_class_title (2131889586).
   */
  public static final int swipe_additional_options_changes_success;

  public static final int swipe_additional_options_class_title = 2131889586;

  public static final int swipe_additional_options_header = 2131889587;

  public static final int swipe_additional_options_title = 2131889588;

  public static final int swipe_additional_options_vouchers_add_cta = 2131889589;

  /**
   * Gets 2131889590, one above swipe_additional_options_vouchers_add_cta (2131889589).
   */
  public static final int swipe_additional_options_vouchers_added;

  /**
   * Gets 2131889591, one below swipe_additional_options_vouchers_empty (2131889592).
   */
  public static final int swipe_additional_options_vouchers_caveat;

  public static final int swipe_additional_options_vouchers_empty = 2131889592;

  /**
   * Gets 2131889593.
   */
  public static final int swipe_additional_options_vouchers_link;

  /**
   * Gets 2131889594, one below swipe_additional_options_vouchers_title (2131889595).
   */
  public static final int swipe_additional_options_vouchers_remove;

  public static final int swipe_additional_options_vouchers_title = 2131889595;

  /**
   * Gets 2131889596, one below swipe_modify_cta (2131889597).
   */
  public static final int swipe_additional_options_vouchers_url;

  public static final int swipe_modify_cta = 2131889597;

  public static final int switch_role = 2131889598;

  public static final int tab = 2131889599;

  /**
   * Static value 2131889606. The field above, tab, holds 2131889599, and template_percent holds
   * 2131889611.
   */
  public static final int tap_to_view;

  public static final int template_percent = 2131889611;

  public static final int terms_of_service_link = 2131889616;

  public static final int terms_of_use_url = 2131889618;

  /**
   * Gets 2131889645. It starts nine ticket_activation_ blank finals on consecutive values through
   * 2131889653. The inline terms_of_use_url above holds 2131889618.
   */
  public static final int ticket_activation_confirm_dialog_message;

  /**
   * Gets 2131889646.
   */
  public static final int ticket_activation_confirm_dialog_title;

  /**
   * Gets 2131889647.
   */
  public static final int ticket_activation_passbook_confirm_dialog_no;

  /**
   * Gets 2131889648.
   */
  public static final int ticket_activation_passbook_confirm_dialog_title;

  /**
   * Gets 2131889649.
   */
  public static final int ticket_activation_passbook_confirm_dialog_yes;

  /**
   * Gets 2131889650.
   */
  public static final int ticket_activation_same_ticket_error_message;

  /**
   * Gets 2131889651.
   */
  public static final int ticket_activation_same_ticket_error_passbook_title;

  /**
   * Gets 2131889652.
   */
  public static final int ticket_activation_same_ticket_error_title;

  /**
   * Gets 2131889653, one below the inline ticket_cancel_ticket_screen_cancel_cta (2131889654).
   */
  public static final int ticket_activation_same_ticket_error_yes_button;

  public static final int ticket_cancel_ticket_screen_cancel_cta = 2131889654;

  public static final int ticket_cancel_ticket_screen_cancelation_fee = 2131889655;

  public static final int ticket_cancel_ticket_screen_price = 2131889656;

  public static final int ticket_cancel_ticket_screen_price_refund = 2131889657;

  public static final int ticket_cancel_ticket_screen_title = 2131889658;

  /**
   * Gets 2131889659, one above ticket_cancel_ticket_screen_title (2131889658). It starts seven
   * blank finals on consecutive values up to ticket_details at 2131889665.
   */
  public static final int ticket_cancel_ticket_success;

  /**
   * Gets 2131889660.
   */
  public static final int ticket_day_selection_step_cta;

  /**
   * Gets 2131889661.
   */
  public static final int ticket_day_selection_step_date_not_available;

  /**
   * Gets 2131889662.
   */
  public static final int ticket_day_selection_step_message;

  /**
   * Gets 2131889663.
   */
  public static final int ticket_day_selection_step_title;

  /**
   * Gets 2131889664.
   */
  public static final int ticket_description_label;

  /**
   * Gets 2131889665, one below the inline ticket_details_action_activate (2131889666).
   */
  public static final int ticket_details;

  public static final int ticket_details_action_activate = 2131889666;

  public static final int ticket_details_action_call = 2131889667;

  public static final int ticket_details_action_email = 2131889668;

  /**
   * Gets 2131889669, one above ticket_details_action_email (2131889668).
   */
  public static final int ticket_details_action_show_ticket;

  /**
   * Gets 2131889670, one below ticket_details_cancel_ticket_cta (2131889671).
   */
  public static final int ticket_details_action_view_ticket;

  public static final int ticket_details_cancel_ticket_cta = 2131889671;

  public static final int ticket_details_header_support = 2131889672;

  public static final int ticket_details_how_to_use = 2131889673;

  /**
   * Gets 2131889674, one above ticket_details_how_to_use (2131889673). It starts the longest
   * unbroken run of blank finals in the class: eighteen fields on consecutive values through
   * ticket_item_valid_from at 2131889691.
   */
  public static final int ticket_details_label_activated_on;

  /**
   * Gets 2131889675.
   */
  public static final int ticket_details_label_active_until;

  /**
   * Gets 2131889676.
   */
  public static final int ticket_details_label_expired_on;

  /**
   * Gets 2131889677.
   */
  public static final int ticket_details_label_expires_on;

  /**
   * Gets 2131889678.
   */
  public static final int ticket_details_label_id;

  /**
   * Gets 2131889679.
   */
  public static final int ticket_details_label_purchased_on;

  /**
   * Gets 2131889680.
   */
  public static final int ticket_details_label_valid_from;

  /**
   * Gets 2131889681.
   */
  public static final int ticket_details_passbook_remaining_banner;

  /**
   * Gets 2131889682.
   */
  public static final int ticket_details_status_canceled;

  /**
   * Gets 2131889683, one above the ticket_details_ status id that shares its _status_canceled
   * suffix. The two are distinct ids.
   */
  public static final int ticket_history_status_canceled;

  /**
   * Gets 2131889684.
   */
  public static final int ticket_item_activate;

  /**
   * Gets 2131889685.
   */
  public static final int ticket_item_activated_on;

  /**
   * Gets 2131889686.
   */
  public static final int ticket_item_active_to;

  /**
   * Gets 2131889687.
   */
  public static final int ticket_item_expired_on;

  /**
   * Gets 2131889688.
   */
  public static final int ticket_item_expires_in;

  /**
   * Gets 2131889689.
   */
  public static final int ticket_item_expires_on;

  /**
   * Gets 2131889690.
   */
  public static final int ticket_item_purchased_on;

  /**
   * Gets 2131889691, one below the inline ticket_plural (2131889692).
   */
  public static final int ticket_item_valid_from;

  public static final int ticket_plural = 2131889692;

  public static final int ticket_receipt_action_show_ticket = 2131889693;

  /**
   * Gets 2131889694, one above ticket_receipt_action_show_ticket (2131889693).
   */
  public static final int ticket_receipt_arrive_to;

  /**
   * Gets 2131889695, one below ticket_receipt_title_qr_code (2131889696).
   */
  public static final int ticket_receipt_depart_from;

  public static final int ticket_receipt_title_qr_code = 2131889696;

  /**
   * Gets 2131889697, one below ticket_return_to_planned_itinerary (2131889698).
   */
  public static final int ticket_remaining_description_label;

  public static final int ticket_return_to_planned_itinerary = 2131889698;

  public static final int ticket_single = 2131889699;

  public static final int ticket_starting_point = 2131889700;

  /**
   * Static value 2131889702. The field above, ticket_starting_point, holds 2131889700, and the one
   * below holds 2131889703.
   */
  public static final int ticketing_single_ride;

  public static final int tickets_center_action_buy_fare_product = 2131889703;

  /**
   * Gets 2131889704.
   */
  public static final int tickets_center_action_buy_ticket;

  /**
   * Gets 2131889705, one below tickets_center_activate_button (2131889706).
   */
  public static final int tickets_center_action_buy_ticket_or_stored_value;

  public static final int tickets_center_activate_button = 2131889706;

  /**
   * Gets 2131889707, one below tickets_center_empty_expired_subtitle (2131889708).
   */
  public static final int tickets_center_empty_agency_subtitle;

  public static final int tickets_center_empty_expired_subtitle = 2131889708;

  public static final int tickets_center_empty_expired_title = 2131889709;

  public static final int tickets_center_empty_valid_subtitle = 2131889710;

  public static final int tickets_center_empty_valid_title = 2131889711;

  public static final int tickets_center_expires_on = 2131889712;

  public static final int tickets_center_semester_ticket = 2131889714;

  public static final int tickets_center_stored_balance = 2131889715;

  /**
   * Gets 2131889716, between tickets_center_stored_balance (2131889715) and
   * tickets_center_stored_empty_msg (2131889717).
   */
  public static final int tickets_center_stored_balance_low;

  public static final int tickets_center_stored_empty_msg = 2131889717;

  public static final int tickets_center_stored_empty_title = 2131889718;

  public static final int tickets_center_stored_menu_label = 2131889719;

  /**
   * Gets 2131889720, between tickets_center_stored_menu_label (2131889719) and
   * tickets_center_stored_topup_side_btn (2131889721).
   */
  public static final int tickets_center_stored_topup_bottom_btn;

  public static final int tickets_center_stored_topup_side_btn = 2131889721;

  public static final int tickets_center_tab_rides = 2131889722;

  public static final int tickets_center_tab_title_expired = 2131889723;

  public static final int tickets_center_tab_title_valid = 2131889724;

  /**
   * Gets 2131889725, between tickets_center_tab_title_valid (2131889724) and tickets_center_title
   * (2131889726).
   */
  public static final int tickets_center_ticketing_failed;

  public static final int tickets_center_title = 2131889726;

  public static final int tickets_center_validation_menu_label = 2131889727;

  public static final int tickets_section_action_buy = 2131889728;

  public static final int tickets_section_action_get_another_ticket = 2131889729;

  public static final int tickets_section_action_get_new_ticket = 2131889730;

  public static final int tickets_section_action_view_all = 2131889731;

  /**
   * Static value 2131889732, between tickets_section_action_view_all (2131889731) and
   * tickets_section_first_time_use_subtitle (2131889733).
   */
  public static final int tickets_section_available_tickets;

  public static final int tickets_section_first_time_use_subtitle = 2131889733;

  public static final int tickets_section_first_time_use_title = 2131889734;

  public static final int tickets_section_pay_as_you_go_action = 2131889735;

  /**
   * Gets 2131889736, one above tickets_section_pay_as_you_go_action (2131889735).
   */
  public static final int tickets_section_pay_as_you_go_subtitle;

  /**
   * Gets 2131889737.
   */
  public static final int tickets_section_pay_as_you_go_title;

  /**
   * Gets 2131889738, one below tickets_section_title (2131889739).
   */
  public static final int tickets_section_pay_as_you_go_unlimited_title;

  public static final int tickets_section_title = 2131889739;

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

  public static final int to_specific_destination = 2131889794;

  /**
   * The ids jump here from 2131889794 to 2131889943, a step of 149, the widest in the listing.
   */
  public static final int tod_passenger_rides_center_recurring_orders_empty_message = 2131889943;

  public static final int tod_passenger_rides_center_recurring_tab = 2131889944;

  /**
   * Another wide step, from 2131889944 to 2131889984.
   */
  public static final int today = 2131889984;

  public static final int tomorrow = 2131889985;

  public static final int tooltip_description = 2131889986;

  public static final int tooltip_label = 2131889987;

  public static final int total_label = 2131889988;

  public static final int transfer_label = 2131889990;

  public static final int transfer_plural = 2131889991;

  public static final int transfer_single = 2131889992;

  /**
   * The transit_type_ fields all hold inline values, in single steps from 2131889995 to
   * 2131890075.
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

  public static final int trip_plan_current_location_hint_short = 2131890092;

  public static final int trip_plan_preference_bike = 2131890100;

  public static final int trip_plan_preference_car = 2131890101;

  public static final int trip_plan_preference_moped = 2131890103;

  public static final int trip_plan_preference_personal_car = 2131890104;

  public static final int trip_plan_preference_scooter = 2131890105;

  public static final int trip_plan_preferences_set_genie = 2131890107;

  public static final int trip_summary_calculated_status = 2131890115;

  /**
   * Gets 2131890116, one above trip_summary_calculated_status (2131890115).
   */
  public static final int trip_summary_end_purchase_message;

  /**
   * Gets 2131890117, one below trip_summary_from (2131890118).
   */
  public static final int trip_summary_end_purchase_title;

  public static final int trip_summary_from = 2131890118;

  public static final int trip_summary_header = 2131890119;

  public static final int trip_summary_question_cta = 2131890120;

  /**
   * Gets 2131890121, one above trip_summary_question_cta (2131890120).
   */
  public static final int trip_summary_subtotal;

  /**
   * Gets 2131890122, one below trip_summary_to (2131890123).
   */
  public static final int trip_summary_temporary_error_popup_cta;

  public static final int trip_summary_to = 2131890123;

  public static final int trip_summary_total = 2131890124;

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

  public static final int tripplan_sort_cheapest = 2131890212;

  public static final int tripplan_sort_duration = 2131890213;

  public static final int tripplan_sort_earliest_arrival = 2131890214;

  public static final int tripplan_sort_earliest_departure = 2131890215;

  public static final int tripplan_sort_least_trasnfers = 2131890216;

  public static final int tripplan_sort_least_walking = 2131890217;

  public static final int tripplan_sort_lowest_co2 = 2131890218;

  public static final int tripplan_sort_recommended = 2131890219;

  public static final int twitter_updates_message = 2131890230;

  public static final int type_cvv_number_popup_subtitle = 2131890231;

  public static final int type_cvv_number_popup_title = 2131890232;

  public static final int unexpected_interlocutor_message = 2131890233;

  public static final int unexpected_interlocutor_open_browser = 2131890234;

  public static final int unexpected_interlocutor_return_url = 2131890235;

  public static final int unexpected_interlocutor_title = 2131890236;

  public static final int unicode_black_star = 2131890237;

  public static final int unit_days_very_short = 2131890238;

  public static final int unit_hours_very_short = 2131890239;

  public static final int unit_minutes_span_one = 2131890240;

  public static final int unit_minutes_span_other = 2131890241;

  public static final int unit_minutes_very_short = 2131890242;

  public static final int unit_second = 2131890243;

  public static final int unit_seconds = 2131890244;

  public static final int unit_weeks_very_short = 2131890245;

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

  public static final int update_now = 2131890284;

  public static final int upgrade_available_message = 2131890285;

  public static final int upgrade_install_message = 2131890286;

  public static final int user_account_double_phone_connect_popup_confirm = 2131890292;

  public static final int user_account_double_phone_connect_popup_subtitle = 2131890293;

  public static final int user_account_double_phone_connect_popup_title = 2131890294;

  public static final int user_far_from_station = 2131890295;

  public static final int user_gps_accuracy_low = 2131890296;

  public static final int user_gps_off = 2131890297;

  public static final int validate_credit_card_contact_message = 2131890307;

  public static final int validate_credit_card_contact_title = 2131890308;

  public static final int validate_credit_card_denied_message = 2131890309;

  public static final int validate_credit_card_denied_title = 2131890310;

  public static final int validate_credit_card_error_cvv_id_message = 2131890311;

  public static final int validate_credit_card_error_cvv_id_title = 2131890312;

  public static final int validate_credit_card_error_text = 2131890313;

  public static final int validate_credit_card_error_title = 2131890314;

  public static final int validate_credit_card_general_error_message = 2131890315;

  public static final int validate_credit_card_general_error_title = 2131890316;

  public static final int view_ticket_button = 2131890320;

  /**
   * Static value 2131890323. The field above, view_ticket_button, holds 2131890320, and
   * voice_over_close_button holds 2131890324.
   */
  public static final int voice_over_checked;

  public static final int voice_over_close_button = 2131890324;

  public static final int voice_over_collapse = 2131890325;

  public static final int voice_over_expand = 2131890328;

  public static final int voice_over_fast_purchase_menu_button = 2131890329;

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

  public static final int voiceover_add = 2131890406;

  public static final int voiceover_add_favorites_section = 2131890407;

  public static final int voiceover_add_intermediate_stop = 2131890408;

  public static final int voiceover_area_code = 2131890410;

  public static final int voiceover_camera_station_image_hint = 2131890412;

  public static final int voiceover_certification_added = 2131890413;

  public static final int voiceover_certification_approved = 2131890414;

  public static final int voiceover_certification_expired = 2131890415;

  public static final int voiceover_certification_not_uploaded = 2131890416;

  public static final int voiceover_certification_not_valid = 2131890417;

  public static final int voiceover_certification_pending = 2131890418;

  public static final int voiceover_crowdedness_update = 2131890422;

  public static final int voiceover_date = 2131890423;

  public static final int voiceover_departure_time = 2131890424;

  public static final int voiceover_discount_price = 2131890425;

  public static final int voiceover_edit_personal_details = 2131890426;

  public static final int voiceover_enter_cardholder_id_hint = 2131890427;

  public static final int voiceover_enter_cardholder_name_hint = 2131890428;

  public static final int voiceover_enter_cardholder_optional_id_hint = 2131890429;

  public static final int voiceover_enter_city_hint = 2131890430;

  public static final int voiceover_enter_code_verification_hint = 2131890431;

  public static final int voiceover_enter_country_code_hint = 2131890432;

  public static final int voiceover_enter_credit_card_cvv = 2131890433;

  public static final int voiceover_enter_credit_card_expiration = 2131890434;

  public static final int voiceover_enter_credit_card_number = 2131890435;

  public static final int voiceover_enter_id_hint = 2131890436;

  public static final int voiceover_enter_phone_hint = 2131890437;

  public static final int voiceover_enter_postal_code_hint = 2131890438;

  public static final int voiceover_enter_street_hint = 2131890439;

  public static final int voiceover_enter_zip_hint = 2131890440;

  public static final int voiceover_favorites_add = 2131890447;

  public static final int voiceover_favorites_line = 2131890448;

  public static final int voiceover_favorites_station = 2131890449;

  public static final int voiceover_flashlight_hint = 2131890450;

  public static final int voiceover_flashlight_off = 2131890451;

  public static final int voiceover_flashlight_on = 2131890452;

  public static final int voiceover_line_crowdedness = 2131890456;

  public static final int voiceover_more_join_hint = 2131890458;

  public static final int voiceover_more_preferences_hint = 2131890459;

  public static final int voiceover_next_line_nfc_supported = 2131890464;

  public static final int voiceover_next_line_wheelchair_accessible = 2131890465;

  public static final int voiceover_next_line_wheelchair_inaccessible = 2131890466;

  public static final int voiceover_number_passengers_price_for_each = 2131890467;

  public static final int voiceover_one_outof_another = 2131890468;

  public static final int voiceover_options_available = 2131890469;

  public static final int voiceover_passenger_total = 2131890470;

  public static final int voiceover_payment_registration_enter_id_passport = 2131890472;

  /**
   * Gets 2131890473, between voiceover_payment_registration_enter_id_passport (2131890472) and
   * voiceover_pin_code_hint (2131890474). It is the only voiceover_ field assigned in the static
   * block.
   */
  public static final int voiceover_payments_counter_expires_in;

  public static final int voiceover_pin_code_hint = 2131890474;

  public static final int voiceover_platform_crowdedness = 2131890475;

  public static final int voiceover_qr_code_image = 2131890476;

  public static final int voiceover_remove_intermediate_stop = 2131890478;

  public static final int voiceover_selected = 2131890481;

  public static final int voiceover_station_crowdedness = 2131890484;

  public static final int voiceover_subtract = 2131890487;

  public static final int voiceover_suggested_routes_fare = 2131890488;

  public static final int voiceover_time = 2131890490;

  public static final int voiceover_units_day_hint = 2131890503;

  public static final int voiceover_units_days_hint = 2131890504;

  public static final int voiceover_units_hour_hint = 2131890505;

  public static final int voiceover_units_hours_hint = 2131890506;

  public static final int voiceover_units_minute_hint = 2131890507;

  public static final int voiceover_units_minutes_hint = 2131890508;

  public static final int voiceover_user_name = 2131890509;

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

  public static final int wallet_active_ride_title = 2131890526;

  public static final int wallet_active_tickets_empty = 2131890527;

  public static final int wallet_active_tickets_title = 2131890528;

  public static final int wallet_buy_again_ticket_empty = 2131890530;

  public static final int wallet_buy_again_title = 2131890531;

  public static final int wallet_buy_button_place_holder = 2131890532;

  /**
   * Gets 2131890533, one above wallet_buy_button_place_holder (2131890532).
   */
  public static final int wallet_buy_ticket_subtitle;

  /**
   * Gets 2131890534. The next inline field, wallet_future_ticket_empty, holds 2131890540.
   */
  public static final int wallet_buy_tickets_cta;

  public static final int wallet_future_ticket_empty = 2131890540;

  public static final int wallet_glimble_active_ticket_number = 2131890541;

  public static final int wallet_glimble_active_tickets_title = 2131890542;

  public static final int wallet_glimble_empty = 2131890543;

  public static final int wallet_glimble_empty_cta = 2131890544;

  public static final int wallet_glimble_future_tickets_title = 2131890545;

  public static final int wallet_glimble_my_tickets_title = 2131890546;

  public static final int wallet_glimble_purchase_title = 2131890547;

  public static final int wallet_glimble_shop = 2131890548;

  public static final int wallet_glimble_shop_explanation = 2131890549;

  public static final int wallet_glimble_show_all_cta = 2131890550;

  public static final int wallet_history_ride_title = 2131890551;

  public static final int wallet_mot_my_rides_title = 2131890552;

  public static final int wallet_my_rides_label = 2131890556;

  public static final int wallet_my_rides_title = 2131890557;

  public static final int wallet_payasyougo_balance = 2131890558;

  public static final int wallet_pending_ride_subtitle = 2131890559;

  public static final int wallet_pending_ride_title = 2131890560;

  public static final int wallet_purchase_history_empty = 2131890561;

  public static final int wallet_purchase_history_title = 2131890562;

  /**
   * Gets 2131890563, between wallet_purchase_history_title (2131890562) and
   * wallet_recommended_tickets_empty (2131890564).
   */
  public static final int wallet_purchase_title;

  public static final int wallet_recommended_tickets_empty = 2131890564;

  public static final int wallet_recommended_tickets_title = 2131890565;

  public static final int wallet_reserved_ride_title = 2131890566;

  public static final int wallet_ride_expires_on = 2131890567;

  public static final int wallet_ride_start_time = 2131890568;

  public static final int wallet_rides_history_tab_empty_title = 2131890569;

  public static final int wallet_rides_tab_empty_title = 2131890570;

  public static final int wallet_show_all_cta = 2131890571;

  public static final int wallet_ticket_details_action_view_ticket = 2131890572;

  public static final int waze_carpool_name = 2131890578;

  /**
   * Static value 2131890579, one above waze_carpool_name (2131890578).
   */
  public static final int webshop_payment_add_card;

  public static final int webshop_payment_method_error_button = 2131890580;

  /**
   * Gets 2131890581, one above webshop_payment_method_error_button (2131890580).
   */
  public static final int webshop_payment_method_error_message;

  /**
   * Gets 2131890582.
   */
  public static final int webshop_payment_method_error_message_no_webshop;

  /**
   * Gets 2131890583. It is the last blank final in the listing and the last assignment in the
   * static block. The next inline field jumps to 2131890590.
   */
  public static final int webshop_payment_method_error_title;

  public static final int ximedes_not_supported_android_version = 2131890590;

  public static final int year = 2131890591;

  public static final int year_month_picker_negative_button = 2131890592;

  public static final int year_month_picker_positive_button = 2131890593;

  public static final int year_month_picker_title = 2131890594;

  public static final int yes = 2131890595;

  /**
   * Highest id in the class at 2131890596. That is 15593051 below Integer.MAX_VALUE (2147483647),
   * so every value here is a positive int, and none would change sign if stored in an int.
   */
  public static final int yesterday = 2131890596;

  // Assigned here rather than inline so other classes read these ids at run time instead of inlining them.
  static {
    // The 233 assignments run in the order the fields are declared and in ascending value. Java
    // does not require that order, because no assignment reads another field. It does require each
    // blank final to be assigned exactly once on every path: dropping one is a compile error, and
    // so is assigning one twice.
    action_confirm = 2131886271;
    action_ok = 2131886297;
    active_ride_secondary_device_message = 2131886346;
    active_ride_secondary_device_title = 2131886347;
    api_path_activate_receipt = 2131886386;
    api_path_activate_ticket = 2131886387;
    api_path_get_cart_content = 2131886430;
    api_path_get_coupon_wallet = 2131886433;
    api_path_history_user_wallet = 2131886453;
    api_path_multiple_ticket_validation_info = 2131886496;
    api_path_next_step = 2131886498;
    api_path_purchase_cart = 2131886543;
    api_path_purchase_intent = 2131886544;
    api_path_purchase_itinerary = 2131886545;
    api_path_purchase_stored_value = 2131886546;
    api_path_purchase_ticket = 2131886547;
    api_path_refresh_status = 2131886551;
    api_path_register_coupon = 2131886552;
    api_path_split_intent = 2131886571;
    api_path_ticket_cancellation_confirm = 2131886582;
    api_path_ticket_cancellation_offer = 2131886583;
    api_path_ticket_dispute = 2131886584;
    api_path_ticket_validation_info = 2131886585;
    api_path_ticketing_configuration = 2131886586;
    api_path_trip_polling = 2131886613;
    api_path_update_cart_item_quantity = 2131886617;
    api_path_user_account_information = 2131886622;
    api_path_user_wallet = 2131886624;
    api_path_wallet_ui_configuration = 2131886628;
    api_path_web_ticket_details = 2131886631;
    api_path_web_url_velocia = 2131886632;
    ble_corrupt_data_error_message = 2131886684;
    ble_corrupt_data_error_title = 2131886685;
    ble_in_progress = 2131886688;
    ble_no_validator_error_message = 2131886689;
    ble_no_validator_error_title = 2131886690;
    ble_not_activated_error_message = 2131886691;
    ble_not_activated_error_title = 2131886692;
    ble_permission_refused_message = 2131886693;
    ble_permission_refused_title = 2131886694;
    ble_validation_progress = 2131886695;
    // The blank finals cancel and close, declared far apart, are assigned here in declaration
    // order. Their values (2131886766 and 2131886844) are not adjacent.
    cancel = 2131886766;
    class_choice_first = 2131886835;
    class_choice_second = 2131886836;
    close = 2131886844;
    couldnt_find_stations_message = 2131887029;
    couldnt_find_stations_title = 2131887030;
    // The six zalririx_ credit-check assignments give 2131887221 through 2131887226. These values
    // lie above the fab_ ids and below the inline zalririx_gps_ ids.
    zalririx_before_creditcheck_creditcheck_cta = 2131887221;
    zalririx_before_creditcheck_message = 2131887222;
    zalririx_before_creditcheck_title = 2131887223;
    zalririx_error_end_ride_button = 2131887224;
    zalririx_failed_creditcheck_message = 2131887225;
    zalririx_failed_creditcheck_title = 2131887226;
    zalririx_thank_you_message = 2131887255;
    zalririx_unavailable_qr_popup_message = 2131887261;
    zalririx_unavailable_qr_popup_title = 2131887262;
    zalririx_update_push_page_button = 2131887263;
    zalririx_update_push_page_message = 2131887264;
    zalririx_update_push_page_title = 2131887265;
    format_last_digits = 2131887419;
    general_error_description = 2131887449;
    general_error_title = 2131887450;
    got_it = 2131887466;
    internet_connection_error_message = 2131887535;
    internet_connection_error_title = 2131887536;
    less_details = 2131887572;
    loading_stations_message = 2131887702;
    loading_stations_title = 2131887703;
    location_not_accurate_button = 2131887707;
    location_not_accurate_message1 = 2131887708;
    location_not_accurate_title = 2131887709;
    location_service_disabled_button = 2131887726;
    location_service_disabled_message = 2131887727;
    location_service_disabled_title = 2131887728;
    // The six belsavik_ filter and title ids receive 2131887848 through 2131887853 in declaration
    // order.
    belsavik_filter_destination_station = 2131887848;
    belsavik_filter_fare_type = 2131887849;
    belsavik_filter_origin_station = 2131887850;
    belsavik_title_filter_destination = 2131887851;
    belsavik_title_filter_fare_type = 2131887852;
    belsavik_title_filter_origin = 2131887853;
    maximum_ticket_type_error_msg = 2131887876;
    maximum_ticket_type_error_title = 2131887877;
    more_details = 2131887990;
    more_shop_title = 2131888010;
    my_vouchers_connected_cta = 2131888108;
    my_vouchers_connected_message = 2131888109;
    my_vouchers_disconnected_cta = 2131888110;
    my_vouchers_disconnected_message = 2131888111;
    my_vouchers_voucher_details_expiration_date = 2131888114;
    my_vouchers_voucher_details_no_details = 2131888115;
    my_vouchers_voucher_details_no_expiration_date = 2131888116;
    my_vouchers_voucher_details_voucher_code = 2131888117;
    no_avaliable_operating_days = 2131888158;
    no_avaliable_tickets = 2131888159;
    not_now_button = 2131888170;
    // Although ok is declared among the o-names, its value 2131888214 comes before the
    // oops_airplane_mode_ pair assigned next, at 2131888262 and 2131888263.
    ok = 2131888214;
    oops_airplane_mode_message = 2131888262;
    oops_airplane_mode_title = 2131888263;
    open_dispute_confirmed = 2131888264;
    open_dispute_invalid_email_error = 2131888268;
    open_dispute_problem_type_journey_detection = 2131888270;
    open_dispute_problem_type_no_checkout = 2131888272;
    open_dispute_problem_type_other = 2131888273;
    open_dispute_problem_type_payment_error = 2131888274;
    open_dispute_problem_type_wrong_price = 2131888276;
    origin_destination_message_format = 2131888289;
    payment_cart_abandon_message = 2131888344;
    payment_cart_abandon_no = 2131888345;
    payment_cart_abandon_title = 2131888346;
    payment_cart_abandon_yes = 2131888347;
    payment_multi_tickets_remaining_tickets = 2131888613;
    payment_network_unavailable_message = 2131888668;
    payment_network_unavailable_title = 2131888669;
    payment_passes_explanation = 2131888682;
    payment_pay_as_you_go = 2131888683;
    payment_purchase_success = 2131888690;
    payment_split_extra_card_subtitle = 2131888781;
    payment_split_method_1_title = 2131888784;
    payment_split_method_2_title = 2131888785;
    payment_split_payment_header = 2131888786;
    payment_stored_value = 2131888790;
    payment_stored_value_balance = 2131888794;
    payment_stored_value_custom_error = 2131888796;
    payment_stored_value_custom_explanation = 2131888797;
    payment_stored_value_explanation = 2131888799;
    payment_ticket_cash_confirmation_confirm_subtitle = 2131888818;
    payment_ticket_details_passengers_name = 2131888820;
    payment_ticket_type_invalid_sub = 2131888823;
    payment_ticket_type_invalid_title = 2131888824;
    payment_touchpass_code_title = 2131888829;
    payment_wallet_almost_full_error_message = 2131888852;
    payment_wallet_almost_full_error_title = 2131888853;
    payment_wallet_full_error_message = 2131888859;
    payment_wallet_full_error_title = 2131888860;
    payment_wallet_login = 2131888861;
    payment_wetech_activate_cta = 2131888862;
    payment_wetech_activate_qr = 2131888863;
    payment_wetech_active = 2131888864;
    payment_wetech_not_active = 2131888865;
    payment_wetech_pnc_code = 2131888866;
    payment_wetech_refresh_qr_cta = 2131888867;
    payments_counter_expires_in = 2131888869;
    payments_quick_selection_header = 2131888875;
    purchase_ticket_confirmation_title = 2131889009;
    purchase_ticket_itinerary_less_details = 2131889013;
    purchase_ticket_itinerary_more_details = 2131889014;
    purchase_ticket_itinerary_not_available = 2131889015;
    purchase_ticket_selection_select_ticket = 2131889023;
    purchase_ticket_selection_station_search_empty_message = 2131889024;
    purchased_ticket_confirmed_action_activate = 2131889027;
    purchased_ticket_confirmed_action_activate_later = 2131889028;
    purchased_ticket_confirmed_action_dismiss = 2131889029;
    purchased_ticket_confirmed_action_show_ticket = 2131889030;
    server_failure_message = 2131889211;
    server_failure_title = 2131889212;
    server_path_app_server_secured_url = 2131889213;
    server_path_cdn_server_url = 2131889217;
    something_went_wrong_message = 2131889360;
    something_went_wrong_title = 2131889361;
    string_list_delimiter_arrow_left = 2131889440;
    string_list_delimiter_arrow_right = 2131889441;
    string_list_delimiter_dot = 2131889442;
    string_list_delimiter_pipe = 2131889443;
    swipe_additional_options_changes_success = 2131889585;
    swipe_additional_options_vouchers_added = 2131889590;
    swipe_additional_options_vouchers_caveat = 2131889591;
    swipe_additional_options_vouchers_link = 2131889593;
    swipe_additional_options_vouchers_remove = 2131889594;
    swipe_additional_options_vouchers_url = 2131889596;
    tap_to_view = 2131889606;
    // From here to ticket_item_valid_from, each value is one above the one before, from 2131889645
    // up to 2131889691, except for the inline ids that fall into the gaps, such as 2131889654 to
    // 2131889658 and 2131889666.
    ticket_activation_confirm_dialog_message = 2131889645;
    ticket_activation_confirm_dialog_title = 2131889646;
    ticket_activation_passbook_confirm_dialog_no = 2131889647;
    ticket_activation_passbook_confirm_dialog_title = 2131889648;
    ticket_activation_passbook_confirm_dialog_yes = 2131889649;
    ticket_activation_same_ticket_error_message = 2131889650;
    ticket_activation_same_ticket_error_passbook_title = 2131889651;
    ticket_activation_same_ticket_error_title = 2131889652;
    ticket_activation_same_ticket_error_yes_button = 2131889653;
    ticket_cancel_ticket_success = 2131889659;
    ticket_day_selection_step_cta = 2131889660;
    ticket_day_selection_step_date_not_available = 2131889661;
    ticket_day_selection_step_message = 2131889662;
    ticket_day_selection_step_title = 2131889663;
    ticket_description_label = 2131889664;
    ticket_details = 2131889665;
    ticket_details_action_show_ticket = 2131889669;
    ticket_details_action_view_ticket = 2131889670;
    ticket_details_label_activated_on = 2131889674;
    ticket_details_label_active_until = 2131889675;
    ticket_details_label_expired_on = 2131889676;
    ticket_details_label_expires_on = 2131889677;
    ticket_details_label_id = 2131889678;
    ticket_details_label_purchased_on = 2131889679;
    ticket_details_label_valid_from = 2131889680;
    ticket_details_passbook_remaining_banner = 2131889681;
    ticket_details_status_canceled = 2131889682;
    ticket_history_status_canceled = 2131889683;
    ticket_item_activate = 2131889684;
    ticket_item_activated_on = 2131889685;
    ticket_item_active_to = 2131889686;
    ticket_item_expired_on = 2131889687;
    ticket_item_expires_in = 2131889688;
    ticket_item_expires_on = 2131889689;
    ticket_item_purchased_on = 2131889690;
    ticket_item_valid_from = 2131889691;
    ticket_receipt_arrive_to = 2131889694;
    ticket_receipt_depart_from = 2131889695;
    ticket_remaining_description_label = 2131889697;
    ticketing_single_ride = 2131889702;
    tickets_center_action_buy_ticket = 2131889704;
    tickets_center_action_buy_ticket_or_stored_value = 2131889705;
    tickets_center_empty_agency_subtitle = 2131889707;
    tickets_center_stored_balance_low = 2131889716;
    tickets_center_stored_topup_bottom_btn = 2131889720;
    tickets_center_ticketing_failed = 2131889725;
    tickets_section_available_tickets = 2131889732;
    tickets_section_pay_as_you_go_subtitle = 2131889736;
    tickets_section_pay_as_you_go_title = 2131889737;
    tickets_section_pay_as_you_go_unlimited_title = 2131889738;
    trip_summary_end_purchase_message = 2131890116;
    trip_summary_end_purchase_title = 2131890117;
    trip_summary_subtotal = 2131890121;
    trip_summary_temporary_error_popup_cta = 2131890122;
    // voice_over_checked and voiceover_payments_counter_expires_in differ only in the underscore
    // after voice. They are separate fields with values 2131890323 and 2131890473.
    voice_over_checked = 2131890323;
    voiceover_payments_counter_expires_in = 2131890473;
    wallet_buy_ticket_subtitle = 2131890533;
    wallet_buy_tickets_cta = 2131890534;
    wallet_purchase_title = 2131890563;
    webshop_payment_add_card = 2131890579;
    webshop_payment_method_error_message = 2131890581;
    webshop_payment_method_error_message_no_webshop = 2131890582;
    // This final assignment completes class initialization. Afterwards, every blank final holds
    // its value for the life of the class loader, and no code in this class changes any of them.
    webshop_payment_method_error_title = 2131890583;
  }
}
