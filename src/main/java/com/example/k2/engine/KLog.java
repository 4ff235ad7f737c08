/*
 * Writes verbose log lines under one of two fixed tags, one for engine messages and one for
 * protocol messages.
 */
package com.example.k2.engine;

import android.util.Log;

public class KLog {
	private static String tag = "kengine";

	public static void log(String msg) {
		Log.v(tag, msg);
	}

	private static String tagProto = "kproto";

	public static void logProto(String msg) {
		Log.v(tagProto, msg);
	}
}
