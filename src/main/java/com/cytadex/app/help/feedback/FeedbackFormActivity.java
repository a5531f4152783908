package com.cytadex.app.help.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.cytadex.app.CytadexAppActivity;
import com.passportparking.mobile.transit.jta.R;

/**
 * The feedback form, opened with the source that asks for it (such as "RateUs"). The help center's
 * support service (Zendesk's SDK, which no registry serves) that would take the feedback is not
 * in the build, so the form shows its field and sends nothing.
 */
public class FeedbackFormActivity extends CytadexAppActivity {

    public static final String EXTRA_SOURCE = "source";

    @NonNull
    public static Intent createIntent(@NonNull Context context, @NonNull String source) {
        return new Intent(context, FeedbackFormActivity.class).putExtra(EXTRA_SOURCE, source);
    }

    @Override
    public void onReady(Bundle savedInstanceState) {
        super.onReady(savedInstanceState);
        setContentViewWithWindowInsets(R.layout.feedback_form_activity);
    }
}
