/*
 * Lets platform plug-ins reach the game's Activity through a single accessor.
 */
package com.brinetor;

import android.app.Activity;

/** The game's activity, as the platform plug-ins see it. */
public interface IGameActivity {
	Activity getActivity();
}
