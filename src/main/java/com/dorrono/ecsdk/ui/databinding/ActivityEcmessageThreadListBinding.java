/*
 * Binds the activity_ecmessage_thread_list layout, whose root is a RelativeLayout, to two
 * FrameLayout fields found by ID. inflate builds the tree and passes it to bind. bind checks
 * chat_bar_fragment, then content_fragment, and throws naming the first one that is missing, so
 * any returned binding holds both.
 */
package com.dorrono.ecsdk.ui.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrono.ecsdk.ui.R;

public final class ActivityEcmessageThreadListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout chatBarFragment;

    @NonNull
    public final FrameLayout contentFragment;

    /**
     * Private, and called only from bind once both frames are found, so neither field can be null.
     */
    private ActivityEcmessageThreadListBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout chatBarFragment, @NonNull FrameLayout contentFragment) {
        this.rootView = rootView;
        this.chatBarFragment = chatBarFragment;
        this.contentFragment = contentFragment;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEcmessageThreadListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEcmessageThreadListBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Uses false for attachToRoot so that inflate returns the layout root rather than parent.
        // parent is still used to build the root's LayoutParams.
        View root = inflater.inflate(R.layout.activity_ecmessage_thread_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEcmessageThreadListBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its ID kept in id.
        int id;
        // If both IDs are missing, id still holds chat_bar_fragment's ID at the break, so only
        // that name appears in the message.
        missingId: {
            id = R.id.chat_bar_fragment;
            FrameLayout chatBarFragment = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (chatBarFragment == null) {
                break missingId;
            }

            id = R.id.content_fragment;
            FrameLayout contentFragment = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentFragment == null) {
                break missingId;
            }

            // rootView must be a RelativeLayout. Any other View class fails this cast with
            // ClassCastException even though both children were found.
            return new ActivityEcmessageThreadListBinding((RelativeLayout) rootView,
                    chatBarFragment, contentFragment);
        }
        // Resolves the ID of the first missing frame to its package:type/entry resource name for
        // the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
