package com.cytadex.app.help.feedback;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.passportparking.mobile.transit.jta.R;

/**
 * A kind of feedback that the form files: its tag, the value of the help center's type field on the filed request,
 * and its name. The picker's listeners and the send's getFeedbackTypeTag use the types.
 */
public enum FeedbackType implements Parcelable {
    TICKET_PURCHASE("ticket_purchase", R.string.feedback_type_ticket_purchase),
    TICKET_REFUND("ticket_refund", R.string.feedback_type_ticket_refund),
    APP_PROBLEM("app_problem", R.string.feedback_type_app_problem);

    public static final Creator<FeedbackType> CREATOR = new Creator<FeedbackType>() {
        @Override
        public FeedbackType createFromParcel(Parcel in) {
            return valueOf(in.readString());
        }

        @Override
        public FeedbackType[] newArray(int size) {
            return new FeedbackType[size];
        }
    };

    private final String tag;
    public final int nameResId;

    FeedbackType(String tag, int nameResId) {
        this.tag = tag;
        this.nameResId = nameResId;
    }

    @NonNull
    public String getFeedbackTypeTag() {
        return tag;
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
