/*
 * Static fields the game sets after entering a server. The pay extras and the feedback address are
 * read from them, so they must be filled first.
 */
package com.brinetor.gjwow;

/** The game's record of its last login, filled once the game has entered a server. */
public class LastLoginHelp {
	public static String mPuid;
	public static int mGameid;
	public static int mServerID;
	public static long mPlayerId;
	public static String mPlayerName;
	public static int mVipLvl;
	public static int mPlatform;
	public static int mPlayervl;
}
