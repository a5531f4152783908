/*
 * Root content of the environment screen. It reads whether the build is debuggable from the
 * activity's environment config, and it remembers a callback into the activity's onUiEvent. Both
 * go to EnvironmentComposables2.showEnvironmentSettings, unless the composer lets the group be
 * skipped.
 */
package com.cytadex.feature.environment;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EnvironmentActivityContent implements Function2 {
    public final EnvironmentActivity activity;

    public EnvironmentActivityContent(EnvironmentActivity activity) {
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        int stable = EnvironmentActivity.$stable;
        // The second argument is false only when the two low bits of changed equal 2, for example
        // 2 or 6. The result of composer.p decides between rendering and skipToGroupEnd.
        if (composer.p(changed & 1, (changed & 3) != 2)) {
            EnvironmentActivity environmentActivity = this.activity;
            // The developer options button shows on a debuggable build.
            boolean isDebuggable = environmentActivity.getEnvironmentConfig().isDebuggable;
            boolean activityChanged = composer.changed(environmentActivity);
            Object rememberedValue = composer.rememberedValue();
            // The callback is rebuilt only when composer.changed reports a different activity or
            // nothing has been remembered yet. Otherwise the remembered instance is reused across
            // recompositions.
            if (activityChanged || rememberedValue == Composer.Companion.a) {
                // A one-argument reference bound to this activity that forwards each
                // EnvironmentUiEvent to its onUiEvent method.
                rememberedValue = new EnvironmentActivity$onCreate$1$1$1(1, environmentActivity, EnvironmentActivity.class,
                 "onUiEvent", "onUiEvent$environment_release(Lcom/cytadex/feature/environment/EnvironmentUiEvent;)V", 0);
                composer.updateRememberedValue(rememberedValue);
            }
            // Passes 0 as the flags, so showEnvironmentSettings gets no prior change information
            // from this caller.
            EnvironmentComposables2.showEnvironmentSettings(isDebuggable, (Function1) rememberedValue, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
