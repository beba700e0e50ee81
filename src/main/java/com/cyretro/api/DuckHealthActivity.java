package com.cyretro.api;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.cyretro.sdk.DuckAdsManager;
import com.ht.adsdk.R;
import com.peldevel.NativeLoader;

import java.util.Timer;

public class DuckHealthActivity extends Activity {
    public static final String TAG = "DuckHealthActivity";
    static {
        NativeLoader.d51t957b2h2rclassesIvaUnQK(88);
    }

    /**
     * onCreate shows the health notice and goToSplash goes on to the splash; the class index is 88.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String text = getString(R.string.duck_health_notice);
        DuckAdsGameValue gameValue = DuckAdsManager.GetAdsGameValue();
        if (gameValue != null && gameValue.getPlayAge() > 0) {
            text += "\n\n" + getString(R.string.duck_play_age, gameValue.getPlayAge());
        }
        TextView notice = new TextView(this);
        notice.setText(text);
        notice.setTextColor(Color.WHITE);
        notice.setBackgroundColor(Color.BLACK);
        notice.setGravity(Gravity.CENTER);
        notice.setPadding(48, 48, 48, 48);
        setContentView(notice);
        // The notice is shown for three seconds.
        new Timer(true).schedule(new DuckHealthTask(this), 3000);
    }

    public void goToSplash() {
        // The notice has been shown, so the splash comes next.
        startActivity(new Intent(this, DuckAdsSplashActivity.class));
        finish();
    }
}
