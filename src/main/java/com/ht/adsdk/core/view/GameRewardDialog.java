/*
 * Shows a full-screen overlay on an Activity's decor view with a reward message and a claim
 * button, and the background depends on the reward type. The static show switches to the UI thread
 * and builds the view, which inflates its layout, binds the text and prepares its layout params,
 * then inserts it. Pressing claim passes the reward type to Ads.showGameNewReward and detaches the
 * overlay.
 */
package com.ht.adsdk.core.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ht.adsdk.core.AdResources;
import com.ht.adsdk.ya.Ads;

import ad.util.AdLogger;

public class GameRewardDialog extends RelativeLayout {

    /**
     * Created in applyLayout, which the constructor reaches through initView, so it is set before
     * either show adds the view.
     */
    public FrameLayout.LayoutParams layoutParams;
    public Activity activity;

    // 话术内容
    public String message;
    public int rewardType;

    public GameRewardDialog(Activity activity, String message, int rewardType) {
        super(activity);
        this.activity = activity;
        this.message = message;
        this.rewardType = rewardType;
        initView();
    }

    public final void initView() {
        // 加载布局文件
        View view = View.inflate(getContext(), AdResources.Layout.com_ht_adsdk_dialog_game_reward, this);
        // A clickable, focusable root consumes touches, so taps on the overlay do not reach views
        // underneath.
        setClickable(true);
        setFocusable(true);
        
        // 根据不同的 rewardType 加载不同的背景资源
        if(rewardType != 1) {
            LinearLayout linearLayout = view.findViewById(AdResources.Id.com_ht_adsdk_game_reward_bg);
            linearLayout.setBackgroundResource(AdResources.Drawable.com_ht_adsdk_dialog_game_friday_reward_bg);
        }

        // 绑定话术内容
        TextView txtMessage = view.findViewById(AdResources.Id.tv_message);
        txtMessage.setText(this.message);

        // 领取奖励按钮点击事件
        ImageView btnClaim = view.findViewById(AdResources.Id.btn_claim);
        btnClaim.setOnClickListener(v -> {
            claimReward(v);
        });

        applyLayout();
    }

    private void claimReward(View v) {
        // Removal is a no-op when the view is already detached, because removeView checks the
        // parent first.
        Ads.showGameNewReward(rewardType);
        removeView();
    }

    public final void applyLayout() {
        layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        layoutParams.gravity = Gravity.CENTER;
        setBackgroundColor(Color.parseColor("#50000000"));
    }

    public void removeView() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public void show() {
        ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
        int childCount = rootView.getChildCount();
        AdLogger.log("childCount=" + childCount);
        // With at least one child, the overlay goes in at index 1, above the first child and below
        // any later ones. An empty decor view gets it appended.
        if (childCount >= 1) {
            rootView.addView(this, 1, layoutParams);
        } else {
            rootView.addView(this, layoutParams);
        }
    }

    /**
     * 全局显示游戏打赏对话框
     *
     * @param activity 当前 Activity
     * @param message  话术内容
     * @param rewardType 奖励类型
     */
    public static void show(Activity activity, String message, int rewardType) {
        // Construction and attachment are posted to the UI thread, so callers on any thread can
        // use this.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameRewardDialog gameRewardDialog = new GameRewardDialog(activity, message, rewardType);
                gameRewardDialog.show();
            }
        });
    }
}
