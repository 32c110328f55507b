/*
 * Turns screen-level requests into web-service calls: each public method builds a request body,
 * creates a fresh BaseWA from the stored context and this object, and returns startDataDownload's
 * boolean for one ServiceMethods endpoint. The job, GK and GE category feeds all share
 * BuildXMLRequest.getGKNewsRQ with the same six arguments and differ only in their endpoint
 * constant. News, news-detail, email and bitbank calls use other BuildXMLRequest builders, while
 * account, favorite, feedback, push and subscription calls join name=value pairs with & inline.
 * The constructor must run before any call, because it stores the context every method hands on
 * and gives the listener to BaseBL.
 */
package com.norratec.bussinesslayer;

import android.content.Context;
import android.net.Uri;

import com.norratec.webaccess.BaseWA;
import com.norratec.webaccess.BuildXMLRequest;
import com.norratec.webaccess.ServiceMethods;

public class CommonBL extends BaseBL {
	
	/**
	 * Context handed to every BaseWA this class creates; it is set in the constructor and not
	 * reassigned anywhere in this class.
	 */
	private Context mContext;
	
	/**
	 * The context goes to BaseBL together with the listener, and mContext keeps its own reference
	 * so each method can build a BaseWA without going through the superclass.
	 */
	public CommonBL(Context context, DataListener dataListener)
	{
		super(context, dataListener);
		mContext = context;
	}
	
	 /**
	  * The six arguments go unchanged into getGKNewsRQ, and a new BaseWA is built per call, so no
	  * request object is reused between downloads; the boolean from startDataDownload comes back
	  * as is.
	  */
	 public boolean getJobWalkInENData(String type, int pageNumber, int category,
				int sub_category, int chapter, int topic)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_JOB_WALKIN_EN, BuildXMLRequest.getGKNewsRQ(type,pageNumber,category,sub_category,chapter,topic));
	 }
	 
	 /**
	  * Same six-argument body as the walk-in call, but it is routed to WS_GET_JOB_BANKS_EN, so
	  * only the endpoint constant separates the two feeds.
	  */
	 public boolean getJobBanksENData(String type, int pageNumber, int category,
				int sub_category, int chapter, int topic)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_JOB_BANKS_EN, BuildXMLRequest.getGKNewsRQ(type,pageNumber,category,sub_category,chapter,topic));
	 }
	 
	 /**
	  * Fresher listings use the shared getGKNewsRQ body and go to WS_GET_JOB_FRESHER_EN, with the
	  * same pass-through of paging and category values.
	  */
	 public boolean getJobFreshersENData(String type, int pageNumber, int category,
				int sub_category, int chapter, int topic)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_JOB_FRESHER_EN, BuildXMLRequest.getGKNewsRQ(type,pageNumber,category,sub_category,chapter,topic));
	 }
	 
	 /**
	  * Experienced-job feed; the request body matches the other job methods, and only the
	  * ServiceMethods constant changes which list the server returns.
	  */
	 public boolean getJobExperiencedENData(String type, int pageNumber, int category,
				int sub_category, int chapter, int topic)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_JOB_EXPERIENCED_EN, BuildXMLRequest.getGKNewsRQ(type,pageNumber,category,sub_category,chapter,topic));
	 }
	 
	 /**
	  * PSU job feed built the same way, with the six arguments forwarded untouched to the shared
	  * request builder.
	  */
	 public boolean getJobPSUENData(String type, int pageNumber, int category,
				int sub_category, int chapter, int topic)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_JOB_PSU_EN, BuildXMLRequest.getGKNewsRQ(type,pageNumber,category,sub_category,chapter,topic));
	 }
	 
	 /**
	  * Engineering job feed; the arguments are forwarded with no checks here, so any range
	  * checking on pageNumber or the category ids has to happen outside this class.
	  */
	 public boolean getJobEngineeringENData(String type, int pageNumber, int category,
				int sub_category, int chapter, int topic)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_JOB_ENGINEERING_EN, BuildXMLRequest.getGKNewsRQ(type,pageNumber,category,sub_category,chapter,topic));
	 }
	 
	 /**
	  * SSC job feed, sent with the common getGKNewsRQ body to WS_GET_JOB_SSC_EN.
	  */
	 public boolean getJobSSCENData(String type, int pageNumber, int category,
				int sub_category, int chapter, int topic)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_JOB_SSC_EN, BuildXMLRequest.getGKNewsRQ(type,pageNumber,category,sub_category,chapter,topic));
	 }
	 
	 /**
	  * State government job feed, using the same body and creating its own BaseWA like every other
	  * method here.
	  */
	 public boolean getJobStateGovtENData(String type, int pageNumber, int category,
				int sub_category, int chapter, int topic)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_JOB_STATE_GOVT_EN, BuildXMLRequest.getGKNewsRQ(type,pageNumber,category,sub_category,chapter,topic));
	 }
	 
	 /**
	  * Defence job feed; the request differs from its neighbours only by the endpoint constant
	  * passed to startDataDownload.
	  */
	 public boolean getJobDefenceENData(String type, int pageNumber, int category,
				int sub_category, int chapter, int topic)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_JOB_DEFENCE_EN, BuildXMLRequest.getGKNewsRQ(type,pageNumber,category,sub_category,chapter,topic));
	 }
	 
	 /**
	  * The endpoint is WS_GET_JOB_FACULTY_NON_EN, the only job constant here with a NON segment,
	  * so trace that exact name when following this feed.
	  */
	 public boolean getJobFacultyNonENData(String type, int pageNumber, int category,
				int sub_category, int chapter, int topic)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_JOB_FACULTY_NON_EN, BuildXMLRequest.getGKNewsRQ(type,pageNumber,category,sub_category,chapter,topic));
	 }
	 
	 /**
	  * Miscellaneous job feed, sending the shared six-argument body to
	  * WS_GET_JOB_MISCELLANEOUS_EN.
	  */
	 public boolean getJobMiscellaneousENData(String type, int pageNumber, int category,
				int sub_category, int chapter, int topic)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_JOB_MISCELLANEOUS_EN, BuildXMLRequest.getGKNewsRQ(type,pageNumber,category,sub_category,chapter,topic));
	 }
	 
	 /**
	  * Medical job feed, built exactly like the other job calls apart from its endpoint constant.
	  */
	 public boolean getJobMedicalENData(String type, int pageNumber, int category,
				int sub_category, int chapter, int topic)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_JOB_MEDICAL_EN, BuildXMLRequest.getGKNewsRQ(type,pageNumber,category,sub_category,chapter,topic));
	 }
	 
	 /**
	  * The endpoint constant carries a SCI segment that the method name lacks, so search for
	  * WS_GET_JOB_RESEARCH_SCI_EN when tracing this call.
	  */
	 public boolean getJobResearchENData(String type, int pageNumber, int category,
				int sub_category, int chapter, int topic)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_JOB_RESEARCH_SCI_EN, BuildXMLRequest.getGKNewsRQ(type,pageNumber,category,sub_category,chapter,topic));
	 }
	 
	 /**
	  * Goes to WS_GET_JOB_SECURITY_POLICE_EN rather than to a constant named after the method,
	  * though the request body is the shared one.
	  */
	 public boolean getJobSecurityENData(String type, int pageNumber, int category,
				int sub_category, int chapter, int topic)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_JOB_SECURITY_POLICE_EN, BuildXMLRequest.getGKNewsRQ(type,pageNumber,category,sub_category,chapter,topic));
	 }
	 
	 /**
	  * Unlike the job methods above, this endpoint constant has no EN suffix; the body is still
	  * built by getGKNewsRQ.
	  */
	 public boolean getJobTeluguData(String type, int pageNumber, int category,
				int sub_category, int chapter, int topic)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_JOB_TELUGU, BuildXMLRequest.getGKNewsRQ(type,pageNumber,category,sub_category,chapter,topic));
	 }
		 
	 /**
	  * First of the TE GK calls; it and the TE methods that follow reuse getGKNewsRQ and vary only
	  * in their WS_GET_GK_*_TE constant.
	  */
	 public boolean getDisasterTEGKData(String type, int pageNumber, int category,
				int sub_category, int chapter, int topic)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GK_DISASTER_MNG_TE, BuildXMLRequest.getGKNewsRQ(type,pageNumber,category,sub_category,chapter,topic));
	 }
	 
	 /**
	  * Government schemes feed in the TE set, sent to WS_GET_GK_GOVT_SCHEMES_TE with the
	  * pass-through arguments.
	  */
	 public boolean getGovtSchemesTEGKData(String type, int pageNumber, int category,
				int sub_category, int chapter, int topic)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GK_GOVT_SCHEMES_TE, BuildXMLRequest.getGKNewsRQ(type,pageNumber,category,sub_category,chapter,topic));
	 }
	 
	 /**
	  * Indian states feed in the TE set; same body, own endpoint, new BaseWA per call.
	  */
	 public boolean getIndianStatesTEGKData(String type, int pageNumber, int category,
				int sub_category, int chapter, int topic)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GK_INDIAN_STATES_TE, BuildXMLRequest.getGKNewsRQ(type,pageNumber,category,sub_category,chapter,topic));
	 }
	 
	 /**
	  * Who-is-who feed, routed to WS_GET_GK_WHO_IS_WHO_TE with the common request body.
	  */
	 public boolean getWhoIsWhoTEGKData(String type, int pageNumber, int category,
				int sub_category, int chapter, int topic)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GK_WHO_IS_WHO_TE, BuildXMLRequest.getGKNewsRQ(type,pageNumber,category,sub_category,chapter,topic));
	 }
	 
	 /**
	  * Miscellaneous TE feed; the method name's spelling differs from its
	  * WS_GET_GK_MISCELLANEOUS_TE constant, so search by the constant.
	  */
	 public boolean getMiscellneousTEGKData(String type, int pageNumber, int category,
				int sub_category, int chapter, int topic)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GK_MISCELLANEOUS_TE, BuildXMLRequest.getGKNewsRQ(type,pageNumber,category,sub_category,chapter,topic));
	 }
	 
	 /**
	  * Bitbank feed in the TE GK set; this one uses getGKNewsRQ, unlike getBitbankNewsData further
	  * down, which sends a sid-based body.
	  */
	 public boolean getBitBankTEGKData(String type, int pageNumber, int category,
				int sub_category, int chapter, int topic)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GK_BITBANK_TE, BuildXMLRequest.getGKNewsRQ(type,pageNumber,category,sub_category,chapter,topic));
	 }
	 
	 /**
	  * Sports feed in the TE set, sent to WS_GET_GK_SPORTS_TE.
	  */
	 public boolean getSportsTEGKData(String type, int pageNumber, int category,
				int sub_category, int chapter, int topic)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GK_SPORTS_TE, BuildXMLRequest.getGKNewsRQ(type,pageNumber,category,sub_category,chapter,topic));
	 }
	 
	 /**
	  * Awards feed in the TE set, sent to WS_GET_GK_AWARDS_TE with the same arguments.
	  */
	 public boolean getAwardsTEGKData(String type, int pageNumber, int category,
				int sub_category, int chapter, int topic)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GK_AWARDS_TE, BuildXMLRequest.getGKNewsRQ(type,pageNumber,category,sub_category,chapter,topic));
	 }
	 
	 /**
	  * Science and technology TE feed; getScienceTechGKData below targets the EN counterpart with
	  * an identical body.
	  */
	 public boolean getScienceTechTEGKData(String type, int pageNumber, int category,
				int sub_category, int chapter, int topic)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GK_SCIENCE_TECH_TE, BuildXMLRequest.getGKNewsRQ(type,pageNumber,category,sub_category,chapter,topic));
	 }
	 
	 /**
	  * Polity TE feed, paired with getPolityGKData, which sends the same body to the EN endpoint.
	  */
	 public boolean getPolityTEGKData(String type, int pageNumber, int category,
				int sub_category, int chapter, int topic)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GK_POLITY_TE, BuildXMLRequest.getGKNewsRQ(type,pageNumber,category,sub_category,chapter,topic));
	 }
	 
	 /**
	  * History TE feed, mirrored by getHistoryGKData on the EN side.
	  */
	 public boolean getHistoryTEGKData(String type, int pageNumber, int category,
				int sub_category, int chapter, int topic)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GK_HISTORY_TE, BuildXMLRequest.getGKNewsRQ(type,pageNumber,category,sub_category,chapter,topic));
	 }
	 
	 /**
	  * Economy TE feed, mirrored by getEconomyGKData on the EN side.
	  */
	 public boolean getEconomyTEGKData(String type, int pageNumber, int category,
				int sub_category, int chapter, int topic)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GK_ECONOMY_TE, BuildXMLRequest.getGKNewsRQ(type,pageNumber,category,sub_category,chapter,topic));
	 }
	 
	 /**
	  * The name has no TE marker, yet the endpoint is WS_GET_GK_GEOGRAPHY_TE; the constant, not
	  * the method name, decides which feed is fetched.
	  */
	 public boolean getGeographyGKData(String type, int pageNumber, int category,
				int sub_category, int chapter, int topic)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GK_GEOGRAPHY_TE, BuildXMLRequest.getGKNewsRQ(type,pageNumber,category,sub_category,chapter,topic));
	 }
	 
	 
	 /**
	  * Also routed to a TE constant, WS_GET_GK_NATIONAL_TE, despite the plain GK name.
	  */
	 public boolean getNationalGKData(String type, int pageNumber, int category,
				int sub_category, int chapter, int topic)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GK_NATIONAL_TE, BuildXMLRequest.getGKNewsRQ(type,pageNumber,category,sub_category,chapter,topic));
	 }
	 
	 /**
	  * Routed to WS_GET_GK_INTERNATIONAL_TE; the name alone does not show which set this call
	  * belongs to.
	  */
	 public boolean getInternationalGKData(String type, int pageNumber, int category,
				int sub_category, int chapter, int topic)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GK_INTERNATIONAL_TE, BuildXMLRequest.getGKNewsRQ(type,pageNumber,category,sub_category,chapter,topic));
	 }
	 
	 /**
	  * From here through getStockGKData, the GK endpoints end in _EN and take the same
	  * six-argument body.
	  */
	 public boolean getScienceTechGKData(String type, int pageNumber, int category,
				int sub_category, int chapter, int topic)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GK_SCIENCE_TECH_EN, BuildXMLRequest.getGKNewsRQ(type,pageNumber,category,sub_category,chapter,topic));
	 }
	 
	 /**
	  * History GK feed on the EN side, sent to WS_GET_GK_HISTORY_EN.
	  */
	 public boolean getHistoryGKData(String type, int pageNumber, int category,
				int sub_category, int chapter, int topic)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GK_HISTORY_EN, BuildXMLRequest.getGKNewsRQ(type,pageNumber,category,sub_category,chapter,topic));
	 }
	 
	 /**
	  * Sports GK feed on the EN side, sent to WS_GET_GK_SPORTS_EN.
	  */
	 public boolean getSportsGKData(String type, int pageNumber, int category,
				int sub_category, int chapter, int topic)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GK_SPORTS_EN, BuildXMLRequest.getGKNewsRQ(type,pageNumber,category,sub_category,chapter,topic));
	 }
	 
	 /**
	  * Awards GK feed on the EN side, sent to WS_GET_GK_AWARDS_EN.
	  */
	 public boolean getAwardsGKData(String type, int pageNumber, int category,
				int sub_category, int chapter, int topic)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GK_AWARDS_EN, BuildXMLRequest.getGKNewsRQ(type,pageNumber,category,sub_category,chapter,topic));
	 }
	 
	 /**
	  * Polity GK feed on the EN side, sent to WS_GET_GK_POLITY_EN.
	  */
	 public boolean getPolityGKData(String type, int pageNumber, int category,
				int sub_category, int chapter, int topic)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GK_POLITY_EN, BuildXMLRequest.getGKNewsRQ(type,pageNumber,category,sub_category,chapter,topic));
	 }
	 
	 /**
	  * Economy GK feed on the EN side, sent to WS_GET_GK_ECONOMY_EN.
	  */
	 public boolean getEconomyGKData(String type, int pageNumber, int category,
				int sub_category, int chapter, int topic)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GK_ECONOMY_EN, BuildXMLRequest.getGKNewsRQ(type,pageNumber,category,sub_category,chapter,topic));
	 }
	 
	 /**
	  * Current GK feed, sent to WS_GET_GK_CURRENT_EN with the shared body.
	  */
	 public boolean getCurrentGKData(String type, int pageNumber, int category,
				int sub_category, int chapter, int topic)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GK_CURRENT_EN, BuildXMLRequest.getGKNewsRQ(type,pageNumber,category,sub_category,chapter,topic));
	 }
	 
	 /**
	  * Stock GK feed; this is the last of the EN GK calls.
	  */
	 public boolean getStockGKData(String type, int pageNumber, int category,
				int sub_category, int chapter, int topic)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GK_STOCK_EN, BuildXMLRequest.getGKNewsRQ(type,pageNumber,category,sub_category,chapter,topic));
	 }
	 
	 /**
	  * Starts the GE calls, which use WS_GET_GE_* constants but the same getGKNewsRQ body as the
	  * job and GK feeds.
	  */
	 public boolean getInterNationalGEData(String type, int pageNumber, int category,
				int sub_category, int chapter, int topic)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GE_INTERNATIONAL, BuildXMLRequest.getGKNewsRQ(type,pageNumber,category,sub_category,chapter,topic));
	 }
	 
	 /**
	  * National GE feed, sent to WS_GET_GE_NATIONAL.
	  */
	 public boolean getNationalGEData(String type, int pageNumber, int category,
				int sub_category, int chapter, int topic)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GE_NATIONAL, BuildXMLRequest.getGKNewsRQ(type,pageNumber,category,sub_category,chapter,topic));
	 }
	 
	 /**
	  * Economy GE feed, sent to WS_GET_GE_ECONOMY.
	  */
	 public boolean getEconomyGEData(String type, int pageNumber, int category,
				int sub_category, int chapter, int topic)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GE_ECONOMY, BuildXMLRequest.getGKNewsRQ(type,pageNumber,category,sub_category,chapter,topic));
	 }
	 
	 /**
	  * India-world GE feed, sent to WS_GET_GE_INDIA_WORLD.
	  */
	 public boolean getIndiaWorldGEData(String type, int pageNumber, int category,
				int sub_category, int chapter, int topic)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GE_INDIA_WORLD, BuildXMLRequest.getGKNewsRQ(type,pageNumber,category,sub_category,chapter,topic));
	 }
	 
	 /**
	  * Science and technology GE feed, sent to WS_GET_GE_SCIENCE_TECH.
	  */
	 public boolean getScienceTechGEData(String type, int pageNumber, int category,
				int sub_category, int chapter, int topic)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GE_SCIENCE_TECH, BuildXMLRequest.getGKNewsRQ(type,pageNumber,category,sub_category,chapter,topic));
	 }
	 
	 /**
	  * Polity GE feed; note the mixed-case constant name WS_GET_GE_Polity when searching.
	  */
	 public boolean getPolityGEData(String type, int pageNumber, int category,
				int sub_category, int chapter, int topic)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GE_Polity, BuildXMLRequest.getGKNewsRQ(type,pageNumber,category,sub_category,chapter,topic));
	 }
	 
	 /**
	  * Regional GE feed, sent to the mixed-case constant WS_GET_GE_Regional.
	  */
	 public boolean getRegionalGEData(String type, int pageNumber, int category,
				int sub_category, int chapter, int topic)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GE_Regional, BuildXMLRequest.getGKNewsRQ(type,pageNumber,category,sub_category,chapter,topic));
	 }
	 
	 /**
	  * Belongs with the GE calls by its endpoint, WS_GET_GE_SocialIssues, even though the method
	  * name has no GE tag.
	  */
	 public boolean getSocialIssuesData(String type, int pageNumber, int category,
				int sub_category, int chapter, int topic)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GE_SocialIssues, BuildXMLRequest.getGKNewsRQ(type,pageNumber,category,sub_category,chapter,topic));
	 }
	
	/**
	 * Uses a two-argument builder, so no category, sub_category, chapter or topic is sent for the
	 * latest-news list.
	 */
	public boolean getLatestNewsData(String type, int pageNumber)
	{
		BaseWA wa = new BaseWA(mContext,this);
		return wa.startDataDownload(ServiceMethods.WS_GET_LATEST_NEWS, BuildXMLRequest.getLatestNewsRQ(type, pageNumber));
	}

	
	/**
	 * Weekly list built like the latest-news call, with its own builder and WS_GET_WEEKLY_NEWS.
	 */
	public boolean getWeeklyNewsData(String type, int pageNumber)
	{
		BaseWA wa = new BaseWA(mContext,this);
		return wa.startDataDownload(ServiceMethods.WS_GET_WEEKLY_NEWS, BuildXMLRequest.getWeeklyNewsRQ(type, pageNumber));
	}

	
	/**
	 * Unlike the fixed-endpoint methods, the caller picks the ServiceMethods value, so the same
	 * sid and page body can be sent to whichever endpoint is passed in.
	 */
	public boolean getMonthlyNewsData(int sid, int pageNumber, ServiceMethods method)
	{
		BaseWA wa = new BaseWA(mContext,this);
		return wa.startDataDownload(method, BuildXMLRequest.getMonthlyOrBitbankNewsRQ(sid, pageNumber));
	}
	
	
	/**
	 * Same body as getMonthlyNewsData, pinned to WS_GET_BITBANK_NEWS instead of a caller-chosen
	 * endpoint.
	 */
	public boolean getBitbankNewsData(int sid, int pageNumber)
	{
		BaseWA wa = new BaseWA(mContext,this);
		return wa.startDataDownload(ServiceMethods.WS_GET_BITBANK_NEWS, BuildXMLRequest.getMonthlyOrBitbankNewsRQ(sid, pageNumber));
	}

	
	/**
	 * Job alerts take only type and page, built by getJobAlertRQ.
	 */
	public boolean callGetJobAlertData(String type, int pageNumber)
	{
		BaseWA wa = new BaseWA(mContext,this);
		return wa.startDataDownload(ServiceMethods.WS_GET_JOB_ALERTS, BuildXMLRequest.getJobAlertRQ(type, pageNumber));
	}
	
	
	/**
	 * Sends just the news id through getNewsDetailRQ to WS_GET_NEWS_DETAIL.
	 */
	public boolean getNewsDetail(String newsId)
	{
		BaseWA wa = new BaseWA(mContext,this);
		return wa.startDataDownload(ServiceMethods.WS_GET_NEWS_DETAIL, BuildXMLRequest.getNewsDetailRQ(newsId));
	}
	
	
	/**
	 * The body is a single email_id pair assembled here instead of by BuildXMLRequest.
	 */
	public boolean checkEmailIdExist(String emailId)
	{
		BaseWA wa = new BaseWA(mContext,this);
		return wa.startDataDownload(ServiceMethods.WS_CHECK_EMAIL_EXIST, "email_id=" + emailId);
	}
	
	
	/**
	 * Builds a single username pair inline and sends it to WS_FORGOT_PASSWORD.
	 */
	public boolean callForgotPassword(String username)
	{
		BaseWA wa = new BaseWA(mContext,this);
		return wa.startDataDownload(ServiceMethods.WS_FORGOT_PASSWORD, "username=" + username);
	}

	
	/**
	 * Email and password are packed by sendEmailRQ rather than joined inline like the other
	 * account calls.
	 */
	public boolean callSendEmail(String emailId, String password)
	{
		BaseWA wa = new BaseWA(mContext,this);
		return wa.startDataDownload(ServiceMethods.WS_SEND_EMAIL, BuildXMLRequest.sendEmailRQ(emailId, password));
	}

	
	/**
	 * Single username pair assembled inline, sent to WS_CHECK_USER_NAME_EXIST.
	 */
	public boolean checkUserNameExist(String username)
	{
		BaseWA wa = new BaseWA(mContext,this);
		return wa.startDataDownload(ServiceMethods.WS_CHECK_USER_NAME_EXIST, "username=" + username);
	}
	
	
	/**
	 * Every value passes through Uri.encode before joining, so reserved characters cannot split
	 * the pairs: a name of A&B is sent as name=A%26B rather than starting a new parameter.
	 */
	public boolean callRegisterService(String name, String emailId, String dob, String mno, String username, String pwd, String address)
	{
		String url	= "name=" + Uri.encode(name) + "&email_id=" + Uri.encode(emailId) + "&date_of_birth=" + Uri.encode(dob) + "&mobile=" + Uri.encode(mno) + "&username=" + Uri.encode(username) + "&password=" + Uri.encode(pwd) + "&address=" + Uri.encode(address);
		
		BaseWA wa = new BaseWA(mContext,this);
		return wa.startDataDownload(ServiceMethods.WS_REGISTER, url);
	}
	
	
	/**
	 * Same encoded layout as registration but without the email_id pair; username is still
	 * included alongside the editable fields.
	 */
	public boolean callEditProfileService(String name, String dob, String mno, String username, String pwd, String address)
	{
		String url	= "name=" + Uri.encode(name) + "&date_of_birth=" + Uri.encode(dob) + "&mobile=" + Uri.encode(mno) + "&username=" + Uri.encode(username) + "&password=" + Uri.encode(pwd) + "&address=" + Uri.encode(address);
		
		BaseWA wa = new BaseWA(mContext,this);
		return wa.startDataDownload(ServiceMethods.WS_EDIT_PROFILE, url);
	}
	
	
	/**
	 * Both values are encoded, so a password such as p=1 goes out as password=p%3D1 and the =
	 * stays inside the value.
	 */
	public boolean callLoginService(String username, String pwd)
	{
		String url	= "username=" + Uri.encode(username) + "&password=" + Uri.encode(pwd);
		
		BaseWA wa = new BaseWA(mContext,this);
		return wa.startDataDownload(ServiceMethods.WS_LOGIN, url);
	}
	
	
	/**
	 * Single username pair assembled inline, sent to WS_GET_PROFILE_INFO.
	 */
	public boolean getProfileInfo(String username)
	{
		BaseWA wa = new BaseWA(mContext,this);
		return wa.startDataDownload(ServiceMethods.WS_GET_PROFILE_INFO, "username=" + username);
	}
	
	
	public boolean getVersionInfo(String type)
	{
		BaseWA wa = new BaseWA(mContext,this);
		return wa.startDataDownload(ServiceMethods.WS_GET_VERSION_INFO, "device=Android&type=English");
	}
	
	
	/**
	 * Subject is the second argument but the third pair in the body; apptype=android is a constant
	 * added last, so it needs no encoding.
	 */
	public boolean sendFeedback(String name, String subject, String emailId, String msg)
	{
		String url	= "name=" + Uri.encode(name) + "&email_id=" + Uri.encode(emailId) + "&subject=" + Uri.encode(subject) + "&feed_back=" + Uri.encode(msg) + "&apptype=android";
		
		BaseWA wa = new BaseWA(mContext,this);
		return wa.startDataDownload(ServiceMethods.WS_SEND_FEEDBACK, url);

	}
	
	
	/**
	 * The body puts username before type, the reverse of the argument order.
	 */
	public boolean callGetFavoritesService(String type, String username)
	{
		String url	= "username=" + username + "&type=" + type;
		
		BaseWA wa = new BaseWA(mContext,this);
		return wa.startDataDownload(ServiceMethods.WS_GET_USER_FAVORITE, url);
	}

	
	/**
	 * All six values are encoded, and the keys NewsId, HeadLine, HighlightNews and ImagePath match
	 * NewsDataDAO's field names.
	 */
	public boolean callAddFavoritesService(String type, String uname, String newsId, String title, String desc, String imgPath)
	{
		String url	= "username=" + Uri.encode(uname) + "&NewsId=" + Uri.encode(newsId) + "&HeadLine=" + Uri.encode(title) + "&HighlightNews=" + Uri.encode(desc) + "&ImagePath=" + Uri.encode(imgPath) + "&type=" + Uri.encode(type);
		
		BaseWA wa = new BaseWA(mContext,this);
		return wa.startDataDownload(ServiceMethods.WS_ADD_USER_FAVORITE, url);
	}
	
	
	/**
	 * Keys here are uname and NewsId, not the username key that the add and get favorite calls
	 * send.
	 */
	public boolean callDeleteFavoritesService(String userName, String newsId)
	{
		String url	= "uname=" + userName + "&NewsId=" + newsId;
		
		BaseWA wa = new BaseWA(mContext,this);
		return wa.startDataDownload(ServiceMethods.WS_DELETE_USER_FAVORITE, url);
	}
	
	
	/**
	 * Joins the registration id and device id into two pairs for WS_PUSH_REGISTER_DEVICE.
	 */
	public boolean callRegisterDeviceForPushService(String regID, String deviceId)
	{
		String url	= "regid=" + regID + "&device_id=" + deviceId;
		
		BaseWA wa = new BaseWA(mContext,this);
		return wa.startDataDownload(ServiceMethods.WS_PUSH_REGISTER_DEVICE, url);
	}
	
	
	/**
	 * Takes no input; every call sends the same body to WS_GET_VCOUNT.
	 */
	public boolean callGetVCountService()
	{
		String url	= "apptype=android";

		BaseWA wa = new BaseWA(mContext,this);
		return wa.startDataDownload(ServiceMethods.WS_GET_VCOUNT, url);
	}

	
	/**
	 * Start and end dates are forwarded as given with no formatting here, and device_type=android
	 * is appended as the final pair.
	 */
	public boolean callUploadSubscriptionDetails(String userName, String emailId, String startDate, String endDate)
	{
		String url	= "uname=" + userName + "&email_id=" + emailId + "&start_date=" + startDate + "&end_date=" + endDate + "&device_type=android";
		
		BaseWA wa = new BaseWA(mContext,this);
		return wa.startDataDownload(ServiceMethods.WS_UPLOAD_SUBSCRIPTION_DETAILS, url);
	}
	

	
	/**
	 * Uses the uname key, the same one the upload call sends, to fetch stored subscription
	 * details.
	 */
	public boolean callGetSubscriptionDetails(String userName)
	{
		String url	= "uname=" + userName;
		
		BaseWA wa = new BaseWA(mContext,this);
		return wa.startDataDownload(ServiceMethods.WS_GET_SUBSCRIPTION_DETAILS, url);
	}

}
