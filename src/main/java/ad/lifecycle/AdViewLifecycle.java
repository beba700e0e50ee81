package ad.lifecycle;

/**
 * The adapters' name for {@link ad.controller.AdViewLifecycle}.
 */
public interface AdViewLifecycle extends ad.api.AdViewLifecycle {
}
