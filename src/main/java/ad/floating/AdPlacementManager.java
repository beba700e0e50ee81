/*
 * Builds a floating view through a fluent chain: with(activity), setLayout, optional drag, side
 * pattern, tag and gravity, then show(). show() wraps the layout in a FloatLayout, adds it to the
 * decor view and records it in the static floats map. The static show, hide, isShowing and dismiss
 * calls then look it up by tag. The map is shared by every instance and holds at most one view per
 * tag. All calls touch views, so they belong on the main thread.
 */
package ad.floating;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.SidePattern;

import java.util.HashMap;
import java.util.Map;

import ad.view.ViewBinder;

/**
 * Places a floating view over the activity's window and keeps it under its tag. The view sits at
 * its gravity, moved by the offsets (x to the right, y down) as margins from the edges it keeps to.
 * A draggable view follows the finger and, with RESULT_HORIZONTAL, settles at the nearer side edge.
 */
public class AdPlacementManager {
    /**
     * The floats on screen, by tag.
     */
    static final Map<String, View> floats = new HashMap<>();
    private final Activity activity;
    private View layout;
    private boolean draggable;
    private String tag;
    private SidePattern sidePattern;
    /**
     * With no setGravity call, the view sits at the top-left corner with zero offsets.
     */
    private int gravity = Gravity.TOP | Gravity.LEFT;
    private int offsetX;
    private int offsetY;

    private AdPlacementManager(Activity activity) {
        this.activity = activity;
    }

    public static AdPlacementManager with(Activity activity) {
        return new AdPlacementManager(activity);
    }

    public AdPlacementManager setLayout(View view) {
        layout = view;
        return this;
    }

    /**
     * Inflates with a null root, so the root's XML layout attributes are dropped. The binder runs
     * at once, before show().
     */
    public AdPlacementManager setLayout(int layoutId, ViewBinder binder) {
        layout = LayoutInflater.from(activity).inflate(layoutId, null);
        binder.onBind(layout);
        return this;
    }

    public AdPlacementManager setDragEnable(boolean enable) {
        draggable = enable;
        return this;
    }

    /**
     * Callers' name for {@link #setDragEnable(boolean)}.
     */
    public AdPlacementManager setDraggable(boolean enable) {
        return setDragEnable(enable);
    }

    public AdPlacementManager setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public AdPlacementManager setSidePattern(SidePattern sidePattern) {
        this.sidePattern = sidePattern;
        return this;
    }

    /**
     * The offsets become margins in pixels; show() decides which edge each one is measured from.
     */
    public AdPlacementManager setGravity(int gravity, int offsetX, int offsetY) {
        this.gravity = gravity;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        return this;
    }

    /**
     * Adds the view to the window; a float already kept under the same tag is removed first.
     */
    public void show() {
        // Removing any float under the same tag first keeps one view per tag. A null tag is a
        // valid HashMap key, so untagged floats also replace each other.
        dismiss(tag);
        FloatLayout box = new FloatLayout(activity, draggable, sidePattern);
        box.addView(layout);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
        // Against a right or bottom edge the offset is negated, so a negative x moves left from
        // the right edge: RIGHT with offsetX -20 gives rightMargin 20. Otherwise the offset is the
        // left or top margin as given.
        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
            params.rightMargin = -offsetX;
        } else {
            params.leftMargin = offsetX;
        }
        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            params.bottomMargin = -offsetY;
        } else {
            params.topMargin = offsetY;
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(box, params);
        // The frame is recorded, not the inner layout, so the static calls below toggle and remove
        // the whole frame.
        floats.put(tag, box);
    }

    /**
     * Toggling visibility keeps the frame in the window and in the map; an unknown tag is ignored.
     */
    public static void show(String tag) {
        View view = floats.get(tag);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden frame also takes no layout space.
     */
    public static void hide(String tag) {
        View view = floats.get(tag);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * False both for an unknown tag and for a frame hidden with hide().
     */
    public static boolean isShowing(String tag) {
        View view = floats.get(tag);
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * Takes the float off the window and forgets its tag.
     */
    public static void dismiss(String tag) {
        // The map entry is removed even when the view has already left its parent, so a stale
        // entry goes either way.
        View view = floats.remove(tag);
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * The float's frame: takes a drag once the finger has moved past the touch slop.
     */
    private static class FloatLayout extends FrameLayout {
        private final boolean draggable;
        private final SidePattern sidePattern;
        /**
         * Scaled touch slop in pixels; moves within it stay taps for the child views.
         */
        private final int touchSlop;
        private float downX;
        private float downY;
        /**
         * Translation at ACTION_DOWN. A drag adds the finger's raw delta to it, so a second drag
         * continues from where the first one ended.
         */
        private float startX;
        private float startY;
        private boolean dragging;

        FloatLayout(Context context, boolean draggable, SidePattern sidePattern) {
            super(context);
            this.draggable = draggable;
            this.sidePattern = sidePattern;
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // Intercepts only once track reports a drag, so taps on the ad content still reach the
            // children. From then on the rest of the gesture comes to onTouchEvent.
            return draggable && track(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // A frame that is not draggable behaves as a plain FrameLayout.
            if (!draggable) {
                return super.onTouchEvent(ev);
            }
            // Returning true keeps the gesture coming here when no child took the DOWN, such as a
            // touch on an empty area of the frame.
            track(ev);
            return true;
        }

        private boolean track(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw screen coordinates, so the delta is not thrown off by the frame moving
                    // under the finger.
                    downX = ev.getRawX();
                    downY = ev.getRawY();
                    startX = getTranslationX();
                    startY = getTranslationY();
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = ev.getRawX() - downX;
                    float dy = ev.getRawY() - downY;
                    // Once past the slop, the gesture stays a drag even if the finger comes back.
                    // With a slop of 8 px, a move of (6, 6) gives 8.49 > 8, so the drag starts.
                    dragging |= Math.hypot(dx, dy) > touchSlop;
                    if (dragging) {
                        setTranslationX(startX + dx);
                        setTranslationY(startY + dy);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Snapping needs a drag, the horizontal side pattern and a parent to measure
                    // against; any other pattern leaves the frame where it was dropped.
                    if (dragging && sidePattern == SidePattern.RESULT_HORIZONTAL && getParent() != null) {
                        int parentWidth = ((View) getParent()).getWidth();
                        // Compares the frame's visual centre with the parent's. Parent 1080 wide,
                        // left 0, width 200 and translation 300 give 0 + 300 + 100 = 400 < 540, so
                        // the frame goes left.
                        boolean toLeft = getLeft() + getTranslationX() + getWidth() / 2f < parentWidth / 2f;
                        // A translation of -getLeft() puts the left edge at x 0, and parentWidth -
                        // getRight() puts the right edge on the parent's right edge, so the
                        // snapped place ignores the layout margins.
                        setTranslationX(toLeft ? -getLeft() : parentWidth - getRight());
                    }
                    break;
                default:
                    break;
            }
            // Feeds onInterceptTouchEvent: true from the first move past the slop until the next
            // DOWN.
            return dragging;
        }
    }
}
