package app.callbacks4;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.foundation.text.p2_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.adapters2.ServiceLocator2;
import app.analytics3.AnalyticsEvent;
import app.bridge.ErrorMessageFactory;
import app.callbacks.MultiTaskCallback;
import app.dispatch.SwitchCallback;
import dispatchers.CallbackDispatcher;
import registration.RegistrationStepFragment;
import app.resources.AnimationIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.util.Preconditions2;

import cart.TaskDispatcher;

import com.google.android.gms.tasks.Task;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.inputfields.InputFieldValue;
import com.cytadex.payment.registration.AccountConnectInfo;
import com.cytadex.payment.registration.steps.input.InputFieldsInstructions;
import com.cytadex.payment.registration.steps.input.InputSecondaryAction;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for registration steps that collect input fields. Subclasses supply the instructions and
 * the action text, and perform the submit. These steps can never be skipped.
 */
public abstract class RegistrationPresenter extends RegistrationStepFragment implements InputFieldsInstructionsFragment.Listener {
    @NonNull
    public abstract InputFieldsInstructions getInstructions();

    public abstract int getActionTextResId();

    /**
     * The returned task resolves to the account info passed to onStepCompleted.
     */
    public abstract Task<AccountConnectInfo> submitFields(@NonNull InputFieldsInstructions instructions, @NonNull List<InputFieldValue> inputFields, @NonNull String action);

    /**
     * Reports STEP_COMPLETED with the analytic key and instructions id before handing the result
     * to the host.
     */
    public final void onStepCompleted(@NonNull InputFieldsInstructions instructions, @NonNull AccountConnectInfo accountConnectInfo) {
        AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.STEP_COMPLETED);
        builder.putString(AnalyticsAttributeKey.TYPE, this.getAnalyticKey());
        builder.putString(AnalyticsAttributeKey.ID, instructions.id);
        reportEvent(builder.build());
        this.host.completeStep(accountConnectInfo);
    }

    @Override
    public final boolean isStepSkippable() {
        return false;
    }

    @Override
    public final void onInputFieldsCompleted(String tag, @NonNull InputFieldsInstructions instructions, @NonNull ArrayList field) {
        FragmentActivity requireActivity = requireActivity();
        showProgress();
        // The instructions id is passed to submitFields as its action argument.
        String id = instructions.id;
        FragmentManager childFragmentManager = getChildFragmentManager();

        // Only the inline tag gets the first callback set. Any other tag, including null, takes
        // the second.
        if ("INLINE_FRAGMENT_TAG".equals(tag)) {
            submitFields(instructions, field, id)
                    .addOnFailureListener(requireActivity, new SwitchCallback(13, this, instructions))
                    .addOnSuccessListener(requireActivity, new com.braze.ui.inappmessage.c_2(this, childFragmentManager, instructions, 2))
                    .addOnCompleteListener(requireActivity, new CallbackDispatcher(this, 20));
        } else {
            submitFields(instructions, field, id)
                    .addOnFailureListener(requireActivity, new MultiTaskCallback(8, this, instructions))
                    .addOnSuccessListener(requireActivity, new p2_2(10, this, instructions))
                    .addOnCompleteListener(requireActivity, new TaskDispatcher(this, 13));
        }
    }

    @Override
    public final void onInlineAction(@NonNull InputSecondaryAction inputSecondaryAction) {
        // This tag string matches the one onInputFieldsCompleted checks.
        inputSecondaryAction.perform(this, "INLINE_FRAGMENT_TAG");
    }

    @Override
    public final void onFooterAction(@NonNull InputSecondaryAction inputSecondaryAction) {
        // Any tag other than the inline one takes the second callback set in
        // onInputFieldsCompleted.
        inputSecondaryAction.perform(this, "FOOTER_FRAGMENT_TAG");
    }

    /**
     * Reports the failure with its error code before showing the alert built from the same
     * exception.
     */
    public final void onSubmitFailed(@NonNull Exception e, @NonNull InputFieldsInstructions instructions) {
        AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.RESPONSE);
        builder.putString(AnalyticsAttributeKey.ID, instructions.id);
        builder.putString(AnalyticsAttributeKey.TYPE, getAnalyticKey());
        builder.putInt(AnalyticsAttributeKey.ERROR_CODE, ErrorMessageFactory.getErrorCode(e));
        reportEvent(builder.build());
        showAlertDialog(ErrorMessageFactory.createErrorDialog(requireContext(), null, e));
    }

    public final void showStepFragment(@NonNull InputFieldsInstructions instructions, String action) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        androidx.fragment.app.a_2 transaction = ServiceLocator2.beginTransaction(childFragmentManager, childFragmentManager);
        String analyticKey = getAnalyticKey();
        int actionTextResId = getActionTextResId();
        Bundle bundle = new Bundle();
        bundle.putString("analyticKey", analyticKey);
        bundle.putParcelable("instructions", instructions);
        bundle.putInt("defaultActionTextResId", actionTextResId);
        Fragment fragment = new InputFieldsInstructionsFragment();
        fragment.setArguments(bundle);
        int containerId = ViewIds.fragment_container;
        // Animate and add to the back stack only when replacing an existing step
        if (childFragmentManager.D(containerId) != null) {
            transaction.j(AnimationIds.slide_fragment_enter, AnimationIds.slide_fragment_exit, AnimationIds.slide_fragment_pop_enter, AnimationIds.slide_fragment_pop_exit);
            transaction.h(containerId, fragment, action);
            transaction.d(action);
        } else {
            transaction.h(containerId, fragment, null);
        }
        transaction.e();
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(LayoutIds.abstract_payment_registration_input_fragment, viewGroup, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Runs only on first creation. After recreation the child fragment manager restores the
        // step, and adding it again would duplicate it.
        if (bundle == null) {
            InputFieldsInstructions instructions = getInstructions();
            Preconditions2.checkNotNull(instructions, "instructions");
            showStepFragment(instructions, null);
        }
    }
}
