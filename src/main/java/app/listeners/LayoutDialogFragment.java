/*
 * Dialog host that fills its content frame with a layout resource named by the layoutResId
 * argument, attached when the dialog is created.
 */
package app.listeners;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.core.ViewIds;

@Deprecated
public class LayoutDialogFragment extends DialogCallbackHost {

    @Override
    public void onDialogCreated(@NonNull ButtonDialog dialog, Bundle savedInstanceState) {
        View childContent = createLayoutView((FrameLayout) dialog.findViewById(ViewIds.content));
        dialog.setCustomView(childContent);
    }

    public View createLayoutView(@NonNull FrameLayout contentView) {
        int contentId = getArguments().getInt("layoutResId", 0);
        // A missing key reads as 0, and either way null is returned, which onDialogCreated passes
        // straight to setCustomView.
        if (contentId == 0) {
            return null;
        }
        // Passing the frame as parent with attachToRoot false gives the view FrameLayout layout
        // params without adding it to the frame; onDialogCreated then hands it to setCustomView.
        return LayoutInflater.from(contentView.getContext()).inflate(contentId, contentView, false);
    }

    public static class FragmentBuilder<B extends FragmentBuilder<B>> extends DialogCallbackHost.Builder<B> {
        public FragmentBuilder(Context context) {
            super(context);
        }

        public FragmentBuilder(Resources res) {
            super(res);
        }
    }
}
