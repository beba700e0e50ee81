package ad.lifecycle;

/**
 * The adapters' name for {@link ad.controller.AdViewLifecycleB}.
 */
public interface AdViewLifecycleB extends ad.controller.AdViewLifecycleB {
}
