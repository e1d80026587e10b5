// Stand-in for Google Play services measurement internals (not served): the command names whose
// argument count zzh checks.
package com.google.android.gms.internal.measurement;

public enum zzbl {
    ADD, AND, APPLY, ASSIGN, BREAK, CONST, CONTINUE, EQUALS, GET, IF, NOT, OR, RETURN, SET, VAR
}
