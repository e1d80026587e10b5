/*
 * Enum of two font choices with no fields or behavior of its own.
 */
package brameno.library.base;

/**
 * Font families the app can run with: EN keeps the system font, KH switches the widgets to kantumruy.
 */
public enum BaseFontType {
    EN,
    KH
}
