/*
 * Shows one conversation thread of events stored in the local database: a list of messages plus a
 * header describing the first message. Intent extras choose the data, either a thread id, a
 * parcelled event, or an event id with a type. loadMessagesFromDB reads the database, fills or
 * refreshes the list adapter and calls displayMessageInfo. displayMessageInfo styles the header by
 * event type, adds a toolbar map button when the event has coordinates, and shows a reply bar when
 * replies are allowed. EventBus subscribers react to refresh results, database changes and sent
 * events; they are registered in onCreate and unregistered in onDestroy.
 */
package com.dorrono.ecsdk.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NavUtils
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.appcompat.content.res.AppCompatResources as ColorStateLists
import com.dorrono.ecsdk.api.model.event.ECAlertEventData
import com.dorrono.ecsdk.api.model.event.ECEventBaseData
import com.dorrono.ecsdk.api.model.event.ECEventData
import com.dorrono.ecsdk.api.model.event.ECMessageEventData
import com.dorrono.ecsdk.api.model.event.ECReportEventData
import com.dorrono.ecsdk.api.model.event.ECTriggerEventData
import com.dorrono.ecsdk.database.ECDBLoader
import com.dorrono.ecsdk.database.events.ECDBEventChangeEvent
import com.dorrono.ecsdk.database.events.ECDBEventsChangeEvent
import com.dorrono.ecsdk.events.ECAPIEventListEvent
import com.dorrono.ecsdk.events.ECAPIEventSendEvent
import com.dorrono.ecsdk.ui.R
import com.dorrono.ecsdk.ui.adapters.ECMessageThreadAdapter
import com.dorrono.ecsdk.ui.fragments.ECChatBarFragment
import com.dorrono.ecsdk.ui.utility.ECUIUtils
import com.dorrono.ecsdk.utils.ECOrganizationHelper
import com.dorrono.ecsdk.utils.ECSDKHelper
import com.dorrono.ecsdk.utils.ECUtils
import org.greenrobot.eventbus.EventBus as EventBus2
import org.greenrobot.eventbus.Subscribe as EventSubscriber
import timber.log.Timber as WrappedLog
import org.greenrobot.eventbus.ThreadMode

/**
 * Also serves as the chat bar fragment's listener, though it ignores every interaction code.
 */
class ECMessageThreadActivity : ECBaseActivity(), ECChatBarFragment.OnFragmentInteractionListener {

    /**
     * Uses a bottom-stacked layout manager, so the newest message sits at the bottom of the
     * screen.
     */
    private var mRecyclerview: RecyclerView? = null
    private var mSwipeRefreshLayout: SwipeRefreshLayout? = null
    private var mMapButton: ImageView? = null

    /**
     * Holds the last list read by loadMessagesFromDB. Whether it is non-empty decides if the
     * adapter is reused or created anew.
     */
    private var mMessages: List<ECEventBaseData>? = null
    private var mCanReply = true
    /**
     * Thread shown by this screen. When set, it takes precedence over mEvent in loadMessagesFromDB
     * and filters incoming database change batches.
     */
    var mThread: String? = null
    private var mEscanner = false
    /**
     * Limits the retry after an HTTP 400 refresh error to a single attempt. It is cleared again by
     * any outcome that does not retry.
     */
    private var mRetriedAfterError = false
    /**
     * Single event to show when no thread id is known; set from the intent extras.
     */
    var mEvent: ECEventBaseData? = null

    /**
     * Alerts hide the organization, location and type rows. They show the title, an alert-coloured
     * header and the expiry timestamp as the event holds it, after the localised label.
     */
    private fun configureForAlert(message: ECAlertEventData) {
        val titleContainer = findViewById<LinearLayout>(R.id.message_title_container)
        val titleText = findViewById<TextView>(R.id.detail_title_text)
        val expiresText = findViewById<TextView>(R.id.detail_expires_text)
        val reportTypeContainer = findViewById<LinearLayout>(R.id.detail_report_type_container)
        val reportLocationContainer = findViewById<LinearLayout>(R.id.detail_report_location_container)
        val organizationLayout = findViewById<LinearLayout>(R.id.detail_organization_container)
        organizationLayout.visibility = View.GONE
        reportLocationContainer.visibility = View.GONE
        reportTypeContainer.visibility = View.GONE
        titleText.text = message.title
        val alertColor = ColorStateLists.getColorStateList(this, R.color.ec_c_alert_accent)
        ViewCompat.setBackgroundTintList(titleContainer, alertColor)
        expiresText.text = getString(R.string.text_expires) + ": " + message.expiresTimestamp
    }

    /**
     * Used for both "message" and "report" events. Report-only rows are shown only for
     * ECReportEventData and only when they have data.
     */
    private fun configureForReport(message: ECMessageEventData) {
        val titleContainer = findViewById<LinearLayout>(R.id.message_title_container)
        val titleText = findViewById<TextView>(R.id.detail_title_text)
        val expiresLayout = findViewById<LinearLayout>(R.id.detail_expires_container)
        expiresLayout.visibility = View.GONE
        val reportTypeText = findViewById<TextView>(R.id.detail_report_type_text)
        val reportTypeContainer = findViewById<LinearLayout>(R.id.detail_report_type_container)
        val reportLocationText = findViewById<TextView>(R.id.detail_report_location_text)
        val reportLocationContainer = findViewById<LinearLayout>(R.id.detail_report_location_container)
        val organizationLayout = findViewById<LinearLayout>(R.id.detail_organization_container)
        val organizationText = findViewById<TextView>(R.id.detail_organization_text)
        if (message is ECReportEventData) {
            val data = message

            val typeName = data.typeName
            // An empty type name counts as missing, so the row is hidden rather than left blank.
            if (typeName != null && typeName.isNotEmpty()) {
                reportTypeText.text = data.typeName
            } else {
                reportTypeContainer.visibility = View.GONE
            }

            //display only one location
            val reportLocations = data.locations
            if (reportLocations != null && !reportLocations.isEmpty()) {
                reportLocationText.text = reportLocations[0].name
            } else {
                reportLocationContainer.visibility = View.GONE
            }
        } else {
            reportLocationContainer.visibility = View.GONE
            reportTypeContainer.visibility = View.GONE
        }
        // The organization row appears only for incoming messages. An unknown organization leaves
        // it visible but empty.
        if (message.incoming) {
            val organization = ECOrganizationHelper.getOrganization(this, message.organizationId)
            val organizationName = organization?.name ?: ""
            organizationText.text = organizationName
        } else {
            organizationLayout.visibility = View.GONE
        }

        // Only anonymous messages keep the coloured title bar, labelled with the anonymous-author
        // string; for all others the whole title bar is removed.
        if (message.anonymous) {
            val anonymousColorId = R.color.ec_c_report_anonymous_accent
            val color = getColor(anonymousColorId)
            val reportColor = ColorStateLists.getColorStateList(this, anonymousColorId)
            ViewCompat.setBackgroundTintList(titleContainer, reportColor)
            titleText.setTextColor(getColor(R.color.ec_c_report_accent_text))
            titleText.setText(getString(com.dorrono.ecsdk.R.string.event_author_anonymous))
            val typeIcon = findViewById<ImageView>(R.id.detail_report_type_icon)
            val locationIcon = findViewById<ImageView>(R.id.detail_report_location_icon)
            typeIcon.setColorFilter(color)
            locationIcon.setColorFilter(color)
        } else {
            titleContainer.visibility = View.GONE
        }
    }

    /**
     * Triggers keep only the tinted title bar. The title is the event's own type name, or a name
     * looked up from typeId when that is null.
     */
    private fun configureForTrigger(message: ECTriggerEventData) {
        val titleContainer = findViewById<LinearLayout>(R.id.message_title_container)
        val titleText = findViewById<TextView>(R.id.detail_title_text)
        val expiresLayout = findViewById<LinearLayout>(R.id.detail_expires_container)
        expiresLayout.visibility = View.GONE
        val reportTypeContainer = findViewById<LinearLayout>(R.id.detail_report_type_container)
        val reportLocationContainer = findViewById<LinearLayout>(R.id.detail_report_location_container)
        val organizationLayout = findViewById<LinearLayout>(R.id.detail_organization_container)
        reportTypeContainer.visibility = View.GONE
        reportLocationContainer.visibility = View.GONE
        organizationLayout.visibility = View.GONE

        val alertColor = ColorStateLists.getColorStateList(this, R.color.ec_c_trigger_accent)
        ViewCompat.setBackgroundTintList(titleContainer, alertColor)
        titleText.setTextColor(getColor(R.color.ec_c_trigger_accent_text))
        var typeName = message.typeName
        if (typeName == null) {
            typeName = ECUIUtils.getTriggerName(this, message.typeId)
        }
        titleText.text = typeName
    }

    /**
     * Sets the action bar title, then picks the header layout from eventType. Any type other than
     * "trigger", "report" or "message" is styled as an alert.
     */
    private fun displayMessageInfo(message: ECEventBaseData?) {
        supportActionBar?.setTitle(if (message != null) getTitle(message) else null)

        when (message?.eventType) {
            "trigger" -> configureForTrigger(message as ECTriggerEventData)
            "report", "message" -> configureForReport(message as ECMessageEventData)
            else -> configureForAlert(message as ECAlertEventData)
        }

        // The gps, organization and reply checks below need the message to be an ECEventData.
        val movelEvent = message as ECEventData
        val gps = movelEvent.gps
        // Both coordinates must be non-zero. For example, lat 0.0 with lon 12.5 shows no map
        // button.
        if (gps != null && gps.lat != 0.0 && gps.lon != 0.0) {
            showMapButton(message)
        }

        val organization = ECOrganizationHelper.getOrganization(this, movelEvent.organizationId)
        val escanner = organization?.escanner ?: 0
        // An organization whose escanner value is 2 is treated as public. A missing organization
        // counts as 0, which is not public.
        val isPublic = escanner == 2

        // && binds tighter than ||, so this reads allowReply || (own message or report) ||
        // (incoming from a public organization). For example, an incoming message from a public
        // organization with allowReply false shows the bar, but the fragment below gets false.
        if ((movelEvent.allowReply || (message is ECMessageEventData || message is ECReportEventData) && !message.incoming) ||
                (movelEvent.incoming && isPublic)
        ) {
            val frameLayout = findViewById<FrameLayout>(R.id.chat_bar_fragment)
            frameLayout.visibility = View.VISIBLE
            // replace, not add, so repeated calls on later reloads keep a single chat bar
            // fragment.
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.replace(
                R.id.chat_bar_fragment,
                ECChatBarFragment.newInstanceFor(
                    message,
                    movelEvent.allowReply || (message is ECMessageEventData || message is ECReportEventData) && !message.incoming
                ),
                null
            )
            fragmentTransaction.commit()
        } else {
            findViewById<View>(R.id.chat_bar_fragment).visibility =
                View.GONE
        }

        val messageDetails = findViewById<LinearLayout>(R.id.message_details_container)
        // The details block is hidden in onCreate and appears only once a message has been
        // displayed.
        messageDetails.visibility = View.VISIBLE
    }

    /**
     * Asks the SDK to fetch the event list. The swipe indicator is stopped in the
     * ECAPIEventListEvent subscriber.
     */
    private fun initiateRefresh() {
        ECSDKHelper.getInstance().apiEventList(this)
    }

    private fun loadMessagesFromDB() {
        // Nothing to load without a thread id or an event carrying a thread.
        if (mThread == null && mEvent?.thread == null) {
            return
        }

        // Expired messages are purged before reading, so they never reach the list.
        ECDBLoader.getInstance(this).deleteExpiredMessages()
        var list: List<ECEventBaseData> = ArrayList()
        if (mThread != null) {
            list = ECDBLoader.getInstance(this).loadThreadMessages(0, mThread)
        } else if (mEvent != null) {
            list = arrayListOf(ECDBLoader.getInstance(this).loadMessage(mEvent!!.id, mEvent!!.eventType))
        }
        WrappedLog.d("Alerts Loaded: %s", list.size)
        // A later load swaps the data of the existing adapter. The first load, or one after an
        // empty result, creates a new adapter.
        if (mMessages != null && !mMessages!!.isEmpty()) {
            mMessages = list
            val adapter = mRecyclerview?.adapter as ECMessageThreadAdapter
            adapter.replace(list as ArrayList<ECEventBaseData>)
        } else {
            mMessages = list
            val adapter: ECMessageThreadAdapter = ECMessageThreadAdapter(list as ArrayList<ECEventBaseData>, this)
            mRecyclerview?.adapter = adapter
            adapter.notifyDataSetChanged()
        }

        if (mMessages != null && !mMessages!!.isEmpty()) {
            WrappedLog.log(Log.DEBUG, "Messages: " + ECUtils.getAsJSONString(mMessages))
            val message: ECEventBaseData? = mMessages?.first()
            // The header always describes the oldest (first) message of the thread.
            displayMessageInfo(message)
        }
        // Jumps to the newest message at the bottom.
        mRecyclerview?.scrollToPosition(mMessages!!.size - 1)

        invalidateOptionsMenu()
        // Stops the swipe indicator for loads that did not start from a swipe too.
        onRefreshComplete(null)
    }

    private fun onRefreshComplete(result: List<String>?) {
        // Stop the refreshing indicator
        mSwipeRefreshLayout!!.setRefreshing(false)
    }

    /**
     * Incoming reports are titled with their author, falling back to the anonymous-author string.
     * Every other event is titled with its organization's name, or "" when the organization is
     * unknown.
     */
    fun getTitle(message: ECEventBaseData): String {
        val organization = ECOrganizationHelper.getOrganization(this, message.organizationId)
        val organizationName = organization?.name ?: ""
        if (message is ECReportEventData && message.incoming) {
            return message.authorName ?: getString(com.dorrono.ecsdk.R.string.event_author_anonymous)
        }
        return organizationName
    }

    override fun onChatBarFragmentInteraction(code: Int) {
        // Nothing to do
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ecmessage_thread)
        // Registered before onNewIntent loads data, so bus events posted during the first load are
        // received.
        EventBus2.getDefault().register(this)
        val tb = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(tb)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        val messageDetails = findViewById<LinearLayout>(R.id.message_details_container)
        // Hidden until displayMessageInfo has a message to show.
        messageDetails.visibility = View.GONE

        mSwipeRefreshLayout = findViewById(R.id.swipe_container)

        // Setup on refresh listener
        mSwipeRefreshLayout!!.setColorSchemeResources(
            R.color.ec_c_alert_refresh_1, R.color.ec_c_alert_refresh_2, R.color.ec_c_alert_refresh_3, R.color.ec_c_alert_refresh_4
        )
        // A swipe asks the server for events. Updated rows then arrive via ECDBEventsChangeEvent.
        mSwipeRefreshLayout!!.setOnRefreshListener { initiateRefresh() }
        mRecyclerview = findViewById(R.id.message_thread_recycler_view)
        val layoutManager = LinearLayoutManager(this)
        // the last item draws from bottom of the screen
        layoutManager.setStackFromEnd(true)
        // setting the layout manager
        mRecyclerview?.setLayoutManager(layoutManager)

        // Handles the launching intent through the same path as intents delivered later to this
        // instance.
        onNewIntent(intent)
    }

    override fun onDestroy() {
        // Unregisters so the bus does not call into the destroyed activity. Detaching the adapter
        // lets the RecyclerView release it.
        EventBus2.getDefault().unregister(this)
        mRecyclerview?.adapter = null
        super.onDestroy()
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ECDBEventChangeEvent) {

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val extras = intent.extras

        // Extras are checked in order: "thread", then "item_message", then "item_message_id"; only
        // the first key present is used.
        if (extras != null && extras.containsKey("thread")) {
            mThread = extras.getString("thread")
            loadMessagesFromDB()
        } else if (extras != null && extras.containsKey("item_message")) {
            // From Android 13 (TIRAMISU) the type-checked getParcelable overload is used; older
            // versions use the untyped one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mEvent = extras.getParcelable("item_message", ECEventBaseData::class.java);
            } else {
                mEvent = extras.getParcelable("item_message");
            }
            loadMessagesFromDB()
        } else if (extras != null && extras.containsKey("item_message_id")) {
            // The type defaults to "alert" when absent. If no stored event matches, mEvent and
            // mThread become null and loadMessagesFromDB returns early.
            val contentType = extras.getString("item_message_type", "alert")
            val contentId = extras.getInt("item_message_id")
            val item = ECDBLoader.getInstance(this).loadMessage(contentId, contentType)
            mEvent = item
            mThread = item?.thread
            loadMessagesFromDB()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up navigation goes to the declared parent activity and clears the activities above it.
        // Without a declared parent it behaves like Back.
        if (item.itemId == android.R.id.home) {
            val upIntent = NavUtils.getParentActivityIntent(this)
            upIntent?.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            if (upIntent != null) {
                navigateUpTo(upIntent)
            } else {
                onBackPressedDispatcher.onBackPressed()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Adds the button at most once per activity instance. Later calls return early, so the click
     * target stays the message passed first.
     */
    fun showMapButton(message: ECEventBaseData) {
        if (mMapButton != null) {
            return
        }

        val imageView = ImageView(this)
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        mMapButton = imageView;
        imageView.setImageDrawable(getDrawable(R.drawable.more_map_icon))

        // Set appearance
        imageView.setPadding(0, 0, 0, 0)
        imageView.setClickable(true)
        imageView.setContentDescription(getString(R.string.map_map))
        imageView.setBackgroundColor(getColor(R.color.transparent));
        imageView.setColorFilter(getColor(R.color.ec_c_primary));

        // Setup layout parameters
        val layoutParams = Toolbar.LayoutParams(100, 100)
        layoutParams.setMarginEnd(32)
        layoutParams.gravity = Gravity.END
        imageView.setLayoutParams(layoutParams)

        imageView.setOnClickListener {
            val intent = Intent(this, ECMessageDetailMapsActivity::class.java)
            // The maps screen receives the event under the same "item_message" key this activity
            // reads in onNewIntent.
            intent.putExtra("item_message", message as Parcelable)
            startActivity(intent)
        }
        toolbar.addView(imageView);
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ECAPIEventListEvent?) {
        // Errors are logged. Error code 400 starts one more request; otherwise the refreshing
        // indicator stops.
        if (event?.error != null) {
            WrappedLog.log(Log.ERROR, event.error.errorMessage)
            // Example: a first 400 sets the flag and refreshes again. A second consecutive 400
            // falls through, clears the flag and stops the indicator.
            if (event.error.errorCode == 400 && !mRetriedAfterError) {
                mRetriedAfterError = true
                initiateRefresh()
                return
            }
        }
        mRetriedAfterError = false
        onRefreshComplete(null)
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ECDBEventsChangeEvent) {
        // An empty batch is ignored, because the thread is read from its first entry.
        if (event.messages.isEmpty()) {
            return;
        }
        // The whole batch is judged by its first message's thread; messages of other threads in
        // the same batch go to the adapter too when it matches.
        val thread = event.messages.first().thread;

        if (mThread == thread) {
            val adapter = mRecyclerview?.adapter as? ECMessageThreadAdapter ?: return;
            adapter.update(event.messages)
            // max keeps the position at 0 or above when the adapter is empty.
            mRecyclerview?.scrollToPosition(Math.max(adapter.itemCount - 1, 0));
        }

        // Display the first item when the adapter holds only one
        val adapter = mRecyclerview?.adapter as? ECMessageThreadAdapter ?: return;
        // Runs whether or not the batch matched the thread. A one-item list, such as a
        // single-event view, gets its header redrawn from the updated item.
        if (adapter.itemCount == 1) {
            displayMessageInfo((mRecyclerview?.adapter as ECMessageThreadAdapter).getItem(0))
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ECAPIEventSendEvent?) {
        // Only a send without an error reloads. The thread of the first returned event is adopted,
        // so a first message sent from a single-event view switches the screen to its thread.
        if (event?.error == null) {
            val events = event!!.events
            if (events != null && !events.isEmpty()) {
                mThread = events.first().thread
            }
            loadMessagesFromDB()
        }
    }

}
