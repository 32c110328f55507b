package com.norratec.webaccess;

/**
 * Result of one web-service call, as BaseWA hands it to its listener.
 */
public class Response {

    public ServiceMethods method;
    public boolean isError;
    public String message;
    public int messageCode;
    public Object data;

    public Response(ServiceMethods method, boolean isError, String message, int messageCode, Object data) {
        this.method = method;
        this.isError = isError;
        this.message = message;
        this.messageCode = messageCode;
        this.data = data;
    }
}
