package com.cyretro.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.peldevel.NativeLoader;

public class FloatingView extends RelativeLayout {
    private WindowManager wm;
    private WindowManager.LayoutParams wmParams;

    private float mTouchStartX;
    private float mTouchStartY;

    private float x = 0;
    /**
     * Reads the static screenHeight before this constructor sets it, so the first instance starts
     * at y = 0 and later ones use the previous instance's height.
     */
    private float y = screenHeight / 2.0F;

    private static final int LEFT = 0;
    private static final int RIGHT = 1;
    private static final int TOP = 3;
    private static final int BUTTOM = 4;

    /**
     * Static and overwritten by every constructor, so all instances share the last measured screen
     * size.
     */
    public static int screenWidth;
    public static int screenHeight;

    private long startTime;
    private long endTime;
    private int dpi;
    private View mView;
    private boolean isScroll;
    private FloatingListener floatingListener;

    static {
        NativeLoader.registerNatives(71);}

    public FloatingView(Activity activity, int currentIcon, FloatingListener floatingListener) {
        super(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        mView = inflater.inflate(currentIcon, this);
        wm = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        dpi = dpi(dm.densityDpi);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
        wmParams = new WindowManager.LayoutParams();
        wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        wmParams.format = PixelFormat.RGBA_8888;
        // Offsets in wmParams then count from the top and start edges of the screen.
        wmParams.gravity = Gravity.START | Gravity.TOP;
        // Keeps key input going to the window behind this one.
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // Width and height both take the density-derived size, giving a square window.
        wmParams.width = dpi;
        wmParams.height = dpi;
        this.floatingListener = floatingListener;
    }

    public FloatingView(Activity activity, View view, FloatingListener floatingListener) {
        super(activity);
        // The given view is kept as is; unlike the other constructor, nothing is inflated into
        // this layout.
        mView = view;
        wm = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        dpi = dpi(dm.densityDpi);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
        wmParams = new WindowManager.LayoutParams();
        wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        wmParams.format = PixelFormat.RGBA_8888;
        wmParams.gravity = Gravity.START | Gravity.TOP;
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        wmParams.width = dpi;
        wmParams.height = dpi;
        this.floatingListener = floatingListener;
    }

    public native FloatingView setPosition(final int x, final int y);

    @Override
    public native boolean onTouchEvent(MotionEvent event);

    public native void show();

    public native void show2();

    private native void autoView();

    private native void updateViewPosition(final int zone);

    private native void updateViewPosition();

    private native int dpi(final int densityDpi);

    public native void hide();

    public native void destory();

    public native View getView();

    public interface FloatingListener {
        public void onClick();
    }
}
