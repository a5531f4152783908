package com.cytadex.app.general.userprofile;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Records an action that the user took (rating the app on the store) in the user's profile: the
 * "user_actions" preferences hold each done action's type.
 */
public class UpdateUserAction implements Runnable {

    /** The actions that the app records. */
    public enum UserActionType {
        RATE_ON_STORE
    }

    @NonNull
    public final Context context;

    @NonNull
    public final UserActionType actionType;

    public UpdateUserAction(@NonNull Context context, @NonNull UserActionType actionType) {
        this.context = context.getApplicationContext();
        this.actionType = actionType;
    }

    @Override
    public void run() {
        context.getSharedPreferences("user_actions", Context.MODE_PRIVATE).edit().putBoolean(actionType.name(), true).apply();
    }
}
