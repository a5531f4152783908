/*
 * Shows the user's wallet as swipeable tabs with a bottom action button whose label depends on the
 * selected tab. onReady inflates the layout, binds the views and starts loadTabs. loadTabs fetches
 * the wallet state in the background, builds the tab list on the computation executor and hands it
 * to setTabs on success. setTabs installs the pager adapter and opens the tab named by the
 * intent's "tab" extra. Page swipes and new intents then move the selection and refresh the
 * button. The tabs field stays null until setTabs runs, so getTab, getCurrentTab and
 * updateActionButton depend on that first load having finished.
 */
package com.cytadex.ticketing.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.cytadex.CytadexActivity;
import com.cytadex.CytadexExecutors;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.commons.utils.UiUtils;
import com.passportparking.mobile.transit.jta.R;
import com.cytadex.ticketing.TicketingUtils;
import com.cytadex.payment.configuration.TicketingAgencyCapability;
import com.cytadex.ticketing.purchase.PurchaseTicketActivity;

import userwallet.UserWalletPagerAdapter;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.analytics3.AnalyticsEvent;
import app.resources7.CrashReporter;
import app.wallet.config.TicketingConfiguration;

import pageradapter.LogicalPagerAdapter;

public class UserWalletActivity extends CytadexActivity {

    /**
     * Intent extra key for the UserWalletTab to open; setTabs reads it on the first load and
     * onNewIntentReady reads it on later intents.
     */
    private static final String INTENT_EXTRA_TAB = "tab";

    /**
     * Tab kinds passed to TicketingUtils when building the list; VALIDATION has a button label in
     * getActionButtonTextRes but is not requested here.
     */
    @NonNull
    public static final Set<UserWalletTab> SUPPORTED_TABS = new HashSet<>(
            Arrays.asList(UserWalletTab.STORED_VALUE, UserWalletTab.AVAILABLE, UserWalletTab.EXPIRED));

    /**
     * Ordered like the pager's logical positions, so a tab's index in this list is its logical
     * page number.
     */
    public List<UserWalletTab> tabs;

    public TabLayout tabLayout;
    /**
     * Custom pager that converts between physical adapter positions and logical positions, which
     * are the indexes used with tabs.
     */
    public com.cytadex.commons.view.pager.ViewPager pager;

    /**
     * Hidden or shown together with actionButton through UiUtils.copyVisibility.
     */
    public View shadow;
    public Button actionButton;

    @NonNull
    public static Intent createIntent(@NonNull Context context) {
        // A null tab makes setTabs fall back to the first page.
        return createIntentForTab(context, null);
    }

    @NonNull
    public static Intent createIntentForTab(@NonNull Context context, UserWalletTab tab) {
        Intent i = new Intent(context, UserWalletActivity.class);
        // The cast picks the putExtra(String, Parcelable) overload, so the tab is read back with
        // getParcelableExtra; a null tab is stored as a null extra.
        i.putExtra(INTENT_EXTRA_TAB, (Parcelable) tab);
        return i;
    }

    @Override
    public void onNewIntentReady(Intent intent) {
        super.onNewIntentReady(intent);
        // Replacing the stored intent means a setTabs call that is still pending opens the newly
        // requested tab.
        setIntent(intent);

        UserWalletTab tab = intent.getParcelableExtra(INTENT_EXTRA_TAB);
        // indexOf gives -1 when the tab is null or not among the loaded tabs, and tabs is null
        // before loading; in all of these cases the current page stays as it is.
        int selection = tabs != null ? tabs.indexOf(tab) : -1;
        if (pager != null && selection >= 0) {
            pager.setCurrentLogicalItem(selection);
        }
    }

    @NonNull
    public final UserWalletTab getCurrentTab() {
        return getTab(pager.getCurrentLogicalItem());
    }

    @NonNull
    public final UserWalletTab getTab(int index) {
        //noinspection ConstantConditions
        return tabs.get(index);
    }

    @Override
    public void onReady(Bundle savedInstanceState) {
        super.onReady(savedInstanceState);

        // The layout must be set before the findViewById calls below can find the views.
        setContentView(R.layout.user_wallet_activity);

        Toolbar toolBar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolBar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        tabLayout = findViewById(R.id.tabs);
        pager = findViewById(R.id.view_pager);
        shadow = findViewById(R.id.shadow);
        actionButton = findViewById(R.id.action_button);
        actionButton.setOnClickListener(this::onActionButtonClick);

        // Runs after every view is bound, because setTabs and updateActionButton use pager,
        // tabLayout, actionButton and shadow.
        loadTabs();
    }

    private void onActionButtonClick(@SuppressWarnings("unused") View button) {
        purchaseTicket();
    }

    public final void purchaseTicket() {
        submitEvent(new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                .addAttribute(AnalyticsAttributeKey.TYPE, "purchase_clicked")
                .build());

        // The purchase screen receives the purchaseIntent of the tab that is currently shown, so
        // the same button opens a different purchase flow on each tab.
        Intent intent = PurchaseTicketActivity.createIntent(this, getCurrentTab().purchaseIntent, null);

        startActivity(intent);
    }

    public final void loadTabs() {
        TicketingConfiguration configuration = (TicketingConfiguration) getAppDataPart("TICKETING_CONFIGURATION");

        // The continuation runs on the computation executor even if the fetch failed. Passing the
        // activity to addOnSuccessListener ties the listener to the activity's lifecycle, so
        // setTabs does not run once the activity has stopped.
        CrashReporter.getInstance()
                .fetchWallet(false)
                .continueWith(CytadexExecutors.COMPUTATION, task -> loadWalletTabs(configuration, task))
                .addOnSuccessListener(this, this::setTabs);
    }

    public static List<UserWalletTab> loadWalletTabs(@NonNull TicketingConfiguration configuration, @NonNull Task<WalletState> walletDataTask) throws Exception {
        // A failed fetch passes null wallet data on to TicketingUtils instead of failing the
        // continuation.
        WalletState walletData = walletDataTask.isSuccessful() ? walletDataTask.getResult() : null;

        return TicketingUtils.getWalletTabs(configuration, SUPPORTED_TABS, walletData);
    }

    private void setTabs(@NonNull List<UserWalletTab> tabs) {
        this.tabs = tabs;
        UserWalletTab selectedTab = getIntent().getParcelableExtra(INTENT_EXTRA_TAB);
        // Example: if EXPIRED was requested but is not among the loaded tabs, indexOf gives -1 and
        // Math.max turns it into page 0.
        int startPage = selectedTab != null ? Math.max(0, tabs.indexOf(selectedTab)) : 0;

        // The listener is removed while the adapter is swapped, so the selection made in code does
        // not send a swipe event. Adding it again below keeps a single registration even when
        // setTabs runs more than once.
        pager.removeOnPageChangeListener(pageChangeListener);
        // Detaches the tab strip from the old adapter before that adapter is replaced.
        tabLayout.setupWithViewPager(null);
        // LogicalPagerAdapter wraps the page adapter so that logical positions match indexes into
        // tabs.
        pager.setAdapter(new LogicalPagerAdapter(new UserWalletPagerAdapter(this, getSupportFragmentManager(), tabs), pager));
        pager.setCurrentLogicalItem(startPage);
        pager.addOnPageChangeListener(pageChangeListener);
        tabLayout.setupWithViewPager(pager);

        // The page-change listener was detached during the initial selection, so the button is
        // updated here for the start page.
        updateActionButton(startPage);
    }

    public final void updateActionButton(int index) {
        TicketingConfiguration configuration = (TicketingConfiguration) getAppDataPart("TICKETING_CONFIGURATION");
        UserWalletTab tab = getTab(index);
        // getActionButtonTextRes returns 0 for a tab with no action, and that value is passed on
        // to setTextOrHide.
        UiUtils.setTextOrHide(actionButton, getActionButtonTextRes(configuration, tab));
        UiUtils.copyVisibility(actionButton, shadow);
    }

    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // The pager reports a physical position, which must be converted before it can index
            // tabs.
            int logicalPosition = pager.toLogicalPosition(position);

            UserWalletTab selectedTab = getTab(logicalPosition);

            submitEvent(new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.SWIPE)
                    .addNumberAttribute(AnalyticsAttributeKey.SELECTED_INDEX, logicalPosition)
                    .putAttribute(AnalyticsAttributeKey.TYPE, selectedTab.analyticsType)
                    .build());

            updateActionButton(logicalPosition);
        }
    };

    public static int getActionButtonTextRes(@NonNull TicketingConfiguration configuration,
            @NonNull UserWalletTab tab) {
        // Example: AVAILABLE or EXPIRED gets the buy-ticket label only if the agency has the
        // TICKETS capability, otherwise 0; STORED_VALUE works the same way with the STORED_VALUE
        // capability.
        switch (tab) {
            case AVAILABLE:
            case EXPIRED:
                return configuration.hasCapability(TicketingAgencyCapability.TICKETS) ? R.string.tickets_center_action_buy_ticket : 0;
            case STORED_VALUE:
                return configuration.hasCapability(TicketingAgencyCapability.STORED_VALUE) ? R.string.tickets_center_stored_topup_bottom_btn : 0;
            case VALIDATION:
                return TicketingUtils.getValidationButtonTextRes(configuration);
            default:
                return 0;
        }
    }

    @Override
    @NonNull
    public Set<String> getAppDataPartDependencies() {
        // Adds the ticketing configuration that loadTabs and updateActionButton read through
        // getAppDataPart.
        Set<String> services = super.getAppDataPartDependencies();
        services.add("TICKETING_CONFIGURATION");
        return services;
    }
}
