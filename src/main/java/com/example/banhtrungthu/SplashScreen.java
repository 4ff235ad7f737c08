/*
 * Builds one full-screen layer holding the background image and waits for its timed message to
 * switch to the home screen; the touch callbacks are accepted but do nothing.
 */
package com.example.banhtrungthu;

import com.example.k2.engine.animation.SleepAnimationMsg;
import com.example.k2.engine.animation.adapter.IMsgListener;
import com.example.k2.engine.renderer.BaseRenderer;
import com.example.k2.engine.renderer.GameLayer;
import com.example.k2.engine.renderer.GameObject;
import com.example.k2.engine.renderer.TouchListener;
import com.example.k2.engine.renderer.v2.AScreen2;
import com.example.k2.engine.renderer.v2.GameObject2;
import com.lannovio.girl.cocktail.shop.SexyCake;

/**
 * Shows the background image, then moves to the home screen when its sleep animation posts "home".
 */
public class SplashScreen extends AScreen2 implements TouchListener, IMsgListener {
	protected final ResLoader res;
	public SplashScreen() {
		res = ResLoader.instance;
		GameLayer bgLayer = new GameLayer(0,
				0, SexyCake.engine.screenWidth, SexyCake.engine.screenHeight);
		bgLayer.setTouchListener(this);
		// Placed at the origin at 800x480, the base layout size ResLoader scales against.
		GameObject2 bg_image = getGameObject2(0, 0, 800, 480, res.bg_image);
		
		// This screen is the listener, so the "home" tag given here must match the string onMsg
		// checks.
		SleepAnimationMsg smb = new SleepAnimationMsg("home", 200L, 2000L, bg_image, this);
		bg_image.addAnimation(smb);
		bgLayer.addObject(bg_image);
		addRendererToLast(bgLayer);
	}

	@Override
	public void onActive(Object[] bDatas) {
		super.onActive(bDatas);
	}

	@Override
	public void onDeactive() {

	}

	@Override
	public void onTap(BaseRenderer e) {
	}

	@Override
	public void onDown(BaseRenderer e) {
	}

	@Override
	public void onDrag(BaseRenderer e) {
	}

	@Override
	public void onMsg(String msg, GameObject gameObject) {
		// Any other message is ignored.
		if (msg.equals("home")){
			changeScreen(SexyCake.SCREEN_HOME);
		}
	}
	
}
