/*
 * Steps the engine's animations by hand through update and reads their effect: alpha on a Paint,
 * scale end, visibility and a delayed message. alphaShown applies an AlphaAnimation to a fresh
 * Paint, reads the alpha, then checks that stopAnimation puts 255 back.
 */
package com.example.k2.engine.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.example.k2.engine.renderer.GameObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnimationTest {
	static int alphaShown(AlphaAnimation a) {
		Paint paint = new Paint();
		a.startAnimation(new Canvas(), paint);
		int shown = paint.getAlpha();
		a.stopAnimation(new Canvas(), paint);
		assertEquals(255, paint.getAlpha());
		return shown;
	}

	@Test
	public void alphaWaitsItsDelaySweepsItsDurationAndStopsOrLoops() {
		AlphaAnimation a = new AlphaAnimation(100, 500, 0, 255);
		// During the 100 ms delay the paint keeps 255.
		a.update(60);
		assertEquals(255, alphaShown(a));
		a.update(60);
		// The update that ends the delay starts the sweep at 0 and drops its 20 ms overshoot, so
		// 250 of 500 ms gives 255 * 250 / 500 = 127.
		a.update(250);
		assertEquals(127, alphaShown(a));
		a.update(300);
		assertTrue(a.isFinished());
		assertEquals(255, alphaShown(a));

		AlphaAnimation fade = new AlphaAnimation(0, 500, 255, 0);
		fade.setOneShot(false);
		// Looping, 2000 ms is four whole 500 ms sweeps, so alpha is back at 255; 125 ms more gives
		// 255 - 63.75, shown as 191.
		fade.update(2000);
		assertFalse(fade.isFinished());
		assertEquals(255, alphaShown(fade));
		fade.update(125);
		assertEquals(191, alphaShown(fade));
	}

	@Test
	public void scaleGoesThereAndBackUnlessToldNotTo() {
		GameObject go = new GameObject(0, 0, 10, 10);
		ScaleAnimation both = new ScaleAnimation(0, 300, 0, 1, 0, 2, go);
		// The extra true runs the scale one way only, done within 400 ms, while the default goes
		// out and back and needs more than 400 ms.
		ScaleAnimation there = new ScaleAnimation(0, 300, 0, 1, 0, 2, go, true);
		for (int t = 0; t < 400; t += 100) {
			both.update(100);
			there.update(100);
		}
		assertFalse(both.isFinished());
		assertTrue(there.isFinished());
		for (int t = 0; t < 400; t += 100) {
			both.update(100);
		}
		assertTrue(both.isFinished());
	}

	@Test
	public void visibleAndSleepActOnceAfterDelayPlusDuration() {
		GameObject go = new GameObject(0, 0, 10, 10);
		List<String> heard = new ArrayList<String>();
		VisibleAnimation show = new VisibleAnimation(100, 200, go);
		SleepAnimationMsg sleep = new SleepAnimationMsg("wake", 100, 200, go, (msg, obj) -> heard.add(msg));
		assertFalse(go.isVisible());
		// At exactly 300 ms, delay plus duration, neither has acted yet; by 600 ms each has acted
		// once.
		for (int t = 0; t < 300; t += 100) {
			show.update(100);
			sleep.update(100);
		}
		assertFalse(go.isVisible());
		assertTrue(heard.isEmpty());
		for (int t = 0; t < 300; t += 100) {
			show.update(100);
			sleep.update(100);
		}
		assertTrue(go.isVisible());
		assertEquals(List.of("wake"), heard);
	}
}
