/*
 * Common response envelope whose isOk check treats only code 200 as success.
 */
package com.example.oldmovies.api.bean;

public class BaseApiBean {

    public int code;
    public String message;

    public boolean isOk() {
        return code == 200;
    }

}
