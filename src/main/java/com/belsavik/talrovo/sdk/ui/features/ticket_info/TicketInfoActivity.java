package com.belsavik.talrovo.sdk.ui.features.ticket_info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belsavik.talrovo.sdk.AndroidTalroVoSdk;
import com.belsavik.talrovo.sdk.R;
import com.belsavik.talrovo.sdk.ui.base.activities.BaseContainerActivity;
import com.belsavik.talrovo.sdk.ui.features.ticket.OnTicketLoadListener;

/**
 * The TicketInfoActivity displays detailed information about an entitlement.
 */
public class TicketInfoActivity extends BaseContainerActivity implements OnTicketLoadListener {

    public TicketInfoActivity() {
        super();
    }

    /**
     * Creates an intent to launch the ticket info screen.
     *
     * @param talroVoSDK TalroVoSDK instance used to launch the ticket info screen
     * @param context     the context to launch the activity from
     * @param ticketId    the id of the ticket to display
     *
     * @return an intent to launch the ticket info screen
     */
    public static Intent getIntent(@NonNull final AndroidTalroVoSdk talroVoSDK,
                                   @NonNull final Context context,
                                   @NonNull final String ticketId) {
        // The bundle carries the SDK arguments, the ticket id and the initial tab flag, so the
        // fragment can be rebuilt from the intent extras alone.
        final Bundle arguments = TicketInfoFragment.createBundle(talroVoSDK, ticketId);
        final Intent ticketInfoActivityIntent = new Intent(context, TicketInfoActivity.class);
        ticketInfoActivityIntent.putExtras(arguments);
        return ticketInfoActivityIntent;
    }

    /**
     * Launches the ticket info screen.
     *
     * @param talroVoSDK TalroVoSDK instance used to launch the ticket info screen
     * @param context     the context to launch the activity from
     * @param ticketId    the id of the ticket to display
     */
    public static void startActivity(@NonNull final AndroidTalroVoSdk talroVoSDK,
                                     @NonNull final Context context,
                                     @NonNull final String ticketId) {
        // The context launching this may not be an Activity, in which case Android requires
        // FLAG_ACTIVITY_NEW_TASK, so it is set on the intent in that case.
        final Intent intent = getIntent(talroVoSDK, context, ticketId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public String getActionBarBackgroundColourHex() {
        // The colour is read from the ticket info screen configuration each time, so it tracks the
        // SDK's current UI configuration.
        return getTalrovoSDK().getUiConfiguration()
                .getTicketInfoScreenConfiguration()
                .getNavigationBarBackgroundColour();
    }

    @NonNull
    @Override
    public String getActionBarTintColourHex() {
        return getTalrovoSDK().getUiConfiguration()
                .getTicketInfoScreenConfiguration()
                .getNavigationBarTintColour();
    }

    @NonNull
    @Override
    public Fragment getFragment(@NonNull final Bundle arguments) {
        // The listener is attached only here, so a fragment restored by the system without going
        // through this method will not update the title.
        final TicketInfoFragment ticketInfoFragment = TicketInfoFragment.create(arguments);
        ticketInfoFragment.setTicketLoadListener(this);
        return ticketInfoFragment;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Must run right after the back navigation so the sub navigation exit animation replaces
        // the default transition.
        overridePendingTransition(R.anim.animate_sub_navigation_static, R.anim.animate_sub_navigation_enter_out);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hidden because the fragment supplies its own close menu item for going back.
        hideActionBarBackButton();
    }

    @Override
    public void onTicketLoad(final String ticketDescription) {
        // Called by the fragment once the ticket has loaded, replacing the empty title it set at
        // start.
        setTitle(ticketDescription);
    }
}
