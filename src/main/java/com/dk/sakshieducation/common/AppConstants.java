/*
 * Holds app-wide settings and helpers as static members. These are mutable runtime state such as
 * the selected language, login details and subscription flags, fixed key strings and notification
 * action names, and numeric content-section ids. Small utilities validate email and phone input,
 * split dash-separated date strings, and map a zero-based month index to a name. Nothing here is
 * synchronized, and the static fields keep their values only while the process lives.
 */
package com.dk.sakshieducation.common;

import android.content.Context;
import android.text.TextUtils;

import com.dk.sakshieducation.view.R;
import com.norratec.DAO.ProfileInfoDAO;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppConstants {

	/**
	 * Both start at 0 and are not assigned anywhere in this class.
	 */
	public static int DEVICE_WIDTH;
	public static int DEVICE_HEIGHT;
	/**
	 * This is a mutable default; any code can reassign it, and every later reader sees the new
	 * value.
	 */
	public static String SEL_LANGUAGE_TYPE="English";
	public static String SHARE_TEXT="\nLet me recommend you this application\n\n";
	public static String SHARE_APPURL="https://share.example/app";
	public static String SHARE_APPNAME="SAKSHI CA";
	
	public static final String ACTION_NOTIFICATION = "com.dk.sakshieducation.view.NOTIFICATION";
    public static final String ERROR_NOTIFICATION = "com.dk.sakshieducation.view.ERROR";

	public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
    public static boolean SUBSCRIPTION_ENABLED=false;
	public static final int MaximumGCMRegistrationAttempts = 3;
	public static int GCMRegistrationAttempts = 0 ;

	/**
	 * Index 0 is January, so indexes passed to getMonthName run from 0 to 11.
	 */
	private static String[] arrMonth = { "January", "February", "March", "April", "May",
			"June", "July", "August", "September", "October", "November",
			"December" };
	
    //PREFERENCE KEYS
    public static String PREF_KEY_PREV_NOTIFICATION_ID = "PREF_PREV_NOTIFICATION_ID";
    /**
     * Stored values are found only by the exact key text, so renaming any key here loses whatever
     * was saved under the old text.
     */
    public static String PREF_KEY_NOTIFICATION_DISABLED="PREF_NOTIFICATION_DISABLED";
    public static String PREF_KEY_SUBSCRIPTION_ENABLED="PREF_SUBSCRIPTION_ENABLED";
    public static String PREF_KEY_USERNAME = "PREF_USER_NAME";
	public static String PREF_KEY_EMAIL = "PREF_EMAIL";
	public static String PREF_KEY_PASSWORD = "PREF_PASSWORD";
	public static String PREF_KEY_REMEMBER_ME = "PREF_REMEMBER_ME";
	public static String PREF_KEY_LOG_IN = "PREF_LOG_IN";
	
	//User Information
	public static String LOGGED_IN_USERNAME="";
	public static String LOGGED_IN_USER_EMAIL="";
	
	//Application Version
	public static float CURRENT_APP_VERSION=5.4f;
	/**
	 * Copied once when the class loads, so it equals CURRENT_APP_VERSION until other code assigns
	 * a value from the store.
	 */
	public static float VERSION_ON_STORE=CURRENT_APP_VERSION;
	
	public static boolean IS_USER_SUBSCRIBED=false;
	public static String PREF_KEY_USER_SUBSCRIBED="PREF_USER_SUBSCRIBED";
	
	
	public static ProfileInfoDAO profileInfoDAO;
	public static boolean GA_TRACKING_DEBUG_MODE = false;
	/**
	 * Evaluated once when the class loads, so changing GA_TRACKING_DEBUG_MODE afterwards does not
	 * change the id.
	 */
	public static String GA_TRACKING_ID = GA_TRACKING_DEBUG_MODE ? "YOUR_GA_TRACKING_ID_DEBUG" : "YOUR_GA_TRACKING_ID";
	public static boolean isValidMail(String email) {
		boolean check = false;
		String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
		Pattern p;
		Matcher m;
		p = Pattern.compile(EMAIL_PATTERN);
		m = p.matcher(email);
		check = m.matches();
		return check;
	}
	public static String SECURITY_API_KEY="";
	public static String DATABASE_PATH="";
	/**
	 * A separate literal from DatabaseHelper's DATABASE_NAME; the two agree only because both hold
	 * the same text.
	 */
	public static String DATABASE_NAME="CurrentAffairs.sqlite";
	
	
	/**
	 * Null or empty input returns false before the platform EMAIL_ADDRESS pattern is tried, and
	 * the whole text must match.
	 */
	public static boolean isValidEmail(CharSequence target) {
		if (!TextUtils.isEmpty(target)) {
			return android.util.Patterns.EMAIL_ADDRESS.matcher(target)
					.matches();
		} else {
			return false;
		}
	}
	
	/**
	 * Same null and empty handling as isValidEmail, but using the platform PHONE pattern.
	 */
	public static boolean isValidPhoneNumber(CharSequence target) {
		if (!TextUtils.isEmpty(target)) {
			return android.util.Patterns.PHONE.matcher(target)
					.matches();
		} else {
			return false;
		}
	}

	/**
	 * Indexes of 12 and above return an empty string; a negative index is not checked and throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String getMonthName(int index) {
		if(index < arrMonth.length){
			return arrMonth[index];
		}
		return "";
	}

	public static String getMonthNameInLocale(int index, Context context)
	{
		String monthName = "";
		// Reads all twelve localized names on every call, then applies the same index rules as
		// getMonthName.
		String[] monthNameArray = new String[] { context.getString(R.string.month_January), context.getString(R.string.month_February), context.getString(R.string.month_March), context.getString(R.string.month_April), context.getString(R.string.month_May),
				context.getString(R.string.month_June), context.getString(R.string.month_July), context.getString(R.string.month_August), context.getString(R.string.month_September), context.getString(R.string.month_October), context.getString(R.string.month_November), context.getString(R.string.month_December) };
		if (index < 12)
		{
			return monthNameArray[index];
		}
		return monthName;
	}

	/**
	 * Returns the second dash-separated part as text, so '2016-05-21' gives '05'. Input without a
	 * dash gives ''. '2016-' also gives '', because split drops the trailing empty part and leaves
	 * one element.
	 */
	public static String getMonth(String strDate)
	{
		String strMonth = "";
		if (strDate != null && !strDate.equalsIgnoreCase("") && strDate.contains("-"))
		{
			String[] arrDate = strDate.split("-");
			if (arrDate != null && arrDate.length > 1)
			{
				strMonth = arrDate[1];
			}
		}
		return strMonth;
	}

	/**
	 * Returns the first dash-separated part, so '2016-05-21' gives '2016'. '-05' gives '' because
	 * split yields an empty first element. '-' alone yields an empty array, which the length check
	 * guards.
	 */
	public static String getYear(String strDate)
	{
		String strYear = "";
		if (strDate != null && !strDate.equalsIgnoreCase("") && strDate.contains("-"))
		{
			String[] arrDate = strDate.split("-");
			if (arrDate != null && arrDate.length > 0)
			{
				strYear = arrDate[0];
			}
		}
		return strYear;
	}
	
	
	/**
	 * These ids are kept as plain ints, so a lookup by value cannot tell apart constants that
	 * share a number.
	 */
	public static final int GK_INTERNATIONAL_CHID_TE = 687;
	public static final int GK_BITBANK_CHID_TE = 689;
	public static final int GK_ECONOMY_CHID_TE = 690;
	public static final int GK_POLITY_CHID_TE = 691;
	public static final int GK_MISCELLANEOUS_CHID_TE = 692;
	public static final int GK_HISTORY_CHID_TE = 688;
	public static final int GK_SCIENCE_TECH_CHID_TE = 693;
	public static final int GK_NATIONAL_CHID_TE = 694;
	public static final int GK_GEOGRAPHY_CHID_TE = 696;
	public static final int GK_WHO_IS_WHO_CHID_TE = 523;
	public static final int GK_AWARDS_CHID_TE = 531;
	public static final int GK_SPORTS_CHID_TE = 689;
	public static final int GK_INDIAN_STATES_CHID_TE = 644;
	public static final int GK_GOVT_SCHEMES_CHID_TE = 1084;
	public static final int GK_DISASTER_MNG_CHID_TE = 1338;

	public static final int JOB_TID_TE = 0;
	public static final int JOB_CHID_TE = 416;

	public static final int JOB_CID = 33;
	public static final int JOB_SID = 12;

	public static final int JOB_FRESHER_CHID_EN = 32;
	public static final int JOB_FRESHER_TID_EN = 276;

	public static final int JOB_WALKIN_CHID_EN = 31;
	public static final int JOB_WALKIN_TID_EN = 280;

	public static final int JOB_STATE_GOVT_CHID_EN = 870;
	public static final int JOB_STATE_GOVT_TID_EN = 774;

	public static final int JOB_BANKS_CHID_EN = 22;
	public static final int JOB_BANKS_TID_EN = 0;

	public static final int JOB_DEFENCE_CHID_EN = 23;
	public static final int JOB_DEFENCE_TID_EN = 306;

	public static final int JOB_SSC_CHID_EN = 1283;
	public static final int JOB_SSC_TID_EN = 0;

	public static final int JOB_SECURITY_POLICE_CHID_EN = 25;
	public static final int JOB_SECURITY_POLICE_TID_EN = 0;

	public static final int JOB_PSU_CHID_EN = 26;
	public static final int JOB_PSU_TID_EN = 0;

	public static final int JOB_FACULTY_NON_CHID_EN = 27;
	public static final int JOB_FACULTY_NON_TID_EN = 295;

	public static final int JOB_MEDICAL_CHID_EN = 28;
	public static final int JOB_MEDICAL_TID_EN = 679;

	public static final int JOB_RESEARCH_SCI_CHID_EN = 29;
	public static final int JOB_RESEARCH_SCI_TID_EN = 284;

	public static final int JOB_MISCELLANEOUS_CHID_EN = 30;
	public static final int JOB_MISCELLANEOUS_TID_EN = 0;

	public static final int JOB_EXPERIENCED_CHID_EN = 1311;  // Experienced Jobs Category CHID
	public static final int JOB_EXPERIENCED_TID_EN = 743;

	public static final int JOB_EXP_SID = 723;	//Experienced Jobs Category SID

	public static final int JOB_ENGINEERING_CHID_EN = 759;		//Engineering Jobs Category CHID
	public static final int JOB_ENGINEERING_TID_EN = 293;

	public static final int GK_CHID_EN = 1054;
	public static final int GK_SID_EN = 122;
	public static final int GK_CID = 20;
	public static final int SID_NATIONAL = 2;
	public static final int GK_POLITY_TID_EN = 640;
	public static final int GK_AWARDS_TID_EN = 525;
	public static final int GK_SPORTS_TID_EN = 670;
	public static final int GK_CURRENT_TID_EN = 566;
	public static final int GK_ECONOMY_TID_EN = 643;
	public static final int GK_STOCK_TID_EN = 570;

	public static final int GK_SCIENCE_TECH_TID_EN = 523;
	public static final int GK_HISTORY_TID_EN = 595;

	public static final int GK_SID_TE = 337;
	public static final int GK_DISASTER_MNG_SID_TE = 406;
	
	public static final int SID_ECONOMY_TE = 49;
	public static final int SID_INTERNATIONAL_TE = 26;
	public static final int SID_NATIONAL_TE = 27;
	public static final int SID_AWARDS_TE = 30;
	public static final int SID_PERSONS_TE = 32;
	public static final int SID_SPORTS_TE = 33;
	public static final int SID_IN_WORLD_TE = 50;
	public static final int SID_SIT_TE = 31;

	public static final int SID_INTERNATIONAL = 1;
	public static final int SID_SPORTS = 7;
	public static final int SID_AWARDS = 8;
	public static final int SID_PERSONS = 9;
	public static final int SID_IN_WORLD = 3;
	public static final int SID_ECONOMY = 5;
	public static final int SID_SIT = 6;

	public static final int SID_BITBANK_EN = 631;
	public static final int SID_BITBANK_TE = 579;

	public static final int GE_CHID_INDIA_WORLD_EN = 662;
	public static final int GE_CHID_NATIONAL_EN = 653;
	public static final int GE_CHID_INTERNATIONAL_EN = 654;
	public static final int GE_CHID_ECONOMY_EN = 656;
	public static final int GE_CHID_SCIENCE_TECH_EN = 657;

	/**
	 * Each _TE id here equals its _EN counterpart, so both sets select the same values.
	 */
	public static final int GE_CHID_INDIA_WORLD_TE = 662;
	public static final int GE_CHID_NATIONAL_TE = 653;
	public static final int GE_CHID_INTERNATIONAL_TE = 654;
	public static final int GE_CHID_ECONOMY_TE = 656;
	public static final int GE_CHID_SCIENCE_TECH_TE = 657;
	public static final int GE_CHID_REGIONAL_EN = 655;
	public static final int GE_CHID_REGIONAL_TE = 655;
	public static final int GE_CHID_POLITY_EN = 660;
	public static final int GE_CHID_POLITY_TE = 660;
	public static final int GE_CHID_SOCIAL_ISSUES_EN = 1145;
	
	public static final int GE_CID = 1;
	public static final int GE_SID_EN = 4;
	public static final int GE_SID_TE = 180;
	
	/**
	 * Mutable page size, which stays 25 unless reassigned.
	 */
	public static int NEWS_MAX_COUNT_PER_PAGE = 25;
}
