/*
 * Single-method callback contract that receives a Response from the web-access layer.
 */
package com.norratec.bussinesslayer;

import com.norratec.webaccess.Response;

public interface DataListener {
	
	public void dataRetreived(Response response);

}
