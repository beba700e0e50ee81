// Stand-in for the Unity engine's UnityPlayer (the engine that hosts the game): the current game activity and the
// messages sent to the game's scripts, kept in sentMessages so a reader or test can see what was sent where.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer {
    public static Activity currentActivity;
    /** Every message sent, in order, as {game object, method, argument}. */
    public static final List<String[]> sentMessages = Collections.synchronizedList(new ArrayList<>());

    public static void UnitySendMessage(String obj, String method, String arg) {
        // The message is only recorded and logged here, whereas Unity's UnitySendMessage delivers
        // the call to the named game object's script.
        sentMessages.add(new String[]{obj, method, arg});
        Log.i("Unity", "UnitySendMessage " + obj + "." + method + "(" + arg + ")");
    }
}
