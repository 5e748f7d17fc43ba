/*
 * Connects the game's platform login-and-pay interface to the game center SDK's Matrix entry
 * points, with one shared instance holding the activity, the game's callbacks and the login state.
 * init starts the SDK, and the state callback setters must run before it. callLogin opens the SDK
 * login screen; mLoginCallback takes the access token, getUserInfo fetches the account on a worker
 * thread, and notifyLoginResult passes the result to the game on the UI thread. Payment builds an
 * intent from PayInfo, LastLoginHelp and the stored account id, gated by two static flags that
 * mPayCallback updates. Exit opens the SDK quit dialog, whose callback destroys the SDK and
 * finishes the activity.
 */
package com.brinetor.gjwow.platform.puidlogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.brinetor.IGameActivity;
import com.brinetor.IPlatformLoginAndPay;
import com.brinetor.PlatformAndGameInfo.GameInfo;
import com.brinetor.PlatformAndGameInfo.LoginInfo;
import com.brinetor.PlatformAndGameInfo.PayInfo;
import com.brinetor.PlatformAndGameInfo.ShareInfo;
import com.brinetor.PlatformAndGameInfo.VersionInfo;
import com.brinetor.gjwow.FeedBackDialog;
import com.brinetor.gjwow.GameInterface.IGameAppStateCallback;
import com.brinetor.gjwow.GameInterface.IGameUpdateStateCallback;
import com.brinetor.gjwow.GameInterface.IPlatformSDKStateCallback;
import com.brinetor.gjwow.LastLoginHelp;
import com.brinetor.gjwow.YouaiConfig;
import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONException;
import org.json.JSONObject;

public class PlatformPuidLoginAndPay implements IPlatformLoginAndPay {
	
	private static final String TAG = PlatformPuidLoginAndPay.class.getSimpleName();
	
	private IGameActivity  mGameActivity;
	private IPlatformSDKStateCallback mPlatformSDKStateCallback;
	private IGameUpdateStateCallback mGameUpdateStateCallback;
	private IGameAppStateCallback mGameAppStateCallback;
	
	private Activity game_ctx = null;
	private GameInfo game_info = null;
	private LoginInfo login_info = null;
	private VersionInfo version_info = null;
	private PayInfo pay_info = null;
	
	// 单例
	private static PlatformPuidLoginAndPay sInstance = null;
	private PlatformPuidLoginAndPay(){}
	/**
	 * Creates the instance lazily on the first call and returns that same object afterwards, so
	 * state set through init and the setters is shared by every caller.
	 */
	public static PlatformPuidLoginAndPay getInstance(){ if(sInstance == null) sInstance = new PlatformPuidLoginAndPay(); return sInstance;	
	}
	private int auto_recalllogin_count = 0;
	
	/**
	 * Set only by getUserInfo from the user info "id" field; getPayIntent reads it for
	 * qihoo_user_id and the "360_" account, so it is null until a login succeeds.
	 */
	private String mAccountId;
	private String mAccessToken;
	/**
	 * Static, so they outlive unInit. mPayCallback clears them on error codes 4010201 and 4009911,
	 * and callPayRecharge refuses to pay while either is false; only getUserInfo or a pay result
	 * of 0, 1, -1 or -2 sets them back to true.
	 */
	protected static boolean isAccessTokenValid  = true;
	protected static boolean isQTValid  = true;
	/**
	 * Receives the SDK login result as JSON. A cancel is reported to the game inside
	 * isCancelLogin; otherwise a missing or empty access token ends in a toast and no login result
	 * for the game.
	 */
	private IDispatcherCallback mLoginCallback = new IDispatcherCallback() {
		
		@Override
		public void onFinished(String data) {
			if(!isCancelLogin(data)) {
				mAccessToken = parseAccessTokenFromLoginResult(data);
				Log.i("colour", "token received: " + !TextUtils.isEmpty(mAccessToken));
				if(!TextUtils.isEmpty(mAccessToken))
					// getUserInfo reads the network, which the UI thread may not do.
					new Thread(new Runnable() {
						@Override
						public void run() {
							getUserInfo();
						}
					}).start();
				else
					Toast.makeText(game_ctx, "登陆失败", Toast.LENGTH_LONG).show();
			}
		}
	};
	
	/**
	 * Null or empty data returns at once, with no toast. Once the JSON parses, isCallbackParseOk
	 * is true whatever the code, so the format-error toast appears only when parsing fails. A
	 * missing error_code reads as 0 and falls in the first group.
	 */
	private IDispatcherCallback mPayCallback = new IDispatcherCallback() {
		
		@Override
		public void onFinished(String data) {
			if (TextUtils.isEmpty(data))
				return;
			boolean isCallbackParseOk = false;
			try {
				JSONObject jsonRes = new JSONObject(data);
				int  errorCode=	jsonRes.optInt("error_code");
				isCallbackParseOk = true;
				switch (errorCode) {
				case 0:
				case 1:
				case -1:
				case -2: {
					isAccessTokenValid = true;
					isQTValid = true;
				}
				break;
				// Example: after 4010201 the next callPayRecharge shows a toast and returns -1
				// until a new login runs getUserInfo.
				case 4010201: {
					isAccessTokenValid = false;
					Toast.makeText(game_ctx, "请重新登陆", Toast.LENGTH_SHORT).show();

				}
				break;
				case 4009911: {
					isQTValid = false;
					Toast.makeText(game_ctx, "请重新登陆", Toast.LENGTH_SHORT).show();
				}
				break;
				default:
					// 其它结果码, 请参考文档说明处理
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (!isCallbackParseOk) {
				Toast.makeText(game_ctx,
						"严重错误！！接口返回数据格式错误！！", Toast.LENGTH_LONG)
						.show();
			}
		}
	};
		/**
		 * A missing "which" reads as -1 and takes the default branch, so only 0 keeps the game
		 * running. If data is not a JSON object, the exception is printed and nothing closes.
		 */
		private IDispatcherCallback mQuitCallback = new IDispatcherCallback() {
            @Override
            public void onFinished(String data) {
                try {
                    JSONObject jsonRes = new JSONObject(data);
                    int which = jsonRes.optInt("which", -1);
                    switch (which) {
                        /* 用户点击 取消按钮，用户继续游戏 */
                    case 0:
                        break;
                        /* 用户点击 确定按钮，退出 SDK，同时退出 游戏 */
                    case 1:
                	default:
                		Matrix.destroy(game_ctx);	// 销毁 SDK
                		game_ctx.finish();		// 销毁游戏  activity
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
	// 初始化接口  (必须调用)
	@Override
	public void init(IGameActivity game_activity, GameInfo game_info) {
		mGameActivity = game_activity;
		game_ctx = game_activity.getActivity();
		this.game_info = game_info;
		// Both writes change the caller's own GameInfo, because the field holds the same reference
		// that was passed in.
		this.game_info.use_platform_sdk_type = 1;
		game_info.debug_mode = 1;
		
        	Matrix.init(game_ctx);
        // setPlatformSDKStateCallback must be called before init, or mPlatformSDKStateCallback is still null
        // here.
        mPlatformSDKStateCallback.notifyInitPlatformSDKComplete();
	}

	// 设置平台 sdk事件回调接口 (必须调用)
	@Override
	public void setPlatformSDKStateCallback(IPlatformSDKStateCallback callback) {
		mPlatformSDKStateCallback = callback;
	}

	// 设置游戏更新回调接口(必须调用)
	@Override
	public void setGameUpdateStateCallback(IGameUpdateStateCallback callback) {
		mGameUpdateStateCallback = callback;
	}

	// 设置游戏往来告知对象  (必须调用)
	@Override
	public void setGameAppStateCallback(IGameAppStateCallback callback) {
		mGameAppStateCallback = callback;
	}

	// 是否支持 通过平台 sdk升级游戏  (必须调用)
	@Override
	public int isSupportInSDKGameUpdate() {
		// 0 tells the game that updates do not go through the platform SDK.
		return 0;
	}

	// 获取 开屏 LOGO  layout_id
	@Override
	public int getPlatformLogoLayoutId() {
		return 0;
	}

	// 平台 SDK 反初始化  (必须调用)
	@Override
	public void unInit() {
		
		// Only instance fields are cleared. The static flags and sInstance stay, so init must run
		// again before login, pay or exit use game_ctx.
		mGameActivity = null;
		mPlatformSDKStateCallback = null;
		mGameUpdateStateCallback = null;
		mGameAppStateCallback = null;
		
		game_ctx = null;
		game_info = null;
		login_info = null;
		version_info = null;
		pay_info = null;
	}

	// 获取 平台和游戏信息
	@Override
	public GameInfo getGameInfo() {

		return game_info;
	}

	// 登陆平台账号  (必须调用)
	@Override
	public void callLogin() {		
		
		// Portrait login; the result arrives later in mLoginCallback, not as a return value.
		Intent intent = getLoginIntent(false);
		Matrix.execute(game_ctx, intent, mLoginCallback);
	}

	// 解析平台类型
	public void parsePlatformByPuid(String puid) {		// 根据 puid的规则 就可以推知 平台信息
		// Prefixes are tested in order and the first match wins. For example, "xm_42" gives 5 and
		// "Android_XiaoMi". Any unmatched puid gets the same 0 and "Android_Default" as
		// "default_". game_info must be set by init, and a null puid throws NullPointerException.
		if (puid.startsWith("91_")) {
			game_info.platform_type = 1;
			game_info.platform_type_str = "Android_91";
		} else if (puid.startsWith("Android_360")) {
			game_info.platform_type = 3;
			game_info.platform_type_str = "Android_360";
		} else if (puid.startsWith("ya_")) {
			game_info.platform_type = 111;
			game_info.platform_type_str = "Android_Youai";
		} else if (puid.startsWith("uc_")) {
			game_info.platform_type = 2;
			game_info.platform_type_str = "Android_UC";
		} else if (puid.startsWith("dl_")) {
			game_info.platform_type = 4;
			game_info.platform_type_str = "Android_DangLe";
		} else if (puid.startsWith("xm_")) {
			game_info.platform_type = 5;
			game_info.platform_type_str = "Android_XiaoMi";
		} else if (puid.startsWith("dl_")) {
			game_info.platform_type = 4;
			game_info.platform_type_str = "Android_DangLe";
		} else if (puid.startsWith("bddk_")) {
			game_info.platform_type = 7;
			game_info.platform_type_str = "Android_BaiduDuoKu";
		} else if (puid.startsWith("bdac_")) {
			game_info.platform_type = 8;
			game_info.platform_type_str = "Android_BaiduAppCenter";
		} else if (puid.startsWith("m91_")) {
			game_info.platform_type = 9;
			game_info.platform_type_str = "Android_AndroidMarket91";
		} else if (puid.startsWith("kuwo_")) {
			game_info.platform_type = 10;
			game_info.platform_type_str = "Android_KuWo";
		} else if (puid.startsWith("fl_")) {
			game_info.platform_type = 11;
			game_info.platform_type_str = "Android_FeiLiu";
		} else if (puid.startsWith("jf_")) {
			game_info.platform_type = 12;
			game_info.platform_type_str = "Android_JiFeng";
		} else if (puid.startsWith("az_")) {
			game_info.platform_type = 13;
			game_info.platform_type_str = "Android_AnZhi";
		} else if (puid.startsWith("rr_")) {
			game_info.platform_type = 14;
			game_info.platform_type_str = "Android_RenRen";
		} else if (puid.startsWith("sina_")) {
			game_info.platform_type = 15;
			game_info.platform_type_str = "Android_Sina";
		} else if (puid.startsWith("4399_")) {
			game_info.platform_type = 16;
			game_info.platform_type_str = "Android_Game4399";
		} else if (puid.startsWith("yyh_")) {
			game_info.platform_type = 17;
			game_info.platform_type_str = "Android_YingYongHui";
		} else if (puid.startsWith("js_")) {
			game_info.platform_type = 23;
			game_info.platform_type_str = "Android_JinShan";
		} else if (puid.startsWith("bdgm_")) {
			game_info.platform_type = 24;
			game_info.platform_type_str = "Android_BaiDuGame";
		} else if (puid.startsWith("ld_")) {
			game_info.platform_type = 25;
			game_info.platform_type_str = "Android_LvDouGame";
		} else if (puid.startsWith("oppo_")) {
			game_info.platform_type = 26;
			game_info.platform_type_str = "Android_Oppo";
		} else if (puid.startsWith("ck_")) {
			game_info.platform_type = 27;
			game_info.platform_type_str = "Android_ChuKong";
		} else if (puid.startsWith("gtv_")) {
			game_info.platform_type = 29;
			game_info.platform_type_str = "Android_GTV";
		} else if (puid.startsWith("xl_")) {
			game_info.platform_type = 28;
			game_info.platform_type_str = "Android_XunLei";
		} else if (puid.startsWith("kg_")) {
			game_info.platform_type = 30;
			game_info.platform_type_str = "Android_KuGou";
		} else if (puid.startsWith("hw_")) {
			game_info.platform_type = 31;
			game_info.platform_type_str = "Android_HuaWei";
		} else if (puid.startsWith("sg_")) {
			game_info.platform_type = 32;
			game_info.platform_type_str = "Android_SouGou";
		} else if (puid.startsWith("default_")) {
			game_info.platform_type = 0;
			game_info.platform_type_str = "Android_Default";
		} else if (puid.startsWith("thl_")) {
			game_info.platform_type = 22;               // 第三方 登录
			game_info.platform_type_str = "Android_ThirdLogin";
		} else if (puid.startsWith("bdmg_")) {
			game_info.platform_type = 33;
			game_info.platform_type_str = "Android_BaiDuMobile";
		} else if (puid.startsWith("cmge_")) {
			game_info.platform_type = 34;
			game_info.platform_type_str = "Android_CMGE";
		} else {
			game_info.platform_type = 0;              // 默认 other 	platform
			game_info.platform_type_str = "Android_Default";
		}
	}

	// 登陆结果通知  (必须调用)
	@Override
	public void notifyLoginResult(LoginInfo login_result) {
		
		// Stored even when null, so getLoginInfo then returns null.
		login_info = login_result;
		
		if(login_result != null) {	
			// This mutates the caller's object. The prefix is added on every non-null call,
			// including the cancel result from isCancelLogin, and a second call on the same object
			// adds it twice. mGameAppStateCallback must be set.
			login_info.account_uid_str = "360_" +login_info.account_uid_str;
            // Example: a uid of "12345" reaches the game as "360_12345".
            mGameAppStateCallback.notifyLoginResut(login_result);
		}
	}

	// 获取最近平台登陆信息  (必须调用)
	@Override
	public LoginInfo getLoginInfo() {
		return login_info;
	}

	// 调用平台 SDK 登出  (可以不调用)
	@Override
	public void callLogout() {
		
	}

	// 主动 检查游戏版本
	@Override
	public void callCheckVersionUpate() {
		
	}

	// 游戏版本更新信息通知  (在 IPlatformSDKStateCallback 初始化完成后 调用)
	@Override
	public void notifyVersionUpateInfo(VersionInfo version_info) {
		// Stored even when null, so a null call clears the previous info without notifying the
		// game.
		this.version_info = version_info;
		if(version_info != null) {
			// Only non-null info is forwarded, and mGameUpdateStateCallback must be set by then.
			mGameUpdateStateCallback.notifyVersionCheckResult(version_info);
		}
	}
	
	
	// 调用平台充值  (可以不调用)
	@Override
	public int callPayRecharge(PayInfo pay_info) {

		
		// -1 means refused by a stale flag. 0 only means the pay screen was opened; the outcome
		// arrives later in mPayCallback.
		int ret = -1;
		if(!isAccessTokenValid) {
			Toast.makeText(game_ctx, "请重新登录", Toast.LENGTH_SHORT).show();

		} else if(!isQTValid) {
			Toast.makeText(game_ctx, "请重新登录", Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = getPayIntent(false, pay_info);
			intent.putExtra("function_code", 1025);
			Matrix.invokeActivity(game_ctx, intent, mPayCallback);
			ret = 0;
		}
		return ret;
	}

	// 充值请求结果通知  (必须调用)
	@Override
	public void notifyPayRechargeRequestResult(PayInfo pay_info) {
		
	}

	

	// 账号管理: 重新打开登陆界面
	@Override
	public void callAccountManage() {
		callLogin();
		
	}
	// 生成新的游戏订单号
	@Override
	public String generateNewOrderSerial() {
		// Returns a fresh 32-character hex string on each call, separate from the order id that
		// getPayIntent puts into its own intent.
		return getOrderId();
	}

	// 调用平台意见反馈 (可以不调用)
	@Override
	public void callPlatformFeedback() {
		// Does nothing until the game has entered its main frame. Before that, the LastLoginHelp
		// values that form the query may not be filled.
		if (Cocos2dxHelper.nativeHasEnterMainFrame()) {
			String _url = YouaiConfig.UrlFeedBack + "?puid=" + LastLoginHelp.mPuid + "&gameId="
					+ LastLoginHelp.mGameid + "&serverId=" + LastLoginHelp.mServerID + "&playerId="
					+ LastLoginHelp.mPlayerId + "&playerName=" + LastLoginHelp.mPlayerName + "&vipLvl="
					+ LastLoginHelp.mVipLvl + "&platformId=" + LastLoginHelp.mPlatform;
			FeedBackDialog.getInstance(game_ctx,_url).show();
		}
 	}

	// 判断第三方平台是否支持第三方分享  (可以不调用)
	@Override
	public void callPlatformSupportThirdShare(ShareInfo share_info) {
		
	}

	// 判断第三方平台是否支持论坛  (可以不调用)
	@Override
	public void callPlatformGameBBS() {
		
	}

	// 游戏暂停  (可以不调用)
	@Override
	public void onGamePause() {
		
	}

	// 游戏恢复  (可以不调用)
	@Override
	public void onGameResume() {
		
	}

	// 游戏退出或或关闭  (必须调用),	必须有游戏退出相关业务逻辑
	@Override
	public void onGameExit() {
		// Only opens the quit dialog; the activity finishes later, in mQuitCallback, if the user
		// does not pick 0.
		doSdkQuit(false);	// 竖屏
	}

	// 显示或隐藏平台工具条  (可以不调用)
	@Override
	public void callToolBar(boolean isShow) {
		
	}

	// 用户是否为试玩用户
	@Override
	public boolean isTryUser() {
		return false;
	}

	// 试玩用户绑定至正式用户
	@Override
	public void callBindTryToOkUser() {
	}

	// 接收到游戏服务器端绑定结果
	@Override
	public void receiveGameSvrBindTryToOkUserResult(int is_bind_ok) {
		
	}

	@Override
	public void onLoginGame() {
		
	}
    /**
     * isLandScape is passed straight to the SDK; function code 257 selects the login screen, with
     * the close icon and auto-login switch shown.
     */
    private Intent getLoginIntent(boolean isLandScape){
        /* 360SDK方法，打开平台登陆界面 */
        Intent intent = new Intent(game_ctx, ContainerActivity.class);
        intent.putExtra("screen_orientation", isLandScape);
        intent.putExtra("function_code", 257); /* 登录接口固定参数 */
        intent.putExtra("login_show_close_icon", true);
        intent.putExtra("show_autologin_switch", true);
        return intent;
    }

	
    /**
     * errno defaults to -1 when missing, so any JSON object without errno also counts as a cancel
     * and sends the game login_result 1. Input that is not JSON returns false; the token parse
     * then fails and the login callback shows its toast.
     */
    private boolean isCancelLogin(String data) {
		try {
			JSONObject joData = new JSONObject(data);
			Log.i("colour", "data2: " + joData);
			int errno = joData.optInt("errno", -1);
			if (-1 == errno) {
				LoginInfo loginresult = new LoginInfo();
				loginresult.login_result = 1;
				this.notifyLoginResult(loginresult);
				return true;
			}
		} catch (Exception e) {

		}

		return false;
	}
	    
	/**
	 * Reads data.access_token. Input that is not JSON, or that lacks "data" or "access_token", is
	 * caught and gives null.
	 */
	private String parseAccessTokenFromLoginResult(String loginRes) {
    	String accessToken = null;
    	try {
    		JSONObject json = new JSONObject(loginRes);
			accessToken = json.getJSONObject("data").getString("access_token");
		} catch (Exception e) {
			e.printStackTrace();
		} 
    	return accessToken;
    }  
    /**
     * Resets both pay flags before the request, because a new token makes earlier pay errors
     * obsolete. Response lines are joined without separators into one JSON string.
     */
    private void getUserInfo() {
    	isAccessTokenValid = true;
    	isQTValid  = true;
		StringBuffer readOneLineBuff = new StringBuffer();
		String content = "";
		URL url;
		BufferedReader reader = null;
		try {
    	 // The token is sent as a query parameter on the user info URL.
    	 url = new URL(YouaiConfig.UrlUserInfo + "?"+"access_token="+mAccessToken);
    	 
			URLConnection conn = url.openConnection();
			reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			
			
			String line;
			while ((line = reader.readLine()) != null) {
				readOneLineBuff.append(line);
			}
			content = readOneLineBuff.toString();
			Log.i("colour","server rentun data: "+ content);
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null)
				try { reader.close(); } catch (IOException e) { }
		};
		JSONObject jso;

		try {
			// If the request failed, content is still "" and this throws JSONException, so the
			// game receives a failed login below.
			jso = new JSONObject(content);
			LoginInfo loginresult = new LoginInfo();
			//用jso对象来解析 account_uid  value为QID
			loginresult.account_uid_str = mAccountId = jso.getString("id");
			Log.i("colour", " SDK:accountId : " + loginresult.account_uid_str );
			loginresult.account_nick_name = jso.getString("name");
			Log.i("colour", "SDK: nickName : " + loginresult.account_nick_name );
			// The numeric uid is always 0 on this path; the account is identified by
			// account_uid_str.
			loginresult.account_uid = 0L;
			loginresult.login_result = 0;
			notifyLoginResultOnUiThread(loginresult);
		} catch (JSONException e) {
			e.printStackTrace();
			// No account: 1 marks the failed login, as for a cancel.
			LoginInfo failed = new LoginInfo();
			failed.login_result = 1;
			notifyLoginResultOnUiThread(failed);
		}
	}

	// getUserInfo runs off the UI thread; the game gets its login result on the UI thread.
	private void notifyLoginResultOnUiThread(final LoginInfo loginresult) {
		// Needs game_ctx to be set when the worker finishes; notifyLoginResult then runs later on
		// the UI thread.
		game_ctx.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				notifyLoginResult(loginresult);
			}
		});
	}

    protected Intent getPayIntent(boolean isLandScape, PayInfo pay) {
    	// 充值需要的参数在这里填好就好
    	String serverId = String.valueOf(LastLoginHelp.mServerID);
    	String loginAccount = "360_"+mAccountId;
    	
		Bundle bundle = new Bundle();
		String notifyUri = "203.0.113.10:8088/Callback/qhpay";
		String desc = serverId + "-" + pay.product_id + "-" + loginAccount;
		Log.i("colour","pay desc: "+desc);
		bundle.putBoolean("screen_orientation", isLandScape);
		bundle.putString("qihoo_user_id", mAccountId);
		// The float result is turned into text, so a price of 6 is sent as "600.0".
		bundle.putString("amount", String.valueOf(pay.price * 100.0F));   // 需要转换成分单位
		Log.i("colour", "price: "+ pay.price);
		bundle.putString("product_name", pay.product_name);
		Log.i("colour", "product_name: "+ pay.product_name);
		bundle.putString("product_id", pay.product_id);
		bundle.putString("notify_uri", notifyUri);
		bundle.putString("app_name", "传奇开挂了");
		bundle.putString("app_user_name", LastLoginHelp.mPlayerName);
		Log.i("colour", "mPlayerName: "+ LastLoginHelp.mPlayerName);
		bundle.putString("app_user_id", LastLoginHelp.mPlayerId + "");
		Log.i("colour", "mPlayerId: "+ LastLoginHelp.mPlayerId);
		bundle.putString("app_ext_1", desc);
		// Each pay intent gets a new order id from getOrderId.
		bundle.putString("app_order_id", getOrderId());
		bundle.putInt("function_code", 1025); // 充值接口固定参数
		Intent intent = new Intent(game_ctx, ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
		}
	private String getOrderId() {		
		// A random UUID without its four dashes, which leaves 32 hex characters.
		return UUID.randomUUID().toString().replace("-", "");
	}
	
	// 360上传积分
	  private Intent getUploadScoreIntent() {
		  // No target component is set; function code 516 and the player value as a string are the
		  // only extras.
		  Intent intent = new Intent();
	        intent.putExtra("function_code", 516);
	        intent.putExtra("score", String.valueOf(LastLoginHelp.mPlayervl));
	        return intent;
	    }
	  
	  // 360退出
	  protected void doSdkQuit(boolean isLandScape) {
	        // Function code 2050 selects the quit screen; its choice comes back in mQuitCallback.
	        Bundle bundle = new Bundle();
	        bundle.putBoolean("screen_orientation", isLandScape);
	        bundle.putInt("function_code", 2050);
	        bundle.putString("ui_background_pictrue", "");
	        Intent intent = new Intent(game_ctx, ContainerActivity.class);
	        intent.putExtras(bundle);
	        Matrix.invokeActivity(game_ctx, intent, mQuitCallback);
	    }
	  

}
