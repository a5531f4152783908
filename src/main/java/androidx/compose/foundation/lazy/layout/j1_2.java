/*
 * A Composer callback with seven bodies chosen by kind. Kinds 0, 1 and 6 run a stored content
 * lambda on a scope or Marker, guarded by composer.p on the incoming flags, and fall back to
 * skipToGroupEnd. Kinds 2 to 5 render DigestContent, MaxWalkingTimeSelector, LabelText and
 * Container from first and second with flags of updateChangedFlags(1). Each kind fixes the types
 * that first and second must have.
 */
package androidx.compose.foundation.lazy.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.google.android.gms.maps.model.Marker;
import com.cytadex.domain.dordenex.DordeNexDigest;
import com.cytadex.feature.dordenex.digest.DordeNexDigestKt;
import com.cytadex.feature.tripplan.preferences.walking.MaxWalkingTimeUiState;
import com.cytadex.feature.tripplan.preferences.walking.WalkingPreferencesFragmentKt;

import container.ContainerKt;
import container.ContainerState;

import functions.ComposableFunction3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import labels.LabelsKt;

import scopes.ContentScope;

public final class j1_2 implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Stores a ComposableFunction3 as first, with the arguments arriving as kind, second, first.
     */
    public j1_2(int kind, Object second, ComposableFunction3 first) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Operands keep field order here. Invoke supplies its own flags in kinds 2 to 5, whatever
     * value the flags argument has.
     */
    public j1_2(final Object first, final int flags, final int kind, final Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        final Composer composer = (Composer) composerArg;
        switch (this.kind) {
            case 0: {
                final ComposableLambdaImpl content = (ComposableLambdaImpl) this.first;
                final h1_2 scope = (h1_2) this.second;
                final int hash = (Integer) changedArg;
                // This uses the same guard as the other content kinds: flags 2 give p(0, false)
                // and flags 1 give p(1, true).
                if (composer.p(hash & 0x1, (hash & 0x3) != 0x2)) {
                    // The content lambda receives flags 0 rather than the incoming flags.
                    content.invoke(scope, composer, Integer.valueOf(0));
                }
                else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                final ComposableFunction3 content = (ComposableFunction3) this.first;
                // Kind 1 casts second to a Google Maps Marker and hands it to the content lambda.
                final Marker marker = (Marker) this.second;
                final int hash = (Integer) changedArg;
                if (composer.p(hash & 0x1, (hash & 0x3) != 0x2)) {
                    content.invoke(marker, composer, 0);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2:
                DordeNexDigestKt.DigestContent((DordeNexDigest) this.first, (Modifier) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 3:
                WalkingPreferencesFragmentKt.MaxWalkingTimeSelector((MaxWalkingTimeUiState) this.first, (Function1) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 4:
                // LabelText takes the flags and Composer first, then the Modifier from first and
                // the String from second.
                LabelsKt.LabelText(RecomposeScopeImplKt.updateChangedFlags(1), composer, (Modifier) this.first, (String) this.second);
                return Unit.INSTANCE;
            case 5:
                // second must be a Function2, passed as Container's content.
                ContainerKt.Container((ContainerState) this.first, (Function2) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            // Handles kind 6 and any value above it.
            default: {
                final ComposableFunction3 content = (ComposableFunction3) this.first;
                final ContentScope scope = (ContentScope) this.second;
                final int hash = (Integer) changedArg;
                if (composer.p(hash & 0x1, (hash & 0x3) != 0x2)) {
                    content.invoke(scope, composer, 0);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
