package com.cyretro.plat.impl.ztj;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyretro.sdk.DuckAdsManager;
import com.ht.adsdk.R;
import com.peldevel.NativeLoader;

/**
 * Package-private Runnable that adds the privacy label; its index is registered by this class's own static
 * block.
 */
class PrivacyIcon$1 implements Runnable {

    static {
        NativeLoader.d51t957b2h2rclassesIvaUnQK(89);
    }

    @Override
    public void run() {
        // A small privacy label in the top corner; a tap shows what the ads do with data.
        Activity activity = DuckAdsManager.getActivity();
        if (activity == null || activity.findViewById(R.id.duck_privacy_icon) != null) {
            return;
        }
        TextView icon = new TextView(activity);
        icon.setId(R.id.duck_privacy_icon);
        icon.setText(R.string.duck_privacy);
        icon.setTextColor(Color.WHITE);
        icon.setBackgroundColor(0x99000000);
        icon.setPadding(12, 6, 12, 6);
        icon.setOnClickListener(v -> new AlertDialog.Builder(activity)
                .setTitle(R.string.duck_privacy)
                .setMessage(R.string.duck_privacy_text)
                .setPositiveButton(R.string.duck_ok, null)
                .show());
        activity.addContentView(icon, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }
}
