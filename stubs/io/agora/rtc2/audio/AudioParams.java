// Stand-in for the Agora RTC SDK (io.agora.rtc2): the audio-format holder IAudioFrameObserver's getters return.
package io.agora.rtc2.audio;

public class AudioParams {
}
