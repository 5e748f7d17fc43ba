package com.brinetor.gjwow;

/** The game's settings. */
public class YouaiConfig {
	// 意见反馈页面
	public static String UrlFeedBack = "http://127.0.0.1:8080/feedback";
	// 360 用户信息接口
	public static String UrlUserInfo = "https://openapi.360.cn/user/me.json";
}
