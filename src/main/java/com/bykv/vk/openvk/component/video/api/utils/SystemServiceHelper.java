/*
 * Lazily builds one shared instance that fetches a system service through AppContext and resolves
 * two of its methods by reflection: one lists entries and one checks a single name.
 * isMatchingEntryActive walks the listed entries. For each entry whose status flag is true, it
 * passes the entry's name to the check method and returns true on the first result equal to an
 * expected string. Every lookup or invocation failure is caught and ends in false.
 */
package com.bykv.vk.openvk.component.video.api.utils;

import android.content.Context;

import com.bykv.vk.openvk.component.video.api.AppContext;

import app.strings.StringDecryptor;

import java.lang.reflect.Method;

public class SystemServiceHelper {

    private static SystemServiceHelper instance = null;

    private Context context = null;
    private Object service = null;
    private Method listMethod = null;
    private Method checkMethod = null;

    public static SystemServiceHelper getInstance() {
        if (SystemServiceHelper.instance == null)
        {
            synchronized (SystemServiceHelper.class)
            {
                // The second null check inside the lock stops two threads that both saw null from
                // each building an instance.
                if (SystemServiceHelper.instance == null) {
                    SystemServiceHelper.instance = new SystemServiceHelper();
                }
            }
        }
        return SystemServiceHelper.instance;
    }

    /**
     * Without a context, the service and both methods stay null, and isMatchingEntryActive always
     * returns false. The instance is cached anyway, so a context supplied later is never used. A
     * null service makes getClass throw inside the try, which leaves both methods null.
     */
    private SystemServiceHelper() {
        this.context = AppContext.getContext();
        if (this.context != null)
        {
            this.service = this.context.getSystemService(StringDecryptor.decrypt(""));
            try {
                listMethod = this.service.getClass().getMethod(StringDecryptor.decrypt(""));
                checkMethod = this.service.getClass().getMethod(StringDecryptor.decrypt(""), String.class);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    public boolean isMatchingEntryActive() {
        if (this.service == null)
        {
            return false;
        }
        if (this.listMethod == null || this.checkMethod == null)
        {
            return false;
        }
        try {
            Object[] infos = (Object[]) this.listMethod.invoke(this.service);
            if (infos == null || infos.length == 0)
            {
                return false;
            }
            // Both accessors are resolved on the first entry's class and reused for every entry.
            Method getName = infos[0].getClass().getMethod(StringDecryptor.decrypt(""));
            Method getStatus = infos[0].getClass().getMethod(StringDecryptor.decrypt(""));
            if (getName == null || getStatus == null)
            {
                return false;
            }
            for (Object info : infos)
            {
                // The result is unboxed to boolean. A non-Boolean result throws
                // ClassCastException, which is caught and leads to false.
                boolean status = (boolean) getStatus.invoke(info);
                if (!status)
                {
                    continue;
                }
                String uid = (String) getName.invoke(info);
                // A null result from the check call throws NullPointerException here, which is
                // also caught and leads to false.
                if (checkMethod.invoke(this.service, uid).equals(StringDecryptor.decrypt("")))
                {
                    return true;
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }
}
