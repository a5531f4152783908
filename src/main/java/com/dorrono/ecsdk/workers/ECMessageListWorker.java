/*
 * Runs as WorkManager work that loads the event list through ECSDKHelper.apiEventList and reports
 * only whether the load finished. startWork hands a CallbackToFutureAdapter completer to
 * loadMessageList, and its listener settles the future with success, retry or failure.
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

public class ECMessageListWorker extends ListenableWorker {

    /**
     * Holds the run attempt count plus one, as set by the latest error this instance saw.
     */
    private int retryCount = 0;

    public ECMessageListWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public ListenableFuture<Result> startWork(){
        return CallbackToFutureAdapter.getFuture(mCompleter -> {return loadMessageList(mCompleter);});
    }

    private Object loadMessageList(CallbackToFutureAdapter.Completer<Result> mCompleter) {
        ECSDKHelper.getInstance().apiEventList(getApplicationContext(),new ECAPIListener<List<ECEventBaseData>>(){

            @Override
            public void onAPIError(ECError error){
                // A first run has attempt count 0, so retryCount is 1 and the work is retried. At
                // attempt count 3 it becomes 4 and the work ends.
                retryCount = getRunAttemptCount() + 1;
                if (retryCount > 3) {
                    // A null error ends the work with Failure, the same as an error with no
                    // exception. Only an exception makes the future fail exceptionally.
                    if (error == null){
                        mCompleter.set(new Result.Failure());
                    }else if (error.mException != null){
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
        return "ECMessageList.load operation";
    }

}
