/*
 * Activity whose onCreate only runs the base setup, with no layout or views.
 */
package com.example.k2.engine;

import android.app.Activity;
import android.os.Bundle;

public class KEngineActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
