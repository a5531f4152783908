package com.google.android.gms.wallet.contract;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.PaymentData;

/**
 * Stand-in for Google Pay's activity result contracts (play-services-wallet is not served). Google
 * Pay is a payment service and is not rebuilt: no payment sheet opens, so a launched payment task
 * comes back with its own failure status (unavailable) and no payment data.
 */
public final class TaskResultContracts {

    private TaskResultContracts() {
    }

    public static final class GetPaymentDataResult extends ActivityResultContract<Task<PaymentData>, ApiTaskResult<PaymentData>> {

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, Task<PaymentData> input) {
            return new Intent();
        }

        /** Every payment is answered here, without a sheet: the task's own failure, else unavailable. */
        @Override
        public SynchronousResult<ApiTaskResult<PaymentData>> getSynchronousResult(@NonNull Context context, Task<PaymentData> input) {
            Exception e = input.isComplete() ? input.getException() : null;
            Status status = e instanceof ApiException ? ((ApiException) e).getStatus()
                    : new Status(CommonStatusCodes.API_NOT_CONNECTED, "Google Pay unavailable");
            return new SynchronousResult<>(new ApiTaskResult<>(null, status));
        }

        @Override
        public ApiTaskResult<PaymentData> parseResult(int resultCode, @Nullable Intent intent) {
            return new ApiTaskResult<>(null, Status.RESULT_CANCELED);
        }
    }
}
