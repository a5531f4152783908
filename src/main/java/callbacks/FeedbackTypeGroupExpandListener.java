/*
 * Keeps at most one group expanded. Each expansion collapses the previously expanded group,
 * remembers the new position, and has the activity refresh its selection.
 */
package callbacks;

import android.widget.ExpandableListView;

import com.cytadex.app.help.feedback.FeedbackTypeSelectionActivity;

public final class FeedbackTypeGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    public final FeedbackTypeSelectionActivity activity;

    /**
     * -1 means no group has been expanded yet. Collapsing never resets it; for example, expanding
     * 2 then 5 collapses 2 and stores 5.
     */
    public int expandedGroup = -1;

    public FeedbackTypeGroupExpandListener(FeedbackTypeSelectionActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.ExpandableListView.OnGroupExpandListener
    public final void onGroupExpand(int groupPosition) {
        int previousGroup = this.expandedGroup;
        FeedbackTypeSelectionActivity activity = this.activity;
        // The collapse is skipped when nothing is recorded or when the same group expands again.
        if (!(previousGroup == -1 || previousGroup == groupPosition)) {
            activity.listView.collapseGroup(this.expandedGroup);
        }
        this.expandedGroup = groupPosition;
        int initMarker = FeedbackTypeSelectionActivity.CLASS_INIT_MARKER;
        activity.refreshSelection();
    }
}
