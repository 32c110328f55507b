/*
 * Converts a JSON array of news items into a Vector of NewsDataDAO during construction. Items
 * without NewsId are skipped, and in each optional field the text null is treated as absent, so
 * the DAO keeps its default. When the text is not an array, it is tried as an object and its error
 * field becomes the message. In that case getData is an empty vector and status stays -1.
 */
package com.norratec.parser;

import com.norratec.DAO.NewsDataDAO;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsDataParser extends BaseHandler {
        // -1 until a non-empty response is parsed, then 0
        private int status = -1;
        // result message
        private String message = null;
        /**
         * Null until non-empty input arrives. After that it is always a vector, possibly empty,
         * holding the items in array order.
         */
        private Vector<NewsDataDAO> vecNewsData;

        public NewsDataParser(String data) {
                super();
                Parse(data);
        }



        private void Parse(String data) {
                if (data == null || data.equalsIgnoreCase("")) {
                        return;
                }
                try {
                        vecNewsData = new Vector<>();
                        JSONArray jarray = new JSONArray(data);
                        // Set as soon as the text parses as an array. If a later element is not an
                        // object, status stays 0 and the vector holds only the items before it.
                        status = 0;
                        if (jarray.length() > 0) {
                                for (int i = 0; i < jarray.length(); i++) {
                                        JSONObject jsonObject = jarray.getJSONObject(i);
                                        // Elements without NewsId are dropped entirely rather than
                                        // added with blank fields.
                                        if (jsonObject.has("NewsId")) {
                                                NewsDataDAO newsDataDAO = new NewsDataDAO();
                                                newsDataDAO.NewsId = jsonObject.getString("NewsId");
                                                if (jsonObject.has("HeadLine")) {
                                                        String val = jsonObject.getString("HeadLine");
                                                        // The text null, in any letter case, counts as
                                                        // missing, so HeadLine keeps the DAO default; the
                                                        // same check guards each optional field below.
                                                        if(val != null && !val.equalsIgnoreCase("null")){
                                                                newsDataDAO.HeadLine = val;
                                                        }
                                                }
                                                if (jsonObject.has("HighlightNews")) {
                                                        String val = jsonObject.getString("HighlightNews");
                                                        if(val != null && !val.equalsIgnoreCase("null")){
                                                                newsDataDAO.HighlightNews = val;
                                                        }
                                                }
                                                if (jsonObject.has("Description")) {
                                                        String val = jsonObject.getString("Description");
                                                        if(val != null && !val.equalsIgnoreCase("null")){
                                                                newsDataDAO.Description = val;
                                                        }
                                                }
                                                if (jsonObject.has("ImagePath")) {
                                                        String val = jsonObject.getString("ImagePath");
                                                        if(val != null && !val.equalsIgnoreCase("null")){
                                                                newsDataDAO.ImagePath = val;
                                                        }
                                                }
                                                if (jsonObject.has("LastDate")) {
                                                        String val = jsonObject.getString("LastDate");
                                                        if(val != null && !val.equalsIgnoreCase("null")){
                                                                newsDataDAO.LastDate = val;
                                                        }
                                                }
                                                vecNewsData.add(newsDataDAO);
                                        }
                                }
                        }
                } catch (JSONException e) {
                        try {
                                JSONObject jobject = new JSONObject(data);
                                if(jobject.has("error")){
                                        message = jobject.getString("error");
                                }
                        } catch (JSONException e1) {
                                e1.printStackTrace();
                        }
                        e.printStackTrace();
                }
        }


        @Override
        public Object getData() {
                return vecNewsData;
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
