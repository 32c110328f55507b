package com.norratec.webaccess;

/**
 * to store additional request header
 */
public class ConHeader {

    /**
     * Added as-is to the request by HttpHelper; a null entry in the array throws there.
     */
    public String name, value;

    public ConHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }

}
