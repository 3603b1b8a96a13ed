// Stand-in for the Agora RTC SDK (io.agora.rtc2): options given to RtcEngine.joinChannel.
package io.agora.rtc2;

public class ChannelMediaOptions {
    public Integer clientRoleType;
    public Integer channelProfile;
    public Boolean autoSubscribeAudio;
    public Boolean publishMicrophoneTrack;
}
