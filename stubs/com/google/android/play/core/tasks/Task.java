// Stand-in for Play Core's Task (Play asset delivery's task API; not served on Maven Central): a result that arrives
// once; listeners run on the main thread, also when added after completion.
package com.google.android.play.core.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<OnCompleteListener<TResult>> listeners = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private RuntimeExecutionException error;

    /** The result of the completed task; throws the failure for a failed one. */
    public synchronized TResult getResult() {
        // Before completion this returns null, whereas Play Core's Task throws
        // IllegalStateException for a task that is not yet complete.
        if (error != null) {
            throw error;
        }
        return result;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        main.post(() -> listener.onComplete(this));
        return this;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        return addOnCompleteListener(task -> {
            if (error == null) {
                listener.onSuccess(result);
            }
        });
    }

    /** Completes the task with a result (error null) or a failure; later calls are ignored. */
    public void complete(TResult value, RuntimeExecutionException failure) {
        List<OnCompleteListener<TResult>> pending;
        synchronized (this) {
            if (complete) {
                return;
            }
            complete = true;
            result = value;
            error = failure;
            pending = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (OnCompleteListener<TResult> l : pending) {
            main.post(() -> l.onComplete(this));
        }
    }
}
