/*
 * Parses the JSON object that account-related calls return, copying its result and email_id
 * strings into a CommonResponseDAO during construction.
 */
package com.norratec.parser;

import com.norratec.DAO.CommonResponseDAO;

import org.json.JSONObject;

public class CommonResponseParser extends BaseHandler {
        // -1 until a non-empty response is parsed, then 0
        private int status = -1;
        /**
         * Created only when the input is non-empty, so it is null before then. If the JSON then
         * fails to parse, it is left as an empty DAO.
         */
        private CommonResponseDAO commonResponseDAO;
        private String strResponse, message = null;

        public CommonResponseParser(String strResponse) {
                super();
                this.strResponse = strResponse;
                this.Parse();
        }

        /**
         * Status becomes 0 only after both optional fields are read. A malformed string therefore
         * leaves status -1 and message Error, while getData still returns the empty DAO built
         * first.
         */
        public void Parse() {
                if (this.strResponse == null || this.strResponse.equalsIgnoreCase("")) {
                        return;
                }
                try {
                        commonResponseDAO = new CommonResponseDAO();
                        JSONObject jsonObject = new JSONObject(strResponse);
                        if(jsonObject.has("result")){
                            commonResponseDAO.result = jsonObject.getString("result");
                        }
                        if(jsonObject.has("email_id")){
                            commonResponseDAO.extraTagValue = jsonObject.getString("email_id");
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
                return commonResponseDAO;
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
