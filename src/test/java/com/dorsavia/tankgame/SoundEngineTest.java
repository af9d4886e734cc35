/*
 * Plays each game sound number through SoundEngine once and checks what the shadowed SoundPool
 * recorded. A left volume of 2 comes back as 0.99, while 0.5 and the rate of 1.5 pass unchanged.
 * Only the helicopter number loops, with -1.
 */
package com.dorsavia.tankgame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.dorsavia.tankgamefree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class SoundEngineTest {

    @Test
    public void eachGameNumberPlaysItsOwnSoundWithCappedVolumesAndLoopingOnRequest() {
        SoundEngine sounds = new SoundEngine(RuntimeEnvironment.getApplication());
        ShadowSoundPool pool = shadowOf(sounds.soundPool);
        // The position in this array is the game's sound number, mapped to its resource.
        int[] raw = { R.raw.engine5, R.raw.shot, R.raw.explosion, R.raw.impact, R.raw.richochet, R.raw.scrape,
                R.raw.chopper, R.raw.click, R.raw.cloak, R.raw.gun_cock, R.raw.power_up, R.raw.shield, R.raw.machine_gun };
        for (int sound = 0; sound < raw.length; sound++) {
            sounds.playSound(sound, 2f, 0.5f, sound == SoundEngine.helicopter, 1.5f);
            // get(0) is that resource's first playback, since each resource is played only once
            // here.
            ShadowSoundPool.Playback played = pool.getResourcePlaybacks(raw[sound]).get(0);
            assertEquals(0.99f, played.leftVolume, 0f);
            assertEquals(0.5f, played.rightVolume, 0f);
            assertEquals(sound == SoundEngine.helicopter ? -1 : 0, played.loop);
            assertEquals(1.5f, played.rate, 0f);
        }
    }
}
