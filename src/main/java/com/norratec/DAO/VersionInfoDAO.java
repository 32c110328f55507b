/*
 * Pairs a version number with its description, both strings that default to empty.
 */
package com.norratec.DAO;

public class VersionInfoDAO {

	public String VersionNumber="";
	public String VersionDescription="";
}
