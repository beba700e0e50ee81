/*
 * Shows a draggable floating privacy button over the activity and opens the privacy dialog when it
 * is tapped or when asked to. The constructor shows the button at once unless
 * `AdConfigHolder.privacyFloatHidden` is set. `showFloatWindow` turns the configured position,
 * alignment and offset into a gravity and a vertical pixel offset. The dialog and dismiss calls
 * are posted to the UI thread.
 */
package ads.interstitial;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.ht.adsdk.core.config.AdConfigHolder;
import com.ht.adsdk.core.config.AdUnitIdConfig;
import com.lzf.easyfloat.enums.SidePattern;

import ad.util.DensityUtil;
import ad.util.DialogCallbacks;

import ad.dialog.AdDialogHelper;
import ad.dialog.PrivacyDialogs;

import ad.view.ViewBinder;

import ad.controller.FloatController;

import ad.floating.AdPlacementManager;

public class PrivacyFloatView implements FloatController {

    private Activity activity;

    /**
     * The activity is stored before `showFloatWindow` runs, because the float builder and the dp
     * conversion both use it.
     */
    public PrivacyFloatView(Activity activity) {
        this.activity = activity;
        if(!AdConfigHolder.privacyFloatHidden) {
            showFloatWindow();
        }
    }

    /**
     * Does nothing here, because the float is shown from the constructor or through
     * `showFloatWindow`.
     */
    @Override
    public void show() {
    }

    @Override
    public void showPrivacyDialog() {
        // Posting to the UI thread lets callers use this from a background thread. The dismiss
        // callback is empty, so closing the dialog triggers nothing here.
        activity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        PrivacyDialogs.show(
                                activity
                                , new DialogCallbacks.PrivacyDialogCallback() {
                                    @Override
                                    public void onDismiss() {
                                    }
                                }
                                , true);
                    }
                }
        );
    }

    @Override
    public void dismissFloat() {
        // Posted to the UI thread for the same reason as `showPrivacyDialog`.
        activity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        AdDialogHelper.dismissFloat(activity);
                    }
                }
        );
    }

    @Override
    public void showFloatWindow() {
        int y;
        int gravity;

        // A null offset is treated as 0, which picks the default for the chosen position below.
        Integer configOffset = AdConfigHolder.privacyFloatOffset;
        int anInt = 0;
        if (null != configOffset) {
            anInt = configOffset;
        }

        // TOP uses the offset in dp, or 100dp when it is 0. For example, an offset of 40 gives
        // `dp2px(40)`. An alignment other than RIGHT, including null, means LEFT.
        if (AdUnitIdConfig.Pos.TOP.name().equals(AdConfigHolder.privacyFloatPos)) {
            y = DensityUtil.dp2px(activity, anInt != 0 ? anInt : 100.0F);
            gravity = AdUnitIdConfig.Align.RIGHT.name().equals(AdConfigHolder.privacyFloatAlign) ? Gravity.TOP | Gravity.RIGHT : Gravity.TOP | Gravity.LEFT;
        } else if (AdUnitIdConfig.Pos.CENTER.name().equals(AdConfigHolder.privacyFloatPos)) {
            // CENTER keeps the button vertically centred when the offset is 0 and skips the
            // conversion.
            y = anInt != 0 ? DensityUtil.dp2px(activity, anInt) : 0;
            gravity = AdUnitIdConfig.Align.RIGHT.name().equals(AdConfigHolder.privacyFloatAlign) ? Gravity.CENTER_VERTICAL | Gravity.RIGHT : Gravity.CENTER_VERTICAL | Gravity.LEFT;
        } else {
            // Any other position, including null, is treated as bottom. The offset is forced
            // negative, so 30 and -30 both give `dp2px(-30)`, and the default is -100dp.
            y = DensityUtil.dp2px(activity, anInt != 0 ? -1 * Math.abs(anInt) : -100.0F);
            gravity = AdUnitIdConfig.Align.RIGHT.name().equals(AdConfigHolder.privacyFloatAlign) ? Gravity.BOTTOM | Gravity.RIGHT : Gravity.BOTTOM | Gravity.LEFT;
        }

        // The horizontal offset is always 0. The binder wires the intro button so that a tap opens
        // the same privacy dialog as `showPrivacyDialog`.
        AdPlacementManager.with(activity)
                .setLayout(com.ht.adsdk.core.R.layout.com_ht_adsdk_layout_privacy,
                        new ViewBinder() {
                            @Override
                            public void onBind(View view) {
                                // Click listeners already run on the UI thread, so no
                                // `runOnUiThread` is needed here.
                                view.findViewById(com.ht.adsdk.core.R.id.com_ht_adsdk_btn_introduce).setOnClickListener(
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                PrivacyDialogs.show(
                                                        activity
                                                        , new DialogCallbacks.PrivacyDialogCallback() {
                                                            @Override
                                                            public void onDismiss() {
                                                            }
                                                        }
                                                        , true);
                                            }
                                        });
                            }
                        })
                .setDraggable(true)
                .setTag("shiling")
                .setSidePattern(SidePattern.RESULT_HORIZONTAL)
                .setGravity(gravity
                        , 0
                        , y)
                .show();

    }

    @Override
    public void destroy() {
        // Only the activity reference is released. The floating view itself is removed through
        // `dismissFloat`.
        this.activity = null;
    }

    @Override
    public void onResume() {
    }
}
