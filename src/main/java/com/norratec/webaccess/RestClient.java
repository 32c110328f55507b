/*
 * Maps a ServiceMethods value to a URL and HTTP verb through ServiceURLs and forwards the request
 * to a new HttpHelper. Request type 0 means GET and 1 means POST; any other value yields null,
 * which BaseWA treats as no response.
 */
package com.norratec.webaccess;

import java.io.IOException;
import java.io.InputStream;

public class RestClient {

    static int GET = 0;
    static int POST = 1;


    public InputStream sendRequest(ServiceMethods serviceMethods, String data) throws IOException {

        int requestType = ServiceURLs.getRequestType(serviceMethods);
        String contentType = ServiceURLs.getContentType(serviceMethods);

        // For GET, the data is appended straight to the URL with no separator added, for example a
        // base ending in ? followed by id=5.
        if (requestType == GET) {

            String requestedUrl = ServiceURLs.getRequestedURL(serviceMethods) + data;
            return new HttpHelper().sendGETRequest(requestedUrl);

        } else if (requestType == POST) {
            String requestedUrl = ServiceURLs.getRequestedURL(serviceMethods);
            return new HttpHelper().sendPOSTRequest(requestedUrl, data, contentType);
        }

        return null;
    }

    public InputStream sendRequest(ServiceMethods serviceMethods, String data, ConHeader[] header) throws IOException {

        int requestType = ServiceURLs.getRequestType(serviceMethods);

        if (requestType == GET) {

            String requestedUrl = ServiceURLs.getRequestedURL(serviceMethods);
            return new HttpHelper().sendGETRequest(requestedUrl);

        } else if (requestType == POST) {

            String requestedUrl = ServiceURLs.getRequestedURL(serviceMethods);
            return new HttpHelper().sendPOSTRequest(requestedUrl, data, header);
        }

        return null;
    }

    /**
     * Handles only GET; any other request type returns null.
     */
    public InputStream sendRequest(ServiceMethods serviceMethods, ConHeader[] header) throws IOException {

        int requestType = ServiceURLs.getRequestType(serviceMethods);

        if (requestType == GET) {

            String requestedUrl = ServiceURLs.getRequestedURL(serviceMethods);
            return new HttpHelper().sendGETRequest(requestedUrl, header);
        }

        return null;
    }
}
