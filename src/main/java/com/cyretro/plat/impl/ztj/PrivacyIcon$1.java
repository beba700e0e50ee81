package com.cyretro.plat.impl.ztj;

import com.peldevel.NativeLoader;

/**
 * Package-private Runnable whose run body is native and is registered by this class's own static
 * block.
 */
class PrivacyIcon$1 implements Runnable {

    static {
        NativeLoader.initNative(89);
    }

    @Override
    public native void run();
}
