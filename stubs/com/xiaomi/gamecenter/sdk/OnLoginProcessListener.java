// Stand-in for the Xiaomi game centre SDK's login listener (an outside sign-in service).
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public interface OnLoginProcessListener {
    /** Code 0 means signed in (account given); MiCommplatform names the other codes. */
    void finishLoginProcess(int code, MiAccountInfo account);
}
