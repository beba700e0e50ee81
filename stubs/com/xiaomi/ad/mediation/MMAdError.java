// Stand-in for the Xiaomi ad mediation SDK's MMAdError (an outside ad service): a load or show error.
package com.xiaomi.ad.mediation;

public class MMAdError {
    public static final int SDK_NOT_INITIALIZED = 1001;
    public static final int EMPTY_UNIT_ID = 1002;
    public static final int NO_CONTAINER = 1003;
    public static final int CANNOT_SHOW = 1004;

    public int errorCode;
    public String errorMessage;
    /** The code as the network behind the mediation would give it. */
    public String externalErrorCode;

    public MMAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.externalErrorCode = String.valueOf(errorCode);
    }
}
