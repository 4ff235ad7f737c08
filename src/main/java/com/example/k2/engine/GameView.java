package com.example.k2.engine;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.example.k2.engine.renderer.AScreen;

import java.util.Hashtable;

/**
 * Holds screens by id and renders the active one on the GameThread. Screen switches take effect on
 * the next frame.
 */
public class GameView extends SurfaceView implements SurfaceHolder.Callback {

	public int screenWidth;
	public int screenHeight;
	private GameThread gameThread;
	private AScreen activeScreen;
	private Object[] screenArgs;

	private Hashtable<Integer, AScreen> htbScreen = new Hashtable<Integer, AScreen>();

	private Activity activity;

	// Variable for measuring fps
	protected int _fps = 0;
	private int _frameCount = 0;
	private int _amountFpsElapsed = 0;
	private long _elapsedTime = 0;
	private long _lastFrameTime = 0;
	private long _currentTime = 0;
	private boolean changedScreen;
	private int activeScreenId;

	public Paint mPaint = new Paint();

	public GameView(Activity context) {
		super(context);
		changedScreen = false;
		activeScreen = null;
		activeScreenId = -1;
		activity = context;
		gameThread = new GameThread(getHolder(), this);
		getHolder().addCallback(this);
		gameThread.start(); // Start the GameThread class

	}
/** Draw method */
	public void onDraw(Canvas canvas) {
		_currentTime = System.currentTimeMillis();
		// The first frame gets an elapsed time of 0.
		if (_lastFrameTime == 0) {
			_lastFrameTime = _currentTime;
		}
		_elapsedTime = _currentTime - _lastFrameTime;
		_lastFrameTime = _currentTime;
	
		// The switch is applied here, so onDeactive, onActive and the first render run on the
		// drawing thread. setActiveScreen only accepts registered ids, so the lookup is non-null.
		// The lock keeps input and switch requests out until the new screen is active.
		synchronized (this) {
			if (changedScreen) {
				if (activeScreen != null) {
					activeScreen.onDeactive();
				}
				activeScreen = htbScreen.get(activeScreenId);
				activeScreen.onActive(screenArgs);
				changedScreen = false;
			}
		}
		if (activeScreen != null) {
			canvas.drawColor(Color.BLACK); // clear
			activeScreen.render(canvas, mPaint);
			// Render runs before update, so each frame shows the state from the previous update.
			activeScreen.update(_elapsedTime);
		}
		_amountFpsElapsed += _elapsedTime;

		// Once more than 1000 ms have built up, the frames counted become _fps and the remainder
		// is dropped. At 16 ms per frame, the 64th frame reaches 1008 ms and _fps becomes 63.
		if (_amountFpsElapsed > 1000) {
			_amountFpsElapsed -= 1000;
			_fps = _frameCount;
			_frameCount = 0;
			_amountFpsElapsed = 0;
		}
		_frameCount++;
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		// screenWidth is always the longer side, whatever the orientation.
		if (w > h) {
			screenWidth = w;
			screenHeight = h;
		} else {
			screenWidth = h;
			screenHeight = w;
		}

		// This fires on every size change, not only on creation.
		if (getContext() instanceof ISurfaceListener) {
			((ISurfaceListener) getContext()).onSurfaceCreated();
		}
	}

	public void surfaceCreated(SurfaceHolder holder) {
		gameThread.surfaceCreated();
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		gameThread.surfaceDestroyed();

	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Ends the render thread when the view leaves the window.
		gameThread.exit();
	}

	@Override
	public synchronized boolean onTouchEvent(MotionEvent event) {
		boolean ret = false;
		if (activeScreen != null) {
			activeScreen.onTouchEvent(event);
			ret = true;
		}
		return ret;

	}

	/** Set active screen */
	public void setActiveScreen(int id) {
		setActiveScreen(id, null);
	}

	public AScreen getCurrentScreen() {
		return activeScreen;
	}

	/** Set active screen with param want to send */
	public synchronized void setActiveScreen(int id, Object[] args) {
		if (htbScreen.containsKey(id)) {
			// Unknown ids and the id already active, or already asked for, are ignored. The
			// active screen is deactivated when the switch is applied, at the next draw.
			if (changedScreen ? activeScreenId != id
					: (activeScreen == null) || activeScreen.getId() != id) {
				activeScreenId = id;
				screenArgs = args;
				changedScreen = true;
			}
		}

	}

	/** add screen */
	public void addScreen(int id, AScreen screen) {
		if (screen != null) {
			// Adding a screen under an existing id replaces the earlier screen.
			screen.setId(id);
			htbScreen.put(id, screen);
		}
	}

	public void exit() {
		activity.finish();
	}

	public synchronized boolean onKeyBack() {
		boolean ret = false;
		if (activeScreen != null) {
			ret = true;
			activeScreen.onKeyBack();
		}

		return ret;
	}

}
