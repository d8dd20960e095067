/*
 * Scrolls two background actors left by one unit on each run() call. Whichever actor has moved its
 * full width off the left edge is moved to the right end of the other, so the two tiles loop
 * without end.
 */
package com.selrelio.ultramanfly.kbz;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class bjMove
{
	Actor bgFirst,bgSecond;
	/**
	 * Static, so every instance moves at the same step: minus one unit per call.
	 */
	private static float spend = -1;
	
	public bjMove(Actor bgf, Actor bgs){
		bgFirst = bgf;
		bgSecond = bgs;
	}
	
	public void run(){
		bgFirst.setX(bgFirst.getX()+spend);
		bgSecond.setX(bgSecond.getX()+spend);
		if (bgFirst.getX()<=-bgFirst.getWidth()) {
			bgFirst.setX(bgSecond.getX()+bgSecond.getWidth());
		}
		
		if (bgSecond.getX()<=-bgSecond.getWidth()) {
			bgSecond.setX(bgFirst.getX()+bgFirst.getWidth());
		}
	}
}
