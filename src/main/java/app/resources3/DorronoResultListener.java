package app.resources3;

import app.collections3.ThrowingFunction;
import app.util.BlockingResultCallback;
import app.util.TaskResult;

import com.dorrono.ecsdk.api.ECAPIListener;
import com.dorrono.ecsdk.api.model.ECError;

public final class DorronoResultListener implements ECAPIListener<Object> {

    public final ThrowingFunction<Object, Object> converter;
    public final BlockingResultCallback callback;

    public DorronoResultListener(ThrowingFunction converter, BlockingResultCallback result) {
        this.converter = converter;
        this.callback = result;
    }

    @Override
    public final void onAPICompleted(Object response) {
        // The converter runs on the SDK's callback; an exception it throws is passed on to the
        // callback as a failed TaskResult, so a waiting caller is released.
        Object object;
        try {
            object = this.converter.convert(response);
        } catch (Exception e) {
            this.callback.invoke(new TaskResult<Object>(e));
            return;
        }
        BlockingResultCallback blockingResultCallback = this.callback;
        blockingResultCallback.invoke(new TaskResult<Object>(object));
    }

    @Override
    public final void onAPIError(ECError eCError) {
        BlockingResultCallback blockingResultCallback = this.callback;
        // Errors are passed on as a failed TaskResult that carries the SDK exception.
        blockingResultCallback.invoke(new TaskResult<Object>(eCError.mException));



    }

    /**
     * Progress is ignored; only completion or error releases the waiting caller.
     */
    @Override
    public final void onAPIProgress(long j, long j2) {

    }

}
