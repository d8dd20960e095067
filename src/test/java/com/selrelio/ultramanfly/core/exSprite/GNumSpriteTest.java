/*
 * Checks that a number sprite cut from a glyph strip places each character of a string around its
 * position. It draws into a java.lang.reflect.Proxy Batch that records TextureRegion draw calls
 * instead of rendering them, and builds the textures inside Headless.onGame so they exist on the
 * game thread.
 */
package com.selrelio.ultramanfly.core.exSprite;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.selrelio.ultramanfly.Headless;

public class GNumSpriteTest {
	@After
	public void stop() {
		Headless.stop();
	}

	/** A strip of 11 glyphs 10x20 ("0".."9", "%"), laid out centred (anchor 4) with 2 px spacing. */
	@Test
	public void stringIsLaidOutAroundItsAnchor() throws Exception {
		Headless.start(new ApplicationAdapter() {
		});
		List<float[]> drawn = Headless.onGame(() -> {
			TextureRegion strip = new TextureRegion(new Texture(new Pixmap(110, 20, Pixmap.Format.RGBA8888)));
			GNumSprite num = new GNumSprite(strip, "0%", "%", 2, 4);
			num.setNum("42%");
			num.setPosition(100, 50);
			List<float[]> calls = new ArrayList<float[]>();
			Batch batch = (Batch) Proxy.newProxyInstance(Batch.class.getClassLoader(), new Class[] { Batch.class },
					(p, m, a) -> {
						if (m.getName().equals("draw") && a[0] instanceof TextureRegion) {
							TextureRegion r = (TextureRegion) a[0];
							// Records x, y, width and height, which are arguments 1, 2, 5 and 6 in
							// Batch's draw overloads that take an origin, plus the glyph index: U
							// is the region's left edge over the 110 px strip, so the '4' glyph at
							// 40 px gives 40/110 × 11 = 4.
							calls.add(new float[] { (Float) a[1], (Float) a[2], (Float) a[5], (Float) a[6], r.getU() * 11 });
						}
						// A proxy may not answer null for a primitive return type, so float
						// methods return 0.
						return m.getReturnType() == float.class ? 0f : null;
					});
			// Three 10 px glyphs plus two 2 px gaps: 3 × 10 + 2 × 2 = 34.
			assertEquals(34, num.getWidth(), 0);
			assertEquals(20, num.getHeight(), 0);
			num.draw(batch, 1);
			return calls;
		});
		assertEquals(3, drawn.size());
		// Centred on 100,50, the left edge is 100 − 34/2 = 83, then 83 + 12 = 95 and 107; the
		// bottom is 50 − 20/2 = 40; '%' is the eleventh glyph, index 10.
		float[][] want = { { 83, 40, 10, 20, 4 }, { 95, 40, 10, 20, 2 }, { 107, 40, 10, 20, 10 } };
		for (int i = 0; i < 3; i++)
			for (int k = 0; k < 5; k++)
				assertEquals("glyph " + i + " value " + k, want[i][k], drawn.get(i)[k], 0.01f);
	}
}
