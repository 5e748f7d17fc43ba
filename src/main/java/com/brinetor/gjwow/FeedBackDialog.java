/*
 * Builds a dialog whose only content is a WebView loading the given address. getInstance returns a
 * new dialog on every call, and the constructor never shows it.
 */
package com.brinetor.gjwow;

import android.app.Dialog;
import android.content.Context;
import android.webkit.WebView;

/** Shows the feedback page at a given address in a WebView. */
public class FeedBackDialog extends Dialog {

	private FeedBackDialog(Context context, String url) {
		super(context);
		WebView webView = new WebView(context);
		webView.loadUrl(url);
		setContentView(webView);
	}

	public static FeedBackDialog getInstance(Context context, String url) {
		return new FeedBackDialog(context, url);
	}
}
