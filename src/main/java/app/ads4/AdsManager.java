package app.ads4;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.galmedex.GalmeDexRequest;
import app.galmedex.GalmeDexResponseProcessor;
import app.home.clicks.PaymentAccountManager;
import app.util.ImmutablePair;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.cytadex.CytadexApplication;
import com.cytadex.CytadexExecutors;
import com.cytadex.app.ads.AdSource;
import com.cytadex.app.useraccount.manager.profile.UserAdsTargetingData;
import com.passportparking.mobile.transit.jta.R;

import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import subscription.SubscriptionManager;

/**
 * The app's ads: whether ads are on, the ad unit of each ad source (from the ads configuration,
 * which the remote config holds), and the requests the ad views load.
 */
public final class AdsManager {

    public static final AdsManager instance = new AdsManager();

    private volatile boolean enabled = true;

    @Nullable
    private volatile String sessionId;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Set once init has run; receivers do nothing before. */
    public final AtomicBoolean initialized = new AtomicBoolean();

    /** The user's ads targeting data as the app server last gave it; null before it has. */
    public final AtomicReference<UserAdsTargetingData> galmeDexData = new AtomicReference<>();

    @NonNull
    public static AdsManager getInstance() {
        return instance;
    }

    /**
     * Registers the ads' receivers once: the ads are asked for again as the subscriptions and the
     * payment account change.
     */
    public void init(@NonNull Context context) {
        if (initialized.compareAndSet(false, true)) {
            SubscriptionManager.factory.getInstance(context).registerReceiver(new SubscriptionChangeReceiver(this));
            PaymentAccountManager.registerReceiver(context, new PaymentAccountReceiver());
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** The ad unit configured for the source, or "" when none is. */
    @NonNull
    public String getAdUnitId(@NonNull AdSource adSource) {
        return EntranceActivationStepResponse.getInstance().getAdUnitKey(adSource);
    }

    /**
     * Makes the ads configuration ready; each request starts a new ads session. The configuration
     * is the remote config's, which is read as it stands.
     */
    @NonNull
    public Task<Void> requestAdConfig(boolean force) {
        sessionId = UUID.randomUUID().toString();
        return Tasks.forResult(null);
    }

    /**
     * The source's ad unit once the ads configuration is ready; fails while ads are off or no ad
     * unit is set for the source, so that its slot stays empty.
     */
    @NonNull
    public Task<String> fetchAdUnit(@NonNull AdSource adSource) {
        return requestAdConfig(false).onSuccessTask(ignored -> {
            String adUnitId = enabled ? getAdUnitId(adSource) : "";
            return adUnitId.isEmpty() ? Tasks.forException(new IllegalStateException("No ad unit for " + adSource)) : Tasks.forResult(adUnitId);
        });
    }

    /**
     * The loaded ad of the source (a rewarded source's admodel.RewardOffer). The ad services are
     * not rebuilt (see the README's stand-ins): no ad is loaded, so this fails, with no ad unit
     * already when none is set for the source.
     */
    @NonNull
    public Task<Object> getAdRef(@NonNull AdSource adSource) {
        return fetchAdUnit(adSource).onSuccessTask(adUnitId -> Tasks.forException(new IllegalStateException("No ad loaded for " + adSource)));
    }

    /**
     * Readies the ad of the source ahead of the screen that shows it. The ad services are not
     * rebuilt (see the README's stand-ins): no ad is loaded ahead, the screen's ad view requests
     * its own.
     */
    public void showAd(@NonNull AdSource adSource) {
    }

    /**
     * Shows the source's full-screen ad over the activity. The ad services are not rebuilt (see the
     * README's stand-ins): no interstitial is loaded, so none shows.
     */
    public void showInterstitial(@NonNull android.app.Activity activity, @NonNull AdSource adSource) {
    }

    /** Asks for the ads configuration again now (a new ads session); the reason names what changed. */
    @NonNull
    public Task<Void> updateAds(@NonNull String reason, boolean force) {
        requestUserTargeting();
        return requestAdConfig(force);
    }

    /**
     * Asks the app server for the user's ads targeting data (the user targeting request, off the
     * main thread) and keeps what it gives.
     */
    @NonNull
    public Task<UserAdsTargetingData> requestUserTargeting() {
        CytadexApplication<?, ?, ?> application = CytadexApplication.getInstance();
        return Tasks.call(CytadexExecutors.IO, () -> new GalmeDexRequest(application.requestContextProvider.getRequestContext(),
                R.string.api_path_get_user_targeting, false, GalmeDexResponseProcessor.class).call())
                .addOnSuccessListener(this::setUserAdsTargetingData);
    }

    /** Keeps the user's ads targeting data; a change asks for the ads again. */
    public void setUserAdsTargetingData(@Nullable UserAdsTargetingData data) {
        if (!Objects.equals(galmeDexData.getAndSet(data), data)) {
            scheduleUpdate("targeting_data_changes", 0L, true);
        }
    }

    /** Ends the current ads session, so that no ad is requested under the settings it began with. */
    public void clearAds() {
        sessionId = null;
    }

    /** Updates the ads (updateAds) after the delay; the reason names what changed. */
    public void scheduleUpdate(@NonNull String reason, long delayMillis, boolean force) {
        handler.postDelayed(() -> updateAds(reason, force), delayMillis);
    }

    /** The id of the ads session of the last configuration request, or null before one. */
    @Nullable
    public String requestSessionId() {
        return sessionId;
    }

    /** The ads experiments' names and values, comma-joined. */
    @NonNull
    public ImmutablePair<String, String> abTestingVariable() {
        return AdsUtils.experimentPairs();
    }

    /** The ad request for a view in the given state; null while ads are off. */
    @Nullable
    public AdManagerAdRequest buildRequest(@NonNull AdViewStates states, @Nullable Location location, @Nullable String contentUrl) {
        if (!enabled) {
            return null;
        }
        return new AdManagerAdRequest();
    }

    /** Readies the ads of the sources ahead of the screens that show them (see showAd). */
    public void preloadAds(@NonNull AdSource... adSources) {
        for (AdSource adSource : adSources) {
            showAd(adSource);
        }
    }
}
