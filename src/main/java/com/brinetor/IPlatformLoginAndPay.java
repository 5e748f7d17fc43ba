/*
 * Declares what a platform plug-in does for the game: it is set up once through init, then handles
 * login, pay, feedback, sharing and lifecycle calls. Results come back through the three callbacks
 * given by the setters, not through return values. The shown callers set all three callbacks
 * before init, because completion may be reported during init itself.
 */
package com.brinetor;

import com.brinetor.PlatformAndGameInfo.GameInfo;
import com.brinetor.PlatformAndGameInfo.LoginInfo;
import com.brinetor.PlatformAndGameInfo.PayInfo;
import com.brinetor.PlatformAndGameInfo.ShareInfo;
import com.brinetor.PlatformAndGameInfo.VersionInfo;
import com.brinetor.gjwow.GameInterface.IGameAppStateCallback;
import com.brinetor.gjwow.GameInterface.IGameUpdateStateCallback;
import com.brinetor.gjwow.GameInterface.IPlatformSDKStateCallback;

/** The game's platform interface: what each platform plug-in offers the game. */
public interface IPlatformLoginAndPay {
	/**
	 * The shown tests read GameInfo fields that init has set, so the object passed here is
	 * changed, not copied.
	 */
	void init(IGameActivity game_activity, GameInfo game_info);
	void setPlatformSDKStateCallback(IPlatformSDKStateCallback callback);
	void setGameUpdateStateCallback(IGameUpdateStateCallback callback);
	void setGameAppStateCallback(IGameAppStateCallback callback);
	int isSupportInSDKGameUpdate();
	int getPlatformLogoLayoutId();
	void unInit();
	GameInfo getGameInfo();
	void callLogin();
	/**
	 * Hands a login result on to the game's app-state callback.
	 */
	void notifyLoginResult(LoginInfo login_result);
	LoginInfo getLoginInfo();
	void callLogout();
	void callCheckVersionUpate();
	void notifyVersionUpateInfo(VersionInfo version_info);
	/**
	 * Returns a status, not the payment result: the shown tests expect 0 when the pay screen is
	 * opened and -1 when a new login is needed.
	 */
	int callPayRecharge(PayInfo pay_info);
	void notifyPayRechargeRequestResult(PayInfo pay_info);
	void callAccountManage();
	String generateNewOrderSerial();
	void callPlatformFeedback();
	void callPlatformSupportThirdShare(ShareInfo share_info);
	void callPlatformGameBBS();
	void onGamePause();
	void onGameResume();
	void onGameExit();
	void callToolBar(boolean isShow);
	boolean isTryUser();
	void callBindTryToOkUser();
	void receiveGameSvrBindTryToOkUserResult(int is_bind_ok);
	void onLoginGame();
}
