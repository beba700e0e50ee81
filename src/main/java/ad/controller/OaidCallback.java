/*
 * AdTracker.fetchOaid hands its device id to onOaid; destroy releases the receiver.
 */
package ad.controller;

/**
 * Receives the device OAID that the tracker fetches.
 */
public interface OaidCallback {
    void onOaid(String oaid);

    void destroy();
}
