/*
 * Function2 that makes one of nine composable calls, picked by a, each using the two stored
 * objects d and c and the stored int b. Modes 0 and 1 call g on a lazy item provider, passing b
 * and c as its first two arguments and fixed flags from u2_2.a(1). Modes 2 to 8 pass d and c to a
 * library helper or screen composable and pass b with its lowest bit set through u2_2.a. The
 * composer comes in as the first argument, and the second is only unboxed.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.u2_2;

import com.cytadex.data.tripplan.model.TripPlanLocation;
import com.cytadex.feature.tripplan.history.DestinationRowKt;
import com.cytadex.feature.tripplan.model.TransitMetadata;
import com.cytadex.feature.tripplan.model.TripPlanMapUiState;
import com.cytadex.feature.tripplan.preferences.PersonalSection;
import com.cytadex.feature.tripplan.preferences.TripPlanPreferencesScreenKt;
import com.cytadex.feature.tripplan.preferences.walking.TripPlanWalkingPreferencesUiState;
import com.cytadex.feature.tripplan.preferences.walking.WalkingPreferencesComposablesKtKt;
import com.cytadex.feature.tripplan.ui.content.misc.LeaveAndArriveTimesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.maps.compose.TripMap;

import app.ralrinex.TripTimesMetaData;

public final class r_2 implements Function2 {
    /**
     * Mode selector; any value other than 0 to 7 takes the default branch.
     */
    public final int a;
    /**
     * First object argument; its type depends on the mode and each case casts it back.
     */
    public final Object d;
    /**
     * Passed as the first argument to g in modes 0 and 1, and as flags in every other mode.
     */
    public final int b;
    /**
     * Second object argument, cast per mode like d.
     */
    public final Object c;

    /**
     * Used for modes 0 and 1: i3 becomes the mode, i goes to b and obj to c.
     */
    public r_2(androidx.compose.foundation.lazy.layout.d0_2 lazyLayoutScope, int i, Object obj, int i2, int i3) {
        this.a = i3;
        this.d = lazyLayoutScope;
        this.b = i;
        this.c = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.a) {
            case 0:
                {
                    s_2 eventFragmentUiState = (s_2) this.d;
                    androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) obj;
                    ((Integer) obj2).getClass();
                    int updateChangedFlags = u2_2.a(1);
                    // Here b is passed as a value, not as flags; the flags are always u2_2.a(1) in
                    // this mode and in mode 1.
                    eventFragmentUiState.g(this.b, this.c, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    androidx.compose.foundation.pager.b0_2 pagerLazyItemProvider = (androidx.compose.foundation.pager.b0_2) this.d;
                    androidx.compose.runtime.m_2 composer2 = (androidx.compose.runtime.m_2) obj;
                    ((Integer) obj2).getClass();
                    int updateChangedFlags2 = u2_2.a(1);
                    pagerLazyItemProvider.g(this.b, this.c, composer2, updateChangedFlags2);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    TextFieldSelectionManager textFieldSelectionManager = (TextFieldSelectionManager) this.d;
                    // Mode 2: c must be a ComposableLambdaImpl for this cast to succeed.
                    ComposableLambdaImpl content = (ComposableLambdaImpl) this.c;
                    androidx.compose.runtime.m_2 composer3 = (androidx.compose.runtime.m_2) obj;
                    ((Integer) obj2).getClass();
                    androidx.compose.foundation.text.z_2.a(textFieldSelectionManager, content, composer3, u2_2.a(this.b | 1));
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    // Mode 3: d is the location and c the modifier passed to DestinationRow.
                    TripPlanLocation location = (TripPlanLocation) this.d;
                    androidx.compose.ui.h_2 modifier = (androidx.compose.ui.h_2) this.c;
                    androidx.compose.runtime.m_2 composer4 = (androidx.compose.runtime.m_2) obj;
                    ((Integer) obj2).getClass();
                    DestinationRowKt.DestinationRow(location, modifier, composer4, u2_2.a(this.b | 1));
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    // Mode 4: c is the action callback passed on with the section.
                    PersonalSection personalSection = (PersonalSection) this.d;
                    Function1 onAction = (Function1) this.c;
                    androidx.compose.runtime.m_2 composer5 = (androidx.compose.runtime.m_2) obj;
                    ((Integer) obj2).intValue();
                    TripPlanPreferencesScreenKt.PersonalSection(personalSection, onAction, composer5, u2_2.a(this.b | 1));
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    TripPlanWalkingPreferencesUiState walkingUiState = (TripPlanWalkingPreferencesUiState) this.d;
                    Function1 onAction2 = (Function1) this.c;
                    androidx.compose.runtime.m_2 composer6 = (androidx.compose.runtime.m_2) obj;
                    ((Integer) obj2).getClass();
                    WalkingPreferencesComposablesKtKt.WalkingPreferencesScaffold(walkingUiState, onAction2, composer6, u2_2.a(this.b | 1));
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    // Mode 6: both objects are Strings, passed in order d then c.
                    String leaveTime = (String) this.d;
                    String arriveTime = (String) this.c;
                    androidx.compose.runtime.m_2 composer7 = (androidx.compose.runtime.m_2) obj;
                    ((Integer) obj2).intValue();
                    LeaveAndArriveTimesKt.LeaveAndArriveTimes(leaveTime, arriveTime, composer7, u2_2.a(this.b | 1));
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    // Mode 7: d is the map UI state and c the modifier handed to
                    // TripMap.updateCamera.
                    TripPlanMapUiState mapUiState = (TripPlanMapUiState) this.d;
                    androidx.compose.ui.h_2 modifier2 = (androidx.compose.ui.h_2) this.c;
                    androidx.compose.runtime.m_2 composer8 = (androidx.compose.runtime.m_2) obj;
                    ((Integer) obj2).getClass();
                    TripMap.updateCamera(mapUiState, modifier2, composer8, u2_2.a(this.b | 1));
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Any mode above 7 or below 0 reaches this branch, which casts d to
                    // TransitMetadata.
                    TransitMetadata transitMetadata = (TransitMetadata) this.d;
                    androidx.compose.ui.h_2 modifier3 = (androidx.compose.ui.h_2) this.c;
                    androidx.compose.runtime.m_2 composer9 = (androidx.compose.runtime.m_2) obj;
                    ((Integer) obj2).getClass();
                    TripTimesMetaData.TripTimesMetaDataRow(transitMetadata, modifier3, composer9, u2_2.a(this.b | 1));
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Used for modes 2 to 8: i2 is the mode, i goes to b, and obj and obj2 go to d and c.
     */
    public r_2(Object obj, int i, int i2, Object obj2) {
        this.a = i2;
        this.d = obj;
        this.c = obj2;
        this.b = i;
    }
}
