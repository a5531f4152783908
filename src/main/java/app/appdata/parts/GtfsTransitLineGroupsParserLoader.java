/*
 * Writes offline GTFS line groups and their lines into SQLite as an app-data reader streams
 * records in. The part registers a callback writer on the reader and declares that the
 * remote-images loader must run first. The writer keeps two precompiled INSERT statements plus
 * scratch maps for image refs, inner image ids and direction names. The reader fills these maps
 * and binds group columns, then triggers the group insert. Each line is inserted immediately and
 * takes its direction name from the map filled for its group.
 */
package app.appdata.parts;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;

import app.appdata.reader.AppDataReader;
import app.collections.SparseArrayCollection;
import app.revision.column.BooleanRevisionColumn;
import logging.Logger2;
import app.serialization.SerializationUtils;
import app.serializers.TypeSerializers;
import metro.MetroTables;

import com.cytadex.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import com.cytadex.image.ImageCoders;
import com.cytadex.image.ImageConverter;
import com.cytadex.image.model.ImageRef;
import com.cytadex.network.model.ServerId;
import com.telmezo.cytadex.protocol.gtfs.MVLineGroupSummaryType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashSet;

public final class GtfsTransitLineGroupsParserLoader extends AppDataPart {
    public GtfsTransitLineGroupsParserLoader(int metroId) {
        super(metroId);
    }

    @Override
    public final void parseIntoDatabase(@NonNull Context context, @NonNull ServerId metroId, long metroRev, @NonNull SQLiteDatabase db, @NonNull AppDataReader reader) throws IOException {
        // No rows are written here directly; all inserts happen later as the reader invokes the
        // writer's callbacks.
        reader.setCallbacks(new LineGroupRecordWriter(db, metroId.id, metroRev));
    }

    @NonNull
    @Override
    public final BooleanRevisionColumn getLoaderConfig(@NonNull MetroTables tables) {
        return tables.lineGroups;
    }

    @NonNull
    @Override
    public final HashSet getRequiredLoaders(@NonNull Context context) {
        HashSet requiredLoaders = super.getRequiredLoaders(context);
        // The remote-images loader is added to the inherited set so it is listed as a requirement
        // of this part.
        requiredLoaders.add("GTFS_REMOTE_IMAGES_PARSER_LOADER");
        return requiredLoaders;
    }

    /**
     * Holds state across callbacks: values bound to a SQLiteStatement stay bound after
     * executeInsert, so each record only rebinds the columns it changes.
     */
    public static final class LineGroupRecordWriter extends AppDataReader.RecordWriteCallbacks {
        @NonNull
        public final SQLiteStatement lineGroupStatement;
        @NonNull
        public final SQLiteStatement lineStatement;

        @NonNull
        public final SparseArray<ImageRef> imageRefs;
        @NonNull
        public final SparseIntArray imageIds;
        @NonNull
        public final androidx.collection.a_2<Byte, String> lineDirectionNames;
        @NonNull
        public final ByteArrayOutputStream buffer;

        public LineGroupRecordWriter(@NonNull SQLiteDatabase db, int metroId, long metroRev) {
            imageRefs = new SparseArray<>(25);
            imageIds = new SparseIntArray(25);
            lineDirectionNames = new androidx.collection.a_2<>(25);
            buffer = new ByteArrayOutputStream(512);

            // Both statements are compiled once per writer and reused for every row.
            lineGroupStatement = db.compileStatement("INSERT " + DatabaseUtils.getConflictAlgorithm(4) + " INTO line_groups(" +
                    "metro_id," +
                    "revision," +
                    "line_group_id," +
                    "line_group_type," +
                    "agency_id," +
                    "line_number," +
                    "primary_caption," +
                    "secondary_caption," +
                    "line_color," +
                    "image_ref_set_data," +
                    "inner_image_ids_data" +
                    ") VALUES (?,?,?,?,?,?,?,?,?,?,?);");
            lineStatement = db.compileStatement("INSERT " + DatabaseUtils.getConflictAlgorithm(4) + " INTO lines(" +
                    "metro_id," +
                    "revision," +
                    "line_id," +
                    "line_group_id," +
                    "line_group_order_index," +
                    "line_origin," +
                    "line_destination," +
                    "line_long_name," +
                    "line_direction_name" +
                    ") VALUES (?,?,?,?,?,?,?,?,?);");

            // Metro id and revision occupy slots 1 and 2 of both statements and are bound only
            // here, so every row written by this writer carries the same metro and revision.
            lineGroupStatement.bindLong(1, metroId);
            lineGroupStatement.bindLong(2, metroRev);

            lineStatement.bindLong(1, metroId);
            lineStatement.bindLong(2, metroRev);
        }

        @Override
        public final void logInsertStart(int lineCount, int lineGroupCount) {
            Logger2.log("GtfsTransitLineGroupsParserLoader", "Inserting offline line groups, lineGroupCount=%s, lineCount=%s", lineGroupCount, lineCount);
        }

        @Override
        public final void logInsertFinished() {
            Logger2.log("GtfsTransitLineGroupsParserLoader", "Inserting offline line groups finished!");
        }

        @Override
        public final void clearImageRefs() {
            imageRefs.clear();
        }

        @Override
        public final void putImageRef(int key, int imageId) {
            // Keys map to ImageRef objects built from the raw image id, unlike imageIds below,
            // which keeps the raw ints.
            imageRefs.put(key, ImageConverter.toImageRef(imageId));
        }

        @Override
        public final void clearImageIds() {
            imageIds.clear();
        }

        @Override
        public final void putImageId(int key, int imageId) {
            imageIds.put(key, imageId);
        }

        @Override
        public final void serializeImageRefs() {
            // Encodes the current imageRefs contents into slot 10 (image_ref_set_data); it must
            // run after the group's putImageRef calls and before executeLineGroupInsert.
            final byte[] imageRefsRawData = SerializationUtils.toBytesInto(new SparseArrayCollection(imageRefs, false), ImageCoders.getInstance().imageSetRefCoder, buffer);
            lineGroupStatement.bindBlob(10, imageRefsRawData);
        }

        @Override
        public final void serializeInnerImageIds() {
            final byte[] imageIdsRawData = SerializationUtils.toBytesInto(imageIds, TypeSerializers.SPARSE_INT_ARRAY_SERIALIZER, buffer);
            // Encodes the current imageIds contents into slot 11 (inner_image_ids_data), with the
            // same ordering need as serializeImageRefs.
            lineGroupStatement.bindBlob(11, imageIdsRawData);
        }

        @Override
        public final void clearLineDirectionNames() {
            lineDirectionNames.clear();
        }

        @Override
        public final void putLineDirectionName(byte directionCode, String directionName) {
            lineDirectionNames.put(directionCode, directionName);
        }

        @Override
        public final void executeLineGroupInsert() {
            lineGroupStatement.executeInsert();
        }

        @Override
        public final void insertLineGroup(int lineGroupId, String lineNumber, int agencyId, int lineColor, String primaryCaption, String secondaryCaption, int categoryInt) {
            final SQLiteStatement statement = lineGroupStatement;
            statement.bindLong(3, lineGroupId);
            // findByValue may return null for an unknown category value, which
            // toDatabaseLineGroupType stores like any other non-directional type.
            statement.bindLong(4, toDatabaseLineGroupType(MVLineGroupSummaryType.findByValue(categoryInt)));
            statement.bindLong(5, agencyId);
            statement.bindString(6, lineNumber);
            if (primaryCaption != null) {
                statement.bindString(7, primaryCaption);
            } else {
                statement.bindNull(7);
            }
            if (secondaryCaption != null) {
                statement.bindString(8, secondaryCaption);
            } else {
                statement.bindNull(8);
            }
            // A color of 0 is stored as NULL, so a caller passing 0 gets no color column value
            // rather than the integer 0.
            if (lineColor != 0) {
                statement.bindLong(9, lineColor);
            } else {
                statement.bindNull(9);
            }
        }

        // Directional groups are stored as 2, every other summary type as 1.
        private static int toDatabaseLineGroupType(MVLineGroupSummaryType type) {
            if (type == null) {
                return 1;
            }
            switch (type) {
                case DIRECTIONAL:
                    return 2;
                default:
                    return 1;
            }
        }

        @Override
        public final void insertLine(int lineGroupId, int lineId, int order, String origin, @NonNull String destination, String longName, byte direction) {
            final SQLiteStatement statement = lineStatement;
            statement.bindLong(3, lineId);
            statement.bindLong(4, lineGroupId);
            statement.bindLong(5, order);
            if (origin != null) {
                statement.bindString(6, origin);
            } else {
                statement.bindNull(6);
            }
            statement.bindString(7, destination);
            if (longName != null) {
                statement.bindString(8, longName);
            } else {
                statement.bindNull(8);
            }
            // The name comes from the map filled by putLineDirectionName, so names must be put
            // before the group's lines arrive; for example direction 1 with no entry under key 1
            // stores NULL in line_direction_name.
            final String directionName = lineDirectionNames.get(direction);
            if (directionName != null) {
                statement.bindString(9, directionName);
            } else {
                statement.bindNull(9);
            }
            // Every slot from 3 to 9 is rebound above, so no value carries over from the previous
            // line.
            statement.executeInsert();
        }
    }
}
