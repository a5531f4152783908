/*
 * Turns a Play services Task outcome into a TaskResult posted to the given MutableLiveData;
 * success carries the value, failure the exception.
 */
package app.util;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

@SuppressWarnings("WeakerAccess")
public final class LiveDataTaskListener<T> implements OnCompleteListener<T>, OnSuccessListener<T>, OnFailureListener {

    @NonNull
    public final MutableLiveData<TaskResult<T>> liveData;

    public LiveDataTaskListener(@NonNull MutableLiveData<TaskResult<T>> liveData) {
        Preconditions2.checkNotNull(liveData, "liveData");
        this.liveData = liveData;
    }

    @Override
    public void onComplete(@NonNull Task<T> task) {
        // Any unsuccessful task, cancelled included, yields an error result.
        final TaskResult<T> taskResult = task.isSuccessful()
                ? new TaskResult<>(task.getResult())
                : new TaskResult<>(task.getException());
        // postValue works from any thread and delivers on the main thread; if several values are
        // posted before it runs, observers see only the last.
        liveData.postValue(taskResult);
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        final TaskResult<T> taskResult = new TaskResult<>(e);
        liveData.postValue(taskResult);
    }

    @Override
    public void onSuccess(@NonNull T t) {
        final TaskResult<T> taskResult = new TaskResult<>(t);
        liveData.postValue(taskResult);
    }
}
