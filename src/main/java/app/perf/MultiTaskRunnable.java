/*
 * Packs five deferred actions into one Runnable, and kind decides how target, arg and payload are
 * cast. Kind 0 builds a record from a network metric and passes it, with the process state, to a
 * MetricRecorder. Kinds 1 and 3 forward to a method on target, and kind 2 wraps task and item in a
 * RunnableAction for the dispatcher's executor. Every other value delivers a Retrofit callback.
 */
package app.perf;

import actions.RunnableAction;

import android.webkit.WebView;

import androidx.camera.core.processing.SurfaceProcessorNode;

import app.camera.capture.CaptureInput;

import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.NetworkRequestMetric;
import com.google.firebase.perf.v1.g_2;

import java.io.IOException;
import java.util.Map;

import queue.QueueDispatcher;
import queue.TaskQueue;

import retrofit2.j_2;
import retrofit2.y_2;

// Runs one of several captured actions; kind selects which one.
public final class MultiTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;
    public final Object payload;

    /**
     * Kind is the last constructor argument but the first field. A kind that does not match the
     * object types fails with ClassCastException only when run executes.
     */
    public MultiTaskRunnable(Object target, Object arg, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object arg = this.arg;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0:
                MetricRecorder metricRecorder = (MetricRecorder) target;
                NetworkRequestMetric metric = (NetworkRequestMetric) arg;
                ApplicationProcessState state = (ApplicationProcessState) payload;
                metricRecorder.getClass();
                // The builder from g_2.n receives the metric through j before being recorded with
                // the state.
                g_2.b_2 builder = g_2.n();
                builder.j(metric);
                metricRecorder.record(builder, state);
                return;
            case 1:
                com.vungle.ads.internal.ui.c_2.d((com.vungle.ads.internal.ui.c_2) target, (WebView) arg, (String) payload);
                return;
            case 2:
                QueueDispatcher dispatcher = (QueueDispatcher) target;
                Runnable task = (Runnable) arg;
                TaskQueue.Item item = (TaskQueue.Item) payload;
                // The work runs later on the dispatcher's executor, not on the thread running this
                // runnable.
                dispatcher.executor.execute(new RunnableAction(13, task, item));
                return;
            case 3:
                ((SurfaceProcessorNode) target).a((CaptureInput) arg, (Map.Entry) payload);
                return;
            // Any kind outside 0 to 3, negatives included, lands here.
            default:
                j_2.a_2.a enqueueCallback = (j_2.a_2.a) target;
                retrofit2.f_2 callback = (retrofit2.f_2) arg;
                y_2 response = (y_2) payload;
                j_2.a_2 call = enqueueCallback.this$0;
                // If isCanceled on the call's b field returns true, onFailure gets an
                // IOException("Canceled") even though a response exists. Otherwise onResponse
                // receives the response.
                if (call.b.isCanceled()) {
                    callback.onFailure(call, new IOException("Canceled"));
                    return;
                }
                callback.onResponse(call, response);
                return;
        }
    }
}
