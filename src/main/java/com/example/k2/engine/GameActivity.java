/*
 * Hosts the game. onCreate inflates the layout, adds a new GameView to the game container and
 * keeps the view, the base context and the ad view in static fields for other code. GameView calls
 * onSurfaceCreated once its surface has a size, which runs initGame. The back key goes to the
 * engine first.
 */
package com.example.k2.engine;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.ads.AdView;

import sexy.cake.shop.R;

public class GameActivity extends Activity implements ISurfaceListener {
	/** parent des class con ke thua */
	public static GameView engine;
	public static Context context;
	public static AdView mAdView;
	/**
	 * arg1 of 1 shows the ad view. Any other value hides it with GONE, so it also gives up its
	 * layout space.
	 */
	public static Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.arg1 == 1) {
				mAdView.setVisibility(View.VISIBLE);
			} else {
				mAdView.setVisibility(View.GONE);
			}
		}

	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("ON CREATE");
		setContentView(R.layout.activity_banh_trung_thu);
		// The GameView constructor already starts its drawing thread, which waits until the
		// surface exists.
		engine = new GameView(this);
		RelativeLayout parent = (RelativeLayout) findViewById(R.id.game);
		parent.addView(engine, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		context = getBaseContext();

		mAdView = (AdView) findViewById(R.id.ads);
	}

	public void initGame() {
	
	};

	@Override
	public void onSurfaceCreated() {
		// GameView calls this from surfaceChanged, which runs on every size change, so initGame
		// can run more than once.
		initGame();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	public void exit() {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// The default back handling runs only when the engine has no active screen to take the
		// key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ret = engine.onKeyBack();
			if (ret) return ret;
		}
		return super.onKeyDown(keyCode, event);

	}
}
