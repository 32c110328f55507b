/*
 * Parses a version-info JSON array in its constructor and fills a VersionInfoDAO from the first
 * element. Results are read afterwards through getData, getStatus, getMessage and getError, and
 * the last two return the same message. For null or empty input the status stays -1 and the DAO is
 * null. Otherwise the status is 0 even when parsing fails, and only the message "Error" shows the
 * failure.
 */
package com.norratec.parser;

import com.norratec.DAO.VersionInfoDAO;

import org.json.JSONArray;
import org.json.JSONObject;

public class VersionInfoParser extends BaseHandler {
        // -1 until a non-empty response is parsed, then 0
        private int status = -1;
        // result message
        private String strResponse, message = null;
        private VersionInfoDAO versionInfoDAO;

        public VersionInfoParser(String strResponse) {
                super();
                this.strResponse = strResponse;
                this.Parse();
        }

        public void Parse() {
                if (this.strResponse == null || this.strResponse.equalsIgnoreCase("")) {
                        return;
                }
                try {
                        // Status and an empty DAO are set before parsing, so malformed JSON still
                        // gives status 0 and an empty DAO.
                        status = 0;
                        versionInfoDAO = new VersionInfoDAO();
                        JSONArray jsonArray = new JSONArray(strResponse);
                        // An empty array "[]" leaves the DAO empty, with no error message.
                        if(jsonArray.length() > 0) {
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            // Each key is optional, and a missing key leaves its field at the
                            // DAO's default.
                            if (jsonObject.has("VersionNumber")) {
                                versionInfoDAO.VersionNumber = jsonObject.getString("VersionNumber");
                            }
                            if (jsonObject.has("VersionDescription")) {
                                versionInfoDAO.VersionDescription = jsonObject.getString("VersionDescription");
                            }
                        }
                } catch (Exception e) {
                        try {
                                message = "Error";
                        } catch (Exception e1) {
                                e1.printStackTrace();
                        }
                        e.printStackTrace();
                }
        }

        @Override
        public Object getData() {
                // null when the input was null or empty.
                return versionInfoDAO;
        }

        @Override
        public int getStatus() {
                return status;
        }

        @Override
        public Object getError() {
                return message;
        }

        @Override
        public String getMessage() {
                return message;
        }
}
