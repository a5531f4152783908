package app.appdata;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.MetroContext;
import app.core.RequestHolder;

import com.cytadex.commons.appdata.AppDataManager;
import com.cytadex.commons.appdata.AppDataPartLoadFailedException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.network.model.ServerId;
import com.cytadex.request.RequestContext;

import java.io.IOException;
import java.util.HashSet;

/**
 * An app data part that belongs to the user's metro area: it waits for the user context (which
 * names the metro) and the metro context (which names the metro's data revision), and is loaded
 * from the local store when that revision has it, else from the server.
 */
public abstract class AppDataPart extends AppDataPart2<Object> {

    /**
     * The user's metro area, as the loaded "USER_CONTEXT" part names it.
     */
    @NonNull
    public static ServerId getMetroId(@NonNull AppDataManager appDataManager) {
        return ((RequestHolder) appDataManager.get("USER_CONTEXT")).request.metro;
    }

    /**
     * The parts this part waits for; subclasses add theirs.
     */
    @NonNull
    public HashSet<String> getRequiredParts(@NonNull Context context) {
        HashSet<String> requiredParts = new HashSet<>();
        requiredParts.add("USER_CONTEXT");
        requiredParts.add("METRO_CONTEXT");
        return requiredParts;
    }

    @NonNull
    @Override
    public final HashSet<String> getDependencies(@NonNull Context context) {
        return getRequiredParts(context);
    }

    @Nullable
    @Override
    public Object loadPart(@NonNull Context context, @NonNull AppDataManager appDataManager, @NonNull String partName) throws IOException, AppDataPartLoadFailedException, ServerException {
        ServerId metroId = getMetroId(appDataManager);
        long revision = ((MetroContext) appDataManager.get("METRO_CONTEXT")).metroInfo.revision;
        if (isLoaded(context, appDataManager, metroId, revision)) {
            return loadLocalPart(context, appDataManager, metroId, revision);
        }
        return loadServerPart(new RequestContext(context, getRequestInfo(appDataManager), null), appDataManager, metroId, revision);
    }

    /**
     * Whether the local store holds the part for the metro revision; the default holds nothing.
     */
    public boolean isLoaded(@NonNull Context context, @NonNull AppDataManager appDataManager, @NonNull ServerId metroId, long revision) {
        return false;
    }

    /**
     * The part of the metro revision from the local store; the default has none.
     */
    @Nullable
    public Object loadLocalPart(@NonNull Context context, @NonNull AppDataManager appDataManager, @NonNull ServerId metroId, long revision) throws IOException, AppDataPartLoadFailedException, ServerException {
        return null;
    }

    /**
     * The part of the metro revision from the server; the default loads nothing.
     */
    @Nullable
    public Object loadServerPart(@NonNull RequestContext requestContext, @NonNull AppDataManager appDataManager, @NonNull ServerId metroId, long revision) throws IOException, AppDataPartLoadFailedException, ServerException {
        return null;
    }

    /**
     * The part of a newer revision of the metro's data; the default loads it from the server.
     */
    @Nullable
    public Object onDataUpdate(@NonNull Context context, @NonNull AppDataManager appDataManager, @NonNull ServerId metroId, long newMetroRevision) throws AppDataPartLoadFailedException, IOException, ServerException {
        return loadServerPart(new RequestContext(context, getRequestInfo(appDataManager), null), appDataManager, metroId, newMetroRevision);
    }
}
