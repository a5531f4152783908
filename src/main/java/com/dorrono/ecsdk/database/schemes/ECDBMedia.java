/*
 * Columns come from ECMediaData's stored fields plus gpsKey; the media are saved and read back by
 * ECDBTable's reflection helpers.
 */
package com.dorrono.ecsdk.database.schemes;

import android.database.Cursor;
import com.dorrono.ecsdk.api.model.event.ECMediaData;

/** The "media" table: Photos, videos and sounds of events, one row per uuid. */
public class ECDBMedia extends ECDBTable {

    @Override
    public String getTableName() {
        return "media";
    }

    @Override
    public Class<?> getDataClass() {
        return ECMediaData.class;
    }

    @Override
    protected String[] getExtraColumns() {
        return new String[]{"gpsKey INTEGER"};
    }

    @Override
    protected String columnConstraint(String column) {
        // Only the uuid column gets a key, so a second row with the same uuid is refused.
        return column.equals("uuid") ? " PRIMARY KEY" : "";
    }

    public static ECMediaData convertCursorToMedia(Cursor cursor) {
        // Fills a new ECMediaData from the cursor's current row; columns the query left out keep
        // their default values.
        return readFromCursor(cursor, new ECMediaData());
    }
}
