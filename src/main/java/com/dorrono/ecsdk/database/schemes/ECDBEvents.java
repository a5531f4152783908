package com.dorrono.ecsdk.database.schemes;

import android.database.Cursor;
import com.dorrono.ecsdk.api.model.ECLocationData;
import com.dorrono.ecsdk.api.model.event.ECEventBaseData;
import com.dorrono.ecsdk.api.model.event.ECEventData;
import com.dorrono.ecsdk.api.model.event.ECGPSData;
import com.dorrono.ecsdk.api.model.event.ECMediaData;
import java.util.List;

/** The "events" table: Events of a type that has no table of its own, one row per echoId. */
public class ECDBEvents extends ECDBTable {

    @Override
    public String getTableName() {
        return "events";
    }

    @Override
    public Class<?> getDataClass() {
        return ECEventData.class;
    }

    @Override
    protected String[] getExtraColumns() {
        return new String[]{"gpsKey INTEGER"};
    }

    @Override
    protected String columnConstraint(String column) {
        return column.equals("echoId") ? " PRIMARY KEY" : "";
    }

    /**
     * Fills event from the cursor's row and attaches its media, gps and locations; a "thread_count"
     * column, when the query joined one, gives the number of messages in its thread.
     */
    public static ECEventBaseData convertCursorToEvent(Cursor cursor, List<ECMediaData> media, ECGPSData gps,
                                                       List<ECLocationData> locations, ECEventBaseData event) {
        readFromCursor(cursor, event);
        event.media = media;
        event.gps = gps;
        event.locations = locations;
        int threadCount = cursor.getColumnIndex("thread_count");
        if (threadCount >= 0 && !cursor.isNull(threadCount)) {
            event.threadCount = cursor.getInt(threadCount);
        }
        return event;
    }
}
