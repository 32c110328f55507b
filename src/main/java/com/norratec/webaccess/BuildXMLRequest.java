package com.norratec.webaccess;

import com.dk.sakshieducation.common.AppConstants;

public class BuildXMLRequest {

    /**
     * Opening SOAP envelope and body shared by every request built here.
     */
    private static String HEADER = "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>";
    private static String FOOTER = "</soap:Body></soap:Envelope>";

    /**
     * Numeric ids go in as-is; type is inserted without XML escaping.
     */
    public static String getGKNewsRQ(String type, int pageNumber, int category, int sub_category, int chapter, int topic) {
        String body;

        body = HEADER + "<Get_GK_ESSAYS xmlns=\"http://tempuri.org/\"><CategoryId>" + category + "</CategoryId><SubcategoryId>" + sub_category
                + "</SubcategoryId><ChapterId>" + chapter + "</ChapterId><TopicId>" + topic + "</TopicId><Type>" + type + "</Type><PageIndex>" + pageNumber + "</PageIndex><Key>" + AppConstants.SECURITY_API_KEY
                + "</Key></Get_GK_ESSAYS>" + FOOTER;
        return body;
    }

    public static String getLatestNewsRQ(String type, int pageNumber) {
        String body;

        body = HEADER + "<GetLatestNews xmlns=\"http://tempuri.org/\"><Type>" + type + "</Type><PageIndex>" + pageNumber
                + "</PageIndex><Key>" + AppConstants.SECURITY_API_KEY + "</Key></GetLatestNews>" + FOOTER;
        return body;
    }

    public static String getWeeklyNewsRQ(String subtype, int pageNumber) {
        String body;

        body = HEADER + "<GetWeeklyNews xmlns=\"http://tempuri.org/\"><Type>" + subtype + "</Type><PageIndex>" + pageNumber
                + "</PageIndex><Key>" + AppConstants.SECURITY_API_KEY + "</Key></GetWeeklyNews>" + FOOTER;
        return body;
    }

    public static String getMonthlyOrBitbankNewsRQ(int type, int pageNumber) {
        String body;

        // Sends the int type as the Sid element.
        body = HEADER + "<GetMonthlyOrBitBankNews xmlns=\"http://tempuri.org/\"><Sid>" + type + "</Sid><PageIndex>" + pageNumber
                + "</PageIndex><Key>" + AppConstants.SECURITY_API_KEY + "</Key></GetMonthlyOrBitBankNews>" + FOOTER;
        return body;
    }

    public static String getJobAlertRQ(String type, int pageNumber) {
        String body;

        // type is not sent; only the page index and key go in the body.
        body = HEADER + "<GetJobAlerts xmlns=\"http://tempuri.org/\"><PageIndex>" + pageNumber
                + "</PageIndex><Key>" + AppConstants.SECURITY_API_KEY + "</Key></GetJobAlerts>" + FOOTER;
        return body;
    }
    public static String getNewsDetailRQ(String type) {
        String body;

        body = HEADER + "<GetNewsDetail xmlns=\"http://tempuri.org/\"><NewsId>" + type
                + "</NewsId><Key>" + AppConstants.SECURITY_API_KEY + "</Key></GetNewsDetail>" + FOOTER;
        return body;
    }

    public static String sendEmailRQ(String email, String desiredCourse) {
        String body;

        // desiredCourse is sent inside the password element.
        body = HEADER + "<SendEmail xmlns=\"http://tempuri.org/\"><email>" + escapeXml(email)
                + "</email><password>" + escapeXml(desiredCourse)
                + "</password><Key>" + AppConstants.SECURITY_API_KEY + "</Key></SendEmail>" + FOOTER;
        return body;
    }

    // Escapes XML markup characters in user-entered values
    private static String escapeXml(String value) {
        if (value == null) {
            return null;
        }
        // Ampersand is replaced first so the entities added afterwards are not escaped again.
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }
}
