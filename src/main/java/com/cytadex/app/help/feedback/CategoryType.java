package com.cytadex.app.help.feedback;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.passportparking.mobile.transit.jta.R;

import java.util.Arrays;
import java.util.List;

/**
 * A category of feedback, with the types that it holds: its tag, the value of the help center's category field on
 * the filed request, and its name. The picker's listeners and the send's getCategoryTypeTag use the
 * categories.
 */
public enum CategoryType implements Parcelable {
    TICKETS("tickets", R.string.feedback_category_tickets, FeedbackType.TICKET_PURCHASE, FeedbackType.TICKET_REFUND),
    APP("app", R.string.feedback_category_app, FeedbackType.APP_PROBLEM);

    public static final Creator<CategoryType> CREATOR = new Creator<CategoryType>() {
        @Override
        public CategoryType createFromParcel(Parcel in) {
            return valueOf(in.readString());
        }

        @Override
        public CategoryType[] newArray(int size) {
            return new CategoryType[size];
        }
    };

    private final String tag;
    public final int nameResId;
    private final List<FeedbackType> feedbackTypes;

    CategoryType(String tag, int nameResId, FeedbackType... feedbackTypes) {
        this.tag = tag;
        this.nameResId = nameResId;
        this.feedbackTypes = Arrays.asList(feedbackTypes);
    }

    @NonNull
    public String getCategoryTypeTag() {
        return tag;
    }

    @NonNull
    public List<FeedbackType> getFeedbackTypes() {
        return feedbackTypes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(name());
    }
}
