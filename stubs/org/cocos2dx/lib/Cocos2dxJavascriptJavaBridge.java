// Stand-in for the Cocos engine's JS bridge: there is no JS engine here, so evalString logs the script
// under the tag "Cocos2dxJavascriptJavaBridge" for runs and tests to read.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String value) {
        Log.d("Cocos2dxJavascriptJavaBridge", value);
    }
}
