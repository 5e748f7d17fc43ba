/*
 * Stand-in for the 360 game SDK's ContainerActivity (the SDK is not here): the screen that the SDK
 * opens for login, pay and quit, here an empty Activity.
 */
package com.qihoo.gamecenter.sdk.activity;

import android.app.Activity;

public class ContainerActivity extends Activity {
}
