// Stand-in for the Xiaomi game centre SDK's exit listener (an outside sign-in service).
package com.xiaomi.gamecenter.sdk;

public interface OnExitListener {
    void onExit(int code);
}
