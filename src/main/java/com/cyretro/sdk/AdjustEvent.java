package com.cyretro.sdk;

import com.peldevel.NativeLoader;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds what Adjust.trackEvent sends for one event. Its index is registered when the class
 * loads.
 */
public class AdjustEvent {

    static {
        NativeLoader.d51t957b2h2rclassesIvaUnQK(92);
    }

    /** What trackEvent sends: the token, revenue and currency, ids and the event's own parameters. */
    final String eventToken;
    Double revenue;
    String currency;
    String callbackId;
    String orderId;
    final Map<String, String> callbackParameters = new LinkedHashMap<>();
    final Map<String, String> partnerParameters = new LinkedHashMap<>();

    /**
     * Keeps eventToken for isValid and trackEvent.
     */
    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    /**
     * Adds an event callback parameter.
     */
    public void addCallbackParameter(String key, String value) {
        callbackParameters.put(key, value);
    }

    /**
     * Adds an event partner parameter.
     */
    public void addPartnerParameter(String key, String value) {
        partnerParameters.put(key, value);
    }

    /**
     * Checks whether the AdjustEvent object is valid.
     */
    public boolean isValid() {
        return eventToken != null && !eventToken.isEmpty();
    }

    /**
     * Sets an identifier to be passed with an event callback.
     *
     * @param callbackId the callback id
     */
    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    /**
     * Sets an order identifier.
     *
     * @param orderId the order id
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Sets the revenue of the event.
     *
     * @param amount The revenue number of the event
     * @param currency The currency string of the revenue
     */
    public void setRevenue(double amount, String currency) {
        revenue = amount;
        this.currency = currency;
    }

}
