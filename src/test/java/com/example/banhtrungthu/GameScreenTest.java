/*
 * Drives the running game through the Shop helpers, tapping and swiping at screen coordinates and
 * then checking screen pixels and the game's private fields after simulated frames. Each test
 * starts at home and most press start, so each begins at level 1 with the tutorial's first
 * customer waiting at x 310. Lives are read from the three top-bar icons at y 27 and through
 * Shop.lives(), and the score through reflection on PointGame. Time passes only through d.frames
 * or Shop.until, which step in Device.FRAME slices, so every time limit here counts simulated
 * milliseconds.
 */
package com.example.banhtrungthu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;

import com.example.banhtrungthu.object.Cake;
import com.example.banhtrungthu.object.NewCustomer;
import com.example.banhtrungthu.object.PointGame;
import com.example.k2.engine.GameActivity;
import com.lannovio.girl.cocktail.shop.SexyCake;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.Device;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameScreenTest {
	/**
	 * GOLD is the colour at the three life icons while a life remains and TOP_BAR once it is lost.
	 * CREAM lists the plain base colour and then the three cream slots in slot order, so cream
	 * slot n turns the cake CREAM[n + 1].
	 */
	static final int GOLD = 0xd4a017, TOP_BAR = 0x4e2c1a;
	static final int[] CREAM = { 0xd9a55b, 0xf06292, 0x4db6ac, 0x9575cd };

	/**
	 * getPoint gives the score at once, while PointGame.point counts up on screen (see
	 * ObjectsTest), so score sums compare exactly.
	 */
	static float points(Shop s) {
		return ((PointGame) Shop.field(s.game, "mPoint")).getPoint();
	}

	@Test
	public void newGameOpensLevelOneWithBaseTrayCreamBoxAndAFirstOrder() {
		Shop s = Shop.home().start();
		assertEquals(1, GameScreen.level);
		// A new game has all three lives, so each icon spot shows gold.
		for (int x : new int[] { 350, 402, 452 }) {
			assertTrue(s.d.shows(x, 27, GOLD));
		}
		assertTrue(s.d.shows(209, 390, CREAM[0]));
		assertTrue(s.d.shows(638, 250, CREAM[1]));
		assertTrue(s.d.shows(330, 100, 0xffffff));
		assertTrue(s.d.shows(370, 250, 0x6a1b9a));
	}

	@Test
	public void tutorialHintsActOnWhatLiesUnderThemAndTwoServesEndIt() {
		Shop s = Shop.home().start();
		// The tutorial's first order is kind 5: base tray at 215,425 gives kind 4 after 450 ms,
		// and the first cream slot at 640,295 adds one to make 5.
		NewCustomer first = s.ordering(310);
		assertEquals(5, first.getCake().cakeID);
		s.d.tap(215, 425);
		s.d.frames(450);
		assertEquals(4, s.cake().cakeID);
		s.d.tap(640, 295);
		assertEquals(5, s.cake().cakeID);
		s.throwTo(first);
		// Serving the first order moves the tutorial to step 2, but help stays on until the second
		// customer, at x 530, is served too.
		assertTrue(s.until(() -> s.game.cntStepHelp == 2, 3000));
		assertTrue(s.game.help);
		assertTrue(s.until(() -> s.ordering(530) != null, 8000));
		NewCustomer second = s.ordering(530);
		assertEquals(6, second.getCake().cakeID);
		s.serve(second);
		assertTrue(s.until(() -> !s.game.help, 3000));
		// Once the tutorial ends, customers fill all three spots, x 90, 310 and 530, within 10 s.
		assertTrue(s.until(() -> s.ordering(90) != null && s.ordering(310) != null && s.ordering(530) != null,
				10000));
	}

	@Test
	public void makeACakeFromTheBaseTrayAndTheCreamSlots() {
		Shop s = Shop.home().start();
		s.base(Cake.CAKE_2);
		assertEquals(Cake.CAKE_2, s.cake().cakeID);
		assertTrue(s.d.shows(420, 390, CREAM[0]));
		for (int slot = 0; slot < 3; slot++) {
			// Slot n sits at x 638 + 41n and turns CAKE_2 into CAKE_2 + n + 1; for example slot 2
			// at x 720 gives CAKE_2 + 3.
			s.d.tap(638 + 41 * slot, 290);
			s.d.frames(100);
			assertEquals(Cake.CAKE_2 + slot + 1, s.cake().cakeID);
			assertTrue(s.d.shows(420, 390, CREAM[slot + 1]));
		}
		Cake made = s.cake();
		s.base(Cake.CAKE_2);
		// A new base while a cake sits on the work spot replaces it with a new Cake object.
		assertNotSame(made, s.cake());
		assertEquals(Cake.CAKE_2, s.cake().cakeID);
		// once it flies to an order, a new base leaves it alone
		s.d.tap(638, 290);
		NewCustomer first = s.ordering(310);
		Cake thrown = s.cake();
		// An upward swipe throws the cake; once the order catches it, a tap on the base tray
		// leaves mCake on the thrown cake.
		s.d.swipe(420, 380, 420, 320);
		assertTrue(s.until(() -> thrown.caught, 500));
		s.d.tap(210, 415);
		assertSame(thrown, s.cake());
		assertTrue(s.until(() -> first.mBox == null, 1000));
	}

	@Test
	public void serveScoresComboTimesTimeLeftAndMissesCostLivesOrCombo() {
		Shop s = Shop.home().start();
		s.serve(s.next());
		// Serving the tutorial's first order raises the combo from 1 to 2.
		assertEquals(2, s.game.combo);
		s.base(Cake.CAKE_2);
		Cake lost = s.cake();
		// A downward swipe drops the cake, which is removed, and the combo falls back to 1.
		s.d.swipe(420, 380, 420, 440);
		assertTrue(s.until(lost::isMarkedRemove, 1000));
		assertEquals(1, s.game.combo);

		Bitmap[] labels = { ResLoader.instance.comboX2, ResLoader.instance.comboX3, ResLoader.instance.bonus_point };
		for (int serve = 0; serve < 4; serve++) {
			NewCustomer c = s.next();
			float before = points(s);
			int combo = s.game.combo;
			s.serve(c);
			assertTrue(s.until(() -> c.mBox == null, 1000));
			assertEquals(NewCustomer.STATE_SMILE, c.currentState);
			int rate = c.getRatePoint();
			assertTrue(rate > 30);
			// Each serve adds combo * rate / 10, plus rate * 4 / 10 once combo is at least 2, in
			// integer steps; for example combo 3 and rate 50 give 15 + 20 = 35 points.
			assertEquals(before + combo * rate / 10 + (combo >= 2 ? rate * 4 / 10 : 0), points(s), 0);
			if (combo >= 2) {
				// labels[combo - 2] picks comboX2 at combo 2, comboX3 at 3 and bonus_point at 4.
				assertTrue(s.until(() -> s.showing(labels[combo - 2]), 500));
			}
			// The combo climbs 2, 3, 4 and then wraps to 1 after a serve at 4.
			assertEquals(combo == 4 ? 1 : combo + 1, s.game.combo);
		}
		NewCustomer wrong = s.waiting();
		long lives = s.lives();
		// miss throws a plain base, which matches no order, so the customer turns angry and a life
		// is lost.
		s.miss();
		assertEquals(NewCustomer.STATE_ANGRY, wrong.currentState);
		assertTrue(s.lives() < lives);
	}

	@Test
	public void ordersRunOutAndTheFourthMissEndsTheGame() {
		Shop s = Shop.home().start();
		NewCustomer first = s.ordering(310);
		// After 29 s the order is still open; within the next 1.5 s it runs out, the customer
		// turns angry, the order bubble goes and lives fall from 3 to 2.
		s.d.frames(29000);
		assertEquals(NewCustomer.STATE_WAIT, first.currentState);
		assertTrue(s.until(() -> first.currentState == NewCustomer.STATE_ANGRY, 1500));
		assertNull(first.mBox);
		assertTrue(s.until(() -> s.lives() == 2, 3000));
		s.d.frames(1000);
		// Lost lives blank the icons from left to right: 350, then 402, then 452.
		assertTrue(s.d.shows(350, 27, TOP_BAR));
		assertTrue(s.d.shows(402, 27, GOLD));
		s.miss();
		s.d.frames(1000);
		assertTrue(s.d.shows(402, 27, TOP_BAR));
		assertTrue(s.d.shows(452, 27, GOLD));
		s.miss();
		s.d.frames(1000);
		assertTrue(s.d.shows(452, 27, TOP_BAR));
		// With no lives left the game is not over yet; only the fourth miss ends it.
		assertFalse(s.game.gameOver);
		s.miss();
		assertTrue(s.game.gameOver);
	}

	@Test
	public void levelsBringTraysShorterOrdersAndLivesBack() {
		Shop s = Shop.home().start();
		while (GameScreen.level == 1) {
			s.serve(s.next());
			// Each serve checks that level 2 begins exactly on the serve that takes the score
			// above 100; the level 3 loop does the same at 200.
			assertEquals(points(s) > 100, GameScreen.level == 2);
		}
		// A level up gives all three lives back; the order time (delayBuy) is 15000 ms at level 2
		// and 7500 ms at level 3.
		assertEquals(3, s.lives());
		assertEquals(15000L, (long) Shop.field(s.game, "delayBuy"));
		s.d.frames(1100);
		assertTrue(s.d.shows(300, 330, 0x4e342e));
		assertTrue(s.d.shows(552, 351, 0x283593));
		// one topping a cake
		s.base(Cake.CAKE_2);
		s.d.tap(300, 330);
		s.d.tap(552, 351);
		// Only the first topping sticks: the blueberry tap after the chocolate one is ignored.
		assertTrue(s.cake().hasChocolate);
		assertFalse(s.cake().hasBlueBerry);
		while (GameScreen.level == 2) {
			s.serve(s.next());
			assertEquals(points(s) > 200, GameScreen.level == 3);
		}
		assertEquals(7500L, (long) Shop.field(s.game, "delayBuy"));
		s.d.frames(1100);
		assertTrue(s.d.shows(80, 340, 0xd50000));
		assertTrue(s.d.shows(700, 420, 0xff9800));
		// At level 3 the base tray colour shows at x 157.
		assertTrue(s.d.shows(157, 390, CREAM[0]));
	}

	@Test
	public void pauseStopsEverythingUntilResumeRetryOrQuit() {
		Shop s = Shop.home().start();
		NewCustomer first = s.ordering(310);
		// 760,27 pauses; 296,183 resumes, 504,183 retries and 720,395 quits. While paused the
		// order timer keeps its rate points.
		s.d.tap(760, 27);
		assertTrue(s.d.shows(245, 183, 0x2e7d32));
		int left = first.getRatePoint();
		s.d.frames(3000);
		assertEquals(left, first.getRatePoint());
		s.d.tap(296, 183);
		s.d.frames(3000);
		assertTrue(first.getRatePoint() < left);
		s.d.tap(760, 27);
		s.d.tap(504, 183);
		assertFalse(s.game.mPause);
		// Retry starts over with a score of 0 and no customers on the layer.
		assertEquals(0, points(s), 0);
		assertTrue(s.customers().isEmpty());
		s.d.tap(760, 27);
		s.d.tap(720, 395);
		s.d.frames(Device.FRAME);
		assertEquals("HomeScreen", s.d.screenName());
	}

	@Test
	public void gameOverPanelGoesHomeOrPlaysAgainAndTheBestScoreStays() {
		Shop s = Shop.home().start();
		s.serve(s.next());
		// Four misses end the game, one more than the three lives.
		for (int miss = 0; miss < 4; miss++) {
			s.miss();
		}
		assertTrue(s.game.gameOver);
		s.d.frames(1100);
		assertTrue(s.d.shows(400, 100, 0x37474f));
		// The game-over panel shows the ad banner and stores the best score in the "SexyCake"
		// preferences under "key".
		assertEquals(View.VISIBLE, GameActivity.mAdView.getVisibility());
		int best = (int) points(s);
		assertTrue(best > 0);
		assertEquals(best, SexyCake.activity.getSharedPreferences("SexyCake", 0).getInt("key", 0));
		// 530,385 on the panel starts again with a score of 0; 260,385 goes home.
		s.d.tap(530, 385);
		assertFalse(s.game.gameOver);
		assertEquals(0, points(s), 0);
		for (int miss = 0; miss < 4; miss++) {
			s.miss();
		}
		s.d.frames(1100);
		s.d.tap(260, 385);
		s.d.frames(Device.FRAME);
		assertEquals("HomeScreen", s.d.screenName());
		Shop.home().start();
		// The next start reads the stored best back into GameScreen.highScore.
		assertEquals(best, GameScreen.highScore);
	}

	@Test
	public void backInTheGameGoesHomeWholeEveryTime() {
		Shop s = Shop.home();
		// Sixteen visits check that back returns to a full home screen every time, its start
		// button drawn, and not only the first time.
		for (int visit = 0; visit < 16; visit++) {
			s.d.tap(224, 330);
			s.d.frames(100);
			assertEquals("GameScreen", s.d.screenName());
			s.d.back();
			s.d.frames(1200);
			assertEquals("HomeScreen", s.d.screenName());
			assertTrue(s.d.shows(160, 310, 0x2e7d32));
		}
	}

	@Test
	public void adBannerHidesForTheTutorialsFirstCustomerAndShowsAgainAtHome() {
		Shop s = Shop.home().start();
		s.d.frames(Device.FRAME);
		// The banner is hidden while the tutorial's first customer waits and shows again once back
		// leads home.
		assertEquals(View.GONE, GameActivity.mAdView.getVisibility());
		s.d.back();
		s.d.frames(Device.FRAME);
		assertEquals(View.VISIBLE, GameActivity.mAdView.getVisibility());
	}
}
