/*
 * Hosts the message list of one thread together with a chat bar. Both are placed as fragments on
 * first creation and refilled from the intent extras when the activity is recreated or receives a
 * new intent. As the list fragment's Callbacks, it opens a tapped message either in a detail pane
 * or in ECMessageDetailActivity. As the chat bar's listener, it scrolls the list to its last row
 * on action 1. Up navigation returns to ECMessageListActivity.
 */
package com.dorrono.ecsdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.core.app.NavUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorrono.ecsdk.api.model.event.ECEventData;
import com.dorrono.ecsdk.ui.R;
import com.dorrono.ecsdk.ui.fragments.ECChatBarFragment;
import com.dorrono.ecsdk.ui.fragments.ECMessageDetailFragment;
import com.dorrono.ecsdk.ui.fragments.ECMessageThreadListFragment;

import timber.log.Timber;

public class ECMessageThreadListActivity  extends ECBaseActivity
    implements ECMessageThreadListFragment.Callbacks, ECChatBarFragment.OnFragmentInteractionListener {

    /**
     * Picks the branch in onItemSelected: true replaces a detail fragment in this layout, false
     * starts a separate detail activity; it defaults to false.
     */
    private boolean mTwoPane;

    @Override
    public void onChatBarFragmentInteraction(int targetAction) {

        Timber.d("ChatBar");
        switch (targetAction) {
            // Action 1 scrolls to the newest row, the last index, e.g. 11 for 12 messages; other
            // actions are ignored.
            case 1:
                ECMessageThreadListFragment topFragment = (ECMessageThreadListFragment) getSupportFragmentManager().findFragmentById(R.id.content_fragment);
                if (topFragment != null) {
                    topFragment.getListView().smoothScrollToPosition(topFragment.getListAdapter().getCount()-1);
                }
                break;
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecmessage_thread_list);

        // A null state means first creation; on recreation the fragment manager restores both
        // fragments itself, so only the list is refilled.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            ECMessageThreadListFragment topFragment = new ECMessageThreadListFragment();
            ECEventData eventData = getIntent().getParcelableExtra("item_message");
            // The fragment receives all intent extras, so it can read either "item_message" or the
            // "thread" and "organizationId" pair.
            topFragment.setArguments(getIntent().getExtras());
            // The chat bar writes in the thread that the fragment shows: the message's, else the
            // "thread" extra.
            ECChatBarFragment chatBarFragment = ECChatBarFragment.newInstance(eventData != null ? eventData.thread : getIntent().getStringExtra("thread"));
            transaction.replace(R.id.chat_bar_fragment, chatBarFragment);
            transaction.replace(R.id.content_fragment, topFragment);
            transaction.commit();
        } else {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                ECMessageThreadListFragment topFragment = (ECMessageThreadListFragment) getSupportFragmentManager().findFragmentById(R.id.content_fragment);
                // Nothing reloads unless the extras hold both "thread" and "organizationId".
                topFragment.loadMessagesFor(extras);
            }
        }

        if (findViewById(R.id.ecitem_detail_container) != null) {
            mTwoPane = false;
        }
    }

    @Override
    public void onNewIntent (Intent intent) {
        super.onNewIntent(intent);

        // The new intent's extras switch the existing list fragment to another thread instead of
        // creating a new fragment.
        Bundle extras = intent.getExtras();
        if (extras != null) {
            ECMessageThreadListFragment topFragment = (ECMessageThreadListFragment) getSupportFragmentManager().findFragmentById(R.id.content_fragment);
            topFragment.loadMessagesFor(extras);
        }
    }

    @Override
    public void onItemSelected(ECEventData item) {
        if (mTwoPane) {

            Bundle arguments = new Bundle();
            arguments.putParcelable("item_message", item);
            Fragment fragment = new ECMessageDetailFragment();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction()
                .replace(R.id.ecitem_detail_container, fragment)
                .commit();

        } else {

            Intent detailIntent = new Intent(this, ECMessageDetailActivity.class);
            detailIntent.putExtra("item_message", item);
            startActivity(detailIntent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            Intent upIntent = new Intent(this, ECMessageListActivity.class);
            // CLEAR_TOP returns to an ECMessageListActivity already in the back stack and removes
            // the activities above it.
            upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            NavUtils.navigateUpTo(this, upIntent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
