/*
 * Shows stored messages in a swipe-to-refresh list with an edit mode for selecting and deleting
 * several of them. Each onResume asks ECSDKHelper to fetch the event list; the resulting
 * ECAPIEventListEvent, received on the main thread, reloads the list from ECDBLoader, and a 400
 * error triggers one extra fetch. Between onResume and onPause a Timer refreshes the date shown in
 * each visible row every 30 seconds. The host activity must implement Callbacks, which receives
 * item taps and reply requests; after detach a do-nothing instance takes its place. The options
 * menu reflects editMode and the selection count, so changes to either call invalidateOptionsMenu.
 */
package com.dorrono.ecsdk.ui.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorrono.ecsdk.api.model.event.ECEventBaseData;
import com.dorrono.ecsdk.database.ECDBLoader;
import com.dorrono.ecsdk.events.ECAPIEventListEvent;
import com.dorrono.ecsdk.ui.R;
import com.dorrono.ecsdk.ui.adapters.ECMessageListAdapter;
import com.dorrono.ecsdk.ui.events.ECReplyMessageEvent;
import com.dorrono.ecsdk.ui.ui.SwipeDismissListViewTouchListener;
import com.dorrono.ecsdk.ui.ui.SwipeRefreshListFragment;
import com.dorrono.ecsdk.utils.ECNotificationUtils;
import com.dorrono.ecsdk.utils.ECSDKHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
  A list fragment representing a list of messages. List items can be
  given an 'activated' state upon selection.
  <p/>
  Activities containing this fragment MUST implement the {@link
            ECMessageListFragment.Callbacks} interface.
  */

public class ECMessageListFragment extends SwipeRefreshListFragment {
    /*
      The serialization (saved instance state) Bundle key representing
      the activated item position.
      */
    private static final String STATE_ACTIVATED_POSITION = "activated_position";
    /**
     * Menu item ids added in onCreateOptionsMenu and matched in onOptionsItemSelected.
     */
    private static final int MENU_ITEM_EDIT = 1;
    private static final int MENU_ITEM_DONE = 2;
    private static final int MENU_ITEM_DELETE = 3;
    /**
     * Argument key for a boolean read into mEscanner in onCreate, defaulting to false.
     */
    public static final String ARG_IS_ESCANNER = "escanner";
    /**
     * True while rows are selectable; it turns list clicks from opening a message into toggling
     * its selection and swaps the Edit menu item for Done and Delete.
     */
    private boolean editMode = false;
    /*
      The fragment's current callback object, which is notified
      of list item clicks.
      */
    private Callbacks mCallbacks = sDummyCallbacks;
    /*
      The current activated item position.
      */
    private int mActivatedPosition = ListView.INVALID_POSITION;
    /**
     * Messages in adapter order; a click position is used directly as an index into this list.
     */
    private List<ECEventBaseData> mMessages;
    private boolean mEscanner = false;
    private ListView mListView;
    /**
     * Messages checked in edit mode; cleared on entering or leaving edit mode and after a
     * confirmed delete.
     */
    private List<ECEventBaseData> mSelectedMessages = new ArrayList<>();
    /**
     * At most one Timer at a time: created in onResume, cancelled and set to null in onPause and
     * onDetach.
     */
    private Timer mUpdateTimeHandler;
    /**
     * Allows only one retry after a 400 error; reset by any event without an error.
     */
    private boolean mRetriedAfterBadRequest = false;

    /**
     * Null object that ignores every call, so calls through mCallbacks after detach have no
     * effect.
     */
    private static Callbacks sDummyCallbacks = new Callbacks() {
    @Override
    public void onItemSelected(ECEventBaseData message) {
    }

    @Override
    public void onReplySelected(ECEventBaseData data) {

    }

    @Override
    public boolean isChatBarShowing() {

        return false;
    }
};

    /**
     * Starts a network fetch; the result comes back as an ECAPIEventListEvent handled by onEvent.
     */
    private void initiateRefresh() {
        ECSDKHelper.getInstance().apiEventList(getActivity());
    }

    /**
     * Deletes expired rows, then reads messages from the database. The first load creates the
     * adapter; later loads change mMessages in place and refresh the existing adapter with
     * notifyDataSetChanged. Afterwards it rebuilds the menu, whose items depend on whether any
     * message exists, and stops the refresh indicator.
     */
    private void loadMessagesFromDB() {
        ECDBLoader.getInstance(getContext()).deleteExpiredMessages();
        List<ECEventBaseData> newMsgs = ECDBLoader.getInstance(getContext()).loadMessages(0, 1);

        timber.log.Timber.d("Alerts Loaded: " + newMsgs.size(), new Object[0]);
        if (mMessages == null || mMessages.isEmpty()){
            mMessages = newMsgs;
            setListAdapter(new ECMessageListAdapter(getActivity(), mMessages, false));
        } else {
            List<ECEventBaseData> allMessages = mMessages;
            allMessages.removeAll(newMsgs);
            mMessages.removeAll(allMessages);
            newMsgs.removeAll(mMessages);
            mMessages.addAll(newMsgs);
            ((ECMessageListAdapter) getListAdapter()).notifyDataSetChanged();
        }
        getActivity().invalidateOptionsMenu();
        onRefreshComplete(null);
    }

    /**
     * Stops the swipe-refresh indicator once the list has been reloaded.
     */
    private void onRefreshComplete(List<String> newItems) {

        final ECMessageListAdapter adapter = (ECMessageListAdapter) getListAdapter();

        // Turn off the 'Refreshing' icon
        setRefreshing(false);
    }

    /**
     * INVALID_POSITION unchecks the previously activated row; any other value checks that row. The
     * value is kept for onSaveInstanceState.
     */
    private void setActivatedPosition(int position) {
        if (position == ListView.INVALID_POSITION) {
            getListView().setItemChecked(mActivatedPosition, false);
        } else {
            getListView().setItemChecked(position, true);
        }
        mActivatedPosition = position;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Registered before the callbacks check and removed in onDetach.
        EventBus.getDefault().register(this);

        // Activities containing this fragment must implement its callbacks.
        if (!(context instanceof Callbacks)) {
            throw new IllegalStateException(
                    "Activity must implement fragment's callbacks.");
        }

        mCallbacks = (Callbacks) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for onCreateOptionsMenu to be called at all.
        setHasOptionsMenu(true);

        if (getArguments() != null) {

            mEscanner = getArguments().getBoolean(ARG_IS_ESCANNER, false);
        }


        // Loads cached messages before any fetch, so the list is filled while the request started
        // in onResume runs.
        loadMessagesFromDB();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu,
                                    MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);

         // No items are added when the list is empty, so Edit cannot be chosen with nothing to
         // select. In edit mode Delete appears only with a selection and carries its count: with
         // three messages checked the label ends in " (3)".
         if (mMessages != null && mMessages.size() > 0) {

             if (editMode) {
                 menu.add(Menu.NONE, MENU_ITEM_DONE, 0, getString(R.string.text_done));
                 menu.findItem(MENU_ITEM_DONE).setShowAsActionFlags(
                         MenuItem.SHOW_AS_ACTION_IF_ROOM
                                 | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
                 if (mSelectedMessages != null && mSelectedMessages.size() > 0) {
                     menu.add(Menu.NONE, MENU_ITEM_DELETE, 0,
                             getString(R.string.text_delete)
                                     + " (" + mSelectedMessages.size() + ")");
                     menu.findItem(MENU_ITEM_DELETE).setShowAsActionFlags(
                             MenuItem.SHOW_AS_ACTION_IF_ROOM
                                     | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
                 }
             } else {
                 menu.add(Menu.NONE, MENU_ITEM_EDIT, 0, getString(R.string.text_edit));
                 menu.findItem(MENU_ITEM_EDIT).setShowAsActionFlags(
                         MenuItem.SHOW_AS_ACTION_IF_ROOM
                                 | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
             }
         }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        EventBus.getDefault().unregister(this);

        // Cancelled here as well as in onPause so no timer outlives the attachment.
        if (mUpdateTimeHandler != null) {
            mUpdateTimeHandler.cancel();
            mUpdateTimeHandler = null;
        }

        // Restores the null object rather than null, so later callback calls do nothing.
        mCallbacks = sDummyCallbacks;

    }

    /**
     * Forwards a reply request for a message to the host; events without a message are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ECReplyMessageEvent event) {
        if(event != null && event.message != null && mCallbacks != null){
            mCallbacks.onReplySelected(event.message);
        }
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        super.onListItemClick(listView, view, position, id);

        if(mMessages != null){

            // position indexes mMessages, which relies on the adapter showing mMessages in the
            // same order.
            ECEventBaseData message = mMessages.get(position);

            // In edit mode a click toggles selection in three places that must stay in step:
            // mSelectedMessages, the adapter's selection and the row holder's check state.
            // contains and remove compare by equals.
            if (editMode) {

                mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                ECMessageListAdapter.MessageHolder holder = (ECMessageListAdapter.MessageHolder) view.getTag();

                if (mSelectedMessages.contains(message)) {

                    mSelectedMessages.remove(message);
                    ((ECMessageListAdapter) mListView.getAdapter()).selectItem(position, false);

                    holder.setChecked(false);

                } else {
                    //newly checked.

                    mSelectedMessages.add(message);
                    ((ECMessageListAdapter) mListView.getAdapter()).selectItem(position, true);
                    holder.setChecked(true);
                }
                // Show the updated message count
                getActivity().invalidateOptionsMenu();
            } else {
                // Outside edit mode the click goes to the host as an item selection.
                mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                // Notify the active callbacks interface (the activity, if the
                // fragment is attached to one) that an item has been selected.
                if (mCallbacks != null) {
                    mCallbacks.onItemSelected(message);
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Edit enters edit mode with an empty selection; Done leaves it and clears both the
        // fragment's and the adapter's selection; Delete asks for confirmation first. Each path
        // rebuilds the menu so its items match the new state.
        switch (item.getItemId()) {
            case MENU_ITEM_EDIT:
                editMode = true;

                mSelectedMessages.clear();
                // Show the updated message count
                getActivity().invalidateOptionsMenu();

                ((ECMessageListAdapter) mListView.getAdapter()).setEditing(editMode);
                // Reloads so the rows are redrawn after the adapter's editing flag changes.
                loadMessagesFromDB();
                return true;

            case MENU_ITEM_DONE:

                editMode = false;
                ((ECMessageListAdapter) mListView.getAdapter()).setEditing(editMode);
                ((ECMessageListAdapter) mListView.getAdapter()).clearSelectedItems();
                loadMessagesFromDB();
                mSelectedMessages.clear();
                getActivity().invalidateOptionsMenu();
                return true;
            case MENU_ITEM_DELETE:

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                // The message is set directly on the builder's params
                builder.setMessage(R.string.delete_messages_message);
                // Only the positive button deletes: the adapter removes the selected messages, the
                // selection is emptied and the rebuilt menu drops the Delete item.
                builder.setPositiveButton(R.string.text_delete, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        ECMessageListAdapter listAdapter = (ECMessageListAdapter) mListView.getAdapter();
                        listAdapter.deleteItems(mSelectedMessages);
                        mSelectedMessages.clear();
                        getActivity().invalidateOptionsMenu();
                    }
                });

                builder.setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

                AlertDialog alert = builder.create();
                alert.show();

                return true;
            default:
                return false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mUpdateTimeHandler != null) {

            mUpdateTimeHandler.cancel();
            mUpdateTimeHandler = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes dates at once; the scheduled task then runs with zero delay and every 30000 ms
        // after that.
        updateTimer();

        mUpdateTimeHandler = new Timer();

        // The TimerTask runs on the Timer's background thread; updateTimer posts to the main
        // looper before touching views.
        mUpdateTimeHandler.schedule(new TimerTask() {
            @Override
            public void run() {
                updateTimer();
            }
        }, 0, 30000);//every 30s

        // Clears all posted notifications and fetches the latest messages on each resume.
        ECNotificationUtils.clearAllNotifications(getContext());
        initiateRefresh();

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a real position is saved; onViewCreated restores it only when the key is present.
        if (mActivatedPosition != ListView.INVALID_POSITION) {

            outState.putInt(STATE_ACTIVATED_POSITION, mActivatedPosition);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Restore the previously serialized activated item position.
        if (savedInstanceState != null
                && savedInstanceState.containsKey(STATE_ACTIVATED_POSITION)) {

            setActivatedPosition(savedInstanceState
                    .getInt(STATE_ACTIVATED_POSITION));

        }

        setColorScheme(R.color.ec_c_alert_refresh_1, R.color.ec_c_alert_refresh_2, R.color.ec_c_alert_refresh_3, R.color.ec_c_alert_refresh_4);
        setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initiateRefresh();
            }
        });

        // Kept for the click, menu and timer code that runs after the view exists.
        mListView = getListView();
        // Empty view
        View emptyView = getLayoutInflater().inflate(R.layout.view_ecmessage_list_empty, null);
        ((ViewGroup) mListView.getParent()).addView(emptyView);
        // The empty view is added to the list's parent so it sits beside the list; ListView shows
        // it instead of the rows when the adapter is empty.
        mListView.setEmptyView(emptyView);

        final int defaultColor = ContextCompat.getColorStateList(getContext(), R.color.ec_c_background).getDefaultColor();
        mListView.setBackgroundColor(defaultColor);

        SwipeDismissListViewTouchListener touchListener =
                new SwipeDismissListViewTouchListener(
                        mListView,
                        new SwipeDismissListViewTouchListener.DismissCallbacks() {
                            @Override
                            public boolean canDismiss(int position) {
                                // Every row can be swiped.
                                return true;
                            }

                            @Override
                            public void onDismiss(ListView listView, int[] reverseSortedPositions) {
                                // A swipe removes no message here; it only calls the host's
                                // onReplySelected with null, and the dismissed positions are
                                // ignored.
                                Callbacks callbacks = mCallbacks;
                                if(callbacks != null){
                                    callbacks.onReplySelected(null);
                                }

                            }


                        });
        mListView.setOnTouchListener(touchListener);
        mListView.setOnScrollListener(touchListener.makeScrollListener());


    }

    /**
     * Turns on activate-on-click mode. When this mode is on, list items will be
     * given the 'activated' state when touched.
     */
    public void setActivateOnItemClick(boolean activateOnItemClick) {
        // When setting CHOICE_MODE_SINGLE, ListView will automatically
        // give items the 'activated' state when touched.
        getListView().setChoiceMode(
                activateOnItemClick ? ListView.CHOICE_MODE_SINGLE
                        : ListView.CHOICE_MODE_NONE);
    }

    /**
     * Updates the date text of each row now on screen; it may be called from any thread because
     * the work is posted to the main looper. Off-screen rows are not touched.
     */
    public void updateTimer() {

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {

            @Override
            public void run() {
                ListView listView = null;
                // If getListView throws, for example when no content view exists on a tick after
                // the view is destroyed, the exception is swallowed, listView stays null and the
                // run does nothing.
                try {
                    listView = getListView();
                } catch (Exception e) {

                }
                if (mListView != null && listView != null) {

                    int start = 0;
                    // Children are only the visible rows: with 5 rows on screen, end is 4 and i
                    // runs from 0 to 4.
                    int end = listView.getChildCount() - 1;

                    for (int i = start; i <= end; i++) {
                        View v = listView.getChildAt(i);

                        if (v != null) {
                            // Rows without a holder tag are skipped.
                            ECMessageListAdapter.MessageHolder holder = (ECMessageListAdapter.MessageHolder) v.getTag();

                            if (holder != null) {
                                holder.updateDate();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Handles the fetch result: any error is logged at priority 6, Android's error level, and the
     * cached messages are reloaded on success and failure alike.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ECAPIEventListEvent event) {
        if (event != null && event.error != null) {
            timber.log.Timber.log(6, event.error.errorMessage, new Object[0]);

            // An error code of 400 starts one more fetch until a fetch succeeds; the cached
            // messages are still reloaded below, whatever the result.
            if (event.error.errorCode == 400 && !mRetriedAfterBadRequest) {

                // First 400: the flag is set and one more fetch starts. A second 400: no fetch,
                // since the flag is still set. A later success clears the flag, so the next 400
                // may retry once again.
                mRetriedAfterBadRequest = true;
                initiateRefresh();
            }
        } else {
            mRetriedAfterBadRequest = false;
        }

        loadMessagesFromDB();
    }

    /**
     * Must be implemented by the host activity; onAttach throws IllegalStateException otherwise.
     */
    public interface Callbacks {

        boolean isChatBarShowing();
        void onItemSelected(ECEventBaseData message);
        void onReplySelected(ECEventBaseData data);
    }
}
