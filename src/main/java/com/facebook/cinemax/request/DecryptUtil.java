package com.facebook.cinemax.request;

public class DecryptUtil {

    public static String decrypt(final String text, final String key) {

        String mKey = String.valueOf(key);
        String mText = String.valueOf(text);

        char[] mCh = mText.toCharArray();
        char[] mKch = mKey.toCharArray();
        char[] mPchar = mText.toCharArray();

        int[] mIch = new int[mCh.length];
        int[] mIkch = new int[mKch.length];
        int[] mIpch = new int[mPchar.length];

        for (int i = 0; i < mCh.length; i++) {
            mIch[i] = (int) mCh[i];
        }
        for (int j = 0; j < mKch.length; j++) {
            mIkch[j] = (int) mKch[j];
        }
        String chiperCode = "";
        int nK = 0;
        for (int i = 0; i < mCh.length; i++) {
            if (nK >= mKch.length) {
                nK = 0;
            }
            mIpch[i] = (int) (mIch[i] / 2) - mIkch[nK];
            mPchar[i] = (char) mIpch[i];
            chiperCode += mPchar[i];
            nK++;
        }
        return chiperCode;
    }

}
