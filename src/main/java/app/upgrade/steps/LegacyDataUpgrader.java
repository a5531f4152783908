/*
 * Runs one of six one-time data cleanups chosen by version. Versions 0 through 4 select specific
 * cases, and any other value, including negatives, falls to the default branch. Each case works
 * only from the request's Context, touching files, shared preferences, the history manager or the
 * database, and shares no state with the others. toString maps the same version to a step label,
 * so the two switches must stay in step.
 */
package app.upgrade.steps;

import android.content.Context;

import com.cytadex.CytadexApplication;
import com.cytadex.app.AppLocator;
import com.cytadex.appdata.UserContextLoader;
import com.cytadex.core.common.util.ApplicationBugException;
import com.cytadex.database.DatabaseHelper;
import android.database.sqlite.SQLiteDatabase;
import com.cytadex.domain.user.GetUserSyncUseCase;
import com.cytadex.network.model.ServerId;
import com.cytadex.request.RequestContext;
import com.cytadex.transit.LocationDescriptor;
import com.cytadex.upgrade.UpgradeStep;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.core.RequestHolder;
import app.history.HistoryManager;
import app.serialization.NullableValue;
import app.serialization.SerializationUtils;
import app.serialization.Serializers;
import app.user.User;
import app.push.TaxiConfigManager;
import app.util.CompatUtils;
import app.io.FileUtils;
import history.HistoryItemList;
import crash.CrashReporter;
import metro.MetroTables;
import userupload.UserAccount2;

public final class LegacyDataUpgrader implements UpgradeStep {
    /**
     * Selects which cleanup upgrade and toString perform; it is fixed at construction.
     */
    public final int version;


    public LegacyDataUpgrader(int version) {
        this.version = version;
    }

    @Override
    public void upgrade(RequestContext requestContext) throws IOException {
        switch (version) {
            case 0: {
                Context context = requestContext.context;
                TaxiConfigManager.save(context, null);
                break;
            }
            case 1: {
                Context context = requestContext.context;
                // Favorites are deduplicated only when a user context exists; otherwise this case
                // does nothing.
                if (UserContextLoader.hasUserContext(context)) {
                    Pattern lineFavesPattern = Pattern.compile("favorite_lines_([0-9]+)\\.dat");
                    Pattern stopsFavesPattern = Pattern.compile("favorite_stops_([0-9]+)\\.dat");

                    String[] fileNames = context.getFilesDir().list();
                    // Files are read with the list reader and written back with this id writer,
                    // the same list format the favorites migration reads.
                    NullableValue<ServerId> idValue = NullableValue.of(ServerId.WRITER);
                    Serializers serializers = Serializers.of(ServerId.READER, false);

                    for (String fileName : fileNames) {
                        Matcher lineFavesMatcher = lineFavesPattern.matcher(fileName);
                        Matcher stopFavesMatcher = stopsFavesPattern.matcher(fileName);

                        // Line and stop favorite files get identical treatment, so one test covers
                        // both.
                        if (lineFavesMatcher.matches() || stopFavesMatcher.matches()) {
                            ArrayList<ServerId> ids = SerializationUtils.readFromAppFile(context, fileName, serializers);
                            // A null read skips the file instead of overwriting it.
                            if (ids == null) {
                                continue;
                            }

                            // remove duplicate ids, keeping their order
                            Set<ServerId> idSet = new LinkedHashSet<>(ids);
                            // Example: [5, 3, 5, 7] gives a set of size 3, so the list is rebuilt
                            // as [5, 3, 7]; equal sizes leave the list as it was read.
                            if (ids.size() != idSet.size()) {
                                ids.clear();
                                ids.addAll(idSet);
                            }

                            // The file is rewritten in place even when no duplicates were found.
                            SerializationUtils.writeToAppFile(context, fileName, ids, idValue);
                        }
                    }
                }
                break;
            }
            case 2: {
                Context context = requestContext.context;
                // This stays null, and history is left alone, unless a user context exists and
                // both the user and its account resolve.
                RequestHolder requestHolder = null;
                if (UserContextLoader.hasUserContext(context)) {
                    User user = GetUserSyncUseCase.invoke(context);
                    UserAccount2 userAccount = user != null ? UserContextLoader.toUserAccount(user) : null;
                    if (userAccount != null) {
                        requestHolder = new RequestHolder(userAccount);
                    }
                }
                if (requestHolder != null) {
                    CytadexApplication app = AppLocator.get(context, CytadexApplication.class);
                    HistoryManager historyManager = app.services.getHistoryManager();
                    // Only the history for the metro held by the current request is cleared.
                    historyManager.clearHistory(context, requestHolder.request.metro);
                }
                break;
            }
            case 3: {
                Context context = requestContext.context;
                SQLiteDatabase db = DatabaseHelper.get(context).getReadableDatabase();
                // Every metro id in the database is processed independently.
                List<ServerId> metroIds = MetroTables.getMetroIds(db);
                for (ServerId metroId : metroIds) {
                    try {
                        HistoryItemList<LocationDescriptor> recentSearchStore = new HistoryItemList<>(context,
                                "recent_search_locations", metroId, LocationDescriptor.WRITER, LocationDescriptor.READER);
                        recentSearchStore.initialize();
                        recentSearchStore.load();

                        // drop recent searches that have no location
                        boolean dirty = false;
                        // Removing through the iterator, not the collection, keeps the traversal
                        // valid while entries are dropped.
                        Iterator<LocationDescriptor> iter = recentSearchStore.items.iterator();
                        while (iter.hasNext()) {
                            LocationDescriptor location = iter.next();
                            if (location.getLocation() == null) {
                                iter.remove();
                                dirty = true;
                            }
                        }

                        // The store is written back only when at least one entry was removed.
                        if (dirty) {
                            recentSearchStore.save();
                        }
                    } catch (Exception e) {
                        CrashReporter.getInstance().report(new ApplicationBugException("Failed to fix recent search location store for metro_id=" + metroId, e));
                    }
                }
                break;
            }
            case 4: {
                final Context context = requestContext.context;
                // Removes the wallet store file and the ticketing_config entry under the stores
                // directory of internal files.
                context.deleteFile("ticketing_user_wallet_store");
                File filesDir = context.getFilesDir();
                File storesDir = new File(filesDir, "stores");
                FileUtils.delete(new File(storesDir, "ticketing_config"));
                break;
            }
            default: {
                Context context = requestContext.context;
                // This branch is reached for any version other than 0 through 4.
                CompatUtils.clearSharedPreferences(context, "tod_order");
                break;
            }
        }
    }

    @Override
    public String toString() {
        switch (version) {
            case 0:
                return "Upgrader152To153";
            case 1:
                return "Upgrader240To241";
            case 2:
                return "Upgrader366To367";
            case 3:
                return "Upgrader411To412";
            case 4:
                return "Upgrader456To457";
            default:
                return "Upgrader542To543";
        }
    }
}
