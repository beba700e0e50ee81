/*
 * Serves as the single click handler for both buttons of a tip dialog. It closes the dialog, then
 * calls the callback TipHelper holds for the button that was pressed.
 */
package com.cyretro.tools;

import android.view.View;

import com.peldevel.NativeLoader;

class TipClickListener implements View.OnClickListener {
    final TipDialog dialog;
    final TipHelper tipHelper;

    static {
        NativeLoader.d51t957b2h2rclassesIvaUnQK(9);}

    TipClickListener(TipHelper tip, TipDialog dialog) {
        this.tipHelper = tip;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Any view other than confirmButton is routed to the cancel callback. The callback is read
        // at click time, so setter calls made after showTip still apply.
        TipHelper.OnSweetClickListener listener = v == dialog.confirmButton
                ? tipHelper.mConfirmClickListener : tipHelper.mCancelClickListener;
        if (listener != null) {
            listener.onClick();
        }
    }
}
