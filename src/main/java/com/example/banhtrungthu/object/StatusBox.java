/*
 * Shows a tray of up to six small cake icons over a status background. addCake places each new
 * icon 40*rateX to the right of the previous one. Icons past the sixth are ignored. resetCake
 * empties the tray.
 */
package com.example.banhtrungthu.object;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.example.banhtrungthu.ResLoader;
import com.example.k2.engine.Sprite;
import com.example.k2.engine.renderer.ObjectPart;
import com.example.k2.engine.renderer.v2.GameObject2;

import java.util.LinkedList;

public class StatusBox extends GameObject2 {

	LinkedList<StatusMoonCake> listCake;

	public StatusBox(float x, float y, float mWidth, float mHeight) {
		super(x, y, mWidth, mHeight);

		listCake = new LinkedList<StatusMoonCake>();

		ObjectPart p = new ObjectPart(0, 0, 137 * ResLoader.rateX, 35 * ResLoader.rateY,
				new Sprite(ResLoader.instance.box_status));
		addPart(p);

	}

	public void resetCake() {
		listCake.removeAll(listCake);
	}

	public void addCake(int idCake) {
		float ox = 15, oy = 3;
		ox = x + ox * ResLoader.rateX;
		oy = y + oy * ResLoader.rateY;
		if (listCake.size() < 6) {
			// The fourth icon, with three already present, lands at x plus (15 + 120)*rateX.
			ox += (listCake.size() * 40) * ResLoader.rateX;

			listCake.add(new StatusMoonCake(ox, oy, 50 * ResLoader.rateX, 50 * ResLoader.rateY,
					idCake));
		}
	}

	@Override
	public void render(Canvas canvas, Paint mPaint) {
		// Background parts are drawn first so the icons appear on top.
		super.render(canvas, mPaint);
		for (int i = 0; i < listCake.size(); i++) {
			listCake.get(i).render(canvas, mPaint);
		}
	}

}
