/*
 * Draws filled or outlined rectangles in a batch that is already begun by stretching a 1x1 white
 * texture, tinted with the given color. The previous batch color is restored afterwards.
 */
package com.selrelio.ultramanfly.core.util;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;

/**
 * 在已begin的Batch中用1x1白点绘制矩形（宽高可为负）。
 */
public final class GShapeTools {
	private static Texture pixel;

	public static void drawRectangle(Batch batch, Color color, float x, float y, float w, float h, boolean filled) {
		// The texture is created on the first call and then shared, so that first call must happen
		// on the GL thread.
		if (pixel == null) {
			Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
			pixmap.setColor(Color.WHITE);
			pixmap.fill();
			pixel = new Texture(pixmap);
			pixmap.dispose();
		}
		// Flips negative sizes into a positive box. For example, x 10 with w -4 becomes x 6 with w
		// 4.
		if (w < 0) {
			x += w;
			w = -w;
		}
		if (h < 0) {
			y += h;
			h = -h;
		}
		float old = batch.getPackedColor();
		batch.setColor(color);
		if (filled) {
			batch.draw(pixel, x, y, w, h);
		} else {
			// The outline is four 1-unit strips inside the box. For h 3, the top strip sits at y +
			// 2.
			batch.draw(pixel, x, y, w, 1);
			batch.draw(pixel, x, y + h - 1, w, 1);
			batch.draw(pixel, x, y, 1, h);
			batch.draw(pixel, x + w - 1, y, 1, h);
		}
		batch.setPackedColor(old);
	}
}
