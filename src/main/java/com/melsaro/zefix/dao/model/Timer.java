/*
 * Holds a label, an integer value and a message, and EXTRA is a key string from
 * StringDecryptor.decrypt. Lombok @Data generates getters, setters, equals and hashCode. The
 * explicit constructor and toString replace the ones Lombok would otherwise generate, and toString
 * joins the three fields between separator strings from the same source.
 */
package com.melsaro.zefix.dao.model;

import app.strings.StringDecryptor;

import brameno.library.network.model.BaseGson;

import lombok.Data;

@Data
public class Timer extends BaseGson {

    public static final String EXTRA = StringDecryptor.decrypt("");

    private String label;
    private int value;
    private String message;

    public Timer(String label, int value, String message) {
        this.label = label;
        this.value = value;
        this.message = message;
    }

    @Override
    public String toString() {
        return StringDecryptor.decrypt("") + getLabel() + StringDecryptor.decrypt("")
                + getValue() + StringDecryptor.decrypt("") + getMessage() + StringDecryptor.decrypt("");
    }
}
