/*
 * Declares no plurals resource IDs, since the class body is empty.
 */
package com.melsaro.zefix;

public final class R$plurals {
}
