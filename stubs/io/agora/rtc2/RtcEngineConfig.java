// Stand-in for the Agora RTC SDK (io.agora.rtc2): what RtcEngine.create is given.
package io.agora.rtc2;

import android.content.Context;

public class RtcEngineConfig {
    public Context mContext;
    public String mAppId;
    public int mChannelProfile;
    public IRtcEngineEventHandler mEventHandler;
    public int mAreaCode;

    public static class AreaCode {
        public static final int AREA_CODE_CN = 0x00000001;
    }
}
