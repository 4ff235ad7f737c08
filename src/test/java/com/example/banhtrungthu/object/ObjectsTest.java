/*
 * Tests game objects built on their own, outside a running game: cakes, random orders, the score
 * display, the order timer and the touch areas of the cream box and the game-over panel.
 * Device.start runs before each test so that ResLoader.instance has its bitmaps. picked gathers
 * the ids that the box and panel pass to their callbacks.
 */
package com.example.banhtrungthu.object;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.example.banhtrungthu.GameScreen;
import com.example.banhtrungthu.ResLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.Device;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ObjectsTest {
	final List<Integer> picked = new ArrayList<Integer>();

	@Before
	public void loadArt() {
		Device.start(false);
	}

	/**
	 * Places a cake at the origin and sets its kind with addCake.
	 */
	static Cake cake(int id) {
		Cake c = new Cake(0, 0, -1, null);
		c.addCake(id);
		return c;
	}

	@Test
	public void cakesAreEqualByKindAndToppingsAndTakeOneTopping() {
		Cake a = cake(4), b = cake(4);
		// Cream 2 on kind 4 gives 6; equal compares kind and toppings but not creamID.
		a.changeCake(2);
		b.changeCake(2);
		assertEquals(6, a.cakeID);
		b.creamID = 3;
		assertTrue(a.equal(b));
		a.addChocolate();
		assertFalse(a.equal(b));
		b.addChocolate();
		assertTrue(a.equal(b));

		Cake round = cake(2);
		round.changeCake(3);
		assertEquals(3, round.cakeID);
		assertFalse(round.equal(a));

		// Whichever topping goes on first stays, and every later add, including a repeat of the
		// first, is ignored.
		for (int first = 0; first < 4; first++) {
			Cake c = cake(4);
			Runnable[] add = { c::addChocolate, c::addBlueBerry, c::addCherry, c::addCam };
			add[first].run();
			for (Runnable topping : add) {
				topping.run();
			}
			boolean[] has = { c.hasChocolate, c.hasBlueBerry, c.hasCherry, c.hasCam };
			for (int t = 0; t < 4; t++) {
				assertEquals(t == first, has[t]);
			}
		}
	}

	@Test
	public void ordersUseTheBasesCreamsAndToppingsOfTheirLevel() {
		// Allowed kinds: 5, 6 and 7 at levels 1 and 2; level 3 adds 1, 2 and 3. Toppings start at
		// level 2 (chocolate, blueberry) and cherry and cam join at 3, at most one per order.
		List<Set<Integer>> allowed = List.of(Set.of(5, 6, 7), Set.of(5, 6, 7), Set.of(1, 2, 3, 5, 6, 7));
		for (int level = 1; level <= 3; level++) {
			GameScreen.level = level;
			Set<String> seen = new HashSet<String>();
			// 2000 draws per level make each allowed kind and the named topping pairs turn up in
			// practice.
			for (int i = 0; i < 2000; i++) {
				Cake order = new Cake(0, 0, -1, null);
				order.randomCake();
				assertTrue(allowed.get(level - 1).contains(order.cakeID));
				int toppings = (order.hasChocolate ? 1 : 0) + (order.hasBlueBerry ? 1 : 0)
						+ (order.hasCherry ? 1 : 0) + (order.hasCam ? 1 : 0);
				assertTrue(toppings <= 1);
				assertTrue(level > 1 || toppings == 0);
				assertTrue(level > 2 || !order.hasCherry && !order.hasCam);
				seen.add(order.cakeID + (order.hasChocolate ? "c" : "") + (order.hasBlueBerry ? "b" : "")
						+ (order.hasCherry ? "r" : "") + (order.hasCam ? "o" : ""));
			}
			assertTrue(seen.containsAll(allowed.get(level - 1).stream().map(String::valueOf).toList()));
			assertTrue(level == 1 || seen.contains("6c") && seen.contains("7b"));
			assertTrue(level < 3 || seen.contains("1r") && seen.contains("5o"));
		}
	}

	@Test
	public void scoreCountsUpOnScreenWhileTheBestTakesItAtOnce() {
		GameScreen.highScore = 60;
		PointGame p = new PointGame(0, 0, 100, 100);
		// setPoint raises highScore at once when beaten, while the shown point counts up: 50 after
		// 250 ms, so the climb takes 500 ms.
		p.setPoint(100);
		assertEquals(100, p.getPoint(), 0);
		assertEquals(100, GameScreen.highScore);
		p.update(250);
		assertEquals(50, p.point, 0.01);
		p.update(300);
		assertEquals(100, p.point, 0);
		// A lower score leaves highScore alone, and the shown point falls to 40 within 500 ms.
		p.setPoint(40);
		assertEquals(100, GameScreen.highScore);
		p.update(500);
		assertEquals(40, p.point, 0);
	}

	@Test
	public void orderTimerRunsDownThenSendsTheCustomerOffAngry() {
		NewCustomer c = new NewCustomer(0, 151, 0, 0, 1, null);
		Bitmap bg = ResLoader.instance.order;
		// A 10000 ms order timer for the customer.
		ProcessBar bar = new ProcessBar(0, 0, 130, 110, bg, bg, c, 10000);
		assertEquals(0, bar.getPercent());
		bar.update(2500);
		// The percent is the time left: 2500 of 10000 ms gone leaves 75.
		assertEquals(75, bar.getPercent());
		bar.update(7500);
		assertEquals(0, bar.getPercent());
		assertEquals(NewCustomer.STATE_SMILE, c.currentState);
		// At exactly 10000 ms the customer still smiles; the next update turns it angry, and the
		// bar keeps running, showing 50 five seconds later.
		bar.update(16);
		assertEquals(NewCustomer.STATE_ANGRY, c.currentState);
		bar.update(5000);
		assertEquals(50, bar.getPercent());
	}

	@Test
	public void creamBoxAndGameOverPanelAnswerOnlyDownsInTheirAreas() {
		BoxCream box = new BoxCream(619, 221, 120, 142, ResLoader.instance.hop_kem, picked::add);
		GameOver panel = new GameOver(170, 23, 460, 410, ResLoader.instance.gameOver, id -> picked.add(10 + id));
		for (float x : new float[] { 620, 657, 659, 661, 698, 700, 739, 740 }) {
			// Eight downs across the box at y 300 produce the ids 0, 0, 1, 1, 2; the rest fall
			// outside the slots.
			box.onTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 300, 0));
		}
		// A down just below the box, 221 + 142 = 363, and any up return false.
		assertFalse(box.onTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 640, 364, 0)));
		assertFalse(box.onTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 640, 300, 0)));
		for (float[] at : new float[][] { { 200, 360 }, { 400, 380 }, { 530, 412 }, { 530, 414 } }) {
			panel.onTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
		}
		// Of the four panel downs, two hit buttons, which report 10 + id as 10 and 11.
		assertEquals(List.of(0, 0, 1, 1, 2, 10, 11), picked);
	}
}
