/*
 * Tests PlatformPuidLoginAndPay against Matrix and a fresh local UserInfoServer under Robolectric.
 * The platform is a singleton and the Matrix and main-frame flags are static, so setUp resets
 * them, starts a new server, points UrlUserInfo at it and inits the platform with callbacks that
 * record into lists. tearDown unInits and stops the server so the next test starts clean. Login
 * results are posted to the main looper, so tests that expect them wait in awaitLoginResults.
 */
package com.brinetor.gjwow.platform.puidlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.brinetor.PlatformAndGameInfo.GameInfo;
import com.brinetor.PlatformAndGameInfo.LoginInfo;
import com.brinetor.PlatformAndGameInfo.PayInfo;
import com.brinetor.PlatformAndGameInfo.VersionInfo;
import com.brinetor.gjwow.LastLoginHelp;
import com.brinetor.gjwow.YouaiConfig;
import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.qihoo.openapi.UserInfoServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlatformPuidLoginAndPayTest {

	/**
	 * Shared by every test, which is why tearDown must call unInit.
	 */
	private final PlatformPuidLoginAndPay platform = PlatformPuidLoginAndPay.getInstance();
	private final List<LoginInfo> logins = new ArrayList<>();
	private final List<VersionInfo> versions = new ArrayList<>();
	private boolean initComplete;
	private UserInfoServer server;
	private Activity activity;
	private GameInfo gameInfo;

	@Before
	public void setUp() throws IOException {
		server = new UserInfoServer();
		YouaiConfig.UrlUserInfo = server.address();
		// Clears Matrix's host so isInitialized reflects only this test's init; a null account
		// server makes the login screen close by default.
		Matrix.destroy(null);
		Matrix.chooseAccount(null, null, null);
		// Starts every test before the main frame, so feedback stays blocked unless a test marks
		// it.
		Cocos2dxHelper.setHasEnterMainFrame(false);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		gameInfo = new GameInfo();
		initGame(gameInfo);
	}

	@After
	public void tearDown() {
		platform.unInit();
		server.stop();
	}

	private void initGame(GameInfo info) {
		// Set before init, since init reports completion at once and initComplete is asserted
		// without waiting.
		platform.setPlatformSDKStateCallback(() -> initComplete = true);
		platform.setGameUpdateStateCallback(versions::add);
		platform.setGameAppStateCallback(logins::add);
		platform.init(() -> activity, info);
	}

	/**
	 * Counts results relative to what came before, so a second login waits for two results in all.
	 */
	private void login(String id, String name) {
		Matrix.chooseAccount(server, id, name);
		int before = logins.size();
		platform.callLogin();
		awaitLoginResults(before + 1);
	}

	/** The account is read off the UI thread: runs the UI thread's queue until count login results came. */
	private void awaitLoginResults(int count) {
		// At most 500 rounds of 10 ms, about 5 s. Parking gives the background read time to reach
		// the server, and idle() delivers results already posted. The assert also fails if more
		// results than expected have arrived.
		for (int i = 0; i < 500 && logins.size() < count; i++) {
			LockSupport.parkNanos(10_000_000);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(count, logins.size());
	}

	private void enterServer() {
		// These values appear in the pay extras and in the feedback query string checked below.
		LastLoginHelp.mPuid = "360_10086";
		LastLoginHelp.mGameid = 1;
		LastLoginHelp.mServerID = 3;
		LastLoginHelp.mPlayerId = 1001;
		LastLoginHelp.mPlayerName = "Hero";
		LastLoginHelp.mVipLvl = 2;
		LastLoginHelp.mPlatform = 3;
	}

	private static PayInfo sixYuanGold() {
		PayInfo pay = new PayInfo();
		pay.product_id = "gold_60";
		pay.product_name = "60 gold";
		pay.price = 6;
		return pay;
	}

	@Test
	public void initMarksGameInfoStartsSdkAndReportsComplete() {
		// init stores 1 in both fields of the given GameInfo.
		assertEquals(1, gameInfo.use_platform_sdk_type);
		assertEquals(1, gameInfo.debug_mode);
		assertTrue(Matrix.isInitialized());
		assertTrue(initComplete);
	}

	@Test
	public void loginAndAccountManageHandTheAccountToTheGame() {
		Matrix.chooseAccount(server, "10086", "alice");
		platform.callLogin();
		// Empty right after callLogin, because the account is read off the UI thread.
		assertTrue(logins.isEmpty());	// not read on the UI thread
		awaitLoginResults(1);
		Matrix.chooseAccount(server, "10010", "bob");
		// Signs in the newly chosen account, and getLoginInfo then returns this latest result.
		platform.callAccountManage();
		awaitLoginResults(2);

		assertEquals(0, logins.get(0).login_result);
		assertEquals("360_10086", logins.get(0).account_uid_str);
		assertEquals("alice", logins.get(0).account_nick_name);
		assertEquals(0, logins.get(1).login_result);
		assertEquals("360_10010", logins.get(1).account_uid_str);
		assertEquals("bob", logins.get(1).account_nick_name);
		assertEquals(logins.get(1), platform.getLoginInfo());
	}

	@Test
	public void closedLoginScreenHandsLoginResultOne() {
		// With no account server chosen in setUp, Matrix answers errno -1 and the result, 1,
		// arrives without any waiting.
		platform.callLogin();

		assertEquals(1, logins.size());
		assertEquals(1, logins.get(0).login_result);
	}

	@Test
	public void unknownTokenOrNoUserInfoServerHandsLoginResultOne() throws IOException {
		// Tokens from this second server are unknown to the one at UrlUserInfo, so its error
		// answer gives result 1.
		UserInfoServer other = new UserInfoServer();
		try {
			Matrix.chooseAccount(other, "10086", "alice");
			platform.callLogin();
			awaitLoginResults(1);
		} finally {
			other.stop();
		}
		// With the server stopped, the account request fails and again gives result 1.
		server.stop();
		login("10086", "alice");

		assertEquals(1, logins.get(0).login_result);
		assertEquals(1, logins.get(1).login_result);
	}

	@Test
	public void payOpensThePayScreenAndUnpaidAnswerChangesNothing() {
		login("10086", "alice");
		enterServer();
		// Cleared so that the next started activity read below is the pay screen.
		shadowOf(activity).clearNextStartedActivities();

		assertEquals(0, platform.callPayRecharge(sixYuanGold()));
		Intent screen = shadowOf(activity).getNextStartedActivity();
		assertEquals(ContainerActivity.class.getName(), screen.getComponent().getClassName());
		assertEquals(1025, screen.getIntExtra("function_code", 0));
		assertEquals("10086", screen.getStringExtra("qihoo_user_id"));
		// 6 yuan times 100, formatted from a float.
		assertEquals("600.0", screen.getStringExtra("amount"));
		assertEquals("gold_60", screen.getStringExtra("product_id"));
		assertEquals("60 gold", screen.getStringExtra("product_name"));
		assertEquals("Hero", screen.getStringExtra("app_user_name"));
		assertEquals("1001", screen.getStringExtra("app_user_id"));
		// Server id, product id and puid, joined with hyphens.
		assertEquals("3-gold_60-360_10086", screen.getStringExtra("app_ext_1"));
		assertTrue(screen.getStringExtra("app_order_id").matches("[0-9a-f]{32}"));
		assertTrue(screen.hasExtra("notify_uri"));

		// Matrix's default answer is unpaid, which shows no toast and leaves the next pay
		// accepted.
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals(0, platform.callPayRecharge(sixYuanGold()));
	}

	@Test
	public void expiredTokenAnswersRefusePayUntilANewLogin() {
		login("10086", "alice");
		for (int code : new int[] {4010201, 4009911}) {
			// Applies to one pay answer only; Matrix returns to unpaid afterwards.
			Matrix.answerNextPay(code);
			assertEquals(0, platform.callPayRecharge(sixYuanGold()));
			// The expired token is only reported here; this call still returned 0.
			assertEquals("请重新登陆", ShadowToast.getTextOfLatestToast());

			// Refused until a new login, with a different toast from the one above.
			assertEquals(-1, platform.callPayRecharge(sixYuanGold()));
			assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());

			login("10086", "alice");
			assertEquals(0, platform.callPayRecharge(sixYuanGold()));
		}
	}

	@Test
	public void exitCancelKeepsTheGameAndConfirmEndsIt() {
		// Cancel applies to one quit dialog only, so the second onGameExit gets the default
		// confirm.
		Matrix.chooseQuitButton(0);
		platform.onGameExit();
		assertFalse(activity.isFinishing());
		assertTrue(Matrix.isInitialized());

		platform.onGameExit();
		assertTrue(activity.isFinishing());
		// Confirming also destroys Matrix, clearing its host.
		assertFalse(Matrix.isInitialized());
	}

	@Test
	public void feedbackOpensOnlyOnceTheMainFrameIsReached() {
		enterServer();
		platform.callPlatformFeedback();
		// Before the main frame no dialog is created at all.
		assertNull(ShadowDialog.getLatestDialog());

		Cocos2dxHelper.setHasEnterMainFrame(true);
		platform.callPlatformFeedback();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		ViewGroup content = dialog.findViewById(android.R.id.content);
		// The feedback address gets the LastLoginHelp fields as query parameters, in this order.
		assertEquals(YouaiConfig.UrlFeedBack + "?puid=360_10086&gameId=1&serverId=3&playerId=1001"
				+ "&playerName=Hero&vipLvl=2&platformId=3", ((WebView) content.getChildAt(0)).getUrl());
	}

	@Test
	public void versionInfoIsHandedOnButNullIsNot() {
		// A null is dropped rather than passed to the game.
		platform.notifyVersionUpateInfo(null);
		assertTrue(versions.isEmpty());

		VersionInfo info = new VersionInfo();
		platform.notifyVersionUpateInfo(info);
		assertEquals(List.of(info), versions);
	}

	@Test
	public void platformIsParsedFromThePuidPrefix() {
		// The prefix before the underscore picks the type, for example uc gives 2 and
		// "Android_UC".
		platform.parsePlatformByPuid("uc_42");
		assertEquals(2, gameInfo.platform_type);
		assertEquals("Android_UC", gameInfo.platform_type_str);

		platform.parsePlatformByPuid("ya_42");
		assertEquals(111, gameInfo.platform_type);
		assertEquals("Android_Youai", gameInfo.platform_type_str);

		platform.parsePlatformByPuid("m91_42");
		assertEquals(9, gameInfo.platform_type);

		// An unknown prefix falls back to 0 and "Android_Default".
		platform.parsePlatformByPuid("nope_42");
		assertEquals(0, gameInfo.platform_type);
		assertEquals("Android_Default", gameInfo.platform_type_str);
	}

	@Test
	public void eachOrderSerialIsANew32HexSerial() {
		String first = platform.generateNewOrderSerial();
		assertTrue(first.matches("[0-9a-f]{32}"));
		assertNotEquals(first, platform.generateNewOrderSerial());
	}

	@Test
	public void unInitClearsAndInitWorksAgain() {
		login("10086", "alice");
		// unInit clears both the game info and the login info, and a later init stores the new
		// GameInfo object itself.
		platform.unInit();
		assertNull(platform.getGameInfo());
		assertNull(platform.getLoginInfo());

		initComplete = false;
		GameInfo again = new GameInfo();
		initGame(again);
		assertTrue(initComplete);
		assertEquals(again, platform.getGameInfo());
	}
}
