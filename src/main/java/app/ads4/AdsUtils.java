/*
 * Static helpers for ads: reading experiment labels and per-unit age limits from Firebase Remote
 * Config, mapping request error codes to names, deciding whether the app or an activity permits
 * ads, and splicing a banner row into a list adapter.
 */
package app.ads4;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.accessibility.AccessibilityUtils;
import app.util.ImmutablePair;
import app.util.MathUtils;
import app.util.TextUtilities;

import com.cytadex.app.CytadexAppApplication;
import com.cytadex.app.ads.AdSource;
import com.cytadex.core.components.CytadexComponentActivity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import annotations.NoAdsAnnotation;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class AdsUtils {
    public static final String KEY_ADS_USER_AGE_SECONDS = "_user_age_seconds";

    @NonNull
    public static ImmutablePair<String, String> experimentPairs() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        StringBuilder nameBuilder = new StringBuilder();
        StringBuilder valueBuilder = new StringBuilder();

        for (int i = 1; i <= 5; ++i) {
            if (nameBuilder.length() > 0) {
                nameBuilder.append(",");
            }
            nameBuilder.append(remoteConfig.getString("ads_experiment_name_" + i));
            if (valueBuilder.length() > 0) {
                valueBuilder.append(",");
            }
            valueBuilder.append(remoteConfig.getString("ads_experiment_value_" + i));
        }

        return new ImmutablePair<>(nameBuilder.toString(), valueBuilder.toString());
    }

    /**
     * Maps an ad request error code to an event name; any code not listed, such as 4, returns
     * null.
     */
    public static String errorMessage(int errorCode) {
        switch (errorCode) {
            case 0:
                return "ad_request_internal_error";
            case 1:
                return "ad_request_invalid_request";
            case 2:
                return "ad_request_network_error";
            case 3:
                return "ad_request_no_fill";
            case 8:
                return "ad_request_app_id_missing";
            case 9:
                return "ad_request_mediation_no_fill";
            case 10:
                return "ad_request_request_id_mismatch";
            case 11:
                return "ad_request_invalid_ad_string";
        }
        return null;
    }

    public static boolean canShowAd(@NonNull CytadexAppApplication app, @NonNull AdSource adSource) {
        // Because && binds tighter than ||, ads show when the source supports accessibility, or
        // otherwise only when touch exploration is off and the font scale is below 1.6.
        return adSource.accessibilitySupported
               || AccessibilityUtils.isTouchExplorationDisabled(app) && app.getResources().getConfiguration().fontScale < 1.6f;
    }

    public static boolean isUserAgeExceeded(@NonNull AdSource source, long usageAgeInSeconds) {
        // For example, adUnitIdKey "banner" reads "banner_user_age_seconds"; with 3600 configured,
        // an age of 3600 or more returns true.
        String userAgeKey = source.adUnitIdKey + KEY_ADS_USER_AGE_SECONDS;
        long ageConfig = FirebaseRemoteConfig.getInstance().getLong(userAgeKey);
        return usageAgeInSeconds >= ageConfig;
    }

    public static boolean isAdEligibleActivity(@NonNull Activity activity) {
        // Requires a CytadexComponentActivity without NoAdsAnnotation; an activity that is
        // Toggleable must also report that it is enabled.
        return (activity instanceof CytadexComponentActivity)
                && !activity.getClass().isAnnotationPresent(NoAdsAnnotation.class)
                && (!(activity instanceof Toggleable) || ((Toggleable) activity).isEnabled());
    }

    /**
     * Splits onItems at position, builds an adapter for each side through factory, and puts an
     * AdBannerAdapter between them in one ConcatAdapter; for example, five items at position 2
     * give items 0–1, then the banner, then items 2–4.
     */
    @NonNull
    public static RecyclerView.Adapter createAdAdapter(@NonNull AdSource adSource, int position, @NonNull List onItems,
            @NonNull Function factory) {
        // With no ad unit key for this source, no banner is inserted and the factory's adapter is
        // returned as it is.
        if (TextUtilities.isEmpty(EntranceActivationStepResponse.getInstance().getAdUnitKey(adSource))) {
            return (RecyclerView.Adapter) factory.apply(onItems);
        }

        // View types are shared rather than isolated, so child type ids such as the banner's
        // resource id reach RecyclerView unchanged.
        ConcatAdapter.Config config = new ConcatAdapter.Config.Builder().setIsolateViewTypes(false).setStableIdMode(ConcatAdapter.Config.DEFAULT.stableIdMode).build();
        RecyclerView.Adapter adAdapter = new AdBannerAdapter(adSource);
        // A position past the end becomes the list size, so position 9 on five items puts the
        // banner after all of them.
        position = MathUtils.clamp(0, onItems.size(), position);
        if (onItems.size() <= position) {
            RecyclerView.Adapter adapter = (RecyclerView.Adapter) factory.apply(onItems);
            if (adapter != null) {
                return new ConcatAdapter(config, adapter, adAdapter);
            }
            return adAdapter;
        }

        List adapters = new ArrayList<>(3);
        // A null adapter from the factory is left out; position 0 passes it an empty first slice.
        RecyclerView.Adapter adapter = (RecyclerView.Adapter) factory.apply(onItems.subList(0, position));
        if (adapter != null) {
            adapters.add(adapter);
        }

        adapters.add(adAdapter);

        adapter = (RecyclerView.Adapter) factory.apply(onItems.subList(position, onItems.size()));
        if (adapter != null) {
            adapters.add(adapter);
        }

        return new ConcatAdapter(config, adapters);
    }
}
