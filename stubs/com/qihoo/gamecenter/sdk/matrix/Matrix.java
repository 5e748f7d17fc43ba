/*
 * Stand-in for the 360 game SDK's Matrix, a sign-in and billing service that is not here. Like the
 * SDK it starts the intent's screen, then answers the callback as that screen would, by the intent's
 * function_code: 257 login, 1025 pay, 2050 quit.
 */
package com.qihoo.gamecenter.sdk.matrix;

import android.app.Activity;
import android.content.Intent;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.openapi.UserInfoServer;

public class Matrix {

	private static final int UNPAID = -1;	// the user cancelled the payment
	private static final int CONFIRM = 1;

	private static Activity sHost;
	private static UserInfoServer sServer;
	private static String sAccountId;
	private static String sAccountName;
	private static int sNextPayCode = UNPAID;
	private static int sNextQuitButton = CONFIRM;

	public static void init(Activity activity) {
		sHost = activity;
	}

	public static void destroy(Activity activity) {
		sHost = null;
	}

	public static boolean isInitialized() {
		return sHost != null;
	}

	/** The account that the login screen signs in, with tokens of server; a null server: none, the user closes the screen. */
	public static void chooseAccount(UserInfoServer server, String id, String name) {
		sServer = server;
		sAccountId = id;
		sAccountName = name;
	}

	/** The button chosen on the next quit dialog: 1 confirm, the default, or 0 cancel. */
	public static void chooseQuitButton(int which) {
		sNextQuitButton = which;
	}

	/** For a test alone: the error_code of the next pay answer, which is otherwise unpaid. */
	public static void answerNextPay(int errorCode) {
		sNextPayCode = errorCode;
	}

	public static void execute(Activity activity, Intent intent, IDispatcherCallback callback) {
		invokeActivity(activity, intent, callback);
	}

	public static void invokeActivity(Activity activity, Intent intent, IDispatcherCallback callback) {
		activity.startActivity(intent);
		callback.onFinished(answer(intent.getIntExtra("function_code", 0)));
	}

	private static String answer(int functionCode) {
		switch (functionCode) {
		case 257:
			if (sServer == null)
				return "{\"errno\":-1}";
			return "{\"errno\":0,\"data\":{\"access_token\":\"" + sServer.issueToken(sAccountId, sAccountName) + "\"}}";
		case 1025:
			int code = sNextPayCode;
			sNextPayCode = UNPAID;
			return "{\"error_code\":" + code + "}";
		case 2050:
			int which = sNextQuitButton;
			sNextQuitButton = CONFIRM;
			return "{\"which\":" + which + "}";
		default:
			throw new IllegalArgumentException("function_code " + functionCode);
		}
	}
}
