/*
 * On a successful user attribute sync, runs the base success handling and then adds the email
 * given at construction to the editor.
 */
package app.braze2;

import androidx.annotation.NonNull;

import app.util.Preconditions2;

import com.cytadex.CytadexApplication;
import com.cytadex.braze.BrazeUserAttributeSync;
import com.cytadex.braze.BrazeUserAttributesCallback;

public final class BrazeEmailAttribute extends BrazeUserAttributesCallback {

    @NonNull
    public final String email;

    public BrazeEmailAttribute(@NonNull CytadexApplication<?, ?, ?> app, @NonNull String email) {
        super(app);
        // A null email is rejected when the object is built, not later at sync time.
        Preconditions2.checkNotNull(email, "email");
        this.email = email;
    }

    @Override
    public final void onSuccess(@NonNull BrazeUserAttributeSync.TaskResult editor) {
        super.onSuccess(editor);
        editor.put(BrazeUserAttributeSync.EMAIL, email);
    }
}
