package com.peldevel;

public class NativeLoader {

    static {
        // The library must load before any class can register its index.
        System.loadLibrary("cvmowlb");
    }

    // Called from each class's static initializer with that class's index.
    public static native void d51t957b2h2rclassesIvaUnQK(int number);

}
