package com.nx.assist;

import android.util.Log;

/**
 * Stand-in for the host engine's native callback: the call is only logged.
 */
public class AssistNative {

    public static void notifyCall(String target, String call, int type) {
        Log.i("AssistNative", target + "." + call + " " + type);
    }
}
