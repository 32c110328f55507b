/*
 * Reads a password-recovery reply into a ProfileInfoDAO during construction. The reply is a JSON
 * array whose first object may carry Email_id and Password.
 */
package com.norratec.parser;

import com.norratec.DAO.ProfileInfoDAO;

import org.json.JSONArray;
import org.json.JSONObject;

public class ForgotPasswordParser extends BaseHandler {
        // -1 until a non-empty response is parsed, then 0
        private int status = -1;
        // result message
        private String strResponse, message = null;
        private ProfileInfoDAO profileInfoDAO;

        public ForgotPasswordParser(String strResponse) {
                super();
                this.strResponse = strResponse;
                this.Parse();
        }

        /**
         * Only element 0 is read, and any later elements are ignored. An empty array still counts
         * as success: status becomes 0 and getData returns a DAO with no fields set. Text that is
         * not a JSON array, such as a bare object, throws, leaving status -1 and message Error.
         */
        public void Parse() {
                if (this.strResponse == null || this.strResponse.equalsIgnoreCase("")) {
                        return;
                }
                try {
                        profileInfoDAO = new ProfileInfoDAO();
                        JSONArray jsonArray = new JSONArray(strResponse);
                        if(jsonArray.length() > 0) {
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            // The key is Email_id with a capital E, not the email_id used by
                            // ProfileInfoParser, and has() is case-sensitive.
                            if (jsonObject.has("Email_id")) {
                                profileInfoDAO.EmailId = jsonObject.getString("Email_id");
                            }
                            if (jsonObject.has("Password")) {
                                profileInfoDAO.Password = jsonObject.getString("Password");
                            }
                        }
                        status = 0;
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
                return profileInfoDAO;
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
