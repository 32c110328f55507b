/*
 * Plain holder for one news item's six string fields, each defaulting to empty.
 */
package com.norratec.DAO;

public class NewsDataDAO {

	public String NewsId="";
	public String HeadLine="";
	public String HighlightNews="";
	public String Description="";
	public String ImagePath="";
	public String LastDate="";
}
