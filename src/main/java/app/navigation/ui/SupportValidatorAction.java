package app.navigation.ui;

import android.view.HapticFeedbackConstants;
import android.view.View;

import androidx.annotation.NonNull;

import com.cytadex.app.actions.QuickActionViewBinder;

import java.util.Collections;
import java.util.Set;

/**
 * Base quick action tied to the single data key "TRIP_PLAN_SUPPORT_VALIDATOR". Its bindView only
 * plays a virtual-key haptic, so subclasses that override it must call super to keep that
 * feedback.
 */
public abstract class SupportValidatorAction extends QuickActionViewBinder {
    @Override // com.cytadex.app.actions.QuickActionViewBinder
    public void bindView(@NonNull View view) {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
    }

    @Override // com.cytadex.app.actions.QuickActionViewBinder
    @NonNull
    public final Set<String> getDataKeys() {
        // Collections.singleton returns an immutable one-element set, so callers cannot add keys
        // to it.
        return Collections.singleton("TRIP_PLAN_SUPPORT_VALIDATOR");
    }
}
