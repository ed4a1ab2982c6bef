/*
 * Stand-in for Tencent's WeChat SDK (sign-in, share and billing, not served): requests go to the
 * WeChat app (package com.tencent.mm) as intents, and its answers come back as intents that
 * IWXAPI.handleIntent turns into requests or responses. It never pays by itself.
 */
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

public class WXMediaMessage {
    /** What a message carries: text, a web page. */
    public interface IMediaObject {
        /**
         * Only serialize here; the WeChat SDK's IMediaObject also declares unserialize, type and
         * checkArgs.
         */
        void serialize(Bundle bundle);
    }

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    void toBundle(Bundle bundle) {
        bundle.putString("wx.message.title", title);
        bundle.putString("wx.message.description", description);
        bundle.putByteArray("wx.message.thumb", thumbData);
        if (mediaObject != null) {
            mediaObject.serialize(bundle);
        }
    }
}
