/*
 * A plain mutable holder for three float components with a text form built by toString.
 */
package com.mbridge.msdk.video.dynview.endcard.cloudview.geometry;

import app.log.LogFormatter;
import app.strings.StringDecryptor;

public final class Vec3
{
    /**
     * All three components are public and mutable, and they stay at zero when the no-argument
     * constructor is used.
     */
    public float x = 0.0f;
    public float y = 0.0f;
    public float z = 0.0f;

    public Vec3()
    {
    }

    public Vec3(final float x, final float y, final float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public final String toString() {
        // x and y are written through LogFormatter.appendFloat, z is appended directly, and the
        // whole is wrapped between two StringDecryptor fragments.
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecryptor.decrypt(""));
        LogFormatter.appendFloat(sb, this.x, "");
        LogFormatter.appendFloat(sb, this.y, "");
        sb.append(this.z);
        sb.append(StringDecryptor.decrypt(""));
        return sb.toString();
    }
}
