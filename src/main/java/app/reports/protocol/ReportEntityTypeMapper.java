/*
 * Uses a switch to return the protocol type for the two report entity kinds, line and stop, and
 * throws IllegalStateException for any other constant. A null argument throws NullPointerException
 * at the switch.
 */
package app.reports.protocol;

import androidx.annotation.NonNull;

import com.cytadex.app.reports.service.ReportEntityType;
import com.telmezo.cytadex.protocol.common.MVEntityType;

/**
 * Converts report entity types from the internal representation to the protocol one.
 */
public final class ReportEntityTypeMapper {

    @NonNull
    public static MVEntityType toProtocolEntityType(@NonNull ReportEntityType reportEntityType) {
        switch (reportEntityType) {
            case LINE:
                return MVEntityType.Line;
            case STOP:
                return MVEntityType.Stop;
        }

        // Reached only by enum constants other than LINE and STOP, because the switch returns for
        // both of those.
        throw new IllegalStateException("ReportEntityType should match either Line or Stop");
    }

}
