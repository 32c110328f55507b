/*
 * Reads the app-config reply, a JSON array whose first object may hold api_key, Subscribe and
 * Version. The values go into AppConstants as shared global state, so later code reads them from
 * there rather than from this parser. getData returns the API key from AppConstants.
 */
package com.norratec.parser;

import com.dk.sakshieducation.common.AppConstants;

import org.json.JSONArray;
import org.json.JSONObject;

public class VCountParser extends BaseHandler {
        // -1 until a non-empty response is parsed, then 0
        private int status = -1;
        // result message
        private String strResponse, message = null;

        public VCountParser(String strResponse) {
                super();
                this.strResponse = strResponse;
                this.Parse();
        }

        /**
         * The keys are applied in order, so a Version that Float.parseFloat rejects ends the parse
         * after the API key and subscription switch are already stored; status is already 0 and
         * message becomes Error. Subscribe must be the text 1 to turn subscriptions on, and
         * nothing here turns them off. A Version of 2.5 stores 2.5f, and an empty Version is
         * skipped.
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
                                if(Jobject.has("api_key")){
                                    AppConstants.SECURITY_API_KEY = Jobject.getString("api_key");
                                }
                                if(Jobject.has("Subscribe") && Jobject.getString("Subscribe").equalsIgnoreCase("1")){
                                    AppConstants.SUBSCRIPTION_ENABLED = true;
                                }
                                if(Jobject.has("Version")) {
                                    String strversion = Jobject.getString("Version");
                                    if(strversion != null && ! strversion.equalsIgnoreCase("")) {
                                        AppConstants.VERSION_ON_STORE = Float.parseFloat(strversion);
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

        /**
         * Returns the shared key, which may still come from an earlier call if this reply carried
         * no api_key.
         */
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
