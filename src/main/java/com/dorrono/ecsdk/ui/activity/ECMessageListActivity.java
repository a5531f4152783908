/*
 * Hosts the message list fragment and reacts to its callbacks. Selecting an item opens ECUISDK's
 * message-detail activity with the event under "item_message"; a reply request shows a chat bar
 * fragment in a normally hidden container. mShowingChatBar is the state consulted by item taps,
 * reply callbacks, the up button and the back key. When the bar is showing and its fragment
 * reports isMessageComplete, each of these goes through showMessageDiscardPrompt instead of acting
 * at once. Up navigation targets the main activity registered with ECUISDK and falls back to
 * ECMainActivity.
 */
package com.dorrono.ecsdk.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorrono.ecsdk.api.model.event.ECEventBaseData;
import com.dorrono.ecsdk.api.model.event.ECEventData;
import com.dorrono.ecsdk.ui.ECMainActivity;
import com.dorrono.ecsdk.ui.ECUISDK;
import com.dorrono.ecsdk.ui.R;
import com.dorrono.ecsdk.ui.fragments.ECChatBarFragment;
import com.dorrono.ecsdk.ui.fragments.ECMessageDetailFragment;
import com.dorrono.ecsdk.ui.fragments.ECMessageListFragment;

/**
 * Activity showing the list of messages.
 */
public class ECMessageListActivity extends ECBaseActivity
        implements ECMessageListFragment.Callbacks,ECChatBarFragment.OnFragmentInteractionListener {

    /**
     * Whether or not the activity is in two-pane mode.
     */
    private boolean mTwoPane;

    // Chat bar initializations
    private ECChatBarFragment mChatBarFragment;
    /**
     * True only between showChatBarForMessage and hideChatBar. The back and up checks follow this
     * flag, not whether mChatBarFragment is null.
     */
    boolean mShowingChatBar = false;


    // Parent intent leading back to the main activity
    private Intent getParentActivityIntentImpl() {
        // CLEAR_TOP with SINGLE_TOP brings an existing main activity forward and finishes the
        // activities above it, instead of stacking a new copy.
        if (ECUISDK.mainActivity != null) {
            Intent i = new Intent(this, ECUISDK.mainActivity.getClass());
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            return i;
        } else {
            Intent i = new Intent(this, ECMainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            return i;
        }
    }

    /**
     * Both overrides return the same intent, so framework and support-library up navigation,
     * including NavUtils.navigateUpFromSameTask, reach the same main activity.
     */
    @Override
    public Intent getParentActivityIntent() {
        return getParentActivityIntentImpl();
    }

    @Override
    public Intent getSupportParentActivityIntent() {
        return getParentActivityIntentImpl();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecmessage_list);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        // Added only on first creation, because after recreation the fragment manager restores the
        // existing list fragment and adding it again would duplicate it. The intent extras are
        // forwarded as the fragment's arguments.
        if (savedInstanceState == null) {
            // Create the list fragment and add it to the activity
            // using a fragment transaction.

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Fragment temp = new ECMessageListFragment();
            temp.setArguments(getIntent().getExtras());
            fragmentTransaction.replace(R.id.content_fragment, temp);
            fragmentTransaction.commit();
        }

        if (findViewById(R.id.ecitem_detail_container) != null) {
            // Two-pane mode stays off even when the detail container is present.
            mTwoPane = false;
        }



    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                // With a complete message the prompt is shown with navigateUp set, and navigation
                // waits for the user's choice. Otherwise up goes straight to the parent intent.
                if (isChatBarShowing()) {
                    if (mChatBarFragment != null && mChatBarFragment.isMessageComplete()) {
                        showMessageDiscardPrompt(false, true);

                        return true;
                    }
                }
                NavUtils.navigateUpFromSameTask(this);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Callback method from {@link ECMessageListFragment.Callbacks}
     * indicating that the given item was selected.
     */
    @Override
    public void onItemSelected(ECEventBaseData eventData) {
        // The cast assumes the list delivers ECEventData; any other subtype throws
        // ClassCastException.
        ECEventData event = (ECEventData) eventData;

        // State checking if a message is being written or not
        if (isChatBarShowing()) {
            // While the bar is showing, a tap only closes it, prompting first for a complete
            // message, and does not open the detail view.
            if (mChatBarFragment != null && mChatBarFragment.isMessageComplete()) {
                showMessageDiscardPrompt(false, false);
            } else {
                hideChatBar();
            }
        } else {
            if (mTwoPane) {
                // In two-pane mode, show the detail view in this activity by
                // adding or replacing the detail fragment using a
                // fragment transaction.
                Bundle arguments = new Bundle();

                arguments.putParcelable("item_message", event);

                ECMessageDetailFragment fragment = new ECMessageDetailFragment();
                fragment.setArguments(arguments);

                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.ecitem_detail_container, fragment);
                fragmentTransaction.commit();

            } else {
                // In single-pane mode, simply start the detail activity
                // for the selected item.
                Intent detailIntent = new Intent(this, ECUISDK.getMessageDetailsClass());
                // Uses the same "item_message" key that ECMessageDetailMapsActivity reads; the
                // detail class itself comes from ECUISDK.
                detailIntent.putExtra("item_message", event);
                startActivity(detailIntent);
            }
        }
    }

    @Override
    public void onReplySelected(ECEventBaseData reply) {
        // A non-null reply opens a chat bar for it. Null closes the bar, prompting first when the
        // current fragment reports a complete message.
        if(reply != null) {
            showChatBarForMessage(reply);
        } else {
            if(mChatBarFragment != null && mChatBarFragment.isMessageComplete()) {
                showMessageDiscardPrompt(false, false);
            } else {
                hideChatBar();
            }
        }
    }


    /*
     *
     * Responsible for the interaction between the fragments or any other state changing for the chat bar
     *
     */

    @Override
    public boolean isChatBarShowing() {
        return mShowingChatBar;
    }

    /**
     * Each call builds a new chat bar fragment for the parent event and replaces whatever
     * chat_bar_fragment held, so an earlier draft is dropped. The container is made visible and
     * the flag set in the same call.
     */
    public void showChatBarForMessage(ECEventBaseData parentEvent) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        mChatBarFragment = ECChatBarFragment.newInstanceFor(parentEvent, true);

        fragmentTransaction.replace(R.id.chat_bar_fragment, mChatBarFragment);
        fragmentTransaction.commit();

        findViewById(R.id.chat_bar_fragment).setVisibility(View.VISIBLE);
        mShowingChatBar = true;
    }

    /**
     * Only hides the container and clears the flag. The fragment stays attached, and
     * mChatBarFragment keeps its reference until the next showChatBarForMessage replaces it.
     */
    public void hideChatBar() {
        mShowingChatBar = false;
        findViewById(R.id.chat_bar_fragment).setVisibility(View.GONE);

    }

    @Override
    public void onChatBarFragmentInteraction(int action) {
    }

    @Override
    public void onBackPressed() {
        // Back is intercepted only when the bar is showing with a complete message; navigateBack
        // is passed so that Discard continues the back press.
        if (isChatBarShowing()) {
            if (mChatBarFragment != null && mChatBarFragment.isMessageComplete()) {
                showMessageDiscardPrompt(true, false);
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * navigateBack takes precedence over navigateUp, and with both false Discard only hides the
     * bar. Example: onBackPressed passes (true, false), so Discard hides the bar and calls
     * onBackPressed again, which now finds the flag false and performs the normal back.
     * hideChatBar must run first, or the second onBackPressed would show the prompt again.
     */
    public void showMessageDiscardPrompt(final boolean navigateBack, final boolean navigateUp) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.discard_message_message);
                builder.setPositiveButton(R.string.text_discard, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if(navigateBack) {
                            // Hide the chat bar whenever the positive button
                            // is clicked
                            hideChatBar();
                            onBackPressed();
                        } else if(navigateUp) {
                            hideChatBar();
                            NavUtils.navigateUpFromSameTask(ECMessageListActivity.this);
                        } else {
                            hideChatBar();
                        }
                    }
                });
        // Cancel closes the dialog and leaves the bar, its draft and the flag unchanged.
        builder.setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
