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
  float xAngel, yAngel, zAngel;

  public GameObjectSensor(float x, float y, float width, float height, Sensor mSensor) {
    super(x, y, width, height);
    mRotationVectorSensor = mSensor;
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {
  }
 
  @Override
  public void onSensorChanged(SensorEvent event) {
    // For the orientation sensor, values are azimuth, pitch and roll, so xAngel is pitch, yAngel
    // roll and zAngel azimuth.
    if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
      xAngel = event.values[1];
      yAngel = event.values[2];
      zAngel = event.values[0];
      if (yAngel > 1)
        blinkX = yAngel;
      else if (yAngel < 1)
        blinkX = yAngel;
    }
  }

  @Override
  public void render(Canvas canvas, Paint mPaint) {
    canvas.drawText("x = " + xAngel, 0, 20, mPaint);
    canvas.drawText("y = " + yAngel, 0, 40, mPaint);
    canvas.drawText("z = " + zAngel, 0, 60, mPaint);
    canvas.drawCircle(x - blinkX, y, 30, mPaint);
  }
}
