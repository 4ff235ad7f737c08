/*
 * Shows orientation readings for debugging: onSensorChanged stores pitch, roll and azimuth, and
 * render prints them and draws a radius-30 circle at (x - blinkX, y). render replaces the parent
 * drawing, so parts and animations are not drawn. The constructor only keeps the given sensor and
 * registers nothing.
 */
package com.example.k2.engine.renderer.v2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public class GameObjectSensor extends GameObject2 implements SensorEventListener
{
  float blinkX;
  private Sensor mRotationVectorSensor;
  float xAngle, yAngle, zAngle;

  public GameObjectSensor(float x, float y, float width, float height, Sensor mSensor) {
    super(x, y, width, height);
    mRotationVectorSensor = mSensor;
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {
  }
 
  @Override
  public void onSensorChanged(SensorEvent event) {
    // For the orientation sensor, values are azimuth, pitch and roll, so xAngle is pitch, yAngle
    // roll and zAngle azimuth.
    if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
      xAngle = event.values[1];
      yAngle = event.values[2];
      zAngle = event.values[0];
      // blinkX follows roll in both branches; only a roll of exactly 1 leaves the previous value.
      if (yAngle > 1)
        blinkX = yAngle;
      else if (yAngle < 1)
        blinkX = yAngle;
    }
  }

  @Override
  public void render(Canvas canvas, Paint mPaint) {
    canvas.drawText("x = " + xAngle, 0, 20, mPaint);
    canvas.drawText("y = " + yAngle, 0, 40, mPaint);
    canvas.drawText("z = " + zAngle, 0, 60, mPaint);
    // The circle shifts left as roll grows: roll 20 puts its centre 20 px left of x.
    canvas.drawCircle(x - blinkX, y, 30, mPaint);
  }
}
