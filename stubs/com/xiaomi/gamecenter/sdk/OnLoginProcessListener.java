// Stand-in for the Xiaomi game centre SDK's login listener (an outside sign-in service).
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public interface OnLoginProcessListener {
    /** code 0: signed in (account given); MiCommplatform names the other codes. */
    void finishLoginProcess(int code, MiAccountInfo account);
}
