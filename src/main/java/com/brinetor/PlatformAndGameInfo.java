/*
 * Plain mutable holders that the game and a plug-in pass between them. init and platform parsing
 * write into GameInfo, and a LoginInfo result of 0 means a successful login.
 */
package com.brinetor;

/** The data that the game and a platform plug-in hand each other. */
public class PlatformAndGameInfo {

	public static class GameInfo {
		public int use_platform_sdk_type;
		public int debug_mode;
		public int platform_type;
		public String platform_type_str;
	}

	public static class LoginInfo {
		public int login_result;
		public String account_uid_str;
		public String account_nick_name;
		public long account_uid;
	}

	public static class PayInfo {
		public String product_id;
		public String product_name;
		// 单位: 元
		public float price;
	}

	public static class ShareInfo {
	}

	public static class VersionInfo {
	}
}
