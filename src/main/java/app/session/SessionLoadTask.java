/*
 * Runs one of three loads chosen by kind, with source cast to what that branch needs: a request
 * context for an ItineraryShareViewModel's application, the user's ads targeting data cached in an
 * AdsManager, or a request context from TodBookingOrderViewModel. The constructor takes source
 * before kind.
 */
package app.session;

import app.ads4.AdsManager;

import app.serialization.SerializationUtils;

import app.util.Preconditions2;

import com.cytadex.CytadexApplication;
import com.cytadex.app.tod.bookingflow.TodBookingOrderViewModel;
import com.cytadex.app.useraccount.manager.profile.UserAdsTargetingData;
import com.cytadex.appdata.UserContextLoader;
import com.cytadex.commons.appdata.AppDataManager;
import com.cytadex.core.common.util.ApplicationBugException;
import com.cytadex.request.RequestContext;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import user.UserContext;

/**
 * A class to house callbacks that asynchronously load different types of sessions, selected by
 * {@code kind}.
 */
public final class SessionLoadTask implements Callable {

    public final int kind;
    public final Object source;

    public SessionLoadTask(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                {
                    CytadexApplication application =
                            (CytadexApplication) ((ItineraryShareViewModel) source).getApplication();
                    Preconditions2.checkNotMainThread();
                    if (!UserContextLoader.hasUserContext(application)) {
                        throw new ApplicationBugException("Missing user context!");
                    }
                    RequestContext context = application.requestContextProvider.getRequestContext();
                    // When the provider's context has no user context, one is loaded from the
                    // AppDataManager under USER_CONTEXT and a new RequestContext is built around
                    // it.
                    if (context.userContext == null) {
                        AppDataManager appDataManager = application.appDataManager;
                        UserContext userContext = (UserContext) appDataManager.getData("USER_CONTEXT", false);
                        if (userContext == null) {
                            // The message carries the manager's recorded load error for that key.
                            throw new ApplicationBugException(
                                    "Failed to load user context: " + appDataManager.getLoadError("USER_CONTEXT"));
                        }
                        context = new RequestContext(application, userContext, null);
                    }
                    return context;
                }
            case 1:
                {
                    AdsManager adsManager = (AdsManager) source;
                    AtomicReference<UserAdsTargetingData> reference = adsManager.galmeDexData;
                    UserAdsTargetingData data = reference.get();
                    // The first use reads the file; later calls return the value cached in the
                    // shared AtomicReference.
                    if (data == null) {
                        UserAdsTargetingData loaded = SerializationUtils.readFromFile(adsManager.context,
                                "mobile_ads_manager_user_targeting_data.dat", UserAdsTargetingData.READER);
                        // Publish the loaded data unless another thread already did
                        while (!reference.compareAndSet(null, loaded) && reference.get() == null) {}
                        // compareAndSet succeeds only while the reference is null, and the loop
                        // also stops once any thread has set it, so this read returns the single
                        // winning value to every caller. If loaded is null, the reference stays
                        // null and a later call reads the file again.
                        data = reference.get();
                    }
                    return data;
                }
            default:
                // Any kind other than 0 and 1 lands here.
                return TodBookingOrderViewModel.createRequestContext(
                        (CytadexApplication) ((TodBookingOrderViewModel) source).getApplication());
        }
    }
}
