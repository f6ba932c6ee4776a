/*
 * Keeps all sound state static, so every view shares one pool. ensureLoaded builds the pool lazily
 * under the class lock. load queues a file once and records its id, the pool's listener later
 * marks that id loaded or failed, and soundId hands out an id only after success.
 */
package com.mh.xiaomilauncher.depth;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The sounds of depth wallpaper layers: one shared sound pool, the sound files loaded into it,
 * and the handler that plays them after their delay.
 */
public final class SoundHolder {
    public static SoundPool soundPool;
    // Sound pool id -> whether it finished loading.
    public static final Map<Integer, Boolean> loadedIds = new ConcurrentHashMap<>();
    // Sound file -> its sound pool id.
    public static final Map<String, Integer> idsByFile = new ConcurrentHashMap<>();
    public static final Random random = new Random();
    public static final Handler handler = new Handler(Looper.getMainLooper());

    /** Makes the sound pool when there is none yet; true once it exists. */
    public static synchronized boolean ensureLoaded(Context context) {
        if (soundPool == null) {
            // At most four sounds play at once.
            SoundPool pool = new SoundPool.Builder()
                    .setMaxStreams(4)
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .build())
                    .build();
            // Status 0 is success; any other status stores false, so soundId keeps returning null
            // for that sound.
            pool.setOnLoadCompleteListener((p, sampleId, status) -> loadedIds.put(sampleId, status == 0));
            soundPool = pool;
        }
        return soundPool != null;
    }

    public static boolean isReady(Context context) {
        return soundPool != null;
    }

    public static SoundPool soundPool() {
        return soundPool;
    }

    /** Loads the sound's file into the pool once. */
    public static void load(DepthWallpaper.Sound sound) {
        // The file path is the key, so a sound that is already queued, loaded or failed is never
        // loaded again.
        if (sound == null || sound.file == null || idsByFile.containsKey(sound.file)) {
            return;
        }
        ensureLoaded(null);
        // The pool returns the id at once while loading goes on, which is why soundId checks
        // loadedIds.
        idsByFile.put(sound.file, soundPool.load(sound.file, 1));
    }

    /** The pool id of the sound, or null until it has finished loading. */
    public static Integer soundId(DepthWallpaper.Sound sound) {
        Integer id = sound.file == null ? null : idsByFile.get(sound.file);
        return id != null && Boolean.TRUE.equals(loadedIds.get(id)) ? id : null;
    }
}
