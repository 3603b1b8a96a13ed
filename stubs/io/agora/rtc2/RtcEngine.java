// Stand-in for the Agora RTC SDK (io.agora.rtc2): one engine per process; joinChannel checks the
// AccessToken2 ("007") token against the app id and the certificate in settings; events and
// silent microphone frames come on the engine's worker thread.
package io.agora.rtc2;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.zip.InflaterInputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Unlike the SDK, nothing goes over a network: a join whose token passes the local check succeeds
 * at once, the audio, role, profile and route settings are only kept, and the observer only ever
 * gets recording frames, never playback or mixed ones.
 */
public class RtcEngine {
    private static final int ERR_INVALID_ARGUMENT = 2;
    private static final int ERR_NOT_INITIALIZED = 7;
    private static final int ERR_JOIN_CHANNEL_REJECTED = 17;
    private static final int ERR_TOKEN_EXPIRED = 109;
    private static final int ERR_INVALID_TOKEN = 110;
    private static final int CONNECTION_CHANGED_JOINING = 0;
    private static final int CONNECTION_CHANGED_JOIN_SUCCESS = 1;
    private static final int CONNECTION_CHANGED_LEAVE_CHANNEL = 5;

    private static RtcEngine instance;

    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "RtcEngine-worker");
        t.setDaemon(true);
        return t;
    });
    private volatile RtcEngineConfig config;
    private volatile boolean destroyed;
    private volatile IAudioFrameObserver audioFrameObserver;
    private int recordSampleRate;
    private int recordChannels;
    private int recordSamplesPerCall;
    private int playbackSampleRate;
    private int playbackChannels;
    private int playbackSamplesPerCall;
    private int clientRole;
    private int channelProfile;
    private int audioProfile;
    private int audioScenario;
    private int audioRoute;
    private boolean localAudioMuted;
    private String joinedChannel; // null while not in a channel
    private ScheduledFuture<?> microphone;

    private RtcEngine(RtcEngineConfig config) {
        this.config = config;
    }

    /** Returns the one engine, made now or taken over with this config. */
    public static synchronized RtcEngine create(RtcEngineConfig config) throws Exception {
        if (instance == null) {
            instance = new RtcEngine(config);
        } else {
            instance.config = config;
        }
        return instance;
    }

    /** Ends the engine: microphone frames stop and no callback still queued is delivered. */
    public static synchronized void destroy() {
        if (instance == null) {
            return;
        }
        synchronized (instance) {
            instance.destroyed = true;
            instance.stopMicrophone();
            instance.joinedChannel = null;
            instance.worker.shutdownNow();
        }
        instance = null;
    }

    public static String getErrorDescription(int error) {
        switch (error) {
            case 0:
                return "no error";
            case ERR_INVALID_ARGUMENT:
                return "invalid argument";
            case ERR_NOT_INITIALIZED:
                return "not initialized";
            case ERR_JOIN_CHANNEL_REJECTED:
                return "join channel rejected";
            case ERR_TOKEN_EXPIRED:
                return "token expired";
            case ERR_INVALID_TOKEN:
                return "invalid token";
            default:
                return "unknown error";
        }
    }

    public int registerAudioFrameObserver(IAudioFrameObserver observer) {
        audioFrameObserver = observer;
        return 0;
    }

    /**
     * The mode argument is ignored. Each frame is a fresh zeroed buffer, so anything an observer
     * writes into it goes nowhere, unlike the SDK's read-write mode.
     */
    public synchronized int setRecordingAudioFrameParameters(int sampleRate, int channel, int mode, int samplesPerCall) {
        recordSampleRate = sampleRate;
        recordChannels = channel;
        recordSamplesPerCall = samplesPerCall;
        return 0;
    }

    public synchronized int setPlaybackAudioFrameParameters(int sampleRate, int channel, int mode, int samplesPerCall) {
        playbackSampleRate = sampleRate;
        playbackChannels = channel;
        playbackSamplesPerCall = samplesPerCall;
        return 0;
    }

    public synchronized int setClientRole(int role) {
        clientRole = role;
        return 0;
    }

    public synchronized int setChannelProfile(int profile) {
        channelProfile = profile;
        return 0;
    }

    public synchronized int setAudioProfile(int profile) {
        audioProfile = profile;
        return 0;
    }

    public synchronized int setAudioScenario(int scenario) {
        audioScenario = scenario;
        return 0;
    }

    /**
     * Unlike the SDK, which switches the audio output, this only stores the route, and nothing
     * here reads it.
     */
    public synchronized int setRouteInCommunicationMode(int route) {
        audioRoute = route;
        return 0;
    }

    public synchronized int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    /**
     * 0 when the join starts (success is reported through the event handler); a negative code
     * otherwise: -2 with onError(109/110) for an expired or invalid token, -17 when already in a
     * channel, -7 after destroy.
     */
    public synchronized int joinChannel(String token, String channelId, int uid, ChannelMediaOptions options) {
        // The options argument is never read, so its role, profile, auto-subscribe and
        // microphone-publishing values change nothing here, unlike the SDK.
        if (destroyed) {
            return -ERR_NOT_INITIALIZED;
        }
        if (joinedChannel != null) {
            return -ERR_JOIN_CHANNEL_REJECTED;
        }
        int error = checkToken(token, channelId, uid);
        if (error != 0) {
            post(h -> h.onError(error));
            return -ERR_INVALID_ARGUMENT;
        }
        // As in the SDK, uid 0 means the engine picks one.
        int joinedUid = uid != 0 ? uid : 1 + new Random().nextInt(Integer.MAX_VALUE - 1);
        long startMs = System.currentTimeMillis();
        joinedChannel = channelId;
        post(h -> h.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTING, CONNECTION_CHANGED_JOINING));
        post(h -> h.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTED, CONNECTION_CHANGED_JOIN_SUCCESS));
        post(h -> h.onJoinChannelSuccess(channelId, joinedUid, (int) (System.currentTimeMillis() - startMs)));
        startMicrophone(channelId);
        return 0;
    }

    public synchronized int leaveChannel() {
        if (destroyed || joinedChannel == null) {
            return 0;
        }
        stopMicrophone();
        joinedChannel = null;
        post(h -> h.onConnectionStateChanged(Constants.CONNECTION_STATE_DISCONNECTED, CONNECTION_CHANGED_LEAVE_CHANNEL));
        post(h -> h.onLeaveChannel(new IRtcEngineEventHandler.RtcStats()));
        return 0;
    }

    /** Delivers an event to the handler on the worker thread, unless the engine is destroyed by then. */
    private void post(Consumer<IRtcEngineEventHandler> event) {
        worker.execute(() -> {
            IRtcEngineEventHandler handler = config.mEventHandler;
            if (!destroyed && handler != null) {
                event.accept(handler);
            }
        });
    }

    /**
     * Silent 16-bit PCM in the format set by setRecordingAudioFrameParameters, one frame every
     * samplesPerCall / (sampleRate x channels) seconds (the SDK's sample interval).
     */
    private void startMicrophone(String channelId) {
        int sampleRate = recordSampleRate;
        int channels = recordChannels;
        int samplesPerCall = recordSamplesPerCall;
        if (sampleRate <= 0 || channels <= 0 || samplesPerCall <= 0) {
            return;
        }
        // Example: 480 samples per call at 48000 Hz with one channel gives 480 x 1000000 / 48000 =
        // 10000 us, one 10 ms frame of 960 zero bytes. This is silence in place of the SDK's
        // microphone capture.
        long periodUs = samplesPerCall * 1_000_000L / ((long) sampleRate * channels);
        microphone = worker.scheduleAtFixedRate(() -> {
            IAudioFrameObserver observer = audioFrameObserver;
            if (destroyed || observer == null) {
                return;
            }
            ByteBuffer frame = ByteBuffer.allocateDirect(samplesPerCall * 2);
            observer.onRecordAudioFrame(channelId, 0, samplesPerCall / channels, 2, channels, sampleRate, frame,
                    System.currentTimeMillis(), 0);
        }, periodUs, periodUs, TimeUnit.MICROSECONDS);
    }

    private void stopMicrophone() {
        if (microphone != null) {
            microphone.cancel(false);
            microphone = null;
        }
    }

    /** 0 if the token is an AccessToken2 for this app, channel and uid, signed with the app certificate and not expired. */
    private int checkToken(String token, String channelId, int uid) {
        try {
            if (token == null || !token.startsWith("007")) {
                return ERR_INVALID_TOKEN;
            }
            byte[] data = inflate(Base64.decode(token.substring(3), Base64.DEFAULT));
            ByteBuffer in = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
            byte[] signature = readBytes(in);
            int contentStart = in.position();
            String appId = readString(in);
            long issueTs = in.getInt() & 0xFFFFFFFFL;
            long expire = in.getInt() & 0xFFFFFFFFL;
            int salt = in.getInt();
            int services = in.getShort() & 0xFFFF;
            Long joinExpire = null;
            String tokenChannel = null;
            String tokenUid = null;
            for (int i = 0; i < services; i++) {
                if ((in.getShort() & 0xFFFF) != 1) { // only the RTC service is known here
                    return ERR_INVALID_TOKEN;
                }
                int privileges = in.getShort() & 0xFFFF;
                for (int j = 0; j < privileges; j++) {
                    int privilege = in.getShort() & 0xFFFF;
                    long privilegeExpire = in.getInt() & 0xFFFFFFFFL;
                    if (privilege == 1) { // join channel
                        joinExpire = privilegeExpire;
                    }
                }
                tokenChannel = readString(in);
                tokenUid = readString(in);
            }
            byte[] content = Arrays.copyOfRange(data, contentStart, data.length);
            // The SDK never holds the app certificate and leaves token checks to Agora's servers.
            // Here the certificate is read from app resources and the signature is checked
            // locally, with the HMAC key chained from the issue time and then the salt.
            String certificate = config.mContext.getString(galbedex.lib.R.string.settings_agora_app_certificate);
            byte[] signing = hmac(le32((int) issueTs), certificate.getBytes(StandardCharsets.UTF_8));
            signing = hmac(le32(salt), signing);
            if (!MessageDigest.isEqual(hmac(signing, content), signature)) {
                return ERR_INVALID_TOKEN;
            }
            if (!appId.equals(config.mAppId) || !channelId.equals(tokenChannel) || joinExpire == null) {
                return ERR_INVALID_TOKEN;
            }
            if (!tokenUid.isEmpty() && !tokenUid.equals(String.valueOf(uid & 0xFFFFFFFFL))) {
                return ERR_INVALID_TOKEN;
            }
            long now = System.currentTimeMillis() / 1000;
            if (now >= issueTs + expire || now >= issueTs + joinExpire) {
                return ERR_TOKEN_EXPIRED;
            }
            return 0;
        } catch (Exception e) {
            return ERR_INVALID_TOKEN;
        }
    }

    private static byte[] inflate(byte[] compressed) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new InflaterInputStream(new ByteArrayInputStream(compressed))) {
            byte[] chunk = new byte[1024];
            int n;
            while ((n = in.read(chunk)) > 0) {
                out.write(chunk, 0, n);
            }
        }
        return out.toByteArray();
    }

    private static byte[] readBytes(ByteBuffer in) {
        byte[] bytes = new byte[in.getShort() & 0xFFFF];
        in.get(bytes);
        return bytes;
    }

    private static String readString(ByteBuffer in) {
        return new String(readBytes(in), StandardCharsets.UTF_8);
    }

    private static byte[] le32(int v) {
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(v).array();
    }

    private static byte[] hmac(byte[] key, byte[] data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return mac.doFinal(data);
    }
}
