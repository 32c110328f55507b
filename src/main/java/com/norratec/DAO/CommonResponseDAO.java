/*
 * Carries two public strings, result and an extra tag value, both starting empty.
 */
package com.norratec.DAO;

public class CommonResponseDAO {

	public String result="";
	public String extraTagValue="";
}
