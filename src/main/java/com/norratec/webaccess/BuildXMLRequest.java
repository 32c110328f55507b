/*
 * Builds SOAP request bodies as plain strings. Each method places one operation element, its
 * arguments and AppConstants.SECURITY_API_KEY between the shared HEADER and FOOTER. Values are
 * inserted as given, except in sendEmailRQ, which escapes them first. The operation names match
 * the response wrappers BaseWA strips from the replies.
 */
package com.norratec.webaccess;

import com.dk.sakshieducation.common.AppConstants;

public class BuildXMLRequest {

    /**
     * Opens the envelope and body. Every request starts with it and ends with FOOTER, so the two
     * must stay paired.
     */
    private static String HEADER = "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>";
    private static String FOOTER = "</soap:Body></soap:Envelope>";

    /**
     * Ints are written in decimal; for example, category 3 and pageNumber 1 give CategoryId 3 and
     * PageIndex 1 inside their elements.
     */
    public static String getGKNewsRQ(String type, int pageNumber, int category, int sub_category, int chapter, int topic) {
        return HEADER + "<Get_GK_ESSAYS xmlns=\"http://tempuri.org/\"><CategoryId>" + category + "</CategoryId><SubcategoryId>" + sub_category
                + "</SubcategoryId><ChapterId>" + chapter + "</ChapterId><TopicId>" + topic + "</TopicId><Type>" + type + "</Type><PageIndex>" + pageNumber + "</PageIndex><Key>" + AppConstants.SECURITY_API_KEY
                + "</Key></Get_GK_ESSAYS>" + FOOTER;
    }

    public static String getLatestNewsRQ(String type, int pageNumber) {
        return HEADER + "<GetLatestNews xmlns=\"http://tempuri.org/\"><Type>" + type + "</Type><PageIndex>" + pageNumber
                + "</PageIndex><Key>" + AppConstants.SECURITY_API_KEY + "</Key></GetLatestNews>" + FOOTER;
    }

    public static String getWeeklyNewsRQ(String type, int pageNumber) {
        return HEADER + "<GetWeeklyNews xmlns=\"http://tempuri.org/\"><Type>" + type + "</Type><PageIndex>" + pageNumber
                + "</PageIndex><Key>" + AppConstants.SECURITY_API_KEY + "</Key></GetWeeklyNews>" + FOOTER;
    }

    /**
     * The only request that carries Sid. BaseWA strips the same GetMonthlyOrBitBankNews wrapper
     * for both monthly and bitbank replies.
     */
    public static String getMonthlyOrBitbankNewsRQ(int sid, int pageNumber) {
        return HEADER + "<GetMonthlyOrBitBankNews xmlns=\"http://tempuri.org/\"><Sid>" + sid + "</Sid><PageIndex>" + pageNumber
                + "</PageIndex><Key>" + AppConstants.SECURITY_API_KEY + "</Key></GetMonthlyOrBitBankNews>" + FOOTER;
    }

    public static String getJobAlertRQ(String type, int pageNumber) {
        return HEADER + "<GetJobAlerts xmlns=\"http://tempuri.org/\"><PageIndex>" + pageNumber
                + "</PageIndex><Key>" + AppConstants.SECURITY_API_KEY + "</Key></GetJobAlerts>" + FOOTER;
    }
    public static String getNewsDetailRQ(String newsId) {
        return HEADER + "<GetNewsDetail xmlns=\"http://tempuri.org/\"><NewsId>" + newsId
                + "</NewsId><Key>" + AppConstants.SECURITY_API_KEY + "</Key></GetNewsDetail>" + FOOTER;
    }

    /**
     * Both values pass through escapeXml so characters like < or & cannot break the envelope. A
     * null value becomes the text null through string concatenation.
     */
    public static String sendEmailRQ(String email, String password) {
        return HEADER + "<SendEmail xmlns=\"http://tempuri.org/\"><email>" + escapeXml(email)
                + "</email><password>" + escapeXml(password)
                + "</password><Key>" + AppConstants.SECURITY_API_KEY + "</Key></SendEmail>" + FOOTER;
    }

    // Escapes XML markup characters in user-entered values
    private static String escapeXml(String value) {
        if (value == null) {
            return null;
        }
        // Replaces & first; otherwise the & inside &lt; produced by a later step would become
        // &amp;lt;. Example: a<b&c becomes a&lt;b&amp;c.
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }
}
