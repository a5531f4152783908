/*
 * Converts one app analytics event into the protocol event type by switching its key, rewriting
 * its attributes and keeping its timestamp. A single extension function does all of this in three
 * steps. First, an exhaustive `when` picks the protocol event key that matches the event's own
 * key. Next, each attribute is rebuilt with its matching protocol attribute key, and its value is
 * passed through. Last, the protocol event is built from the new key, the receiver's timestamp and
 * the new attribute list. Nothing is stored between calls, so the result depends only on the
 * receiver.
 */
package app.analytics.convert

import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEventKey
import com.telmezo.cytadex.protocol.kinesis.MVAnalyticsAttribute
import com.telmezo.cytadex.protocol.kinesis.MVAnalyticsAttributeKey
import com.telmezo.cytadex.protocol.kinesis.MVAnalyticsEvent
import com.telmezo.cytadex.protocol.kinesis.MVAnalyticsEventKey

/**
 * Reads the receiver's eventKey, attributes and timestamp and returns a newly built
 * MVAnalyticsEvent. Nothing here writes to the receiver. There is no fallback or error branch:
 * each key value goes to exactly one branch, so the conversion is a fixed table lookup rather than
 * a rule. Example: an event whose key is CRASH, with two attributes, comes back as a protocol
 * event with key CRASH and two converted attributes.
 */
fun AnalyticsEvent.toMvEvent(): MVAnalyticsEvent {
    // The local `eventKey` shadows the receiver's property of the same name. Inside its own
    // initializer, the name still resolves to the receiver's property, so the subject here is the
    // app key. In the return statement, the same name means the converted protocol key. The `when`
    // is an expression with no else, which compiles only because the key type is an enum or sealed
    // type. The compiler therefore demands a branch for every one of its constants.
    val eventKey = when (eventKey) {
        // Most branches copy the name unchanged, for example FOREGROUND to FOREGROUND. The
        // branches whose names differ carry their own note below. Those are the ones to keep in
        // mind when looking up an app-side key in the converted output.
        AnalyticsEventKey.FOREGROUND -> MVAnalyticsEventKey.FOREGROUND
        AnalyticsEventKey.BACKGROUND -> MVAnalyticsEventKey.BACKGROUND
        // IS_ALIVE and CRASH are copied by name and stay separate protocol keys from FOREGROUND
        // and BACKGROUND just above.
        AnalyticsEventKey.IS_ALIVE -> MVAnalyticsEventKey.IS_ALIVE
        AnalyticsEventKey.CRASH -> MVAnalyticsEventKey.CRASH
        AnalyticsEventKey.BUTTON_CLICK -> MVAnalyticsEventKey.BUTTON_CLICK
        AnalyticsEventKey.SWIPE -> MVAnalyticsEventKey.SWIPE
        // CONTENT_SHOWN, CLOCK and ON_FOCUS pass through by name. Each has its own protocol key,
        // so none of them merges with another.
        AnalyticsEventKey.CONTENT_SHOWN -> MVAnalyticsEventKey.CONTENT_SHOWN
        AnalyticsEventKey.CLOCK -> MVAnalyticsEventKey.CLOCK
        AnalyticsEventKey.ON_FOCUS -> MVAnalyticsEventKey.ON_FOCUS
        AnalyticsEventKey.TASK_COMPLETED -> MVAnalyticsEventKey.TASK_COMPLETED
        // MESSAGE_BAR_SHOWN is also the target of ALERT_MESSAGE_BAR_SHOWN further down. Once
        // converted, the two app keys carry the same protocol key.
        AnalyticsEventKey.MESSAGE_BAR_SHOWN -> MVAnalyticsEventKey.MESSAGE_BAR_SHOWN
        // MESSAGE_BAR_TAPPED is shared the same way: ALERT_MESSAGE_BAR_ACTION_TAPPED below
        // converts to this target too. Two app keys therefore collapse into one protocol event
        // key.
        AnalyticsEventKey.MESSAGE_BAR_TAPPED -> MVAnalyticsEventKey.MESSAGE_BAR_TAPPED
        AnalyticsEventKey.STATUS_CHANGED -> MVAnalyticsEventKey.STATUS_CHANGED
        AnalyticsEventKey.RESPONSE -> MVAnalyticsEventKey.RESPONSE
        AnalyticsEventKey.INSTANT_APP_INSTALL -> MVAnalyticsEventKey.INSTANT_APP_INSTALL
        // Here the names diverge: OPEN_ACTIVITY becomes OPEN_SCREEN and CLOSE_ACTIVITY becomes
        // CLOSE_SCREEN. The attribute table below follows the same wording by turning
        // ACTIVITY_NAME into SCREEN_NAME. The activity lifecycle keys further down, however, keep
        // the word ACTIVITY.
        AnalyticsEventKey.OPEN_ACTIVITY -> MVAnalyticsEventKey.OPEN_SCREEN
        AnalyticsEventKey.CLOSE_ACTIVITY -> MVAnalyticsEventKey.CLOSE_SCREEN
        // REQUEST_START and REQUEST_END are kept as a pair with unchanged names. Renaming only one
        // of them would leave the two halves under unlike naming in the output.
        AnalyticsEventKey.REQUEST_START -> MVAnalyticsEventKey.REQUEST_START
        AnalyticsEventKey.REQUEST_END -> MVAnalyticsEventKey.REQUEST_END
        // MAP_MOVED, REFRESH_CLICKED and PULL_TO_REFRESH pass through by name, so the two refresh
        // keys stay distinct after conversion.
        AnalyticsEventKey.MAP_MOVED -> MVAnalyticsEventKey.MAP_MOVED
        AnalyticsEventKey.REFRESH_CLICKED -> MVAnalyticsEventKey.REFRESH_CLICKED
        AnalyticsEventKey.PULL_TO_REFRESH -> MVAnalyticsEventKey.PULL_TO_REFRESH
        AnalyticsEventKey.METRO_ID_MISMATCH -> MVAnalyticsEventKey.METRO_ID_MISMATCH
        // Of the three metro mismatch keys, only this one is renamed: METRO_REVISION_MISMATCH goes
        // to the bare METRO_MISMATCH. METRO_ID_MISMATCH and METRO_CRITICAL_MISMATCH keep their
        // names. In the output, a revision mismatch therefore appears as METRO_MISMATCH.
        AnalyticsEventKey.METRO_REVISION_MISMATCH -> MVAnalyticsEventKey.METRO_MISMATCH
        AnalyticsEventKey.METRO_CRITICAL_MISMATCH -> MVAnalyticsEventKey.METRO_CRITICAL_MISMATCH
        AnalyticsEventKey.METRO_UPDATE_DIALOG_SHOWN -> MVAnalyticsEventKey.METRO_UPDATE_DIALOG_SHOWN
        // FEEDBACK_CLICKED and RATE_US_CLICKED copy their names. RATE_US_POPUP_DIALOG further down
        // is a separate key with its own target.
        AnalyticsEventKey.FEEDBACK_CLICKED -> MVAnalyticsEventKey.FEEDBACK_CLICKED
        AnalyticsEventKey.RATE_US_CLICKED -> MVAnalyticsEventKey.RATE_US_CLICKED
        AnalyticsEventKey.NOTIFICATION_SETTINGS_CHANGED -> MVAnalyticsEventKey.NOTIFICATION_SETTINGS_CHANGED
        // TRANSPORTATION_MAP_CLICK gains a past-tense suffix and becomes
        // TRANSPORTATION_MAP_CLICKED on the protocol side.
        AnalyticsEventKey.TRANSPORTATION_MAP_CLICK -> MVAnalyticsEventKey.TRANSPORTATION_MAP_CLICKED
        AnalyticsEventKey.USER_PROFILE_CHANGED -> MVAnalyticsEventKey.USER_PROFILE_CHANGED
        AnalyticsEventKey.SPREAD_THE_LOVE_SHARE -> MVAnalyticsEventKey.SPREAD_THE_LOVE_SHARE
        // This target drops the SHARE segment that the app-side name carries, while the next
        // branch keeps SHARE in its target. Each pairing is fixed by the constant names the
        // protocol declares, so neither branch can be made uniform by edits in this function
        // alone.
        AnalyticsEventKey.SPREAD_THE_LOVE_SHARE_FOLLOW_ON_TWITTER -> MVAnalyticsEventKey.SPREAD_THE_LOVE_FOLLOW_ON_TWITTER
        AnalyticsEventKey.SPREAD_THE_LOVE_SHARE_FOLLOW_ON_INSTAGRAM -> MVAnalyticsEventKey.SPREAD_THE_LOVE_SHARE_FOLLOW_ON_INSTAGRAM
        // START_METRO_SWITCH, METRO_SYNC and CHANGE_METRO pass through by name as three separate
        // protocol keys.
        AnalyticsEventKey.START_METRO_SWITCH -> MVAnalyticsEventKey.START_METRO_SWITCH
        AnalyticsEventKey.METRO_SYNC -> MVAnalyticsEventKey.METRO_SYNC
        AnalyticsEventKey.CHANGE_METRO -> MVAnalyticsEventKey.CHANGE_METRO
        AnalyticsEventKey.RATE_US_POPUP_DIALOG -> MVAnalyticsEventKey.RATE_US_POPUP_DIALOG
        // WEB_VIEW_LOAD here is the event key. The attribute table has its own WEB_VIEW_LOAD
        // attribute key, which belongs to a different enum and is mapped separately.
        AnalyticsEventKey.WEB_VIEW_LOAD -> MVAnalyticsEventKey.WEB_VIEW_LOAD
        AnalyticsEventKey.LAYOUT_CHANGED -> MVAnalyticsEventKey.LAYOUT_CHANGED
        AnalyticsEventKey.CAMPAIGN_CLICKED -> MVAnalyticsEventKey.CAMPAIGN_CLICKED
        // ON_READY and the two data-part keys keep their names. ON_ALL_DATA_PARTS_LOADED and
        // ON_DATA_PART_LOADING_FAILURE go to separate targets, so success and failure of loading
        // stay apart in the output.
        AnalyticsEventKey.ON_READY -> MVAnalyticsEventKey.ON_READY
        AnalyticsEventKey.ON_ALL_DATA_PARTS_LOADED -> MVAnalyticsEventKey.ON_ALL_DATA_PARTS_LOADED
        AnalyticsEventKey.ON_DATA_PART_LOADING_FAILURE -> MVAnalyticsEventKey.ON_DATA_PART_LOADING_FAILURE
        // LOADER_START and LOADER_END are another start and end pair with unchanged names, like
        // the request pair above.
        AnalyticsEventKey.LOADER_START -> MVAnalyticsEventKey.LOADER_START
        AnalyticsEventKey.LOADER_END -> MVAnalyticsEventKey.LOADER_END
        // The three user creation failure keys here keep their names. A fourth,
        // USER_CREATION_FAILURE_SELECT_METRO_CLICKED, is mapped much further down, so all four
        // belong together when this family changes.
        AnalyticsEventKey.USER_CREATION_FAILURE -> MVAnalyticsEventKey.USER_CREATION_FAILURE
        AnalyticsEventKey.USER_CREATION_RETRY_CLICKED -> MVAnalyticsEventKey.USER_CREATION_RETRY_CLICKED
        AnalyticsEventKey.USER_CREATION_FAILURE_METRO_SELECTED -> MVAnalyticsEventKey.USER_CREATION_FAILURE_METRO_SELECTED
        // The network and location settings click keys copy their names and stay two distinct
        // protocol keys.
        AnalyticsEventKey.NETWORK_SETTINGS_CLICKED -> MVAnalyticsEventKey.NETWORK_SETTINGS_CLICKED
        AnalyticsEventKey.LOCATION_SETTINGS_CLICKED -> MVAnalyticsEventKey.LOCATION_SETTINGS_CLICKED
        // TAXI_CLICKED becomes TAXI_CTA_CLICKED, while TAXI_EXPOSED beside it keeps its name.
        // ORDER_TAXI_CLICKED further down is a separate app key with its own same-named target.
        AnalyticsEventKey.TAXI_CLICKED -> MVAnalyticsEventKey.TAXI_CTA_CLICKED
        AnalyticsEventKey.TAXI_EXPOSED -> MVAnalyticsEventKey.TAXI_EXPOSED
        // The push keys for received, clicked, dismissed, rejected, payload downloaded and parse
        // error are copied by name. The one exception is the popup branch just below.
        AnalyticsEventKey.PUSH_RECEIVED -> MVAnalyticsEventKey.PUSH_RECEIVED
        AnalyticsEventKey.PUSH_CLICKED -> MVAnalyticsEventKey.PUSH_CLICKED
        AnalyticsEventKey.PUSH_DISMISSED -> MVAnalyticsEventKey.PUSH_DISMISSED
        AnalyticsEventKey.PUSH_REJECTED -> MVAnalyticsEventKey.PUSH_REJECTED
        AnalyticsEventKey.PUSH_PAYLOAD_DOWNLOADED -> MVAnalyticsEventKey.PUSH_PAYLOAD_DOWNLOADED
        // PUSH_POPUP_SHOWN loses its PUSH prefix and becomes POPUP_SHOWN. That is a different
        // protocol key from OPEN_POPUP and EDUCATIONAL_POPUP_SHOWN used elsewhere in this table.
        AnalyticsEventKey.PUSH_POPUP_SHOWN -> MVAnalyticsEventKey.POPUP_SHOWN
        AnalyticsEventKey.PUSH_PARSE_ERROR -> MVAnalyticsEventKey.PUSH_PARSE_ERROR
        // OPEN_POPUP and CLOSE_POPUP are a same-named pair, distinct from the push popup key
        // above.
        AnalyticsEventKey.OPEN_POPUP -> MVAnalyticsEventKey.OPEN_POPUP
        AnalyticsEventKey.CLOSE_POPUP -> MVAnalyticsEventKey.CLOSE_POPUP
        // This is a many-to-one mapping: this branch and MESSAGE_BAR_SHOWN near the top both yield
        // MVAnalyticsEventKey.MESSAGE_BAR_SHOWN. For example, an event keyed
        // ALERT_MESSAGE_BAR_SHOWN and one keyed MESSAGE_BAR_SHOWN both come out with the same key.
        // The original app key cannot be recovered from the protocol key alone.
        AnalyticsEventKey.ALERT_MESSAGE_BAR_SHOWN -> MVAnalyticsEventKey.MESSAGE_BAR_SHOWN
        // ALERT_MESSAGE_BAR_ACTION_TAPPED likewise shares MESSAGE_BAR_TAPPED with the plain
        // MESSAGE_BAR_TAPPED key. The words ALERT and ACTION are both dropped on the way.
        AnalyticsEventKey.ALERT_MESSAGE_BAR_ACTION_TAPPED -> MVAnalyticsEventKey.MESSAGE_BAR_TAPPED
        AnalyticsEventKey.FACEBOOK_LIKE_RESULT -> MVAnalyticsEventKey.FACEBOOK_LIKE_RESULT
        // The four search ride keys (shown, succeeded, failed, line chosen) form a one-to-one
        // group with unchanged names.
        AnalyticsEventKey.SEARCH_RIDE_SHOWN -> MVAnalyticsEventKey.SEARCH_RIDE_SHOWN
        AnalyticsEventKey.SEARCH_RIDE_SUCCEEDED -> MVAnalyticsEventKey.SEARCH_RIDE_SUCCEEDED
        AnalyticsEventKey.SEARCH_RIDE_FAILED -> MVAnalyticsEventKey.SEARCH_RIDE_FAILED
        AnalyticsEventKey.SEARCH_RIDE_LINE_CHOSEN -> MVAnalyticsEventKey.SEARCH_RIDE_LINE_CHOSEN
        // The eleven ACTIVE_RIDE keys from here down map by identical names. CHANGE_DEST_CLICKED
        // and CHANGE_DEST are separate keys with separate targets, so they must not be merged when
        // the group is edited.
        AnalyticsEventKey.ACTIVE_RIDE_SHOWN -> MVAnalyticsEventKey.ACTIVE_RIDE_SHOWN
        AnalyticsEventKey.ACTIVE_RIDE_NAVIGATION_START -> MVAnalyticsEventKey.ACTIVE_RIDE_NAVIGATION_START
        AnalyticsEventKey.ACTIVE_RIDE_NAVIGATION_STOP -> MVAnalyticsEventKey.ACTIVE_RIDE_NAVIGATION_STOP
        AnalyticsEventKey.ACTIVE_RIDE_CHANGE_DEST_CLICKED -> MVAnalyticsEventKey.ACTIVE_RIDE_CHANGE_DEST_CLICKED
        AnalyticsEventKey.ACTIVE_RIDE_CHANGE_DEST -> MVAnalyticsEventKey.ACTIVE_RIDE_CHANGE_DEST
        AnalyticsEventKey.ACTIVE_RIDE_DISMISS_CLICKED -> MVAnalyticsEventKey.ACTIVE_RIDE_DISMISS_CLICKED
        AnalyticsEventKey.ACTIVE_RIDE_ADD_REPORT_CLICKED -> MVAnalyticsEventKey.ACTIVE_RIDE_ADD_REPORT_CLICKED
        AnalyticsEventKey.ACTIVE_RIDE_LINE_NEWS_CLICKED -> MVAnalyticsEventKey.ACTIVE_RIDE_LINE_NEWS_CLICKED
        AnalyticsEventKey.ACTIVE_RIDE_LINE_DETAILS_CLICKED -> MVAnalyticsEventKey.ACTIVE_RIDE_LINE_DETAILS_CLICKED
        AnalyticsEventKey.ACTIVE_RIDE_NOTIFICATION_ALERTS -> MVAnalyticsEventKey.ACTIVE_RIDE_NOTIFICATION_ALERTS
        AnalyticsEventKey.ACTIVE_RIDE_PROGRESS_CHANGED -> MVAnalyticsEventKey.ACTIVE_RIDE_PROGRESS_CHANGED
        // START_NAVIGATION, RESUME_NAVIGATION and STOP_NAVIGATION are distinct from
        // NAVIGATION_STARTED and NAVIGATION_ENDED lower down. Each app key has its own same-named
        // protocol key. Pointing one at the other's target would still compile but would merge two
        // separate series.
        AnalyticsEventKey.START_NAVIGATION -> MVAnalyticsEventKey.START_NAVIGATION
        AnalyticsEventKey.RESUME_NAVIGATION -> MVAnalyticsEventKey.RESUME_NAVIGATION
        AnalyticsEventKey.STOP_NAVIGATION -> MVAnalyticsEventKey.STOP_NAVIGATION
        // The state-change keys for user visibility, foreground, navigation progress and high
        // accuracy pass through by name. FOREGROUND_STATE_CHANGED is separate from the FOREGROUND
        // and BACKGROUND keys at the top.
        AnalyticsEventKey.USER_VISIBILITY_STATE_CHANGED -> MVAnalyticsEventKey.USER_VISIBILITY_STATE_CHANGED
        AnalyticsEventKey.FOREGROUND_STATE_CHANGED -> MVAnalyticsEventKey.FOREGROUND_STATE_CHANGED
        AnalyticsEventKey.NAVIGATION_PROGRESS_CHANGED -> MVAnalyticsEventKey.NAVIGATION_PROGRESS_CHANGED
        AnalyticsEventKey.HIGH_ACCURACY_STATE_CHANGED -> MVAnalyticsEventKey.HIGH_ACCURACY_STATE_CHANGED
        // The click keys in this run, for the plus button, action sheet, favorite line, line
        // schedule, stop details and the report add, view, item and send actions, all copy their
        // names.
        AnalyticsEventKey.PLUS_BUTTON_CLICKED -> MVAnalyticsEventKey.PLUS_BUTTON_CLICKED
        AnalyticsEventKey.ACTION_SHEET_CLICKED -> MVAnalyticsEventKey.ACTION_SHEET_CLICKED
        AnalyticsEventKey.FAVORITE_LINE_CLICKED -> MVAnalyticsEventKey.FAVORITE_LINE_CLICKED
        AnalyticsEventKey.LINE_SCHEDULE_CLICKED -> MVAnalyticsEventKey.LINE_SCHEDULE_CLICKED
        AnalyticsEventKey.STOP_DETAILS_CLICKED -> MVAnalyticsEventKey.STOP_DETAILS_CLICKED
        AnalyticsEventKey.ADD_LINE_REPORT_CLICKED -> MVAnalyticsEventKey.ADD_LINE_REPORT_CLICKED
        AnalyticsEventKey.VIEW_LINE_REPORTS_CLICKED -> MVAnalyticsEventKey.VIEW_LINE_REPORTS_CLICKED
        AnalyticsEventKey.ADD_STOP_REPORT_CLICKED -> MVAnalyticsEventKey.ADD_STOP_REPORT_CLICKED
        AnalyticsEventKey.VIEW_STOP_REPORTS_CLICKED -> MVAnalyticsEventKey.VIEW_STOP_REPORTS_CLICKED
        AnalyticsEventKey.REPORT_ITEM_CLICKED -> MVAnalyticsEventKey.REPORT_ITEM_CLICKED
        AnalyticsEventKey.REPORT_SEND_CLICKED -> MVAnalyticsEventKey.REPORT_SEND_CLICKED
        AnalyticsEventKey.ORDER_TAXI_CLICKED -> MVAnalyticsEventKey.ORDER_TAXI_CLICKED
        // START_RIDE_CLICKED is the one key in this run whose target is worded differently: it
        // becomes RIDE_BUTTON_CLICKED.
        AnalyticsEventKey.START_RIDE_CLICKED -> MVAnalyticsEventKey.RIDE_BUTTON_CLICKED
        AnalyticsEventKey.EDIT_ORIGIN_CLICKED -> MVAnalyticsEventKey.EDIT_ORIGIN_CLICKED
        AnalyticsEventKey.EDIT_DEST_CLICKED -> MVAnalyticsEventKey.EDIT_DEST_CLICKED
        AnalyticsEventKey.EDIT_INTERMEDIATE_CLICKED -> MVAnalyticsEventKey.EDIT_INTERMEDIATE_CLICKED
        // REFINE_ROUTES_CLICKED and SWITCH_DIRECTIONS_CLICKED pass through by name, as do the
        // origin, destination and intermediate edit keys above them.
        AnalyticsEventKey.REFINE_ROUTES_CLICKED -> MVAnalyticsEventKey.REFINE_ROUTES_CLICKED
        AnalyticsEventKey.SWITCH_DIRECTIONS_CLICKED -> MVAnalyticsEventKey.SWITCH_DIRECTIONS_CLICKED
        AnalyticsEventKey.SEARCH_ROUTES_CLICKED -> MVAnalyticsEventKey.SEARCH_ROUTES_CLICKED
        // SEARCH_ROUTES_CLICKED and SEARCH_ROUTE_REQUEST differ in plural and suffix. Both pass
        // through unchanged, so each has its own protocol key.
        AnalyticsEventKey.SEARCH_ROUTE_REQUEST -> MVAnalyticsEventKey.SEARCH_ROUTE_REQUEST
        // The edit keys come in CLICKED and DIALOG pairs: time, route type and transit types here,
        // and days and day part a few lines down. Each half maps to a same-named protocol key.
        AnalyticsEventKey.EDIT_TIME_CLICKED -> MVAnalyticsEventKey.EDIT_TIME_CLICKED
        AnalyticsEventKey.EDIT_TIME_DIALOG -> MVAnalyticsEventKey.EDIT_TIME_DIALOG
        AnalyticsEventKey.EDIT_ROUTE_TYPE_CLICKED -> MVAnalyticsEventKey.EDIT_ROUTE_TYPE_CLICKED
        AnalyticsEventKey.EDIT_ROUTE_TYPE_DIALOG -> MVAnalyticsEventKey.EDIT_ROUTE_TYPE_DIALOG
        AnalyticsEventKey.EDIT_TRANSIT_TYPES_CLICKED -> MVAnalyticsEventKey.EDIT_TRANSIT_TYPES_CLICKED
        AnalyticsEventKey.EDIT_TRANSIT_TYPES_DIALOG -> MVAnalyticsEventKey.EDIT_TRANSIT_TYPES_DIALOG
        // The three location ads keys (received, exposed, clicked) are passed through by name.
        AnalyticsEventKey.LOCATION_ADS_RECEIVED -> MVAnalyticsEventKey.LOCATION_ADS_RECEIVED
        AnalyticsEventKey.LOCATION_ADS_EXPOSED -> MVAnalyticsEventKey.LOCATION_ADS_EXPOSED
        AnalyticsEventKey.LOCATION_ADS_CLICKED -> MVAnalyticsEventKey.LOCATION_ADS_CLICKED
        AnalyticsEventKey.EDIT_DAYS_CLICKED -> MVAnalyticsEventKey.EDIT_DAYS_CLICKED
        AnalyticsEventKey.EDIT_DAYS_DIALOG -> MVAnalyticsEventKey.EDIT_DAYS_DIALOG
        AnalyticsEventKey.EDIT_DAY_PART_CLICKED -> MVAnalyticsEventKey.EDIT_DAY_PART_CLICKED
        AnalyticsEventKey.EDIT_DAY_PART_DIALOG -> MVAnalyticsEventKey.EDIT_DAY_PART_DIALOG
        // These activity lifecycle keys keep the word ACTIVITY on the protocol side. The open and
        // close activity keys near the top instead became screen keys. ACTIVITY_SAVED_INSTANCE
        // also keeps its name.
        AnalyticsEventKey.ACTIVITY_CREATED -> MVAnalyticsEventKey.ACTIVITY_CREATED
        AnalyticsEventKey.ACTIVITY_STARTED -> MVAnalyticsEventKey.ACTIVITY_STARTED
        AnalyticsEventKey.ACTIVITY_RESUMED -> MVAnalyticsEventKey.ACTIVITY_RESUMED
        AnalyticsEventKey.ACTIVITY_PAUSED -> MVAnalyticsEventKey.ACTIVITY_PAUSED
        AnalyticsEventKey.ACTIVITY_STOPPED -> MVAnalyticsEventKey.ACTIVITY_STOPPED
        AnalyticsEventKey.ACTIVITY_SAVED_INSTANCE -> MVAnalyticsEventKey.ACTIVITY_SAVED_INSTANCE
        AnalyticsEventKey.ACTIVITY_DESTROYED -> MVAnalyticsEventKey.ACTIVITY_DESTROYED
        // SEARCH_BOX and SEARCH_LOCATIONS copy their names and stay separate from the
        // SEARCH_ROUTES keys above.
        AnalyticsEventKey.SEARCH_BOX -> MVAnalyticsEventKey.SEARCH_BOX
        AnalyticsEventKey.SEARCH_LOCATIONS -> MVAnalyticsEventKey.SEARCH_LOCATIONS
        AnalyticsEventKey.NEAR_ME_STOPS_SHOWN -> MVAnalyticsEventKey.NEAR_ME_STOPS_SHOWN
        // ORANGE_SNACK_BAR_SHOWN is copied by name and is a different protocol key from the
        // MESSAGE_BAR keys.
        AnalyticsEventKey.ORANGE_SNACK_BAR_SHOWN -> MVAnalyticsEventKey.ORANGE_SNACK_BAR_SHOWN
        // ITINERARY_LOADED and ITINERARY_LOAD_FAILED form a success and failure pair with
        // unchanged names.
        AnalyticsEventKey.ITINERARY_LOADED -> MVAnalyticsEventKey.ITINERARY_LOADED
        AnalyticsEventKey.ITINERARY_LOAD_FAILED -> MVAnalyticsEventKey.ITINERARY_LOAD_FAILED
        AnalyticsEventKey.DROP_DOWN -> MVAnalyticsEventKey.DROP_DOWN
        // NAVIGATION_STARTED and NAVIGATION_ENDED open a run of navigation keys: deviation, return
        // to path, leg and station advance, maximize and ETA change. All pass through by name.
        AnalyticsEventKey.NAVIGATION_STARTED -> MVAnalyticsEventKey.NAVIGATION_STARTED
        AnalyticsEventKey.NAVIGATION_ENDED -> MVAnalyticsEventKey.NAVIGATION_ENDED
        AnalyticsEventKey.DEVIATION_SHOWN -> MVAnalyticsEventKey.DEVIATION_SHOWN
        AnalyticsEventKey.RETURN_TO_PATH -> MVAnalyticsEventKey.RETURN_TO_PATH
        AnalyticsEventKey.NAVIGATION_LEG_ADVANCE -> MVAnalyticsEventKey.NAVIGATION_LEG_ADVANCE
        AnalyticsEventKey.MAXIMIZE -> MVAnalyticsEventKey.MAXIMIZE
        AnalyticsEventKey.ETA_CHANGED -> MVAnalyticsEventKey.ETA_CHANGED
        AnalyticsEventKey.NAVIGATION_STATION_ADVANCE -> MVAnalyticsEventKey.NAVIGATION_STATION_ADVANCE
        AnalyticsEventKey.WAS_LINE_CHANGED -> MVAnalyticsEventKey.WAS_LINE_CHANGED
        // The eight onboarding STEP_ keys map by name. STEP_COMPLETED, STEPS_COMPLETED and
        // STEP_SKIPPED further down share the prefix but are separate keys.
        AnalyticsEventKey.STEP_VALIDATE_PHONE -> MVAnalyticsEventKey.STEP_VALIDATE_PHONE
        AnalyticsEventKey.STEP_WELCOME -> MVAnalyticsEventKey.STEP_WELCOME
        AnalyticsEventKey.STEP_PERSONAL_DETAILS -> MVAnalyticsEventKey.STEP_PERSONAL_DETAILS
        AnalyticsEventKey.STEP_CREDIT_CARD -> MVAnalyticsEventKey.STEP_CREDIT_CARD
        AnalyticsEventKey.STEP_ENTER_PHONE -> MVAnalyticsEventKey.STEP_ENTER_PHONE
        AnalyticsEventKey.STEP_FACEBOOK_LOGIN -> MVAnalyticsEventKey.STEP_FACEBOOK_LOGIN
        AnalyticsEventKey.STEP_SETTINGS -> MVAnalyticsEventKey.STEP_SETTINGS
        AnalyticsEventKey.STEP_EMAIL -> MVAnalyticsEventKey.STEP_EMAIL
        // The carpool keys copy their names, except for the itinerary branch below.
        AnalyticsEventKey.CARPOOL_ZOOZ_REGISTRATION -> MVAnalyticsEventKey.CARPOOL_ZOOZ_REGISTRATION
        AnalyticsEventKey.CARPOOL_BOOK_RIDE_OCCURRED -> MVAnalyticsEventKey.CARPOOL_BOOK_RIDE_OCCURRED
        AnalyticsEventKey.RIDE_DETAILS_SHOWN -> MVAnalyticsEventKey.RIDE_DETAILS_SHOWN
        AnalyticsEventKey.CARPOOL_SEARCH_RESULT -> MVAnalyticsEventKey.CARPOOL_SEARCH_RESULT
        AnalyticsEventKey.DETOUR_OFFERED -> MVAnalyticsEventKey.DETOUR_OFFERED
        // SUGGESTION_SURVEY_SHOWN goes to DISMISS_SURVEY_SHOWN. This event appears in protocol
        // data only under the DISMISS name.
        AnalyticsEventKey.SUGGESTION_SURVEY_SHOWN -> MVAnalyticsEventKey.DISMISS_SURVEY_SHOWN
        // The target is written exactly as the protocol enum spells it, and that spelling differs
        // from the app-side CARPOOL_ITINERARY_RECEIVED. The branch compiles only against that
        // exact name.
        AnalyticsEventKey.CARPOOL_ITINERARY_RECEIVED -> MVAnalyticsEventKey.CARPOOL_ITINERARY_RECIEVED
        AnalyticsEventKey.CARPOOL_DRIVER_SHOW_REPORT -> MVAnalyticsEventKey.CARPOOL_DRIVER_SHOW_REPORT
        // USER_CREATION_FAILURE_SELECT_METRO_CLICKED belongs with the user creation failure keys
        // near the top, even though it is mapped here.
        AnalyticsEventKey.USER_CREATION_FAILURE_SELECT_METRO_CLICKED -> MVAnalyticsEventKey.USER_CREATION_FAILURE_SELECT_METRO_CLICKED
        // ARRIVAL_REPORT_LIKED maps to LIKE_LINE_REPORT, so the app's arrival-report wording does
        // not appear in the protocol key.
        AnalyticsEventKey.ARRIVAL_REPORT_LIKED -> MVAnalyticsEventKey.LIKE_LINE_REPORT
        AnalyticsEventKey.EXTERNAL_INITIATOR -> MVAnalyticsEventKey.EXTERNAL_INITIATOR
        AnalyticsEventKey.FAVORITE_SET -> MVAnalyticsEventKey.FAVORITE_SET
        AnalyticsEventKey.EXTERNAL_ITINERARY_REDIRECT -> MVAnalyticsEventKey.EXTERNAL_ITINERARY_REDIRECT
        // EXTERNAL_ITINERARY_FALLBACK is extended to EXTERNAL_ITINERARY_FALLBACK_TO_NEARME.
        // EXTERNAL_ITINERARY_REDIRECT just above keeps its name.
        AnalyticsEventKey.EXTERNAL_ITINERARY_FALLBACK -> MVAnalyticsEventKey.EXTERNAL_ITINERARY_FALLBACK_TO_NEARME
        // The data collection keys (trigger canceled, trigger started, geofences status) and
        // SPIDER_LOGIC_FINISHED copy their names.
        AnalyticsEventKey.DATA_COLLECTION_TRIGGER_CANCELED -> MVAnalyticsEventKey.DATA_COLLECTION_TRIGGER_CANCELED
        AnalyticsEventKey.DATA_COLLECTION_TRIGGER_STARTED -> MVAnalyticsEventKey.DATA_COLLECTION_TRIGGER_STARTED
        AnalyticsEventKey.SPIDER_LOGIC_FINISHED -> MVAnalyticsEventKey.SPIDER_LOGIC_FINISHED
        AnalyticsEventKey.DATA_COLLECTION_GEOFENCES_STATUS -> MVAnalyticsEventKey.DATA_COLLECTION_GEOFENCES_STATUS
        AnalyticsEventKey.AVATAR_CHANGED -> MVAnalyticsEventKey.AVATAR_CHANGED
        // LOGIN and LOGOUT are a same-named pair. AVATAR_CHANGED above also passes through
        // unchanged.
        AnalyticsEventKey.LOGIN -> MVAnalyticsEventKey.LOGIN
        AnalyticsEventKey.LOGOUT -> MVAnalyticsEventKey.LOGOUT
        // SMART_FEEDBACK_YES and SMART_FEEDBACK_NO stay separate keys, so the answer is carried by
        // the key itself rather than by an attribute.
        AnalyticsEventKey.SMART_FEEDBACK_YES -> MVAnalyticsEventKey.SMART_FEEDBACK_YES
        AnalyticsEventKey.SMART_FEEDBACK_NO -> MVAnalyticsEventKey.SMART_FEEDBACK_NO
        AnalyticsEventKey.VIEW_TYPE_SHOWN -> MVAnalyticsEventKey.VIEW_TYPE_SHOWN
        AnalyticsEventKey.SERVICE_ALERT_SHOWN -> MVAnalyticsEventKey.SERVICE_ALERT_SHOWN
        // SERVICE_ALERT_MENU_SHOWN becomes SERVICE_ALERT_STATUS_SHOWN. SERVICE_ALERT_SHOWN just
        // above keeps its name, so the two remain separate keys after conversion.
        AnalyticsEventKey.SERVICE_ALERT_MENU_SHOWN -> MVAnalyticsEventKey.SERVICE_ALERT_STATUS_SHOWN
        // The carpool, top-up and community section keys copy their names, one protocol key each.
        AnalyticsEventKey.CARPOOL_SECTION_SHOWN -> MVAnalyticsEventKey.CARPOOL_SECTION_SHOWN
        AnalyticsEventKey.TOP_UP_SECTION_SHOWN -> MVAnalyticsEventKey.TOP_UP_SECTION_SHOWN
        AnalyticsEventKey.COMMUNITY_SECTION_SHOWN -> MVAnalyticsEventKey.COMMUNITY_SECTION_SHOWN
        AnalyticsEventKey.FAVORITES_LOADED -> MVAnalyticsEventKey.FAVORITES_LOADED
        AnalyticsEventKey.PHOTO_SENT -> MVAnalyticsEventKey.PHOTO_SENT
        AnalyticsEventKey.MAP_ICON_SHOWN -> MVAnalyticsEventKey.MAP_ICON_SHOWN
        // The three shared entity keys (received, error shown, shown) pass through by name.
        AnalyticsEventKey.SHARED_ENTITY_RECEIVED -> MVAnalyticsEventKey.SHARED_ENTITY_RECEIVED
        AnalyticsEventKey.SHARED_ENTITY_ERROR_SHOWN -> MVAnalyticsEventKey.SHARED_ENTITY_ERROR_SHOWN
        AnalyticsEventKey.SHARED_ENTITY_SHOWN -> MVAnalyticsEventKey.SHARED_ENTITY_SHOWN
        AnalyticsEventKey.BEST_WAY_STATE -> MVAnalyticsEventKey.BEST_WAY_STATE
        AnalyticsEventKey.EDUCATIONAL_POPUP_SHOWN -> MVAnalyticsEventKey.EDUCATIONAL_POPUP_SHOWN
        AnalyticsEventKey.LOCATION_SHEET_SHOWN -> MVAnalyticsEventKey.LOCATION_SHEET_SHOWN
        // The three SET_AS click keys for destination, origin and favorite copy their names. They
        // are separate from FAVORITE_SET above.
        AnalyticsEventKey.SET_AS_DESTINATION_CLICKED -> MVAnalyticsEventKey.SET_AS_DESTINATION_CLICKED
        AnalyticsEventKey.SET_AS_ORIGIN_CLICKED -> MVAnalyticsEventKey.SET_AS_ORIGIN_CLICKED
        AnalyticsEventKey.SET_AS_FAVORITE_CLICKED -> MVAnalyticsEventKey.SET_AS_FAVORITE_CLICKED
        AnalyticsEventKey.STOP_LOADED -> MVAnalyticsEventKey.STOP_LOADED
        // VALIDATE_COUPON_STATUS, SWIPE_CARD and BOOK_RESULT copy their names. SWIPE_CARD is
        // distinct from the plain SWIPE key near the top.
        AnalyticsEventKey.VALIDATE_COUPON_STATUS -> MVAnalyticsEventKey.VALIDATE_COUPON_STATUS
        AnalyticsEventKey.SWIPE_CARD -> MVAnalyticsEventKey.SWIPE_CARD
        AnalyticsEventKey.BOOK_RESULT -> MVAnalyticsEventKey.BOOK_RESULT
        AnalyticsEventKey.RED_BADGE_EXIST -> MVAnalyticsEventKey.RED_BADGE_EXIST
        // SURVEY_NOTIFICATION_RECEIVED and SURVEY_SHOWN keep their names. They differ from
        // DISMISS_SURVEY_SHOWN, which the suggestion survey key maps to.
        AnalyticsEventKey.SURVEY_NOTIFICATION_RECEIVED -> MVAnalyticsEventKey.SURVEY_NOTIFICATION_RECEIVED
        AnalyticsEventKey.SURVEY_SHOWN -> MVAnalyticsEventKey.SURVEY_SHOWN
        // The three RT_HELP keys are renamed entirely: the banner link click becomes
        // EXPLAIN_TIME_CLICKED, the banner dismiss becomes DISSMIS_CLICKED and the activity action
        // becomes GOT_IT_CLICKED. None of the targets contains RT_HELP, so these events appear in
        // protocol data only under the new names.
        AnalyticsEventKey.RT_HELP_BANNER_LINK_CLICKED -> MVAnalyticsEventKey.EXPLAIN_TIME_CLICKED
        // DISSMIS_CLICKED is referenced with the spelling the protocol enum uses, and the branch
        // compiles only against that exact name.
        AnalyticsEventKey.RT_HELP_BANNER_DISMISS_CLICKED -> MVAnalyticsEventKey.DISSMIS_CLICKED
        AnalyticsEventKey.RT_HELP_ACTIVITY_ACTION_CLICKED -> MVAnalyticsEventKey.GOT_IT_CLICKED
        AnalyticsEventKey.LINE_SELECTED -> MVAnalyticsEventKey.LINE_SELECTED
        // FORWARD_GEOCODER and REVERSE_GEOCODER copy their names. The geocoder attribute keys
        // further down are separate.
        AnalyticsEventKey.FORWARD_GEOCODER -> MVAnalyticsEventKey.FORWARD_GEOCODER
        AnalyticsEventKey.REVERSE_GEOCODER -> MVAnalyticsEventKey.REVERSE_GEOCODER
        // AUTO_CHOOSE_METRO_LANGUAGE is sent as AUTO_CHOOSE_GTFS_LANGUAGE: the word METRO is
        // replaced on the protocol side.
        AnalyticsEventKey.AUTO_CHOOSE_METRO_LANGUAGE -> MVAnalyticsEventKey.AUTO_CHOOSE_GTFS_LANGUAGE
        // DEEP_LINK_LOADED and DEEP_LINK_INSTALL_IGNORED pass through by name.
        AnalyticsEventKey.DEEP_LINK_LOADED -> MVAnalyticsEventKey.DEEP_LINK_LOADED
        AnalyticsEventKey.DEEP_LINK_INSTALL_IGNORED -> MVAnalyticsEventKey.DEEP_LINK_INSTALL_IGNORED
        // IMAGE_ZOOM becomes ZOOM_DONE. The attribute table converts ZOOM_IN to an attribute key
        // also named ZOOM_DONE. The two belong to different enums, so they do not collide.
        AnalyticsEventKey.IMAGE_ZOOM -> MVAnalyticsEventKey.ZOOM_DONE
        // STEP_COMPLETED, STEPS_COMPLETED and STEP_SKIPPED differ by a single letter or word. Each
        // goes to its own same-named target.
        AnalyticsEventKey.STEP_COMPLETED -> MVAnalyticsEventKey.STEP_COMPLETED
        AnalyticsEventKey.STEPS_COMPLETED -> MVAnalyticsEventKey.STEPS_COMPLETED
        AnalyticsEventKey.STEP_SKIPPED -> MVAnalyticsEventKey.STEP_SKIPPED
        // The purchase, wallet, verification, photo and card result keys in this run copy their
        // names one to one.
        AnalyticsEventKey.TICKET_PURCHASE_RESULT -> MVAnalyticsEventKey.TICKET_PURCHASE_RESULT
        AnalyticsEventKey.WALLET_CONTENT -> MVAnalyticsEventKey.WALLET_CONTENT
        AnalyticsEventKey.PHONE_CODE_VERIFIED -> MVAnalyticsEventKey.PHONE_CODE_VERIFIED
        AnalyticsEventKey.PHOTO_TAKEN -> MVAnalyticsEventKey.PHOTO_TAKEN
        AnalyticsEventKey.SET_PANGO_CARD_RESULT -> MVAnalyticsEventKey.SET_PANGO_CARD_RESULT
        AnalyticsEventKey.PAY_WITH_BIT_DEEPLINK_RESULT -> MVAnalyticsEventKey.PAY_WITH_BIT_DEEPLINK_RESULT
        AnalyticsEventKey.SET_CREDIT_CARD_RESULT -> MVAnalyticsEventKey.SET_CREDIT_CARD_RESULT
        // MOT_TRIP_ALGORITHM and BOTTOM_SHEET_STATE_CHANGED pass through unchanged. The bottom
        // sheet state itself travels as the BOTTOM_SHEET_STATE attribute.
        AnalyticsEventKey.MOT_TRIP_ALGORITHM -> MVAnalyticsEventKey.MOT_TRIP_ALGORITHM
        AnalyticsEventKey.BOTTOM_SHEET_STATE_CHANGED -> MVAnalyticsEventKey.BOTTOM_SHEET_STATE_CHANGED
        AnalyticsEventKey.WEB_AUTH_VERIFIED -> MVAnalyticsEventKey.WEB_AUTH_VERIFIED
        // TOUCHPASS_MIGRATION, LICENSE_SET, OFF_ROUTE_DETECTED, REPORT_CLICK and QR_READ copy
        // their names.
        AnalyticsEventKey.TOUCHPASS_MIGRATION -> MVAnalyticsEventKey.TOUCHPASS_MIGRATION
        AnalyticsEventKey.LICENSE_SET -> MVAnalyticsEventKey.LICENSE_SET
        AnalyticsEventKey.OFF_ROUTE_DETECTED -> MVAnalyticsEventKey.OFF_ROUTE_DETECTED
        AnalyticsEventKey.REPORT_CLICK -> MVAnalyticsEventKey.REPORT_CLICK
        AnalyticsEventKey.QR_READ -> MVAnalyticsEventKey.QR_READ
        // AD and AD_NOT_REQUESTED are two separate protocol keys.
        AnalyticsEventKey.AD -> MVAnalyticsEventKey.AD
        AnalyticsEventKey.AD_NOT_REQUESTED -> MVAnalyticsEventKey.AD_NOT_REQUESTED
        // The five IAM keys (shown, closed, dismissed, message click, button click) map by name.
        // IAM_CLOSED and IAM_DISMISSED stay distinct.
        AnalyticsEventKey.IAM_SHOWN -> MVAnalyticsEventKey.IAM_SHOWN
        AnalyticsEventKey.IAM_CLOSED -> MVAnalyticsEventKey.IAM_CLOSED
        AnalyticsEventKey.IAM_DISMISSED -> MVAnalyticsEventKey.IAM_DISMISSED
        AnalyticsEventKey.IAM_MESSAGE_CLICK -> MVAnalyticsEventKey.IAM_MESSAGE_CLICK
        AnalyticsEventKey.IAM_BUTTON_CLICK -> MVAnalyticsEventKey.IAM_BUTTON_CLICK
        // The two micro mobility result keys and the email auth, web result and web login keys
        // pass through by name.
        AnalyticsEventKey.MICRO_MOBILITY_PURCHASE_RESULT -> MVAnalyticsEventKey.MICRO_MOBILITY_PURCHASE_RESULT
        AnalyticsEventKey.MICRO_MOBILITY_ACTION_RESULT -> MVAnalyticsEventKey.MICRO_MOBILITY_ACTION_RESULT
        AnalyticsEventKey.EMAIL_AUTH_VERIFIED -> MVAnalyticsEventKey.EMAIL_AUTH_VERIFIED
        AnalyticsEventKey.WEB_RESULT -> MVAnalyticsEventKey.WEB_RESULT
        AnalyticsEventKey.WEB_LOGIN -> MVAnalyticsEventKey.WEB_LOGIN
        // The three subscription keys copy their names. SUBSCRIPTIONS_OFFERS keeps its plural
        // form.
        AnalyticsEventKey.SUBSCRIPTION_RESULT -> MVAnalyticsEventKey.SUBSCRIPTION_RESULT
        AnalyticsEventKey.SUBSCRIPTION_RESTORE_RESULT -> MVAnalyticsEventKey.SUBSCRIPTION_RESTORE_RESULT
        AnalyticsEventKey.SUBSCRIPTIONS_OFFERS -> MVAnalyticsEventKey.SUBSCRIPTIONS_OFFERS
        // NOTIFY_DRIVER_SUCCESS and NOTIFY_DRIVER_FAILED are a same-named pair, like the other
        // success and failure pairs in this table.
        AnalyticsEventKey.NOTIFY_DRIVER_SUCCESS -> MVAnalyticsEventKey.NOTIFY_DRIVER_SUCCESS
        AnalyticsEventKey.NOTIFY_DRIVER_FAILED -> MVAnalyticsEventKey.NOTIFY_DRIVER_FAILED
        // EXPERIMENT_DATA and DATA_LOADED pass through by name.
        AnalyticsEventKey.EXPERIMENT_DATA -> MVAnalyticsEventKey.EXPERIMENT_DATA
        AnalyticsEventKey.DATA_LOADED -> MVAnalyticsEventKey.DATA_LOADED
        // The two TRIP_ON_MAP_NO_LINES_POPUP keys are sent under LIVE_LOCATION_NO_LINES_POPUP
        // names. Only the prefix changes; the SHOWN and CLICKED suffixes are kept.
        AnalyticsEventKey.TRIP_ON_MAP_NO_LINES_POPUP_SHOWN -> MVAnalyticsEventKey.LIVE_LOCATION_NO_LINES_POPUP_SHOWN
        AnalyticsEventKey.TRIP_ON_MAP_NO_LINES_POPUP_CLICKED -> MVAnalyticsEventKey.LIVE_LOCATION_NO_LINES_POPUP_CLICKED
        // ITINERARY_SELECTED and the trip notifications activation and cancellation keys copy
        // their names.
        AnalyticsEventKey.ITINERARY_SELECTED -> MVAnalyticsEventKey.ITINERARY_SELECTED
        AnalyticsEventKey.TRIP_NOTIFICATIONS_ACTIVATION -> MVAnalyticsEventKey.TRIP_NOTIFICATIONS_ACTIVATION
        AnalyticsEventKey.TRIP_NOTIFICATIONS_CANCELLATION -> MVAnalyticsEventKey.TRIP_NOTIFICATIONS_CANCELLATION
        AnalyticsEventKey.CMP -> MVAnalyticsEventKey.CMP
        // This is the last event branch. With no else, a constant added to AnalyticsEventKey
        // without a branch here is a compile error rather than a silent default. Adding the branch
        // also needs a matching constant in MVAnalyticsEventKey.
        AnalyticsEventKey.NETWORK_BANDWIDTH -> MVAnalyticsEventKey.NETWORK_BANDWIDTH
    }

    // The local name again shadows the receiver's property. In this initializer, `attributes` is
    // the app event's collection; in the return statement it is the converted list. `map` visits
    // the elements in iteration order and returns a new List of the same size, so no element is
    // dropped or merged. An empty collection gives an empty list. For example, three attributes in
    // gives three MVAnalyticsAttribute out, in the same order.
    val attributes = attributes.map {

        // Each attribute is rebuilt positionally: the protocol key chosen by the `when` first,
        // then the element's value. The value is handed over with no conversion or check in this
        // function, so whatever type and content the app side put there reaches the protocol
        // attribute as it is.
        MVAnalyticsAttribute(
            when (it.key) {
                // Like the event table, this `when` has no else, so every AnalyticsAttributeKey
                // constant needs a branch. FLOW_KEY_ID is separate from ANALYTICS_FLOW_KEY_ID
                // further down, and each goes to its own same-named protocol key.
                AnalyticsAttributeKey.FLOW_KEY_ID -> MVAnalyticsAttributeKey.FLOW_KEY_ID

                AnalyticsAttributeKey.REQUEST_SEQUENCE_ID -> MVAnalyticsAttributeKey.REQUEST_SEQUENCE_ID
                // REQUEST_SERVICE_ID is widened to REQUEST_SERVER_SERVICE_TYPE_ID, while
                // REQUEST_SEQUENCE_ID just above keeps its name.
                AnalyticsAttributeKey.REQUEST_SERVICE_ID -> MVAnalyticsAttributeKey.REQUEST_SERVER_SERVICE_TYPE_ID
                // ACTIVITY_NAME becomes SCREEN_NAME, matching the event table where the open and
                // close activity keys become screen keys.
                AnalyticsAttributeKey.ACTIVITY_NAME -> MVAnalyticsAttributeKey.SCREEN_NAME

                // The six read count keys drop the word TRANSIT. For example,
                // READ_TRANSIT_STOPS_LOCAL_COUNT becomes READ_STOPS_LOCAL_COUNT. Local and remote
                // counts stay separate keys.
                AnalyticsAttributeKey.READ_TRANSIT_STOPS_LOCAL_COUNT -> MVAnalyticsAttributeKey.READ_STOPS_LOCAL_COUNT
                AnalyticsAttributeKey.READ_TRANSIT_STOPS_REMOTE_COUNT -> MVAnalyticsAttributeKey.READ_STOPS_REMOTE_COUNT
                AnalyticsAttributeKey.READ_TRANSIT_LINES_LOCAL_COUNT -> MVAnalyticsAttributeKey.READ_LINES_LOCAL_COUNT
                AnalyticsAttributeKey.READ_TRANSIT_LINES_REMOTE_COUNT -> MVAnalyticsAttributeKey.READ_LINES_REMOTE_COUNT
                AnalyticsAttributeKey.READ_TRANSIT_LINE_GROUPS_LOCAL_COUNT -> MVAnalyticsAttributeKey.READ_LINE_GROUPS_LOCAL_COUNT
                AnalyticsAttributeKey.READ_TRANSIT_LINE_GROUPS_REMOTE_COUNT -> MVAnalyticsAttributeKey.READ_LINE_GROUPS_REMOTE_COUNT
                // MAP_FOLLOW_MODE gains a STATE suffix, and GPS_STATUS two lines down is sent as
                // GPS_STATE. MAP_ZOOM between them is unchanged.
                AnalyticsAttributeKey.MAP_FOLLOW_MODE -> MVAnalyticsAttributeKey.MAP_FOLLOW_MODE_STATE
                AnalyticsAttributeKey.MAP_ZOOM -> MVAnalyticsAttributeKey.MAP_ZOOM
                AnalyticsAttributeKey.GPS_STATUS -> MVAnalyticsAttributeKey.GPS_STATE

                // The five store error keys (type, status code, message, action, data) are copied
                // by name as separate attributes.
                AnalyticsAttributeKey.GOOGLE_PLAY_ERROR_TYPE -> MVAnalyticsAttributeKey.GOOGLE_PLAY_ERROR_TYPE
                AnalyticsAttributeKey.GOOGLE_PLAY_STATUS_CODE -> MVAnalyticsAttributeKey.GOOGLE_PLAY_STATUS_CODE
                AnalyticsAttributeKey.GOOGLE_PLAY_ERROR_MESSAGE -> MVAnalyticsAttributeKey.GOOGLE_PLAY_ERROR_MESSAGE
                AnalyticsAttributeKey.GOOGLE_PLAY_ACTION -> MVAnalyticsAttributeKey.GOOGLE_PLAY_ACTION
                AnalyticsAttributeKey.GOOGLE_PLAY_DATA -> MVAnalyticsAttributeKey.GOOGLE_PLAY_DATA

                // METRO_ID and METRO_REVISION pass through unchanged. SELECTED_METRO_ID,
                // FROM_METRO and TO_METRO are separate keys with their own branches.
                AnalyticsAttributeKey.METRO_ID -> MVAnalyticsAttributeKey.METRO_ID
                AnalyticsAttributeKey.METRO_REVISION -> MVAnalyticsAttributeKey.METRO_REVISION
                AnalyticsAttributeKey.SUCCESS -> MVAnalyticsAttributeKey.SUCCESS
                AnalyticsAttributeKey.CHANGES_SUM -> MVAnalyticsAttributeKey.CHANGES_SUM
                AnalyticsAttributeKey.STATE -> MVAnalyticsAttributeKey.STATE
                AnalyticsAttributeKey.SHARE_VIA -> MVAnalyticsAttributeKey.SHARE_VIA
                AnalyticsAttributeKey.WEB_VIEW_URL -> MVAnalyticsAttributeKey.WEB_VIEW_URL
                AnalyticsAttributeKey.FROM_METRO -> MVAnalyticsAttributeKey.FROM_METRO
                AnalyticsAttributeKey.TO_METRO -> MVAnalyticsAttributeKey.TO_METRO
                AnalyticsAttributeKey.MAP_ID -> MVAnalyticsAttributeKey.MAP_ID
                AnalyticsAttributeKey.BUTTON_CLICK -> MVAnalyticsAttributeKey.BUTTON_CLICK
                // REQUEST_RESPONSE_CODE drops its REQUEST prefix and becomes RESPONSE_CODE.
                AnalyticsAttributeKey.REQUEST_RESPONSE_CODE -> MVAnalyticsAttributeKey.RESPONSE_CODE

                // The stop and line identity and count keys copy their names. STOP_INDEX, which is
                // renamed, comes much further down.
                AnalyticsAttributeKey.STOP_ID -> MVAnalyticsAttributeKey.STOP_ID
                AnalyticsAttributeKey.STOP_NAME -> MVAnalyticsAttributeKey.STOP_NAME
                AnalyticsAttributeKey.LINE_ID -> MVAnalyticsAttributeKey.LINE_ID
                AnalyticsAttributeKey.STOPS_COUNT -> MVAnalyticsAttributeKey.STOPS_COUNT
                AnalyticsAttributeKey.LINES_COUNT -> MVAnalyticsAttributeKey.LINES_COUNT
                // COUNT, TYPE and REASON are generic keys, distinct from the many specific count,
                // type and reason keys in this table.
                AnalyticsAttributeKey.COUNT -> MVAnalyticsAttributeKey.COUNT
                AnalyticsAttributeKey.TYPE -> MVAnalyticsAttributeKey.TYPE
                AnalyticsAttributeKey.REASON -> MVAnalyticsAttributeKey.REASON
                AnalyticsAttributeKey.SET_MAP_SETTINGS -> MVAnalyticsAttributeKey.SET_MAP_SETTINGS
                AnalyticsAttributeKey.AVAILABLE_MAP_SETTINGS -> MVAnalyticsAttributeKey.AVAILABLE_MAP_SETTINGS
                AnalyticsAttributeKey.CHOSEN_TIME -> MVAnalyticsAttributeKey.CHOSEN_TIME
                // IS_LOCATION_SET is reordered to LOCATION_IS_SET. IS_FAVORITE on the next line
                // keeps its name.
                AnalyticsAttributeKey.IS_LOCATION_SET -> MVAnalyticsAttributeKey.LOCATION_IS_SET
                AnalyticsAttributeKey.IS_FAVORITE -> MVAnalyticsAttributeKey.IS_FAVORITE
                // PUBLISHER gains a NAME suffix and becomes PUBLISHER_NAME.
                AnalyticsAttributeKey.PUBLISHER -> MVAnalyticsAttributeKey.PUBLISHER_NAME
                AnalyticsAttributeKey.BALANCE -> MVAnalyticsAttributeKey.BALANCE
                // CURRENCY_CODE becomes BALANCE_CURRENCY_CODE, while AMOUNT on the next line stays
                // generic. An event carrying CURRENCY_CODE and AMOUNT therefore goes out with
                // BALANCE_CURRENCY_CODE and AMOUNT.
                AnalyticsAttributeKey.CURRENCY_CODE -> MVAnalyticsAttributeKey.BALANCE_CURRENCY_CODE
                AnalyticsAttributeKey.AMOUNT -> MVAnalyticsAttributeKey.AMOUNT
                AnalyticsAttributeKey.ACCURACY -> MVAnalyticsAttributeKey.ACCURACY
                AnalyticsAttributeKey.TRANSIT_TYPE -> MVAnalyticsAttributeKey.TRANSIT_TYPE
                AnalyticsAttributeKey.SCHEDULE_TYPE -> MVAnalyticsAttributeKey.SCHEDULE_TYPE
                AnalyticsAttributeKey.FULL_SCHEDULE_DISPLAY_TYPE -> MVAnalyticsAttributeKey.FULL_SCHEDULE_DISPLAY_TYPE
                AnalyticsAttributeKey.IS_RECENT -> MVAnalyticsAttributeKey.IS_RECENT
                AnalyticsAttributeKey.INTRO_STEPS_SEEN -> MVAnalyticsAttributeKey.INTRO_STEPS_SEEN
                AnalyticsAttributeKey.USER_CREATION_FAILURE_REASON -> MVAnalyticsAttributeKey.USER_CREATION_FAILURE_REASON
                AnalyticsAttributeKey.SELECTED_METRO_ID -> MVAnalyticsAttributeKey.SELECTED_METRO_ID
                AnalyticsAttributeKey.MAX -> MVAnalyticsAttributeKey.MAX
                AnalyticsAttributeKey.URI -> MVAnalyticsAttributeKey.URI
                AnalyticsAttributeKey.URL -> MVAnalyticsAttributeKey.URL
                // IS_SCROLLED, ACTION, SECONDARY_ACTION, DISTANCE, SOURCE, ID and ITEM_ID all map
                // by identical names.
                AnalyticsAttributeKey.IS_SCROLLED -> MVAnalyticsAttributeKey.IS_SCROLLED
                AnalyticsAttributeKey.ACTION -> MVAnalyticsAttributeKey.ACTION
                AnalyticsAttributeKey.SECONDARY_ACTION -> MVAnalyticsAttributeKey.SECONDARY_ACTION
                AnalyticsAttributeKey.DISTANCE -> MVAnalyticsAttributeKey.DISTANCE
                AnalyticsAttributeKey.SOURCE -> MVAnalyticsAttributeKey.SOURCE
                AnalyticsAttributeKey.ID -> MVAnalyticsAttributeKey.ID
                AnalyticsAttributeKey.ITEM_ID -> MVAnalyticsAttributeKey.ITEM_ID
                AnalyticsAttributeKey.VEHICLE_TYPE_ID -> MVAnalyticsAttributeKey.VEHICLE_TYPE_ID
                AnalyticsAttributeKey.VEHICLE_TYPE_NAME -> MVAnalyticsAttributeKey.VEHICLE_TYPE_NAME
                // The two settings masks keep their names. As with every attribute here, their
                // values are passed through without any change.
                AnalyticsAttributeKey.AVAILABLE_SETTINGS_MASK -> MVAnalyticsAttributeKey.AVAILABLE_SETTINGS_MASK
                AnalyticsAttributeKey.SET_SETTINGS_MASK -> MVAnalyticsAttributeKey.SET_SETTINGS_MASK
                AnalyticsAttributeKey.PROVIDER -> MVAnalyticsAttributeKey.PROVIDER
                AnalyticsAttributeKey.SECONDS -> MVAnalyticsAttributeKey.SECONDS
                AnalyticsAttributeKey.LATENCY -> MVAnalyticsAttributeKey.LATENCY
                AnalyticsAttributeKey.FROM -> MVAnalyticsAttributeKey.FROM
                AnalyticsAttributeKey.TO -> MVAnalyticsAttributeKey.TO
                // DEEP_LINK, TICKET, IS_VALID and the error code and message keys copy their
                // names.
                AnalyticsAttributeKey.DEEP_LINK -> MVAnalyticsAttributeKey.DEEP_LINK
                AnalyticsAttributeKey.TICKET -> MVAnalyticsAttributeKey.TICKET
                AnalyticsAttributeKey.IS_VALID -> MVAnalyticsAttributeKey.IS_VALID
                AnalyticsAttributeKey.ERROR_CODE -> MVAnalyticsAttributeKey.ERROR_CODE
                AnalyticsAttributeKey.ERROR_MESSAGE -> MVAnalyticsAttributeKey.ERROR_MESSAGE
                AnalyticsAttributeKey.IS_CHECKED -> MVAnalyticsAttributeKey.IS_CHECKED
                // FROM_STOP and TO_STOP are separate from the generic FROM and TO keys above. Each
                // has its own target.
                AnalyticsAttributeKey.FROM_STOP -> MVAnalyticsAttributeKey.FROM_STOP
                AnalyticsAttributeKey.TO_STOP -> MVAnalyticsAttributeKey.TO_STOP
                AnalyticsAttributeKey.SELECTED_ITEM -> MVAnalyticsAttributeKey.SELECTED_ITEM
                AnalyticsAttributeKey.LOCALE -> MVAnalyticsAttributeKey.LOCALE
                AnalyticsAttributeKey.RADIUS -> MVAnalyticsAttributeKey.RADIUS
                AnalyticsAttributeKey.IS_REAL_TIME -> MVAnalyticsAttributeKey.IS_REAL_TIME
                AnalyticsAttributeKey.RIDE_ID -> MVAnalyticsAttributeKey.RIDE_ID
                AnalyticsAttributeKey.SORT_TYPE -> MVAnalyticsAttributeKey.SORT_TYPE
                // ANALYTICS_FLOW_KEY_ID is a different constant from FLOW_KEY_ID at the top of
                // this table. Both targets exist, so crossing them would still compile.
                AnalyticsAttributeKey.ANALYTICS_FLOW_KEY_ID -> MVAnalyticsAttributeKey.ANALYTICS_FLOW_KEY_ID
                AnalyticsAttributeKey.TAGS -> MVAnalyticsAttributeKey.TAGS
                AnalyticsAttributeKey.SESSION_ID -> MVAnalyticsAttributeKey.SESSION_ID
                AnalyticsAttributeKey.POPULAR -> MVAnalyticsAttributeKey.POPULAR
                AnalyticsAttributeKey.IS_DARK_MODE -> MVAnalyticsAttributeKey.IS_DARK_MODE
                AnalyticsAttributeKey.QR_CODE -> MVAnalyticsAttributeKey.QR_CODE
                AnalyticsAttributeKey.NUM_OF_APPROVED -> MVAnalyticsAttributeKey.NUM_OF_APPROVED
                AnalyticsAttributeKey.BUTTON_ENABLED -> MVAnalyticsAttributeKey.BUTTON_ENABLED
                AnalyticsAttributeKey.PAYMENT_CONTEXT -> MVAnalyticsAttributeKey.PAYMENT_CONTEXT
                AnalyticsAttributeKey.PICKUP_TYPE -> MVAnalyticsAttributeKey.PICKUP_TYPE
                AnalyticsAttributeKey.DROP_OFF_TYPE -> MVAnalyticsAttributeKey.DROP_OFF_TYPE
                AnalyticsAttributeKey.WEB_VIEW_LOAD -> MVAnalyticsAttributeKey.WEB_VIEW_LOAD
                // The device keys for cores, ABIs, memory and internal storage pass through by
                // name. Total and available values stay as separate keys.
                AnalyticsAttributeKey.NUM_OF_CORES -> MVAnalyticsAttributeKey.NUM_OF_CORES
                AnalyticsAttributeKey.SUPPORTED_ABIS -> MVAnalyticsAttributeKey.SUPPORTED_ABIS
                AnalyticsAttributeKey.TOTAL_MEMORY -> MVAnalyticsAttributeKey.TOTAL_MEMORY
                AnalyticsAttributeKey.AVAILABLE_MEMORY -> MVAnalyticsAttributeKey.AVAILABLE_MEMORY
                AnalyticsAttributeKey.TOTAL_INTERNAL_STORAGE -> MVAnalyticsAttributeKey.TOTAL_INTERNAL_STORAGE
                AnalyticsAttributeKey.AVAILABLE_INTERNAL_STORAGE -> MVAnalyticsAttributeKey.AVAILABLE_INTERNAL_STORAGE
                // The taxi registration and order keys copy their names. TAXI_ORDER_ID and
                // TAXI_ORDER_PREVIOUS_ID are separate.
                AnalyticsAttributeKey.TAXI_REGISTRATION_PHONE_NUMBER_VALIDATION -> MVAnalyticsAttributeKey.TAXI_REGISTRATION_PHONE_NUMBER_VALIDATION
                AnalyticsAttributeKey.TAXI_REGISTRATION_PHONE_NUMBER -> MVAnalyticsAttributeKey.TAXI_REGISTRATION_PHONE_NUMBER
                AnalyticsAttributeKey.TAXI_ORDER_ORIGIN_ADDRESS -> MVAnalyticsAttributeKey.TAXI_ORDER_ORIGIN_ADDRESS
                AnalyticsAttributeKey.TAXI_ORDER_LOCATION_TYPE -> MVAnalyticsAttributeKey.TAXI_ORDER_LOCATION_TYPE
                AnalyticsAttributeKey.TAXI_ORDER_HOUSE_NUMBER -> MVAnalyticsAttributeKey.TAXI_ORDER_HOUSE_NUMBER
                AnalyticsAttributeKey.TAXI_ORDER_MAP_MOVES -> MVAnalyticsAttributeKey.TAXI_ORDER_MAP_MOVES
                AnalyticsAttributeKey.TAXI_ORDER_ID -> MVAnalyticsAttributeKey.TAXI_ORDER_ID
                AnalyticsAttributeKey.TAXI_ORDER_PREVIOUS_ID -> MVAnalyticsAttributeKey.TAXI_ORDER_PREVIOUS_ID
                AnalyticsAttributeKey.TAXI_ORDER_STATUS -> MVAnalyticsAttributeKey.TAXI_ORDER_STATUS
                AnalyticsAttributeKey.TAXI_APP_INSTALLED -> MVAnalyticsAttributeKey.TAXI_APP_INSTALLED
                AnalyticsAttributeKey.OPEN_TAXI_PROVIDER_APP -> MVAnalyticsAttributeKey.OPEN_TAXI_PROVIDER_APP
                AnalyticsAttributeKey.HAS_PROMOTION -> MVAnalyticsAttributeKey.HAS_PROMOTION
                // The six push attribute keys map by name. The channel ones wrap onto a second
                // line, which is layout only.
                AnalyticsAttributeKey.PUSH_ID -> MVAnalyticsAttributeKey.PUSH_ID
                AnalyticsAttributeKey.PUSH_TYPE -> MVAnalyticsAttributeKey.PUSH_TYPE
                AnalyticsAttributeKey.PUSH_TOPIC -> MVAnalyticsAttributeKey.PUSH_TOPIC
                AnalyticsAttributeKey.PUSH_NOTIFICATIONS_ENABLED -> MVAnalyticsAttributeKey.PUSH_NOTIFICATIONS_ENABLED
                AnalyticsAttributeKey.PUSH_CHANNEL_NOTIFICATIONS_ID -> MVAnalyticsAttributeKey.PUSH_CHANNEL_NOTIFICATIONS_ID
                // This branch and a few others wrap their target onto the next line. The wrapping
                // changes nothing: the mapping is still one key to one key.
                AnalyticsAttributeKey.PUSH_CHANNEL_NOTIFICATIONS_ENABLED ->
                    MVAnalyticsAttributeKey.PUSH_CHANNEL_NOTIFICATIONS_ENABLED
                // The dialog action, navigable and notification alert keys copy their names.
                AnalyticsAttributeKey.DIALOG_ACTION_TYPE -> MVAnalyticsAttributeKey.DIALOG_ACTION_TYPE
                AnalyticsAttributeKey.NAVIGABLE_ID -> MVAnalyticsAttributeKey.NAVIGABLE_ID
                AnalyticsAttributeKey.NAVIGATION_PROGRESS_TYPE -> MVAnalyticsAttributeKey.NAVIGATION_PROGRESS_TYPE
                AnalyticsAttributeKey.CLOSE_NAVIGABLE -> MVAnalyticsAttributeKey.CLOSE_NAVIGABLE
                AnalyticsAttributeKey.IS_NOTIFICATION_ALERTS_ENABLED -> MVAnalyticsAttributeKey.IS_NOTIFICATION_ALERTS_ENABLED
                AnalyticsAttributeKey.IS_USER_VISIBLE -> MVAnalyticsAttributeKey.IS_USER_VISIBLE
                AnalyticsAttributeKey.IS_FOREGROUND -> MVAnalyticsAttributeKey.IS_FOREGROUND
                AnalyticsAttributeKey.ADD_FAVORITE -> MVAnalyticsAttributeKey.ADD_FAVORITE
                AnalyticsAttributeKey.REPORT_TYPE -> MVAnalyticsAttributeKey.REPORT_TYPE
                // The A/B testing name and value are two attributes with separate targets. A pair
                // is sent as two entries in the list.
                AnalyticsAttributeKey.AB_TESTING_VARIABLE_NAME -> MVAnalyticsAttributeKey.AB_TESTING_VARIABLE_NAME
                AnalyticsAttributeKey.AB_TESTING_VARIABLE_VALUE -> MVAnalyticsAttributeKey.AB_TESTING_VARIABLE_VALUE
                AnalyticsAttributeKey.IS_ONBOARDING -> MVAnalyticsAttributeKey.IS_ONBOARDING
                AnalyticsAttributeKey.IS_LIVE_LOCATION_ENABLED -> MVAnalyticsAttributeKey.IS_LIVE_LOCATION_ENABLED
                AnalyticsAttributeKey.SET_AS_DEFAULT -> MVAnalyticsAttributeKey.SET_AS_DEFAULT
                AnalyticsAttributeKey.IS_IN_REFINE_MODE -> MVAnalyticsAttributeKey.IS_IN_REFINE_MODE
                AnalyticsAttributeKey.IS_LOCATION_DESCRIPTORS_SET -> MVAnalyticsAttributeKey.IS_LOCATION_DESCRIPTORS_SET
                AnalyticsAttributeKey.TRIP_PLAN_TIME_TYPE -> MVAnalyticsAttributeKey.TRIP_PLAN_TIME_TYPE
                // QUERY_STRING is distinct from RESULTS_QUERY_STRING further down, and each has
                // its own protocol key.
                AnalyticsAttributeKey.QUERY_STRING -> MVAnalyticsAttributeKey.QUERY_STRING
                AnalyticsAttributeKey.SELECTED_TYPE -> MVAnalyticsAttributeKey.SELECTED_TYPE
                AnalyticsAttributeKey.SELECTED_ID -> MVAnalyticsAttributeKey.SELECTED_ID
                AnalyticsAttributeKey.SELECTED_CAPTION -> MVAnalyticsAttributeKey.SELECTED_CAPTION
                AnalyticsAttributeKey.SELECTED_GEOCODER_ID -> MVAnalyticsAttributeKey.SELECTED_GEOCODER_ID
                AnalyticsAttributeKey.SELECTED_INDEX -> MVAnalyticsAttributeKey.SELECTED_INDEX
                AnalyticsAttributeKey.SELECTED_INACCURATE -> MVAnalyticsAttributeKey.SELECTED_INACCURATE
                AnalyticsAttributeKey.SELECTED_FROM_HISTORY -> MVAnalyticsAttributeKey.SELECTED_FROM_HISTORY
                // SELECTED_FROM_TOP_LOCATION becomes the plural SELECTED_FROM_TOP_LOCATIONS. The
                // other SELECTED keys around it keep their exact names.
                AnalyticsAttributeKey.SELECTED_FROM_TOP_LOCATION -> MVAnalyticsAttributeKey.SELECTED_FROM_TOP_LOCATIONS
                AnalyticsAttributeKey.SELECTED_LOCATION -> MVAnalyticsAttributeKey.SELECTED_LOCATION
                AnalyticsAttributeKey.NUMBER_OF_RESULTS -> MVAnalyticsAttributeKey.NUMBER_OF_RESULTS
                // The backspace, clear text and up arrow counts pass through as three separate
                // count keys.
                AnalyticsAttributeKey.BACKSPACES_COUNT -> MVAnalyticsAttributeKey.BACKSPACES_COUNT
                AnalyticsAttributeKey.CLEAR_TEXT_COUNT -> MVAnalyticsAttributeKey.CLEAR_TEXT_COUNT
                AnalyticsAttributeKey.UP_ARROW_COUNT -> MVAnalyticsAttributeKey.UP_ARROW_COUNT
                // IS_SHOW_DETAILS_ACTION_CLICKED is sent as STOP_VIEW_ICON, a name that shares no
                // words with the app key. Looking this flag up in protocol data requires the
                // protocol name.
                AnalyticsAttributeKey.IS_SHOW_DETAILS_ACTION_CLICKED -> MVAnalyticsAttributeKey.STOP_VIEW_ICON
                AnalyticsAttributeKey.FACEBOOK_IS_LIKED -> MVAnalyticsAttributeKey.FACEBOOK_IS_LIKED
                AnalyticsAttributeKey.FACEBOOK_COMPLETION -> MVAnalyticsAttributeKey.FACEBOOK_COMPLETION
                AnalyticsAttributeKey.ARRIVING -> MVAnalyticsAttributeKey.ARRIVING
                // The itinerary step, index, count and GUID keys copy their names. ITINERARY_INDEX
                // and ITINERARY_STEP_INDEX are separate.
                AnalyticsAttributeKey.ITINERARY_STEP_TYPE -> MVAnalyticsAttributeKey.ITINERARY_STEP_TYPE
                AnalyticsAttributeKey.ITINERARY_STEP_INDEX -> MVAnalyticsAttributeKey.ITINERARY_STEP_INDEX
                AnalyticsAttributeKey.ITINERARY_INDEX -> MVAnalyticsAttributeKey.ITINERARY_INDEX
                AnalyticsAttributeKey.NUMBER_OF_ITINERARIES -> MVAnalyticsAttributeKey.NUMBER_OF_ITINERARIES
                AnalyticsAttributeKey.NUMBER_OF_STEPS -> MVAnalyticsAttributeKey.NUMBER_OF_STEPS
                AnalyticsAttributeKey.ITINERARY_GUID -> MVAnalyticsAttributeKey.ITINERARY_GUID
                AnalyticsAttributeKey.NEW_ETA -> MVAnalyticsAttributeKey.NEW_ETA
                AnalyticsAttributeKey.BATTERY_CONSUMPTION -> MVAnalyticsAttributeKey.BATTERY_CONSUMPTION
                AnalyticsAttributeKey.TOTAL_STOPS_IN_STEP -> MVAnalyticsAttributeKey.TOTAL_STOPS_IN_STEP
                AnalyticsAttributeKey.TOTAL_TIME_IN_STEP_MINUTES -> MVAnalyticsAttributeKey.TOTAL_TIME_IN_STEP_MINUTES
                // STOP_INDEX becomes PATH_STOP_INDEX, while STOP_ID, STOPS_COUNT and
                // TOTAL_STOPS_IN_STEP keep their names.
                AnalyticsAttributeKey.STOP_INDEX -> MVAnalyticsAttributeKey.PATH_STOP_INDEX
                AnalyticsAttributeKey.NUM_OF_ALTERNATIVES -> MVAnalyticsAttributeKey.NUM_OF_ALTERNATIVES
                AnalyticsAttributeKey.LINE_CHANGED -> MVAnalyticsAttributeKey.LINE_CHANGED
                AnalyticsAttributeKey.LEGS_WITH_ALTERNATIVES -> MVAnalyticsAttributeKey.LEGS_WITH_ALTERNATIVES
                AnalyticsAttributeKey.ROUTE_TYPE -> MVAnalyticsAttributeKey.ROUTE_TYPE
                // NUM_OF_WAIT_ON_VEHICLE_LEGS is sent as NUM_OF_BLOCK_ID_LEGS. The two names share
                // only the NUM_OF and LEGS parts.
                AnalyticsAttributeKey.NUM_OF_WAIT_ON_VEHICLE_LEGS -> MVAnalyticsAttributeKey.NUM_OF_BLOCK_ID_LEGS
                // The carpool attribute keys copy their names. The four longer ones wrap onto a
                // second line.
                AnalyticsAttributeKey.CARPOOL_RIDE_ID -> MVAnalyticsAttributeKey.CARPOOL_RIDE_ID
                AnalyticsAttributeKey.CARPOOL_CREDIT_CARD_CLIENT_VALIDATION ->
                    MVAnalyticsAttributeKey.CARPOOL_CREDIT_CARD_CLIENT_VALIDATION
                AnalyticsAttributeKey.CARPOOL_CREDIT_CARD_ZOOZ_VALIDATION ->
                    MVAnalyticsAttributeKey.CARPOOL_CREDIT_CARD_ZOOZ_VALIDATION
                AnalyticsAttributeKey.CARPOOL_SEARCH_SUGGESTED_RIDES_COUNT ->
                    MVAnalyticsAttributeKey.CARPOOL_SEARCH_SUGGESTED_RIDES_COUNT
                AnalyticsAttributeKey.CARPOOL_SEARCH_OTHER_RIDES_COUNT ->
                    MVAnalyticsAttributeKey.CARPOOL_SEARCH_OTHER_RIDES_COUNT
                AnalyticsAttributeKey.CARPOOL_NUM_RIDES -> MVAnalyticsAttributeKey.CARPOOL_NUM_RIDES
                AnalyticsAttributeKey.REPORT_ID -> MVAnalyticsAttributeKey.REPORT_ID
                AnalyticsAttributeKey.CUSTOMER_ID -> MVAnalyticsAttributeKey.CUSTOMER_ID
                AnalyticsAttributeKey.IS_LOCATION_SEARCH -> MVAnalyticsAttributeKey.IS_LOCATION_SEARCH
                AnalyticsAttributeKey.DETOUR_REQUESTED -> MVAnalyticsAttributeKey.DETOUR_REQUESTED
                // CONTAINS_PUBLIC_TRANSPORTATION is shortened to CONTAINS_PUBLIC_TRANS on the
                // protocol side.
                AnalyticsAttributeKey.CONTAINS_PUBLIC_TRANSPORTATION -> MVAnalyticsAttributeKey.CONTAINS_PUBLIC_TRANS
                AnalyticsAttributeKey.IS_NEW_DRIVER -> MVAnalyticsAttributeKey.IS_NEW_DRIVER
                AnalyticsAttributeKey.IS_WAZE_CARPOOL_INSTALLED -> MVAnalyticsAttributeKey.IS_WAZE_CARPOOL_INSTALLED
                AnalyticsAttributeKey.REDIRECT_TYPE -> MVAnalyticsAttributeKey.REDIRECT_TYPE
                AnalyticsAttributeKey.LOCATIONS_COUNT -> MVAnalyticsAttributeKey.LOCATIONS_COUNT
                AnalyticsAttributeKey.SCORE -> MVAnalyticsAttributeKey.SCORE

                // STATUS, TIME and DATE are generic keys, kept apart from DEPARTURE_TIME,
                // ARRIVAL_TIME and DATE_SHOWN elsewhere in the table.
                AnalyticsAttributeKey.STATUS -> MVAnalyticsAttributeKey.STATUS
                AnalyticsAttributeKey.TIME -> MVAnalyticsAttributeKey.TIME
                AnalyticsAttributeKey.DATE -> MVAnalyticsAttributeKey.DATE
                AnalyticsAttributeKey.TRIGGER_TYPE_ID -> MVAnalyticsAttributeKey.TRIGGER_TYPE_ID
                AnalyticsAttributeKey.CUSTOM_DATA -> MVAnalyticsAttributeKey.CUSTOM_DATA
                AnalyticsAttributeKey.IS_LOGGED_IN -> MVAnalyticsAttributeKey.IS_LOGGED_IN
                AnalyticsAttributeKey.STRING_PICKER_SELECTED_ITEM ->
                    MVAnalyticsAttributeKey.STRING_PICKER_SELECTED_ITEM
                AnalyticsAttributeKey.LINE_GROUP_ID -> MVAnalyticsAttributeKey.LINE_GROUP_ID
                // The service alert, agency and alert id keys pass through by name.
                AnalyticsAttributeKey.SERVICE_ALERT_TYPE -> MVAnalyticsAttributeKey.SERVICE_ALERT_TYPE
                AnalyticsAttributeKey.TWITTER_SHOWN -> MVAnalyticsAttributeKey.TWITTER_SHOWN
                AnalyticsAttributeKey.AGENCY_NAME -> MVAnalyticsAttributeKey.AGENCY_NAME
                AnalyticsAttributeKey.AGENCY_ID -> MVAnalyticsAttributeKey.AGENCY_ID
                AnalyticsAttributeKey.ALERT_ID -> MVAnalyticsAttributeKey.ALERT_ID
                AnalyticsAttributeKey.NEW_ENTITY -> MVAnalyticsAttributeKey.NEW_ENTITY
                // SHARED_ENTITY_TYPE and SHARED_ENTITY_ID pair with the shared entity event keys
                // and keep their names.
                AnalyticsAttributeKey.SHARED_ENTITY_TYPE -> MVAnalyticsAttributeKey.SHARED_ENTITY_TYPE
                AnalyticsAttributeKey.SHARED_ENTITY_ID -> MVAnalyticsAttributeKey.SHARED_ENTITY_ID
                // The favorite type and count keys copy their names. FAVORITE_STOP_DISPLAY_COUNT
                // wraps onto a second line.
                AnalyticsAttributeKey.FAVORITE_TYPE -> MVAnalyticsAttributeKey.FAVORITE_TYPE
                AnalyticsAttributeKey.FAVORITE_LINES_COUNT -> MVAnalyticsAttributeKey.FAVORITE_LINES_COUNT
                AnalyticsAttributeKey.FREQUENT_LINES_COUNT -> MVAnalyticsAttributeKey.FREQUENT_LINES_COUNT
                AnalyticsAttributeKey.FAVORITE_STOP_DISPLAY_COUNT ->
                    MVAnalyticsAttributeKey.FAVORITE_STOP_DISPLAY_COUNT
                AnalyticsAttributeKey.IS_CONNECTED_TO_STOP -> MVAnalyticsAttributeKey.IS_CONNECTED_TO_STOP
                AnalyticsAttributeKey.LABEL_EDIT -> MVAnalyticsAttributeKey.LABEL_EDIT
                AnalyticsAttributeKey.LOCATION_EDIT -> MVAnalyticsAttributeKey.LOCATION_EDIT
                AnalyticsAttributeKey.IS_EMPTY -> MVAnalyticsAttributeKey.IS_EMPTY
                AnalyticsAttributeKey.EMPTY_STATE_SHOWN -> MVAnalyticsAttributeKey.EMPTY_STATE_SHOWN
                AnalyticsAttributeKey.IS_FIRST_TIME -> MVAnalyticsAttributeKey.IS_FIRST_TIME
                AnalyticsAttributeKey.REFERRAL_CODE -> MVAnalyticsAttributeKey.REFERRAL_CODE
                AnalyticsAttributeKey.CODE -> MVAnalyticsAttributeKey.CODE
                // ORIGIN and DESTINATION are separate from ORIGIN_INDEX and DESTINATION_INDEX
                // further down.
                AnalyticsAttributeKey.ORIGIN -> MVAnalyticsAttributeKey.ORIGIN
                AnalyticsAttributeKey.DESTINATION -> MVAnalyticsAttributeKey.DESTINATION
                AnalyticsAttributeKey.DEPARTURE_TIME -> MVAnalyticsAttributeKey.DEPARTURE_TIME
                AnalyticsAttributeKey.ARRIVAL_TIME -> MVAnalyticsAttributeKey.ARRIVAL_TIME
                AnalyticsAttributeKey.ADDRESS_TYPE -> MVAnalyticsAttributeKey.ADDRESS_TYPE
                AnalyticsAttributeKey.WHEELCHAIR_ACCESSIBLE -> MVAnalyticsAttributeKey.WHEELCHAIR_ACCESSIBLE
                AnalyticsAttributeKey.WALKING_ROUTE -> MVAnalyticsAttributeKey.WALKING_ROUTE
                AnalyticsAttributeKey.AUTO_SEND -> MVAnalyticsAttributeKey.AUTO_SEND
                AnalyticsAttributeKey.SERVER_RESPONSE -> MVAnalyticsAttributeKey.SERVER_RESPONSE
                AnalyticsAttributeKey.USER_TYPE -> MVAnalyticsAttributeKey.USER_TYPE
                AnalyticsAttributeKey.REQUEST_ID -> MVAnalyticsAttributeKey.REQUEST_ID
                AnalyticsAttributeKey.NEW_COUPON -> MVAnalyticsAttributeKey.NEW_COUPON
                AnalyticsAttributeKey.RIDE_STATE -> MVAnalyticsAttributeKey.RIDE_STATE
                AnalyticsAttributeKey.PRICE_SET -> MVAnalyticsAttributeKey.PRICE_SET
                AnalyticsAttributeKey.RECOMMENDED -> MVAnalyticsAttributeKey.RECOMMENDED
                // The badge and message count keys map by name. RED_BADGE_COUNT pairs with the
                // RED_BADGE_EXIST event key.
                AnalyticsAttributeKey.RED_BADGE_COUNT -> MVAnalyticsAttributeKey.RED_BADGE_COUNT
                AnalyticsAttributeKey.UNREAD_MESSAGES_COUNT -> MVAnalyticsAttributeKey.UNREAD_MESSAGES_COUNT
                AnalyticsAttributeKey.TOTAL_MESSAGES_COUNT -> MVAnalyticsAttributeKey.TOTAL_MESSAGES_COUNT
                AnalyticsAttributeKey.NOTIFICATION_ENTITY_ID -> MVAnalyticsAttributeKey.NOTIFICATION_ENTITY_ID
                AnalyticsAttributeKey.BACKGROUND_LOCATION_TRACKING_STATE ->
                    MVAnalyticsAttributeKey.BACKGROUND_LOCATION_TRACKING_STATE
                // SELLING_DATA_STATE becomes SELL_DATA_STATE. PERSONALIZED_ADS_STATE on the next
                // line and DATA_SHARING_STATE further down keep their names.
                AnalyticsAttributeKey.SELLING_DATA_STATE -> MVAnalyticsAttributeKey.SELL_DATA_STATE
                AnalyticsAttributeKey.PERSONALIZED_ADS_STATE -> MVAnalyticsAttributeKey.PERSONALIZED_ADS_STATE
                // The geocoder engine, coordinate and location permission keys copy their names.
                // INACCURATE_COORDS and ACCURATE_COORDS stay separate.
                AnalyticsAttributeKey.GEOCODER_ENGINE -> MVAnalyticsAttributeKey.GEOCODER_ENGINE
                AnalyticsAttributeKey.INACCURATE_COORDS -> MVAnalyticsAttributeKey.INACCURATE_COORDS
                AnalyticsAttributeKey.ACCURATE_COORDS -> MVAnalyticsAttributeKey.ACCURATE_COORDS
                AnalyticsAttributeKey.LOCATION_PERMISSIONS -> MVAnalyticsAttributeKey.LOCATION_PERMISSIONS
                AnalyticsAttributeKey.LOCATION_PROVIDERS -> MVAnalyticsAttributeKey.LOCATION_PROVIDERS
                AnalyticsAttributeKey.IS_LOCATION_ENABLED -> MVAnalyticsAttributeKey.IS_LOCATION_ENABLED

                AnalyticsAttributeKey.HAS_CAMERA_PERMISSION -> MVAnalyticsAttributeKey.HAS_CAMERA_PERMISSION
                // ZOOM_IN is sent as ZOOM_DONE, the same name the event table gives IMAGE_ZOOM.
                // One is an event key and the other an attribute key, so the two never meet.
                AnalyticsAttributeKey.ZOOM_IN -> MVAnalyticsAttributeKey.ZOOM_DONE
                // The validation and ticket count keys pass through by name, each count as its own
                // attribute.
                AnalyticsAttributeKey.PROVIDER_VALIDATION_COUNT -> MVAnalyticsAttributeKey.PROVIDER_VALIDATION_COUNT
                AnalyticsAttributeKey.ACTIVE_COUNT -> MVAnalyticsAttributeKey.ACTIVE_COUNT
                AnalyticsAttributeKey.VALID_COUNT -> MVAnalyticsAttributeKey.VALID_COUNT
                AnalyticsAttributeKey.PASSBOOK_VALID_COUNT -> MVAnalyticsAttributeKey.PASSBOOK_VALID_COUNT
                AnalyticsAttributeKey.ACTIVATION_DIALOG_STATE -> MVAnalyticsAttributeKey.ACTIVATION_DIALOG_STATE
                AnalyticsAttributeKey.IS_STORED_VALUE_SUPPORTED -> MVAnalyticsAttributeKey.IS_STORED_VALUE_SUPPORTED
                AnalyticsAttributeKey.TRIP_ADDITIONS -> MVAnalyticsAttributeKey.TRIP_ADDITIONS
                AnalyticsAttributeKey.IS_MIGRATED_USER -> MVAnalyticsAttributeKey.IS_MIGRATED_USER
                AnalyticsAttributeKey.HAS_BIT_INSTALLED -> MVAnalyticsAttributeKey.HAS_BIT_INSTALLED
                AnalyticsAttributeKey.MANUAL_SELECTION -> MVAnalyticsAttributeKey.MANUAL_SELECTION
                AnalyticsAttributeKey.IS_PRIMARY_CREDIT_CARD -> MVAnalyticsAttributeKey.IS_PRIMARY_CREDIT_CARD
                AnalyticsAttributeKey.PRIMARY_AMOUNT -> MVAnalyticsAttributeKey.PRIMARY_AMOUNT
                AnalyticsAttributeKey.SECONDARY_AMOUNT -> MVAnalyticsAttributeKey.SECONDARY_AMOUNT
                // IS_RESERVATION is sent as IS_FUTURE_RIDE.
                AnalyticsAttributeKey.IS_RESERVATION -> MVAnalyticsAttributeKey.IS_FUTURE_RIDE
                // The duration, pickup and drop-off timing keys copy their names. PICK_UP and
                // DROP_OFF are separate from PICKUP_TYPE and DROP_OFF_TYPE above.
                AnalyticsAttributeKey.DURATION -> MVAnalyticsAttributeKey.DURATION
                AnalyticsAttributeKey.TIME_TO_PICKUP -> MVAnalyticsAttributeKey.TIME_TO_PICKUP
                AnalyticsAttributeKey.PICK_UP -> MVAnalyticsAttributeKey.PICK_UP
                AnalyticsAttributeKey.DROP_OFF -> MVAnalyticsAttributeKey.DROP_OFF
                AnalyticsAttributeKey.WALK_TO_PICKUP_TIME -> MVAnalyticsAttributeKey.WALK_TO_PICKUP_TIME
                AnalyticsAttributeKey.WALK_TO_DESTINATION_TIME -> MVAnalyticsAttributeKey.WALK_TO_DESTINATION_TIME
                // The TOD keys keep their prefix and names unchanged on the protocol side.
                AnalyticsAttributeKey.TOD_RIDE_ACTION -> MVAnalyticsAttributeKey.TOD_RIDE_ACTION
                AnalyticsAttributeKey.TOD_VEHICLE_ACTION -> MVAnalyticsAttributeKey.TOD_VEHICLE_ACTION
                AnalyticsAttributeKey.TOD_PROVIDER_NAME -> MVAnalyticsAttributeKey.TOD_PROVIDER_NAME
                AnalyticsAttributeKey.NUMBER_OF_ACCESSIBLE_SEATS -> MVAnalyticsAttributeKey.NUMBER_OF_ACCESSIBLE_SEATS
                AnalyticsAttributeKey.DEPART_NOW -> MVAnalyticsAttributeKey.DEPART_NOW
                AnalyticsAttributeKey.SELECTED_DAYS -> MVAnalyticsAttributeKey.SELECTED_DAYS
                AnalyticsAttributeKey.FROM_TOD_FLOW -> MVAnalyticsAttributeKey.FROM_TOD_FLOW
                AnalyticsAttributeKey.TOD_VEHICLE_LICENSE_PLATE -> MVAnalyticsAttributeKey.TOD_VEHICLE_LICENSE_PLATE
                AnalyticsAttributeKey.TOD_COLOR_ARGB -> MVAnalyticsAttributeKey.TOD_COLOR_ARGB
                AnalyticsAttributeKey.TOD_AC_FAN -> MVAnalyticsAttributeKey.TOD_AC_FAN
                AnalyticsAttributeKey.TOD_AC_TEMP -> MVAnalyticsAttributeKey.TOD_AC_TEMP
                AnalyticsAttributeKey.TOD_AC_ENABLED -> MVAnalyticsAttributeKey.TOD_AC_ENABLED
                // RATING, RATABLE and HAS_COMMENT pass through by name.
                AnalyticsAttributeKey.RATING -> MVAnalyticsAttributeKey.RATING
                AnalyticsAttributeKey.RATABLE -> MVAnalyticsAttributeKey.RATABLE
                AnalyticsAttributeKey.HAS_COMMENT -> MVAnalyticsAttributeKey.HAS_COMMENT
                AnalyticsAttributeKey.BOTTOM_SHEET_STATE -> MVAnalyticsAttributeKey.BOTTOM_SHEET_STATE
                AnalyticsAttributeKey.BREAK_STATUS -> MVAnalyticsAttributeKey.BREAK_STATUS
                // The waypoint keys come in CURRENT and NAVIGABLE pairs for pick-ups and
                // drop-offs. All are separate keys with identical names. Crossing a CURRENT branch
                // with a NAVIGABLE one would still compile, because both targets exist, but values
                // would go out under the wrong key.
                AnalyticsAttributeKey.CURRENT_WAYPOINT_ID -> MVAnalyticsAttributeKey.CURRENT_WAYPOINT_ID
                AnalyticsAttributeKey.NAVIGABLE_WAYPOINT_ID -> MVAnalyticsAttributeKey.NAVIGABLE_WAYPOINT_ID
                AnalyticsAttributeKey.NAVIGABLE_WAYPOINT_NUM_PICK_UPS ->
                    MVAnalyticsAttributeKey.NAVIGABLE_WAYPOINT_NUM_PICK_UPS
                AnalyticsAttributeKey.NAVIGABLE_WAYPOINT_NUM_DROP_OFFS ->
                    MVAnalyticsAttributeKey.NAVIGABLE_WAYPOINT_NUM_DROP_OFFS
                AnalyticsAttributeKey.NUM_ORDERS_IN_VEHICLE -> MVAnalyticsAttributeKey.NUM_ORDERS_IN_VEHICLE
                AnalyticsAttributeKey.CURRENT_WAYPOINT_PICKUP_ORDER_IDS ->
                    MVAnalyticsAttributeKey.CURRENT_WAYPOINT_PICKUP_ORDER_IDS
                AnalyticsAttributeKey.CURRENT_WAYPOINT_DROP_OFF_ORDER_IDS ->
                    MVAnalyticsAttributeKey.CURRENT_WAYPOINT_DROP_OFF_ORDER_IDS
                AnalyticsAttributeKey.NAVIGABLE_WAYPOINT_PICKUP_ORDER_IDS ->
                    MVAnalyticsAttributeKey.NAVIGABLE_WAYPOINT_PICKUP_ORDER_IDS
                AnalyticsAttributeKey.NAVIGABLE_WAYPOINT_DROP_OFF_ORDER_IDS ->
                    MVAnalyticsAttributeKey.NAVIGABLE_WAYPOINT_DROP_OFF_ORDER_IDS
                AnalyticsAttributeKey.HAS_ARRIVAL_REPORTED -> MVAnalyticsAttributeKey.HAS_ARRIVAL_REPORTED
                // The plain pickup and drop-off order id keys and the accepted and rejected lists
                // are distinct from the waypoint-specific ones above.
                AnalyticsAttributeKey.PICKUP_ORDER_IDS -> MVAnalyticsAttributeKey.PICKUP_ORDER_IDS
                AnalyticsAttributeKey.DROP_OFF_ORDER_IDS -> MVAnalyticsAttributeKey.DROP_OFF_ORDER_IDS
                AnalyticsAttributeKey.PICKUP_ORDER_IDS_ACCEPTED -> MVAnalyticsAttributeKey.PICKUP_ORDER_IDS_ACCEPTED
                AnalyticsAttributeKey.PICKUP_ORDER_IDS_REJECTED -> MVAnalyticsAttributeKey.PICKUP_ORDER_IDS_REJECTED
                AnalyticsAttributeKey.HAS_UPCOMING_BREAK -> MVAnalyticsAttributeKey.HAS_UPCOMING_BREAK
                AnalyticsAttributeKey.HAS_ACTIVE_BREAK -> MVAnalyticsAttributeKey.HAS_ACTIVE_BREAK
                // ZONE_ID, TRIP_ID and the origin and destination indexes copy their names.
                AnalyticsAttributeKey.ZONE_ID -> MVAnalyticsAttributeKey.ZONE_ID
                AnalyticsAttributeKey.TRIP_ID -> MVAnalyticsAttributeKey.TRIP_ID
                AnalyticsAttributeKey.ORIGIN_INDEX -> MVAnalyticsAttributeKey.ORIGIN_INDEX
                AnalyticsAttributeKey.DESTINATION_INDEX -> MVAnalyticsAttributeKey.DESTINATION_INDEX
                AnalyticsAttributeKey.IS_CLOSEST_STATION -> MVAnalyticsAttributeKey.IS_CLOSEST_STATION
                AnalyticsAttributeKey.IS_TEST_DEVICE -> MVAnalyticsAttributeKey.IS_TEST_DEVICE
                AnalyticsAttributeKey.BANNER_TYPE -> MVAnalyticsAttributeKey.BANNER_TYPE
                // AD_ID_KEY and AD_ID are two different attributes that both pass through by name.
                // Their names are close, and the compiler would not catch them being swapped.
                AnalyticsAttributeKey.AD_ID_KEY -> MVAnalyticsAttributeKey.AD_ID_KEY
                AnalyticsAttributeKey.AD_ID -> MVAnalyticsAttributeKey.AD_ID
                AnalyticsAttributeKey.BUTTON_ID -> MVAnalyticsAttributeKey.BUTTON_ID
                AnalyticsAttributeKey.BUTTON_TEXT -> MVAnalyticsAttributeKey.BUTTON_TEXT
                AnalyticsAttributeKey.CAMPAIGN -> MVAnalyticsAttributeKey.CAMPAIGN
                // The three IAM attribute keys map by name and pair with the IAM event keys.
                AnalyticsAttributeKey.IAM_ID -> MVAnalyticsAttributeKey.IAM_ID
                AnalyticsAttributeKey.IAM_TYPE -> MVAnalyticsAttributeKey.IAM_TYPE
                AnalyticsAttributeKey.IAM_TP -> MVAnalyticsAttributeKey.IAM_TP
                AnalyticsAttributeKey.BANK_NAME -> MVAnalyticsAttributeKey.BANK_NAME
                AnalyticsAttributeKey.DATA_SHARING_STATE -> MVAnalyticsAttributeKey.DATA_SHARING_STATE
                AnalyticsAttributeKey.NUMBER_OF_OPTIONS -> MVAnalyticsAttributeKey.NUMBER_OF_OPTIONS
                // RESULTS_QUERY_STRING is the counterpart of QUERY_STRING above, and each keeps
                // its own target.
                AnalyticsAttributeKey.RESULTS_QUERY_STRING -> MVAnalyticsAttributeKey.RESULTS_QUERY_STRING
                AnalyticsAttributeKey.IS_DEFERRED -> MVAnalyticsAttributeKey.IS_DEFERRED
                AnalyticsAttributeKey.IS_BLOCKED -> MVAnalyticsAttributeKey.IS_BLOCKED
                AnalyticsAttributeKey.PREDICTED_LINE_ID -> MVAnalyticsAttributeKey.PREDICTED_LINE_ID
                AnalyticsAttributeKey.FIRST_TIME_TYPE -> MVAnalyticsAttributeKey.FIRST_TIME_TYPE
                AnalyticsAttributeKey.FIRST_TIME_QUALITY -> MVAnalyticsAttributeKey.FIRST_TIME_QUALITY
                // CMP_PROVIDER pairs with the CMP event key. VALIDATION_TYPE, BANDWIDTH and
                // NETWORK_TYPE follow unchanged.
                AnalyticsAttributeKey.CMP_PROVIDER -> MVAnalyticsAttributeKey.CMP_PROVIDER
                AnalyticsAttributeKey.VALIDATION_TYPE -> MVAnalyticsAttributeKey.VALIDATION_TYPE
                AnalyticsAttributeKey.BANDWIDTH -> MVAnalyticsAttributeKey.BANDWIDTH
                AnalyticsAttributeKey.NETWORK_TYPE -> MVAnalyticsAttributeKey.NETWORK_TYPE
                AnalyticsAttributeKey.PERSONAL -> MVAnalyticsAttributeKey.PERSONAL
                AnalyticsAttributeKey.DESCRIPTION_SHOWN -> MVAnalyticsAttributeKey.DESCRIPTION_SHOWN
                // This is the last attribute branch. With no else, a new AnalyticsAttributeKey
                // constant breaks the build until it gets a branch here. The value argument that
                // follows this `when` goes out unchanged.
                AnalyticsAttributeKey.DATE_SHOWN -> MVAnalyticsAttributeKey.DATE_SHOWN
            },
            it.value
        )
    }


    // The constructor takes its arguments by position: the converted event key, the receiver's
    // timestamp passed as it is, and the converted list. Here eventKey and attributes are the
    // locals declared above, because they shadow the receiver's properties. timestamp has no
    // local, so it is read from the receiver.
    return MVAnalyticsEvent(
        eventKey,
        timestamp,
        attributes
    )
}
