/*
 * Loads thirteen sound resources into one SoundPool at construction and keys each pool sound ID by
 * a small integer sound number. playSound starts a sound by that number, caps each channel volume
 * at 0.99 and, for looping sounds, records the stream ID. stopSound, setRate and setVolumn use the
 * recorded ID and do nothing for a sound that was never played looping. pause and resume act on
 * all active streams at once. Readiness is judged by elapsed time since loading began.
 */
package com.dorsavia.tankgame;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import com.dorsavia.tankgamefree.R;

import java.util.HashMap;

public class SoundEngine {

    SoundPool soundPool;
    /**
     * Maps a sound number to its pool sound ID.
     */
    HashMap<Integer, Integer> soundNamesToIds = new HashMap<Integer, Integer>();
    /**
     * Maps a sound number to its last looping stream ID.
     */
    HashMap<Integer, Integer> soundToStreamId = new HashMap<Integer, Integer>();

    /**
     * Starts at 13, one for each load in the constructor; each soundLoaded call takes one off.
     */
    int soundsToLoad = 13;
    long timeStartedLoad = 0;

    public SoundEngine(Context context) {
        Log.i("jniSoundEngine", "############### SoundEngine constructing");
        // Up to 20 streams can play at once, routed through the music audio stream.
        this.soundPool = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
        timeStartedLoad = System.currentTimeMillis();
        // Loading is asynchronous, but the returned ID is stored at once so play can look it up by
        // sound number.
        soundNamesToIds.put(helicopter, soundPool.load(context, R.raw.chopper, 2));
        soundNamesToIds.put(engine_noise, soundPool.load(context, R.raw.engine5, 2));
        soundNamesToIds.put(laser, soundPool.load(context, R.raw.shot, 1));
        soundNamesToIds.put(explosion, soundPool.load(context, R.raw.explosion, 1));
        soundNamesToIds.put(impact, soundPool.load(context, R.raw.impact, 1));
        soundNamesToIds.put(richochet, soundPool.load(context, R.raw.richochet, 1));
        soundNamesToIds.put(scrape, soundPool.load(context, R.raw.scrape, 1));
        soundNamesToIds.put(click, soundPool.load(context, R.raw.click, 1));
        soundNamesToIds.put(cloak, soundPool.load(context, R.raw.cloak, 1));
        soundNamesToIds.put(gun_cock, soundPool.load(context, R.raw.gun_cock, 1));
        soundNamesToIds.put(power_up, soundPool.load(context, R.raw.power_up, 1));
        soundNamesToIds.put(shield, soundPool.load(context, R.raw.shield, 1));
        soundNamesToIds.put(machine_gun, soundPool.load(context, R.raw.machine_gun, 1));
    }

    public synchronized boolean ready() {
        // Time-based only: construction at t=0 makes this true from t=1001 ms, whether or not the
        // loads have finished.
        return System.currentTimeMillis() - timeStartedLoad > 1000;
    }

    public synchronized void soundLoaded() {
        soundsToLoad--;
    }

    public void playSound(int sound, float left, float right, boolean loop, float speed) {
        // A loop value of -1 repeats forever and 0 plays once; a left volume of 1.2 becomes 0.99.
        // If the sound number has no entry, get returns null and unboxing throws a
        // NullPointerException.
        int streamId = soundPool.play(soundNamesToIds.get(sound), Math.min(.99f, left), Math.min(.99f, right), 1, loop ? -1 : 0, speed);
        if (loop) {
            // Overwrites any earlier stream ID for the same sound, so later calls reach only the
            // newest looping stream.
            soundToStreamId.put(sound, streamId);
        }
    }

    public void stopSound(int sound) {
        try {
            Log.i("GL2JNISoundEngine", "stopSound");
            if (soundToStreamId.containsKey(sound)) {
                soundPool.stop(soundToStreamId.get(sound));
                Log.i("GL2JNISoundEngine", "stopSound done");
            }

        } catch (Exception ex) {
            Log.e("GL2JNISoundEngine", ex.getMessage());
        }
    }

    public void setRate(int sound, float speed) {
        if (soundToStreamId.containsKey(sound)) {
            soundPool.setRate(soundToStreamId.get(sound), speed);
        }
    }

    public void setVolumn(int sound, float left, float right) {
        if (soundToStreamId.containsKey(sound)) {
            // Applies the same 0.99 cap as playSound.
            soundPool.setVolume(soundToStreamId.get(sound), Math.min(.99f, left), Math.min(.99f, right));
        }
    }

    /**
     * The sound numbers, the keys registered in the constructor.
     */
    static final int engine_noise = 0;
    static final int laser = 1;
    static final int explosion = 2;
    static final int impact = 3;
    static final int richochet = 4;
    static final int scrape = 5;
    static final int helicopter = 6;
    static final int click = 7;
    static final int cloak = 8;
    static final int gun_cock = 9;
    static final int power_up = 10;
    static final int shield = 11;
    static final int machine_gun = 12;

    /**
     * Pauses every playing stream; resume() resumes them.
     */
    public void pause() {
        Log.i("GL2JNISoundEngine", "autoPause");
        soundPool.autoPause();
    }

    public void resume() {
        Log.i("GL2JNISoundEngine", "autoresume");
        soundPool.autoResume();
    }
}
