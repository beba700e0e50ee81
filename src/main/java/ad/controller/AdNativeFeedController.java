/*
 * Feed slot contract: showAd takes an Integer action code; destroy ends it.
 */
package ad.controller;

/**
 * The feed slot that the heartbeat drives with a feed setting.
 */
public interface AdNativeFeedController {
    void showAd(Integer action);

    void destroy();
}
