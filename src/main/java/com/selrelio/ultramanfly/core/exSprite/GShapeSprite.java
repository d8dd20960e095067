/*
 * Builds rectangles and axis-aligned lines as child actors of a group. Each child is drawn through
 * GShapeTools with the group's RGB, so recoloring the group recolors every shape it holds.
 */
package com.selrelio.ultramanfly.core.exSprite;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.selrelio.ultramanfly.core.util.GShapeTools;

/**
 * 形状精灵：子形状以本组的颜色绘制（透明度为0时仍可点击）
 */
public class GShapeSprite extends Group {

	public GShape createRectangle(boolean filled, float x, float y, float w, float h) {
		GShape shape = new GShape(filled);
		shape.setBounds(x, y, w, h);
		addActor(shape);
		return shape;
	}

	/** 线段以 1 像素宽的矩形绘制（水平或竖直线） */
	public GShape createLine(float x1, float y1, float x2, float y2) {
		// Both lines and rectangles end up as a filled box spanning the two points, at least 1
		// unit wide and tall. For example, (10,5) to (10,40) becomes x 10, y 5, w 1, h 35.
		return createRectangle(true, Math.min(x1, x2), Math.min(y1, y2), Math.max(Math.abs(x2 - x1), 1), Math.max(Math.abs(y2 - y1), 1));
	}

	public static class GShape extends Actor {
		private final boolean filled;
		private final Color color = new Color();

		public GShape(boolean filled) {
			this.filled = filled;
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			color.set(getParent().getColor());
			// The alpha comes from the shape's own color times parentAlpha, not from the parent's
			// color copied on the line above.
			color.a = parentAlpha * getColor().a;
			GShapeTools.drawRectangle(batch, color, getX(), getY(), getWidth(), getHeight(), filled);
		}
	}
}
