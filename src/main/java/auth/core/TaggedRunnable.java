/*
 * Packs three unrelated tasks into one Runnable, chosen by kind, which each constructor fixes; tag
 * and sanityRunnable change meaning with it. Kind 0 starts auth.b(user, true) for the FirebaseAuth
 * of the app named by tag, which yields a GetTokenResult task. Kind 1 delivers one queued
 * PendingPost per run to a PostDispatcher. Kind 2 runs a delegate while claiming the
 * running-thread slot of its AnalyticsUtils source.
 */
package auth.core;

import analytics.AnalyticsUtils;
import appregistry.AppRegistry;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import events.PendingPost;
import events.PostDispatcher;

public final class TaggedRunnable implements Runnable {
    public final int kind;
    public final Object sanityRunnable;
    public final Object tag;

    public TaggedRunnable(AnalyticsUtils source, Runnable delegate) {
        kind = 2;
        this.tag = source;
        this.sanityRunnable = delegate;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                {
                    // Force-refresh the current user's ID token of the named app
                    FirebaseAuth auth = FirebaseAuth.getInstance(AppRegistry.getApp((String) this.tag));
                    // With no FirebaseUser in auth.f nothing is started; failures of the task go
                    // to RefreshFailureListener.
                    FirebaseUser user = auth.f;
                    if (user != null) {
                        Task<GetTokenResult> task = auth.b(user, true);
                        TokenRefresher.logger.v("Token refreshing started");
                        task.addOnFailureListener(new RefreshFailureListener(this, 0));
                    }
                    return;
                }
            case 1:
                {
                    // Each run consumes one post, so a post must be enqueued into tag's queue
                    // before every run; running on an empty queue throws.
                    PendingPost pendingPost = ((FileLockOrQueue) this.tag).dequeue();
                    if (pendingPost == null) {
                        throw new IllegalStateException("No pending post available");
                    }
                    ((PostDispatcher) this.sanityRunnable).deliver(pendingPost);
                    return;
                }
            default:
                {
                    // Runs the delegate while marking the current thread as the running one
                    AnalyticsUtils source = (AnalyticsUtils) this.tag;
                    // The check fails with IllegalStateException if another thread already held
                    // the slot.
                    Preconditions.checkState((Thread) source.runningThread.getAndSet(Thread.currentThread()) == null);
                    Runnable delegate = (Runnable) this.sanityRunnable;
                    try {
                        delegate.run();
                    } catch (Throwable e) {
                        try {
                            source.runningThread.set(null);
                            source.scheduleNext();
                        } catch (Throwable e1) {
                            e.addSuppressed(e1);
                        }
                        throw e;
                    }
                    source.runningThread.set(null);
                    source.scheduleNext();
                    return;
                }
        }
    }

    public TaggedRunnable(TokenRefresher refresher, String appName) {
        kind = 0;
        this.sanityRunnable = refresher;
        // An empty or null app name fails here rather than when the runnable runs.
        this.tag = Preconditions.checkNotEmpty(appName);
    }

    public TaggedRunnable(PostDispatcher dispatcher) {
        kind = 1;
        this.sanityRunnable = dispatcher;
        // Each dispatcher runnable gets its own fresh queue.
        this.tag = new FileLockOrQueue();
    }
}
