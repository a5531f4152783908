/*
 * Hosts the ticket screen fragment and colours the action bar from the ticket screen
 * configuration. Once the fragment reports that its ticket has loaded, the activity sets its title
 * to the ticket type.
 */
package com.belsavik.talrovo.sdk.ui.features.ticket;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belsavik.talrovo.sdk.ui.base.activities.BaseContainerActivity;

public class TicketActivity extends BaseContainerActivity implements OnTicketLoadListener {

    @NonNull
    @Override
    public String getActionBarBackgroundColourHex() {
        return getTalrovoSDK().getUiConfiguration().getTicketScreenConfiguration().getNavigationBarBackgroundColour();
    }

    @NonNull
    @Override
    public String getActionBarTintColourHex() {
        return getTalrovoSDK().getUiConfiguration().getTicketScreenConfiguration().getNavigationBarTintColour();
    }

    @NonNull
    @Override
    public Fragment getFragment(@NonNull Bundle extras) {
        // Setting this activity as the listener connects the fragment's load callback to
        // onTicketLoad, which sets the title.
        final TicketFragment ticketFragment = TicketFragment.create(extras);
        ticketFragment.setTicketLoadListener(this);
        return ticketFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the base activity finishes its own setup before the back
        // button is shown.
        showActionBarBackButton();
    }

    @Override
    public void onTicketLoad(String ticketType) {
        setTitle(ticketType);
    }
}
