/*
 * Shows locally stored message threads in a swipe-to-refresh list with tabs, and lets the user
 * select and delete threads in an edit mode. onCreate registers with the default EventBus, wires
 * up the tabs, the refresh gesture and the RecyclerView, and then loads from the database.
 * onResume starts an API fetch. API list events and database change events both lead back to
 * loadMessagesFromDB. That method purges expired messages, loads the current list type into the
 * adapter, shows or hides the third tab, rebuilds the menu and stops the refresh spinner. editMode
 * controls which menu items appear and is passed to the adapter, which holds the selection.
 */
package com.dorrono.ecsdk.ui.activity

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NavUtils as j_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.appcompat.content.res.AppCompatResources as ColorLoader
import com.dorrono.ecsdk.api.model.event.ECEventBaseData
import com.dorrono.ecsdk.database.ECDBLoader
import com.dorrono.ecsdk.database.events.ECDBEventsChangeEvent
import com.dorrono.ecsdk.events.ECAPIEventListEvent
import com.dorrono.ecsdk.ui.ECMainActivity
import com.dorrono.ecsdk.ui.ECUISDK
import com.dorrono.ecsdk.ui.R
import com.dorrono.ecsdk.ui.adapters.ECThreadListAdapter
import com.dorrono.ecsdk.utils.ECNotificationUtils
import com.dorrono.ecsdk.utils.ECPreferenceManager
import com.dorrono.ecsdk.utils.ECSDKHelper
import com.google.android.material.tabs.TabLayout
import androidx.appcompat.content.res.AppCompatResources as DrawableLoader
import org.greenrobot.eventbus.EventBus as EventBus2
import org.greenrobot.eventbus.Subscribe
import logging.Log2
import org.greenrobot.eventbus.ThreadMode
import java.util.Timer

/**
 * Registered with EventBus from onCreate until onDestroy, so it also reacts to events while it is
 * in the background.
 */
class ECThreadListActivity : ECBaseActivity() {
    private var mSwipeRefreshLayout: SwipeRefreshLayout? = null
    private var mRecyclerview: RecyclerView? = null

    private var editMode: Boolean = false
    private var mTabView: TabLayout? = null


    /**
     * Starts at 1, the same list type that tab position 0 selects, so the first load matches the
     * first tab. It is passed to loadThreads as the list selector.
     */
    private var mListTypeLoaded: Int = 1
    /**
     * Item ids given to menu.add and matched again in onOptionsItemSelected; android.R.id.home is
     * checked before any of them.
     */
    private val MENU_ITEM_EDIT: Int = 1
    private val MENU_ITEM_DONE: Int = 2
    private val MENU_ITEM_DELETE: Int = 3
    private val MENU_ITEM_SETTINGS: Int = 4

    private var mUpdateTimeHandler: Timer? = null

    private var mRetriedAfterError: Boolean = false

    private val mSelectedMessages = mutableListOf<ECEventBaseData>()

    override fun getParentActivityIntent(): Intent? = getParentActivityIntentImpl()

    override fun getSupportParentActivityIntent(): Intent? = getParentActivityIntentImpl()


    /**
     * Both parent-intent overrides use this method, so Up navigation always targets the same
     * screen: the main activity registered on ECUISDK if there is one, otherwise ECMainActivity.
     * CLEAR_TOP with SINGLE_TOP reuses an existing instance in the task and finishes the
     * activities above it, instead of stacking a new copy.
     */
    private fun getParentActivityIntentImpl() : Intent {
        if (ECUISDK.mainActivity != null) {
            val intent = Intent(this, ECUISDK.mainActivity!!.javaClass)
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            return intent
        } else {
            return Intent(this, ECMainActivity::class.java).also {
                it.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }

        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ecthread_list)

        EventBus2.getDefault().register(this)

        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        // The tab layout may be missing from the layout, so every later tab access uses safe
        // calls.
        mTabView = findViewById<View>(R.id.thread_list_tabview) as TabLayout?
        if (mTabView != null) {
            mTabView!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.apply {
                        // tab position 0 and 1 pick list types 1 and 2, any other tab list type 3
                        mListTypeLoaded = when (position) {
                            0 -> 1
                            1 -> 2
                            else -> 3
                        }
                        (mRecyclerview?.adapter as ECThreadListAdapter?)?.update(ArrayList())
                        loadMessagesFromDB(mListTypeLoaded)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }
            })
        }
        // Unlike the tab layout, the swipe container is assumed to exist; later accesses use !!.
        mSwipeRefreshLayout = findViewById<View>(R.id.swipe_container) as SwipeRefreshLayout?
        mSwipeRefreshLayout!!.setColorSchemeResources(
            R.color.ec_c_alert_refresh_1,
            R.color.ec_c_alert_refresh_2,
            R.color.ec_c_alert_refresh_3,
            R.color.ec_c_alert_refresh_4
        )

        // The gesture only starts the API fetch. The spinner is stopped in onRefreshComplete at
        // the end of the next loadMessagesFromDB, whatever caused that reload.
        mSwipeRefreshLayout!!.setOnRefreshListener { refreshOnCreate(this@ECThreadListActivity) }

        mRecyclerview = findViewById<View>(R.id.recyclerview) as RecyclerView?
        mRecyclerview?.layoutManager =
            LinearLayoutManager(this@ECThreadListActivity)
        loadMessagesFromDB(mListTypeLoaded)
    }

    private fun refreshOnCreate(activity: ECThreadListActivity) {
        activity.initiateRefresh()
    }

    /**
     * Rebuilt on every invalidateOptionsMenu call. Edit mode shows Done, then Settings with a
     * tinted icon. If the adapter has a selection, Delete with a count is added between them; with
     * 3 selected, its title is the delete text followed by " (3)". Normal mode shows only Edit.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        if (editMode) {
            menu.add(
                Menu.NONE,
                MENU_ITEM_DONE,
                Menu.NONE,
                getString(R.string.text_done)
            )
            menu.findItem(MENU_ITEM_DONE).setShowAsActionFlags(5)
            val selected: ArrayList<out ECEventBaseData> = getSelectedItems()

            if (selected.isNotEmpty()) {
                menu.add(
                    Menu.NONE,
                    MENU_ITEM_DELETE,
                    Menu.NONE,
                    getString(R.string.text_delete) + " (" + selected.size + ")"
                )
                menu.findItem(MENU_ITEM_DELETE).setShowAsActionFlags(5)
            }

            menu.add(
                Menu.NONE,
                MENU_ITEM_SETTINGS,
                Menu.NONE,
                getString(R.string.text_settings)
            )
            val item3 = menu.findItem(MENU_ITEM_SETTINGS)
            val drawable1: Drawable? =
                DrawableLoader.getDrawable(this, R.drawable.ic_tab_settings)
            // The icon is tinted with the default colour of the ec_c_icon colour state list. If
            // the drawable cannot be loaded, the item gets a null icon.
            if (drawable1 != null) {
                drawable1
                    .setTint(
                        ColorLoader.getColorStateList(
                            this,
                            R.color.ec_c_icon
                        ).defaultColor
                    )
            }
            item3.icon = drawable1
            item3.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM)

        } else {
            menu.add(
                Menu.NONE,
                MENU_ITEM_EDIT,
                Menu.NONE,
                getString(R.string.text_edit)
            )
            menu.findItem(MENU_ITEM_EDIT).setShowAsActionFlags(5)
        }

        return true
    }

    /**
     * The selection state is held by the adapter, not by this activity.
     */
    fun getSelectedItems(): java.util.ArrayList<ECEventBaseData> {
        return (mRecyclerview?.adapter as ECThreadListAdapter).getSelectedItems()

    }

    /**
     * Unregistering here ends the event delivery that started in onCreate.
     */
    override fun onDestroy() {
        EventBus2.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ECAPIEventListEvent?) {
        // On error the message is logged at level 6. Only error code 400 starts another fetch,
        // and only once per resume.
        // Either way the list is still reloaded from the database below, so cached rows stay
        // visible.
        if (event?.error != null) {
            Log2.logger.log(6, event.error.errorMessage)

            when (event.error.errorCode) {
                400 -> {
                    if (!mRetriedAfterError) {
                        mRetriedAfterError = true
                        initiateRefresh()
                    }
                }
            }
        }
        loadMessagesFromDB(mListTypeLoaded)
    }


    /**
     * Up uses NavUtils, which resolves the target through the parent-intent overrides above.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            j_2.navigateUpFromSameTask(this)
            return true
        }
        val id = item.itemId
        // Deletion needs confirmation. Only the positive button reaches onDeleteConfirmed; the
        // negative button just dismisses the dialog.
        if (id == MENU_ITEM_DELETE) {
            val builder = androidx.appcompat.app.AlertDialog.Builder(this)
            builder.setMessage(R.string.delete_messages_message)
            builder.setPositiveButton(R.string.text_delete) { di, i ->
                onDeleteConfirmed(this, di, i)
            }
            builder.setNegativeButton(R.string.text_cancel) { di, i ->
                dismissDialog(di, i)
            }
            val alert = builder.create()
            alert.show()
            return true
        } else if (id == MENU_ITEM_EDIT) {
            // The menu is invalidated first, but rebuilt later by the framework, so it already
            // sees editMode as true. The reload redraws the rows in their editing state.
            editMode = true
            invalidateOptionsMenu()
            (mRecyclerview?.adapter as ECThreadListAdapter).setEditing(editMode)
            loadMessagesFromDB(mListTypeLoaded)
            return true
        } else if (id == MENU_ITEM_DONE) {
            // The selection is cleared before the reload, so the next edit session starts with
            // nothing selected.
            editMode = false
            (mRecyclerview?.adapter as ECThreadListAdapter).setEditing(editMode)
            (mRecyclerview?.adapter as ECThreadListAdapter).clearSelectedItems()
            loadMessagesFromDB(mListTypeLoaded)
            invalidateOptionsMenu()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    private fun dismissDialog(di: DialogInterface, i: Int) {
        di.dismiss()
    }

    /**
     * The adapter performs the deletion. Edit mode stays on, and the menu is invalidated so Delete
     * and its count are recomputed from whatever selection the adapter still holds.
     */
    private fun onDeleteConfirmed(activity: ECThreadListActivity, di: DialogInterface, i: Int) {

        val selectedItems= activity.getSelectedItems()
        (activity.mRecyclerview?.adapter as ECThreadListAdapter).deleteItems(selectedItems)
        activity.invalidateOptionsMenu()
    }

    /**
     * Each resume clears notifications, allows one new error retry and starts a fetch. The
     * auto-delete prompt appears until one of its buttons stores shown_auto_delete_prompt.
     * Dismissing it any other way leaves the preference false, so it appears again on the next
     * resume.
     */
    override fun onResume() {
        super.onResume()
        ECNotificationUtils.clearAllNotifications(this)
        mRetriedAfterError = false
        initiateRefresh()
        if (!ECPreferenceManager.getBoolean(
                this,
                "shown_auto_delete_prompt",
                false
            )
        ) {
            val alert = AlertDialog.Builder(this)
            alert
                .setMessage(getString(R.string.AUTO_DELETE_MESSAGE))
                .setTitle(R.string.AUTO_DELETE_TITLE)
                .setNegativeButton(getString(R.string.text_ok)) { dialog, which ->
                    onAutoDeleteAcknowledged(this, dialog, which)
                }
                .setPositiveButton(getString(R.string.text_settings)) { dialog, _ ->
                    dialog.dismiss()
                    // Stored before leaving for settings, so the prompt is not shown again when
                    // the user returns.
                    ECPreferenceManager.putBoolean(
                        this@ECThreadListActivity,
                        "shown_auto_delete_prompt",
                        true
                    )
                    val intent = Intent()
                    intent.setClass(this@ECThreadListActivity, ECSettingsActivity::class.java)
                    intent.putExtra("open_settings", true)
                    startActivity(intent)
                }
            alert.create().show()
        }
    }

    /**
     * A database change for any reason reloads the current list type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ECDBEventsChangeEvent) {
        loadMessagesFromDB(mListTypeLoaded)
    }

    /**
     * Called at the end of every loadMessagesFromDB, so the spinner stops after any reload, not
     * only one started by the swipe gesture.
     */
    private fun onRefreshComplete(result: List<String>?) {
        mSwipeRefreshLayout!!.isRefreshing = false
    }

    private fun onAutoDeleteAcknowledged(activity: ECThreadListActivity, dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        ECPreferenceManager.putBoolean(activity, "shown_auto_delete_prompt", true)
    }

    /**
     * Called from onResume, the swipe gesture and, once per resume, the error handler for code
     * 400.
     */
    private fun initiateRefresh() {
        ECSDKHelper.getInstance().apiEventList(this)
    }

    /**
     * Outside edit mode, a tap opens the message details screen from ECUISDK. A non-null,
     * non-empty thread id is passed as "thread"; otherwise the whole event is passed as
     * "item_message". In edit mode, the tap only rebuilds the menu so the Delete count follows the
     * adapter's selection.
     */
    private fun onThreadItemClick(activity: ECThreadListActivity, event: ECEventBaseData) {
        if (!activity.editMode) {
            val intent = Intent(activity, ECUISDK.getMessageDetailsClass())
            if (event.thread != null && event.thread != "") {
                intent.putExtra("thread", event.thread)
            } else {
                intent.putExtra("item_message", event)
            }
            activity.startActivity(intent)
        } else {
            activity.invalidateOptionsMenu()
        }
    }

    /**
     * Expired messages are purged before every load, so they never reach the adapter.
     */
    private fun loadMessagesFromDB(whichList: Int) {

        //remove all expired messages
        ECDBLoader.getInstance(this).deleteExpiredMessages()
        val list = ECDBLoader.getInstance(this).loadThreads(0, whichList)

        Log2.logger.d("Alerts Loaded: %s", list.size)

        // The adapter is created on the first load together with the click callback. Later loads
        // only call update on the existing adapter, which keeps its editing flag and selection.
        if (mRecyclerview?.adapter as ECThreadListAdapter? == null) {
            val adapter = ECThreadListAdapter(
                list,
                this,
                { event -> onThreadItemClick(this, event) }
            )
            mRecyclerview?.adapter = adapter
            adapter.notifyDataSetChanged()
        } else {
            (mRecyclerview!!.adapter as ECThreadListAdapter).update(list)
        }
        // the third tab is shown only while there are eScanner messages
        if (ECDBLoader.getInstance(this).loadEscannerMessageCount(0, null) > 0) {
            // Index 2 is the third tab; the tab itself stays in the layout and only its view is
            // hidden.
            mTabView?.getTabAt(2)?.view?.visibility = View.VISIBLE
        } else {
            mTabView?.getTabAt(2)?.view?.visibility = View.GONE
        }
        // Rebuilding the menu after each load keeps the Delete count in step with the adapter
        // after its list changes.
        invalidateOptionsMenu()
        onRefreshComplete(null)
    }


}
