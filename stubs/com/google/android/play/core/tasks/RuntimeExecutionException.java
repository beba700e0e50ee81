// Stand-in for Play Core's failed-task exception (Play asset delivery's task API; not served on Maven Central).
package com.google.android.play.core.tasks;

/**
 * Thrown by Task.getResult() for a failed task; carries the asset pack error code.
 */
public class RuntimeExecutionException extends RuntimeException {
    private final int errorCode;

    public RuntimeExecutionException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
