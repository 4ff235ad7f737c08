/*
 * Cuts a bitmap into equal w by h frames in row-major order and cycles through them. update moves
 * to the next frame once the accumulated time passes that frame's delay, and render draws the
 * current frame into an object's render rectangle. A null image, or one smaller than a frame,
 * leaves the sprite empty, so render and update do nothing.
 */
package com.example.k2.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.example.k2.engine.renderer.ObjectPart;

public class Sprite {
	public int id = -1;
	private int[] renderFrameIdx;
	/** đã render cho đến idx thứ bao nhiêu */
	private int idxRender = 0;
	private Bitmap bmp;
	public boolean oneShot = false;
	protected Rect[] rectFrame;
	private int countTime = 0;
	private final int TIME_INTERVAL = 200;
	private float[] delays;
	private int countIdx = 0;

	public Sprite(Bitmap image) {
		this(image, (image != null) ? image.getWidth() : 0,
				(image != null) ? image.getHeight() : 0);
	}

	public Sprite(Bitmap image, int w, int h) {
		this(image, w, h, null);
	}

	public Sprite(Bitmap image, int w, int h, float[] delay) {
		if (image == null)
			return;
		bmp = image;
		int imgW = bmp.getWidth();
		int imgH = bmp.getHeight();
		int numRow = imgH / h;
		int numCol = imgW / w;
		int numFrame = numRow * numCol;
		if (numFrame <= 0)
			return;
		renderFrameIdx = new int[numFrame];
		int i;
		for (i = 0; i < numFrame; i++) {
			renderFrameIdx[i] = i;
		}
		if (delay == null) {
			// tao mang delay
			delays = new float[numFrame];
			for (i = 0; i < numFrame; i++) {
				delays[i] = TIME_INTERVAL;
			}
		} else {
			// A supplied array is used as given and needs at least one entry per frame, because
			// update indexes it by frame.
			delays = delay;
		}
		// A 256x128 sheet with 64x64 frames gives 2 rows of 4 frames. Frame 5 is row 1, column 1,
		// with the rect (64,64,128,128).
		rectFrame = new Rect[numFrame];
		for (i = 0; i < numFrame; i++) {
			int row = i / numCol;
			int col = i % numCol;
			int posX = col * w;
			int posY = row * h;
			rectFrame[i] = new Rect(posX, posY, posX + w, posY + h);
		}
	}

	public void render(Canvas canvas, ObjectPart obj, Paint mPaint) {
		if (renderFrameIdx == null || renderFrameIdx.length == 0)
			return;
		Rect src = rectFrame[idxRender];
		canvas.drawBitmap(bmp, src, obj.rectRender, mPaint);
	}

	public void update(long elapsedTime) {
		if (renderFrameIdx == null || renderFrameIdx.length == 0)
			return;
		// In oneShot mode the sprite holds the last frame once it reaches it.
		if (oneShot && countIdx == renderFrameIdx.length - 1)
			return;
		countTime += elapsedTime;
		float tmpTime = delays[countIdx];
		if (countTime > tmpTime) {
			// Any time past the delay is dropped rather than carried into the next frame.
			countTime = 0;
			countIdx++;
			if (countIdx >= renderFrameIdx.length) {
				countIdx = 0;
			}
			idxRender = renderFrameIdx[countIdx];
		}
	}
}
