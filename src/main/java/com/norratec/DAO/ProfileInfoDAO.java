/*
 * Groups six profile strings, including name, email and password, all starting out empty.
 */
package com.norratec.DAO;

public class ProfileInfoDAO {

	public String Name="";
	public String EmailId="";
	public String DOB="";
	public String Mobile="";
	public String Address="";
	public String Password="";
}
