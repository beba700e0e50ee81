/*
 * Shows a draggable icon as its own window through the Activity's WindowManager. The constructors
 * size it to a 48dp square and record the screen size, and show attaches it at the stored x and y.
 * onTouchEvent tells taps from drags by the touch slop: a drag moves the window and snaps it to
 * the left or right edge on release, and a tap calls the listener. The float x and y are copied
 * into wmParams by updateViewPosition, which pushes them to the WindowManager only once the view
 * is attached.
 */
package com.cyretro.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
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
     * This initializer runs before the constructor body sets screenHeight. It therefore reads the
     * height stored by an earlier instance, or 0 for the first one.
     */
    private float y = screenHeight / 2.0F;

    /**
     * These are zone codes for updateViewPosition(int). LEFT and RIGHT set x, TOP and BUTTOM set
     * y, and any other value just reapplies the current position.
     */
    private static final int LEFT = 0;
    private static final int RIGHT = 1;
    private static final int TOP = 3;
    private static final int BUTTOM = 4;

    /**
     * These fields are static and written by each constructor, so all instances share the most
     * recently measured screen size.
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
        NativeLoader.d51t957b2h2rclassesIvaUnQK(71);}

    public FloatingView(Activity activity, int currentIcon, FloatingListener floatingListener) {
        super(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // With a non-null root, inflate attaches the layout to this view and returns the root, so
        // mView is this FloatingView itself.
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
        // START|TOP makes wmParams.x and y pixel offsets from the top-left corner.
        // FLAG_NOT_FOCUSABLE keeps key input going to the window underneath.
        wmParams.gravity = Gravity.START | Gravity.TOP;
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        wmParams.width = dpi;
        wmParams.height = dpi;
        this.floatingListener = floatingListener;
    }

    public FloatingView(Activity activity, View view, FloatingListener floatingListener) {
        super(activity);
        // The given view is not attached here; show2 adds it as a child before showing.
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

    /**
     * x and y are pixels from the top-left. They take effect at once if the view is attached;
     * otherwise show applies them.
     */
    public FloatingView setPosition(final int x, final int y) {
        this.x = x;
        this.y = y;
        updateViewPosition();
        return this;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startTime = System.currentTimeMillis();
                mTouchStartX = event.getX();
                mTouchStartY = event.getY();
                isScroll = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // getX and getY are relative to the view, so movement is measured from the press
                // point. Once the slop is exceeded, isScroll stays true until the next
                // ACTION_DOWN.
                isScroll |= Math.abs(event.getX() - mTouchStartX) > slop || Math.abs(event.getY() - mTouchStartY) > slop;
                if (isScroll) {
                    // Subtracting the press offset keeps the same spot of the icon under the
                    // finger: rawX 500 with a press at 20 gives x 480.
                    x = event.getRawX() - mTouchStartX;
                    y = event.getRawY() - mTouchStartY;
                    updateViewPosition();
                }
                break;
            case MotionEvent.ACTION_UP:
                endTime = System.currentTimeMillis();
                if (isScroll) {
                    autoView();
                } else if (floatingListener != null) {
                    floatingListener.onClick();
                }
                break;
            default:
                break;
        }
        // Returning true consumes every event, so this view keeps receiving the MOVE and UP events
        // of a gesture it started.
        return true;
    }

    public void show() {
        // The view is added only when it is not yet attached, so repeated calls (for example after
        // hide) just make it visible again.
        if (getParent() == null) {
            wmParams.x = (int) x;
            wmParams.y = (int) y;
            wm.addView(this, wmParams);
        }
        setVisibility(VISIBLE);
    }

    public void show2() {
        // The view given to the second constructor goes in first (the first one inflates into this).
        if (mView != this && mView.getParent() == null) {
            addView(mView);
        }
        show();
    }

    private void autoView() {
        // The snap is decided by the icon's centre. With a screen width of 1080, dpi 144 and x
        // 400, the centre is 472, which is less than 540, so the icon snaps LEFT and x becomes 0.
        updateViewPosition(x + dpi / 2.0F < screenWidth / 2.0F ? LEFT : RIGHT);
    }

    private void updateViewPosition(final int zone) {
        if (zone == LEFT) {
            x = 0;
        } else if (zone == RIGHT) {
            x = screenWidth - dpi;
        } else if (zone == TOP) {
            y = 0;
        } else if (zone == BUTTOM) {
            y = screenHeight - dpi;
        }
        updateViewPosition();
    }

    private void updateViewPosition() {
        wmParams.x = (int) x;
        wmParams.y = (int) y;
        // Before show, the values live only in wmParams and are used when the view is added.
        if (getParent() != null) {
            wm.updateViewLayout(this, wmParams);
        }
    }

    private int dpi(final int densityDpi) {
        // 48dp: the icon's side in pixels at this density.
        return densityDpi * 48 / DisplayMetrics.DENSITY_DEFAULT;
    }

    public void hide() {
        // The window stays attached while hidden, so show brings it back without adding it again.
        setVisibility(GONE);
    }

    public void destory() {
        if (getParent() != null) {
            // The removal is synchronous. With the listener cleared, a later show re-adds a view
            // whose taps do nothing.
            wm.removeViewImmediate(this);
        }
        floatingListener = null;
    }

    public View getView() {
        return mView;
    }

    public interface FloatingListener {
        public void onClick();
    }
}
