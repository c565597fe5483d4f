package unnamed;

import com.tencent.mmkv.MMKV;
import com.cyvivik.android.zlink.rainbow.features.main.MainActivity;

import androidx.core.util.Consumer;
import app.context.MessageCodec;
import app.util.ByteConverter;
import kotlin.jvm.internal.ByteSpreadBuilder;
import link.core.net.session.protocol.data.config.MirrorConfig;

// Packs mirror data and sends it through MainActivity. The type picks the message:
//   type 0 = video (2305): display width, height, two config values, rotation in degrees, then the data
//   type 1 = mirror info (2311): the data as it is
//   type 2 = audio (2324): sample rate 44100, 1 channel, 16 bits, then the data; only sent while
//            the activity's flag is set
public final class MirrorMessageHandler<T> implements Consumer<byte[]> {
    public final Object activity;
    public final int type;

    /**
     * @param activity the MainActivity that sends the packed messages.
     */
    public MirrorMessageHandler(int type, Object activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void accept(byte[] bArr) {
        switch (type) {
            case 0: {
                byte[] it = bArr;
                MMKV mmkv = MMKV.defaultMMKV();
                // Width and height are 0 until those keys have been stored.
                int width = mmkv.getInt("DisplayWidth", 0);
                MMKV mmkv1 = MMKV.defaultMMKV();
                int height = mmkv1.getInt("DisplayHeight", 0);
                MainActivity mainActivity = (MainActivity) activity;
                MessageCodec messageCodec = MessageCodec.INSTANCE;
                // The size must match the six addSpread calls below; adding one more overflows the
                // builder.
                ByteSpreadBuilder spreadBuilder = new ByteSpreadBuilder(6);
                // The order of these ints fixes the header layout in front of the data.
                spreadBuilder.addSpread(ByteConverter.intToBytes(width));
                spreadBuilder.addSpread(ByteConverter.intToBytes(height));
                spreadBuilder.addSpread(ByteConverter.intToBytes(MirrorConfig.videoFormat));
                spreadBuilder.addSpread(ByteConverter.intToBytes(MirrorConfig.videoQuality));
                // Orientation 1 gives 90 degrees and 3 gives 270.
                spreadBuilder.addSpread(ByteConverter.intToBytes((MirrorConfig.orientation - 0) * 90));
                spreadBuilder.addSpread(it);
                MainActivity.sendData(mainActivity, messageCodec.pack(2305, spreadBuilder.toArray()));
                break;
            }
            case 1: {
                byte[] it = bArr;
                MainActivity.sendData((MainActivity) activity, MessageCodec.INSTANCE.pack(2311, it));
                break;
            }
            case 2: {
                byte[] it = bArr;
                MainActivity mainActivity = (MainActivity) activity;
                // While the flag is false the audio data is dropped, not queued.
                if (mainActivity.mirrorPending) {
                    MessageCodec messageCodec = MessageCodec.INSTANCE;
                    // Four spreads: three format ints plus the data.
                    ByteSpreadBuilder spreadBuilder = new ByteSpreadBuilder(4);
                    spreadBuilder.addSpread(ByteConverter.intToBytes(44100));
                    spreadBuilder.addSpread(ByteConverter.intToBytes(1));
                    spreadBuilder.addSpread(ByteConverter.intToBytes(16));
                    spreadBuilder.addSpread(it);
                    MainActivity.sendData(mainActivity, messageCodec.pack(2324, spreadBuilder.toArray()));
                }
                break;
            }
            default:
                throw new NullPointerException();
        }
    }
}
