/*
 * A composable body that takes an ItemStateHolder and remembers two objects: an a0_2 built from
 * that holder and a j0_2 reading visibleState, and a SubcomposeLayoutState whose f0_2 wraps that
 * a0_2. When content is non-null, it also resolves a t1_2, taking it from content's a, from
 * u1_2.a, or from a b_2 stored as a tag on the current View. It then passes a k0_2 keyed on
 * content, the a0_2, the layout state and that t1_2 to r0_2.c and appends a y1_2 modifier. Finally
 * it hands the layout state, the modifier and an s_2 measure function to SubcomposeLayoutKt.b.
 * Remembered slots are read by position, so these calls must keep the same order on every
 * composition.
 */
package androidx.compose.foundation.lazy.layout;

import android.view.View;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.SubcomposeLayoutKt;
import androidx.compose.ui.layout.SubcomposeLayoutState;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import functions.ComposableFunction3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import saveable.ItemStateHolder;

public final class h0_2 implements ComposableFunction3 {
    public final x0_2 content;
    public final Modifier modifier;
    public final n0_2 itemsProvider;
    public final androidx.compose.runtime.m1_2 visibleState;

    public h0_2(x0_2 content, Modifier modifier, n0_2 itemsProvider, androidx.compose.runtime.m1_2 visibleState) {
        this.content = content;
        this.modifier = modifier;
        this.itemsProvider = itemsProvider;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke(Object holderArg, Object composerArg, Object changedArg) {
        final ItemStateHolder stateHolder = (ItemStateHolder) holderArg;
        final Composer composer = (Composer) composerArg;
        // The first slot is created once from the holder seen on the first composition. Later
        // calls reuse it even when a different holder is passed, because nothing here compares
        // holders.
        Object factoryValue = composer.rememberedValue();
        final Object empty = Composer.Companion.getEmpty();
        if (factoryValue == empty) {
            factoryValue = new a0_2(stateHolder, new j0_2(this.visibleState, 0));
            composer.updateRememberedValue(factoryValue);
        }
        final a0_2 itemContentFactory = (a0_2) factoryValue;
        // The second slot is also created once and binds the layout state to the a0_2 remembered
        // just above.
        Object stateValue = composer.rememberedValue();
        if (stateValue == empty) {
            stateValue = new SubcomposeLayoutState(new f0_2(itemContentFactory));
            composer.updateRememberedValue(stateValue);
        }
        final SubcomposeLayoutState layoutState = (SubcomposeLayoutState) stateValue;
        final x0_2 prefetchState = this.content;
        if (prefetchState != null) {
            // On every path through this block, each M call is matched by a later G call before
            // composition continues past it.
            composer.M(1743490539);
            t1_2 scheduler = prefetchState.a;
            if (scheduler == null) {
                composer.M(887527095);
                // This is consulted only when content's a is null, and a non-null u1_2.a is used
                // ahead of any View-based value.
                scheduler = u1_2.a;
                if (scheduler != null) {
                    composer.M(1345554384);
                    composer.G();
                }
                else {
                    composer.M(1345603457);
                    final View view = (View) composer.consume(AndroidCompositionLocals_androidKt.getLocalView());
                    // The tag is re-read whenever the hosting View changes, because the remembered
                    // value came from the previous View.
                    final boolean viewChanged = composer.changed(view);
                    Object schedulerValue = composer.rememberedValue();
                    if (viewChanged || schedulerValue == empty) {
                        // One scheduler is shared per view through a view tag.
                        final int tagKey = androidx.compose.foundation.R.id.compose_prefetch_scheduler;
                        // A tag that is not a t1_2 counts as absent and is overwritten with a new
                        // b_2. Later compositions on the same View that reach this path then reuse
                        // that b_2 instead of creating another.
                        final Object tag = view.getTag(tagKey);
                        if (tag instanceof t1_2) {
                            schedulerValue = (t1_2) tag;
                        }
                        else {
                            schedulerValue = null;
                        }
                        if (schedulerValue == null) {
                            schedulerValue = new b_2(view);
                            view.setTag(tagKey, schedulerValue);
                        }
                        composer.updateRememberedValue(schedulerValue);
                    }
                    scheduler = (t1_2) schedulerValue;
                    composer.G();
                }
            }
            else {
                composer.M(887526010);
            }
            composer.G();
            final Object[] keys = { prefetchState, itemContentFactory, layoutState, scheduler };
            // The non-short-circuit | makes every changed and changedInstance call run, so each
            // one keeps its slot. With ||, a true first result would skip the later checks.
            final boolean keysChanged = composer.changed(prefetchState) | composer.changedInstance(itemContentFactory) | composer.changedInstance(layoutState) | composer.changedInstance(scheduler);
            Object effect = composer.rememberedValue();
            // A new k0_2 replaces the remembered one only when one of the four keys changed, and
            // keys holds those same four values for r0_2.c.
            if (keysChanged || effect == empty) {
                final k0_2 prefetchEffect = new k0_2(prefetchState, itemContentFactory, layoutState, scheduler, 0);
                composer.updateRememberedValue(prefetchEffect);
                effect = prefetchEffect;
            }
            androidx.compose.runtime.r0_2.c(keys, (Function1) effect, composer);
        }
        else {
            composer.M(1737291469);
        }
        composer.G();
        final int layoutFlag = y0_2.a;
        final Modifier baseModifier = this.modifier;
        Modifier layoutModifier;
        // When content is present, y1_2 is chained after the caller's modifier. Otherwise the
        // caller's modifier is used unchanged.
        if (prefetchState == null || (layoutModifier = baseModifier.then(new y1_2(prefetchState))) == null) {
            layoutModifier = baseModifier;
        }
        final boolean factoryChanged = composer.changed(itemContentFactory);
        final n0_2 measurePolicy = this.itemsProvider;
        final boolean policyChanged = factoryChanged | composer.changed(measurePolicy);
        Object measureValue = composer.rememberedValue();
        // The s_2 is rebuilt when either the a0_2 or itemsProvider changes, as judged by changed
        // rather than changedInstance.
        if (policyChanged || measureValue == empty) {
            measureValue = new androidx.compose.foundation.s_2(3, itemContentFactory, measurePolicy);
            composer.updateRememberedValue(measureValue);
        }
        SubcomposeLayoutKt.b(layoutState, layoutModifier, (Function2) measureValue, composer, 8, 0);
        return Unit.INSTANCE;
    }
}
