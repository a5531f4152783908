package com.cytadex.app.useraccount.manager;

import androidx.annotation.NonNull;

import com.cytadex.commons.request.ServerException;

import java.io.IOException;

/**
 * A part of the user's account data (such as the favorites) that is loaded from its store.
 */
public interface UserAccountDataProvider<T> {

    enum ProviderType {
        FAVORITES
    }

    @NonNull
    ProviderType getType();

    void load() throws IOException, ServerException, InterruptedException;
}
