package com.example.banhtrungthu;

import android.graphics.Bitmap;

import com.example.banhtrungthu.object.Cake;
import com.example.banhtrungthu.object.NewCustomer;
import com.example.k2.engine.renderer.BaseRenderer;
import com.example.k2.engine.renderer.GameLayer;
import com.example.k2.engine.renderer.GameObject;
import com.lannovio.girl.cocktail.shop.SexyCake;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.Device;

/** Plays the shop on the phone stand-in, as a player would: what the feature tests share. */
class Shop {
	final Device d;
	GameScreen game;

	Shop(Device d) {
		this.d = d;
	}

	/** A field of the game's own objects (of a class, for a static one), whatever its access. */
	@SuppressWarnings("unchecked")
	static <T> T field(Object o, String name) {
		for (Class<?> c = o instanceof Class ? (Class<?>) o : o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(o instanceof Class ? null : o);
			} catch (NoSuchFieldException e) {
				continue;
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError(name);
	}

	/** The app started and past its splash. */
	static Shop home() {
		Device d = Device.start(false);
		d.frames(6200);
		return new Shop(d);
	}

	/** Start pressed, and the tutorial's first customer waiting with an order. */
	Shop start() {
		d.tap(224, 330);
		game = (GameScreen) SexyCake.engine.getCurrentScreen();
		until(() -> ordering(310) != null, 10000);
		d.frames(Device.FRAME);
		return this;
	}

	boolean until(BooleanSupplier done, long ms) {
		for (long t = 0; t < ms && !done.getAsBoolean(); t += Device.FRAME) {
			d.frames(Device.FRAME);
		}
		return done.getAsBoolean();
	}

	/** Waits for what another thread does, such as the score board's requests. */
	boolean untilReal(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			d.frames(Device.FRAME);
		}
		return done.getAsBoolean();
	}

	GameLayer layer() {
		return field(game, "mGame");
	}

	/** Whether an object on the game's layer shows bitmap b. */
	boolean showing(Bitmap b) {
		for (BaseRenderer r : layer().getListObject()) {
			if (r.isVisible() && r instanceof GameObject && !((GameObject) r).getlstPart().isEmpty()
					&& field(field(((GameObject) r).getlstPart().get(0), "sprite"), "bmp") == b) {
				return true;
			}
		}
		return false;
	}

	/** The cake being made, or null. */
	Cake cake() {
		return field(game, "mCake");
	}

	List<NewCustomer> customers() {
		List<NewCustomer> all = new ArrayList<NewCustomer>();
		for (BaseRenderer r : layer().getListObject()) {
			if (r instanceof NewCustomer) {
				all.add((NewCustomer) r);
			}
		}
		return all;
	}

	/** The customer standing at x with an open order, or null. */
	NewCustomer ordering(float x) {
		for (NewCustomer c : customers()) {
			if (c.mBox != null && c.getX() == x) {
				return c;
			}
		}
		return null;
	}

	long lives() {
		return field(game, "cntMiss");
	}

	/** Taps the tray of base CAKE_1 or CAKE_2 and waits for the new cake at the work spot. */
	void base(int base) {
		d.tap(base == Cake.CAKE_1 ? 140 : 210, 415);
		d.frames(450);
	}

	/** Taps the base tray, the cream slot and the topping tray that the order needs. */
	void make(Cake order) {
		int base = order.cakeID < Cake.CAKE_2 ? Cake.CAKE_1 : Cake.CAKE_2;
		base(base);
		if (order.cakeID > base) {
			d.tap(638 + 41 * (order.cakeID - base - 1), 290);
		}
		if (order.hasChocolate) d.tap(300, 330);
		if (order.hasBlueBerry) d.tap(552, 351);
		if (order.hasCherry) d.tap(80, 340);
		if (order.hasCam) d.tap(700, 420);
		d.frames(600);
	}

	/** Swipes the cake from the work spot so that it flies through c's order bubble. */
	void throwTo(NewCustomer c) {
		float sx = cake().getX(), sy = cake().getY();
		float tx = c.mBox.getX() + 50, ty = c.mBox.getY() + 36;
		// a 96 ms swipe throws the cake (500 - 96) / 50 times its length: this one flies 1.3 times
		// as far as the bubble
		float k = 1.3f / 8.08f;
		d.swipe(sx + 27, sy + 50, sx + 27 + (tx - sx) * k, sy + 50 + (ty - sy) * k);
		d.frames(700);
	}

	/** The customer whose order runs out first, once one waits. */
	NewCustomer waiting() {
		until(() -> ordering() != null, 15000);
		return ordering();
	}

	NewCustomer ordering() {
		NewCustomer first = null;
		for (NewCustomer c : customers()) {
			if (c.mBox != null && (first == null || c.getRatePoint() < first.getRatePoint())) {
				first = c;
			}
		}
		return first;
	}

	/** The next customer to serve: the tutorial's own two, then whoever waits. */
	NewCustomer next() {
		until(() -> !game.help || ordering(game.cntStepHelp == 1 ? 310 : 530) != null, 15000);
		return game.help ? ordering(game.cntStepHelp == 1 ? 310 : 530) : waiting();
	}

	/** Throws a plain base cake, which no order asks for, at the next waiting customer. */
	void miss() {
		NewCustomer c = waiting();
		base(Cake.CAKE_2);
		throwTo(c);
		long lives = lives();
		until(() -> lives() < lives, 4000);
	}

	void serve(NewCustomer c) {
		make(c.getCake());
		throwTo(c);
	}
}
