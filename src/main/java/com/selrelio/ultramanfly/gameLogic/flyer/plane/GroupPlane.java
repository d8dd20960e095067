/*
 * Spawns and tracks a wave of enemy planes built from one map entry. init creates the entry's
 * count of planes, links each to this group and to the scene, places them along an offset line,
 * and starts each plane's action after a staggered delay. Planes call remove when they leave and
 * shootDown when destroyed.
 */
package com.selrelio.ultramanfly.gameLogic.flyer.plane;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.selrelio.ultramanfly.gameLogic.flyer.base.Flyer;
import com.selrelio.ultramanfly.gameLogic.game.GData;
import com.selrelio.ultramanfly.gameLogic.game.GMapPlaneData;
import com.selrelio.ultramanfly.gameLogic.scene.mainScene.GScene;

public class GroupPlane {
	/**
	 * Ordered array, initial capacity 4; remove uses identity comparison.
	 */
	private final Array<Plane> planes = new Array<>(true, 4);
	private int num;
	private int shootDownNum;

	public Plane get(int id) {
		return planes.get(id);
	}

	public int getNum() {
		return num;
	}

	public void reset() {
		planes.clear();
	}

	public void init(PlaneEnum planeType, GMapPlaneData data) {
		// Count from the map data. It is not reduced when planes are removed, so it stays the
		// spawn count.
		num = data.getNum();
		for (int i = 0; i < num; i++) {
			Plane p = (Plane) Flyer.createFlyer(planeType);
			GScene.addPlane(p);
			p.setGroupPlane(this);
			p.init(data.getModel());
			planes.add(p);
			// Plane i sits at base plus i offsets; x is then scaled by a constant, y is not.
			p.setPosition((data.getX() + data.getOffX() * i) * 1.3076923f, data.getY() + data.getOffY() * i);
			Action action = GData.getAction(data.getAction());
			// The delay grows with the index, so with wait time 0.5 the third plane, index 2,
			// starts its action after 1 second.
			p.addAction(Actions.sequence(Actions.delay(i * data.getWaitTime()), action));
		}
	}

	public void remove(Plane p) {
		planes.removeValue(p, true);
	}

	public void shootDown() {
		shootDownNum++;
	}
}
