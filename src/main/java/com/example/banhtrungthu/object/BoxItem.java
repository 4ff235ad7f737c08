/*
 * Keeps a row of up to six small cake icons drawn over the box bitmap. addCake places each icon in
 * the next slot, getCakes reads an order of exactly three and empties the row, and a press on the
 * clear zone also empties it.
 */
package com.example.banhtrungthu.object;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.example.banhtrungthu.ResLoader;
import com.example.k2.engine.renderer.v2.GameObject2;

import java.util.LinkedList;

public class BoxItem extends GameObject2 {
	/**
	 * The clear zone is 60 by 60 at offset (290, 0); the same width and height also size each
	 * icon.
	 */
	float xTouch = 290 * ResLoader.rateX;
	float yTouch = 0 * ResLoader.rateY;
	float wTouch = 60 * ResLoader.rateX;
	float hTouch = 60 * ResLoader.rateY;
	
	public LinkedList<StatusMoonCake> listCake = new LinkedList<StatusMoonCake>();
	
	public BoxItem(float x, float y, float width, float height, Bitmap bmp) {
		super(x, y, width, height, bmp);
	}

	public void resetCake() {
		listCake.removeAll(listCake);
	}
	
	/**
	 * Each slot stays -1 unless exactly three cakes are present, and the row is cleared either
	 * way, so a second call returns all -1.
	 */
	public int[] getCakes() {
		 int[] cakes = new int[] { -1, -1, -1 };
		 if (listCake.size() == 3) {
			 cakes[0] = listCake.get(0).idCake;
			 cakes[1] = listCake.get(1).idCake;
			 cakes[2] = listCake.get(2).idCake;
		 }
		 listCake.clear();
		 return cakes;
	}
	public void addCake(int idCake) {
		float x = this.x + 30*ResLoader.rateX;
		float y = this.y + 20*ResLoader.rateY;
		
		// Slots start 30 across and 20 down and sit 40 apart, so the third cake (size 2) lands 30
		// + 80 = 110 across. From the seventh call on, nothing is added.
		if (listCake.size() < 6) {
			x = x + listCake.size() * 40 * ResLoader.rateX;
			listCake.add(new StatusMoonCake(x, y, wTouch, hTouch, idCake));
		}
	}
	
	public void render(Canvas c, Paint p) {
		super.render(c, p);
		for (int i = 0; i < listCake.size(); i++) {
			listCake.get(i).render(c, p);
		}
	}
	
	@Override
	public boolean onTouch(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (event.getX() >= x + xTouch && event.getX() <= x + xTouch + wTouch
				&& event.getY() >= y + yTouch && event.getY() <= y + yTouch + hTouch
				) {
				resetCake();
				return true;
			}
		}
		return super.onTouch(event);
	}
}
