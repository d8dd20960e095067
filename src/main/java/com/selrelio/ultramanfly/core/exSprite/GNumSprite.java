/*
 * Draws a string as a row of equal-width glyphs cut from one texture strip, which holds the digits
 * 0 to 9 followed by any extra characters. The constructor slices the strip once into one region
 * per character. setNum stores the text and resizes the actor to fit it. draw looks up each
 * character's glyph and places the row, offset by the anchor, with the batch tinted by the actor
 * color.
 */
package com.selrelio.ultramanfly.core.exSprite;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 数字精灵：字模条为等宽的 0-9（及附加字符）横排。锚点 anchor = 水平(0左1中2右)*3 + 垂直(0上1中2下)
 */
public class GNumSprite extends Actor {
	private final TextureRegion[] glyphs;
	private final String chars;
	private final int spacing;
	private int anchor;
	private String text;

	public GNumSprite(TextureRegion digits, int num, int spacing) {
		this(digits, "" + num, "", spacing, 0);
	}

	public GNumSprite(TextureRegion digits, int num, int spacing, boolean flag) {
		this(digits, "" + num, "", spacing, 0);
	}

	public GNumSprite(TextureRegion digits, int num, int spacing, byte anchor) {
		this(digits, "" + num, "", spacing, anchor);
	}

	public GNumSprite(TextureRegion digits, String text, String extraChars, int spacing, int anchor) {
		chars = "0123456789" + extraChars;
		glyphs = new TextureRegion[chars.length()];
		// du is one slot's width in texture coordinates. For example, a strip spanning u 0 to 0.5
		// with 10 characters gives du 0.05, so glyph 3 covers 0.15 to 0.2.
		float u = digits.getU(), du = (digits.getU2() - u) / glyphs.length;
		for (int i = 0; i < glyphs.length; i++) {
			glyphs[i] = new TextureRegion(digits);
			glyphs[i].setU(u + i * du);
			glyphs[i].setU2(u + (i + 1) * du);
		}
		this.spacing = spacing;
		this.anchor = anchor;
		setNum(text);
	}

	public void setNum(int num) {
		setNum("" + num);
	}

	public void setNum(String text) {
		this.text = text;
		int n = text.length();
		// The width counts n glyphs plus n-1 gaps, so "123" with 20-pixel glyphs and spacing 2
		// gives 64. An empty string gives a width of minus spacing.
		setSize(n * glyphs[0].getRegionWidth() + (n - 1) * spacing, glyphs[0].getRegionHeight());
	}

	public void setAnchor(int anchor) {
		this.anchor = anchor;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		float old = batch.getPackedColor();
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		float gw = glyphs[0].getRegionWidth(), gh = getHeight();
		// anchor/3 picks 0, half or the full width, and anchor%3 does the same for height. For
		// example, anchor 4 on a 64x30 row gives ox 32 and oy 15.
		float ox = getWidth() * (anchor / 3) / 2, oy = gh * (anchor % 3) / 2;
		float x = getX() - ox, y = getY() - oy;
		for (int i = 0; i < text.length(); i++) {
			int k = chars.indexOf(text.charAt(i));
			float dx = i * (gw + spacing);
			// A character missing from chars is skipped but still keeps its slot. The origin
			// ox-dx, oy makes every glyph rotate and scale around the same anchor point.
			if (k >= 0) batch.draw(glyphs[k], x + dx, y, ox - dx, oy, gw, gh, getScaleX(), getScaleY(), getRotation());
		}
		// Restores the caller's packed color so later actors are not drawn with this tint.
		batch.setPackedColor(old);
	}
}
