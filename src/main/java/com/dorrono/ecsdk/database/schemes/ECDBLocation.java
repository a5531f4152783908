package com.dorrono.ecsdk.database.schemes;

import android.database.Cursor;
import com.dorrono.ecsdk.api.model.ECLocationData;

/** The "locations" table: The locations attached to an event, linked by its echoId. */
public class ECDBLocation extends ECDBTable {

    @Override
    public String getTableName() {
        return "locations";
    }

    @Override
    public Class<?> getDataClass() {
        return ECLocationData.class;
    }

    @Override
    protected String[] getExtraColumns() {
        return new String[]{"PRIMARY KEY (eventEchoId, id)"};
    }

    public static ECLocationData convertCursorToLocation(Cursor cursor) {
        return readFromCursor(cursor, new ECLocationData());
    }
}
