/*
 * Lets a form validate a field widget and read its value without knowing the widget's type.
 */
package com.cytadex.inputfields;

import androidx.annotation.Nullable;

public interface InputFieldWidget
{
    boolean validate();

    @Nullable
    InputFieldValue getFieldValue();

    @Nullable
    String getValue();

    interface ValueChangeListener
    {
        void onValueChanged();
    }
}
