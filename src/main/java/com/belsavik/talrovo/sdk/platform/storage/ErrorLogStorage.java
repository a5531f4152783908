package com.belsavik.talrovo.sdk.platform.storage;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the error logs that wait to be sent while the SDK runs.
 */
public class ErrorLogStorage implements PlatformErrorLogStorage {

    private List<String> logs = new ArrayList<>();

    @Override
    public synchronized List<String> readLogs() {
        return new ArrayList<>(logs);
    }

    @Override
    public synchronized void saveLogs(final List<String> logs) {
        this.logs = new ArrayList<>(logs);
    }
}
