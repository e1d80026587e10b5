/*
 * Wraps Details, a value holder for display texts and a count whose fields are all final and set
 * once in the constructor.
 */
package app.cache.model2;

public class ItemInfo {

    public static class Details {
        public final CharSequence title;
        public final CharSequence subtitle;
        public final Integer count;
        public final CharSequence author;
        public final CharSequence description;
        public final CharSequence footer;

        /**
         * isLoading is accepted but not stored, so it must still be passed second, between title
         * and subtitle. Any argument may be null, and the field then stays null.
         */
        public Details(
                final CharSequence title,
                final Boolean isLoading,
                final CharSequence subtitle,
                final Integer count,
                final CharSequence author,
                final CharSequence description,
                final CharSequence footer) {

            this.title = title;
            this.subtitle = subtitle;
            this.count = count;
            this.author = author;
            this.description = description;
            this.footer = footer;
        }
    }
}
