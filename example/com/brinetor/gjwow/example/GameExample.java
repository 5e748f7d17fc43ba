/*
 * Runs the whole game flow once under Robolectric: the test builds GameActivity, and its onCreate
 * starts a local UserInfoServer, points YouaiConfig.UrlUserInfo at it, chooses the account Matrix
 * signs in, and registers itself as all three callbacks before calling init. Control then runs
 * through the callbacks. The init-complete callback starts the login. The login result, which
 * arrives on the main looper, fills LastLoginHelp, marks the main frame, then pays, opens feedback
 * and exits. The test pumps the main looper until the activity finishes, then stops the server.
 */
package com.brinetor.gjwow.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.brinetor.IGameActivity;
import com.brinetor.PlatformAndGameInfo.GameInfo;
import com.brinetor.PlatformAndGameInfo.LoginInfo;
import com.brinetor.PlatformAndGameInfo.PayInfo;
import com.brinetor.PlatformAndGameInfo.VersionInfo;
import com.brinetor.gjwow.GameInterface;
import com.brinetor.gjwow.LastLoginHelp;
import com.brinetor.gjwow.YouaiConfig;
import com.brinetor.gjwow.platform.puidlogin.PlatformPuidLoginAndPay;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.qihoo.openapi.UserInfoServer;

import java.io.IOException;
import java.util.concurrent.locks.LockSupport;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The game's part, which loads the plug-in: init, login, pay, feedback and exit through the stand-ins
 * in stubs/. Run under Robolectric with: mvn -q test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

	@Test
	public void run() {
		// setup() drives onCreate, so init and the login request are already under way when this
		// returns.
		GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		// The login result comes on the UI thread once the account is read; the game then plays on.
		for (int i = 0; i < 500 && !game.isFinishing(); i++) {
			LockSupport.parkNanos(10_000_000);
			// idle() runs the tasks posted to the main looper, which is how the login result read
			// off the UI thread reaches notifyLoginResut.
			shadowOf(Looper.getMainLooper()).idle();
		}
		game.server.stop();
	}

	public static class GameActivity extends Activity implements IGameActivity,
			GameInterface.IPlatformSDKStateCallback, GameInterface.IGameUpdateStateCallback,
			GameInterface.IGameAppStateCallback {

		/**
		 * The same singleton the tests use, so its state outlives this activity.
		 */
		private final PlatformPuidLoginAndPay platform = PlatformPuidLoginAndPay.getInstance();
		private UserInfoServer server;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			try {
				// Binds a fresh loopback port; the IOException is wrapped because onCreate cannot
				// throw checked exceptions.
				server = new UserInfoServer();
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
			// Must come before the login, so the account is read from this server rather than from
			// the configured address.
			YouaiConfig.UrlUserInfo = server.address();
			// The login screen signs in account 10086; the tests expect it back as uid
			// "360_10086".
			Matrix.chooseAccount(server, "10086", "player_one");
			platform.setPlatformSDKStateCallback(this);
			platform.setGameUpdateStateCallback(this);
			platform.setGameAppStateCallback(this);
			// Called last, since per the tests init reports completion at once through the
			// SDK-state callback set above.
			platform.init(this, new GameInfo());
		}

		@Override
		public Activity getActivity() {
			return this;
		}

		@Override
		public void notifyInitPlatformSDKComplete() {
			System.out.println("init complete");
			// Login is started from here, so it never runs before init has finished.
			platform.callLogin();
		}

		@Override
		public void notifyVersionCheckResult(VersionInfo version_info) {
			System.out.println("version info: " + version_info);
		}

		@Override
		public void notifyLoginResut(LoginInfo login_info) {
			System.out.println("login result " + login_info.login_result + ": " + login_info.account_uid_str
					+ " " + login_info.account_nick_name);
			// A non-zero result, such as 1 when the login screen is closed or the token is
			// unknown, stops the flow before pay.
			if (login_info.login_result != 0)
				return;
			// entering server 3 with a player
			LastLoginHelp.mPuid = login_info.account_uid_str;
			// The pay extras and the feedback address are built from these fields; with these
			// values the pay screen's app_ext_1 is "3-gold_60-360_10086".
			LastLoginHelp.mGameid = 1;
			LastLoginHelp.mServerID = 3;
			LastLoginHelp.mPlayerId = 1001;
			LastLoginHelp.mPlayerName = "Hero";
			LastLoginHelp.mVipLvl = 2;
			LastLoginHelp.mPlatform = 3;
			LastLoginHelp.mPlayervl = 35;
			// Feedback opens only once the main frame is marked.
			Cocos2dxHelper.setHasEnterMainFrame(true);

			PayInfo pay = new PayInfo();
			pay.product_id = "gold_60";
			pay.product_name = "60 gold";
			// Six yuan, which the tests expect on the pay screen as amount "600.0".
			pay.price = 6;
			// Per the tests this is 0 once the pay screen is opened, and -1 while a fresh login is
			// required.
			System.out.println("callPayRecharge returned " + platform.callPayRecharge(pay));

			platform.callPlatformFeedback();
			// The latest dialog is the FeedBackDialog; its content view's first child is the
			// WebView given to setContentView.
			ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
			System.out.println("feedback page: " + ((WebView) content.getChildAt(0)).getUrl());

			// Matrix's quit dialog defaults to confirm, so this finishes the activity and ends
			// run's loop.
			platform.onGameExit();
			System.out.println("activity finished: " + isFinishing());
		}

		/**
		 * Matrix starts its screens on this activity, so overriding here lets the example print
		 * the pay screen's extras (function_code 1025).
		 */
		@Override
		public void startActivity(Intent intent) {
			super.startActivity(intent);
			if (intent.getIntExtra("function_code", 0) == 1025)
				System.out.println("pay screen: amount " + intent.getStringExtra("amount") + ", app_ext_1 "
						+ intent.getStringExtra("app_ext_1") + ", app_order_id " + intent.getStringExtra("app_order_id"));
		}
	}
}
