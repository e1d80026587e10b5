// Stand-in for the APM crash SDK's StorageState: whether crash files can be written (app storage always can).
package com.ralnevan.insight.upload;

public final class StorageState {
    public static boolean isReady() {
        return true;
    }
}
