/*
 * Stand-in for the cocos2d-x engine's Cocos2dxHelper (the game engine is not here): only whether the
 * game has reached its main frame, which the game's part marks.
 */
package org.cocos2dx.lib;

public class Cocos2dxHelper {

	private static boolean sHasEnterMainFrame = false;

	public static boolean nativeHasEnterMainFrame() {
		return sHasEnterMainFrame;
	}

	public static void setHasEnterMainFrame(boolean entered) {
		sHasEnterMainFrame = entered;
	}
}
