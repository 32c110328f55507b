/*
 * Callback through which a request thread delivers its finished Response.
 */
package com.norratec.webaccess;

public interface HttpListener {
	public void onResponseReceived(Response response);
}
