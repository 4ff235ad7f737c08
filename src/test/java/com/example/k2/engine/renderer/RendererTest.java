/*
 * Tests the renderer layer of the engine: AScreen's slots and its draw and touch order, screen
 * changes in GameView, GameLayer's gesture routing, GameObject2's movement queue and Sprite
 * frames. Probe logs renders and touches on a screen, and Thing logs the gesture calls a layer
 * makes; both write to the shared log, which each test clears between checks. GameView is driven
 * by idling the main looper and calling onDraw in 16 ms steps.
 */
package com.example.k2.engine.renderer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;

import com.example.k2.engine.GameActivity;
import com.example.k2.engine.GameView;
import com.example.k2.engine.Sprite;
import com.example.k2.engine.animation.MovingPoint;
import com.example.k2.engine.animation.MovingPointMsg;
import com.example.k2.engine.renderer.v2.AScreen2;
import com.example.k2.engine.renderer.v2.GameObject2;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RendererTest {
	final List<String> log = new ArrayList<String>();

	static MotionEvent event(int action, float x, float y) {
		return MotionEvent.obtain(0, 0, action, x, y, 0);
	}

	/** A renderer that logs what reaches it and takes touches when told to. */
	class Probe extends BaseTouchRenderer {
		final String name;
		boolean takes;

		Probe(String name, float x, float y, boolean takes) {
			super(x, y, 10, 10);
			this.name = name;
			this.takes = takes;
		}

		public void renderImplement(Canvas canvas, Paint paint) {
			log.add("render " + name);
		}

		public void update(long elapsedTime) {
		}

		public boolean onTouch(MotionEvent event) {
			log.add("touch " + name);
			return takes;
		}
	}

	/** An object on a layer that logs its gesture calls. */
	class Thing extends GameObject2 {
		final String name;

		Thing(String name, float x, float y) {
			super(x, y, 10, 10);
			this.name = name;
		}

		public void onDown(float x, float y) {
			super.onDown(x, y);
			log.add(name + " down " + x + "," + y);
		}

		public boolean onDrag(float x, float y) {
			log.add(name + " drag " + x + "," + y);
			return super.onDrag(x, y);
		}

		public void onUp() {
			super.onUp();
			log.add(name + " up");
		}

		public void onTap(float x, float y) {
			log.add(name + " tap " + x + "," + y);
		}
	}

	@Test
	public void screenSlotsFillFromEitherEndDrawUpwardAndTouchDownward() {
		AScreen screen = new AScreen() {
			public void onActive(Object[] data) {
			}

			public void onDeactive() {
			}
		};
		Probe low = new Probe("low", 0, 0, false), high = new Probe("high", 5, 5, false);
		screen.addRenderer(low);
		// low takes the first slot and high the last; 14 fillers fill the 14 slots between, so
		// extra finds no room and is not added.
		screen.addRendererToLast(high);
		for (int i = 0; i < 14; i++) {
			screen.addRenderer(new Probe("filler", 500, 500, false));
		}
		Probe extra = new Probe("extra", 0, 0, true);
		screen.addRenderer(extra);
		screen.render(new Canvas(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)), new Paint());
		// Drawing goes from the first slot up, so high is drawn last, at index 15.
		assertEquals("render low", log.get(0));
		assertEquals("render high", log.get(15));
		assertFalse(log.contains("render extra"));

		log.clear();
		screen.onTouchEvent(event(MotionEvent.ACTION_DOWN, 7, 7));
		// Downs go from the top slot down and only to renderers under the point, so the far
		// fillers hear nothing.
		assertEquals(List.of("touch high", "touch low"), log);
		// up goes to every renderer, near or far, from the top, until one takes it
		log.clear();
		high.takes = true;
		screen.onTouchEvent(event(MotionEvent.ACTION_UP, 100, 100));
		assertEquals(List.of("touch high"), log);
		log.clear();
		high.setVisible(false);
		low.setIgnoreTouch(true);
		screen.onTouchEvent(event(MotionEvent.ACTION_UP, 100, 100));
		// Hidden and touch-ignoring renderers are skipped, leaving the 14 fillers.
		assertEquals(14, log.size());

		screen.removeRenderer(low);
		screen.addRenderer(extra);
		log.clear();
		high.setVisible(true);
		screen.render(new Canvas(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)), new Paint());
		// Removing low frees the first slot, so extra now goes there and is drawn first.
		assertEquals("render extra", log.get(0));
	}

	@Test
	public void aScreenThatLeftAfterItsFadeRunsItsOwnUpdatesWhenReopened() {
		GameView engine = new GameView(Robolectric.buildActivity(Activity.class).create().get());
		GameActivity.engine = engine;
		AScreen2 first = new AScreen2(), second = new AScreen2();
		first.addRenderer(new Probe("first", 0, 0, false) {
			public void update(long elapsedTime) {
				log.add("update first");
			}
		});
		engine.addScreen(1, first);
		engine.addScreen(2, second);
		Canvas canvas = new Canvas(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));
		Runnable frames = () -> {
			for (int t = 0; t < 500; t += 16) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
				engine.onDraw(canvas);
			}
		};
		engine.setActiveScreen(1);
		frames.run();
		// changeScreen runs over the fade, which these frames cover.
		first.changeScreen(2);
		frames.run();
		assertSame(second, engine.getCurrentScreen());
		engine.setActiveScreen(1);
		log.clear();
		frames.run();
		assertSame(first, engine.getCurrentScreen());
		// After the round trip, the first screen runs its renderers' updates again.
		assertTrue(log.contains("update first"));
	}

	@Test
	public void layerSendsDownToTheTopObjectAndMoveAndUpToWhoeverTookIt() {
		GameLayer layer = new GameLayer(100, 200, 300, 300);
		Thing under = new Thing("under", 0, 0), top = new Thing("top", 5, 5), hidden = new Thing("hidden", 5, 5);
		layer.addObject(under);
		layer.addObject(top);
		layer.addObject(hidden);
		hidden.setVisible(false);
		// Without a touch listener the layer takes no touch and its objects get no calls.
		assertFalse(layer.onTouch(event(MotionEvent.ACTION_DOWN, 108, 208)));
		assertTrue(log.isEmpty());

		List<BaseRenderer> heard = new ArrayList<BaseRenderer>();
		layer.setTouchListener(new TouchListener() {
			public void onDown(BaseRenderer r) {
				heard.add(r);
			}

			public void onTap(BaseRenderer r) {
				heard.add(r);
			}

			public void onDrag(BaseRenderer r) {
				heard.add(r);
			}
		});
		// The layer sits at 100,200, so 108,208 is 8,8 inside it; hidden lies on top but is
		// invisible, so top gets the down.
		assertTrue(layer.onTouch(event(MotionEvent.ACTION_DOWN, 108, 208)));
		assertTrue(layer.onTouch(event(MotionEvent.ACTION_MOVE, 150, 150)));
		assertTrue(layer.onTouch(event(MotionEvent.ACTION_UP, 150, 150)));
		// The move to 150,150 is 50,-50 in layer coordinates; up goes to top, then tap at that
		// last point, and the listener hears down, drag and tap.
		assertEquals(List.of("top down 8.0,8.0", "top drag 50.0,-50.0", "top up", "top tap 50.0,-50.0"), log);
		assertEquals(List.of(top, top, top), heard);
		assertFalse(top.isDown());
		// Once top is up, no object holds the gesture and a second up is not taken.
		assertFalse(layer.onTouch(event(MotionEvent.ACTION_UP, 150, 150)));

		top.markForRemoval();
		layer.update(16);
		// The update drops the marked object and clears its mark.
		assertEquals(List.of(under, hidden), layer.getListObject());
		assertFalse(top.isMarkedRemove());
	}

	@Test
	public void objectWalksItsQueueAfterEachDelayAndReportsArrivalOnce() {
		List<Object> arrived = new ArrayList<Object>();
		GameObject2 o = new GameObject2(0, 0, 10, 10);
		// The first move takes x from 0 to 100 over 500 ms, so 250 ms gives 50.
		o.moving(new MovingPoint(100, 0, 0, 500));
		o.moving(new MovingPointMsg(100, 50, 200, 100, "there", (msg, obj) -> arrived.add(msg)));
		o.update(0);
		o.update(250);
		assertEquals(50, o.getX(), 0.01);
		o.update(300);
		assertEquals(100, o.getX(), 0);
		// The second move first waits its 200 ms delay, then takes y to 50 over 100 ms: 25 after
		// 50 ms and 50, clamped, after 60 ms more.
		o.update(16);
		o.update(200);
		assertEquals(0, o.getY(), 0);
		o.update(50);
		assertEquals(25, o.getY(), 0.01);
		o.update(60);
		assertEquals(50, o.getY(), 0);
		assertTrue(arrived.isEmpty());
		o.update(1);
		o.update(1);
		// The message comes on a later update after arrival, and only once.
		assertEquals(List.of("there"), arrived);

		o.moving(new MovingPointMsg(0, 0, 0, 100, "back", (msg, obj) -> arrived.add(msg)));
		o.update(1);
		o.update(50);
		// movingQuick replaces the queue, so y ends at 80 and "back" is never sent.
		o.movingQuick(new MovingPoint(o.getX(), 80, 0, 100));
		for (int i = 0; i < 5; i++) {
			o.update(50);
		}
		assertEquals(80, o.getY(), 0);
		assertEquals(List.of("there"), arrived);
	}

	@Test
	public void spriteCutsItsSheetAndShowsEachFrameForItsDelay() {
		int[] colours = { Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA };
		Bitmap sheet = Bitmap.createBitmap(35, 20, Bitmap.Config.ARGB_8888);
		Canvas sheetCanvas = new Canvas(sheet);
		Paint fill = new Paint();
		for (int i = 0; i < 6; i++) {
			fill.setColor(colours[i]);
			// Six 10x10 frames, three per row over two rows; the sheet's last 5 px column is never
			// cut.
			sheetCanvas.drawRect(i % 3 * 10, i / 3 * 10, i % 3 * 10 + 10, i / 3 * 10 + 10, fill);
		}
		Sprite sprite = new Sprite(sheet, 10, 10);
		ObjectPart part = new ObjectPart(0, 0, 10, 10, sprite);
		Bitmap screen = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(screen);
		for (int shown = 0; shown < 8; shown++) {
			part.render(canvas, new Paint());
			assertEquals(colours[shown % 6], screen.getPixel(5, 5));
			sprite.update(200);
			part.render(canvas, new Paint());
			// A frame stays up through 200 ms and the next 1 ms moves on; after frame 6 it wraps
			// to the first, hence shown % 6.
			assertEquals(colours[shown % 6], screen.getPixel(5, 5));
			sprite.update(1);
		}
		sprite.oneShot = true;
		for (int i = 0; i < 10; i++) {
			sprite.update(201);
		}
		part.render(canvas, new Paint());
		// With oneShot set the sprite stops on its last frame, magenta.
		assertEquals(Color.MAGENTA, screen.getPixel(5, 5));
	}
}
