/*
 * Reads a profile JSON object into a ProfileInfoDAO during construction, using the keys name,
 * email_id, date_of_birth, mobile and address. Each key is optional, and a missing one leaves its
 * DAO field untouched.
 */
package com.norratec.parser;

import com.norratec.DAO.ProfileInfoDAO;

import org.json.JSONObject;

public class ProfileInfoParser extends BaseHandler {
        // -1 until a non-empty response is parsed, then 0
        private int status = -1;
        // result message
        private String strResponse, message = null;
        private ProfileInfoDAO profileInfoDAO;

        public ProfileInfoParser(String strResponse) {
                super();
                this.strResponse = strResponse;
                this.Parse();
        }

        /**
         * Unlike CommonResponseParser, status is set to 0 before parsing. Malformed JSON therefore
         * gives status 0 together with message Error and an empty DAO, so status alone does not
         * show whether the profile was read.
         */
        public void Parse() {
                if (this.strResponse == null || this.strResponse.equalsIgnoreCase("")) {
                        return;
                }
                try {
                        status = 0;
                        profileInfoDAO = new ProfileInfoDAO();
                        // A JSON array or plain text throws here, so any profile fields set before
                        // this point are missing from the DAO.
                        JSONObject jsonObject = new JSONObject(strResponse);
                        if(jsonObject.has("name")){
                            profileInfoDAO.Name = jsonObject.getString("name");
                        }
                        if(jsonObject.has("email_id")){
                            profileInfoDAO.EmailId = jsonObject.getString("email_id");
                        }
                        if(jsonObject.has("date_of_birth")){
                            profileInfoDAO.DOB= jsonObject.getString("date_of_birth");
                        }
                        if(jsonObject.has("mobile")){
                            profileInfoDAO.Mobile = jsonObject.getString("mobile");
                        }
                        if(jsonObject.has("address")){
                            profileInfoDAO.Address = jsonObject.getString("address");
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
