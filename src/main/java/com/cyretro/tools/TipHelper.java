package com.cyretro.tools;

import android.content.Context;

import com.peldevel.NativeLoader;

public class TipHelper {
    private Context act;
    private OnSweetClickListener mCancelClickListener;
    private OnSweetClickListener mConfirmClickListener;

    static {
        NativeLoader.registerNatives(56);}

    /**
     * Only the context is set here; both click listeners stay null until their setters are called.
     */
    public TipHelper(Context act) {
        this.act = act;
    }

    public native TipHelper setConfirmClickListener(OnSweetClickListener listener);

    public native TipHelper setCancelClickListener(OnSweetClickListener listener);

    public native void showTip(String title, String content);

    public interface OnSweetClickListener {
        void onClick();
    }
}
