package com.cytadex.inputfields;

import android.text.InputType;

import androidx.annotation.Nullable;

import app.serialization.EnumValueCoder;
import app.validation.Validators;

import java.util.regex.Pattern;

/**
 * Kind of an input field: the keyboard it opens, the autofill hint it offers and the rule its value
 * must meet.
 */
public enum InputFieldType
{
    TEXT(InputType.TYPE_CLASS_TEXT, null, Pattern.compile("(?s).*\\S.*")),
    /**
     * The value is the picked day as epoch milliseconds, see DateSetListener.
     */
    DATE(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE, null, Pattern.compile("(?s).*\\S.*"));

    /**
     * Codes by position: new types go at the end.
     */
    public static final EnumValueCoder<InputFieldType> CODER =
            new EnumValueCoder<>(InputFieldType.class, TEXT, DATE);

    public final int inputType;
    @Nullable
    public final String autoFillHint;
    public final Validators.ViewValidator validator;

    InputFieldType(final int inputType, @Nullable final String autoFillHint, final Pattern pattern)
    {
        this.inputType = inputType;
        this.autoFillHint = autoFillHint;
        this.validator = new Validators.ViewValidator(pattern);
    }
}
