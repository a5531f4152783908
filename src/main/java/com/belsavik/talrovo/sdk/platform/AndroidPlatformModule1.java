/*
 * Provides the Android values that the inherited populateDependencies registers. Two of them, a
 * time provider and a timestamp converter, are built once in the constructor. The third is a
 * directory path under the application's no-backup files directory.
 */
package com.belsavik.talrovo.sdk.platform;

import android.app.Application;

import androidx.annotation.NonNull;

import com.belsavik.talrovo.sdk.platform.storage.Folder;
import com.belsavik.talrovo.sdk.platform.time.AndroidTimeProvider;
import com.belsavik.talrovo.sdk.platform.time.AndroidTimestampConverter;
import com.belsavik.talrovo.sdk.platform.time.CurrentTimeProvider;
import com.belsavik.talrovo.sdk.platform.time.TimestampConverter;

import java.io.File;

public class AndroidPlatformModule1 extends PlatformModule1 {

    @NonNull private final Application application;
    @NonNull private final CurrentTimeProvider currentTimeProvider;
    @NonNull private final TimestampConverter timestampConverter;

    public AndroidPlatformModule1(@NonNull Application application) {
        this.application = application;

        // Built once, so every getter call and both registrations of each object share the same
        // instance.
        currentTimeProvider = new AndroidTimeProvider();
        timestampConverter = new AndroidTimestampConverter();
    }

    @NonNull
    @Override
    public CurrentTimeProvider getCurrentTimeProvider() {
        return currentTimeProvider;
    }

    @NonNull
    @Override
    public String getPathToTalrovoDirectory() {
        // Computed on every call rather than cached. The no-backup directory keeps these files out
        // of Android's automatic backup, and the returned path is absolute.
        File filesDirectory = application
                .getApplicationContext()
                .getNoBackupFilesDir();
        return new File(filesDirectory, Folder.getTalrovoFolderName()).getAbsolutePath();
    }

    @NonNull
    @Override
    public TimestampConverter getTimestampConverter() {
        return timestampConverter;
    }
}
