/*
 * ECDBTable builds this table from ECMessageEventData's stored fields, plus gpsKey, which refers
 * to a row of the gps table.
 */
package com.dorrono.ecsdk.database.schemes;

/** The "message_events" table: Messages, one row per echoId. */
public class ECDBMessageEvents extends ECDBTable {

    @Override
    public String getTableName() {
        return "message_events";
    }

    @Override
    public Class<?> getDataClass() {
        return com.dorrono.ecsdk.api.model.event.ECMessageEventData.class;
    }

    @Override
    protected String[] getExtraColumns() {
        return new String[]{"gpsKey INTEGER"};
    }

    @Override
    protected String columnConstraint(String column) {
        // The leading space is needed because onCreate appends this text right after the column
        // type.
        return column.equals("echoId") ? " PRIMARY KEY" : "";
    }
}
