/*
 * onCreateDialog builds a ButtonDialog on the fragment's context, passes it with the saved state
 * to onDialogCreated, and returns it. Builder only keeps the Resources, taken from a context or
 * given directly.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog fragment whose dialog is the app's plain ButtonDialog; a subclass fills it in
 * onDialogCreated.
 */
public abstract class DialogCallbackHost extends DialogFragment {

    /**
     * This does nothing here, so a subclass that does not override it gets the ButtonDialog
     * exactly as constructed.
     */
    public void onDialogCreated(@NonNull ButtonDialog dialog, Bundle savedInstanceState) {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ButtonDialog dialog = new ButtonDialog(requireContext());
        onDialogCreated(dialog, savedInstanceState);
        return dialog;
    }

    public static class Builder<B extends Builder<B>> {
        @NonNull
        public final Resources resources;

        public Builder(Context context) {
            this(context.getResources());
        }

        public Builder(Resources res) {
            this.resources = res;
        }
    }
}
