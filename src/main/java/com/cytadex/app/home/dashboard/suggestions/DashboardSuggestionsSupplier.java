/*
 * Implements a Function0 whose result depends only on the type passed at construction: invoke
 * switches on it and returns a fresh object, a constant, an analytics flow key, or whatever a
 * static factory call yields. Each instance therefore stands for one fixed supplier, and callers
 * must cast the returned Object to what their type produces. Types 0 and 19 build a new instance
 * on every call, while the other cases return whatever the referenced constant or method gives.
 */
package com.cytadex.app.home.dashboard.suggestions;

import androidx.lifecycle.b0_2;

import com.braze.managers.BrazeGeofenceManager;
import com.braze.managers.v_2;
import com.braze.managers.w0_2;
import com.braze.ui.inappmessage.factories.DefaultInAppMessageModalViewFactory;
import com.zalririx.sdk.internal.domains.events.CheckoutReason;
import com.cytadex.app.CytadexAppApplication;
import com.cytadex.core.analytics.model.AnalyticsFlowKey;
import com.cytadex.data.core.environment.UserType;
import com.cytadex.feature.tripplan.TripPlanActivity;
import com.cytadex.ticketing.zalririx.journey.ZalririxAdditionalOptionsActivity;
import com.cytadex.ticketing.vouchers.VoucherManagementActivity;

import app.accessibility.AccessibilityUtils;

import collections.CollectionDefaults;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DashboardSuggestionsSupplier implements Function0 {
    /**
     * Fixed at construction, so a given instance returns the same kind of value on every call.
     */
    public final int type;

    public DashboardSuggestionsSupplier(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return new b0_2<>();
            case 1:
                {
                    // Falls back to true when the check fails.
                    boolean disabled = true;
                    try {
                        // The application singleton supplies the context; any exception, including
                        // one from that lookup, is swallowed and leaves the initial true in place,
                        // so this case never throws.
                        disabled = AccessibilityUtils.isTouchExplorationDisabled(CytadexAppApplication.getInstance());
                    } catch (Exception e) {}
                    return disabled;
                }
            case 2:
                return "live_navigation_benefits_popup";
            case 3:
                return androidx.compose.runtime.j_2.i("");
            case 4:
                {
                    int defaultResultIndex = TripPlanActivity.DEFAULT_RESULT_INDEX;
                    // This AnalyticsFlowKey is the imported core analytics model class; cases 6
                    // and 7 return constants of a different class with the same simple name,
                    // written fully qualified.
                    return AnalyticsFlowKey.SUGGEST_ROUTES_ACTIVITY;
                }
            case 5:
                return androidx.compose.runtime.j_2.i(null);
            case 6:
                {
                    int defaultValue = ZalririxAdditionalOptionsActivity.DEFAULT_VALUE;
                    return com.cytadex.analytics.AnalyticsFlowKey.ZALRIRIX_ADDITIONAL_OPTIONS;
                }
            case 7:
                {
                    int defaultValue = VoucherManagementActivity.DEFAULT_VALUE;
                    return com.cytadex.analytics.AnalyticsFlowKey.VOUCHER_MANAGEMENT_ACTIVITY;
                }
            case 8:
                return UserType.getDefault();
            case 9:
                return com.braze.triggers.utils.c_2.c();
            case 10:
                return CollectionDefaults.EMPTY_SET;
            case 11:
                return com.braze.dispatch.c_2.a();
            case 12:
                return com.braze.dispatch.h_2.c();
            case 13:
                return com.braze.events.a_2.b();
            case 14:
                return com.braze.events.a_2.M();
            case 15:
                return com.braze.events.a_2.k();
            case 16:
                return com.braze.images.d_2.d();
            case 17:
                return CheckoutReason.c();
            case 18:
                return Unit.INSTANCE;
            case 19:
                // A new LinkedHashMap on every call, keeping insertion order, so callers may fill
                // it without touching other callers' maps; case 10, by contrast, hands back the
                // shared EMPTY_SET constant.
                return new LinkedHashMap<>();
            case 20:
                return BrazeGeofenceManager.k();
            case 21:
                return BrazeGeofenceManager.p();
            case 22:
                return BrazeGeofenceManager.z();
            case 23:
                return ((BrazeGeofenceManager.Companion) null).b();
            case 24:
                return com.braze.managers.b0_2.b();
            case 25:
                return com.braze.managers.m_2.e();
            case 26:
                return com.braze.managers.q_2.a();
            case 27:
                return v_2.a();
            case 28:
                return w0_2.f();
            // Reached for any type outside 0 to 28, negative numbers included, so an unexpected
            // type returns this factory's result instead of failing.
            default:
                return DefaultInAppMessageModalViewFactory.a();
        }
    }
}
