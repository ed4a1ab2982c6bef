/*
 * Classifies the running device for workarounds by matching android.os.Build values against fixed
 * lists and by comparing total memory with a threshold. Every method is static and stateless and
 * reads the Build fields on each call. Manufacturer and board are lowercased before matching,
 * while fingerprints are matched case-sensitively. Several checks build on each other: the texture
 * cache size follows the low-memory check, and the slow auto-play check includes the SoundPool
 * check.
 */
package mj4.net.commseed.commons;

import android.os.Build;

import mj4.net.commseed.commons.debug.DebugHelper;
import mj4.net.commseed.commons.util.SystemHelper;

public class DeviceInfo {

    /**
     * 機種情報を出力
     */
    public static void printSpecModel() {
        DebugHelper.i("board %s", Build.BOARD);
        DebugHelper.i("bootloader %s", Build.BOOTLOADER);
        DebugHelper.i("brand %s", Build.BRAND);
        DebugHelper.i("device %s", Build.DEVICE);
        DebugHelper.i("display %s", Build.DISPLAY);
        DebugHelper.i("fingerprint %s", Build.FINGERPRINT);
        DebugHelper.i("hardware %s", Build.HARDWARE);
        DebugHelper.i("host %s", Build.HOST);
        DebugHelper.i("id %s", Build.ID);
        DebugHelper.i("manufacturer %s", Build.MANUFACTURER);
        DebugHelper.i("model %s", Build.MODEL);
        DebugHelper.i("product %s", Build.PRODUCT);
        DebugHelper.i("serial %s", Build.SERIAL);
        DebugHelper.i("tags %s", Build.TAGS);
        // Build.TIME is a long, so it uses %d rather than %s.
        DebugHelper.i("time %d", Build.TIME);
        DebugHelper.i("type %s", Build.TYPE);
        DebugHelper.i("user %s", Build.USER);
    }


    /** テクスチャキャッシュバイトサイズ(共通) */
    private static final int TEXTURE_CACHE = 256;
    /** テクスチャキャッシュバイトサイズ(低メモリ機種用) */
    private static final int LMD_TEXTURE_CACHE = 160;


    /**
     * テクスチャキャッシュバイトサイズを取得する
     * @return キャッシュサイズ
     */
    public static int getTextureCacheSize() {
        // A fingerprint or memory hit returns 160 instead of 256.
        if (isLowMemoryDevice()) {
            return LMD_TEXTURE_CACHE;
        }
        return TEXTURE_CACHE;
    }


    /** 低メモリ機種(少し重いステージ)の判定しきい値 */
    private static final long LMD_THRESHOLD = 768L * 1024L * 1024L;

    /** 低メモリ機種 Fingerprint */
    private static final String[] LOW_MEMORY_DEVICES = new String[] { "F-05D", "KYY04", "KYY21" };

    /** 音声処理に問題のある機種 Fingerprint */
    private static final String[] BROKEN_AUDIO_DEVICES = new String[] { "SOL23", "SOL24", "SO-01F", "SO-02F", "SO-04F" };

    /**
     * 低メモリ機種かどうか?(どこまで重いステージで可否が決まります)<p>
     * ＜条件＞<br>
     * より低負荷なステージを用意して欲しい機種<br>
     * @return
     */
    public static boolean isLowMemoryDevice() {
        // Either condition is enough, and a fingerprint hit skips the memory query. The threshold
        // is 768 × 1024 × 1024 = 805,306,368, and it is compared as is against getMemTotal's
        // value.
        return subContains(LOW_MEMORY_DEVICES, Build.FINGERPRINT)
            || SystemHelper.getMemTotal() < LMD_THRESHOLD;
    }


    /**
     * この機種がsonyかどうか?
     * @return
     */
    public static boolean isSony() {
        String maker = manufacturer();
        // This is a substring test, so any manufacturer string containing sony in any case, such
        // as Sony, matches.
        return maker.contains("sony");
    }


    /**
     * SoundPool生成が手落ちとなっている機種かどうか?
     * @return
     */
    public static boolean isNotAvailableSoundPool() {
        String[] list = new String[] {
                "kyocera",
                "huawei",
        };
        String maker = manufacturer();
        return subContains(list, maker);
    }


    /**
     * SoundPoolのautoPause&autoResume/pause&resumeが手落ちとなっていたり挙動がさらに怪しい機種かどうか?
     * @return
     */
    public static boolean isNotAvailablePauseOfSoundPool() {
        String[] list = new String[] {
                "sharp",
        };
        String maker = manufacturer();
        return subContains(list, maker);
    }


    /**
     * 低fps対応の機種
     * @return
     */
    public static boolean isLowFPS() {
        String[] list = new String[] {
                "fujitsu",
                "toshiba",
                "sharp",
        };
        String board = board();
        String maker = manufacturer();
        // Both conditions must hold: board omap4 with manufacturer Sharp gives true, but a Sharp
        // device on another board gives false.
        return board.contains("omap") && subContains(list, maker);
    }


    /**
     * 自動再生が時間長い機種
     * 再生タイミングを遅らせる機種
     * @return
     */
    public static boolean isSlowAutoPlay() {
        String[] list = new String[] {
                "fujitsu",
                "toshiba",
                "sharp",
                "nec",
        };
        String maker = manufacturer();
        // Also true for kyocera and huawei through isNotAvailableSoundPool, so that list
        // effectively extends this one.
        return subContains(list, maker)
            || isNotAvailableSoundPool();
    }


    /**
     * 挙動のよろしくない機種
     * AudioTrack スレッド maxThreadPriority
     * @return
     */
    public static boolean isSlowAudioThread() {
        String[] list = new String[] {
                "fujitsu",
                "toshiba",
                "sharp",
                "sony",
                "nec",
        };
        String maker = manufacturer();
        return subContains(list, maker);
    }


    /**
     * sound.isAlive==falseになる/音が鳴っているのに停止状態になる機種?(現状は綺麗な判定でないので直した方がよい)
     * @return
     */
    public static boolean isBrokenAudio() {
        // Entries are uppercase model codes matched case-sensitively against the raw fingerprint,
        // for example a fingerprint containing SO-02F.
        return subContains(BROKEN_AUDIO_DEVICES, Build.FINGERPRINT);
    }


    /**
     * 部分一致
     */
    private static boolean subContains(String[] list, String str) {
        // Tests whether str contains any element, not the reverse, and stops at the first hit; an
        // empty list yields false.
        for (String elem : list) {
            if (str.contains(elem)) {
                return true;
            }
        }
        return false;
    }


    /**
     * メーカー(小文字)
     */
    private static String manufacturer() {
        // Lowercasing lets the lowercase list entries match however the manufacturer is
        // capitalized.
        String maker = Build.MANUFACTURER.toLowerCase();
        return maker;
    }


    /**
     * ボード(小文字)
     */
    private static String board() {
        String board = Build.BOARD.toLowerCase();
        return board;
    }


    /**
     * Videoを使うかどうか
     * @return
     */
    public static boolean useVideo() {
        // Always returns true; no device check applies.
        return true;
    }

}
