/*
 * Exercises three UI helpers on a Robolectric activity, reading every result back from the view
 * tree, the window layout params or ShadowDialog. ResourceUtil turns resource names into ids.
 * FloatingView is put in the window at a set position, counts a short touch as a tap, follows a
 * drag and snaps to the right edge when released near it. TipHelper shows a TipDialog whose two
 * buttons call the listeners set on the helper.
 */
package com.cyretro.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ht.adsdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own activity and views
     * don't carry over.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void resourceUtilFindsIdsByNameAndZeroForUnknownNames() {
        assertEquals(R.layout.celb_tip_dialog, ResourceUtil.getLayoutId(activity, "celb_tip_dialog"));
        assertEquals(R.id.celb_tip_title, ResourceUtil.getId(activity, "celb_tip_title"));
        assertEquals(R.drawable.celb_floating_icon, ResourceUtil.getDrawableId(activity, "celb_floating_icon"));
        // An unknown name gives 0 rather than throwing.
        assertEquals(0, ResourceUtil.getStringId(activity, "celb_no_such_string"));
    }

    /**
     * Builds a one-pointer MotionEvent with down time 0 and no meta state at view-local x, y. It
     * sends the event through the view's normal touch dispatch and returns whether the view
     * handled it.
     */
    private static boolean touch(View view, int action, float x, float y) {
        return view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void floatingViewShowsTapsDragsSnapsAndGoes() {
        List<String> clicks = new ArrayList<>();
        FloatingView view = new FloatingView(activity, R.layout.celb_floating_icon, () -> clicks.add("tap"));
        view.setPosition(100, 200).show2();
        // A non-null parent shows that show2 attached the view to a window.
        assertTrue(view.getParent() != null);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) view.getLayoutParams();
        assertEquals(100, params.x);
        assertEquals(200, params.y);

        // A down and an up one pixel apart count as a tap, so the callback runs once.
        touch(view, MotionEvent.ACTION_DOWN, 5, 5);
        touch(view, MotionEvent.ACTION_UP, 6, 5);
        assertEquals(1, clicks.size());

        // The view's width in the window, used below to check where it snaps.
        int size = params.width;
        touch(view, MotionEvent.ACTION_DOWN, 5, 5);
        // Dragging to 10 px short of the right edge must not click. On release x must be
        // screenWidth minus the width, so the view sits flush right; with screenWidth 320 and
        // width 48, x is 272.
        touch(view, MotionEvent.ACTION_MOVE, FloatingView.screenWidth - 10, 300);
        touch(view, MotionEvent.ACTION_UP, FloatingView.screenWidth - 10, 300);
        params = (WindowManager.LayoutParams) view.getLayoutParams();
        assertEquals(1, clicks.size());
        assertEquals(FloatingView.screenWidth - size, params.x);

        // hide leaves the view GONE; destory then takes it out of the window, leaving no parent.
        view.hide();
        assertEquals(View.GONE, view.getVisibility());
        view.destory();
        assertNull(view.getParent());
    }

    @Test
    public void floatingViewShow2PutsTheGivenViewInTheWindow() {
        // This constructor wraps an existing View: show2 must make the FloatingView its parent and
        // put the FloatingView itself in the window.
        View icon = new View(activity);
        FloatingView view = new FloatingView(activity, icon, () -> { });
        view.show2();
        assertSame(view, icon.getParent());
        assertSame(icon, view.getView());
        assertTrue(view.getParent() != null);
    }

    @Test
    public void tipHelperShowsTitleAndContentAndRoutesEachButton() {
        List<String> clicks = new ArrayList<>();
        // Listeners are set by chained setters before showTip; the shown dialog is then found as
        // Robolectric's latest dialog.
        TipHelper helper = new TipHelper(activity).setConfirmClickListener(() -> clicks.add("confirm"))
                .setCancelClickListener(() -> clicks.add("cancel"));
        helper.showTip("Title", "Body");
        TipDialog dialog = (TipDialog) ShadowDialog.getLatestDialog();
        assertEquals("Title", ((TextView) dialog.findViewById(R.id.celb_tip_title)).getText().toString());
        assertEquals("Body", ((TextView) dialog.findViewById(R.id.celb_tip_content)).getText().toString());
        // Confirm runs its listener and also dismisses the dialog.
        dialog.findViewById(R.id.celb_tip_confirm).performClick();
        assertFalse(dialog.isShowing());
        // A second showTip opens a new dialog, so cancel is clicked on the latest one, and the
        // record must hold confirm then cancel once each.
        helper.showTip("Again", "Body");
        ShadowDialog.getLatestDialog().findViewById(R.id.celb_tip_cancel).performClick();
        assertEquals("[confirm, cancel]", clicks.toString());
    }
}
