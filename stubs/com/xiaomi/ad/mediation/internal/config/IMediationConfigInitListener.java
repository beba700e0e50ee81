// Stand-in for the Xiaomi ad mediation SDK's init listener (an outside ad service); the code passes none, so it
// declares no callbacks.
package com.xiaomi.ad.mediation.internal.config;

public interface IMediationConfigInitListener {
}
