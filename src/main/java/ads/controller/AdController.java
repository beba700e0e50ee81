package ads.controller;

/**
 * The interstitial adapters' name for {@link ad.controller.AdController}.
 */
public interface AdController extends ad.controller.AdController {
}
