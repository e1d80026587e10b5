/*
 * Declares no array resource IDs, so there is nothing to look up.
 */
package com.melsaro.zefix;

public final class R$array {
}
