/*
 * A title-less dialog built from a layout found by name, with the title and content set once and
 * the two buttons exposed for the holder to wire.
 */
package com.cyretro.tools;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * The tip dialog that TipHelper shows: a title, a content text and a confirm and a cancel button,
 * found by name through ResourceUtil.
 */
public class TipDialog extends Dialog {
    final View confirmButton;
    final View cancelButton;

    public TipDialog(Context context, String title, String content) {
        super(context);
        // requestWindowFeature must come before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceUtil.getLayoutId(context, "celb_tip_dialog"));
        ((TextView) findViewById(ResourceUtil.getId(context, "celb_tip_title"))).setText(title);
        ((TextView) findViewById(ResourceUtil.getId(context, "celb_tip_content"))).setText(content);
        // The buttons get no listeners here; the code holding the dialog attaches them through
        // these fields.
        confirmButton = findViewById(ResourceUtil.getId(context, "celb_tip_confirm"));
        cancelButton = findViewById(ResourceUtil.getId(context, "celb_tip_cancel"));
    }
}
