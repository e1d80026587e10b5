/*
 * Reads values out of HeaderPair response header lists and adds non-empty entries to outgoing
 * RequestParams. Every lookup goes through findHeader, which returns the first header with a
 * matching name, so duplicate names resolve to the earliest one.
 */
package com.mbridge.msdk.foundation.same.net.util;

import android.text.TextUtils;

import com.mbridge.msdk.foundation.same.net.header.HeaderPair;
import com.mbridge.msdk.foundation.same.net.header2.RequestParams;
import com.mbridge.msdk.foundation.tools.DataValidator;

import app.strings.StringDecryptor;

import java.util.List;

public class HeaderUtils {

    
    private static final String EMPTY = "";


    /**
     * Splits one header's value into segments, skips the first, and splits each trimmed remaining
     * segment into key and value; the first two-part segment with a matching key wins, otherwise
     * the default is returned.
     */
    public   static   String getFieldValue(List<HeaderPair> headers){
    	String  rlt = StringDecryptor.decrypt("");
    	String FIELD_VALUE = StringDecryptor.decrypt("");
    	HeaderPair  pair = findHeader(headers, FIELD_VALUE);
    	 if (pair != null) {
			String filedValues =  pair.getValue();
			if(!TextUtils.isEmpty(filedValues)){
			// the first segment is skipped, the rest are key/value pairs
		      String[] values =  filedValues.split(StringDecryptor.decrypt(""));
		       for(int i=1;i<values.length;i++){
		    	   String[] filedVlue = values[i].trim().split(StringDecryptor.decrypt(""));
		    	   if(filedVlue.length==2){
		    		   if(filedVlue[0].equals(StringDecryptor.decrypt("")))
		    			   return filedVlue[1];
		    	   }
		      }
			}
		}

    	return  rlt;
    }

    /**
     * Linear scan that skips null entries; a null list returns null rather than throwing.
     */
    private static HeaderPair findHeader(List<HeaderPair> headers, String fieldCode) {
        int i = 0;
        if (headers != null) {
            int headerSize = headers.size();
            while (i < headerSize) {
                HeaderPair header = headers.get(i);
                if (header == null || !fieldCode.equals(header.getName())) {
                    i++;
                } else {
                    return header;
                }
            }
        }
        return null;
    }

    public static boolean isBlankValue(List<HeaderPair> headers) {
        String BLANK_VALUE = StringDecryptor.decrypt("");
        String RCS_ETAG_FIELD = StringDecryptor.decrypt("");
        // getHeaderValue returns "" for a missing header and TextUtils.equals is null-safe, so an
        // absent header compares as an empty value.
        return TextUtils.equals(getHeaderValue(headers, RCS_ETAG_FIELD), BLANK_VALUE);
    }

    public static String getHeaderValue(List<HeaderPair> headers, String code) {
        HeaderPair pair = findHeader(headers, code);
        return pair != null ? pair.getValue() : "";
    }

    /**
     * Skips a null params object and an empty name or value; exceptions from put are printed, not
     * thrown.
     */
    public static void putHeader(RequestParams headers, String miniParamNameCode, String parms) {
        try {
            if (headers != null) {
                if (!(DataValidator.isEmpty(miniParamNameCode) || DataValidator.isEmpty(parms))) {
                    headers.put(miniParamNameCode, parms);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
