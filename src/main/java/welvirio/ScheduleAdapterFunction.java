/*
 * Function that turns a list of departure entries into a new TimeScheduleAdapter for each call. It
 * pairs each list with the fragment's line template and the reference time fixed at construction.
 */
package welvirio;

import androidx.recyclerview.widget.RecyclerView;

import com.cytadex.util.time.Time;

import java.util.List;
import java.util.function.Function;

public final class ScheduleAdapterFunction implements Function<List<DepartureEntry>, RecyclerView.Adapter> {
    public final FormTripPlannerResultsFragment template;
    public final Time referenceTime;

    public ScheduleAdapterFunction(FormTripPlannerResultsFragment template, Time time) {
        this.template = template;
        this.referenceTime = time;
    }

    @Override // java.util.function.Function
    public final RecyclerView.Adapter apply(List<DepartureEntry> list) {
        // lineTemplate is read from the fragment at each apply, not captured at construction.
        return new TimeScheduleAdapter(template.lineTemplate, referenceTime, list);
    }
}
