/*
 * Handles a tap on a feedback type inside an expanded category. It looks up the category and type
 * from the adapter positions and logs a button-click analytics event tagged with the type. It
 * updates the activity's selection only when the choice changed. It then returns both objects as
 * Parcelable extras with RESULT_OK and finishes the activity.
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

public final class FeedbackTypeChildClickListener implements ExpandableListView.OnChildClickListener {
    public final FeedbackTypeSelectionActivity activity;

    public FeedbackTypeChildClickListener(FeedbackTypeSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        int initMarker = FeedbackTypeSelectionActivity.CLASS_INIT_MARKER;
        // The group object is cast to CategoryType, and childPosition is used directly as an index
        // into its feedback types.
        CategoryType categoryType = (CategoryType) expandableListView.getExpandableListAdapter().getGroup(groupPosition);
        FeedbackType feedbackType = categoryType.getFeedbackTypes().get(childPosition);
        AnalyticsEvent.AnalyticsEventBuilder b = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
        b.put(AnalyticsAttributeKey.TYPE, "feedback_type_selection_feedback_clicked");
        b.put(AnalyticsAttributeKey.ID, feedbackType.getFeedbackTypeTag());
        AnalyticsEvent event = b.build();
        FeedbackTypeSelectionActivity activity = this.activity;
        activity.submitEvent(event);
        // Tapping the type that is already selected skips the refresh, but the result is still
        // returned and the activity still finishes.
        if (!feedbackType.equals(activity.selectedFeedbackType)) {
            activity.selectedCategory = categoryType;
            activity.selectedFeedbackType = feedbackType;
            activity.refreshSelection();
        }
        Intent resultIntent = new Intent();
        // The Parcelable casts choose the putExtra(String, Parcelable) overload, so both types
        // must implement Parcelable or the cast fails at run time.
        resultIntent.putExtra("category_type", (Parcelable) categoryType);
        resultIntent.putExtra("feedback_type", (Parcelable) feedbackType);
        // The extra keys are the same ones the group listener uses for a single-type category.
        activity.setResult(Activity.RESULT_OK, resultIntent);
        activity.finish();
        // Returning false reports the click as not handled to ExpandableListView.
        return false;
    }
}
