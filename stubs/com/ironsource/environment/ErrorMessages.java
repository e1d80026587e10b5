// Stand-in for ironSource's download error texts, by the error codes its file downloader sets.
package com.ironsource.environment;

public final class ErrorMessages {
    public static String forCode(int code) {
        switch (code) {
            case 1004:
                return "malformed url";
            case 1006:
                return "file could not be saved";
            case 1007:
                return "empty url";
            case 1008:
                return "socket timeout";
            case 1009:
                return "network error";
            case 1010:
                return "bad url syntax";
            case 1011:
                return "http error status";
            case 1018:
                return "file not found";
            case 1019:
                return "out of memory";
            case 1020:
                return "folder could not be created";
            default:
                return "download failed (" + code + ")";
        }
    }
}
