/*
 * Builds a WorkConstraintsTracker from the helper reached through the carpool company's manager,
 * and keeps the a and b arguments as given.
 */
package app.work.alarm;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.j_2;
import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.p_2;

import app.metro.MetroEntityHelper;

public final class ConstraintsCommandHandler {

    public final j_2 a;

    public final int b;

    /** A {@link WorkConstraintsTracker} that handles constraints. */
    public final WorkConstraintsTracker constraintsTracker;

    static {
        p_2.b("ConstraintsCmdHandler");
    }

    public ConstraintsCommandHandler(@NonNull Context context,
                                     j_2 a,
                                     int b,
                                     @NonNull CarpoolCompany carpoolCompany) {
        this.a = a;
        this.b = b;
        // The manager must be non-null here; otherwise reading its helper throws
        // NullPointerException before the tracker is created.
        MetroEntityHelper metroEntityHelper = carpoolCompany.manager.metroEntityHelper;
        constraintsTracker = new WorkConstraintsTracker(metroEntityHelper);
    }
}
