/*
 * Routes clicks from several unrelated screens through one listener class: the constructor stores
 * a target object and an integer kind, and onClick casts the target to the type that kind expects
 * and runs that screen's action. The actions include forwarding an empty-state button to a line
 * detail listener, animating a report bar selection, advancing a payment profile flow, validating
 * and emailing a reservation form, retrying user creation, closing a dialog, and, by default,
 * opening a settings screen. Each action reads and writes fields of its target directly, so the
 * listener holds no state of its own beyond the pair. A kind paired with a target of the wrong
 * type fails with a ClassCastException only when the click happens.
 */
package app.linedetail2;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import app.analytics3.AnalyticsEvent;
import app.animation.AnimationProperties;
import app.tod2.DismissibleDialogFragment;
import logging.Logger2;
import app.fentetix.ui.ApiPaths;
import app.payment.profile.AddProfileFragment;
import app.payment.profile.ProfileStepFragment;
import app.update.SettingsIntents;
import app.util.ActivityLauncher;
import app.util.TextUtilities;

import com.cytadex.CytadexApplication;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.CytadexAppApplication;
import com.cytadex.app.home.wallet.WalletActivity2;
import com.cytadex.app.intro.UserCreationFailureActivity;
import com.cytadex.app.linedetail.ui.LineDetailFragment;
import com.cytadex.app.reports.service.ReportBarAnimationListener;
import com.cytadex.app.reports.service.ReportBarView;
import com.cytadex.devices.HuaweiProtectedAppIntroActivity;
import com.cytadex.fentetix.external.CycleCenterReservationActivity;
import com.cytadex.payment.account.profile.PaymentAccountAddProfileActivity;
import com.cytadex.payment.registration.steps.profile.PaymentProfile;

/**
 * Shared click listener; {@code kind} selects which target and action handle the click.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Chooses the branch in onClick: values 0 to 6 have their own cases, and every other value
     * falls to the default branch.
     */
    public final int kind;
    /**
     * Must be an instance of the type that the chosen case casts to; the cast is checked only at
     * click time.
     */
    public final Object target;

    /**
     * The object comes first and the kind second, as in new ClickDispatcher(this, 0) from
     * LineDetailAdapter.
     */
    public ClickDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Returns -1 instead of throwing, so one out-of-range value covers every digit string
     * Integer.parseInt rejects, and the caller needs only a range check.
     */
    private static int parseCountOrInvalid(String digits) {
        try {
            return Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    public final void onClick(View view) {
        // Arrow cases do not fall through, so exactly one branch runs per click.
        switch (this.kind) {
            case 0 -> {
                // The listener can be null because the adapter stores whatever it was given; when
                // it is set, it must be a LineDetailFragment for the cast below to succeed.
                LineDetailAdapter.LineDetailListener listener = ((LineDetailAdapter) this.target).listener;
                if (listener != null) {
                    ((LineDetailFragment) listener).onEmptyViewButtonClicked();
                }
            }
            // Hands both the activity and the clicked view to the wallet activity's own static
            // handler.
            case 1 -> WalletActivity2.finishActivityOnClick((WalletActivity2) this.target, view);
            case 2 -> {
                ReportBarView reportBarView = (ReportBarView) this.target;
                ViewGroup viewGroup = reportBarView.itemsContainer;
                LinearLayout.LayoutParams layoutParams = ReportBarView.ITEM_LAYOUT_PARAMS;
                // Each clickable item must carry its index as an Integer tag; a missing tag fails
                // on unboxing.
                int intValue = ((Integer) view.getTag()).intValue();
                // Clicking the item that is already selected does nothing, so no animation
                // restarts.
                if (reportBarView.selectedIndex != intValue) {
                    AnimatorSet animatorSet = reportBarView.animatorSet;
                    // Ending a running set jumps its animators to their final values, so the
                    // previous switch finishes before this one takes over the same views.
                    if (animatorSet != null) {
                        animatorSet.end();
                        reportBarView.animatorSet = null;
                    }
                    // Items sit at even child positions of the container
                    View oldItem = viewGroup.getChildAt(reportBarView.selectedIndex * 2);
                    // Index 2, for example, maps to child 4.
                    View newItem = viewGroup.getChildAt(intValue * 2);
                    Property<View, Float> scaleX = View.SCALE_X;
                    ObjectAnimator scaleOutX = ObjectAnimator.ofFloat(oldItem, scaleX, 0.0f);
                    scaleOutX.setInterpolator(new AccelerateInterpolator());
                    Property<View, Float> scaleY = View.SCALE_Y;
                    ObjectAnimator scaleOutY = ObjectAnimator.ofFloat(oldItem, scaleY, 0.0f);
                    scaleOutY.setInterpolator(new AccelerateInterpolator());
                    // Drives the indicator's integer value toward the value stored for the newly
                    // selected index.
                    ObjectAnimator valueAnimator = ObjectAnimator.ofInt(reportBarView.indicatorView, (Property<View, Integer>) AnimationProperties.INT_VALUE, reportBarView.indicatorValues[intValue]);
                    valueAnimator.setInterpolator(new LinearInterpolator());
                    ObjectAnimator scaleInX = ObjectAnimator.ofFloat(newItem, scaleX, 1.0f);
                    scaleInX.setInterpolator(new DecelerateInterpolator());
                    ObjectAnimator scaleInY = ObjectAnimator.ofFloat(newItem, scaleY, 1.0f);
                    scaleInY.setInterpolator(new DecelerateInterpolator());
                    AnimatorSet newAnimatorSet = new AnimatorSet();
                    reportBarView.animatorSet = newAnimatorSet;
                    // The old item shrinks on both axes together, then the indicator value
                    // changes, then the new item grows on both axes.
                    newAnimatorSet.play(scaleOutX).with(scaleOutY).before(valueAnimator);
                    reportBarView.animatorSet.play(valueAnimator).before(scaleInX);
                    reportBarView.animatorSet.play(scaleInX).with(scaleInY);
                    // The set's duration applies to each child animation, so the three stages run
                    // for about 300 ms in total.
                    reportBarView.animatorSet.setDuration(100L);
                    reportBarView.animatorSet.addListener(new ReportBarAnimationListener(reportBarView));
                    // The index is updated before start, so a click during the animation compares
                    // against the new selection and ends this set first.
                    reportBarView.selectedIndex = intValue;
                    reportBarView.animatorSet.start();
                }
            }
            case 3 -> {
                ProfileStepFragment profileStepFragment = (ProfileStepFragment) this.target;
                AnalyticsEvent.AnalyticsEventBuilder analyticsEventBuilder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
                analyticsEventBuilder.setAttribute(AnalyticsAttributeKey.TYPE, "continue_clicked");
                // The event is reported before the profile is checked, so it is sent even when no
                // navigation follows.
                profileStepFragment.reportEvent(analyticsEventBuilder.build());
                // Without a profile in the arguments, the click records the event and changes
                // nothing else.
                PaymentProfile paymentProfile = (PaymentProfile) profileStepFragment.getMandatoryArguments().getParcelable("profile");
                if (paymentProfile != null) {
                    // Assumes the fragment is hosted by PaymentAccountAddProfileActivity.
                    PaymentAccountAddProfileActivity paymentAccountAddProfileActivity = (PaymentAccountAddProfileActivity) profileStepFragment.hostActivity;
                    Bundle bundle = new Bundle();
                    // The next fragment receives the same profile under the same "profile" key.
                    bundle.putParcelable("profile", paymentProfile);
                    AddProfileFragment addProfileFragment = new AddProfileFragment();
                    addProfileFragment.setArguments(bundle);
                    paymentAccountAddProfileActivity.showFragment(addProfileFragment, true);
                }
            }
            case 4 -> {
                CycleCenterReservationActivity cycleCenterReservationActivity = (CycleCenterReservationActivity) this.target;
                // Start and end times are kept as Long tags on their views and compared as epoch
                // milliseconds.
                Long startTime = (Long) cycleCenterReservationActivity.startTimeView.getTag();
                Long endTime = (Long) cycleCenterReservationActivity.endTimeView.getTag();
                long currentTimeMillis = System.currentTimeMillis();
                // Both times must be set and in the future, and end may equal start: start and end
                // both at now plus one hour gives a difference of 0 and passes.
                boolean isValid = startTime != null && startTime.longValue() > currentTimeMillis && endTime != null && endTime.longValue() > currentTimeMillis && endTime.longValue() - startTime.longValue() >= 0;
                if (!isValid) {
                    // The toast covers only the time range, and the checks below still run, so
                    // every field error is shown in one pass.
                    Toast.makeText(cycleCenterReservationActivity, ApiPaths.provider_form_invalid_time_range_error, Toast.LENGTH_SHORT).show();
                }
                int checkedRadioButtonId = cycleCenterReservationActivity.optionsGroup.getCheckedRadioButtonId();
                // -1 is RadioGroup's value for no selection; it invalidates the form without
                // showing a field error.
                if (checkedRadioButtonId == -1) {
                    isValid = false;
                }
                // Each failing field sets an error on its own layout and clears isValid, without
                // stopping the later checks.
                if (CycleCenterReservationActivity.isBlank(cycleCenterReservationActivity.firstNameEditText.getText())) {
                    cycleCenterReservationActivity.firstNameLayout.setError(cycleCenterReservationActivity.getString(ApiPaths.provider_form_invalid_input_error));
                    isValid = false;
                }
                if (CycleCenterReservationActivity.isBlank(cycleCenterReservationActivity.lastNameEditText.getText())) {
                    cycleCenterReservationActivity.lastNameLayout.setError(cycleCenterReservationActivity.getString(ApiPaths.provider_form_invalid_input_error));
                    isValid = false;
                }
                if (!TextUtilities.isPhoneNumber(cycleCenterReservationActivity.phoneEditText.getText())) {
                    cycleCenterReservationActivity.phoneLayout.setError(cycleCenterReservationActivity.getString(ApiPaths.provider_form_invalid_input_error));
                    isValid = false;
                }
                if (!TextUtilities.isEmailAddress(cycleCenterReservationActivity.emailEditText.getText())) {
                    cycleCenterReservationActivity.emailLayout.setError(cycleCenterReservationActivity.getString(ApiPaths.provider_form_invalid_input_error));
                    isValid = false;
                }
                String stringOrNull = TextUtilities.toStringOrNull(cycleCenterReservationActivity.countEditText.getText());
                // A count that is empty or not all digits becomes -1, which COUNT_RANGE is
                // expected to reject. A digit string too long for an int also becomes -1.
                if (!CycleCenterReservationActivity.COUNT_RANGE.contains(TextUtilities.isDigitsOnly(stringOrNull) ? parseCountOrInvalid(stringOrNull) : -1)) {
                    cycleCenterReservationActivity.countLayout.setError(cycleCenterReservationActivity.getString(ApiPaths.provider_form_invalid_input_error));
                    isValid = false;
                }
                // Reached with isValid true only when the times, the option, both names, the
                // phone, the email and the count all passed.
                if (isValid) {
                    // The details string is built from both time subtitles, the checked option's
                    // text, the phone, the email and the count, and then wrapped in the body with
                    // the first and last names; checkedRadioButtonId cannot be -1 here, because -1
                    // would have cleared isValid.
                    ActivityLauncher.launch(cycleCenterReservationActivity, ActivityLauncher.createEmailIntent(cycleCenterReservationActivity.getString(ApiPaths.cycle_center_email_header), cycleCenterReservationActivity.getString(ApiPaths.cycle_center_email_body, new Object[]{cycleCenterReservationActivity.getString(ApiPaths.cycle_center_email_body_details, new Object[]{TextUtilities.toStringOrNull(cycleCenterReservationActivity.startTimeView.getSubtitle()), TextUtilities.toStringOrNull(cycleCenterReservationActivity.endTimeView.getSubtitle()), TextUtilities.toStringOrNull(((RadioButton) cycleCenterReservationActivity.optionsGroup.findViewById(checkedRadioButtonId)).getText()), TextUtilities.toStringOrNull(cycleCenterReservationActivity.phoneEditText.getText()), TextUtilities.toStringOrNull(cycleCenterReservationActivity.emailEditText.getText()), TextUtilities.toStringOrNull(cycleCenterReservationActivity.countEditText.getText())}), TextUtilities.toStringOrNull(cycleCenterReservationActivity.firstNameEditText.getText()), TextUtilities.toStringOrNull(cycleCenterReservationActivity.lastNameEditText.getText())}), new String[]{"reservations@provider.example"}));
                    // The form closes right after the email intent is launched.
                    cycleCenterReservationActivity.finish();
                }
            }
            case 5 -> {
                UserCreationFailureActivity userCreationFailureActivity = (UserCreationFailureActivity) this.target;
                int initialValue = UserCreationFailureActivity.INITIAL_VALUE;
                // The retry is logged before any state changes.
                userCreationFailureActivity.logEvent(new AnalyticsEvent(AnalyticsEventKey.USER_CREATION_RETRY_CLICKED));
                CytadexApplication application = CytadexAppApplication.getInstance();
                Intent intent = userCreationFailureActivity.createRetryIntent();
                // The USER_CONTEXT entry is invalidated after the retry intent is built and before
                // application.start runs with it.
                application.dataManager.invalidate("USER_CONTEXT");
                application.start(intent, userCreationFailureActivity);
            }
            case 6 -> {
                DismissibleDialogFragment dismissibleDialogFragment = (DismissibleDialogFragment) this.target;
                AnalyticsEvent.AnalyticsEventBuilder analyticsEventBuilder2 = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
                analyticsEventBuilder2.setAttribute(AnalyticsAttributeKey.TYPE, "close_clicked");
                // The event is sent first, then the listener gets the dialog's payload, and the
                // dialog closes last.
                dismissibleDialogFragment.submitEvent(analyticsEventBuilder2.build());
                dismissibleDialogFragment.listener.onCloseClicked(dismissibleDialogFragment.payload);
                // dismissAllowingStateLoss still dismisses when the host state has already been
                // saved.
                dismissibleDialogFragment.dismissAllowingStateLoss();
            }
            default -> {
                // Handles every kind outside 0 to 6.
                HuaweiProtectedAppIntroActivity huaweiProtectedAppIntroActivity = (HuaweiProtectedAppIntroActivity) this.target;
                int defaultValue = HuaweiProtectedAppIntroActivity.DEFAULT_VALUE;
                huaweiProtectedAppIntroActivity.submitButtonClick("huawei_open_settings_clicked");
                // No activity may handle the settings intent; that exception is logged and not
                // rethrown.
                try {
                    huaweiProtectedAppIntroActivity.startActivity(SettingsIntents.PROTECTED_APPS_INTENT);
                } catch (ActivityNotFoundException e) {
                    Logger2.logException("HuaweiProtectedAppIntro", e);
                }
                // The screen finishes whether or not the settings screen opened.
                huaweiProtectedAppIntroActivity.finish();
            }
        }
    }
}
