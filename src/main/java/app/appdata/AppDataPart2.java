package app.appdata;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.RequestHolder;

import com.cytadex.commons.appdata.AppDataManager;
import com.cytadex.commons.appdata.AppDataPartLoadFailedException;
import com.cytadex.commons.appdata.AppDataPartLoader;
import com.cytadex.commons.request.ServerException;
import com.cytadex.request.RequestContext;

import java.io.IOException;

/**
 * An {@link AppDataPartLoader} whose part is loaded with a {@link RequestContext}: the user's
 * session when the "USER_CONTEXT" part is loaded, none otherwise.
 */
public abstract class AppDataPart2<T> extends AppDataPartLoader<T> {

    /**
     * The session requests of app data parts are made with: the loaded "USER_CONTEXT" part, or null.
     */
    @Nullable
    public static RequestHolder getRequestInfo(@NonNull AppDataManager appDataManager) {
        return (RequestHolder) appDataManager.get("USER_CONTEXT");
    }

    @Override
    public Object loadRemotely(@NonNull Context context, @NonNull AppDataManager appDataManager) throws IOException, AppDataPartLoadFailedException, ServerException {
        return load(appDataManager, new RequestContext(context, getRequestInfo(appDataManager), null));
    }

    /**
     * Loads the part; the default loads nothing.
     */
    @Nullable
    public Object load(@NonNull AppDataManager appDataManager, @NonNull RequestContext requestContext) throws IOException, AppDataPartLoadFailedException, ServerException {
        return null;
    }
}
