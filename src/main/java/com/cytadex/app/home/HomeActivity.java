package com.cytadex.app.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import app.cyrazo.BaseHomeFragment;
import app.cyrazo.ExitPopupDialogFragment;
import app.util.ThemeAttrUtils;

import com.cytadex.app.CytadexAppActivity;
import com.cytadex.app.general.settings.SettingsActivity;
import com.cytadex.app.home.tab.HomeTab;
import com.cytadex.app.home.tab.HomeTabSpec;
import com.cytadex.commons.utils.UiUtils;
import com.cytadex.design.view.list.ListItemView;
import com.passportparking.mobile.transit.jta.R;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The home screen and the app's main activity: a bar of home tabs above the fragment of the
 * selected tab.
 */
public class HomeActivity extends CytadexAppActivity {

    public static final String EXTRA_TAB = "com.cytadex.app.home.HomeActivity.TAB";

    /**
     * The fragment of each tab, as app/dispatch/SwitchCallback maps them (TRIP_PLANNER in its mode 0).
     * A tab shows only when its fragment class is in the program.
     */
    private static final Map<HomeTab, String> TAB_FRAGMENTS = new EnumMap<>(HomeTab.class);

    static {
        TAB_FRAGMENTS.put(HomeTab.DASHBOARD, "com.cytadex.app.home.dashboard.DashboardFragment");
        TAB_FRAGMENTS.put(HomeTab.NEARBY, "nearby.NearbyHomeFragment");
        TAB_FRAGMENTS.put(HomeTab.LINES, "lines.LinesHomeFragment");
        TAB_FRAGMENTS.put(HomeTab.EXPLORE, "app.explore.ExploreHomeFragment");
        TAB_FRAGMENTS.put(HomeTab.UNIFIED_WALLET, "app.wallet.WalletHomeFragment");
        TAB_FRAGMENTS.put(HomeTab.TRIP_PLANNER, "com.cytadex.app.home.dashboard.TripPlannerDashboardFragment");
        TAB_FRAGMENTS.put(HomeTab.TRANSIT_TYPE_STATIONS, "app.map.items.SearchStopsHomeFragment");
        TAB_FRAGMENTS.put(HomeTab.TRANSIT_TYPE_LINES, "lines.TransitTypeLinesHomeFragment");
        TAB_FRAGMENTS.put(HomeTab.ZALRIRIX, "app.cyrazo.ZalririxHomeFragment");
        TAB_FRAGMENTS.put(HomeTab.DASHBOARD_MAP, "com.cytadex.app.home.homepage2.HomepageDeepLinkFragment");
    }

    private final List<HomeTabSpec> tabs = new ArrayList<>();
    private LinearLayout tabBar;
    private HomeTab selectedTab;

    /**
     * The screen's root, which holds the tabs and may slide in a drawer from its start edge.
     */
    public DrawerLayout drawerLayout;

    /**
     * Intercepts the back press on the home screen: it shows the exit popup, whose confirm button
     * hands the press on with this callback switched off.
     */
    public final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            new ExitPopupDialogFragment().show(getSupportFragmentManager(), "exit_popup_dialog");
        }
    };

    /**
     * The intent that opens the home screen on the given tab (null: the first tab), with the
     * given deep link as its data (may be null) and the given intent flags.
     */
    public static Intent createStartIntent(Context context, Uri deepLink, HomeTab tab, int flags) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.setData(deepLink);
        intent.addFlags(flags);
        if (tab != null) {
            intent.putExtra(EXTRA_TAB, tab);
        }
        return intent;
    }

    @Override
    protected void onReady(Bundle savedInstanceState) {
        super.onReady(savedInstanceState);
        tabs.addAll(createHomeTabs());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout content = new FrameLayout(this);
        content.setId(R.id.home_tab_content);
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        tabBar = new LinearLayout(this);
        tabBar.setId(R.id.home_tab_bar);
        for (HomeTabSpec spec : tabs) {
            Button button = new Button(this);
            button.setText(getTabTitle(spec.tab));
            button.setOnClickListener(view -> selectTab(spec.tab));
            tabBar.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(tabBar);
        drawerLayout = new DrawerLayout(this);
        drawerLayout.addView(root, new DrawerLayout.LayoutParams(DrawerLayout.LayoutParams.MATCH_PARENT, DrawerLayout.LayoutParams.MATCH_PARENT));
        // The home menu in the drawer: its settings row opens the settings screen.
        LinearLayout menu = new LinearLayout(this);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(ThemeAttrUtils.resolveTypedValue(this, android.R.attr.colorBackground).data);
        ListItemView settings = new ListItemView(this);
        settings.setTitle(R.string.settings);
        settings.setOnClickListener(view -> startActivity(new Intent(this, SettingsActivity.class)));
        menu.addView(settings);
        drawerLayout.addView(menu, new DrawerLayout.LayoutParams(UiUtils.dpToPx(this, 280f), DrawerLayout.LayoutParams.MATCH_PARENT, Gravity.START));
        setContentViewWithWindowInsets(drawerLayout);
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        handleIntent(getIntent(), savedInstanceState);
    }

    @Override
    protected void onNewIntentReady(Intent intent) {
        super.onNewIntentReady(intent);
        handleIntent(intent, null);
    }

    /**
     * Selects the tab the intent names, or the first tab when it names none that shows, and hands
     * the intent's deep link to the shown tab; a restored state keeps the fragment the fragment
     * manager brought back.
     */
    public void handleIntent(Intent intent, Bundle savedInstanceState) {
        HomeTab tab = (HomeTab) intent.getSerializableExtra(EXTRA_TAB);
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.home_tab_content);
        if (savedInstanceState != null && current != null && tab == null) {
            selectedTab = HomeTab.valueOf(current.getTag());
            for (int i = 0; i < tabs.size(); i++) {
                tabBar.getChildAt(i).setSelected(tabs.get(i).tab == selectedTab);
            }
            return;
        }
        if (tab == null || findSpec(tab) == null) {
            tab = tabs.isEmpty() ? null : tabs.get(0).tab;
        }
        if (tab != null) {
            selectTab(tab);
            Fragment shown = getSupportFragmentManager().findFragmentById(R.id.home_tab_content);
            if (intent.getData() != null && shown instanceof BaseHomeFragment) {
                ((BaseHomeFragment) shown).handleDeepLink(intent.getData());
            }
        }
    }

    /**
     * Shows the fragment of the given tab; a tab that does not show, or is already selected, is
     * left as it is.
     */
    public void selectTab(HomeTab tab) {
        HomeTabSpec spec = findSpec(tab);
        if (spec == null || tab == selectedTab) {
            return;
        }
        selectedTab = tab;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.home_tab_content, spec.fragmentClass, spec.args, tab.name())
                .commitNow();
        for (int i = 0; i < tabs.size(); i++) {
            tabBar.getChildAt(i).setSelected(tabs.get(i).tab == tab);
        }
    }

    public HomeTab getSelectedTab() {
        return selectedTab;
    }

    public List<HomeTabSpec> getTabs() {
        return tabs;
    }

    private HomeTabSpec findSpec(HomeTab tab) {
        for (HomeTabSpec spec : tabs) {
            if (spec.tab == tab) {
                return spec;
            }
        }
        return null;
    }

    private List<HomeTabSpec> createHomeTabs() {
        List<HomeTabSpec> specs = new ArrayList<>();
        for (Map.Entry<HomeTab, String> entry : TAB_FRAGMENTS.entrySet()) {
            try {
                specs.add(new HomeTabSpec(entry.getKey(), FragmentFactory.loadFragmentClass(getClassLoader(), entry.getValue()), null));
            } catch (Fragment.InstantiationException e) {
                // A tab whose fragment class is not in the program is left out.
            }
        }
        return specs;
    }

    private String getTabTitle(HomeTab tab) {
        switch (tab) {
            case DASHBOARD:
                return getString(R.string.home_tab_dashboard);
            case NEARBY:
                return getString(R.string.home_tab_nearby);
            case LINES:
                return getString(R.string.home_tab_lines);
            case EXPLORE:
                return getString(R.string.home_tab_explore);
            case UNIFIED_WALLET:
                return getString(R.string.home_tab_unified_wallet);
            case TRIP_PLANNER:
                return getString(R.string.home_tab_trip_planner);
            case TRANSIT_TYPE_STATIONS:
                return getString(R.string.home_tab_transit_type_stations);
            case TRANSIT_TYPE_LINES:
                return getString(R.string.home_tab_transit_type_lines);
            case ZALRIRIX:
                return getString(R.string.home_tab_zalririx);
            default:
                return getString(R.string.home_tab_dashboard_map);
        }
    }
}
