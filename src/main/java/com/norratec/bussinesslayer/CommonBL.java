package com.norratec.bussinesslayer;

import android.content.Context;
import android.net.Uri;

import com.norratec.webaccess.BaseWA;
import com.norratec.webaccess.BuildXMLRequest;
import com.norratec.webaccess.ServiceMethods;

public class CommonBL extends BaseBL {
	
	private Context mContext;
	
	public CommonBL(Context context, DataListener dataListener)
	{
		super(context, dataListener);
		mContext = context;
	}
	
	 public boolean getJobWalkInENData(String startDate , int pageNumber, int T_Gk,
				int S_Gk, int T_Ge, int S_Ge)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_JOB_WALKIN_EN, BuildXMLRequest.getGKNewsRQ(startDate,pageNumber,T_Gk,S_Gk,T_Ge,S_Ge));
	 }
	 
	 public boolean getJobBanksENData(String startDate , int pageNumber, int T_Gk,
				int S_Gk, int T_Ge, int S_Ge)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_JOB_BANKS_EN, BuildXMLRequest.getGKNewsRQ(startDate,pageNumber,T_Gk,S_Gk,T_Ge,S_Ge));
	 }
	 
	 public boolean getJobFreshersENData(String startDate , int pageNumber, int T_Gk,
				int S_Gk, int T_Ge, int S_Ge)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_JOB_FRESHER_EN, BuildXMLRequest.getGKNewsRQ(startDate,pageNumber,T_Gk,S_Gk,T_Ge,S_Ge));
	 }
	 
	 public boolean getJobExperiencedENData(String startDate , int pageNumber, int T_Gk,
				int S_Gk, int T_Ge, int S_Ge)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_JOB_EXPERIENCED_EN, BuildXMLRequest.getGKNewsRQ(startDate,pageNumber,T_Gk,S_Gk,T_Ge,S_Ge));
	 }
	 
	 public boolean getJobPSUENData(String startDate , int pageNumber, int T_Gk,
				int S_Gk, int T_Ge, int S_Ge)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_JOB_PSU_EN, BuildXMLRequest.getGKNewsRQ(startDate,pageNumber,T_Gk,S_Gk,T_Ge,S_Ge));
	 }
	 
	 public boolean getJobEngineeringENData(String startDate , int pageNumber, int T_Gk,
				int S_Gk, int T_Ge, int S_Ge)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_JOB_ENGINEERING_EN, BuildXMLRequest.getGKNewsRQ(startDate,pageNumber,T_Gk,S_Gk,T_Ge,S_Ge));
	 }
	 
	 public boolean getJobSSCENData(String startDate , int pageNumber, int T_Gk,
				int S_Gk, int T_Ge, int S_Ge)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_JOB_SSC_EN, BuildXMLRequest.getGKNewsRQ(startDate,pageNumber,T_Gk,S_Gk,T_Ge,S_Ge));
	 }
	 
	 public boolean getJobStateGovtENData(String startDate , int pageNumber, int T_Gk,
				int S_Gk, int T_Ge, int S_Ge)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_JOB_STATE_GOVT_EN, BuildXMLRequest.getGKNewsRQ(startDate,pageNumber,T_Gk,S_Gk,T_Ge,S_Ge));
	 }
	 
	 public boolean getJobDefenceENData(String startDate , int pageNumber, int T_Gk,
				int S_Gk, int T_Ge, int S_Ge)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_JOB_DEFENCE_EN, BuildXMLRequest.getGKNewsRQ(startDate,pageNumber,T_Gk,S_Gk,T_Ge,S_Ge));
	 }
	 
	 public boolean getJobFacultyNonENData(String startDate , int pageNumber, int T_Gk,
				int S_Gk, int T_Ge, int S_Ge)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_JOB_FACULTY_NON_EN, BuildXMLRequest.getGKNewsRQ(startDate,pageNumber,T_Gk,S_Gk,T_Ge,S_Ge));
	 }
	 
	 public boolean getJobMiscellaneousENData(String startDate , int pageNumber, int T_Gk,
				int S_Gk, int T_Ge, int S_Ge)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_JOB_MISCELLANEOUS_EN, BuildXMLRequest.getGKNewsRQ(startDate,pageNumber,T_Gk,S_Gk,T_Ge,S_Ge));
	 }
	 
	 public boolean getJobMedicalENData(String startDate , int pageNumber, int T_Gk,
				int S_Gk, int T_Ge, int S_Ge)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_JOB_MEDICAL_EN, BuildXMLRequest.getGKNewsRQ(startDate,pageNumber,T_Gk,S_Gk,T_Ge,S_Ge));
	 }
	 
	 public boolean getJobResearchENData(String startDate , int pageNumber, int T_Gk,
				int S_Gk, int T_Ge, int S_Ge)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_JOB_RESEARCH_SCI_EN, BuildXMLRequest.getGKNewsRQ(startDate,pageNumber,T_Gk,S_Gk,T_Ge,S_Ge));
	 }
	 
	 public boolean getJobSecurityENData(String startDate , int pageNumber, int T_Gk,
				int S_Gk, int T_Ge, int S_Ge)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_JOB_SECURITY_POLICE_EN, BuildXMLRequest.getGKNewsRQ(startDate,pageNumber,T_Gk,S_Gk,T_Ge,S_Ge));
	 }
	 
	 public boolean getJobTeluguData(String startDate , int pageNumber, int T_Gk,
				int S_Gk, int T_Ge, int S_Ge)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_JOB_TELUGU, BuildXMLRequest.getGKNewsRQ(startDate,pageNumber,T_Gk,S_Gk,T_Ge,S_Ge));
	 }
		 
	 public boolean getDisasterTEGKData(String startDate , int pageNumber, int T_Gk,
				int S_Gk, int T_Ge, int S_Ge)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GK_DISASTER_MNG_TE, BuildXMLRequest.getGKNewsRQ(startDate,pageNumber,T_Gk,S_Gk,T_Ge,S_Ge));
	 }
	 
	 public boolean getGovtSchemesTEGKData(String startDate , int pageNumber, int T_Gk,
				int S_Gk, int T_Ge, int S_Ge)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GK_GOVT_SCHEMES_TE, BuildXMLRequest.getGKNewsRQ(startDate,pageNumber,T_Gk,S_Gk,T_Ge,S_Ge));
	 }
	 
	 public boolean getIndianStatesTEGKData(String startDate , int pageNumber, int T_Gk,
				int S_Gk, int T_Ge, int S_Ge)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GK_INDIAN_STATES_TE, BuildXMLRequest.getGKNewsRQ(startDate,pageNumber,T_Gk,S_Gk,T_Ge,S_Ge));
	 }
	 
	 public boolean getWhoIsWhoTEGKData(String startDate , int pageNumber, int T_Gk,
				int S_Gk, int T_Ge, int S_Ge)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GK_WHO_IS_WHO_TE, BuildXMLRequest.getGKNewsRQ(startDate,pageNumber,T_Gk,S_Gk,T_Ge,S_Ge));
	 }
	 
	 public boolean getMiscellneousTEGKData(String startDate , int pageNumber, int T_Gk,
				int S_Gk, int T_Ge, int S_Ge)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GK_MISCELLANEOUS_TE, BuildXMLRequest.getGKNewsRQ(startDate,pageNumber,T_Gk,S_Gk,T_Ge,S_Ge));
	 }
	 
	 public boolean getBitBankTEGKData(String startDate , int pageNumber, int T_Gk,
				int S_Gk, int T_Ge, int S_Ge)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GK_BITBANK_TE, BuildXMLRequest.getGKNewsRQ(startDate,pageNumber,T_Gk,S_Gk,T_Ge,S_Ge));
	 }
	 
	 public boolean getSportsTEGKData(String startDate , int pageNumber, int T_Gk,
				int S_Gk, int T_Ge, int S_Ge)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GK_SPORTS_TE, BuildXMLRequest.getGKNewsRQ(startDate,pageNumber,T_Gk,S_Gk,T_Ge,S_Ge));
	 }
	 
	 public boolean getAwardsTEGKData(String startDate , int pageNumber, int T_Gk,
				int S_Gk, int T_Ge, int S_Ge)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GK_AWARDS_TE, BuildXMLRequest.getGKNewsRQ(startDate,pageNumber,T_Gk,S_Gk,T_Ge,S_Ge));
	 }
	 
	 public boolean getScienceTechTEGKData(String startDate , int pageNumber, int T_Gk,
				int S_Gk, int T_Ge, int S_Ge)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GK_SCIENCE_TECH_TE, BuildXMLRequest.getGKNewsRQ(startDate,pageNumber,T_Gk,S_Gk,T_Ge,S_Ge));
	 }
	 
	 public boolean getPolityTEGKData(String startDate , int pageNumber, int T_Gk,
				int S_Gk, int T_Ge, int S_Ge)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GK_POLITY_TE, BuildXMLRequest.getGKNewsRQ(startDate,pageNumber,T_Gk,S_Gk,T_Ge,S_Ge));
	 }
	 
	 public boolean getHistoryTEGKData(String startDate , int pageNumber, int T_Gk,
				int S_Gk, int T_Ge, int S_Ge)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GK_HISTORY_TE, BuildXMLRequest.getGKNewsRQ(startDate,pageNumber,T_Gk,S_Gk,T_Ge,S_Ge));
	 }
	 
	 public boolean getEconomyTEGKData(String startDate , int pageNumber, int T_Gk,
				int S_Gk, int T_Ge, int S_Ge)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GK_ECONOMY_TE, BuildXMLRequest.getGKNewsRQ(startDate,pageNumber,T_Gk,S_Gk,T_Ge,S_Ge));
	 }
	 
	 public boolean getGeographyGKData(String startDate , int pageNumber, int T_Gk,
				int S_Gk, int T_Ge, int S_Ge)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GK_GEOGRAPHY_TE, BuildXMLRequest.getGKNewsRQ(startDate,pageNumber,T_Gk,S_Gk,T_Ge,S_Ge));
	 }
	 
	 
	 public boolean getNationalGKData(String startDate , int pageNumber, int T_Gk,
				int S_Gk, int T_Ge, int S_Ge)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GK_NATIONAL_TE, BuildXMLRequest.getGKNewsRQ(startDate,pageNumber,T_Gk,S_Gk,T_Ge,S_Ge));
	 }
	 
	 public boolean getInternationalGKData(String startDate , int pageNumber, int T_Gk,
				int S_Gk, int T_Ge, int S_Ge)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GK_INTERNATIONAL_TE, BuildXMLRequest.getGKNewsRQ(startDate,pageNumber,T_Gk,S_Gk,T_Ge,S_Ge));
	 }
	 
	 public boolean getScienceTechGKData(String startDate , int pageNumber, int T_Gk,
				int S_Gk, int T_Ge, int S_Ge)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GK_SCIENCE_TECH_EN, BuildXMLRequest.getGKNewsRQ(startDate,pageNumber,T_Gk,S_Gk,T_Ge,S_Ge));
	 }
	 
	 public boolean getHistoryGKData(String startDate , int pageNumber, int T_Gk,
				int S_Gk, int T_Ge, int S_Ge)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GK_HISTORY_EN, BuildXMLRequest.getGKNewsRQ(startDate,pageNumber,T_Gk,S_Gk,T_Ge,S_Ge));
	 }
	 
	 public boolean getSportsGKData(String startDate , int pageNumber, int T_Gk,
				int S_Gk, int T_Ge, int S_Ge)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GK_SPORTS_EN, BuildXMLRequest.getGKNewsRQ(startDate,pageNumber,T_Gk,S_Gk,T_Ge,S_Ge));
	 }
	 
	 public boolean getAwardsGKData(String startDate , int pageNumber, int T_Gk,
				int S_Gk, int T_Ge, int S_Ge)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GK_AWARDS_EN, BuildXMLRequest.getGKNewsRQ(startDate,pageNumber,T_Gk,S_Gk,T_Ge,S_Ge));
	 }
	 
	 public boolean getPolityGKData(String startDate , int pageNumber, int T_Gk,
				int S_Gk, int T_Ge, int S_Ge)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GK_POLITY_EN, BuildXMLRequest.getGKNewsRQ(startDate,pageNumber,T_Gk,S_Gk,T_Ge,S_Ge));
	 }
	 
	 public boolean getEconomyGKData(String startDate , int pageNumber, int T_Gk,
				int S_Gk, int T_Ge, int S_Ge)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GK_ECONOMY_EN, BuildXMLRequest.getGKNewsRQ(startDate,pageNumber,T_Gk,S_Gk,T_Ge,S_Ge));
	 }
	 
	 public boolean getCurrentGKData(String startDate , int pageNumber, int T_Gk,
				int S_Gk, int T_Ge, int S_Ge)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GK_CURRENT_EN, BuildXMLRequest.getGKNewsRQ(startDate,pageNumber,T_Gk,S_Gk,T_Ge,S_Ge));
	 }
	 
	 public boolean getStockGKData(String startDate , int pageNumber, int T_Gk,
				int S_Gk, int T_Ge, int S_Ge)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GK_STOCK_EN, BuildXMLRequest.getGKNewsRQ(startDate,pageNumber,T_Gk,S_Gk,T_Ge,S_Ge));
	 }
	 
	 public boolean getInterNationalGEData(String startDate , int pageNumber, int T_Gk,
				int S_Gk, int T_Ge, int S_Ge)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GE_INTERNATIONAL, BuildXMLRequest.getGKNewsRQ(startDate,pageNumber,T_Gk,S_Gk,T_Ge,S_Ge));
	 }
	 
	 public boolean getNationalGEData(String startDate , int pageNumber, int T_Gk,
				int S_Gk, int T_Ge, int S_Ge)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GE_NATIONAL, BuildXMLRequest.getGKNewsRQ(startDate,pageNumber,T_Gk,S_Gk,T_Ge,S_Ge));
	 }
	 
	 public boolean getEconomyGEData(String startDate , int pageNumber, int T_Gk,
				int S_Gk, int T_Ge, int S_Ge)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GE_ECONOMY, BuildXMLRequest.getGKNewsRQ(startDate,pageNumber,T_Gk,S_Gk,T_Ge,S_Ge));
	 }
	 
	 public boolean getIndiaWorldGEData(String startDate , int pageNumber, int T_Gk,
				int S_Gk, int T_Ge, int S_Ge)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GE_INDIA_WORLD, BuildXMLRequest.getGKNewsRQ(startDate,pageNumber,T_Gk,S_Gk,T_Ge,S_Ge));
	 }
	 
	 public boolean getScienceTechGEData(String startDate , int pageNumber, int T_Gk,
				int S_Gk, int T_Ge, int S_Ge)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GE_SCIENCE_TECH, BuildXMLRequest.getGKNewsRQ(startDate,pageNumber,T_Gk,S_Gk,T_Ge,S_Ge));
	 }
	 
	 public boolean getPolityGEData(String startDate , int pageNumber, int T_Gk,
				int S_Gk, int T_Ge, int S_Ge)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GE_Polity, BuildXMLRequest.getGKNewsRQ(startDate,pageNumber,T_Gk,S_Gk,T_Ge,S_Ge));
	 }
	 
	 public boolean getRegionalGEData(String startDate , int pageNumber, int T_Gk,
				int S_Gk, int T_Ge, int S_Ge)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GE_Regional, BuildXMLRequest.getGKNewsRQ(startDate,pageNumber,T_Gk,S_Gk,T_Ge,S_Ge));
	 }
	 
	 public boolean getSocialIssuesData(String startDate , int pageNumber, int T_Gk,
				int S_Gk, int T_Ge, int S_Ge)
	 {
		 BaseWA wa = new BaseWA(mContext,this);
			return wa.startDataDownload(ServiceMethods.WS_GET_GE_SocialIssues, BuildXMLRequest.getGKNewsRQ(startDate,pageNumber,T_Gk,S_Gk,T_Ge,S_Ge));
	 }
	
	public boolean getLatestNewsData(String userName, int p_No)
	{
		BaseWA wa = new BaseWA(mContext,this);
		return wa.startDataDownload(ServiceMethods.WS_GET_LATEST_NEWS, BuildXMLRequest.getLatestNewsRQ(userName, p_No));
	}

	
	public boolean getWeeklyNewsData(String userName, int p_No)
	{
		BaseWA wa = new BaseWA(mContext,this);
		return wa.startDataDownload(ServiceMethods.WS_GET_WEEKLY_NEWS, BuildXMLRequest.getWeeklyNewsRQ(userName, p_No));
	}

	
	public boolean getMonthlyNewsData(int month, int year, ServiceMethods englishOrTelugu)
	{
		BaseWA wa = new BaseWA(mContext,this);
		return wa.startDataDownload(englishOrTelugu, BuildXMLRequest.getMonthlyOrBitbankNewsRQ(month, year));
	}
	
	
	public boolean getBitbankNewsData(int month, int year)
	{
		BaseWA wa = new BaseWA(mContext,this);
		return wa.startDataDownload(ServiceMethods.WS_GET_BITBANK_NEWS, BuildXMLRequest.getMonthlyOrBitbankNewsRQ(month, year));
	}

	
	public boolean callGetJobAlertData(String regID, int p_No)
	{
		BaseWA wa = new BaseWA(mContext,this);
		return wa.startDataDownload(ServiceMethods.WS_GET_JOB_ALERTS, BuildXMLRequest.getJobAlertRQ(regID, p_No));
	}
	
	
	public boolean getNewsDetail(String newsId)
	{
		BaseWA wa = new BaseWA(mContext,this);
		return wa.startDataDownload(ServiceMethods.WS_GET_NEWS_DETAIL, BuildXMLRequest.getNewsDetailRQ(newsId));
	}
	
	
	public boolean checkEmailIdExist(String emailId)
	{
		BaseWA wa = new BaseWA(mContext,this);
		return wa.startDataDownload(ServiceMethods.WS_CHECK_EMAIL_EXIST, "email_id=" + emailId);
	}
	
	
	public boolean callForgotPassword(String username)
	{
		BaseWA wa = new BaseWA(mContext,this);
		return wa.startDataDownload(ServiceMethods.WS_FORGOT_PASSWORD, "username=" + username);
	}

	
	public boolean callSendEmail(String challengeCode, String emailId)
	{
		BaseWA wa = new BaseWA(mContext,this);
		return wa.startDataDownload(ServiceMethods.WS_SEND_EMAIL, BuildXMLRequest.sendEmailRQ(challengeCode, emailId));
	}

	
	public boolean checkUserNameExist(String username)
	{
		BaseWA wa = new BaseWA(mContext,this);
		return wa.startDataDownload(ServiceMethods.WS_CHECK_USER_NAME_EXIST, "username=" + username);
	}
	
	
	public boolean callRegisterService(String name, String emailId, String dob, String mno, String username, String pwd, String address)
	{
		String url	= "name=" + Uri.encode(name) + "&email_id=" + Uri.encode(emailId) + "&date_of_birth=" + Uri.encode(dob) + "&mobile=" + Uri.encode(mno) + "&username=" + Uri.encode(username) + "&password=" + Uri.encode(pwd) + "&address=" + Uri.encode(address);
		
		BaseWA wa = new BaseWA(mContext,this);
		return wa.startDataDownload(ServiceMethods.WS_REGISTER, url);
	}
	
	
	public boolean callEditProfileService(String name, String dob, String mno, String username, String pwd, String address)
	{
		String url	= "name=" + Uri.encode(name) + "&date_of_birth=" + Uri.encode(dob) + "&mobile=" + Uri.encode(mno) + "&username=" + Uri.encode(username) + "&password=" + Uri.encode(pwd) + "&address=" + Uri.encode(address);
		
		BaseWA wa = new BaseWA(mContext,this);
		return wa.startDataDownload(ServiceMethods.WS_EDIT_PROFILE, url);
	}
	
	
	public boolean callLoginService(String username, String pwd)
	{
		String url	= "username=" + Uri.encode(username) + "&password=" + Uri.encode(pwd);
		
		BaseWA wa = new BaseWA(mContext,this);
		return wa.startDataDownload(ServiceMethods.WS_LOGIN, url);
	}
	
	
	public boolean getProfileInfo(String username)
	{
		BaseWA wa = new BaseWA(mContext,this);
		return wa.startDataDownload(ServiceMethods.WS_GET_PROFILE_INFO, "username=" + username);
	}
	
	
	public boolean getVersionInfo(String userName)
	{
		BaseWA wa = new BaseWA(mContext,this);
		return wa.startDataDownload(ServiceMethods.WS_GET_VERSION_INFO, "device=Android&type=English");
	}
	
	
	public boolean sendFeedback(String name, String subject, String emailId, String msg)
	{
		String url	= "name=" + Uri.encode(name) + "&email_id=" + Uri.encode(emailId) + "&subject=" + Uri.encode(subject) + "&feed_back=" + Uri.encode(msg) + "&apptype=android";
		
		BaseWA wa = new BaseWA(mContext,this);
		return wa.startDataDownload(ServiceMethods.WS_SEND_FEEDBACK, url);

	}
	
	
	public boolean callGetFavoritesService(String type, String username)
	{
		String url	= "username=" + username + "&type=" + type;
		
		BaseWA wa = new BaseWA(mContext,this);
		return wa.startDataDownload(ServiceMethods.WS_GET_USER_FAVORITE, url);
	}

	
	public boolean callAddFavoritesService(String type, String uname, String newsId, String title, String desc, String imgPath)
	{
		String url	= "username=" + Uri.encode(uname) + "&NewsId=" + Uri.encode(newsId) + "&HeadLine=" + Uri.encode(title) + "&HighlightNews=" + Uri.encode(desc) + "&ImagePath=" + Uri.encode(imgPath) + "&type=" + Uri.encode(type);
		
		BaseWA wa = new BaseWA(mContext,this);
		return wa.startDataDownload(ServiceMethods.WS_ADD_USER_FAVORITE, url);
	}
	
	
	public boolean callDeleteFavoritesService(String userName, String newsId)
	{
		String url	= "uname=" + userName + "&NewsId=" + newsId;
		
		BaseWA wa = new BaseWA(mContext,this);
		return wa.startDataDownload(ServiceMethods.WS_DELETE_USER_FAVORITE, url);
	}
	
	
	public boolean callRegisterDeviceForPushService(String regID, String deviceId)
	{
		String url	= "regid=" + regID + "&device_id=" + deviceId;
		
		BaseWA wa = new BaseWA(mContext,this);
		return wa.startDataDownload(ServiceMethods.WS_PUSH_REGISTER_DEVICE, url);
	}
	
	
	public boolean callGetVCountService()
	{
		String url	= "apptype=android";

		BaseWA wa = new BaseWA(mContext,this);
		return wa.startDataDownload(ServiceMethods.WS_GET_VCOUNT, url);
	}

	
	public boolean callUploadSubscriptionDetails(String userName, String emailId, String startDate, String endDate)
	{
		String url	= "uname=" + userName + "&email_id=" + emailId + "&start_date=" + startDate + "&end_date=" + endDate + "&device_type=android";
		
		BaseWA wa = new BaseWA(mContext,this);
		return wa.startDataDownload(ServiceMethods.WS_UPLOAD_SUBSCRIPTION_DETAILS, url);
	}
	

	
	public boolean callGetSubscriptionDetails(String userName)
	{
		String url	= "uname=" + userName;
		
		BaseWA wa = new BaseWA(mContext,this);
		return wa.startDataDownload(ServiceMethods.WS_GET_SUBSCRIPTION_DETAILS, url);
	}

}
