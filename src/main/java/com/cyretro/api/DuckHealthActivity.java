package com.cyretro.api;

import android.app.Activity;
import android.os.Bundle;

import com.peldevel.NativeLoader;

public class DuckHealthActivity extends Activity {
    public static final String TAG = "DuckHealthActivity";
    static {
        NativeLoader.d51t957b2h2rclassesIvaUnQK(88);
    }

    /**
     * onCreate and m118a have no Java body; the class index is 88.
     */
    @Override
    public native void onCreate(Bundle bundle);

    public native void m118a();
}
