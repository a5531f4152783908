package app.ui.helpers;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;
import com.cytadex.core.common.util.ApplicationBugException;
import com.cytadex.inputfields.ViewCallback;

/**
 * This interface represents a listener that can be added to a {@link com.google.android.material.textfield.TextInputLayout}
 */
public interface EditTextAttachedListener extends TextInputLayout.OnEditTextAttachedListener {

    /**
     * Called when an EditText is attached to the {@link TextInputLayout}.
     *
     * @param layout the layout associated with this listener
     */
    @Override
    default void onEditTextAttached(@NonNull TextInputLayout layout) {
        // The listener removes itself first so it runs only once per layout, even if the EditText
        // is attached again later.
        layout.removeOnEditTextAttachedListener(this);

        if (layout.getEditText() == null) {
            throw new ApplicationBugException("You must set or add an EditText to the TextInputLayout");
        }

        // This assumes every implementer is also a ViewCallback, otherwise the cast throws
        // ClassCastException.
        layout.getEditText().addTextChangedListener(((ViewCallback) this).view.textWatcher);
    }

}
