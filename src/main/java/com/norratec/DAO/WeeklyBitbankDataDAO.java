/*
 * Groups news items under a title and month-year, with an open flag starting false.
 */
package com.norratec.DAO;

import java.util.Vector;

public class WeeklyBitbankDataDAO {

	public String Title="";
	public boolean isOpen=false;
	public String MonthYear="";
	public Vector<NewsDataDAO> vecNewsData=new Vector<NewsDataDAO>();
}
