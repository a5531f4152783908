/*
 * Shows the messages of one thread, chosen by customer_id and thread, as a list read from the
 * local database and kept current by API refreshes. Once the view exists, loadArguments takes the
 * thread from the arguments. Each load then starts an API request and at once shows the stored
 * rows. The request's result comes back on the EventBus as ECAPIEventListEvent, and onEvent
 * reloads the rows and stops the refresh spinner. The bus subscription lasts from onAttach to
 * onDetach, and between onResume and onPause a timer refreshes the dates of the visible rows every
 * 30 seconds.
 */
package com.dorrono.ecsdk.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorrono.ecsdk.api.model.ECError;
import com.dorrono.ecsdk.api.model.event.ECEventBaseData;
import com.dorrono.ecsdk.api.model.event.ECEventData;
import com.dorrono.ecsdk.database.ECDBLoader;
import com.dorrono.ecsdk.database.events.ECDBThreadMessagesLoadEvent;
import com.dorrono.ecsdk.events.ECAPIEventListEvent;
import com.dorrono.ecsdk.ui.R;
import com.dorrono.ecsdk.ui.adapters.ECMessageListAdapter;
import com.dorrono.ecsdk.ui.ui.SwipeDismissListViewTouchListener;
import com.dorrono.ecsdk.ui.ui.SwipeRefreshListFragment;
import com.dorrono.ecsdk.utils.ECSDKHelper;
import com.dorrono.ecsdk.utils.ECNotificationUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import timber.log.Timber;

/**
 * A list fragment showing the messages of one thread.
 */
public class ECMessageThreadListFragment extends SwipeRefreshListFragment {

    /**
     * Implemented by the host activity; onAttach throws for a context that does not implement it.
     */
    public interface Callbacks {

        public void onItemSelected(ECEventData item);
    }

    private static final String STATE_ACTIVATED_POSITION = "activated_position";

    /**
     * Returns null until onViewCreated has run.
     */
    public static ListView listViewOf(ECMessageThreadListFragment f) {
        return f.mListView;
    }

    /**
     * Only starts the API request; the list changes later, when onEvent handles its result.
     */
    public static void triggerRefresh(ECMessageThreadListFragment f) {
        f.initiateRefresh();
    }

    /**
     * Stands in while no activity is attached, so a click after onDetach reaches no stale host.
     */
    private static Callbacks sDummyCallbacks = new Callbacks() {
        @Override
        public void onItemSelected(ECEventData item) {
        }
    };

    /**
     * Together with thread, selects which rows loadThreadMessages returns; set from "item_message"
     * or from the "organizationId" and "thread" keys.
     */
    public int customer_id;
    public String thread;
    private Callbacks mCallbacks = sDummyCallbacks;
    private ListView mListView;
    private Timer mUpdateTimeHandler;
    private ECEventData mMessage;
    /**
     * The list passed to the adapter's constructor; onListItemClick indexes it by row position.
     */
    private List<ECEventBaseData> mMessages;
    private int mActivatedPosition = ListView.INVALID_POSITION;
    /**
     * Allows one extra request after a 400 error; cleared by the next result that has no error.
     */
    private boolean mRetriedAfterBadRequest = false;

    private void initiateRefresh() {
        ECSDKHelper.getInstance().apiEventList(getActivity());
    }

    /**
     * Shows whatever the database holds now; callers start the API refresh, whose result arrives
     * later through onEvent, which calls this again.
     */
    private void loadMessagesFromDB() {
        // A null result leaves the list as it is, though the spinner is still stopped below.
        List<ECEventBaseData> loadedMessages = ECDBLoader.getInstance(getContext()).loadThreadMessages(this.customer_id, this.thread);
        if (loadedMessages != null) {
            Timber.d("Alerts Loaded: " + loadedMessages.size());
            // A first or empty load builds a new adapter; later loads reuse the adapter already
            // set.
            if (mMessages == null || mMessages.isEmpty()) {
                mMessages = loadedMessages;
                ECMessageListAdapter messageListAdapter =  new ECMessageListAdapter(getActivity(), mMessages, true);
                messageListAdapter.mIsThread = true;
                setListAdapter(messageListAdapter);
                // Selecting the last index keeps the newest message in view, e.g. index 4 of 5
                // rows.
                getListView().setSelection(messageListAdapter.getCount()-1);
            } else {
                // mMessages is edited in place, not reassigned, because it is the list handed to
                // the adapter's constructor and notifyDataSetChanged redraws from the adapter.
                mMessages.removeAll(loadedMessages);
                mMessages.removeAll(mMessages); // remove existing
                loadedMessages.removeAll(mMessages);  // Do not add what is already existing in the list
                mMessages.addAll(loadedMessages);
                ECMessageListAdapter messageListAdapter = (ECMessageListAdapter) getListAdapter();
                messageListAdapter.mIsThread = true;
                messageListAdapter.notifyDataSetChanged();
                getListView().setSelection(messageListAdapter.getCount()-1);
            }
        }

        onRefreshComplete(null);
    }

    private void onRefreshComplete(List<String> result) {
        // The adapter is null when no load has returned rows yet, so the flag is set only when one
        // exists; the spinner stops either way.
        ECMessageListAdapter adapter = (ECMessageListAdapter) getListAdapter();
        if (adapter != null) {
            adapter.mIsThread = true;
        }
        setRefreshing(false);
    }

    private void setActivatedPosition(int position) {
        // INVALID_POSITION unchecks the row recorded before and is then stored itself, so no row
        // stays checked.
        if (position == ListView.INVALID_POSITION) {
            getListView().setItemChecked(mActivatedPosition, false);
        } else {
            getListView().setItemChecked(position, true);
        }

        mActivatedPosition = position;
    }

    public void loadMessagesFor(Bundle bundle) {
        // Both keys are required; a bundle lacking either changes nothing, not even the
        // notification.
        boolean ret = bundle.containsKey("thread") && bundle.containsKey("organizationId");
        if (ret) {

            this.customer_id = bundle.getInt("organizationId");
            this.thread = bundle.getString("thread");

            // A notification_id, when present, clears the system notification with that id.
            if (bundle.containsKey("notification_id")) {
                ECNotificationUtils.clearNotification(
                        getActivity(), bundle.getInt("notification_id")
                );
            }

            // The request goes out first and the stored rows show at once while it runs; its
            // result reloads them through onEvent.
            initiateRefresh();
            loadMessagesFromDB();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Paired with unregister in onDetach, so events arrive only while the fragment is
        // attached.
        EventBus.getDefault().register(this);

        if (!(context instanceof Callbacks)) {
            throw new IllegalStateException("Activity must implement fragment's callbacks.");
        }

        mCallbacks = (Callbacks) context;
    }

    /** Reads the arguments once the list view exists (onViewCreated): loading selects the list's last row. */
    private void loadArguments() {
        // "item_message" takes precedence over the key pair; a null message under that key loads
        // nothing.
        if ( getArguments().containsKey("item_message") ) {
            this.mMessage = getArguments().getParcelable("item_message");

            if (this.mMessage != null) {
                this.customer_id = this.mMessage.organizationId;
                this.thread = this.mMessage.thread;
                initiateRefresh();
                loadMessagesFromDB();
            }
        } else {

            boolean ret = getArguments().containsKey("thread") && getArguments().containsKey("organizationId");
            if (ret) {
                loadMessagesFor(getArguments());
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

        mCallbacks = sDummyCallbacks;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ECAPIEventListEvent event) {
        // An error with code 400 triggers one more API refresh until a refresh succeeds. The
        // database is reloaded whether or not an error occurred.
        if (event != null && event.error != null) {
            Timber.log(Log.ERROR, event.error.errorMessage);

            // Only code 400 is acted on; other codes are just logged before the reload below.
            switch (event.error.errorCode) {
                case 400:
                    // Trace: a 400 sets the flag and sends one more request, a second 400 sends
                    // none, and a result without error clears the flag so a later 400 may retry
                    // again.
                    if (!mRetriedAfterBadRequest) {
                        mRetriedAfterBadRequest = true;
                        initiateRefresh();
                    }
                    break;
            }
        } else {
            mRetriedAfterBadRequest = false;
        }

        // loadMessagesFromDB does not start another request; it only runs while a view exists.
        if (getView() != null) {
            loadMessagesFromDB();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ECDBThreadMessagesLoadEvent event) {

    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        super.onListItemClick(listView, view, position, id);

        // The tapped row's position indexes mMessages directly, and the row is cast to ECEventData
        // before it goes to the host.
        mCallbacks.onItemSelected( (ECEventData) mMessages.get(position) );
    }

    @Override
    public void onPause() {
        super.onPause();

        // Cancelling stops the ticks while the fragment is not in the foreground; onResume builds
        // a fresh Timer because a cancelled Timer cannot be scheduled again.
        if (mUpdateTimeHandler != null) {
            mUpdateTimeHandler.cancel();
            mUpdateTimeHandler = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        mUpdateTimeHandler = new Timer();
        // The first tick runs at once (delay 0), then every 30,000 ms on the Timer's own thread,
        // which is why updateTimer posts to the main looper.
        mUpdateTimeHandler.schedule(new TimerTask() {
            @Override
            public void run() {
                updateTimer();
            }
        },0, 30 * 1000);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a real selection is saved, so onViewCreated restores nothing otherwise.
        if (mActivatedPosition != ListView.INVALID_POSITION) {
            outState.putInt(STATE_ACTIVATED_POSITION, mActivatedPosition);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_ACTIVATED_POSITION)) {
            setActivatedPosition(savedInstanceState.getInt(STATE_ACTIVATED_POSITION));
        }

        setColorScheme(R.color.ec_c_alert_refresh_1, R.color.ec_c_alert_refresh_2,
                R.color.ec_c_alert_refresh_3, R.color.ec_c_alert_refresh_4);
        // A pull-to-refresh sends an API request; the spinner stops when onEvent reloads from the
        // database.
        setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                triggerRefresh(ECMessageThreadListFragment.this);
            }
        });

        mListView = getListView();
        mListView.setDivider(null);
        // ALWAYS_SCROLL keeps the list at its bottom as rows are added, matching the last-row
        // selection after each load.
        mListView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        // Every row reports that it can be dismissed, and onDismiss leaves mMessages and the
        // adapter unchanged.
        SwipeDismissListViewTouchListener swipeDismissListener = new SwipeDismissListViewTouchListener(
            mListView,
            new SwipeDismissListViewTouchListener.DismissCallbacks() {

                @Override
                public boolean canDismiss(int position) {
                    return true;
                }

                @Override
                public void onDismiss(ListView listView, int[] reverseSortedPositions) {
                }
            }
        );

        mListView.setOnTouchListener(swipeDismissListener);
        mListView.setOnScrollListener(swipeDismissListener.makeScrollListener());
        loadArguments();
    }

    public void setActivateOnItemClick(boolean activateOnItemClick) {

        // Single choice mode lets setItemChecked in setActivatedPosition mark a row.
        getListView().setChoiceMode(activateOnItemClick
            ? ListView.CHOICE_MODE_SINGLE
            : ListView.CHOICE_MODE_NONE);
    }

    /**
     * Redraws the date of each on-screen row through the MessageHolder stored in its view tag;
     * rows without a tag are skipped.
     */
    public void updateTimer() {

        Handler refresh = new Handler(Looper.getMainLooper());
        refresh.post(new Runnable() {
            @Override
            public void run() {
                // The checks cover a tick that arrives before the list view has been created or after
                // the view has been destroyed.
                if (getView() != null && listViewOf(ECMessageThreadListFragment.this) != null) {
                    // getChildCount covers only the rows currently on screen, e.g. indexes 0 to 7
                    // for eight visible rows.
                    int last = getListView().getChildCount() - 1;
                    for (int i = 0; i <= last; i++) {
                        View v = listViewOf(ECMessageThreadListFragment.this).getChildAt(i);
                        if (v != null) {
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
}
