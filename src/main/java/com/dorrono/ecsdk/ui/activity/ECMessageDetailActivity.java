package com.dorrono.ecsdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.ShareActionProvider;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.dorrono.ecsdk.api.model.event.ECEventData;
import com.dorrono.ecsdk.ui.ECUISDK;
import com.dorrono.ecsdk.ui.R;
import com.dorrono.ecsdk.ui.fragments.ECChatBarFragment;
import com.dorrono.ecsdk.ui.fragments.ECMessageDetailFragment;

import androidx.core.internal.view.SupportMenuItem;
import androidx.fragment.app.FragmentTransaction;

public class ECMessageDetailActivity extends ECBaseActivity implements ECChatBarFragment.OnFragmentInteractionListener, ECMessageDetailFragment.Callbacks {
    private ShareActionProvider mShareActionProvider;

    @Override
    public void onChatBarFragmentInteraction(int evtType) {
        // N/A for this class
    }

    @Override
    public void messageDataLoaded(ECEventData eventData) {
        // The chat bar is added and shown only for messages that allow replies, and hidden
        // otherwise.
        if (eventData.allowReply) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ECChatBarFragment fragment = ECChatBarFragment.newInstanceFor(eventData, Boolean.TRUE);
            ft.replace(R.id.chat_bar_fragment, fragment, null);
            ft.commit();
            findViewById(R.id.chat_bar_fragment).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.chat_bar_fragment).setVisibility(View.GONE);
        }
        // The options menu is rebuilt so the share item's visibility follows the newly loaded
        // allowShare flag.
        invalidateOptionsMenu();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecmessage_detail);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        // savedInstanceState is non-null when there is fragment state
        // saved from previous configurations of this activity
        // (e.g. when rotating the screen from portrait to landscape).
        // In this case, the fragment will automatically be re-added
        // to its container so we don't need to manually add it.
        if (savedInstanceState == null) {
            // Create the detail fragment and add it to the activity
            // using a fragment transaction.
            Bundle arguments = getIntent().getExtras();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ECMessageDetailFragment fragment = new ECMessageDetailFragment();
            fragment.setArguments(arguments);
            ft.add(R.id.ecitem_detail_container, fragment, null);
            ft.commit();
        }
    }

    public void onNewIntent(Intent i) {
        super.onNewIntent(i);
        Bundle arguments = i.getExtras();
        if (arguments != null) {
            FragmentManager fm = getSupportFragmentManager();
            // This looks up R.id.ecitem_detail_container, the container onCreate adds the
            // fragment to.
            ECMessageDetailFragment fragment = (ECMessageDetailFragment) fm.findFragmentById(R.id.ecitem_detail_container);
            fragment.loadMessageFor(arguments);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_ecdetail, menu);

        MenuItem shareItem = menu.findItem(R.id.menu_item_share);
        FragmentManager fm = getSupportFragmentManager();
        ECMessageDetailFragment fragment = (ECMessageDetailFragment) fm.findFragmentById(R.id.ecitem_detail_container);
        // Sharing is hidden until a fragment with loaded event data that allows sharing exists.
        if (fragment == null || fragment.eventData == null || !fragment.eventData.allowShare) {
            shareItem.setVisible(false);
        }
        // Only support-library menu items expose the appcompat provider; for any other item the
        // provider stays null and no share intent is set.
        this.mShareActionProvider = (ShareActionProvider) (shareItem instanceof SupportMenuItem ? ((SupportMenuItem) shareItem).getSupportActionProvider() : null);
        if (this.mShareActionProvider != null) {
            this.mShareActionProvider.setShareIntent(createShareIntent());
        }
        return true;
    }

    private void updateShareIntent() {
        if (this.mShareActionProvider != null) {
            Intent intent = createShareIntent();
            this.mShareActionProvider.setShareIntent(intent);
        }
    }

    /**
     * Without event data the intent is empty, with no action or type; with data it sends the
     * message as plain text.
     */
    public Intent createShareIntent() {
        FragmentManager fm = getSupportFragmentManager();
        Intent shareIntent = new Intent();
        ECMessageDetailFragment fragment = (ECMessageDetailFragment) fm.findFragmentById(R.id.ecitem_detail_container);
        if (fragment != null && fragment.eventData != null) {
            shareIntent.setAction("android.intent.action.SEND");
            shareIntent.putExtra("android.intent.extra.TEXT", fragment.eventData.message);
            shareIntent.setType("text/plain");
        }
        return shareIntent;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the Up button; every other item goes to the default handling.
        if (id != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        FragmentManager fm = getSupportFragmentManager();
        ECMessageDetailFragment fragment = (ECMessageDetailFragment) fm.findFragmentById(R.id.ecitem_detail_container);
        Class messageListClass = ECUISDK.getMessageListClass();
        Intent i = new Intent(this, messageListClass);
        // The current message is passed back to the list screen; a missing fragment here leads to
        // a NullPointerException.
        i.putExtra("item_message", fragment.eventData);
        // An existing list activity is reused and the screens above it are closed.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        navigateUpTo(i);
        return true;
    }
}
