package com.belsavik.talrovo.sdk.ui.base.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belsavik.talrovo.sdk.AndroidTalroVoSdk;
import com.belsavik.talrovo.sdk.exception.MissingSDKException;

/**
 * Base fragment of the SDK screens. Its arguments carry the identifier of the SDK instance that
 * opened it, so the instance is found again after the fragment is recreated.
 */
public abstract class BaseFragment extends Fragment {

    private static final String KEY_SDK_IDENTIFIER = "KEY_SDK_IDENTIFIER";

    /**
     * Creates the arguments every SDK screen needs; screens add their own keys to it.
     */
    public static Bundle createBundle(@NonNull final AndroidTalroVoSdk talroVoSdk) {
        final Bundle bundle = new Bundle();
        bundle.putString(KEY_SDK_IDENTIFIER, talroVoSdk.getIdentifier());
        return bundle;
    }

    /**
     * Finds the SDK instance named by arguments made with {@link #createBundle}.
     *
     * @throws MissingSDKException when the arguments name none, or no such instance exists
     */
    public static AndroidTalroVoSdk getTalrovoSDK(@Nullable final Bundle arguments) {
        final String identifier = arguments == null ? null : arguments.getString(KEY_SDK_IDENTIFIER);
        if (identifier == null) {
            throw new MissingSDKException("No AndroidTalroVoSdk identifier was provided.");
        }
        return AndroidTalroVoSdk.getInstance(identifier);
    }

    public AndroidTalroVoSdk getTalrovoSDK() {
        return getTalrovoSDK(getArguments());
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T getViewById(final int id) {
        return (T) requireView().findViewById(id);
    }
}
