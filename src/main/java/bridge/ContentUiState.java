/*
 * Runs requests on the IO executor and hands their outcome to listeners on the main thread.
 * sendRequest wraps the request and listener in a PendingRequest, submits it and returns it as the
 * cancel handle. On the worker, run performs the request and posts deliver. Unless the handle was
 * cancelled first, deliver calls onResponse for each answer or one failure callback, then
 * onComplete.
 */
package bridge;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.CytadexApplication;
import com.cytadex.CytadexExecutors;
import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.Request2;
import com.cytadex.commons.request.Response2;
import com.cytadex.commons.request.ResponseListener;
import com.cytadex.commons.request.ServerException;
import com.cytadex.request.RequestContext;
import com.cytadex.request.RequestOptions;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Future;

import tasks.CancellableTaskContract;

/**
 * Sends an application's requests off the main thread and hands each request's answers, its
 * failure and then its completion to the request's listener on the main thread.
 */
public final class ContentUiState {

    @NonNull
    public final CytadexApplication<?, ?, ?> application;

    private ContentUiState(@NonNull CytadexApplication<?, ?, ?> application) {
        this.application = application;
    }

    /** The request manager of the context's application; null when that is not the app's application. */
    @Nullable
    public static ContentUiState from(@NonNull Context context) {
        Context applicationContext = context.getApplicationContext();
        // An application context of any other type gives null instead of a manager.
        return applicationContext instanceof CytadexApplication ? new ContentUiState((CytadexApplication<?, ?, ?>) applicationContext) : null;
    }

    @NonNull
    public RequestOptions getDefaultRequestOptions() {
        return new RequestOptions();
    }

    @Nullable
    public RequestContext getRequestContext() {
        return application.requestContextProvider.getRequestContext();
    }

    /**
     * Sends the request in the background; nothing is cached, so each request goes to its server.
     * Once cancelled, the listener hears nothing more of it.
     */
    @NonNull
    public <RQ extends Request2<RQ, RS>, RS extends Response2<RQ, RS>> CancellableTaskContract sendRequest(@NonNull String requestKey, @NonNull RQ request, @NonNull RequestOptions options, @NonNull ResponseListener<RQ, RS> listener) {
        PendingRequest<RQ, RS> pending = new PendingRequest<>(request, listener);
        // The handle is both the task the IO executor runs and the token the caller cancels; its
        // future is stored so that cancel can reach the running work.
        pending.future = CytadexExecutors.IO.submit(pending);
        return pending;
    }

    private static final class PendingRequest<RQ extends Request2<RQ, RS>, RS extends Response2<RQ, RS>> implements Runnable, CancellableTaskContract {
        @NonNull
        final RQ request;
        @NonNull
        final ResponseListener<RQ, RS> listener;
        /**
         * Volatile because it is written by whichever thread cancels and read by deliver on the
         * main thread.
         */
        volatile boolean cancelled;
        Future<?> future;

        PendingRequest(@NonNull RQ request, @NonNull ResponseListener<RQ, RS> listener) {
            this.request = request;
            this.listener = listener;
        }

        @Override
        public void run() {
            List<RS> responses = null;
            Exception error = null;
            try {
                responses = request.perform();
            } catch (IOException | BadResponseException | ServerException e) {
                error = e;
            }
            // Copied into effectively final locals so the lambda can capture them.
            List<RS> answers = responses;
            Exception failure = error;
            CytadexExecutors.MAIN_THREAD.execute(() -> deliver(answers, failure));
        }

        private void deliver(@Nullable List<RS> responses, @Nullable Exception error) {
            // Checked right before any callback, so a cancel that comes after perform finished,
            // but before this posted task runs, still silences the listener, onComplete included.
            if (cancelled) {
                return;
            }
            if (responses != null) {
                for (RS response : responses) {
                    listener.onResponse(request, response);
                }
            } else if (error instanceof ServerException) {
                listener.onServerError(request, (ServerException) error);
            } else if (error instanceof IOException) {
                listener.onIoFailure(request, (IOException) error);
            } else {
                // Reached for a BadResponseException, which is wrapped and sent to onIoError,
                // while a plain IOException goes to onIoFailure.
                listener.onIoError(request, new IOException(error));
            }
            listener.onComplete(request, false);
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            cancelled = true;
            // The flag is set first, so delivery stops even when the work already ran and the
            // future can no longer be cancelled; the result is the future's own, or true when none
            // is stored yet.
            return future == null || future.cancel(mayInterruptIfRunning);
        }
    }
}
