package com.cytadex.appdata;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.CytadexApplication;
import com.cytadex.commons.appdata.AppDataManager;
import com.cytadex.commons.appdata.AppDataPartLoadFailedException;
import com.cytadex.commons.appdata.AppDataPartLoader;
import com.cytadex.commons.request.ServerException;
import com.cytadex.domain.user.GetUserSyncUseCase;
import com.cytadex.network.model.ServerId;
import com.cytadex.request.RequestContext;

import app.core.RequestHolder;
import app.user.User;
import userupload.UserAccount2;

/**
 * Loads the "USER_CONTEXT" app data part: the stored user when there is one, else a user that
 * {@link #createTelmeFen(RequestContext)} creates on the server. Each load hands the part to
 * {@link #onInitialize(Context, RequestHolder)} to start the services that work for the user.
 */
public abstract class UserContextLoader extends AppDataPartLoader<RequestHolder> {

    /**
     * Why no user could be created; the reason of the {@link AppDataPartLoadFailedException}.
     */
    public enum FailureReason {
        LOCATION_PERMISSION_MISSING,
        LOCATION_NOT_DETECTED,
        UNSUPPORTED_METRO
    }

    /**
     * Creates the app's user on the server; blocks, so never on the main thread.
     */
    @NonNull
    public abstract User createTelmeFen(@NonNull RequestContext context) throws AppDataPartLoadFailedException, ServerException;

    /**
     * Called with every loaded user context; does nothing by default.
     */
    public void onInitialize(@NonNull Context context, @NonNull RequestHolder requestHolder) {
    }

    @Nullable
    @Override
    public RequestHolder loadLocally(@NonNull Context context, @NonNull AppDataManager appDataManager, @NonNull String partName) {
        UserAccount2 account = loadUserAccount(context);
        return account != null ? new RequestHolder(account) : null;
    }

    @Nullable
    @Override
    public Object loadRemotely(@NonNull Context context, @NonNull AppDataManager appDataManager) throws AppDataPartLoadFailedException, ServerException {
        return new RequestHolder(toUserAccount(createTelmeFen(new RequestContext(context, null, null))));
    }

    @Nullable
    @Override
    public RequestHolder loadPart(@NonNull Context context, @NonNull AppDataManager appDataManager, @NonNull String partName) throws java.io.IOException, AppDataPartLoadFailedException, ServerException {
        RequestHolder requestHolder = super.loadPart(context, appDataManager, partName);
        if (requestHolder != null) {
            onInitialize(context, requestHolder);
        }
        return requestHolder;
    }

    /**
     * True when the app has a stored user; blocks while the user store is read.
     */
    public static boolean hasUserContext(@NonNull Context context) {
        return GetUserSyncUseCase.invoke(context) != null;
    }

    /**
     * True when the "USER_CONTEXT" part is loaded.
     */
    public static boolean isContextAvailable(@NonNull Context context) {
        CytadexApplication<?, ?, ?> application = CytadexApplication.getInstance();
        return application != null && application.appDataManager != null && application.appDataManager.get("USER_CONTEXT") != null;
    }

    /**
     * The stored user's account, or null when there is no user.
     */
    @Nullable
    public static UserAccount2 loadUserAccount(@NonNull Context context) {
        User user = GetUserSyncUseCase.invoke(context);
        return user != null ? toUserAccount(user) : null;
    }

    @NonNull
    public static UserAccount2 toUserAccount(@NonNull User user) {
        return new UserAccount2(user.getUserId(), user.getUserPercentageBucket(), ServerId.parse(user.getMetroId()), user.getInstallVersion());
    }
}
