/*
 * Declares no animator resource IDs, since the class body is empty.
 */
package com.melsaro.zefix;

public final class R$animator {
}
