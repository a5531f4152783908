package com.cytadex.search;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The location search's background work.
 */
public final class SearchLocationViewModel {

    /** Runs the search providers' searches and resolutions one at a time (the providers keep their results unsynchronised) */
    public static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>());

    static {
        EXECUTOR.allowCoreThreadTimeOut(true);
    }

    private SearchLocationViewModel() {
    }
}
