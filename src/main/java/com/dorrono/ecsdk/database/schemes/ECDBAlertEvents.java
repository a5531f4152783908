/*
 * ECDBTable builds this table from ECAlertEventData's stored fields, plus a gpsKey column that
 * refers to a row of the gps table.
 */
package com.dorrono.ecsdk.database.schemes;

/** The "alert_events" table: Alerts, one row per echoId. */
public class ECDBAlertEvents extends ECDBTable {

    @Override
    public String getTableName() {
        return "alert_events";
    }

    @Override
    public Class<?> getDataClass() {
        return com.dorrono.ecsdk.api.model.event.ECAlertEventData.class;
    }

    @Override
    protected String[] getExtraColumns() {
        return new String[]{"gpsKey INTEGER"};
    }

    @Override
    protected String columnConstraint(String column) {
        // The text starts with a space because onCreate appends it straight after the column's
        // type.
        return column.equals("echoId") ? " PRIMARY KEY" : "";
    }
}
