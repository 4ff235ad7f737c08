package com.example.k2.engine.renderer.v2;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.example.k2.engine.animation.AlphaAnimation;
import com.example.k2.engine.renderer.AScreen;
import com.lannovio.girl.cocktail.shop.SexyCake;

public class AScreen2 extends AScreen
{
  /**
   * Created only by initEffect, so onActive or changeScreen must run before render or update.
   */
  AlphaAnimation mAlpha;
  int screenId;
  boolean changeScreen = false;

  public void initEffect(int delay, float fromAlpha, float toAlpha) {
    mAlpha = new AlphaAnimation(0, delay, fromAlpha, toAlpha);
  }

  public boolean isFinished() {
    return mAlpha.isFinished();
  }

  public void changeScreen(int screenId) {
    this.screenId = screenId;
    changeScreen = true;
    // Fades from 255 down to 127 before the switch.
    initEffect(50, AlphaAnimation.MAX_ALPHA, AlphaAnimation.MID_ALPHA);
  }

  @Override
  public void render(Canvas canvas, Paint mPaint) {
    if (!mAlpha.isFinished())
      mAlpha.startAnimation(canvas, mPaint);
    super.render(canvas, mPaint);
    // Gives the paint its alpha back, so the screen is not left dim when the fade ends.
    if (!mAlpha.isFinished())
      mAlpha.stopAnimation(canvas, mPaint);
  }

  @Override
  public void update(long elapsedTime) {
    // While a fade runs, the screen's own update is held back.
    if (!mAlpha.isFinished()) {
      mAlpha.update(elapsedTime);
    }else{
      // After this fade, the switch is requested on every following update.
      if(changeScreen){
      	if(mAlpha.isFinished())
      		SexyCake.engine.setActiveScreen(screenId);
      }
      else
      	super.update(elapsedTime);
    }
  }

  /**
   * Khi mo Screen nay thi se duoc goi
   * */
  @Override
  public void onActive(Object[] args) {
    // Fades in from 127 to 255 whenever the screen opens; a switch asked for before it left is
    // done.
    changeScreen = false;
    initEffect(200, AlphaAnimation.MID_ALPHA, AlphaAnimation.MAX_ALPHA);
  }

  /**
   * Khi dong  Screen nay thi se duoc goi
   * */
  @Override
  public void onDeactive() {

  }
}
