/*
 * Runs as an app data part after the configuration and taxi providers are loaded. When the
 * configuration enables animation preloading, it passes each local animation to
 * com.airbnb.lottie.n_2.g, resolved first through the default player and then through each taxi
 * provider's own player, along with that provider's custom animations. It returns TRUE when
 * preloading ran and FALSE when it was disabled or the configuration was absent.
 */
package com.cytadex.app.tod;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cytadex.app.animation.Animation;
import com.cytadex.app.animation.AnimationPlayer;
import com.cytadex.app.animation.LocalAnimation;
import com.cytadex.app.taxi.providers.TaxiAnimationConfig;
import com.cytadex.app.taxi.providers.TaxiProvider;
import com.cytadex.app.taxi.providers.TaxiProvidersManager;
import com.cytadex.commons.appdata.AppDataManager;
import com.cytadex.commons.appdata.AppDataPartLoadFailedException;
import com.cytadex.commons.request.ServerException;

import java.io.IOException;
import java.util.HashSet;

import appdata.AppDataPart2;
import config.AppConfiguration;
import config.ConfigKeys;

public final class TodAnimationPreloader extends AppDataPart2 {
    @Override
    @NonNull
    public final HashSet getDependencies(@NonNull Context context) {
        // Adds to the base set rather than replacing it, so the parent's dependencies are kept;
        // the two keys are the ones load reads, so they must be ready first.
        HashSet dependencies = super.getDependencies(context);
        dependencies.add("CONFIGURATION");
        dependencies.add("TAXI_PROVIDERS_MANAGER");
        return dependencies;
    }

    @Override
    public final Object load(@NonNull Context context, @NonNull AppDataManager appDataManager, @NonNull String locale) throws IOException, AppDataPartLoadFailedException, ServerException {
        AppConfiguration appConfig = (AppConfiguration) appDataManager.getData("CONFIGURATION");
        // A missing configuration counts as a disabled flag, so nothing is resolved and FALSE is
        // returned.
        if (appConfig != null && appConfig.get(ConfigKeys.ANIMATIONS_PRELOAD_ENABLED)) {
            //Cache local Animation
            for (LocalAnimation animation : LocalAnimation.values()) {
                com.airbnb.lottie.n_2.g(context, AnimationPlayer.DEFAULT.resolve(animation.getAnimation()));
            }

            TaxiProvidersManager providersManager = (TaxiProvidersManager) appDataManager.getData("TAXI_PROVIDERS_MANAGER");
            for (TaxiProvider taxiProvider : providersManager.providers) {
                TaxiAnimationConfig animationConfig = taxiProvider.animationConfig;
                // Providers without an animation config are skipped. Those with one get the full
                // local set through their own player, plus their custom animations.
                if (animationConfig != null) {
                    AnimationPlayer animationPlayer = animationConfig.animationPlayer;

                    //Cache default Animation
                    for (LocalAnimation animation : LocalAnimation.values()) {
                        com.airbnb.lottie.n_2.g(context, animationPlayer.resolve(animation.getAnimation()));
                    }

                    //Cache custom Animation
                    for (Animation animation : animationConfig.animations) {
                        com.airbnb.lottie.n_2.g(context, animationPlayer.resolve(animation));
                    }
                }
            }
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }
}
