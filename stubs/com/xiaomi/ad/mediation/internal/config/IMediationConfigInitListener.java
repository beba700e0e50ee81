// Stand-in for the Xiaomi ad mediation SDK's init listener (an outside ad service).
package com.xiaomi.ad.mediation.internal.config;

public interface IMediationConfigInitListener {
    void onSuccess();

    void onFailed(int errorCode);
}
