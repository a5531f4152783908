package com.google.android.gms.wallet.contract;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;

/** Stand-in for Google Pay's task result (play-services-wallet is not served): a status and a result. */
public final class ApiTaskResult<T> {

    @Nullable
    private final T result;
    private final Status status;

    public ApiTaskResult(@Nullable T result, Status status) {
        this.result = result;
        this.status = status;
    }

    @Nullable
    public T getResult() {
        return result;
    }

    public Status getStatus() {
        return status;
    }
}
