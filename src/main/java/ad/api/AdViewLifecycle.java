package ad.api;

/**
 * The controller's name for {@link ad.controller.AdViewLifecycle}.
 */
public interface AdViewLifecycle extends ad.controller.AdViewLifecycle {
}
