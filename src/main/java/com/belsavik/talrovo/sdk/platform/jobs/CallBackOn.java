package com.belsavik.talrovo.sdk.platform.jobs;

/**
 * The thread on which a job's callback runs.
 */
public enum CallBackOn {
    MAIN_THREAD,
    BACKGROUND_THREAD
}
