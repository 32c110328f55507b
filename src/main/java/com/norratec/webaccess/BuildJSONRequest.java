package com.norratec.webaccess;

public class BuildJSONRequest {

    private static String header = "{\"user\": {";
    private static String footer = "}}";

    /**
     * Builds {"user": {"email":"...","password":"..."}} with both values escaped; a null value is
     * appended as the text null.
     */
    public static String userLogin(String userName, String password) {

        return header + "\"email\":\"" + escapeJson(userName) + "\"," + "\"password\":\"" + escapeJson(password) + "\"" +footer;
    }

    // Escapes backslashes and quotes so the value stays inside its JSON string
    private static String escapeJson(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes first, so the backslashes added for quotes are not doubled again.
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
