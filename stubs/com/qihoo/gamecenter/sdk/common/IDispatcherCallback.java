/*
 * Stand-in for the 360 game SDK's IDispatcherCallback (the SDK is not here): how a screen of the SDK
 * answers the caller.
 */
package com.qihoo.gamecenter.sdk.common;

public interface IDispatcherCallback {
	void onFinished(String data);
}
