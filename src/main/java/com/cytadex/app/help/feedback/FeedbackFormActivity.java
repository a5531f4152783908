package com.cytadex.app.help.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.analytics3.AnalyticsEvent;
import app.core.MetroContext;
import app.util.AndroidUtils;
import app.util.TextUtilities;
import app.support.ZendeskHelper;

import callbacks.FeedbackRequest;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.cytadex.CytadexExecutors;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.CytadexAppActivity;
import com.cytadex.design.view.list.ListItemView;
import com.passportparking.mobile.transit.jta.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import subscription.SubscriptionManager;
import zendesk.core.AnonymousIdentity;
import zendesk.core.Zendesk;
import zendesk.support.CreateRequest;
import zendesk.support.CustomField;
import zendesk.support.ProviderStore;

/**
 * The feedback form, opened with the source that asks for it (such as "RateUs"): the feedback's type, picked on
 * FeedbackTypeSelectionActivity (the merged app/clicks/ViewClickDispatcher.kt's kind 26), the rider's name, phone
 * and email, and the feedback. Send checks the fields as the merged app/clicks3/ClickDispatcher.kt's kind 3 does and
 * files the feedback as a request at the help center (app/callbacks/MultiTaskCallback.java's kind 0, through
 * ZendeskHelper.getProviderStore); the answer thanks the rider and closes the form, or says that the server failed
 * (callbacks/MultiListener.kt's kind 0). Those merged listeners stay out: the form does their kinds itself. The form
 * attaches no files (the gallery that kind 3 reads, ZendeskGalleryFragment, and its upload are not part of the app).
 */
public class FeedbackFormActivity extends CytadexAppActivity {

    public static final String EXTRA_SOURCE = "source";

    /** The request code of the type picker. */
    public static final int REQUEST_CODE = 1001;

    public ListItemView typeHeader;
    public TextInputLayout nameLayout;
    public EditText nameInput;
    public TextInputLayout phoneLayout;
    public EditText phoneInput;
    public TextInputLayout emailLayout;
    public EditText emailInput;
    public TextInputLayout feedbackLayout;
    public EditText feedbackInput;
    @Nullable
    public CategoryType categoryType;
    @Nullable
    public FeedbackType feedbackType;

    @NonNull
    public static Intent createIntent(@NonNull Context context, @NonNull String source) {
        return new Intent(context, FeedbackFormActivity.class).putExtra(EXTRA_SOURCE, source);
    }

    @Override
    public void onReady(Bundle savedInstanceState) {
        super.onReady(savedInstanceState);
        setContentViewWithWindowInsets(R.layout.feedback_form_activity);
        typeHeader = viewById(R.id.feedback_type);
        nameLayout = viewById(R.id.name_layout);
        nameInput = viewById(R.id.name);
        phoneLayout = viewById(R.id.phone_layout);
        phoneInput = viewById(R.id.phone);
        emailLayout = viewById(R.id.email_layout);
        emailInput = viewById(R.id.email);
        feedbackLayout = viewById(R.id.feedback_input_layout);
        feedbackInput = viewById(R.id.feedback);
        typeHeader.setTitle(R.string.feedback_form_type_title);
        typeHeader.setOnClickListener(v -> selectType());
        viewById(R.id.feedback_send).setOnClickListener(v -> submit());
    }

    /** Opens the type picker with the type picked so far (kind 26). */
    private void selectType() {
        AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
        builder.put(AnalyticsAttributeKey.TYPE, "feedback_form_select_type_clicked");
        submitEvent(builder.build());
        Intent intent = new Intent(this, FeedbackTypeSelectionActivity.class);
        intent.putExtra("category_type", (Parcelable) categoryType);
        intent.putExtra("feedback_type", (Parcelable) feedbackType);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            categoryType = data.getParcelableExtra("category_type");
            feedbackType = data.getParcelableExtra("feedback_type");
            typeHeader.setSubtitle(feedbackType.nameResId);
            typeHeader.setSubtitleThemeTextColor(android.R.attr.textColorSecondary);
        }
    }

    /**
     * Checks the fields (kind 3), the first problem alone getting its error and the focus: a type, a name, an email
     * address and feedback of 5 characters at least; then files the feedback.
     */
    private void submit() {
        nameLayout.clearFocus();
        phoneLayout.clearFocus();
        emailLayout.clearFocus();
        feedbackLayout.clearFocus();
        nameLayout.setError(null);
        emailLayout.setError(null);
        feedbackLayout.setError(null);
        boolean validForm = true;
        if (categoryType == null || feedbackType == null) {
            typeHeader.setSubtitle(R.string.feedback_form_type_error);
            typeHeader.setSubtitleThemeTextColor(com.appsflyer.R.attr.colorError);
            findViewById(R.id.feedback_list).scrollTo(0, typeHeader.getTop());
            validForm = false;
        }
        if (validForm && !TextUtilities.isNotBlank(nameInput.getText())) {
            nameLayout.setError(getString(R.string.feedback_form_required_empty));
            nameLayout.requestFocus();
            validForm = false;
        }
        if (validForm && !TextUtilities.isEmailAddress(emailInput.getText())) {
            emailLayout.setError(getString(R.string.email_error));
            emailLayout.requestFocus();
            validForm = false;
        }
        int minSize = 5;
        if (validForm && feedbackInput.getText().toString().trim().length() < minSize) {
            feedbackLayout.setError(getString(R.string.feedback_form_your_feedback_error, minSize));
            feedbackLayout.requestFocus();
            validForm = false;
        }
        AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
        builder.put(AnalyticsAttributeKey.TYPE, "submit_clicked");
        builder.put(AnalyticsAttributeKey.IS_VALID, validForm);
        submitEvent(builder.build());
        if (validForm) {
            FeedbackRequest feedback = new FeedbackRequest(getIntent().getStringExtra(EXTRA_SOURCE), categoryType, feedbackType,
                    TextUtilities.toStringOrNull(nameInput.getText()), TextUtilities.toStringOrNull(emailInput.getText()),
                    TextUtilities.toStringOrNull(feedbackInput.getText()), Collections.emptyList());
            showProgress();
            send(feedback).addOnCompleteListener(this, this::onSent);
        }
    }

    /**
     * Files the feedback at the help center as the rider (kind 0): its subject, text and the ticket fields that tell the
     * help center the category and type, the metro, the app and the device. Without the help center (its address
     * missing) nothing is sent and the task gives false.
     */
    @NonNull
    private Task<Boolean> send(@NonNull FeedbackRequest feedback) {
        Context context = getApplicationContext();
        ProviderStore providerStore = ZendeskHelper.getProviderStore(context);
        if (providerStore == null) {
            return Tasks.forResult(false);
        }
        Zendesk.INSTANCE.setIdentity(new AnonymousIdentity.Builder().withNameIdentifier(feedback.userName)
                .withEmailIdentifier(feedback.userEmail).build());
        CreateRequest createRequest = new CreateRequest();
        createRequest.setSubject(feedback.subject);
        createRequest.setDescription(feedback.text);
        long waitTimeDays = TimeUnit.SECONDS.toDays(AndroidUtils.getInstallAgeSeconds(context));
        String plusStatus = SubscriptionManager.factory.get(context).hasSubscription() ? "transitlyplustrue" : "transitlyplusfalse";
        MetroContext metroContext = MetroContext.get(context);
        // A missing metro context fills every metro field with "None"; the metro's class and region are in no
        // model of the app, so they are "None" too.
        String metroId = metroContext == null ? "None" : Integer.toString(metroContext.metroInfo.metroId.value);
        String metroName = metroContext == null ? "None" : metroContext.metroInfo.metroName;
        createRequest.setCustomFields(Arrays.asList(
                new CustomField(28114565L, "android"),
                new CustomField(360003256220L, feedback.category.getCategoryTypeTag()),
                new CustomField(360000412060L, feedback.type.getFeedbackTypeTag()),
                new CustomField(360003055300L, metroId),
                new CustomField(360003055320L, metroName),
                new CustomField(360018202319L, "None"),
                new CustomField(360008147279L, "None"),
                new CustomField(360003055340L, context.getString(R.string.lang_name)),
                new CustomField(360003055380L, "5.182.0.1753"),
                new CustomField(360007958599L, Build.MANUFACTURER),
                new CustomField(360007949040L, Build.MODEL),
                // The form's openers give no app version, trip or resource.
                new CustomField(360009691779L, null),
                new CustomField(360010309499L, feedback.attachmentIds.isEmpty() ? "No" : "Yes"),
                new CustomField(7180377832338L, null),
                new CustomField(4505981160978L, waitTimeDays),
                new CustomField(360010135199L, "unknown"),
                new CustomField(18223859749906L, plusStatus)));
        if (!feedback.attachmentIds.isEmpty()) {
            createRequest.setAttachments(feedback.attachmentIds);
        }
        TaskCompletionSource<zendesk.support.Request> filed = new TaskCompletionSource<>();
        providerStore.requestProvider().createRequest(createRequest, new ZendeskHelper.ZendeskTaskCallback<>(filed));
        return filed.getTask().onSuccessTask(CytadexExecutors.COMPUTATION, request -> Tasks.forResult(true));
    }

    /** The help center's answer: thanks and closes on success, else says that the server failed. */
    private void onSent(@NonNull Task<Boolean> task) {
        hideProgress();
        boolean sent = task.isSuccessful() && Boolean.TRUE.equals(task.getResult());
        AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.TASK_COMPLETED);
        builder.put(AnalyticsAttributeKey.TYPE, "feedback_form_feedback_sent");
        builder.put(AnalyticsAttributeKey.SUCCESS, sent);
        submitEvent(builder.build());
        if (sent) {
            Toast.makeText(this, R.string.feedback_form_success, Toast.LENGTH_LONG).show();
            finish();
        } else {
            Snackbar.make(findViewById(R.id.coordinator), R.string.feedback_form_server_error, Snackbar.LENGTH_LONG).show();
        }
    }
}
