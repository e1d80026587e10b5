// Stand-in for Google Play services measurement internals (not served): the command type whose argument
// count zzh checks (the code names no command).
package com.google.android.gms.internal.measurement;

public enum zzbl {
}
