/*
 * Runs as WorkManager work that sends media through ECSDKHelper.apiEventMediaSend and turns the
 * listener callbacks into the work's result. startWork wraps the call in a future, and the
 * listener sets that future to success, retry or failure, depending on the run attempt count.
 */
package com.dorrono.ecsdk.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.dorrono.ecsdk.api.ECAPIListener;
import com.dorrono.ecsdk.api.model.ECError;
import com.dorrono.ecsdk.api.model.event.ECMediaData;
import com.dorrono.ecsdk.utils.ECSDKHelper;
import com.google.common.util.concurrent.ListenableFuture;

import logging.Log2;

public class ECMediaSendOfflineWorker extends ListenableWorker {

    /**
     * Counts errors seen across runs of this work, taken from the run attempt count that
     * WorkManager keeps, since it builds a new instance for each run.
     */
    private int retryCount = 0;

    public ECMediaSendOfflineWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public ListenableFuture<Result> startWork(){
        // getFuture runs sendOfflineMedia at once with the completer. The future it returns stays
        // pending until one of the listener callbacks sets it.
        return CallbackToFutureAdapter.getFuture(mCompleter -> {return sendOfflineMedia(mCompleter);});
    }

    private Object sendOfflineMedia(CallbackToFutureAdapter.Completer<Result> mCompleter) {
        ECSDKHelper.getInstance().apiEventMediaSend(getApplicationContext(),new ECAPIListener<ECMediaData>(){

            @Override
            public void onAPIError(ECError error){
                Log2.instance.e("Send Offline Media: %s",error.errorMessage);
                // Run attempts count from zero. Attempts 0, 1 and 2 give retryCount 1 to 3 and ask
                // for a retry. Attempt 3 gives 4, which is over 3, and ends the work.
                if ((retryCount = getRunAttemptCount() + 1) > 3) {
                    // An exception carried by the error fails the future with that exception
                    // instead of setting a Failure result.
                    if (error.mException != null){
                        mCompleter.setException(error.mException);
                    }else{
                        mCompleter.set(new Result.Failure());
                    }
                }else{
                    mCompleter.set(new Result.Retry());
                }
            }

            // Progress is ignored, so only completion or an error settles the future.
            @Override
            public void onAPIProgress(long bytesCurrent, long bytesTotal){

            }

            @Override
            public void onAPICompleted(ECMediaData mediaData){
                mCompleter.set(new Result.Success());
            }

        });
        // The returned string only tags the future for debugging; it is not the work's result.
        return "ECMediaSend.load operation";
    }

}
