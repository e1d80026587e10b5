/*
 * Declares an empty final class with no fields or methods.
 */
package com.kelin.translucentbar.library;

public final class R$styleable {
}
