package recycler;

import com.passportparking.mobile.transit.jta.R;

/** A list whose one row is a progress indicator, shown while the list loads. */
public final class ProgressAdapter extends SingleViewAdapter {

    public ProgressAdapter() {
        super(R.layout.list_progress_item);
    }
}
