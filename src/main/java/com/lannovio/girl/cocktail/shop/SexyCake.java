/*
 * Game activity that keeps the screen awake, sets up ads, registers the splash, home and play
 * screens with the engine on first start, and offers a static text-input dialog. initGame fills
 * the static context, activity and ads fields that showInputText and other callers read, so
 * showInputText works only after initGame has run. The lifecycle hooks pass pause and resume on to
 * the shared music manager and release or reacquire the wake lock.
 */
package com.lannovio.girl.cocktail.shop;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.os.PowerManager;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.banhtrungthu.GameScreen;
import com.example.banhtrungthu.HomeScreen;
import com.example.banhtrungthu.ResLoader;
import com.example.banhtrungthu.SplashScreen;
import com.example.banhtrungthu.TextInputListener;
import com.example.k2.engine.GameActivity;
import com.example.k2.engine.sound.MusicPlayerManager;
import com.google.ads.AdView;

import k2.ads.K2Ads2;

import sexy.cake.shop.R;

public class SexyCake extends GameActivity{
	public static final int SCREEN_SPLASH = 0;
	public static final int SCREEN_HOME = 1;
	public static final int SCREEN_PLAY = 2;
	
	private boolean gameRun = false;
	
	PowerManager.WakeLock wl;
	@Override	
	public void initGame() {
		PowerManager pm = (PowerManager)this.getSystemService(Context.POWER_SERVICE);
		// Keeps the screen fully on while the game shows. initGame runs again on every surface
		// change, so the lock of the earlier call is released first; the lock is let go while the
		// activity is paused and taken again on resume.
		if (wl != null) wl.release();
		wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Tag");
		// With reference counting off, the repeated acquire calls from initGame and onResume are
		// all undone by a single release.
		wl.setReferenceCounted(false);
		wl.acquire();
		
		mContext = this;
		activity = this;	
		k2Ads = new K2Ads2(activity);
		// Look up the AdView as a resource.
		mAdView = (AdView) this.findViewById(R.id.ads);
		// gameRun stops the screens being added twice when initGame runs again, and the splash
		// screen is made active only on that first run.
		if(!gameRun){
			ResLoader.genInstance(this);
			// add screen
			engine.addScreen(SCREEN_SPLASH, new SplashScreen());	
			engine.addScreen(SCREEN_HOME, new HomeScreen());		
			engine.addScreen(SCREEN_PLAY, new GameScreen());
	
			engine.setActiveScreen(SCREEN_SPLASH);		
			gameRun = true;
		}
	}
	public static void showAdMob() {
	}
	private static Context mContext;
	public static Activity activity;
	static AdView mAdView;
	public static K2Ads2 k2Ads;

	/**
	 * Shows a full-screen translucent dialog whose text field is prefilled with cString, and
	 * forces the soft keyboard open. Pressing done hides the keyboard, passes the trimmed text
	 * together with id to the listener, and closes the dialog.
	 */
	public static void showInputText(final int id, final TextInputListener tListener, String cString) {
				final Dialog dialog = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
				dialog.setContentView(R.layout.input_text);
				dialog.setCancelable(true);
				dialog.show();
				TextView title = (TextView)dialog.findViewById(R.id.title);
				title.setVisibility(View.GONE);

				final EditText edt = (EditText)dialog.findViewById(R.id.txt);
				edt.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
				edt.setInputType(InputType.TYPE_CLASS_TEXT);
				dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
				final InputMethodManager mgr = (InputMethodManager)dialog.getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
				// If showSoftInput reports that the keyboard did not appear, toggling it is the
				// fallback.
				boolean shown = mgr.showSoftInput(edt, InputMethodManager.SHOW_FORCED);
				if (!shown) {
				    mgr.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
				}
				
				edt.setText(cString);
				// Moves the cursor to the end of the prefilled text; e.g. "abc" places it at index
				// 3. Null or empty text keeps the default position.
				if(cString != null && cString.length() >= 1){
					edt.setSelection(cString.length());
				}
				
				Button done = (Button)dialog.findViewById(R.id.done);
				done.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mgr.hideSoftInputFromWindow(edt.getWindowToken(), InputMethodManager.SHOW_FORCED);
						String tmp = edt.getText().toString().trim();
						// Whitespace-only input trims to empty and never reaches the listener, but
						// the dialog still closes.
						if(!tmp.equals("")){
							tListener.onTextInputListener(id, tmp);
						}
						dialog.dismiss();						
					}
				});
	}
	
	@Override
    protected void onResume() {
    	MusicPlayerManager.resumeAll();
    	// wl stays null until initGame has run, so a resume before that skips the lock.
    	if (wl != null) wl.acquire();
    	super.onResume();
    }

    @Override
    protected void onPause() {
    	MusicPlayerManager.pauseAll();
    	if (wl != null) wl.release();
    	super.onPause();
    }

    @Override
    protected void onDestroy() {
    	System.gc();
    	super.onDestroy();
    }
}
