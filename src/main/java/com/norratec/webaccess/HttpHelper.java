/*
 * Sends HTTP requests with the Apache HttpClient and returns the response body as an open stream.
 * Each method builds a fresh DefaultHttpClient, attaches the body only when it is non-null and
 * non-empty, and hands back the entity's content stream. Exceptions raised while executing the
 * request or reading the entity are printed and turn into a null return, which callers treat as no
 * response. Closing the returned stream is left to the caller.
 */
package com.norratec.webaccess;

import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpHelper {
	private int TIMEOUT_CONNECT_MILLIS = 2 * 60 * 1000; // Wait 120 seconds for a connection. (in milliseconds)
    /**
     * Maximum allowed time to read an entire stream.
     */
    private int TIMEOUT_READ_MILLIS = 2 * 60 * 1000 - 5000; // Give it 115 seconds to fetch the entire stream.
    /**
     * The content type comes from the caller; RestClient passes the value ServiceURLs gives for
     * the method.
     */
    public InputStream sendPOSTRequest(String url,
			String jsonToSend,String contentType) {
		
		DefaultHttpClient httpclient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url);

        // Depends on your web service
		httpPost.addHeader("Content-Type", contentType);

		InputStream inputStream = null;
		try {
			if(jsonToSend != null && jsonToSend.length() > 0 ){
				StringEntity se = new StringEntity(jsonToSend, "UTF-8");  
				httpPost.setEntity(se);  
			}
			
			HttpResponse response = httpclient.execute(httpPost);           
			HttpEntity entity = response.getEntity(); 

			// A response without an entity throws here and is caught, giving a null return.
			inputStream = entity.getContent();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return inputStream;	
	}
	
	/**
	 * Encodes only spaces in the URL, so "a b" becomes "a%20b", and always posts as
	 * form-urlencoded.
	 */
	public InputStream sendPOSTRequestToUploadPhoto(String url,
			String jsonToSend,String contentType) {
		String URLfinal  = url.replace(" ", "%20");
		DefaultHttpClient httpclient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(URLfinal);

        // Depends on your web service
		httpPost.addHeader("Content-Type", "application/x-www-form-urlencoded");

		InputStream inputStream = null;
		try {
			if(jsonToSend != null && jsonToSend.length() > 0 ){
				StringEntity se = new StringEntity(jsonToSend, "UTF-8");  
				httpPost.setEntity(se);  
			}
			
			HttpResponse response = httpclient.execute(httpPost);           
			HttpEntity entity = response.getEntity(); 

			inputStream = entity.getContent();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return inputStream;	
	}

	public InputStream sendPOSTRequest(String url, String jsonToSend,
			ConHeader[] header) {
		
		DefaultHttpClient httpclient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url);
        // Depends on your web service
		httpPost.addHeader("Content-Type", "application/json");

        // Custom headers are added after Content-Type with addHeader, which appends. A ConHeader
        // named Content-Type therefore adds a second header rather than replacing this one.
        addRequestHeaders(httpPost, header);

		InputStream inputStream = null;
		try {
			if(jsonToSend != null && jsonToSend.length() > 0 ){
				StringEntity se = new StringEntity(jsonToSend, "UTF-8");  
				httpPost.setEntity(se);  
			}
			
			HttpResponse response = httpclient.execute(httpPost);           
			HttpEntity entity = response.getEntity(); 

			inputStream = entity.getContent();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return inputStream;	
	}
	

	public InputStream sendGETRequest(String url) {
		// Only spaces are encoded; other characters in the URL pass through unchanged.
		String urlString = url.replace(" ","%20");
		DefaultHttpClient httpclient = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(urlString);
        // Depends on your web service
		httpGet.addHeader("Content-Type", "application/json");

		InputStream inputStream = null;
		try {
			
			HttpResponse response = httpclient.execute(httpGet);           
			HttpEntity entity = response.getEntity(); 

			inputStream = entity.getContent();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return inputStream;	
	}	
	
	public InputStream sendGETRequest(String url, ConHeader[] header) {
		
		DefaultHttpClient httpclient = new DefaultHttpClient();
		// Unlike the one-argument GET, the URL is used as given and no Content-Type header is set.
		HttpGet httpGet = new HttpGet(url);

        addRequestHeaders(httpGet, header);

		InputStream inputStream = null;
		try {
			
			HttpResponse response = httpclient.execute(httpGet);           
			HttpEntity entity = response.getEntity(); 

			inputStream = entity.getContent();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return inputStream;	
	}
	
	/**
	 * to add request headers
	 * 
	 * @param request
	 * @param headerData
	 */
	private void addRequestHeaders(HttpRequest request,
			ConHeader[] headerData) {
		
		// A null array adds nothing. Entries are appended in order, so duplicate names are all
		// sent.
		if(headerData != null){
			
			for(int i=0; i < headerData.length; i++){
				request.addHeader(headerData[i].name, headerData[i].value);
			}
			
		}
	}
}
