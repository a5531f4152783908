/*
 * Builds the user account part from the loaded metro context. loadLocally reads the metro id and
 * revision from the METRO_CONTEXT part, loads a favorites manager for that pair and wraps it in a
 * UserAccountManager. getDependencies adds METRO_CONTEXT to the inherited set, so that part is
 * loaded before loadLocally casts and reads it.
 */
package com.cytadex.app.useraccount.manager;

import android.content.Context;

import androidx.annotation.NonNull;

import app.core.MetroContext;
import app.favorites.FavoritesManager;

import com.cytadex.commons.appdata.AppDataManager;
import com.cytadex.commons.appdata.AppDataPartLoadFailedException;
import com.cytadex.commons.appdata.AppDataPartLoader;
import com.cytadex.commons.request.ServerException;

import java.io.IOException;
import java.util.HashSet;

/**
 * Loads the "USER_ACCOUNT" part: the user's account data of the loaded metro context's metro and
 * revision, its favourites read from their stores.
 */
public final class UserAccountLoader extends AppDataPartLoader<UserAccountManager> {

    @Override
    @NonNull
    public HashSet<String> getDependencies(@NonNull Context context) {
        HashSet<String> dependencies = super.getDependencies(context);
        dependencies.add("METRO_CONTEXT");
        return dependencies;
    }

    @Override
    @NonNull
    public UserAccountManager loadLocally(@NonNull Context context, @NonNull AppDataManager appDataManager, @NonNull String partId) throws IOException, AppDataPartLoadFailedException, ServerException {
        MetroContext metroContext = (MetroContext) appDataManager.get("METRO_CONTEXT");
        // The revision is passed as a decimal string; for example, revision 42 becomes "42".
        FavoritesManager favorites = new FavoritesManager(context, metroContext.metroInfo.metroId, Long.toString(metroContext.metroInfo.revision));
        try {
            favorites.load();
        } catch (InterruptedException e) {
            // Restores the interrupt flag that the catch cleared, so code further up this thread
            // still sees the interruption, then reports it as a part load failure.
            Thread.currentThread().interrupt();
            throw new AppDataPartLoadFailedException(e, "Favorites load interrupted", e);
        }
        return new UserAccountManager(favorites);
    }
}
