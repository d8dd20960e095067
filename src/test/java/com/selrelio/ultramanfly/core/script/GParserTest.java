/*
 * Evaluates script expression strings to ints through GParser.getInt.
 */
package com.selrelio.ultramanfly.core.script;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Script arithmetic: * / % before + -, each level from the left. */
public class GParserTest {
	@Test
	public void arithmeticKeepsPrecedenceAndGroupsFromTheLeft() {
		assertEquals(5, GParser.getInt("10-2-3"));
		assertEquals(3, GParser.getInt("24/4/2"));
		assertEquals(10, GParser.getInt("2*3+4"));
		// 180 − 120 = 60, 60 × 20 = 1200, 12 + 1200 = 1212, 1212 % 5 = 2, 2 × 2 = 4, then 4 + 18 −
		// 2 = 20.
		assertEquals(20, GParser.getInt("(12+(180-120)*20)%5*2+18-2"));
	}
}
