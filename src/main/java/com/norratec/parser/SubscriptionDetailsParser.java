/*
 * Decides from a subscription reply whether the logged-in user has an active subscription. The
 * result goes into the shared AppConstants.IS_USER_SUBSCRIBED flag rather than into a DAO. It
 * compares against AppConstants.LOGGED_IN_USERNAME, so that value must be set before the reply is
 * parsed.
 */
package com.norratec.parser;

import com.dk.sakshieducation.common.AppConstants;

import org.json.JSONArray;
import org.json.JSONObject;

public class SubscriptionDetailsParser extends BaseHandler {
        // -1 until a non-empty response is parsed, then 0
        private int status = -1;
        // result message
        private String strResponse, message = null;

        public SubscriptionDetailsParser(String strResponse) {
                super();
                this.strResponse = strResponse;
                this.Parse();
        }

        /**
         * Only the first array element counts. The flag becomes true only when uname matches the
         * logged-in name and status equals active, both ignoring case. Nothing here sets it back
         * to false, so an earlier true remains after an inactive or mismatched reply. A null
         * LOGGED_IN_USERNAME makes the comparison throw, which leaves status 0 and message Error.
         */
        public void Parse() {
                if (this.strResponse == null || this.strResponse.equalsIgnoreCase("")) {
                        return;
                }
                try {
                        status = 0;
                        JSONArray array = new JSONArray(strResponse);
                        if(array.length() > 0){
                               JSONObject Jobject = array.getJSONObject(0);
                            if(Jobject.has("uname")  && AppConstants.LOGGED_IN_USERNAME.equalsIgnoreCase(Jobject.getString("uname"))) {
                                if(Jobject.has("status") && Jobject.getString("status").equalsIgnoreCase("active")) {
                                    AppConstants.IS_USER_SUBSCRIBED = true;
                                }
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
                return AppConstants.SECURITY_API_KEY;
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
