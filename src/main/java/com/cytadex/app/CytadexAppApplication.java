package com.cytadex.app;

import app.ads4.AdsManager;
import app.upgrade.steps.UpgradeSteps;
import app.dependencies.AppDependencies;
import app.purchase.PurchaseTracker;
import app.resources7.TicketUtils;
import app.ticketing.PluginHolder;
import app.ticketing.WalletConfig;
import app.ticketing.WalletManager;

import com.cytadex.CytadexApplication;
import com.cytadex.app.cmp.CmpConsentLauncher;
import com.cytadex.app.cmp.CmpManager;
import com.cytadex.app.history.History;
import com.cytadex.app.metro.SupportedMetrosLoader;
import com.cytadex.app.navigation.share.NavigationSharingManager;
import com.cytadex.app.subscription.premium.packages.safety.SafeRideNavigationManager;
import com.cytadex.braze.BrazeManager;
import com.cytadex.app.util.GpsDisruptionsManager;
import com.cytadex.app.wallet.widget.WalletContentCardWidgetFactory;
import com.cytadex.integrity.PlayIntegrityManager;
import com.cytadex.maintenance.MaintenanceManager;
import com.cytadex.map.MapConfig;
import com.cytadex.network.model.ServerId;
import com.cytadex.ticketing.belsavik.BelsavikSdkStarter;
import com.cytadex.payment.wallet.WalletCategory;
import com.cytadex.payment.wallet.widget.MyWalletWidgetFactory;
import com.cytadex.ticketing.ticket.Ticket;
import com.cytadex.ticketing.wallet.ActiveTicketWalletItemAdapter;
import com.cytadex.ticketing.wallet.MaterialCardTicketWalletItemAdapter;
import com.cytadex.ticketing.wallet.WalletItemHandler;
import com.cytadex.ticketing.wallet.WalletTicketingPurchaseWidgetFactory;
import com.cytadex.ticketing.wallet.WalletTicketsLoader;
import com.cytadex.ticketing.zalririx.ZalririxTicketingManager;

import globals.ApplicationGlobals;
import linesearch.SearchLinesIndexProvider;
import metro.MetroDao;
import metrodata.MetroEntitiesProvider;
import telmefen.TelmeFenLoaderBase;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;

/**
 * The manifest's application class.
 */
public class CytadexAppApplication extends GeneratedComponentApplication<ApplicationGlobals, MetroDao, ContentUiState> {

    /**
     * The stores of what the user did in the app: the latest itineraries, one list a metro.
     */
    public final History history = new History();
    public final services.ServiceRegistry serviceRegistry = new services.ServiceRegistry();

    /** The current metro's line search index, by line group id. */
    public final SearchLinesIndexProvider searchLinesIndexProvider = new SearchLinesIndexProvider(this);

    /**
     * Initialises the app-scoped singletons whose get() throws until init has run, and schedules
     * the component's periodic jobs (the Kinesis flush) with WorkManager.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // The user context: the stored user, else one created for the metro or the location.
        appDataManager.registerPart("USER_CONTEXT", new TelmeFenLoaderBase() {
        });
        AppDependencies.FACTORY.init(this);
        PurchaseTracker.factory.init(this);
        MapConfig.factory.init(this);
        PlayIntegrityManager.Companion.init(this);
        GpsDisruptionsManager.FACTORY.init(this);
        CmpManager.factory.init(this);
        NavigationSharingManager.Companion.getFACTORY().init(this);
        SafeRideNavigationManager.Companion.getFACTORY().init(this);
        ZalririxTicketingManager.factory.init(this);
        // The wallet's getInstance throws until this runs. The wallet center shows the wallet's
        // items (the user's tickets: the active ones, and the future ones that are not yet
        // active), the ticketing purchase widget (what the ticketing configuration offers) and the
        // wallet tab's content card. A ticket opens its details.
        WalletItemHandler openTicket = (context, ticket) ->
                context.startActivity(TicketUtils.createTicketDetailsIntent(context, ticket.id, ticket));
        WalletManager.initialize(this, new WalletConfig(Arrays.asList(
                new PluginHolder<>(WalletCategory.ACTIVE, new WalletTicketsLoader(
                        EnumSet.of(Ticket.Status.ACTIVE, Ticket.Status.VALID_AUTO_MANAGED), Collections.emptySet()),
                        new ActiveTicketWalletItemAdapter(), openTicket, new Object()),
                new PluginHolder<>(WalletCategory.FUTURE, new WalletTicketsLoader(
                        EnumSet.of(Ticket.Status.NOT_YET_VALID, Ticket.Status.VALID, Ticket.Status.VALID_AUTO_ACTIVATE),
                        EnumSet.of(Ticket.Status.ISSUING_IN_PROGRESS)),
                        new MaterialCardTicketWalletItemAdapter(), openTicket, new Object())),
                Arrays.asList(new MyWalletWidgetFactory(), new WalletTicketingPurchaseWidgetFactory(), new WalletContentCardWidgetFactory())));
        BrazeManager.instance = new BrazeManager(this);
        AdsManager.instance.init(this);
        // Asks for ads consent as eligible screens start, until consent is no longer required.
        CmpConsentLauncher.INSTANCE.getLauncherRunning().set(true);
        registerActivityLifecycleCallbacks(CmpConsentLauncher.INSTANCE);
        // The stored data of an older version is upgraded at start, step by step to this version.
        appDataManager.registerPart("UPGRADER", new UpgradeSteps());
        appDataManager.registerPart("SUPPORTED_METROS", new SupportedMetrosLoader());
        appDataManager.requestPart("UPGRADER");
        MaintenanceManager.refresh(this);
        BelsavikSdkStarter.start(this);
    }

    /** The stores of the metro's revision (its syncable line group ids). */
    public MetroEntitiesProvider getMetroDataStore(ServerId metroId, long revision) {
        return new MetroEntitiesProvider(metroId, revision);
    }

    public static CytadexAppApplication getInstance() {
        return (CytadexAppApplication) CytadexApplication.getInstance();
    }
}
