/*
 * Decides, once per calendar day, whether to show a Friday reward dialog or a weekday tip.
 * FridayCheck reads the device's day of week. On Friday it picks a random entry from the config's
 * "copies" array and opens GameRewardDialog with that entry's message and type. On other days it
 * shows that weekday's "dailyTips" text as a floating label that removes itself after a delay. Two
 * preference keys record the last date each path ran, and the static config string is parsed
 * afresh on each read and can be replaced through setTipConfigJson.
 */
package com.ht.adsdk.core.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

import ad.util.AdLogger;
import ad.util.DensityUtil;
import ad.util.PrefsStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 疯狂星期五游戏奖励控制器。
 *
 * 业务规则：
 * 1. 非周五每日只展示一次话术。
 * 2. 周五每日首次调用时弹出奖励对话框。
 */
public class HTGameRewardFridayController {
    public static final String KEY_GAME_REWARD_FRIDAY_TIP_DATE = "KEY_GAME_REWARD_FRIDAY_TIP_DATE";
    public static final String KEY_GAME_REWARD_FRIDAY_REWARD_DATE = "KEY_GAME_REWARD_FRIDAY_REWARD_DATE";
    public static final int FRIDAY = Calendar.FRIDAY;
    public static final long TOAST_DURATION_MS = 5000;
    public static final Random RANDOM = new Random();
    /**
     * Parsed on every getDailyTip and pickRewardCopy call, so a replacement takes effect on the
     * next call.
     */
    public static String TIP_CONFIG_JSON =
            "{"
                    + "\"dailyTips\":{"
                    + "\"SUNDAY\":\"周五福利还在路上，今天先热热身，奖励马上靠近。\","
                    + "\"MONDAY\":\"疯狂星期五倒计时开启，本周的奖励已经在来的路上。\","
                    + "\"TUESDAY\":\"今天还不是星期五，先攒一波手感，福利日见。\","
                    + "\"WEDNESDAY\":\"周三稳住，离疯狂星期五又近了一步。\","
                    + "\"THURSDAY\":\"明天就是疯狂星期五，记得回来领取专属奖励。\","
                    + "\"SATURDAY\":\"疯狂星期五已经过去啦，下周五还有新惊喜。\""
                    + "},"
                    + "\"copies\":["
                    + "{\"type\":2,\"amount\":1000000,\"tag\":\"零花钱\",\"message\":\"疯狂星期五！先给你100万钻石\n买辣条\"},"
                    + "{\"type\":3,\"amount\":2500000,\"tag\":\"硬核\",\"message\":\"周五福利有点“二”，直接打款\n250万钻石\"},"
                    + "{\"type\":4,\"amount\":5200000,\"tag\":\"表白\",\"message\":\"这520万钻石是我们\n周五独有的浪漫\"},"
                    + "{\"type\":5,\"amount\":6666000,\"tag\":\"顺溜\",\"message\":\"666万钻石狂轰滥炸\n这波福利顺到没朋友\"},"
                    + "{\"type\":6,\"amount\":8888000,\"tag\":\"发疯\",\"message\":\"发发发发！888万钻石任性送\n老板已疯\"},"
                    + "{\"type\":7,\"amount\":10000000,\"tag\":\"千万\",\"message\":\"千万钻石福利注入\n今天直接财富自由\"},"
                    + "{\"type\":8,\"amount\":25000000,\"tag\":\"豪横\",\"message\":\"这2500万钻石拿去花\n数值策划已连夜跑路\"},"
                    + "{\"type\":9,\"amount\":50000000,\"tag\":\"半亿\",\"message\":\"半亿钻石轰炸！通货膨胀？\n不存在！根本不存在的\"},"
                    + "{\"type\":11,\"amount\":100000000,\"tag\":\"小目标\",\"message\":\"王老师同款一个小目标达成\n1亿钻石白给\"}"
                    + "]"
                    + "}";

    /**
     * Holds the message and reward type for one Friday dialog; the static getters just read the
     * given instance's fields.
     */
    public static class RewardCopy {
        public final String message;
        public final int type;

        public RewardCopy(String message, int type) {
            this.message = message;
            this.type = type;
        }

        public static String getMessage(RewardCopy rewardCopy) {
            return rewardCopy.message;
        }

        public static int getType(RewardCopy rewardCopy) {
            return rewardCopy.type;
        }
    }

    public static void FridayCheck(Activity activity, String adId, int rewardType) {
        // A finishing or destroyed Activity gets nothing shown and no date recorded, so today's
        // slot stays open for a later call.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        int dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        if (dayOfWeek == FRIDAY) {
            if (isRewardClaimedToday(activity)) {
                return;
            }
            // The date is stored before the dialog appears, so the reward counts as used for today
            // even if claim is never pressed, and a second call that Friday returns at the check
            // above.
            saveRewardDate(activity);
            RewardCopy rewardCopy = pickRewardCopy(rewardType);
            GameRewardDialog.show(activity, RewardCopy.getMessage(rewardCopy), RewardCopy.getType(rewardCopy));
        } else {
            if (isTipShownToday(activity)) {
                return;
            }
            saveTipDate(activity);
            // Tips and rewards use separate keys, so a tip shown on Thursday does not block
            // Friday's dialog.
            showFloatingTip(activity, getDailyTip(dayOfWeek));
        }
    }

    public static String getDailyTip(int dayOfWeek) {
        try {
            JSONObject root = new JSONObject(TIP_CONFIG_JSON);
            JSONObject dailyTips = root.optJSONObject("dailyTips");
            // Without a "dailyTips" object, day names are looked up at the top level of the
            // config.
            JSONObject source = dailyTips != null ? dailyTips : root;
            String dayName = getDayName(dayOfWeek);
            // A missing key gives a blank result, which the check below turns into the generic
            // text. For example, Calendar.TUESDAY maps to "TUESDAY" and returns that entry, while
            // "FRIDAY" or "DEFAULT" finds no entry and falls through.
            String tip = source.optString(dayName);
            if (tip != null && tip.trim().length() > 0) {
                return tip;
            }
        } catch (JSONException exception) {
            AdLogger.log("Friday tip config parse error: " + exception.getMessage());
        }
        return "疯狂星期五活动只在周五开启，记得周五回来领取奖励。";
    }

    public static RewardCopy pickRewardCopy(int defaultRewardType) {
        try {
            JSONObject root = new JSONObject(TIP_CONFIG_JSON);
            JSONArray copies = root.optJSONArray("copies");
            // The length check keeps randomIndex from receiving zero, where Random.nextInt throws.
            if (copies != null && copies.length() > 0) {
                int index = randomIndex(copies.length());
                // A non-object entry makes optJSONObject return null, which skips to the generic
                // copy at the end.
                JSONObject item = copies.optJSONObject(index);
                if (item != null) {
                    // The message comes from "message", then "text", then the generic line. The
                    // type falls back to the caller's value when the entry lacks a usable one.
                    String message = item.optString("message", item.optString("text", "疯狂星期五到啦，恭喜获得今日专属游戏奖励！"));
                    int type = item.optInt("type", defaultRewardType);
                    if (message == null || message.trim().length() == 0) {
                        message = "疯狂星期五到啦，恭喜获得今日专属游戏奖励！";
                    }
                    return new RewardCopy(message, type);
                }
            }
        } catch (JSONException exception) {
            AdLogger.log("Friday reward config parse error: " + exception.getMessage());
        }
        return new RewardCopy("疯狂星期五到啦，恭喜获得今日专属游戏奖励！", defaultRewardType);
    }

    /**
     * Returns a uniform value from 0 to size - 1; size must be positive.
     */
    public static int randomIndex(int size) {
        return RANDOM.nextInt(size);
    }

    /**
     * Produces the key names used in "dailyTips", and values outside Calendar's day constants map
     * to "DEFAULT".
     */
    public static String getDayName(int dayOfWeek) {
        switch (dayOfWeek) {
            case Calendar.SUNDAY:
                return "SUNDAY";
            case Calendar.MONDAY:
                return "MONDAY";
            case Calendar.TUESDAY:
                return "TUESDAY";
            case Calendar.WEDNESDAY:
                return "WEDNESDAY";
            case Calendar.THURSDAY:
                return "THURSDAY";
            case Calendar.FRIDAY:
                return "FRIDAY";
            case Calendar.SATURDAY:
                return "SATURDAY";
            default:
                return "DEFAULT";
        }
    }

    /**
     * Null or blank input keeps the current config. Any other string replaces it without
     * validation, and parse errors show up later as fallback text.
     */
    public static void setTipConfigJson(String jsonString) {
        if (jsonString != null && jsonString.trim().length() > 0) {
            TIP_CONFIG_JSON = jsonString;
        }
    }

    /**
     * Formats the current time in the default time zone as year-month-day with a fixed locale.
     * Stored values therefore match only within the same local day, and a new day reopens both
     * paths.
     */
    public static String todayDate() {
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(Calendar.getInstance().getTime());
    }

    public static boolean isTipShownToday(Activity activity) {
        String today = todayDate();
        // When nothing is stored, the default never equals a formatted date, so the first call
        // returns false.
        String saved = PrefsStore.getString(activity.getApplicationContext(), KEY_GAME_REWARD_FRIDAY_TIP_DATE, "");
        return today.equals(saved);
    }

    public static void saveTipDate(Activity activity) {
        PrefsStore.putString(activity.getApplicationContext(), KEY_GAME_REWARD_FRIDAY_TIP_DATE, todayDate());
    }

    public static boolean isRewardClaimedToday(Activity activity) {
        String today = todayDate();
        String saved = PrefsStore.getString(activity.getApplicationContext(), KEY_GAME_REWARD_FRIDAY_REWARD_DATE, "");
        return today.equals(saved);
    }

    public static void saveRewardDate(Activity activity) {
        PrefsStore.putString(activity.getApplicationContext(), KEY_GAME_REWARD_FRIDAY_REWARD_DATE, todayDate());
    }

    public static void showFloatingTip(Activity activity, String text) {
        // The label is built and attached on the UI thread, since views must be touched there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TextView textView = new TextView(activity);
                textView.setText(text);
                textView.setTextColor(Color.WHITE);
                textView.setTextSize(14);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setMaxLines(3);
                textView.setClickable(false);
                textView.setFocusable(false);

                int padding = DensityUtil.dpToPx(activity, 14);
                int verticalPadding = DensityUtil.dpToPx(activity, 10);
                textView.setPadding(padding, verticalPadding, padding, verticalPadding);

                GradientDrawable background = new GradientDrawable();
                background.setColor(Color.parseColor("#68DC6D"));
                background.setCornerRadius(DensityUtil.dpToPx(activity, 8));
                textView.setBackground(background);

                // The label is 260 dp wide and anchored to the left edge at vertical center with a
                // 60 dp margin; DensityUtil converts each size to pixels.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        DensityUtil.dpToPx(activity, 260),
                        FrameLayout.LayoutParams.WRAP_CONTENT
                );
                layoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                layoutParams.leftMargin = DensityUtil.dpToPx(activity, 60);

                ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
                rootView.addView(textView, layoutParams);
                // Removal is scheduled on the label itself after TOAST_DURATION_MS, and the parent
                // check skips it when the label is already detached.
                textView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (textView.getParent() != null) {
                            ((ViewGroup) textView.getParent()).removeView(textView);
                        }
                    }
                }, TOAST_DURATION_MS);
            }
        });
    }
}
