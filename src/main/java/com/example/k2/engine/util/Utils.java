/*
 * Small helpers for renderers and paints: a hit test of a point against a renderer's rectangle, a
 * log line of its rounded bounds, and factories for stroke and fill Paint objects.
 */
package com.example.k2.engine.util;

import android.graphics.Paint;
import android.graphics.PointF;

import com.example.k2.engine.KLog;
import com.example.k2.engine.renderer.BaseRenderer;

public class Utils {
	/**
	 * Bounds are strict, so a point on an edge counts as outside; e.g. point.x=0 with a renderer
	 * at x=0 returns false.
	 */
	public static boolean isPointInsideRenderer(PointF point, BaseRenderer rd){
		if( point.x > rd.getX() && point.x < rd.getX()+rd.getWidth()
				&& point.y > rd.getY() && point.y < rd.getY()+rd.getHeight() ){
			return true;
		}
		return false;
	}
	public static void printObjectSize(BaseRenderer renderer){
		KLog.log(String.format("---- Obj:%d,%d,%d,%d", 
				(int)renderer.getX(), (int)renderer.getY(), (int)renderer.getWidth(), (int)renderer.getHeight()));
	}
	public static Paint genPaintStroke(int color, int strokeW){
		Paint p = new Paint();
		p.setColor(color);
		p.setStrokeWidth(strokeW);
		p.setStyle(Paint.Style.STROKE);
		return p;		
	}
	/**
	 * Defaults the stroke width to 2 pixels.
	 */
	public static Paint genPaintStroke(int color){
		return genPaintStroke(color, 2);		
	}
	public static Paint genPaintFill(int color){
		Paint p = new Paint();
		p.setColor(color);
		p.setStyle(Paint.Style.FILL);
		return p;		
	}
}
