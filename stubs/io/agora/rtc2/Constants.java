// Stand-in for the Agora RTC SDK (io.agora.rtc2): the constants the app uses, with Agora's values.
package io.agora.rtc2;

/**
 * A subset of the SDK's constants; each enum has only DEFAULT, where the SDK lists more values.
 */
public class Constants {
    public static final int CONNECTION_STATE_DISCONNECTED = 1;
    public static final int CONNECTION_STATE_CONNECTING = 2;
    public static final int CONNECTION_STATE_CONNECTED = 3;
    public static final int CONNECTION_STATE_FAILED = 5;

    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;
    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int RAW_AUDIO_FRAME_OP_MODE_READ_WRITE = 2;

    public static final int AUDIO_ROUTE_EARPIECE = 1;
    public static final int AUDIO_ROUTE_SPEAKERPHONE = 3;

    public enum AudioProfile {
        DEFAULT(0);

        private final int value;

        AudioProfile(int value) {
            this.value = value;
        }

        public static int getValue(AudioProfile type) {
            return type.value;
        }
    }

    public enum AudioScenario {
        DEFAULT(0);

        private final int value;

        AudioScenario(int value) {
            this.value = value;
        }

        public static int getValue(AudioScenario type) {
            return type.value;
        }
    }
}
