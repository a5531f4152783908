package app.validation;

import androidx.annotation.NonNull;

import com.cytadex.inputfields.InputFieldWidget;

import java.util.regex.Pattern;

/**
 * Rules that the value of an input field must meet before it is sent.
 */
public final class Validators {

    private Validators() {
    }

    /**
     * Accepts a field whose raw value is present and wholly matches the pattern.
     */
    public static final class ViewValidator {
        @NonNull
        private final Pattern pattern;

        public ViewValidator(@NonNull Pattern pattern) {
            this.pattern = pattern;
        }

        public boolean validate(@NonNull InputFieldWidget widget) {
            final String value = widget.getValue();
            return value != null && pattern.matcher(value).matches();
        }
    }
}
