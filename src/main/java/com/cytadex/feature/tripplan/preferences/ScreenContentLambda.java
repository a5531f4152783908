/*
 * Deferred call that replays one of two composables through shared slots: the preferences Body, or
 * LifecycleAwareContent. The constructor used fixes the variant and decides which types sit in the
 * Object slots. invoke casts those slots back according to the variant, so storing a value of a
 * different type would fail at the cast. Neither path uses the integer it receives; each passes a
 * constant mask through u2_2.a and forwards the captured default flags.
 */
package com.cytadex.feature.tripplan.preferences;

import androidx.compose.foundation.z1_2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.u2_2;
import androidx.lifecycle.Lifecycle;

import lifecycle.LifecycleContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class ScreenContentLambda implements Function2 {
    /**
     * Set only by the constructors, 0 for Body and 1 for lifecycle content. It controls how every
     * Object slot is cast.
     */
    private final /* synthetic */ int variant;

    /**
     * For Body, the six Object slots hold the sort, route type, transport type and personal
     * sections, then the modifier and the state object. For lifecycle content they hold the key,
     * two callbacks, two lifecycle states and the content lambda.
     */
    public final /* synthetic */ Object first;
    public final /* synthetic */ Object second;
    public final /* synthetic */ Object third;
    public final /* synthetic */ Object fourth;
    public final /* synthetic */ Function1 callback;
    public final /* synthetic */ Object fifth;
    public final /* synthetic */ Object sixth;

    /**
     * Forwarded unchanged as the last argument in both variants.
     */
    public final /* synthetic */ int defaultFlags;

    /**
     * The changedFlags parameter is not kept. Only defaultFlags is stored.
     */
    public /* synthetic */ ScreenContentLambda(SortTypesSection sortTypesSection, RouteTypesSection routeTypesSection, TransportTypesSection transportTypesSection, PersonalSection personalSection, Function1 onSelected, androidx.compose.ui.h_2 modifier, z1_2 scrollState, int changedFlags, int defaultFlags) {
        this.variant = 0;
        this.first = sortTypesSection;
        this.second = routeTypesSection;
        this.third = transportTypesSection;
        this.fourth = personalSection;
        this.callback = onSelected;
        this.fifth = modifier;
        this.sixth = scrollState;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                // These casts depend on the Body constructor's slot layout and must be changed
                // together with it.
                SortTypesSection sortTypesSection = (SortTypesSection) this.first;
                RouteTypesSection routeTypesSection = (RouteTypesSection) this.second;
                TransportTypesSection transportTypesSection = (TransportTypesSection) this.third;
                PersonalSection personalSection = (PersonalSection) this.fourth;
                androidx.compose.ui.h_2 modifier = (androidx.compose.ui.h_2) this.fifth;
                z1_2 scrollState = (z1_2) this.sixth;
                androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = u2_2.a(1);
                // onSelected is passed from callback between the personal section and the
                // modifier, matching the Body parameter order.
                TripPlanPreferencesScreenKt.Body(sortTypesSection, routeTypesSection, transportTypesSection, personalSection, this.callback, modifier, scrollState, composer, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            default: {
                String key = (String) this.first;
                Function1 secondCallback = (Function1) this.second;
                Function1 thirdCallback = (Function1) this.third;
                Lifecycle.State firstState = (Lifecycle.State) this.fourth;
                Lifecycle.State secondState = (Lifecycle.State) this.fifth;
                ComposableLambdaImpl content = (ComposableLambdaImpl) this.sixth;
                androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) obj;
                ((Integer) obj2).intValue();
                // The constant 1572871 is used for every call, so the incoming mask has no effect.
                int updateChangedFlags = u2_2.a(1572871);
                // The key goes first and the dedicated callback field second, ahead of the two
                // callbacks taken from the Object slots.
                LifecycleContentKt.LifecycleAwareContent(key, this.callback, secondCallback, thirdCallback, firstState, secondState, content, composer, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * This layout puts the first callback in the callback field, not in an Object slot. The second
     * and third callbacks take slots two and three.
     */
    public /* synthetic */ ScreenContentLambda(String key, Function1 callback, Function1 secondCallback, Function1 thirdCallback, Lifecycle.State firstState, Lifecycle.State secondState,
            ComposableLambdaImpl content, int changedFlags, int defaultFlags) {
        this.variant = 1;
        this.first = key;
        this.callback = callback;
        this.second = secondCallback;
        this.third = thirdCallback;
        this.fourth = firstState;
        this.fifth = secondState;
        this.sixth = content;
        this.defaultFlags = defaultFlags;
    }
}
