/*
 * Tests the static MusicPlayerManager, whose registry of players keyed by resource id and whose
 * soundOn flag persist between tests. Registration, start, stop, the sound toggle and the final
 * clear-out are checked in one sequence.
 */
package com.example.k2.engine.sound;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import sexy.cake.shop.R;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayerManagerTest {
	static MediaPlayer player(int id) {
		// Each created player reports a track of 600000 ms, so Robolectric can prepare it.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		MediaPlayer p = MediaPlayer.create(RuntimeEnvironment.getApplication(), id);
		MusicPlayerManager.addMedia(id, p);
		return p;
	}

	@Test
	public void switchesPlayPauseAndStopTheRegisteredPlayers() {
		// Clears players and the flag left over from any earlier test.
		MusicPlayerManager.stopAll();
		MusicPlayerManager.soundOn = true;
		MediaPlayer music = player(R.drawable.music_bg), power = player(R.drawable.power);
		// A second registration under the same id must keep the first player.
		player(R.drawable.music_bg);
		assertSame(music, MusicPlayerManager.listMedia.get(R.drawable.music_bg));

		MusicPlayerManager.startMedia(R.drawable.music_bg);
		// Starting an unregistered id is expected to do nothing, not throw.
		MusicPlayerManager.startMedia(R.drawable.throw_cake);
		assertTrue(music.isPlaying());
		MusicPlayerManager.stopMedia(R.drawable.music_bg);
		assertFalse(music.isPlaying());

		MusicPlayerManager.startMedia(R.drawable.music_bg);
		MusicPlayerManager.action();
		assertFalse(MusicPlayerManager.soundOn);
		assertFalse(music.isPlaying());
		// With sound off, starting a player must not play it.
		MusicPlayerManager.startMedia(R.drawable.power);
		assertFalse(power.isPlaying());
		MusicPlayerManager.action();
		assertTrue(MusicPlayerManager.soundOn);
		// Turning sound back on does not resume a stopped track.
		assertFalse(music.isPlaying());

		MusicPlayerManager.startMedia(R.drawable.power);
		MusicPlayerManager.stopAll();
		assertFalse(power.isPlaying());
		assertTrue(MusicPlayerManager.listMedia.isEmpty());
	}
}
