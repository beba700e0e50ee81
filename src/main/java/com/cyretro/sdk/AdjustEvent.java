package com.cyretro.sdk;

import com.peldevel.NativeLoader;

/**
 * Only construction runs in Java. Every other method is native and is registered when the class
 * loads.
 */
public class AdjustEvent {

    static {
        NativeLoader.initNative(92);
    }

    /**
     * The body is empty and eventToken is kept in no Java field.
     */
    public AdjustEvent(String eventToken) {
    }

    /**
     * Adds an event callback parameter.
     */
    public native void addCallbackParameter(String key, String value);

    /**
     * Adds an event partner parameter.
     */
    public native void addPartnerParameter(String key, String value);

    /**
     * Checks whether the AdjustEvent object is valid.
     */
    public native boolean isValid();

    /**
     * Sets an identifier to be passed with an event callback.
     *
     * @param callbackId the callback id
     */
    public native void setCallbackId(String callbackId);

    /**
     * Sets an order identifier.
     *
     * @param orderId the order id
     */
    public native void setOrderId(String orderId);

    /**
     * Sets the revenue of the event.
     *
     * @param amount The revenue number of the event
     * @param currency The currency string of the revenue
     */
    public native void setRevenue(double amount, String currency);

}
