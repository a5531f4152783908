/*
 * Migrates per-metro favorite files from a plain list of ids to a richer format. Each file in the
 * app's files directory is tested against two name patterns. On a match, its id list is read, each
 * id is wrapped as a line group or stop with source UNKNOWN, and the result is written under a new
 * "vtwo" name. The old file is deleted only after its replacement was written successfully, so a
 * failed write leaves the source in place.
 */
package app.upgrade.steps;

import android.content.Context;

import androidx.annotation.NonNull;

import app.util.TextUtilities;

import com.cytadex.app.useraccount.manager.favorites.FavoriteLineGroup;
import com.cytadex.app.useraccount.manager.favorites.FavoriteSource;
import com.cytadex.app.useraccount.manager.favorites.FavoriteStop;
import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.network.model.ServerId;
import com.cytadex.request.RequestContext;
import com.cytadex.upgrade.UpgradeStep;

import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import text.StringFormatter;
import app.collections3.CollectionConverters;
import app.serialization.NullableValue;
import app.serialization.Serializers;
import app.serialization.SerializationUtils;

public final class FavoritesUpgrader implements UpgradeStep {
    @Override
    public void upgrade(@NonNull RequestContext requestContext) throws BadResponseException, ServerException, IOException {
        final Context context = requestContext.context;
        // Reader for the old format, which is a bare list of ServerId values; the same instance
        // serves both lines and stops files.
        final Serializers listSerializers = Serializers.of(ServerId.READER, false);

        // matches() must cover the whole name and the group needs at least one digit, so a name
        // such as favorite_lines_vtwo_42.dat written by this step never matches again.
        final Pattern favoriteLinesPattern = Pattern.compile("favorite_lines_([0-9]+)\\.dat");
        final NullableValue<FavoriteLineGroup> favoriteLineGroupValue = NullableValue.of(FavoriteLineGroup.SERIALIZER);

        final Pattern favoriteStopsPattern = Pattern.compile("favorite_stops_([0-9]+)\\.dat");
        final NullableValue<FavoriteStop> favoriteStopValue = NullableValue.of(FavoriteStop.SERIALIZER);

        // The directory listing is taken once up front, so names of files written inside the loop
        // are not in it.
        for (String fileName : context.getFilesDir().list()) {
            ServerId metroId;
            String metroIdText;

            Matcher matcher = favoriteLinesPattern.matcher(fileName);
            // A name counts only if it fits the pattern and the captured digits parse to a
            // non-null id; otherwise this branch is skipped.
            metroId = matcher.matches() && (metroIdText = matcher.group(1)) != null ? ServerId.parse(metroIdText) : null;
            if (metroId != null) {
                // A null result means nothing usable was read, and the file is left untouched.
                List<ServerId> favoriteLines = SerializationUtils.readFromAppFile(context, fileName, listSerializers);
                if (favoriteLines != null) {
                    List<FavoriteLineGroup> existingGroups = CollectionConverters.mapToList(favoriteLines, null, id -> new FavoriteLineGroup(id, FavoriteSource.UNKNOWN));

                    String metroIdValue = Integer.toString(metroId.value);
                    String defaultText = TextUtilities.DEFAULT_TEXT;
                    // Example: for favorite_lines_42.dat whose id value is 42, the target is
                    // favorite_lines_vtwo_42.dat.
                    String newFileName = StringFormatter.concat("favorite_lines_vtwo_", metroIdValue, ".dat");
                    if (SerializationUtils.writeToAppFile(context, newFileName, existingGroups, favoriteLineGroupValue)) {
                        context.deleteFile(fileName);
                    }
                }
            }

            // Both checks run for every name, but the two prefixes differ, so one name can match
            // at most one pattern.
            matcher = favoriteStopsPattern.matcher(fileName);
            metroId = matcher.matches() && (metroIdText = matcher.group(1)) != null ? ServerId.parse(metroIdText) : null;
            if (metroId != null) {
                List<ServerId> favoriteStations = SerializationUtils.readFromAppFile(context, fileName, listSerializers);
                if (favoriteStations != null) {
                    List<FavoriteStop> existingStops = CollectionConverters.mapToList(favoriteStations, null, id -> new FavoriteStop(id, FavoriteSource.UNKNOWN));

                    String metroIdValue = Integer.toString(metroId.value);
                    String defaultText = TextUtilities.DEFAULT_TEXT;
                    String newFileName = StringFormatter.concat("favorite_stops_vtwo_", metroIdValue, ".dat");
                    if (SerializationUtils.writeToAppFile(context, newFileName, existingStops, favoriteStopValue)) {
                        context.deleteFile(fileName);
                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public String toString() {
        return "Upgrader1611To1612";
    }
}
