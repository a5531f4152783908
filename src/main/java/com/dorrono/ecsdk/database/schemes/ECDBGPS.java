package com.dorrono.ecsdk.database.schemes;

import android.database.Cursor;
import com.dorrono.ecsdk.api.model.event.ECGPSData;

/** The "gps" table: GPS fixes; events and media point at a row by its id (gpsKey). */
public class ECDBGPS extends ECDBTable {

    @Override
    public String getTableName() {
        return "gps";
    }

    @Override
    public Class<?> getDataClass() {
        return ECGPSData.class;
    }

    @Override
    protected String[] getExtraColumns() {
        return new String[]{"id INTEGER PRIMARY KEY AUTOINCREMENT"};
    }

    public static ECGPSData convertCursorToGPSData(Cursor cursor) {
        return readFromCursor(cursor, new ECGPSData());
    }
}
