/*
 * Wraps an editor's InputConnection so that rich content committed by an input method is offered
 * first to a CallbackDispatcher, and reaches the wrapped connection only when the dispatcher does
 * not consume it.
 */
package app.inputcontent;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.annotation.NonNull;

import app.dispatch4.CallbackDispatcher;

public final class CommitContentConnection extends InputConnectionWrapper {
    @NonNull
    public final CallbackDispatcher listener;

    public CommitContentConnection(@NonNull InputConnection inputConnection, @NonNull CallbackDispatcher dispatcher) {
        // False makes the wrapper immutable, so setTarget cannot later swap the wrapped
        // connection.
        super(inputConnection, false);

        listener = dispatcher;
    }

    @Override
    public boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        // Below API 25, or with no info, the dispatcher gets null, but the fallback below still
        // passes the original info to the wrapped connection.
        InputContentHandle inputContent = (inputContentInfo != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) ? new InputContentHandle(new InputContentHandle.Api25Impl(inputContentInfo)) : null;

        if (listener.commitContentInput(inputContent, flags, opts)) {
            return true;
        }

        return super.commitContent(inputContentInfo, flags, opts);
    }
}
