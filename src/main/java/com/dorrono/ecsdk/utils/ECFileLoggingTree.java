package com.dorrono.ecsdk.utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

/** Appends each debug log line to ecsdk.log in the app's temporary (cache) folder. */
public class ECFileLoggingTree extends Timber.Tree {

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        File file = new File(System.getProperty("java.io.tmpdir"), "ecsdk.log");
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(time + " " + priority + " " + (tag != null ? tag + ": " : "") + message + "\n");
        } catch (IOException ignored) {
            // a log line that cannot be written is dropped
        }
    }
}
