// Stand-in for Play Core's task success listener (Play asset delivery's task API; not served on Maven Central).
package com.google.android.play.core.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
