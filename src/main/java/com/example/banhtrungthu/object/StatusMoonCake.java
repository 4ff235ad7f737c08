/*
 * Builds a small icon for one cake type from the cake bitmap, scaled to half its size.
 */
package com.example.banhtrungthu.object;

import android.graphics.Bitmap;

import com.example.banhtrungthu.ResLoader;
import com.example.k2.engine.Sprite;
import com.example.k2.engine.renderer.ObjectPart;
import com.example.k2.engine.renderer.v2.GameObject2;

public class StatusMoonCake extends GameObject2 {
	public int idCake;

	public StatusMoonCake(float x, float y, float mWidth, float mHeight,
			int idCake) {
		super(x, y, mWidth, mHeight);
		this.idCake = idCake;
		Bitmap cake = Bitmap.createScaledBitmap(ResLoader.instance.cakes[idCake], ResLoader.instance.cakes[idCake].getWidth() /2, ResLoader.instance.cakes[idCake].getHeight() /2, true);
		// The parameters are reused for the part's size after super has taken the caller's size.
		// For example, a 120×80 cake gives a 60×40 bitmap and a part 60*rateX by 40*rateY.
		mWidth = cake.getWidth() * ResLoader.rateX;
		mHeight = cake.getHeight() * ResLoader.rateY;
		Sprite s = new Sprite(cake);
		ObjectPart p = new ObjectPart(0, 0, mWidth, mHeight, s);
		addPart(p);

	}
}
