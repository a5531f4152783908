/*
 * Runs as WorkManager work that sends stored events through ECSDKHelper.apiEventSend and maps the
 * listener outcome onto the work's result. startWork passes a CallbackToFutureAdapter completer to
 * sendOfflineMessages. Completion sets success. An error logs its message and then sets retry,
 * failure or the error's exception, according to a count check.
 */
package com.dorrono.ecsdk.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.dorrono.ecsdk.api.ECAPIListener;
import com.dorrono.ecsdk.api.model.ECError;
import com.dorrono.ecsdk.api.model.event.ECEventBaseData;
import com.dorrono.ecsdk.utils.ECSDKHelper;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

import logging.Log2;

public class ECMessageSendOfflineWorker extends ListenableWorker {

    /**
     * Starts at 0 in each new instance and goes up by one for each error this instance sees.
     */
    private int retryCount = 0;

    public ECMessageSendOfflineWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public ListenableFuture<Result> startWork(){
        return CallbackToFutureAdapter.getFuture(mCompleter -> {return sendOfflineMessages(mCompleter);});
    }

    private Object sendOfflineMessages(CallbackToFutureAdapter.Completer<Result> mCompleter) {
        ECSDKHelper.getInstance().apiEventSend(getApplicationContext(),new ECAPIListener<List<ECEventBaseData>>(){

            // The message is logged before the count check. With one error per run, the check adds
            // 1 to the attempt count. Attempts 0 to 2 give 1 to 3 and retry, and attempt 3 gives 4
            // and ends the work.
            @Override
            public void onAPIError(ECError error){
                Log2.instance.e("Send Offline Message: %s",error.errorMessage);
                // The count adds the errors reported in this run to the earlier run attempts of this work.
                if (++retryCount + getRunAttemptCount() > 3) {
                    // An exception on the error fails the future with it; without one, a Failure
                    // result is set.
                    if (error.mException != null){
                        mCompleter.setException(error.mException);
                    }else{
                        mCompleter.set(new Result.Failure());
                    }
                }else{
                    mCompleter.set(new Result.Retry());
                }
            }

            @Override
            public void onAPIProgress(long bytesCurrent, long bytesTotal){

            }

            @Override
            public void onAPICompleted(List<ECEventBaseData> eventList){
                mCompleter.set(new Result.Success());
            }

        });
        // The returned string only tags the future for debugging.
        return "ECMessageList.load operation";
    }

}
