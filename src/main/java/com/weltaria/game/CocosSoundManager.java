/*
 * Plays short effects from the app's assets through one SoundPool of at most five streams. Each
 * asset path is loaded once and its sound id is cached, so play, preload and unload share that
 * cache. Started streams are tracked in a list so that setVolume and stopAll can reach them.
 * release ends the pool, and the object must not be used after that.
 */
package com.weltaria.game;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;

import com.weltaria.common.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays the game's sound effects (asset paths) with a SoundPool.
 */
public class CocosSoundManager {
    private static final String TAG = "DBT-CocosSound";
    private final Context context;
    private final SoundPool soundPool;
    private final Map<String, Integer> soundIds = new HashMap<>();
    private final List<Integer> streams = new ArrayList<>();
    private float volume = 1.0f;

    public CocosSoundManager(Context context) {
        this.context = context;
        soundPool = new SoundPool.Builder().setMaxStreams(5)
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build()).build();
    }

    /**
     * The sound id of the effect, loaded once; 0 when it cannot be read.
     */
    private int soundId(String path) {
        Integer id = soundIds.get(path);
        if (id == null) {
            try {
                // SoundPool loads asynchronously and returns the id at once, so a play right after
                // the first load may get stream 0 until decoding has finished.
                id = soundPool.load(context.getAssets().openFd(path), 1);
            } catch (Exception e) {
                LogUtil.logError(TAG, "effect " + path + " not loaded: " + e);
                // A failed load is not cached, so every later call on that path tries to load it
                // again.
                return 0;
            }
            soundIds.put(path, id);
        }
        return id;
    }

    public void preload(String path) {
        soundId(path);
    }

    /**
     * Plays the effect at the effects volume times gain, pan -1 (left) to 1 (right); the stream
     * id, 0 when it cannot be played.
     */
    public int play(String path, boolean loop, float pitch, float pan, float gain) {
        int id = soundId(path);
        if (id == 0) {
            return 0;
        }
        // Pan lowers only the far side: volume 0.8, gain 1 and pan 0.5 give left 0.4 and right
        // 0.8, while pan 0 keeps both sides at 0.8.
        float left = volume * gain * (pan > 0 ? 1 - pan : 1);
        float right = volume * gain * (pan < 0 ? 1 + pan : 1);
        // A loop value of -1 repeats until the stream is stopped and 0 plays once; the priority is
        // always 1.
        int stream = soundPool.play(id, left, right, 1, loop ? -1 : 0, pitch);
        if (stream != 0) {
            streams.add(stream);
        }
        return stream;
    }

    public void resume(int streamId) {
        soundPool.resume(streamId);
    }

    public void pause(int streamId) {
        soundPool.pause(streamId);
    }

    public void stop(int streamId) {
        soundPool.stop(streamId);
        // Integer.valueOf selects remove(Object); a bare int would remove by index instead.
        streams.remove(Integer.valueOf(streamId));
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        // Clamped to the range 0 to 1, so 1.4 becomes 1; the clamped value is also the base for
        // later play calls.
        this.volume = Math.max(0, Math.min(1, volume));
        for (int stream : streams) {
            soundPool.setVolume(stream, this.volume, this.volume);
        }
    }

    public void unload(String path) {
        Integer id = soundIds.remove(path);
        if (id != null) {
            soundPool.unload(id);
        }
    }

    public void pauseAll() {
        // autoPause and autoResume act on every stream in the pool, whether or not it is in the
        // tracked list.
        soundPool.autoPause();
    }

    public void resumeAll() {
        soundPool.autoResume();
    }

    public void stopAll() {
        for (int stream : streams) {
            soundPool.stop(stream);
        }
        streams.clear();
    }

    /**
     * Takes the audio focus for the game's sounds, or gives it back.
     */
    public void setAudioFocus(boolean focus) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (focus) {
            audio.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        } else {
            audio.abandonAudioFocus(null);
        }
    }

    public void release() {
        soundPool.release();
        soundIds.clear();
        streams.clear();
    }
}
