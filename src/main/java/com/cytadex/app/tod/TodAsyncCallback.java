/*
 * One callback class serves several unrelated task stages, chosen by branch and by which interface
 * the task invokes. arg1 to arg4 hold the values captured at creation, and their types depend on
 * the use. As an OnSuccessListener, branch 0 caches a route polyline and draws the route, while
 * any other branch installs a loaded banner ad into a CytadexBannerAdView. As a
 * SuccessContinuation, then ignores branch and chains a QR code scan onto a list result.
 */
package com.cytadex.app.tod;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;

import adtracking.BannerAdListener;
import app.ads4.FlowKeyResolver;
import app.analytics3.AnalyticsEvent;
import app.analytics3.AnalyticsRecorder;
import app.core.MetroContext;
import motqr.MotQrCodeScanTask;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.cytadex.CytadexApplication;
import com.cytadex.CytadexExecutors;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.analytics.AnalyticsFlowKey;
import com.cytadex.app.ads.AdSource;
import com.cytadex.app.ads.CytadexBannerAdView;
import com.cytadex.app.cmp.CmpManager;
import com.cytadex.app.mot.purchase.model.MotQrCodeScanResult;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.commons.geo.Polyline;
import com.cytadex.extension.AnalyticsBridgeKt;
import com.cytadex.request.RequestContext;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import adloading.AdResult;
import adloading.AdResultHolder;
import config.AppConfiguration;
import logging.Logger2;

public final class TodAsyncCallback implements OnSuccessListener, SuccessContinuation {
    public final int branch;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;

    /**
     * Arguments are stored unchecked and cast at use, so a mismatch between branch and argument
     * types appears only as a ClassCastException when the callback runs.
     */
    public TodAsyncCallback(Object arg1, Object arg2, Object arg3, Object arg4, int branch) {
        this.branch = branch;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    @Override
    public void onSuccess(Object result) {
        switch (this.branch) {
            case 0:
                final String str = (String) this.arg2;
                final LatLonE6 location1 = (LatLonE6) this.arg3;
                final LatLonE6 location2 = (LatLonE6) this.arg4;
                final Polyline polyline = (Polyline) result;
                final DocklessRouteLeg docklessRouteLeg = (DocklessRouteLeg) this.arg1;

                // Stores the polyline under the key given at creation, then draws the route
                // between the two captured points.
                DocklessRouteLeg.polylineCache.put(str, polyline);
                docklessRouteLeg.showRoute(location1, location2);
                return;
            default:
                CytadexBannerAdView bannerView = (CytadexBannerAdView) this.arg1;
                AdSource source = (AdSource) this.arg2;
                CytadexApplication application = (CytadexApplication) this.arg3;
                ComponentActivity activityRef = (ComponentActivity) this.arg4;
                AdResult adResult = (AdResultHolder) result;

                AtomicReference atomicReference = bannerView.pendingSource;
                // Only the banner still waiting for this source handles the result
                while (!atomicReference.compareAndSet(source, null)) {
                    if (atomicReference.get() != source) {
                        return;
                    }
                }
                FrameLayout adParentView = bannerView.adContainer;
                Logger2.log("CytadexBannerAdView", "onBannerAdLoaded: source=%s", source);
                AdManagerAdView view = (AdManagerAdView) adResult.adView;
                int padding = bannerView.adPadding;
                // Padding applies on both sides, so twice the padding is subtracted. For example,
                // padding 8 on a 360 px banner leaves 344 px: a 320 px ad fits and a 728 px ad
                // does not.
                int horizontalPadding = padding << 1;
                AdSize adSize = view.getAdSize();
                // Without a known ad size, the width check is skipped and the ad is shown.
                if (adSize != null) {
                    String adID = adResult.adUnitId;
                    int width = adSize.getWidthInPixels(bannerView.getContext());
                    int availableWidth = bannerView.getWidth() - horizontalPadding;
                    if (bannerView.requireFit) {
                        // Before layout the width cannot be trusted, so the ad is hidden rather
                        // than measured against a zero or negative width.
                        if (!bannerView.isLaidOut() || availableWidth <= 0) {
                            bannerView.hideAd();
                            return;
                        }
                        if (width > availableWidth) {
                            // An ad too wide for the space is recorded as not requested for
                            // insufficient screen width, with its unit id, id key, consent
                            // provider type and flow key, and is then hidden.
                            AnalyticsRecorder recorder = application.getAnalytics().recorder;
                            AnalyticsEvent.AnalyticsEventBuilder notRequestedBuilder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.AD_NOT_REQUESTED);
                            notRequestedBuilder.put(AnalyticsAttributeKey.REASON, "insufficient_screen_width");
                            notRequestedBuilder.put(AnalyticsAttributeKey.TYPE, "ad_banner_initialization");
                            notRequestedBuilder.put(AnalyticsAttributeKey.AD_ID, adID);
                            notRequestedBuilder.put(AnalyticsAttributeKey.AD_ID_KEY, source.adUnitIdKey);
                            notRequestedBuilder.put(AnalyticsAttributeKey.CMP_PROVIDER, CmpManager.getInstance().getLauncher().getProviderType().getAnalyticType());
                            notRequestedBuilder.putExtra(AnalyticsAttributeKey.ANALYTICS_FLOW_KEY_ID, FlowKeyResolver.resolveFlowKey(activityRef));
                            recorder.sendEvents(application, AnalyticsFlowKey.ADS, false, new AnalyticsEvent[]{notRequestedBuilder.build()});
                            bannerView.hideAd();
                            return;
                        }
                    }
                }
                // An Android view can have only one parent, and addView throws otherwise, so the
                // ad is detached from any previous container first.
                ViewParent viewParent = view.getParent();
                if (viewParent instanceof ViewGroup) {
                    ((ViewGroup) viewParent).removeView(view);
                }
                view.setAdListener(new BannerAdListener(application, activityRef, adResult.adKey, source.adUnitIdKey, view, adResult.adInfo));
                // -2 is WRAP_CONTENT for width and height and 17 is Gravity.CENTER, so the ad
                // keeps its own size and sits centred in the container.
                view.setLayoutParams(new FrameLayout.LayoutParams(-2, -2, 17));
                View removeAdsView = bannerView.removeAdsButton;
                Logger2.log("CytadexBannerAdView", "updateRemoveAdsButton");
                Intent changeVisibility = bannerView.removeAdsIntent;
                // The remove-ads button is offered only when an intent is set and the feature is
                // enabled.
                int showRemoveAds = (changeVisibility != null && bannerView.removeAdsEnabled) ? 1 : 0;
                // 0 is View.VISIBLE. The impression event and click listener are set only when the
                // button is about to become visible, so later loads while it is already shown do
                // not log again.
                if (showRemoveAds != 0 && removeAdsView.getVisibility() != 0) {
                    Context context = bannerView.getContext();

                    AnalyticsEvent.AnalyticsEventBuilder analyticsEventBuilder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN);
                    analyticsEventBuilder.put(AnalyticsAttributeKey.TYPE, "go_ad_free_button_impression");
                    AnalyticsBridgeKt.addEventToContext(context, analyticsEventBuilder.build());
                    removeAdsView.setOnClickListener(new com.dorrono.ecsdk.ui.adapters.g_2(bannerView, context, changeVisibility));
                }
                // 8 is View.GONE, so a hidden button takes no space.
                removeAdsView.setVisibility(showRemoveAds != 0 ? 0 : 8);
                adParentView.removeAllViews();
                adParentView.setPadding(padding, padding, padding, padding);
                adParentView.addView(view);
                if (bannerView.showOnLoad) {
                    bannerView.setVisibility(0);
                }
                AnalyticsRecorder recorder = application.getAnalytics().recorder;
                AnalyticsEvent.AnalyticsEventBuilder shownBuilder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN);
                shownBuilder.put(AnalyticsAttributeKey.TYPE, "ads_section_shown");
                // Sent only after the ad is in place; the hiding paths above return before this
                // point.
                recorder.sendEvents(application, AnalyticsFlowKey.ADS, false, new AnalyticsEvent[]{shownBuilder.build()});
        }
    }

    @Override
    public Task then(Object obj) {
        // branch is not consulted here. The four captured values plus the previous stage's list go
        // to MotQrCodeScanTask, run on the IO executor, and that task becomes the next stage.
        final RequestContext requestContext = (RequestContext) this.arg1;
        final MetroContext metroContext = (MetroContext) this.arg2;
        final AppConfiguration appConfiguration = (AppConfiguration) this.arg3;
        final MotQrCodeScanResult motQrCodeScanResult = (MotQrCodeScanResult) this.arg4;
        final List list = (List) obj;
        return Tasks.call(CytadexExecutors.IO, new MotQrCodeScanTask(requestContext, metroContext, appConfiguration, motQrCodeScanResult, list));
    }
}
