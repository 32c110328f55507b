/*
 * Maps each ServiceMethods value to what a request needs: the HTTP method from getRequestType, the
 * full URL from getRequestedURL, the content type from getContentType and a header array from
 * getHeader. URLs are built on two bases derived from PORTAL_URL: an .asmx service that selects
 * its operation by an op query, and a directory of PHP scripts. The three switches follow one
 * pattern. Every case sent to the .asmx base is POST with text/xml, two PHP cases are POST with
 * form encoding, and the other PHP cases fall to the GET and JSON defaults. A ServiceMethods value
 * added later gets GET, a null URL and application/json unless it is listed in each switch.
 */
package com.norratec.webaccess;

import android.content.Context;

/**
 * <p>URLs for Web-service Methods.</p>
 */
public class ServiceURLs {
	/**
	 * Origin of the portal; the system property portal.url points the app at another server,
	 * such as the stand-in in stubs/server.
	 */
	public static final String PORTAL_URL = System.getProperty("portal.url", "https://edu-portal.example");

	/**
	 * Evaluated once, when the class is initialized, so portal.url only takes effect if it is set
	 * before ServiceURLs is first touched. Static fields initialize in textual order, and naming
	 * PORTAL_URL here before its declaration would be an illegal forward reference, so it has to
	 * stay declared above.
	 */
	public static final String HOST_URL = PORTAL_URL + "/services/GetCA.asmx";
	/**
	 * The trailing slash lets the script names below append directly, e.g. FORGOT_PASSWORD
	 * resolves to PORTAL_URL + "/camobileapis/v2/forgetPassword.php?".
	 */
	public static final String HOST_URL_PHP = PORTAL_URL + "/camobileapis/v2/";

	/**
	 * Each op constant starts with "?" because HOST_URL carries no query yet, so HOST_URL +
	 * GET_LATEST_NEWS is the .asmx path followed by ?op=GetLatestNews.
	 */
	public static final String GET_LATEST_NEWS = "?op=GetLatestNews";
	/**
	 * GET_MONTHLY_NEWS and GET_BITBANK_NEWS hold the same op string, so the URL alone does not
	 * tell a monthly request from a bit-bank one.
	 */
	public static final String GET_MONTHLY_NEWS = "?op=GetMonthlyOrBitBankNewsNews";
	public static final String GET_BITBANK_NEWS = "?op=GetMonthlyOrBitBankNewsNews";
	public static final String GET_WEEKLY_NEWS = "?op=GetWeeklyNews";
	public static final String GET_NEWS_DETAIL = "?op=GetNewsDetail";
	public static final String GET_JOB_ALERTS = "?op=GetJobAlerts";
	public static final String SEND_EMAIL = "?op=SendEmail";
	/**
	 * Script names ending in "?" leave room for a query string, which fits the GET type they get
	 * by default. REGISTER and ADD_USER_FAVORITES, which getRequestType makes POST, carry no "?".
	 */
	public static final String CHECK_EMAIL_EXIST = "checkEmaildExist.php?";
	public static final String CHECK_USER_NAME_EXIST = "checkUserIDExist.php?";
	public static final String REGISTER = "getRegistrationNew1.php";
	public static final String FORGOT_PASSWORD = "forgetPassword.php?";
	public static final String EDIT_PROFILE = "editProfile.php?";
	public static final String LOGIN = "checkLoginCredentials.php?";
	/**
	 * LoginActivity posts its login form here; no case in getRequestedURL uses this, and WS_LOGIN
	 * resolves to LOGIN.
	 */
	public static final String LOGINNEW = "checkLoginCredentialsNew.php";
	public static final String GET_PROFILE_INFO = "getProfileInformation.php?";
	public static final String SEND_FEEDBACK = "getFeedback.php?";
	public static final String ADD_USER_FAVORITES = "addMyFavoritesPost.php"; 
	/**
	 * The only script name with a subdirectory; it resolves to HOST_URL_PHP +
	 * "GCM/getdevice.php?".
	 */
	public static final String PUSH_REGISTER_DEVICE = "GCM/getdevice.php?";
	public static final String GET_VERSION_INFO = "getVersionDetails.php?";
	public static final String GET_USER_FAVORITES = "getFavourites.php?";
	public static final String DELETE_USER_FAVORITES = "deleteFavorites.php?";
	public static final String GET_VCOUNT = "getVCountSub.php?";
	public static final String UPLOAD_SUBSCRIPTION_DETAILS = "uploadSubscriptionDetails.php?";
	public static final String GET_SUBSCRIPTION_DETAILS = "getSubscriptionDetails.php?";
	/**
	 * Also the target of every WS_GET_JOB_* case in getRequestedURL, not only WS_GET_GK_ESSAYS.
	 */
	public static final String GET_GK_ESSAYS="?op=Get_GK_ESSAYS";
	
	/**
	 * <p>Gets the web-service method type (GET / POST).</p>
	 * 
	 * @param serviceMethod
	 * 			Name of the web-service method.
	 * 
	 * @return Returns the method type (GET / POST).
	 */
	public static int getRequestType(ServiceMethods serviceMethod) {
		// A null serviceMethod throws NullPointerException here, since a switch on an enum reads
		// its ordinal. The values listed are exactly those getRequestedURL sends to HOST_URL, plus
		// WS_REGISTER and WS_ADD_USER_FAVORITE.
		switch (serviceMethod) {

		case WS_GET_JOB_WALKIN_EN:
			return RestClient.POST;

		case WS_GET_JOB_BANKS_EN:
			return RestClient.POST;

		case WS_GET_JOB_FRESHER_EN:
			return RestClient.POST;
		case WS_GET_JOB_EXPERIENCED_EN:
			return RestClient.POST;
		case WS_GET_JOB_PSU_EN:
			return RestClient.POST;
		case WS_GET_JOB_ENGINEERING_EN:
			return RestClient.POST;
		case WS_GET_JOB_SSC_EN:
			return RestClient.POST;
		case WS_GET_JOB_STATE_GOVT_EN:
			return RestClient.POST;
		case WS_GET_JOB_DEFENCE_EN:
			return RestClient.POST;
		case WS_GET_JOB_FACULTY_NON_EN:
			return RestClient.POST;
		case WS_GET_JOB_MISCELLANEOUS_EN:
			return RestClient.POST;
		case WS_GET_JOB_MEDICAL_EN:
			return RestClient.POST;
		case WS_GET_JOB_RESEARCH_SCI_EN:
			return RestClient.POST;
		case WS_GET_JOB_SECURITY_POLICE_EN:
			return RestClient.POST;
		case WS_GET_JOB_TELUGU:
			return RestClient.POST;
			
// Telugu Scheme			
			
		case WS_GET_GK_DISASTER_MNG_TE:
			return RestClient.POST;
			
		case WS_GET_GK_GOVT_SCHEMES_TE:
			return RestClient.POST;
			
		case WS_GET_GK_INDIAN_STATES_TE:
			return RestClient.POST;
			
		case WS_GET_GK_WHO_IS_WHO_TE:
			return RestClient.POST;
			
		case WS_GET_GK_MISCELLANEOUS_TE:
			return RestClient.POST;
			
			
		case WS_GET_GK_BITBANK_TE:
			return RestClient.POST;
			
		case WS_GET_GK_SPORTS_TE:
			return RestClient.POST;
			
		case WS_GET_GK_AWARDS_TE:
			return RestClient.POST;
			
		case WS_GET_GK_SCIENCE_TECH_TE:
			return RestClient.POST;
			
		case WS_GET_GK_POLITY_TE:
			return RestClient.POST;
		case WS_GET_GK_HISTORY_TE:
			return RestClient.POST;
			
		case WS_GET_GK_ECONOMY_TE:
			return RestClient.POST;
			
		case WS_GET_GK_GEOGRAPHY_TE:
			return RestClient.POST;
		case WS_GET_GK_NATIONAL_TE:
			return RestClient.POST;
			
		case WS_GET_GK_INTERNATIONAL_TE:
			return RestClient.POST;  
			
			
			
			
// English Scheme
		case WS_GET_GK_SCIENCE_TECH_EN:
			return RestClient.POST;
			
		case WS_GET_GK_HISTORY_EN:
			return RestClient.POST;
		
		case WS_GET_GK_SPORTS_EN:
			return RestClient.POST;
		case WS_GET_GK_AWARDS_EN:
			return RestClient.POST;
			
		case WS_GET_GK_POLITY_EN:
			return RestClient.POST;
		
		
		case WS_GET_GK_ECONOMY_EN:
			return RestClient.POST;
			
		case WS_GET_GK_CURRENT_EN:
			return RestClient.POST;
			
		case WS_GET_GK_STOCK_EN:
			return RestClient.POST;
			
			
// GE Schemes			
		case WS_GET_GE_INTERNATIONAL:
			return RestClient.POST;
		case WS_GET_GE_NATIONAL:
			return RestClient.POST;
			
		case WS_GET_GE_ECONOMY:
			return RestClient.POST;
			
		case WS_GET_GE_INDIA_WORLD:
			return RestClient.POST;
			
		case WS_GET_GE_SCIENCE_TECH:
			return RestClient.POST;
		case WS_GET_GE_Polity:
			return RestClient.POST;
			
		case WS_GET_GE_Regional:
			return RestClient.POST;
		case WS_GET_GE_SocialIssues:
			return RestClient.POST;


        case WS_GET_GK_ESSAYS:
            return RestClient.POST;
		case WS_GET_LATEST_NEWS:
			return RestClient.POST;

		case WS_GET_WEEKLY_NEWS:
			return RestClient.POST;

		case WS_GET_MONTHLY_NATIONAL:
			return RestClient.POST;

		case WS_GET_MONTHLY_INTERNATIONAL:
			return RestClient.POST;

		case WS_GET_MONTHLY_INDIA_WORLD:
			return RestClient.POST;

		case WS_GET_MONTHLY_ECONOMY:
			return RestClient.POST;

		case WS_GET_MONTHLY_SCIENCE_TECH:
			return RestClient.POST;

		case WS_GET_MONTHLY_AWARDS:
			return RestClient.POST;

		case WS_GET_MONTHLY_SPORTS:
			return RestClient.POST;

		case WS_GET_MONTHLY_PERSONS:
			return RestClient.POST;

		case WS_GET_BITBANK_NEWS:
			return RestClient.POST;

		case WS_GET_JOB_ALERTS:
			return RestClient.POST;

		case WS_GET_NEWS_DETAIL:
			return RestClient.POST;

		case WS_SEND_EMAIL:
			return RestClient.POST;

		case WS_REGISTER:
			return RestClient.POST;
			
		case WS_ADD_USER_FAVORITE:
			return RestClient.POST;
		// Everything unlisted is GET, e.g. WS_LOGIN, WS_FORGOT_PASSWORD and both subscription
		// calls, whose script names end in "?" ready for parameters. A newly added ServiceMethods
		// value also lands here.
		default:
			return RestClient.GET;
		}
	}

	/**
	 * <p>Gets the URL of the web-service method.</p>
	 * 
	 * @param serviceMethod
	 * 			Name of the web-service method.
	 * 
	 * @return Returns the URL, or null for an unknown method.
	 */
	public static String getRequestedURL(ServiceMethods serviceMethod) {
		// Also throws NullPointerException for a null argument. The cases split by base. The news,
		// GK, GE and job methods and WS_SEND_EMAIL join HOST_URL with an op query. The account,
		// favourite, device, version, count and subscription methods join HOST_URL_PHP with a
		// script name.
		switch (serviceMethod) {
		
// JObs New
		case WS_GET_JOB_WALKIN_EN:
			// Every job case shares the essays op, e.g. WS_GET_JOB_PSU_EN resolves to HOST_URL +
			// "?op=Get_GK_ESSAYS". That is identical to WS_GET_GK_ESSAYS, so the job category is
			// not carried by the URL.
			return HOST_URL+GET_GK_ESSAYS;

		case WS_GET_JOB_BANKS_EN:
			return HOST_URL+GET_GK_ESSAYS;

		case WS_GET_JOB_FRESHER_EN:
			return HOST_URL+GET_GK_ESSAYS;
		case WS_GET_JOB_EXPERIENCED_EN:
			return HOST_URL+GET_GK_ESSAYS;
		case WS_GET_JOB_PSU_EN:
			return HOST_URL+GET_GK_ESSAYS;
		case WS_GET_JOB_ENGINEERING_EN:
			return HOST_URL+GET_GK_ESSAYS;
			
		case WS_GET_JOB_SSC_EN:
			return HOST_URL+GET_GK_ESSAYS;
		case WS_GET_JOB_STATE_GOVT_EN:
			return HOST_URL+GET_GK_ESSAYS;
		case WS_GET_JOB_DEFENCE_EN:
			return HOST_URL+GET_GK_ESSAYS;
		case WS_GET_JOB_FACULTY_NON_EN:
			return HOST_URL+GET_GK_ESSAYS;
		case WS_GET_JOB_MISCELLANEOUS_EN:
			return HOST_URL+GET_GK_ESSAYS;
		case WS_GET_JOB_MEDICAL_EN:
			return HOST_URL+GET_GK_ESSAYS;
		case WS_GET_JOB_RESEARCH_SCI_EN:
			return HOST_URL+GET_GK_ESSAYS;
		case WS_GET_JOB_SECURITY_POLICE_EN:
			return HOST_URL+GET_GK_ESSAYS;
		case WS_GET_JOB_TELUGU:
			return HOST_URL+GET_GK_ESSAYS;
// Telegu Scheme			
		case WS_GET_GK_DISASTER_MNG_TE:
			// From here through WS_GET_GE_SocialIssues, each case returns the same URL as
			// WS_GET_LATEST_NEWS. The URL therefore does not distinguish the Telugu, English or GE
			// categories from one another.
			return HOST_URL+GET_LATEST_NEWS;
		case WS_GET_GK_GOVT_SCHEMES_TE:
			return HOST_URL+GET_LATEST_NEWS;
		case WS_GET_GK_INDIAN_STATES_TE:
			return HOST_URL+GET_LATEST_NEWS;
		case WS_GET_GK_WHO_IS_WHO_TE:
			return HOST_URL+GET_LATEST_NEWS;
		case WS_GET_GK_MISCELLANEOUS_TE:
			return HOST_URL+GET_LATEST_NEWS;
			
			
		
			
		case WS_GET_GK_BITBANK_TE:
			return HOST_URL+GET_LATEST_NEWS;
			
		case WS_GET_GK_SPORTS_TE:
			return HOST_URL+GET_LATEST_NEWS;
			
		case WS_GET_GK_AWARDS_TE:
			return HOST_URL+GET_LATEST_NEWS;
			
		
			
			
			
			
		case WS_GET_GK_SCIENCE_TECH_TE:
			return HOST_URL+GET_LATEST_NEWS;
			
		case WS_GET_GK_POLITY_TE:
			return HOST_URL+GET_LATEST_NEWS;
			
		case WS_GET_GK_HISTORY_TE:
			return HOST_URL+GET_LATEST_NEWS;
			
		case WS_GET_GK_ECONOMY_TE:
			return HOST_URL+GET_LATEST_NEWS;
			
		case WS_GET_GK_GEOGRAPHY_TE:
			return HOST_URL+GET_LATEST_NEWS;
		case WS_GET_GK_NATIONAL_TE:
			return HOST_URL+GET_LATEST_NEWS;
			
		case WS_GET_GK_INTERNATIONAL_TE:
			return HOST_URL+GET_LATEST_NEWS;
			
// English Schemes			
		case WS_GET_GK_SCIENCE_TECH_EN:
			return HOST_URL+GET_LATEST_NEWS;
			
		case WS_GET_GK_HISTORY_EN:
			return HOST_URL+GET_LATEST_NEWS;
			
		case WS_GET_GK_SPORTS_EN:
			return HOST_URL+GET_LATEST_NEWS;
		case WS_GET_GK_AWARDS_EN:
			return HOST_URL+GET_LATEST_NEWS;
			
		case WS_GET_GK_POLITY_EN:
			return HOST_URL+GET_LATEST_NEWS;
			
		case WS_GET_GK_ECONOMY_EN:
			return HOST_URL+GET_LATEST_NEWS;
		case WS_GET_GK_CURRENT_EN:
			return HOST_URL+GET_LATEST_NEWS;
			
		case WS_GET_GK_STOCK_EN:
			return HOST_URL+GET_LATEST_NEWS;
			
// GE Schemes			
		case WS_GET_GE_INTERNATIONAL:
			return HOST_URL+GET_LATEST_NEWS;
			
		case WS_GET_GE_NATIONAL:
			return HOST_URL+GET_LATEST_NEWS;
			
		case WS_GET_GE_ECONOMY:
			return HOST_URL+GET_LATEST_NEWS;
			
		case WS_GET_GE_INDIA_WORLD:
			return HOST_URL+GET_LATEST_NEWS;
			
		case WS_GET_GE_SCIENCE_TECH:
			return HOST_URL+GET_LATEST_NEWS;
			
		case WS_GET_GE_Polity:
			return HOST_URL+GET_LATEST_NEWS;
			
		case WS_GET_GE_Regional:
			return HOST_URL+GET_LATEST_NEWS;
			
		case WS_GET_GE_SocialIssues:
			return HOST_URL+GET_LATEST_NEWS;
	


        case WS_GET_GK_ESSAYS:
            return HOST_URL+GET_GK_ESSAYS;
		
		case WS_GET_LATEST_NEWS:
			return HOST_URL+GET_LATEST_NEWS;

		case WS_GET_WEEKLY_NEWS:
			return HOST_URL + GET_WEEKLY_NEWS;

		case WS_GET_MONTHLY_NATIONAL:
			// The eight monthly cases and WS_GET_BITBANK_NEWS all yield HOST_URL +
			// "?op=GetMonthlyOrBitBankNewsNews".
			return HOST_URL + GET_MONTHLY_NEWS;

		case WS_GET_MONTHLY_INTERNATIONAL:
			return HOST_URL + GET_MONTHLY_NEWS;

		case WS_GET_MONTHLY_INDIA_WORLD:
			return HOST_URL + GET_MONTHLY_NEWS;

		case WS_GET_MONTHLY_ECONOMY:
			return HOST_URL + GET_MONTHLY_NEWS;

		case WS_GET_MONTHLY_SCIENCE_TECH:
			return HOST_URL + GET_MONTHLY_NEWS;

		case WS_GET_MONTHLY_AWARDS:
			return HOST_URL + GET_MONTHLY_NEWS;

		case WS_GET_MONTHLY_SPORTS:
			return HOST_URL + GET_MONTHLY_NEWS;

		case WS_GET_MONTHLY_PERSONS:
			return HOST_URL + GET_MONTHLY_NEWS;

		case WS_GET_BITBANK_NEWS:
			return HOST_URL + GET_BITBANK_NEWS;

		case WS_GET_JOB_ALERTS:
			return HOST_URL + GET_JOB_ALERTS;

		case WS_GET_NEWS_DETAIL:
			return HOST_URL + GET_NEWS_DETAIL;

		case WS_SEND_EMAIL:
			return HOST_URL + SEND_EMAIL;

		case WS_ADD_USER_FAVORITE:
			// Like WS_REGISTER, this POST case goes to the PHP base rather than HOST_URL. Its
			// script name has no "?", matching the form-urlencoded type chosen in getContentType.
			return HOST_URL_PHP + ADD_USER_FAVORITES;
		
		case WS_REGISTER:
			return HOST_URL_PHP + REGISTER;

		case WS_CHECK_EMAIL_EXIST:
			return HOST_URL_PHP + CHECK_EMAIL_EXIST;

		case WS_CHECK_USER_NAME_EXIST:
			return HOST_URL_PHP + CHECK_USER_NAME_EXIST;

		case WS_EDIT_PROFILE:
			return HOST_URL_PHP + EDIT_PROFILE;

		case WS_LOGIN:
			return HOST_URL_PHP + LOGIN;

		case WS_GET_PROFILE_INFO:
			return HOST_URL_PHP + GET_PROFILE_INFO;

		case WS_SEND_FEEDBACK:
			return HOST_URL_PHP + SEND_FEEDBACK;

		case WS_GET_USER_FAVORITE:
			return HOST_URL_PHP + GET_USER_FAVORITES;

		case WS_PUSH_REGISTER_DEVICE:
			return HOST_URL_PHP + PUSH_REGISTER_DEVICE;

		case WS_FORGOT_PASSWORD:
			return HOST_URL_PHP + FORGOT_PASSWORD;

		case WS_GET_VERSION_INFO:
			return HOST_URL_PHP + GET_VERSION_INFO;
			
		case WS_DELETE_USER_FAVORITE:
			return HOST_URL_PHP + DELETE_USER_FAVORITES;
			
		case WS_GET_VCOUNT:
			return HOST_URL_PHP + GET_VCOUNT;
			
		case WS_UPLOAD_SUBSCRIPTION_DETAILS:
			return HOST_URL_PHP + UPLOAD_SUBSCRIPTION_DETAILS;
			
		case WS_GET_SUBSCRIPTION_DETAILS:
			return HOST_URL_PHP + GET_SUBSCRIPTION_DETAILS;
			
		default:
			// Any value without a case yields null rather than a fallback address. A new
			// ServiceMethods value needs a case here, and in getRequestType and getContentType too
			// if it is not to take their defaults.
			return null;
		}
	}

	/**
	 * Returns text/xml for every method sent to HOST_URL, form encoding for the two PHP POST
	 * methods, and application/json otherwise. A null argument throws NullPointerException at the
	 * switch.
	 */
	public static String getContentType(ServiceMethods serviceMethod) {
		switch (serviceMethod) {
		case WS_GET_JOB_WALKIN_EN:
			return "text/xml";

		case WS_GET_JOB_BANKS_EN:
			return "text/xml";

		case WS_GET_JOB_FRESHER_EN:
			return "text/xml";
		case WS_GET_JOB_EXPERIENCED_EN:
			return "text/xml";
		case WS_GET_JOB_PSU_EN:
			return "text/xml";
		case WS_GET_JOB_ENGINEERING_EN:
			return "text/xml";
			
		case WS_GET_JOB_SSC_EN:
			return "text/xml";
		case WS_GET_JOB_STATE_GOVT_EN:
			return "text/xml";
		case WS_GET_JOB_DEFENCE_EN:
			return "text/xml";
		case WS_GET_JOB_FACULTY_NON_EN:
			return "text/xml";
		case WS_GET_JOB_MISCELLANEOUS_EN:
			return "text/xml";
		case WS_GET_JOB_MEDICAL_EN:
			return "text/xml";
		case WS_GET_JOB_RESEARCH_SCI_EN:
			return "text/xml";
		case WS_GET_JOB_SECURITY_POLICE_EN:
			return "text/xml";
		case WS_GET_JOB_TELUGU:
			return "text/xml";


// Telugu Current Affairs
		case WS_GET_GK_DISASTER_MNG_TE:
			return "text/xml";
		
		case WS_GET_GK_GOVT_SCHEMES_TE:
			return "text/xml";
		case WS_GET_GK_INDIAN_STATES_TE:
			return "text/xml";
		case WS_GET_GK_WHO_IS_WHO_TE:
			return "text/xml";
		case WS_GET_GK_MISCELLANEOUS_TE:
			return "text/xml";
		case WS_GET_GK_BITBANK_TE:
			return "text/xml";
		
		case WS_GET_GK_SPORTS_TE:
			return "text/xml";
			
		case WS_GET_GK_AWARDS_TE:
			return "text/xml";
		
		
		
		case WS_GET_GK_SCIENCE_TECH_TE:
			return "text/xml";
		case WS_GET_GK_POLITY_TE:
			return "text/xml";
		
		
		case WS_GET_GK_HISTORY_TE:
			return "text/xml";
		
		case WS_GET_GK_ECONOMY_TE:
			return "text/xml";
		
		case WS_GET_GK_GEOGRAPHY_TE:
			return "text/xml";
		
		case WS_GET_GK_NATIONAL_TE:
			return "text/xml";
		
		case WS_GET_GK_INTERNATIONAL_TE:
			return "text/xml";
		
		
// English Current Affairs
		case WS_GET_GK_SCIENCE_TECH_EN:
			return "text/xml";
		case WS_GET_GK_HISTORY_EN:
			return "text/xml";
		
		case WS_GET_GK_SPORTS_EN:
			return "text/xml";
		
		case WS_GET_GK_AWARDS_EN:
			return "text/xml";
		
		
		case WS_GET_GK_POLITY_EN:
			return "text/xml";
		
		case WS_GET_GK_ECONOMY_EN:
			return "text/xml";
		
		case WS_GET_GK_CURRENT_EN:
			return "text/xml";
		
		case WS_GET_GK_STOCK_EN:
			return "text/xml";
		
		
//GE Current Affairs 		
		
		case WS_GET_GE_INTERNATIONAL:
			return "text/xml";
		case WS_GET_GE_NATIONAL:
			return "text/xml";
		case WS_GET_GE_ECONOMY:
			return "text/xml";
		case WS_GET_GE_INDIA_WORLD:
			return "text/xml";
		case WS_GET_GE_SCIENCE_TECH:
			return "text/xml";
		case WS_GET_GE_Polity:
			return "text/xml";
		case WS_GET_GE_Regional:
			return "text/xml";
		case WS_GET_GE_SocialIssues:
			return "text/xml";
		case WS_GET_GK_ESSAYS:
			return "text/xml";
		
		
		case WS_GET_LATEST_NEWS:
			return "text/xml";

		case WS_GET_WEEKLY_NEWS:
			return "text/xml";

		case WS_GET_MONTHLY_NATIONAL:
			return "text/xml";

		case WS_GET_MONTHLY_INTERNATIONAL:
			return "text/xml";

		case WS_GET_MONTHLY_INDIA_WORLD:
			return "text/xml";

		case WS_GET_MONTHLY_ECONOMY:
			return "text/xml";

		case WS_GET_MONTHLY_SCIENCE_TECH:
			return "text/xml";

		case WS_GET_MONTHLY_AWARDS:
			return "text/xml";

		case WS_GET_MONTHLY_SPORTS:
			return "text/xml";

		case WS_GET_MONTHLY_PERSONS:
			return "text/xml";

		case WS_GET_BITBANK_NEWS:
			return "text/xml";

		case WS_GET_JOB_ALERTS:
			return "text/xml";

		case WS_GET_NEWS_DETAIL:
			return "text/xml";

		case WS_SEND_EMAIL:
			return "text/xml";
			
        case WS_ADD_USER_FAVORITE:
        	// Matches the POST type from getRequestType and the script name without "?";
        	// WS_REGISTER below takes the same type.
        	return "application/x-www-form-urlencoded";
        	
        case WS_REGISTER:
        	return "application/x-www-form-urlencoded";
		default:
			// The default covers every GET PHP method, e.g. WS_LOGIN and WS_GET_VERSION_INFO, and
			// any value left out of all three switches.
			return "application/json";
		}
	}

	/**
	 * Neither argument is read. The array has length 1 and its one element is null, because a new
	 * array of object references starts filled with null, so code that walks it meets a null
	 * entry.
	 */
	public static ConHeader[] getHeader(ServiceMethods serviceMethod,
			Context applicationContext) {
		// A single empty header slot, whatever the method
		return new ConHeader[1];
	}

}
