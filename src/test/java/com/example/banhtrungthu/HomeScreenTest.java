package com.example.banhtrungthu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.Device;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreenTest {
	@Test
	public void launcherShowsSplashThenHomeWithStartButton() {
		Device d = Device.start(false);
		d.frames(1200);
		assertEquals("SplashScreen", d.screenName());
		assertTrue(d.shows(400, 240, 0x5a2d82));
		d.frames(5000);
		assertEquals("HomeScreen", d.screenName());
		assertTrue(d.shows(160, 310, 0x2e7d32));
		assertTrue(d.shows(100, 100, 0xf3d9a4));
	}
}
