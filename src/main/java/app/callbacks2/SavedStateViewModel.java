/*
 * View model that stores the saved-state handle it is constructed with, checked for null first,
 * for state that survives process recreation.
 */
package app.callbacks2;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.util.Preconditions2;

public class SavedStateViewModel extends ViewModel {

    @NonNull
    public final SavedStateHandle savedState;

    public SavedStateViewModel(@NonNull SavedStateHandle savedState) {
        Preconditions2.checkNotNull(savedState, "savedState");
        this.savedState = savedState;
    }
}
