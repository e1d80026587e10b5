// Stand-in for AppLovin's close button settings: the close button styles.
package com.applovin.impl.adview;

public class j_2 {
    /** Close button style: a (white X on dark), b (dark X on white), c (transparent, invisible), d (skip). */
    public enum a {
        a_4(0), b(1), c(2), d(3);

        private final int number;

        a(int number) {
            this.number = number;
        }

        public int a() {
            return number;
        }

        public static a a(int number) {
            for (a style : values()) {
                if (style.number == number) return style;
            }
            return a_4;
        }
    }
}
