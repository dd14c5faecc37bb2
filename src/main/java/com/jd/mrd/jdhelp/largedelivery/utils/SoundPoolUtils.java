/*
 * Plays short prompt sounds for the large-appliance delivery screens through one shared SoundPool.
 * getInstance builds the single instance on its first call, and the constructor loads every clip
 * once, keyed by a type code. playSound looks that code up and plays the matching clip. The
 * Context from the first getInstance call is kept for the instance's lifetime, and later calls
 * ignore their argument.
 */
package com.jd.mrd.jdhelp.largedelivery.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Vibrator;

import com.jd.mrd.jdhelp.largedelivery.R;

import java.util.HashMap;

/**
 * 大家电--语音提示工具类.
 *
 */
public class SoundPoolUtils {

    private static SoundPoolUtils instance;
    private Context context;
    private SoundPool soundPool;
    /**
     * Maps a prompt type code to the sample ID returned by SoundPool.load; a code missing from the
     * map plays nothing.
     */
    private HashMap<Integer, Integer> soundIds;
    private Vibrator vibrator = null;

    private SoundPoolUtils(Context context) {
        this.context = context;
        initSoundPool();
        initVibrator();
    }

    private void initSoundPool() {
        // SoundPool.Builder exists from API 21 on; older devices use the older constructor, here
        // with two streams on the music stream and default quality.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder builder = new SoundPool.Builder();
            //传入音频数量
            builder.setMaxStreams(2);
            soundPool = builder.build();
        } else {
            soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);

        }
        // SoundPool.load is asynchronous, so a clip requested before its load has finished may not
        // be heard.
        if (soundIds == null) {
            soundIds = new HashMap<>();
            soundIds.put(0x2001, soundPool.load(context, R.raw.largedeliver_order_df, 1)); //设备已派  0x2001
            soundIds.put(0x2002, soundPool.load(context, R.raw.largedeliver_order_hdqjmx, 1));  //核对清单明细  0x2002
            soundIds.put(0x2003, soundPool.load(context, R.raw.largedeliver_order_jzd30, 1));  //30分钟是否继续  0x2003
            soundIds.put(0x2004, soundPool.load(context, R.raw.largedeliver_order_jzd60, 1));  //60分钟是否继续  0x2004
            soundIds.put(0x0002, soundPool.load(context, R.raw.largedeliver_order_kxtd, 1));  //客服通电  0x0002
            soundIds.put(0x0001, soundPool.load(context, R.raw.largedeliver_order_kxyj, 1));  //客户邮件  0x0001
            soundIds.put(0x0003, soundPool.load(context, R.raw.largedeliver_order_hhkx, 1)); //网络客服通电 0x0003
            soundIds.put(0x2008, soundPool.load(context, R.raw.largedeliver_order_ssqj, 1));  //始发前夕  0x2008
        }
    }

    private void initVibrator() {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }


    public static SoundPoolUtils getInstance(Context context) {
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (SoundPoolUtils.class) {
                if (instance == null) {
                    instance = new SoundPoolUtils(context);
                }
            }
        }
        return instance;
    }


    public void playSound(int type) {
        if (soundPool == null) {
            initSoundPool();
        }

        if (soundIds.containsKey(type)) {
            // Full volume on both channels, priority 1, no loop (0) and normal playback rate
            // (1.0).
            soundPool.play(soundIds.get(type), 1, 1,
                    1, 0, 1);
        }
    }

}
