/*
 * Patch slot contract whose only call is teardown.
 */
package ad.controller;

/**
 * A patch (dialog) slot.
 */
public interface AdNativePatchController {
    void destroy();
}
