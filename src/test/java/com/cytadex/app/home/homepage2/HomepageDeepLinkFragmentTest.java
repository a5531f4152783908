/*
 * Opens HomeActivity on the DASHBOARD_MAP tab with a deep link and follows the intents that
 * HomepageDeepLinkFragment starts. A lines link starts SearchLinePagerActivity with the extras
 * checked here. Its answer is made by running that search activity and choosing a line, then
 * delivered to the home with receiveResult, and the test checks which screen follows: line
 * details, one alert's details, a reports list, or nothing. A payments link starts
 * WalletActivity2, and handleDeepLink returns false for a stops link without starting anything.
 * The helpers are used in order: startHome, searchAnswer for each result, and openLinesSearch to
 * start a new search before the next result.
 */
package com.cytadex.app.home.homepage2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.cytadex.app.ads.lines.DefaultSearchLinesPagedListAdapterDecorator;
import com.cytadex.app.dordenex.ServiceAlertDetailsActivity;
import com.cytadex.app.home.HomeActivity;
import com.cytadex.app.home.lines.search.DefaultPagerEmptySearchLineViewFactory;
import com.cytadex.app.home.lines.search.SearchLinePagerActivity;
import com.cytadex.app.home.tab.HomeTab;
import com.cytadex.app.home.wallet.WalletActivity2;
import com.cytadex.app.linedetail.ui.LineDetailActivity;
import com.cytadex.app.reports.list.LinesReportsListActivity;
import com.cytadex.dordenex.LineServiceAlertDigest;
import com.cytadex.dordenex.ServiceAlertAffectedLine;
import com.cytadex.dordenex.ServiceStatus;
import com.cytadex.dordenex.ServiceStatusCategory;
import com.cytadex.home.lines.search.SearchLineItem;
import com.cytadex.network.model.ServerId;
import com.passportparking.mobile.transit.jta.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class HomepageDeepLinkFragmentTest {

    /** The home screen opened on the map dashboard tab with the given deep link, as the app opens it. */
    private static HomeActivity startHome(String deepLink) {
        // The deep link goes into the start intent as a Uri, and the tab is fixed to the map
        // dashboard.
        Intent intent = HomeActivity.createStartIntent(RuntimeEnvironment.getApplication(), Uri.parse(deepLink), HomeTab.DASHBOARD_MAP, 0);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // Idling the main looper lets posted deep-link handling run before the test reads the
        // started activities.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** The tab opens the line search again, as its lines link does; the search's start. */
    private static Intent openLinesSearch(HomeActivity home) {
        ((HomepageDeepLinkFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_tab_content)).openLinesSearch();
        // getNextStartedActivity removes the intent it returns, so each started screen can be read
        // only once.
        return shadowOf(home).getNextStartedActivity();
    }

    /** The line search, opened as the tab opened it, answers with the line a page chose (and its alerts). */
    private static Intent searchAnswer(Intent search, SearchLineItem line, LineServiceAlertDigest alert) {
        // Built from the tab's own intent, so the search sees the extras the tab gave it.
        SearchLinePagerActivity screen = Robolectric.buildActivity(SearchLinePagerActivity.class, search).setup().get();
        // Without an alert the line is reported as chosen; with one it is reported for its service
        // alert.
        if (alert == null) {
            screen.onLineSelected(line, null, null, true);
        } else {
            screen.onLineServiceAlert(line, alert, null, null, true);
        }
        // The search must finish with RESULT_OK; its result intent is what the home then receives.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        return shadowOf(screen).getResultIntent();
    }

    private static LineServiceAlertDigest alertDigest(ServerId lineGroupId, List<String> alertIds) {
        // A digest for line "12" in the given line group with a MODIFIED status; how many alert
        // ids it holds decides the screen that opens.
        return new LineServiceAlertDigest(new ServiceAlertAffectedLine("12", null, lineGroupId),
                new ServiceStatus(ServiceStatusCategory.MODIFIED, null), alertIds);
    }

    @Test
    public void theLinesLinkOpensTheLineSearchAndTheChosenLineOpensItsDetails() {
        HomeActivity home = startHome("cytadex://lines");

        // The deep link does not switch the home away from the map tab.
        assertEquals(HomeTab.DASHBOARD_MAP, home.getSelectedTab());

        // The link opened the line search of all transit types.
        ShadowActivity shadowHome = shadowOf(home);
        // The first recorded start is the search the lines link opened.
        Intent search = shadowHome.getNextStartedActivity();
        assertEquals(SearchLinePagerActivity.class.getName(), search.getComponent().getClassName());
        assertNull(search.getParcelableExtra(SearchLinePagerActivity.EXTRA_TRANSIT_TYPE));
        assertTrue(search.getParcelableExtra(SearchLinePagerActivity.EXTRA_EMPTY_VIEW_FACTORY) instanceof DefaultPagerEmptySearchLineViewFactory);
        assertTrue(search.getParcelableExtra(SearchLinePagerActivity.EXTRA_ADAPTER_DECORATOR) instanceof DefaultSearchLinesPagedListAdapterDecorator);
        assertTrue(search.getBooleanExtra(SearchLinePagerActivity.EXTRA_DISABLE_MAP_SELECTION_MODE, false));
        assertFalse(search.getBooleanExtra(SearchLinePagerActivity.EXTRA_SHOW_TRANSIT_TYPE_BUTTONS_VIEW, true));

        // The search answers the tab: a cancelled search opens nothing; a chosen line opens its
        // detail screen.
        shadowHome.receiveResult(search, Activity.RESULT_CANCELED, null);
        // A cancelled result starts nothing, so no intent is recorded.
        assertNull(shadowHome.getNextStartedActivity());
        // Each result answers one started search, so a new search is started before the next
        // answer.
        Intent again = openLinesSearch(home);
        shadowHome.receiveResult(again, Activity.RESULT_OK, searchAnswer(again, new SearchLineItem(new ServerId(7)), null));
        Intent detail = shadowHome.getNextStartedActivity();
        assertEquals(LineDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the chosen line item's id, 7, as its line group id.
        assertEquals(new ServerId(7), detail.getParcelableExtra(LineDetailActivity.EXTRA_LINE_GROUP_ID));
    }

    @Test
    public void aLineChosenForItsAlertsOpensItsOneAlertOrItsReportsList() {
        HomeActivity home = startHome("cytadex://lines");
        ShadowActivity shadowHome = shadowOf(home);
        Intent search = shadowHome.getNextStartedActivity();
        SearchLineItem line = new SearchLineItem(new ServerId(7));

        // One alert: its detail screen, for the alert's line group.
        shadowHome.receiveResult(search, Activity.RESULT_OK, searchAnswer(search, line, alertDigest(new ServerId(70), Collections.singletonList("a1"))));
        Intent details = shadowHome.getNextStartedActivity();
        assertEquals(ServiceAlertDetailsActivity.class.getName(), details.getComponent().getClassName());
        // With one id, "a1" becomes the alert the detail screen opens.
        assertEquals("a1", details.getStringExtra(ServiceAlertDetailsActivity.EXTRA_ALERT_ID));
        assertEquals(new ServerId(70), details.getParcelableExtra(ServiceAlertDetailsActivity.EXTRA_ENTITY_ID));

        // Several alerts: the line group's reports list.
        search = openLinesSearch(home);
        // Two ids, "a1" and "a2", open the reports list instead of a single alert.
        shadowHome.receiveResult(search, Activity.RESULT_OK, searchAnswer(search, line, alertDigest(new ServerId(70), Arrays.asList("a1", "a2"))));
        Intent reports = shadowHome.getNextStartedActivity();
        assertEquals(LinesReportsListActivity.class.getName(), reports.getComponent().getClassName());
        // The reports list also gets line group 70 from the alert.
        assertEquals(new ServerId(70), reports.getParcelableExtra(LinesReportsListActivity.EXTRA_LINE_GROUP_ID));

        // No alert id: nothing opens.
        search = openLinesSearch(home);
        // An empty id list reaches neither branch and starts nothing.
        shadowHome.receiveResult(search, Activity.RESULT_OK, searchAnswer(search, line, alertDigest(new ServerId(70), Collections.emptyList())));
        assertNull(shadowHome.getNextStartedActivity());
    }

    @Test
    public void thePaymentsLinkOpensTheWalletAndAnotherLinkIsLeftToTheHome() {
        HomeActivity home = startHome("cytadex://payments");
        Intent wallet = shadowOf(home).getNextStartedActivity();
        assertEquals(WalletActivity2.class.getName(), wallet.getComponent().getClassName());

        HomepageDeepLinkFragment tab = (HomepageDeepLinkFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_tab_content);
        // false means the tab leaves the stops link to the home, and it starts no activity for it.
        assertFalse(tab.handleDeepLink(Uri.parse("cytadex://stops")));
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
