/*
 * Loads the metro language data for one server and data version by calling the sync use case. Both
 * values are passed as decimal strings; for example, id 5 and version 42 become "5" and "42". Any
 * exception is logged, wrapped in an AppDataPartLoadFailedException and handed to d_2.a().c. An
 * empty MetroLanguageData for the same server and version is then returned, so callers receive a
 * value instead of an error.
 */
package app.metro.loader;

import androidx.annotation.NonNull;

import com.cytadex.commons.appdata.AppDataManager;
import com.cytadex.commons.appdata.AppDataPartLoadFailedException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.domain.gtfs.metro.GetMetroLanguageDataSyncUseCase;
import com.cytadex.network.model.ServerId;
import com.cytadex.request.RequestContext;

import java.io.IOException;
import java.util.Collections;

import log.Logger2;

import app.metro2.MetroLanguageData;

import mg.d_2;

import parts.AppDataPart;

public final class SupportedMetroLanguagesLoader extends AppDataPart {
    @Override
    public final Object load(
            @NonNull RequestContext requestContext,
            @NonNull AppDataManager appDataManager,
            @NonNull ServerId serverId,
            long version)
            throws IOException, AppDataPartLoadFailedException, ServerException {
        String serverIdText = Integer.toString(serverId.id);
        String versionText = String.valueOf(version);
        // catch (Exception) also covers runtime exceptions, so none of the declared checked
        // exceptions leave this method from the use case call.
        try {
            return GetMetroLanguageDataSyncUseCase.invoke(requestContext.context, serverIdText, versionText);
        } catch (Exception e) {
            Logger2.error("SupportedMetroLanguagesLoader", e, "Failed to load metro languages!");
            d_2 crashReporter = d_2.a();
            crashReporter.c(new AppDataPartLoadFailedException("Failed to load metro languages!", null, e));
            return new MetroLanguageData(serverIdText, versionText, Collections.EMPTY_LIST);
        }
    }
}
