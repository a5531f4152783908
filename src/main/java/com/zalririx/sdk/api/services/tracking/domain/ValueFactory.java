/*
 * Implements Kotlin's Function0 so that one class can supply many different values, each chosen by
 * the integer type fixed at construction. Every invoke call runs the switch again. So the
 * ImageLayer and StringBuilder cases build a new object on each call, and the other cases return
 * whatever their constant or static call yields at that moment.
 */
package com.zalririx.sdk.api.services.tracking.domain;

import com.braze.managers.BrazeGeofenceManager;
import com.braze.managers.a0_2;
import com.braze.managers.e0_2;
import com.braze.managers.f0_2;
import com.braze.managers.g_2;
import com.braze.managers.o_2;
import com.braze.managers.r0_2;
import com.braze.managers.t_2;
import com.braze.managers.x0_2;
import com.braze.models.inappmessage.InAppMessageBase;
import com.braze.models.outgoing.d_2;
import com.braze.ui.inappmessage.views.IInAppMessageBackEventListener;
import com.braze.ui.inappmessage.views.InAppMessageHtmlBaseView;
import com.braze.ui.inappmessage.views.InAppMessageImmersiveBaseView;
import com.braze.ui.support.ViewUtils;

import io.ktor.util.date.Month;

import kotlin.jvm.functions.Function0;

import serialization.EnumSerializers;
import serialization.ImageLayer;
import serialization.PlatformData;

/**
 * Supplies one of several values, selected by the type given at construction.
 */
public final class ValueFactory implements Function0 {
    /**
     * Selector for invoke. The constructor accepts any int without a range check.
     */
    public final int type;

    public ValueFactory(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        // Types 0 to 28 each map to one case. Any other value, negative ones included, falls to
        // the default branch and returns ViewUtils.c().
        switch (type) {
            case 0:
                return TravellerDraft.User.lazyValue();
            case 1:
                // Wraps the shared PlatformData.INSTANCE in a fresh ImageLayer.
                return new ImageLayer<>(PlatformData.INSTANCE);
            case 2:
                return "add_voucher_screen_impression";
            case 3:
                return com.braze.dispatch.f_2.e();
            case 4:
                return com.braze.events.a_2.V();
            case 5:
                return com.braze.events.a_2.b0();
            case 6:
                return com.braze.events.a_2.J();
            case 7:
                // A new empty builder per call, so two calls never return the same StringBuilder.
                return new StringBuilder();
            case 8:
                return BrazeGeofenceManager.a();
            case 9:
                return BrazeGeofenceManager.r();
            case 10:
                return BrazeGeofenceManager.C();
            case 11:
                return a0_2.b();
            case 12:
                return a0_2.c();
            case 13:
                return e0_2.b();
            case 14:
                return f0_2.h();
            case 15:
                return f0_2.k();
            case 16:
                return g_2.g();
            case 17:
                return g_2.d();
            case 18:
                return o_2.f();
            case 19:
                return o_2.g();
            case 20:
                return r0_2.b();
            case 21:
                return t_2.b();
            case 22:
                return x0_2.b();
            case 23:
                // Builds an enum serializer from the fully qualified name of Month and all of its
                // values.
                return EnumSerializers.create("io.ktor.util.date.Month", Month.values());
            case 24:
                return InAppMessageBase.c();
            case 25:
                return IInAppMessageBackEventListener.a();
            case 26:
                return InAppMessageHtmlBaseView.d();
            case 27:
                return InAppMessageImmersiveBaseView.f();
            case 28:
                return d_2.a();
            default:
                return ViewUtils.c();
        }
    }
}
