/*
 * Stand-in for the AppFlood ad SDK (an ad service, not served): a plain placeholder stands where the
 * video would play, and the SDK's notices are logged under the tag "AppFlood".
 */
package com.appflood.core;

import java.util.HashMap;

public interface VideoListener {
    /** The ad's load: "result" (Boolean), "w" and "h" (Integer), "type" (Integer). */
    void onFinish(HashMap<String, Object> nativeMap);

    void onComplete();

    void onClick();

    void onClose();
}
