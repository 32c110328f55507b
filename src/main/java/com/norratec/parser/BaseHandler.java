/*
 * Turns raw web-service responses into typed results: the static factory picks a concrete parser
 * for each ServiceMethods value, and each subclass parses the string inside its constructor, so
 * getData, getStatus, getMessage and getError can be read as soon as the object exists. The class
 * extends the SAX DefaultHandler and exposes currentElement and currentValue as public
 * per-instance state, while the subclasses shown here parse JSON with org.json. The remaining
 * helpers convert StringBuffer or String text into numbers and booleans. They log any exception
 * and fall back to 0 or false rather than throwing, so a value that fails to parse comes back as 0
 * or false.
 */
package com.norratec.parser;

import com.norratec.utils.StringUtils;
import com.norratec.webaccess.ServiceMethods;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;
import org.xml.sax.helpers.DefaultHandler;

public abstract class BaseHandler extends DefaultHandler {
    public Boolean currentElement = false;
    public String currentValue = "";

    /**
     * Maps a service method to the parser for its response, and that parser has already run by the
     * time it is returned. Any constant not listed reaches default and yields null, so callers
     * must check for null before calling getStatus or getData. A null ServiceMethod makes the enum
     * switch throw NullPointerException.
     */
    public static BaseHandler getParser(
            ServiceMethods ServiceMethod, String data) {
        switch(ServiceMethod){

            // VCountParser stores the API key, the subscription switch and the store version in
            // AppConstants as a side effect of parsing.
            case WS_GET_VCOUNT:
                return  new VCountParser(data);
            // All the list-style feeds share NewsDataParser, which expects a JSON array of items
            // keyed by NewsId.
            case WS_GET_GE_INTERNATIONAL:
                return  new NewsDataParser(data);
            case WS_GET_GE_NATIONAL:
                return  new NewsDataParser(data);
            case WS_GET_GE_ECONOMY:
                return  new NewsDataParser(data);
            case WS_GET_GE_INDIA_WORLD:
                return  new NewsDataParser(data);
            case WS_GET_GE_SCIENCE_TECH:
                return  new NewsDataParser(data);
            case WS_GET_GE_Polity:
                return  new NewsDataParser(data);
            case WS_GET_GE_Regional:
                return  new NewsDataParser(data);
            case WS_GET_GE_SocialIssues:
                return  new NewsDataParser(data);
            case WS_GET_LATEST_NEWS:
                return  new NewsDataParser(data);
            case WS_GET_GK_ESSAYS:
                return  new NewsDataParser(data);
            case WS_GET_MONTHLY_NATIONAL:
                return  new NewsDataParser(data);
            case WS_GET_MONTHLY_INTERNATIONAL:
                return  new NewsDataParser(data);
            case WS_GET_MONTHLY_INDIA_WORLD:
                return  new NewsDataParser(data);
            case WS_GET_MONTHLY_ECONOMY:
                return  new NewsDataParser(data);
            case WS_GET_MONTHLY_SCIENCE_TECH:
                return  new NewsDataParser(data);
            case WS_GET_MONTHLY_AWARDS:
                return  new NewsDataParser(data);
            case WS_GET_MONTHLY_SPORTS:
                return  new NewsDataParser(data);
            case WS_GET_MONTHLY_PERSONS:
                return  new NewsDataParser(data);
            case WS_GET_WEEKLY_NEWS:
                return  new NewsDataParser(data);
            case WS_GET_BITBANK_NEWS:
                return  new NewsDataParser(data);
            case WS_GET_JOB_ALERTS:
                return  new NewsDataParser(data);
            // The detail body is not parsed: NewsDetailParser keeps the raw text as the
            // description.
            case WS_GET_NEWS_DETAIL:
                return  new NewsDetailParser(data);
            case WS_SEND_EMAIL:
                // The email-send reply is plain text, so it is wrapped as a JSON object with a
                // single result field before parsing, and JSONObject.quote escapes any quotes or
                // backslashes in it. For example, the text OK becomes {"result":"OK"}.
                data = "{\"result\":"+JSONObject.quote(data)+"}";
                return  new CommonResponseParser(data);
            // These account calls reply with a JSON object, and CommonResponseParser copies out
            // its result field and its email_id field when present.
            case WS_CHECK_EMAIL_EXIST:
                return  new CommonResponseParser(data);
            case WS_CHECK_USER_NAME_EXIST:
                return  new CommonResponseParser(data);
            case WS_REGISTER:
                return  new CommonResponseParser(data);
            case WS_EDIT_PROFILE:
                return  new CommonResponseParser(data);
            case WS_LOGIN:
                return  new CommonResponseParser(data);
            case WS_GET_PROFILE_INFO:
                return  new ProfileInfoParser(data);
            case WS_SEND_FEEDBACK:
                return  new CommonResponseParser(data);
            case WS_ADD_USER_FAVORITE:
                return  new CommonResponseParser(data);
            case WS_GET_USER_FAVORITE:
                return  new NewsDataParser(data);
            case WS_PUSH_REGISTER_DEVICE:
                return  new NewsDataParser(data);
            // Reads the first element of a JSON array into a ProfileInfoDAO rather than using the
            // common result format.
            case WS_FORGOT_PASSWORD:
                return  new ForgotPasswordParser(data);
            case WS_GET_VERSION_INFO:
                return  new VersionInfoParser(data);
            case WS_DELETE_USER_FAVORITE:
                return  new CommonResponseParser(data);
            case WS_UPLOAD_SUBSCRIPTION_DETAILS:
                return  new CommonResponseParser(data);
            // Sets AppConstants.IS_USER_SUBSCRIBED as a side effect and returns no DAO of its own.
            case WS_GET_SUBSCRIPTION_DETAILS:
                return  new SubscriptionDetailsParser(data);

            // The EN and TE category feeds and the job feeds are also arrays of news items.
            case WS_GET_GK_STOCK_EN:
                return  new NewsDataParser(data);
            case WS_GET_GK_CURRENT_EN:
                return  new NewsDataParser(data);
            case WS_GET_GK_ECONOMY_EN:
                return  new NewsDataParser(data);
            case WS_GET_GK_POLITY_EN:
                return  new NewsDataParser(data);
            case WS_GET_GK_AWARDS_EN:
                return  new NewsDataParser(data);
            case WS_GET_GK_SPORTS_EN:
                return  new NewsDataParser(data);
            case WS_GET_GK_HISTORY_EN:
                return  new NewsDataParser(data);
            case WS_GET_GK_SCIENCE_TECH_EN:
                return  new NewsDataParser(data);
            case WS_GET_GK_INTERNATIONAL_TE:
                return  new NewsDataParser(data);
            case WS_GET_GK_NATIONAL_TE:
                return  new NewsDataParser(data);
            case WS_GET_GK_GEOGRAPHY_TE:
                return  new NewsDataParser(data);
            case WS_GET_GK_ECONOMY_TE:
                return  new NewsDataParser(data);
            case WS_GET_GK_HISTORY_TE:
                return  new NewsDataParser(data);
            case WS_GET_GK_POLITY_TE:
                return  new NewsDataParser(data);
            case WS_GET_GK_SCIENCE_TECH_TE:
                return  new NewsDataParser(data);
            case WS_GET_GK_AWARDS_TE:
                return  new NewsDataParser(data);
            case WS_GET_GK_SPORTS_TE:
                return  new NewsDataParser(data);
            case WS_GET_GK_BITBANK_TE:
                return  new NewsDataParser(data);
            case WS_GET_GK_MISCELLANEOUS_TE:
                return  new NewsDataParser(data);
            case WS_GET_GK_WHO_IS_WHO_TE:
                return  new NewsDataParser(data);
            case WS_GET_GK_INDIAN_STATES_TE:
                return  new NewsDataParser(data);
            case WS_GET_GK_GOVT_SCHEMES_TE:
                return  new NewsDataParser(data);
            case WS_GET_GK_DISASTER_MNG_TE:
                return  new NewsDataParser(data);
            case WS_GET_JOB_WALKIN_EN:
                return  new NewsDataParser(data);
            case WS_GET_JOB_BANKS_EN:
                return  new NewsDataParser(data);
            case WS_GET_JOB_FRESHER_EN:
                return  new NewsDataParser(data);
            case WS_GET_JOB_EXPERIENCED_EN:
                return  new NewsDataParser(data);
            case WS_GET_JOB_PSU_EN:
                return  new NewsDataParser(data);
            case WS_GET_JOB_ENGINEERING_EN:
                return  new NewsDataParser(data);
            case WS_GET_JOB_SSC_EN:
                return  new NewsDataParser(data);
            case WS_GET_JOB_STATE_GOVT_EN:
                return  new NewsDataParser(data);
            case WS_GET_JOB_DEFENCE_EN:
                return  new NewsDataParser(data);
            case WS_GET_JOB_FACULTY_NON_EN:
                return  new NewsDataParser(data);
            case WS_GET_JOB_MISCELLANEOUS_EN:
                return  new NewsDataParser(data);
            case WS_GET_JOB_MEDICAL_EN:
                return  new NewsDataParser(data);
            case WS_GET_JOB_RESEARCH_SCI_EN:
                return  new NewsDataParser(data);
            case WS_GET_JOB_SECURITY_POLICE_EN:
                return  new NewsDataParser(data);
            case WS_GET_JOB_TELUGU:
                return  new NewsDataParser(data);
            default:
                return null;
        }
    }
    /**
     * Subclasses fill these in their constructors, and in every subclass shown getError and
     * getMessage return the same message field.
     */
    public abstract Object getData();
    public abstract int getStatus();
    public abstract String getMessage();
    public abstract Object getError();
    /**
     * A null buffer gives the empty string; otherwise the result is the buffer's text.
     */
    public String sb2String(StringBuffer currentValue) {
        if (currentValue == null) {
            return "";
        }
        try {
            return currentValue.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Parses the whole buffer as a long, with no truncation at a dot, unlike string2Int. Null,
     * empty or non-numeric text such as 12.5 logs the exception and yields 0.
     */
    public long sb2Long(StringBuffer strResponse) {
        if (strResponse == null) {
            return 0;
        }
        try {
            return Long.parseLong(strResponse.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Null gives 0. Any text that Double.parseDouble rejects, including an empty buffer, is logged
     * and also gives 0.0.
     */
    public double sb2Double(StringBuffer strResponse) {
        if (strResponse == null) {
            return 0;
        }
        try {
            return Double.parseDouble(strResponse.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Null or empty buffers return false without calling StringUtils. Otherwise the result is
     * whatever StringUtils.getBool returns, and any exception it throws is logged and mapped to
     * false.
     */
    public boolean sb2Boolean(StringBuffer strResponse) {
        boolean bool = false;
        if (strResponse == null) {
            return false;
        }
        try {
            if (strResponse.length() > 0)
                bool = StringUtils.getBool(strResponse.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }

        return bool;
    }

    /**
     * Delegates to string2Int, so a decimal value is cut at the dot rather than rejected.
     */
    public int sb2Int(StringBuffer strResponse) {
        if (strResponse == null) {
            return 0;
        }
        String val = strResponse.toString();
        return string2Int(val);
    }

    /**
     * Keeps only the part before the first dot: 42.9 splits into 42 and 9 and returns 42, and -3.5
     * returns -3. The text .5 splits into an empty first part that fails to parse, and the text
     * made of a lone dot splits to an empty array whose index 0 throws; both are caught and return
     * 0. Null, empty, non-numeric and out-of-int-range input also return 0.
     */
    public int string2Int(String val) {
        int temp = 0;
        try {
            if (val != null && val.length() > 0) {
                if (val.contains(".")) {
                    String values[] = val.split("\\.");
                    temp = Integer.parseInt(values[0]);
                } else {
                    temp = Integer.parseInt(val);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * Returns 0 for null or empty text, and for any text Double.parseDouble rejects, logging the
     * latter.
     */
    public double string2Double(String val) {
        try {
            if (val != null && val.length() > 0) {
                return Double.parseDouble(val);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
    /**
     * Same rules as string2Double but with float precision, so 0.1 comes back as the nearest
     * float.
     */
    public float string2Float(String val) {
        try {
            if (val != null && val.length() > 0) {
                return Float.parseFloat(val);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Empty or null text gives false without calling StringUtils. Otherwise the result is decided
     * by StringUtils.getBool, and any exception it throws is logged and mapped to false.
     */
    public boolean string2Boolean(String val) {
        try {
            if (val != null && val.length() > 0) {
                return StringUtils.getBool(val);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Matches only the word true, ignoring case, so TRUE and True give true while 1, yes or any
     * other text give false. Unlike string2Boolean, it does not consult StringUtils.
     */
    public boolean getBoolean(String value) {
        if (value != null && value.length() > 0) {
            try {
                return (value.equalsIgnoreCase("true")) ? true : false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Reads the stream line by line and joins the lines with no separator, so line breaks are
     * dropped: lines a and b come back as ab. No charset is passed, so InputStreamReader decodes
     * with the platform default. A null stream yields the empty string, and an IOException partway
     * through keeps the text read so far. Closing the reader in finally also closes the given
     * stream.
     */
    protected String getStringFromInputStream(InputStream is) {

        BufferedReader br = null;
        StringBuilder sb = new StringBuilder();

        String line;
        if (is != null) {
            try {

                br = new BufferedReader(new InputStreamReader(is));
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return sb.toString();

    }
}
