package standin;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ThreadedRenderer;
import android.widget.EditText;

import com.example.banhtrungthu.GameScreen;
import com.example.k2.engine.GameView;
import com.example.k2.engine.sound.MusicPlayerManager;
import com.lannovio.girl.cocktail.shop.SexyCake;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.OutputStream;
import java.time.Duration;
import java.util.concurrent.locks.LockSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import sexy.cake.shop.R;

/**
 * Stand-in for the phone the game runs on, with Robolectric as its host: an 800x480 landscape mdpi
 * screen (robolectric.properties), touch, the back key, the keyboard of the name dialog and sound
 * players. It starts SexyCake as the launcher does and draws frames itself as GameThread would,
 * since Robolectric's SurfaceHolder has no canvas: GameView.onDraw on a bitmap every 16 ms of the
 * clock, which the game reads (robolectric.properties instruments the game's packages, so their
 * clock is the looper's, advanced here with each frame).
 *
 * Run as a test on request, it plays the commands, one a line, of the file named by the system
 * property "input" (see README), beside the score server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Device {
	public static final int FRAME = 16;
	public SexyCake activity;
	/** The activity's lifecycle, as the phone drives it when the player leaves and comes back. */
	public ActivityController<SexyCake> app;
	public final Bitmap screen = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
	/** True: each frame waits for 16 ms of real time, so a person could follow along. */
	private boolean realTime;
	private int toasts;
	private long downTime;

	/** Starts the app in what a phone would give it: a fresh process and its sound players. */
	public static Device start(boolean realTime) {
		Device d = new Device();
		d.realTime = realTime;
		// Robolectric's player doubles its pending events each time a looping track comes round, so
		// the tracks are given ten minutes, longer than a session here
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		MusicPlayerManager.stopAll();
		MusicPlayerManager.soundOn = true;
		GameScreen.highScore = 0;
		// The window and its dialogs are drawn in software, as on a phone without a hardware
		// renderer: the game draws on its own canvas, and no native RenderThread then draws beside
		// the test or is still running when the test JVM exits
		ThreadedRenderer.sRendererEnabled = false;
		d.app = Robolectric.buildActivity(SexyCake.class).setup();
		d.activity = d.app.get();
		GameView view = SexyCake.engine;
		view.surfaceChanged(view.getHolder(), PixelFormat.RGBA_8888, 800, 480);
		d.frames(FRAME);
		return d;
	}

	public void frames(long ms) {
		for (long t = 0; t < ms; t += FRAME) {
			if (realTime) {
				LockSupport.parkNanos(FRAME * 1000000L);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME));
			SexyCake.engine.onDraw(new Canvas(screen));
			if (ShadowToast.shownToastCount() > toasts) {
				toasts = ShadowToast.shownToastCount();
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			}
		}
	}

	private void touch(int action, float x, float y) {
		if (action == MotionEvent.ACTION_DOWN) {
			downTime = SystemClock.uptimeMillis();
		}
		SexyCake.engine.onTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0));
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(3 * FRAME);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(FRAME);
	}

	public void swipe(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		frames(3 * FRAME);
		touch(MotionEvent.ACTION_MOVE, x2, y2);
		frames(3 * FRAME);
		touch(MotionEvent.ACTION_UP, x2, y2);
		frames(FRAME);
	}

	public void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		frames(FRAME);
	}

	/** Writes into the open name dialog's field and presses its button. */
	public void type(String text) {
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.txt)).setText(text);
		dialog.findViewById(R.id.done).performClick();
		frames(FRAME);
	}

	public void shot(String file) throws Exception {
		new File(file).getAbsoluteFile().getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** Whether the player sees about the colour rgb (0xRRGGBB) at x, y, within 12 a channel, as in a fade. */
	public boolean shows(int x, int y, int rgb) {
		int p = screen.getPixel(x, y);
		for (int shift = 0; shift < 24; shift += 8) {
			if (Math.abs((p >> shift & 0xFF) - (rgb >> shift & 0xFF)) > 12) {
				return false;
			}
		}
		return true;
	}

	public String screenName() {
		return SexyCake.engine.getCurrentScreen().getClass().getSimpleName();
	}

	@Test
	public void play() throws Exception {
		String input = System.getProperty("input");
		if (input == null) {
			throw new IllegalArgumentException("name the commands' file: -Dinput=FILE");
		}
		ScoreServer server = ScoreServer.start();
		try (BufferedReader in = new BufferedReader(new FileReader(input))) {
			Device d = start(true);
			String line;
			while ((line = in.readLine()) != null) {
				String[] word = line.trim().split(" ", 2);
				String[] n = word.length > 1 ? word[1].split(" ") : new String[0];
				switch (word[0]) {
				case "wait": d.frames(Long.parseLong(n[0])); break;
				case "tap": d.tap(Float.parseFloat(n[0]), Float.parseFloat(n[1])); break;
				case "swipe": d.swipe(Float.parseFloat(n[0]), Float.parseFloat(n[1]),
						Float.parseFloat(n[2]), Float.parseFloat(n[3])); break;
				case "back": d.back(); break;
				case "type": d.type(word[1]); break;
				case "shot": d.shot(word[1]); break;
				default: continue;
				}
				System.out.println(line.trim() + "  [" + d.screenName() + "]");
			}
		} finally {
			server.stop();
		}
	}
}
