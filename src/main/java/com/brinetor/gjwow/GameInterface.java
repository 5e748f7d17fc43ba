/*
 * Holds three single-method callbacks, one each for SDK init, version checks and login results.
 * Because each is a functional interface, tests can pass lambdas or method references.
 */
package com.brinetor.gjwow;

import com.brinetor.PlatformAndGameInfo.LoginInfo;
import com.brinetor.PlatformAndGameInfo.VersionInfo;

/** The callbacks that the game hands a platform plug-in. */
public class GameInterface {

	public interface IPlatformSDKStateCallback {
		void notifyInitPlatformSDKComplete();
	}

	public interface IGameUpdateStateCallback {
		void notifyVersionCheckResult(VersionInfo version_info);
	}

	public interface IGameAppStateCallback {
		void notifyLoginResut(LoginInfo login_info);
	}
}
