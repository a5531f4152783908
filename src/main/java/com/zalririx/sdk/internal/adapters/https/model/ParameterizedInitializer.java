/*
 * Supplies values on demand through one Function0 class, where the int given to the constructor
 * picks on every invoke which value is built or fetched. Some branches construct fresh objects,
 * such as a lock and reference pair, a map or a registry. Others return serializers, shared
 * defaults or the results of static factory calls. The index is fixed at construction, so one
 * instance always takes the same branch.
 */
package com.zalririx.sdk.internal.adapters.https.model;

import androidx.compose.runtime.j_2;

import com.braze.images.d_2;
import com.braze.managers.BrazeGeofenceManager;
import com.braze.managers.f0_2;
import com.braze.managers.o_2;
import com.braze.managers.t_2;
import com.braze.managers.v_2;
import com.braze.models.cards.Card;
import com.braze.models.inappmessage.InAppMessageBase;
import com.braze.models.inappmessage.InAppMessageControl;
import com.braze.models.inappmessage.InAppMessageSlideup;
import com.braze.ui.actions.UriAction;
import com.braze.ui.banners.listeners.DefaultBannerWebViewClientListener;
import com.braze.ui.contentcards.adapters.ContentCardAdapter;
import com.braze.ui.inappmessage.factories.DefaultInAppMessageHtmlViewFactory;
import com.zalririx.sdk.internal.domains.passmeta.VvvCardPassMetaRest;
import com.cytadex.app.time.TimeDescriptionBottomSheetDialogFragment;
import com.cytadex.data.core.environment.UserType;
import com.cytadex.feature.environment.UserTypeOption;

import transit.TransitLegFilter;

import io.ktor.util.h_2;

import java.util.LinkedHashMap;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;

import registry.Registry;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

/**
 * Shared zero-argument initializer; {@link #index} selects the value that is produced.
 */
public final class ParameterizedInitializer implements Function0 {
    /**
     * Chooses the branch in invoke and is final, so it never changes after construction.
     */
    public final int index;

    /**
     * Any int is accepted with no range check, so an out-of-range value selects the default
     * branch.
     */
    public ParameterizedInitializer(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Any index not matched below, including negatives and values of 29 or more, falls through
        // to the default branch.
        switch (this.index) {
            case 0:
                return ErrorResponseInternal.createSerializer();
            case 1:
                return TimeDescriptionBottomSheetDialogFragment.initialValue();
            case 2:
                return j_2.i(UserTypeOption.DEVELOPER);
            case 3:
                // Index 3 builds a new unlocked lock paired with an empty reference, so each
                // invoke yields separate state rather than shared state.
                ReentrantLock lock = new ReentrantLock();
                AtomicReference reference = new AtomicReference(null);
                return new Pair<>(lock, reference);
            case 4:
                return UserType.Companion.serializer();
            case 5:
                // Returns the existing default constant rather than a new instance.
                return TransitLegFilter.DEFAULT;
            case 6:
                return UriAction.h();
            case 7:
                return com.braze.events.a_2.j();
            case 8:
                return com.braze.events.a_2.Z();
            case 9:
                return d_2.b();
            case 10:
                return DefaultBannerWebViewClientListener.b();
            case 11:
                return new h_2();
            case 12:
                // Each call returns a new, empty, insertion-ordered map.
                return new LinkedHashMap();
            case 13:
                return new Registry();
            case 14:
                // Read only for its side effect of initializing the class.
                TimeZone timeZone = io.ktor.util.date.a_2.a;
                // The timestamp is taken when invoke runs, not when this initializer was
                // constructed.
                return Long.valueOf(System.currentTimeMillis());
            case 15:
                return BrazeGeofenceManager.t();
            case 16:
                return BrazeGeofenceManager.D();
            case 17:
                return BrazeGeofenceManager.g();
            case 18:
                return f0_2.e();
            case 19:
                return o_2.j();
            case 20:
                return o_2.c();
            case 21:
                return t_2.j();
            case 22:
                return v_2.i();
            case 23:
                return ContentCardAdapter.k();
            case 24:
                return VvvCardPassMetaRest.createSerializer();
            case 25:
                return Card.g();
            case 26:
                return DefaultInAppMessageHtmlViewFactory.a();
            case 27:
                return InAppMessageBase.j();
            case 28:
                return InAppMessageControl.k();
            default:
                return InAppMessageSlideup.l();
        }
    }
}
