/*
 * Holds a single description string that stays empty until a caller assigns it.
 */
package com.norratec.DAO;

public class NewsDetailDAO {
	public String Description="";
}
