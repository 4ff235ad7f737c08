/*
 * Checks the splash and home screens: start-up, wake lock, music toggle, the online score board,
 * submitting a best score, the config file and leaving with back. A ScoreServer is started before
 * each test and stopped after it, so board and submit tests read what that server stores. scores()
 * sends queries in the game's own form, to post a score or read one back, and music() finds the
 * background MediaPlayer in MusicPlayerManager's static map. Board and submit results come from
 * another thread, so those tests wait with untilReal or Thread.sleep rather than frames alone.
 */
package com.example.banhtrungthu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.PowerManager;
import android.widget.EditText;

import com.example.banhtrungthu.object.HighScore;
import com.example.k2.engine.renderer.BaseRenderer;
import com.example.k2.engine.renderer.GameLayer;
import com.example.k2.engine.sound.MusicPlayerManager;
import com.lannovio.girl.cocktail.shop.SexyCake;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import sexy.cake.shop.R;
import standin.Device;
import standin.ScoreServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreenTest {
	/**
	 * PANEL is the board's colour at 150,100; HOME is the home background there and at 100,100.
	 */
	static final int PANEL = 0xfff8e1, HOME = 0xf3d9a4;
	ScoreServer server;

	@Before
	public void serve() throws Exception {
		server = ScoreServer.start();
	}

	@After
	public void stop() {
		server.stop();
	}

	/** What the score server answers, asked as the game asks it. */
	static String scores(String query) throws Exception {
		// The response body is read whole and decoded as UTF-8, such as "A.B.C&50" for a query
		// with id=1.
		try (InputStream in = new URL("http://scores.example/tiembanh/score.php?" + query).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	static MediaPlayer music() {
		// The map is a static field, so the class is passed; players are keyed by resource id.
		HashMap<Integer, MediaPlayer> players = Shop.field(MusicPlayerManager.class, "listMedia");
		return players.get(R.drawable.music_bg);
	}

	@Test
	public void launcherShowsSplashThenHomeWithStartButton() {
		Device d = Device.start(false);
		d.frames(1200);
		// At 1200 ms the splash is still up; home follows within 5 s more.
		assertEquals("SplashScreen", d.screenName());
		assertTrue(d.shows(400, 240, 0x5a2d82));
		Shop s = new Shop(d);
		assertTrue(s.until(() -> d.screenName().equals("HomeScreen"), 5000));
		// the girl walks in from x 900 to her place in 400 ms, once the fade-in has passed
		GameLayer layer = Shop.field(SexyCake.engine.getCurrentScreen(), "mGameLayer");
		// The girl is found by her x of 900 before she moves; 200 ms into the walk she is still
		// past 600, and 250 ms later she stands at 472.
		BaseRenderer girl = layer.getListObject().stream().filter(o -> o.getX() == 900).findFirst().get();
		assertTrue(s.until(() -> girl.getX() < 900, 1500));
		d.frames(200);
		assertTrue(girl.getX() > 600);
		d.frames(250);
		assertEquals(472, girl.getX(), 0);
		d.frames(1000);
		assertTrue(d.shows(160, 310, 0x2e7d32));
		// the fade-in gives the paint back whole
		assertEquals(0xff000000 | HOME, d.screen.getPixel(100, 100));
	}

	@Test
	public void screenIsKeptOnWhileTheGameShows() {
		Device d = Device.start(false);
		PowerManager.WakeLock first = ShadowPowerManager.getLatestWakeLock();
		// A wake lock is held from start-up; each initGame takes a new lock and releases the old
		// one, pause releases it and resume takes it again.
		assertTrue(first.isHeld());
		// a surface change runs initGame again
		SexyCake.engine.surfaceChanged(SexyCake.engine.getHolder(), PixelFormat.RGBA_8888, 800, 480);
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertFalse(first.isHeld());
		assertTrue(lock.isHeld());
		d.app.pause();
		assertFalse(lock.isHeld());
		d.app.resume();
		assertTrue(lock.isHeld());
	}

	@Test
	public void soundButtonSwitchesMusicAndItsImage() {
		Shop s = Shop.home();
		assertTrue(music().isPlaying());
		// 730,45 toggles the music; the button turns grey when off and green when on.
		s.d.tap(730, 45);
		assertFalse(music().isPlaying());
		assertTrue(s.d.shows(730, 45, 0x757575));
		s.d.tap(730, 45);
		assertTrue(music().isPlaying());
		assertTrue(s.d.shows(730, 45, 0x43a047));
	}

	@Test
	public void boardListsTheServersScoresBestFirstUntilClosed() throws Exception {
		Shop s = Shop.home();
		HomeScreen home = (HomeScreen) SexyCake.engine.getCurrentScreen();
		s.d.tap(390, 330);
		// Opening the board at 390,330 shows a toast and the panel at once, before the request
		// answers.
		assertTrue(ShadowToast.showedToast("Loading highscore"));
		assertTrue(s.d.shows(150, 100, PANEL));
		Thread.sleep(500);
		s.d.frames(Device.FRAME);
		// With nothing stored on the server, the board ends up with no players; 503,379 closes it.
		assertEquals(0, ((Object[]) Shop.field(home.mHighScore, "players")).length);
		s.d.tap(503, 379);
		s.d.frames(Device.FRAME);
		assertTrue(s.d.shows(150, 100, HOME));
		scores("id=0&gname=sexyshop&name=Bo&score=95");
		scores("id=0&gname=sexyshop&name=An&score=120");
		s.d.tap(390, 330);
		HighScore board = home.mHighScore;
		// Reopened after two posts, the board lists the higher score first: 120 above 95, with the
		// score kept as a string.
		assertTrue(s.untilReal(() -> ((Object[]) Shop.field(board, "players")).length == 2));
		Object[] players = Shop.field(board, "players");
		assertEquals("An", Shop.field(players[0], "name"));
		assertEquals("120", Shop.field(players[0], "point"));
		assertEquals("Bo", Shop.field(players[1], "name"));
	}

	@Test
	public void submitSendsANewBestOnceUnderACleanName() throws Exception {
		Shop s = Shop.home();
		// The best of 50 is put in the preferences; a game started and left with back lets home
		// pick it up.
		SexyCake.activity.getSharedPreferences("SexyCake", 0).edit().putInt("key", 50).commit();
		s.d.tap(224, 330);
		s.d.back();
		s.d.frames(1200);
		String[] names = { "A;B&C", "Z", "   " };
		for (String name : names) {
			s.d.tap(390, 330);
			// 303,379 opens the name dialog, filled with "name"; typing a name closes it.
			s.d.tap(303, 379);
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			assertEquals("name", ((EditText) dialog.findViewById(R.id.txt)).getText().toString());
			s.d.type(name);
			assertFalse(dialog.isShowing());
			assertTrue(s.untilReal(() -> ShadowToast.showedToast("Saved A.B.C: 50")));
			Thread.sleep(300);
			// Every loop finds "A.B.C&50" on the server: ';' and '&' become '.', and after the
			// first send neither "Z" nor the blank name sends the same best again.
			assertEquals("A.B.C&50", scores("id=1&gname=sexyshop"));
		}
		// The sent best is recorded under "high".
		assertEquals(50, SexyCake.activity.getSharedPreferences("SexyCake", 0).getInt("high", 0));
		// the blank name left the board open
		s.d.frames(Device.FRAME);
		assertTrue(s.d.shows(150, 100, PANEL));
	}

	@Test
	public void configFileGivesTheReviveSmsReceiverAndText() {
		// receiver is cleared first, so the assertions show that readConfigFile set it.
		HomeScreen.receiver = null;
		HomeScreen.readConfigFile(RuntimeEnvironment.getApplication());
		assertEquals("5550100", HomeScreen.receiver);
		assertEquals("REVIVE CAKE", HomeScreen.smsContent);
	}

	@Test
	public void backOnHomeStopsTheMusicAndFinishes() {
		Shop s = Shop.home();
		MediaPlayer music = music();
		// Back on home stops the music, empties the player map and finishes the activity.
		s.d.back();
		assertFalse(music.isPlaying());
		assertTrue(Shop.<HashMap<?, ?>>field(MusicPlayerManager.class, "listMedia").isEmpty());
		assertTrue(SexyCake.activity.isFinishing());
	}
}
