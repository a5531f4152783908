/*
 * Composable block that shows a label for a captured string resource id, or nothing when the id is
 * 0. Each case opens its own group so the two layouts stay separate.
 */
package com.cytadex.feature.tripplan.preferences;

import label.LabelKt;

import resources.StringLoader;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class OptionalIconLambda implements Function2 {
    public final /* synthetic */ int labelResId;

    public /* synthetic */ OptionalIconLambda(int labelResId) {
        this.labelResId = labelResId;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) obj;
        int changed = (Integer) obj2;
        if (composer.p(changed & 1, (changed & 3) != 2)) {
            int resId = this.labelResId;
            // A resource id of 0 means there is no label to show
            Integer num = resId == 0 ? null : Integer.valueOf(resId);
            // The two branches open groups with keys that differ by one. This keeps the empty and
            // labelled cases distinct, and both are closed by the single G below.
            if (num == null) {
                composer.M(-1147105476);
            } else {
                composer.M(-1147105475);
                // The label text is loaded from resources at composition time, so it follows the
                // current configuration.
                LabelKt.Label(0, composer, null, StringLoader.load(composer, resId));
            }
            composer.G();
        } else {
            composer.E();
        }
        return Unit.INSTANCE;
    }
}
