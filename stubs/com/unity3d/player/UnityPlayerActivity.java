// Stand-in for the Unity engine's game activity (the engine that hosts the game): a plain screen that stands for the
// running game and makes itself UnityPlayer.currentActivity. As the game's start-up does, it hands itself to the
// packed ad SDK and passes on its pause, resume and destroy.
package com.unity3d.player;

import android.app.Activity;

import com.cyretro.api.DuckAdsApi;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
        // Unity's activity hosts a UnityPlayer view that runs the game, while this stub shows only
        // a plain labelled TextView.
        TextView game = new TextView(this);
        game.setText("Game");
        game.setGravity(Gravity.CENTER);
        game.setTextColor(Color.WHITE);
        game.setBackgroundColor(0xFF1B5E20);
        setContentView(game);
        DuckAdsApi.mainActivityInit(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        DuckAdsApi.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        DuckAdsApi.onPause(this);
    }

    @Override
    protected void onDestroy() {
        DuckAdsApi.onDestroy(this);
        super.onDestroy();
    }
}
