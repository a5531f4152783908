package com.cytadex.app.useraccount.manager;

import androidx.annotation.NonNull;

import app.favorites.FavoritesManager;

/**
 * Holds the signed-in user's account data providers, among them the favorites.
 */
public final class UserAccountManager {

    @NonNull
    private final FavoritesManager favoritesManager;

    public UserAccountManager(@NonNull FavoritesManager favoritesManager) {
        this.favoritesManager = favoritesManager;
    }

    @NonNull
    public FavoritesManager getFavoritesManager() {
        return favoritesManager;
    }
}
