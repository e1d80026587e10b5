// Stand-in for com.safedk.android.internal.partials.MintegralFilesBridge (SafeDK): the bridge opens the file it is given.
package com.safedk.android.internal.partials;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class MintegralFilesBridge {
    public static FileOutputStream fileOutputStreamCtor(File file) throws FileNotFoundException {
        return new FileOutputStream(file);
    }
}
