/*
 * Static aliases of the generated R ids, so other code can name the game-reward dialog's resources
 * through one class.
 */
package com.ht.adsdk.core;

/**
 * The game-reward dialog's resource ids.
 */
public class AdResources {
    /**
     * The layout, view ids and background drawable are grouped by resource kind, mirroring R's
     * inner classes.
     */
    public static class Layout {
        public static final int com_ht_adsdk_dialog_game_reward = R.layout.com_ht_adsdk_dialog_game_reward;
    }

    public static class Id {
        public static final int com_ht_adsdk_game_reward_bg = R.id.com_ht_adsdk_game_reward_bg;
        public static final int tv_message = R.id.tv_message;
        public static final int btn_claim = R.id.btn_claim;
    }

    public static class Drawable {
        public static final int com_ht_adsdk_dialog_game_friday_reward_bg = R.drawable.com_ht_adsdk_dialog_game_friday_reward_bg;
    }
}
