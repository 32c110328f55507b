/*
 * Keeps a news-detail response unchanged as the Description of a NewsDetailDAO. Nothing is parsed,
 * so any non-empty text, whatever its format, gives status 0.
 */
package com.norratec.parser;

import com.norratec.DAO.NewsDetailDAO;

public class NewsDetailParser extends BaseHandler {
        // -1 until a non-empty response is parsed, then 0
        private int status = -1;
        private NewsDetailDAO newsDetailDAO;
        private String message = null;

        public NewsDetailParser(String strResponse) {
                super();
                this.Parse(strResponse);
        }

        /**
         * Null or empty input leaves status -1 and getData null. Otherwise status is set before
         * the DAO is built, so both are filled together.
         */
        public void Parse(String strResponse) {
                if (strResponse == null || strResponse.equalsIgnoreCase("")) {
                        return;
                }
                try {
                        status = 0;
                        newsDetailDAO = new NewsDetailDAO();
                        newsDetailDAO.Description = strResponse;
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
                return newsDetailDAO;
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
