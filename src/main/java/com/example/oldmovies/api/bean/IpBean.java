/*
 * Public fields that receive a status string and location data from a parsed response.
 */
package com.example.oldmovies.api.bean;

public class IpBean {

    public String status;

    public String countryCode;

    public String region;

    public String regionName;

    public String city;


}
