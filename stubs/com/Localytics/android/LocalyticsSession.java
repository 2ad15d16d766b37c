/*
 * Stand-in for the Localytics analytics session, which no registry here serves. It takes the
 * calls that every activity makes (open, close, upload) and records and sends nothing.
 */
package com.Localytics.android;

import android.content.Context;

public class LocalyticsSession {

	/**
	 * The key is ignored here, unlike Localytics.
	 */
	public LocalyticsSession(Context context, String applicationKey) {
	}

	public void open() {
	}

	public void close() {
	}

	public void upload() {
	}
}
