/*
 * Integer codes that name content categories: current-affairs sections, English and Telugu
 * general-knowledge sections, English job categories, and a further set of section codes. Each
 * group has its own numbering, and the same numbers (0, 1, 2 and up) appear in almost every group,
 * so a value only has meaning together with the group its constant came from. The class holds
 * constants only and has no behaviour.
 */
package com.dk.sakshieducation.utils;

public class CurrentAffairType {
    /**
     * Current-affairs section codes are not declared in numeric order, so code that compares them
     * must use the values, not the order in which they are listed.
     */
    public static final int INTERNATIONAL = 2;
    public static final int NATIONAL = 1;
    public static final int INDIA_WORLD = 3;
    public static final int ECONOMY = 4;
    public static final int SCIENCE_TECH = 5;
    public static final int AWARDS = 6;
    public static final int SPORTS = 7;
    public static final int PERSONS = 8;
    public static final int WEEKLY = 9;
    public static final int LATEST = 0;
    public static final int SOCIAL_ISSUES = 7;
    public static final int BITBANK = 10;

    /**
     * English general-knowledge codes for current (1) and stock (0); together with ECONOMY_GK_EN
     * (2), POLITY_GK_EN (3), AWARDS_GK_EN (4) and SPORTS_GK_EN (5) below, they cover 0 to 5.
     */
    public static final int CURRENT_GK_EN = 1;
    public static final int STOCK_GK_EN = 0;

    /**
     * Telugu general-knowledge codes run without gaps from 0 to 11.
     */
    public static final int INTERNATIONAL_GK_TE = 0;
    public static final int NATIONAL_GK_TE = 1;
    public static final int ECONOMY_GK_TE = 2;
    public static final int POLITY_GK_TE = 3;
    public static final int SCIENCE_TECH_GK_TE = 4;
    public static final int AWARDS_GK_TE = 5;
    public static final int SPORTS_GK_TE = 6;
    public static final int MISCELLANEOUS_GK_TE = 7;
    public static final int WHO_IS_WHO_GK_TE = 8;
    public static final int INDIAN_STATES_GK_TE = 9;
    public static final int GOVT_SCHEMES_GK_TE = 10;
    public static final int DISASTER_MNG_GK_TE = 11;

    public static final int AWARDS_GK_EN = 4;
    public static final int SPORTS_GK_EN = 5;

    //JOBS POSITION TELUGU
    public static final int JOB_TELUGU = 0;

    //JOB POSITION ENGLISH
    public static final int JOB_WALKIN_EN = 0;
    /**
     * Together with JOB_WALKIN_EN (0) above, the English job codes run from 0 to 13 without gaps,
     * each a distinct value.
     */
    public static final int JOB_BANKS_EN = 1;
    public static final int JOB_FRESHER_EN = 2;
    public static final int JOB_EXPERIENCED_EN = 3;
    public static final int JOB_PSU_EN = 4;
    public static final int JOB_ENGINEERING_EN = 5;
    public static final int JOB_SSC_EN = 6;
    public static final int JOB_STATE_GOVT_EN = 7;
    public static final int JOB_DEFENCE_EN = 8;
    public static final int JOB_FACULTY_NON_EN = 9;
    public static final int JOB_MISCELLANEOUS_EN = 10;
    public static final int JOB_MEDICAL_EN = 11;
    public static final int JOB_RESEARCH_SCI_EN = 12;
    public static final int JOB_SECURITY_POLICE_EN = 13;

    public static final int INTERNATIONAL_GE = 0;
    public static final int NATIONAL_GE = 1;
    public static final int INDIA_World_GE = 3;
    public static final int ECONOMY_GE = 2;
    public static final int POLITY_GE = 5;
    public static final int SCIENCE_TECH_GE = 4;
    public static final int REGIONAL_GE = 6;
    public static final int SCIENCE_TECH_GK = 7;
    public static final int HISTORY_GK = 6;
    public static final int ECONOMY_GK_EN = 2;
    public static final int POLITY_GK_EN = 3;
}
