// Stand-in for cn.jpush.android.api.JPushInterface of the JPush SDK (served by no registry here):
// the push service, which is not there, so it does nothing.
package cn.jpush.android.api;

import android.content.Context;

/**
 * Push service entry points.
 */
public class JPushInterface {

    public static void setDebugMode(boolean debugMode) {
    }

    public static void init(Context context) {
    }
}
