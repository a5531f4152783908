/*
 * ECDBTable builds this table from ECReportEventData's stored fields, plus gpsKey, which refers to
 * a row of the gps table.
 */
package com.dorrono.ecsdk.database.schemes;

/** The "report_events" table: Reports, one row per echoId. */
public class ECDBReportEvents extends ECDBTable {

    @Override
    public String getTableName() {
        return "report_events";
    }

    @Override
    public Class<?> getDataClass() {
        return com.dorrono.ecsdk.api.model.event.ECReportEventData.class;
    }

    @Override
    protected String[] getExtraColumns() {
        return new String[]{"gpsKey INTEGER"};
    }

    @Override
    protected String columnConstraint(String column) {
        // Every other column gets no constraint, so only echoId is a key.
        return column.equals("echoId") ? " PRIMARY KEY" : "";
    }
}
