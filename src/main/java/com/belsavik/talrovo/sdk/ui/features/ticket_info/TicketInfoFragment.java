package com.belsavik.talrovo.sdk.ui.features.ticket_info;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belsavik.talrovo.sdk.AndroidTalroVoSdk;
import com.belsavik.talrovo.sdk.R;
import com.belsavik.talrovo.sdk.R;
import com.belsavik.talrovo.sdk.R;
import com.belsavik.talrovo.sdk.R;
import com.belsavik.talrovo.sdk.R;
import com.belsavik.talrovo.sdk.R;
import com.belsavik.talrovo.sdk.ui.HtmlUtilsKt;
import com.belsavik.talrovo.sdk.ui.base.HorizontalDividerRecyclerViewItemDecoration;
import com.belsavik.talrovo.sdk.ui.base.activities.BaseContainerActivity;
import com.belsavik.talrovo.sdk.ui.base.fragments.BaseFragment;
import com.belsavik.talrovo.sdk.ui.base.fragments.BasePresentedFragment;
import com.belsavik.talrovo.sdk.ui.configuration.UiConfigurationHelper;
import com.belsavik.talrovo.sdk.ui.configuration.screens.ticket_info.TicketInfoScreenConfiguration;
import com.belsavik.talrovo.sdk.ui.features.ticket.OnTicketLoadListener;

/**
 * Shows a ticket as two tabs, info and regulations. Exactly one content container is visible at a
 * time, and the presenter holds which tab is active.
 */
public class TicketInfoFragment extends BasePresentedFragment<TicketInfoFragment, TicketInfoPresenter> {

    private Button tabTicketInfo;
    private Button tabTicketRegulations;
    private TextView ticketRegulationsTextView;
    private View contentContainerTicketRegulations;
    private RecyclerView contentContainerTicketInfo;
    private View tabsContainer;

    private OnTicketLoadListener ticketLoadListener;

    public TicketInfoFragment() {
        super(TicketInfoPresenter.Factory.class);
    }

    /**
     * Creates an instance of {@link TicketInfoFragment} from a provided {@link Bundle} containing arguments.
     *
     * @param bundle the bundle that contains necessary arguments.
     * @return a new instance of {@link TicketInfoFragment}.
     */
    public static TicketInfoFragment create(@NonNull final Bundle bundle) {
        TicketInfoFragment fragment = new TicketInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Creates a Bundle that contains all arguments necessary to launch the fragment.
     *
     * @param talroVoSdk TalroVoSDK instance that the fragment is associated with
     * @param ticketId    ticket Id used to launch the fragment
     * @return a Bundle containing all required arguments
     */
    public static Bundle createBundle(@NonNull final AndroidTalroVoSdk talroVoSdk,
                                      @NonNull final String ticketId) {
        final Bundle baseFragmentArguments = BaseFragment.createBundle(talroVoSdk);
        // These keys must match the ones the presenter reads. A new screen always opens on the
        // info tab.
        baseFragmentArguments.putString("KEY_TICKET_ID", ticketId);
        baseFragmentArguments
                .putBoolean("KEY_TICKET_INFO_TAB_ACTIVE", true);
        return baseFragmentArguments;
    }

    /**
     * Loads the {@link TicketInfoListAdapter} and initialises the {@link #contentContainerTicketInfo} RecyclerView.
     */
    private void initialiseRecyclerView() {
        final int dividerColour = Color.parseColor("#C7C7C7");
        final int dividerHeight = getResources()
                .getDimensionPixelSize(R.dimen.com_belsavik_talrovo_sdk_list_item_divider_height);
        final int horizontalPadding = getResources()
                .getDimensionPixelSize(R.dimen.com_belsavik_talrovo_sdk_activity_horizontal_margin);
        contentContainerTicketInfo.addItemDecoration(
                new HorizontalDividerRecyclerViewItemDecoration(
                        dividerColour,
                        dividerHeight,
                        horizontalPadding,
                        horizontalPadding));

        // presenter is used here, so this must run after the base class has created it.
        contentContainerTicketInfo.setAdapter(presenter.getTicketInfoListAdapter());
        // Marked as fixed size because item changes are not expected to resize the list itself.
        contentContainerTicketInfo.setHasFixedSize(true);
        contentContainerTicketInfo.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Applies dynamic colours and fonts to the views using
     * {@link TicketInfoScreenConfiguration} and {@link UiConfigurationHelper}
     */
    private void applyConfiguration() {
        final TicketInfoScreenConfiguration screenConfiguration = presenter.getScreenConfiguration();
        final UiConfigurationHelper configurationHelper = presenter.getUiConfigurationHelper();
        configurationHelper
                .applyBackgroundColour(tabsContainer, screenConfiguration.getInactiveTabBackgroundColour());
        configurationHelper
                .applyFont(ticketRegulationsTextView, screenConfiguration.getRegulationsFont());
    }

    /**
     * Initialises the fragment views.
     */
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Clears the title until the ticket loads and setTitleText sets the real one. The check
        // avoids a cast failure when hosted by another activity.
        if (getActivity() instanceof BaseContainerActivity) {
            ((BaseContainerActivity) getActivity()).setTitle("");
        }

        tabsContainer = getViewById(R.id.tabs_container);
        tabTicketInfo = (Button) getViewById(R.id.tab_ticket_info);
        tabTicketRegulations = (Button) getViewById(R.id.tab_ticket_regulations);
        contentContainerTicketInfo = (RecyclerView) getViewById(R.id.content_container_ticket_info);
        contentContainerTicketRegulations = getViewById(R.id.content_container_ticket_regulations);
        ticketRegulationsTextView = (TextView) getViewById(R.id.ticket_regulations_text_view);

        // Views must be looked up before these calls, and refreshViews needs the fragment attached
        // because it uses getContext().
        initialiseRecyclerView();
        applyConfiguration();
        refreshViews();

        tabTicketInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                updateTabs(true);
            }
        });

        tabTicketRegulations.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                updateTabs(false);
            }
        });
    }

    /**
     * Sets the options menu for the current fragment.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are not called and the close
        // item never shows.
        setHasOptionsMenu(true);
    }

    /**
     * Inflates the menu layout file.
     *
     */
    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.ticket_info, menu);
    }

    /**
     * Instantiates the fragment layout.
     *
     * @return the view associated with the instantiated fragment layout.
     */
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ticket_info, container, false);
    }

    /**
     * Handles menu items selection. If close menu item is tapped, triggers the activity's back navigation.
     *
     * @param item the selected menu item.
     * @return true if the close menu item was selected, otherwise the result of the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.menu_item_close) {
            // Goes through the activity's back handling, so the exit animation set in
            // TicketInfoActivity also runs.
            getActivity().onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Handles menu items configuration.
     *
     * @param menu the options menu.
     */
    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        super.onPrepareOptionsMenu(menu);

        MenuItem closeMenuItem = menu.findItem(R.id.menu_item_close);
        // The close icon is tinted with the navigation bar tint so it matches the action bar set
        // by the activity.
        final String navigationBarTintColour = presenter.getScreenConfiguration().getNavigationBarTintColour();

        presenter.getUiConfigurationHelper().applyDrawable(closeMenuItem,
                getResources(),
                R.drawable.com_belsavik_talrovo_sdk_icon_close_white,
                navigationBarTintColour);
    }

    /**
     * Styles the tabs and shows the content container of the active tab (either ticket info or regulations
     * information) while hiding the other one.
     */
    public void refreshViews() {
        // The presenter's flag is the only source of truth. This method redraws every tab and
        // container from it, so it can be called repeatedly.
        final boolean isTabTicketInfoActive = presenter.isTicketInfoTabActive();

        // If ticket info is active, ticket info content container will be set visible and the regulations
        // information will be hidden. Otherwise, if regulations are active, regulations information container will be
        // visible and ticket info hidden.
        final View activeContentContainer = isTabTicketInfoActive ? contentContainerTicketInfo :
                contentContainerTicketRegulations;
        final View inactiveContentContainer = isTabTicketInfoActive ? contentContainerTicketRegulations
                : contentContainerTicketInfo;

        final Button activeTabView = isTabTicketInfoActive ? tabTicketInfo : tabTicketRegulations;
        final Button inactiveTabView = isTabTicketInfoActive ? tabTicketRegulations : tabTicketInfo;

        final UiConfigurationHelper uiConfigurationHelper = presenter.getUiConfigurationHelper();
        final TicketInfoScreenConfiguration screenConfiguration = presenter.getScreenConfiguration();
        // Only the top corners are rounded. The info tab rounds its top right and the regulations
        // tab its top left, with the bottom two radii always 0.
        uiConfigurationHelper.applyBackgroundColour(
                activeTabView,
                getContext().getColor(android.R.color.white),
                /*
                 * Apply the tab corner radius on either the left or right side of the tab, depending if it's
                 * being applied to the ticket info tab or the ticket regulations tab.
                 */
                isTabTicketInfoActive ? 0 : screenConfiguration.getTabCornerRadius(),
                isTabTicketInfoActive ? screenConfiguration.getTabCornerRadius() : 0,
                0,
                0);
        // The inactive tab is left transparent so the inactive colour applied to tabsContainer
        // shows through.
        inactiveTabView
                .setBackgroundColor(getContext().getColor(android.R.color.transparent));

        uiConfigurationHelper
                .applyFont(activeTabView, screenConfiguration.getActiveTabFont());
        uiConfigurationHelper
                .applyFont(inactiveTabView, screenConfiguration.getInactiveTabFont());

        activeContentContainer.setVisibility(View.VISIBLE);
        // GONE rather than INVISIBLE, so the hidden container takes no layout space.
        inactiveContentContainer.setVisibility(View.GONE);
    }

    public void setTicketLoadListener(final OnTicketLoadListener listener) {
        ticketLoadListener = listener;
    }

    /**
     * Manually sets the regulations information content.
     *
     * @param ticketRegulations the string containing the regulations information.
     */
    public void setTicketRegulationsText(String ticketRegulations) {
        // The text is treated as HTML, so markup in it is rendered instead of shown literally.
        Spanned regulationsTextHtml = HtmlUtilsKt.toSpannedHtml(ticketRegulations);
        ticketRegulationsTextView.setText(regulationsTextHtml);
    }

    public void setTitleText(final String title) {
        // May be null when the fragment is not hosted by TicketInfoActivity, in which case the
        // title is simply dropped.
        if (ticketLoadListener != null) {
            ticketLoadListener.onTicketLoad(title);
        }
    }

    /**
     * Shows a loading error toast message.
     */
    public void showLoadingError() {
        // Uses getContext(), so this must be called while the fragment is attached.
        Toast.makeText(getContext(), R.string.com_belsavik_talrovo_sdk_ticket_info_loading_error, Toast.LENGTH_LONG)
                .show();
    }

    /**
     * Changes the active tab of the fragment and refreshes the views to display only the required content.
     *
     * @param isTicketInfoTabActive boolean flag to specify if the active tab should be info or regulations.
     */
    public void updateTabs(final boolean isTicketInfoTabActive) {
        // Tapping the tab that is already active is ignored, which avoids restyling the views
        // again for nothing.
        if (presenter.isTicketInfoTabActive() == isTicketInfoTabActive) {
            return;
        }
        presenter.setTicketInfoTabActive(isTicketInfoTabActive);
        refreshViews();
    }
}
