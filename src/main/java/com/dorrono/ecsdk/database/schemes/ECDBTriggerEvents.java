/*
 * Declares the trigger_events table for ECTriggerEventData rows. It supplies one extra gpsKey
 * INTEGER column and gives echoId, and no other column, a PRIMARY KEY constraint.
 */
package com.dorrono.ecsdk.database.schemes;

/** The "trigger_events" table: Triggers, one row per echoId. */
public class ECDBTriggerEvents extends ECDBTable {

    @Override
    public String getTableName() {
        return "trigger_events";
    }

    @Override
    public Class<?> getDataClass() {
        return com.dorrono.ecsdk.api.model.event.ECTriggerEventData.class;
    }

    @Override
    protected String[] getExtraColumns() {
        return new String[]{"gpsKey INTEGER"};
    }

    @Override
    protected String columnConstraint(String column) {
        return column.equals("echoId") ? " PRIMARY KEY" : "";
    }
}
