package com.huawei;

import android.app.Activity;

/** Test fixture: an activity of a com.huawei package (the hot splash skips those on huawei channels). */
public class HuaweiTestActivity extends Activity {
}
