package com.selrelio.atmjjw;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.badlogic.gdx.backends.android.AndroidGraphics;

/**
 * Test-side stand-in for the device's GL surface: Robolectric has no GPU, so the EGL check of
 * AndroidGraphics answers "GL ES 2.0 present" instead of calling the EGL natives. The surface is
 * never created, so the game's create() does not run here.
 */
@Implements(value = AndroidGraphics.class, isInAndroidSdk = false)
public class ShadowAndroidGraphics {
	@Implementation
	protected boolean checkGL20() {
		return true;
	}
}
