/*
 * Callback for DuckAdsApi.showAD. One show can report several of these states in turn, such as
 * show, click and close, or only a failure.
 */
package com.cyretro.api;

/**
 * Receives the states of one ad show from DuckAdsApi.showAD.
 */
public interface IDuckAdsListener {
    /** The ad was closed (a reward ad: after its reward was earned); also what a held-back extra ad reports. */
    int STATE_CLOSE = 0;
    int STATE_SHOW = 1;
    int STATE_CLICK = 2;
    /** No ad: unknown or switched-off position, no platform, or the network failed / the reward was not earned. */
    int STATE_FAIL = -1;

    void onAdsCurrentState(int state);
}
