/*
 * Base fragment for a payment-registration step that collects input fields. On first view creation
 * it shows a child InputFieldsInstructionsFragment built from getInstructions() and listens for
 * that child's completed input and secondary actions. Completed values go through the subclass's
 * submitFields task; success logs a step-completed event and completes the step, and failure logs
 * an error event and shows a dialog. Input completed under the inline tag also pops the child back
 * stack first.
 */
package app.callbacks4;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.analytics3.AnalyticsEvent;
import app.bridge.ErrorMessageFactory;
import app.payment.registration.PaymentRegistrationStepFragment;
import app.resources.AnimationIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.util.Preconditions2;

import com.google.android.gms.tasks.Task;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.inputfields.InputFieldValue;
import com.cytadex.payment.registration.AccountConnectInfo;
import com.cytadex.payment.registration.steps.input.InputFieldsInstructions;
import com.cytadex.payment.registration.steps.input.InputSecondaryAction;

import java.util.ArrayList;
import java.util.List;

public abstract class RegistrationPresenter extends PaymentRegistrationStepFragment implements InputFieldsInstructionsFragment.Listener {
    @NonNull
    public abstract InputFieldsInstructions getInstructions();

    public abstract int getActionTextResId();

    /**
     * Called from onInputFieldsCompleted with the instructions' id as the action argument, and the
     * task's success value goes on to onStepCompleted.
     */
    public abstract Task<AccountConnectInfo> submitFields(@NonNull InputFieldsInstructions instructions, @NonNull List<InputFieldValue> inputFields, @NonNull String action);

    /**
     * The analytics event is submitted before completeStep receives the account info.
     */
    public final void onStepCompleted(@NonNull InputFieldsInstructions instructions, @NonNull AccountConnectInfo accountConnectInfo) {
        AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.STEP_COMPLETED);
        builder.putString(AnalyticsAttributeKey.TYPE, this.getStepId());
        builder.putString(AnalyticsAttributeKey.ID, instructions.id);
        submitEvent(builder.build());
        completeStep(accountConnectInfo);
    }

    public final boolean isStepSkippable() {
        return false;
    }

    @Override
    public final void onInputFieldsCompleted(String tag, @NonNull InputFieldsInstructions instructions, @NonNull ArrayList<InputFieldValue> field) {
        FragmentActivity requireActivity = requireActivity();
        showProgress();
        String id = instructions.id;
        FragmentManager childFragmentManager = getChildFragmentManager();

        // Only the inline tag takes the popping branch; the footer tag or any other tag completes
        // without touching the back stack.
        if ("INLINE_FRAGMENT_TAG".equals(tag)) {
            submitFields(instructions, field, id)
                    .addOnFailureListener(requireActivity, e -> onSubmitFailed(e, instructions))
                    .addOnSuccessListener(requireActivity, accountConnectInfo -> {
                        // The inline screen is taken off the back stack before the step completes.
                        childFragmentManager.popBackStack();
                        onStepCompleted(instructions, accountConnectInfo);
                    })
                    .addOnCompleteListener(requireActivity, task -> hideProgress());
        } else {
            submitFields(instructions, field, id)
                    .addOnFailureListener(requireActivity, e -> onSubmitFailed(e, instructions))
                    .addOnSuccessListener(requireActivity, accountConnectInfo -> onStepCompleted(instructions, accountConnectInfo))
                    .addOnCompleteListener(requireActivity, task -> hideProgress());
        }
    }

    @Override
    public final void onInlineAction(@NonNull InputSecondaryAction inputSecondaryAction) {
        inputSecondaryAction.perform(this, "INLINE_FRAGMENT_TAG");
    }

    @Override
    public final void onFooterAction(@NonNull InputSecondaryAction inputSecondaryAction) {
        inputSecondaryAction.perform(this, "FOOTER_FRAGMENT_TAG");
    }

    /**
     * Logs a response event with the step id, the instructions id and an error code derived from
     * the exception, then shows an error dialog built from the same exception.
     */
    public final void onSubmitFailed(@NonNull Exception e, @NonNull InputFieldsInstructions instructions) {
        AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.RESPONSE);
        builder.putString(AnalyticsAttributeKey.ID, instructions.id);
        builder.putString(AnalyticsAttributeKey.TYPE, getStepId());
        builder.putInt(AnalyticsAttributeKey.ERROR_CODE, ErrorMessageFactory.getErrorCode(e));
        submitEvent(builder.build());
        showAlertDialog(ErrorMessageFactory.createErrorDialog(requireContext(), null, e));
    }

    /**
     * Puts the analytics key, the instructions and the default action text into the child
     * fragment's arguments. The action string becomes the fragment tag and the back-stack name
     * only when a fragment is already shown. The first fragment has no tag and is not on the back
     * stack, so popping can never empty the container.
     */
    public final void showStepFragment(@NonNull InputFieldsInstructions instructions, String action) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        String analyticKey = getStepId();
        int actionTextResId = getActionTextResId();
        Bundle bundle = new Bundle();
        bundle.putString("analyticKey", analyticKey);
        bundle.putParcelable("instructions", instructions);
        bundle.putInt("defaultActionTextResId", actionTextResId);
        Fragment fragment = new InputFieldsInstructionsFragment();
        fragment.setArguments(bundle);
        int containerId = ViewIds.fragment_container;
        // Animate and add to the back stack only when replacing an existing step
        if (childFragmentManager.findFragmentById(containerId) != null) {
            transaction.setCustomAnimations(AnimationIds.slide_fragment_enter, AnimationIds.slide_fragment_exit, AnimationIds.slide_fragment_pop_enter, AnimationIds.slide_fragment_pop_exit);
            transaction.replace(containerId, fragment, action);
            transaction.addToBackStack(action);
        } else {
            transaction.replace(containerId, fragment, null);
        }
        transaction.commit();
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(LayoutIds.abstract_payment_registration_input_fragment, viewGroup, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // A null saved state means a fresh creation; on recreation the child fragment manager
        // restores the existing child, so it is not rebuilt here.
        if (bundle == null) {
            InputFieldsInstructions instructions = getInstructions();
            // Fails fast if a subclass returns null instructions despite the annotation.
            Preconditions2.checkNotNull(instructions, "instructions");
            showStepFragment(instructions, null);
        }
    }
}
