/*
 * Handles a tap on a category header. It logs a button-click analytics event tagged with the
 * category. When the category holds exactly one feedback type, it selects that type and finishes
 * with the same result extras as the child listener, skipping the child level. Otherwise it only
 * logs, and the list's own group handling runs.
 */
package callbacks;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.ExpandableListView;

import app.analytics3.AnalyticsEvent;

import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.help.feedback.CategoryType;
import com.cytadex.app.help.feedback.FeedbackType;
import com.cytadex.app.help.feedback.FeedbackTypeSelectionActivity;

import java.util.List;

public final class FeedbackTypeGroupClickListener implements ExpandableListView.OnGroupClickListener {
    public final FeedbackTypeSelectionActivity activity;

    public FeedbackTypeGroupClickListener(FeedbackTypeSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
        int initMarker = FeedbackTypeSelectionActivity.CLASS_INIT_MARKER;
        CategoryType category = (CategoryType) expandableListView.getExpandableListAdapter().getGroup(groupPosition);
        AnalyticsEvent.AnalyticsEventBuilder b = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
        b.put(AnalyticsAttributeKey.TYPE, "feedback_type_selection_category_clicked");
        b.put(AnalyticsAttributeKey.ID, category.getCategoryTypeTag());
        AnalyticsEvent event = b.build();
        FeedbackTypeSelectionActivity activity = this.activity;
        activity.submitEvent(event);
        List<FeedbackType> feedbackTypes = category.getFeedbackTypes();
        // Only a list of size 1 finishes here. For example, a category with three types just
        // expands, and one with no types does nothing further.
        if (feedbackTypes.size() == 1) {
            FeedbackType feedbackType = feedbackTypes.get(0);
            activity.selectedCategory = category;
            activity.selectedFeedbackType = feedbackType;
            activity.refreshSelection();
            FeedbackType singleType = feedbackTypes.get(0);
            Intent resultIntent = new Intent();
            resultIntent.putExtra("category_type", (Parcelable) category);
            resultIntent.putExtra("feedback_type", (Parcelable) singleType);
            // The caller reads the choice from the "category_type" and "feedback_type" extras, so
            // those keys must match on both sides.
            activity.setResult(Activity.RESULT_OK, resultIntent);
            activity.finish();
        }
        // Returning false lets ExpandableListView apply its default expand or collapse, which in
        // turn reaches the expand listener.
        return false;
    }
}
