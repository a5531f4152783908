/*
 * Serves four unrelated roles through the two untyped slots head and tail, so each instance must
 * only be used in the role its slots were filled for; a mismatched cast throws ClassCastException.
 * For the file lock, the slots hold a FileChannel and its FileLock on generatefid.lock. For the
 * queue, they hold the first and last PendingPost nodes, guarded by this object's monitor. For
 * trimming, they hold a StackTrimmer array and a FallbackTrimmer, and for onComplete a
 * RecaptchaActivity and a string.
 */
package auth.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.google.android.gms.internal.firebase_auth_api.zzaer;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.internal.RecaptchaActivity;

import customtabs.CustomTabsIntent;
import events.PendingPost;
import stacktrace.StackTrimmer;
import trimming.FallbackTrimmer;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.List;

public final class FileLockOrQueue implements OnCompleteListener, StackTrimmer {
    public Object head;
    public Object tail;

    /**
     * channel.lock() blocks until the file lock is free. On IOException, Error or an overlapping
     * lock in this JVM, whatever was opened is released and null is returned, so callers must
     * check for null before calling releaseLock.
     */
    public static FileLockOrQueue acquireFileLock(Context context) {
        FileChannel channel = null;
        FileLock fileLock = null;
        try {
            channel = new RandomAccessFile(new File(context.getFilesDir(), "generatefid.lock"), "rw").getChannel();
            fileLock = channel.lock();
            FileLockOrQueue fileLockOrQueue = new FileLockOrQueue();
            fileLockOrQueue.head = channel;
            fileLockOrQueue.tail = fileLock;
            return fileLockOrQueue;
        } catch (IOException | Error | OverlappingFileLockException unused) {
            if (fileLock != null) {
                try {
                    fileLock.release();
                } catch (IOException unused2) {
                }
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException unused3) {
                }
            }
            return null;
        }
    }

    /**
     * A null tail with a non-null head means the two slots are out of step, which is rejected.
     * notifyAll wakes any threads waiting on this monitor.
     */
    public synchronized void enqueue(PendingPost pendingPost) {
        PendingPost last = (PendingPost) this.tail;
        if (last != null) {
            last.next = pendingPost;
            this.tail = pendingPost;
        } else if (((PendingPost) this.head) != null) {
            throw new IllegalStateException("Head present, but no tail");
        } else {
            this.tail = pendingPost;
            this.head = pendingPost;
        }
        notifyAll();
    }

    @Override // stacktrace.StackTrimmer
    public StackTraceElement[] trim(StackTraceElement[] stackTraceElementArr) {
        // For example, 3000 elements cut to 1500 by the head trimmer are still over 1024 and so
        // reach the fallback, while arrays of 1024 or fewer pass through untouched.
        if (stackTraceElementArr.length <= 1024) {
            return stackTraceElementArr;
        }
        StackTrimmer[] trimmers = (StackTrimmer[]) this.head;
        StackTraceElement[] stackTraceElementArr2 = stackTraceElementArr;
        // Only the first trimmer is consulted
        for (int i = 0; i < 1; i++) {
            StackTrimmer stackTrimmer = trimmers[i];
            if (stackTraceElementArr2.length <= 1024) {
                break;
            }
            stackTraceElementArr2 = stackTrimmer.trim(stackTraceElementArr);
        }
        return stackTraceElementArr2.length > 1024 ? ((FallbackTrimmer) this.tail).trim(stackTraceElementArr2) : stackTraceElementArr2;
    }

    /**
     * Never blocks and returns null when the queue is empty; clearing tail when the last node
     * leaves keeps enqueue's head/tail check valid.
     */
    public synchronized PendingPost dequeue() {
        PendingPost first = (PendingPost) this.head;
        if (first != null) {
            this.head = first.next;
            if (this.head == null) {
                this.tail = null;
            }
        }
        return first;
    }

    /**
     * Only for instances returned by acquireFileLock; the lock is released before its channel is
     * closed, and IOExceptions are ignored.
     */
    public void releaseLock() {
        try {
            ((FileLock) this.tail).release();
            ((FileChannel) this.head).close();
        } catch (IOException unused) {
        }
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        RecaptchaActivity activity = (RecaptchaActivity) this.head;
        String str = (String) this.tail;
        TripPlanUiStateHolder tripPlanUiStateHolder = RecaptchaActivity.c;
        Intent intent = new Intent("android.intent.action.VIEW");
        // If no activity handles a plain VIEW intent, or the task failed, the URI is not opened
        // and zzaer.zzb receives the activity and string instead.
        if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
            zzaer.zzb(activity, str);
            return;
        }
        if (!task.isSuccessful()) {
            zzaer.zzb(activity, str);
            return;
        }
        // With no Custom Tabs service, the Uri result opens through a plain VIEW intent that names
        // the string as browser application id; otherwise a Custom Tab is launched with the same
        // two flags.
        List<ResolveInfo> queryIntentServices = activity.getPackageManager().queryIntentServices(new Intent("android.support.customtabs.action.CustomTabsService"), 0);
        if (queryIntentServices == null || queryIntentServices.isEmpty()) {
            Intent intent2 = new Intent("android.intent.action.VIEW", (Uri) task.getResult());
            intent2.putExtra("com.android.browser.application_id", str);
            intent2.addFlags(1073741824);
            intent2.addFlags(268435456);
            activity.startActivity(intent2);
            return;
        }
        CustomTabsIntent build = new CustomTabsIntent.Builder().build();
        build.intent.addFlags(1073741824);
        build.intent.addFlags(268435456);
        build.launchUrl(activity, (Uri) task.getResult());
    }
}
