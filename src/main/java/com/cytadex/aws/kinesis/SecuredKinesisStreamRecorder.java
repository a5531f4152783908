/*
 * Flushes locally stored Kinesis records to AWS on a background executor and creates the
 * KinesisRecorder lazily on the first flush. A RecorderTask first waits up to one minute for an
 * optional dependency recorder's executor to terminate. It then submits all records only when this
 * executor is not shut down and the network is connected. Shutdown cascades to the dependency
 * before this executor. Each flush reports its outcome to Firebase Analytics, and failures also go
 * to the crash reporter.
 */
package com.cytadex.aws.kinesis;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.util.NamedThreadFactory;
import app.util.NetworkUtils;
import app.util.Preconditions2;

import aws.credentials.SecuredAwsCredentialsProvider;

import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorder;
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorderConfig;
import com.amazonaws.regions.Regions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.cytadex.CytadexApplication;
import com.cytadex.app.AppLocator;
import com.cytadex.commons.utils.CallableRunnable;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import crash.CrashReporter;
import logging.Logger2;

public final class SecuredKinesisStreamRecorder {

    @NonNull
    public final Context appContext;
    @NonNull
    public final String partitionKey;
    @NonNull
    public final ExecutorService executor;
    /**
     * Optional recorder whose executor must finish before this one flushes; may be null.
     */
    public final SecuredKinesisStreamRecorder dependency;
    /**
     * Volatile so the double-checked null test in submitRecords sees a recorder built on another
     * thread; it stays null until the first flush.
     */
    public volatile KinesisRecorder kinesisRecorder = null;

    public SecuredKinesisStreamRecorder(@NonNull Context appContext, @NonNull String partitionKey, SecuredKinesisStreamRecorder dependency) {
        Preconditions2.checkNotNull(appContext, "context");
        // Only the application context is kept, not the context passed in.
        this.appContext = appContext.getApplicationContext();

        Preconditions2.checkNotNull(partitionKey, "partitionKey");
        this.partitionKey = partitionKey;

        String appName = AppLocator.get(appContext, CytadexApplication.class).appConfig.brandName;
        // The cached pool creates threads on demand and reuses idle ones; dependent recorders wait
        // on its termination.
        executor = Executors.newCachedThreadPool(new NamedThreadFactory("kinesis-streamer"));

        this.dependency = dependency;

        // A blank key is only logged and reported, and construction still succeeds.
        if (isBlank(partitionKey)) {
            Logger2.debug("SecuredKinesisStreamRecorder", "partition key is Blank");
            CrashReporter.getInstance().report(new Exception("SecuredKinesisStreamRecorder Blank Partition Key"));
        }
    }

    /** Whether the string is null or contains only whitespace code points. */
    private static boolean isBlank(String value) {
        if (value == null) {
            return true;
        }
        int length = value.length();
        int codePoint;
        // Steps by code point, so a surrogate pair counts as one character; an empty string
        // returns true because the loop never runs.
        for (int i = 0; i < length; i += Character.charCount(codePoint)) {
            codePoint = value.codePointAt(i);
            if (!Character.isWhitespace(codePoint)) {
                return false;
            }
        }
        return true;
    }

    @NonNull
    public static KinesisRecorder createRecorder(@NonNull final Context appContext, @NonNull final String partitionPrefix) {
        final File dir = appContext.getDir("kinesis_secured", Context.MODE_PRIVATE);
        KinesisRecorderConfig recorderConfig = new KinesisRecorderConfig().withPartitionKey(partitionPrefix).withMaxStorageSize(15 * 1024 * 1024); //15 Mb, maximum storage size of all records
        // Checks that the config kept the given key; a blank or changed key is only reported, and
        // the recorder is still built.
        if (isBlank(recorderConfig.getPartitionKey()) || !recorderConfig.getPartitionKey().equals(partitionPrefix)) {
            Logger2.debug("SecuredKinesisStreamRecorder", "partition key orig:%s config:%s", partitionPrefix, recorderConfig.getPartitionKey());
            CrashReporter.getInstance().report(new Exception("KinesisRecorderConfig Blank Partition Key orig:" + partitionPrefix + " config:" + recorderConfig.getPartitionKey()));
        }

        // Lazily create the shared credentials provider
        if (SecuredAwsCredentialsProvider.instance == null) {
            // The second null check inside the lock keeps two threads from each creating a
            // provider; this static instance is shared by every recorder.
            synchronized (SecuredAwsCredentialsProvider.class) {
                if (SecuredAwsCredentialsProvider.instance == null) {
                    SecuredAwsCredentialsProvider.instance = new SecuredAwsCredentialsProvider(appContext.getApplicationContext());
                }
            }
        }

        return new KinesisRecorder(dir, Regions.EU_WEST_1, SecuredAwsCredentialsProvider.instance, recorderConfig);
    }

    public final void shutdown() {
        // The dependency is shut down first, because its executor can only terminate after
        // shutdown, and tasks here wait for that.
        if (dependency != null) {
            dependency.shutdown();
        }

        executor.shutdown();
    }

    public final class RecorderTask implements CallableRunnable {

        /**
         * Logs a kinesis_flush event with the outcome and the fixed source value new.
         */
        public final void logFlushEvent(boolean success) {
            Bundle params = new Bundle(2);
            params.putBoolean("success", success);
            params.putString("source", "new");
            FirebaseAnalytics.getInstance(appContext).logEvent("kinesis_flush", params);
        }

        public final void submitRecords() {
            try {
                Logger2.debug("SecuredKinesisStreamRecorder", "submitting all records");
                // Builds the recorder under the outer instance's lock; the inner check stops
                // concurrent flushes from building two.
                if (kinesisRecorder == null) {
                    synchronized (SecuredKinesisStreamRecorder.this) {
                        if (kinesisRecorder == null) {
                            kinesisRecorder = createRecorder(appContext, partitionKey);
                        }
                    }
                }
                kinesisRecorder.submitAllRecords();
                logFlushEvent(true);
                Logger2.debug("SecuredKinesisStreamRecorder", "submitted!");
            } catch (Throwable e) {
                Logger2.error("SecuredKinesisStreamRecorder", e, "Failed to submit all records!");
                CrashReporter.getInstance().report(new KinesisException("Failed to submit all records!", e));
                logFlushEvent(false);
            }
        }

        @Override
        public final void runSafe() throws Exception {
            try {
                if (dependency != null) {
                    try {
                        Logger2.debug("SecuredKinesisStreamRecorder", "Waiting for dependency termination.");
                        // Waits at most one minute; a timeout's false result is ignored and the
                        // flush goes ahead.
                        dependency.executor.awaitTermination(1, TimeUnit.MINUTES);
                        Logger2.debug("SecuredKinesisStreamRecorder", "Dependency terminated!");
                    } catch (InterruptedException e) {
                        // An interrupted wait is logged as a warning and the flush still proceeds.
                        Logger2.warning("SecuredKinesisStreamRecorder", e, "Failed to wait for dependency termination.");
                    }
                }

                // No flush happens once this recorder is shut down or when there is no connection.
                if (!executor.isShutdown() && NetworkUtils.isNetworkConnected(appContext)) {
                    submitRecords();
                }
            } catch (Exception e) {
                Logger2.severe("SecuredKinesisStreamRecorder", e, "Error submitting records");
                CrashReporter.getInstance().report(new KinesisException(e));
            }
        }
    }

    /**
     * Unchecked wrapper, so crash reports of flush failures share one type.
     */
    public static class KinesisException extends RuntimeException {

        /**
         * @param message the detail message
         * @param cause   the root cause
         */
        public KinesisException(String message, Throwable cause) {
            super(message, cause);
        }

        public KinesisException(Throwable cause) {
            super(cause);
        }
    }
}
