/*
 * Shows a two-button tip dialog. Callers set optional confirm and cancel callbacks through chained
 * setters. showTip then builds a TipDialog and wires both buttons to one TipClickListener, which
 * reads the callbacks back from this object.
 */
package com.cyretro.tools;

import android.content.Context;

import com.peldevel.NativeLoader;

public class TipHelper {
    private Context act;
    /**
     * These fields are package-private so TipClickListener can read them; a null callback means
     * the button only closes the dialog.
     */
    OnSweetClickListener mCancelClickListener;
    OnSweetClickListener mConfirmClickListener;

    static {
        NativeLoader.d51t957b2h2rclassesIvaUnQK(56);}

    public TipHelper(Context act) {
        this.act = act;
    }

    public TipHelper setConfirmClickListener(OnSweetClickListener listener) {
        mConfirmClickListener = listener;
        return this;
    }

    public TipHelper setCancelClickListener(OnSweetClickListener listener) {
        mCancelClickListener = listener;
        return this;
    }

    public void showTip(String title, String content) {
        // Each call creates a new dialog, but every dialog from this helper shares the same two
        // callbacks.
        TipDialog dialog = new TipDialog(act, title, content);
        TipClickListener listener = new TipClickListener(this, dialog);
        dialog.confirmButton.setOnClickListener(listener);
        dialog.cancelButton.setOnClickListener(listener);
        dialog.show();
    }

    public interface OnSweetClickListener {
        void onClick();
    }
}
