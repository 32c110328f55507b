/*
 * Single-method callback through which an implementer is handed a Response.
 */
package com.norratec.webaccess;

public interface WebAccessListener {
	public void dataDownloaded(Response response);
}
