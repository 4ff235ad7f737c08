package com.example.k2.engine;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Render loop that draws GameView once per iteration while a surface exists and blocks while it
 * does not.
 */
public class GameThread extends Thread {
	// Is the surface present?
	private boolean mHasSurface = false;

	// Flag to hold game state
	private boolean mDone = false;

	private SurfaceHolder surfaceHolder;
	private GameView mGameView;

	public GameThread(SurfaceHolder surfaceHolder, GameView mGameView) {
		super();
		this.surfaceHolder = surfaceHolder;
		this.mGameView = mGameView;
	}

	@Override
	public void run() {
		while (!mDone) {
			Canvas c = null;
			synchronized (this) {
				if (needToWait()) {
					// Re-checked after every wake-up, because the surface can disappear again
					// before the thread runs.
					while (needToWait()) {
						try {
							wait();
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				}
			}
			try {

				// lockCanvas can return null while the surface is going away; that frame is then
				// skipped.
				c = surfaceHolder.lockCanvas();
				if (c != null) {
					synchronized (surfaceHolder) {
						mGameView.onDraw(c);

					}
				}
			} finally {
				// Unlocking in finally releases the canvas even if onDraw throws.
				if (c != null) {
					surfaceHolder.unlockCanvasAndPost(c);
				}
			}
		}
	}

	private boolean needToWait() {
		return (!mHasSurface && !mDone);
	}

	public void surfaceCreated() {
		synchronized (this) {
			// We have a surface, update flag and notify the thread so it can
			// continue if it was waiting for a surface.
			mHasSurface = true;
			notify();
		}
	}

	public void surfaceDestroyed() {
		// Surface disappeared! Stop the thread from drawing.
		synchronized (this) {
			mHasSurface = false;
			notify();
		}
	}

	public void exit() {
		synchronized (this) {
			// Notify the drawing thread that it's time to wrap things up.
			mDone = true;
			// Wakes a waiting thread so the loop can see mDone and end.
			notify();
		}
	}

}
