package com.belsavik.talrovo.sdk.jobs.network;

import com.belsavik.talrovo.sdk.jobs.Job;
import com.belsavik.talrovo.sdk.jobs.JobResult;

/**
 * A job that sends one network request and gives its result.
 */
public interface HttpJob<T> extends Job<T> {

    @Override
    JobResult<T> execute();
}
