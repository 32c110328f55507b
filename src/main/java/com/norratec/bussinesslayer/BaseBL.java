package com.norratec.bussinesslayer;

import android.content.Context;

import com.norratec.webaccess.Response;
import com.norratec.webaccess.WebAccessListener;

/**
 * Receives each Response from BaseWA and hands it on to the screen's DataListener.
 */
public class BaseBL implements WebAccessListener {

	private DataListener dataListener;

	public BaseBL(Context context, DataListener dataListener)
	{
		this.dataListener = dataListener;
	}

	@Override
	public void dataDownloaded(Response response)
	{
		dataListener.dataRetreived(response);
	}
}
