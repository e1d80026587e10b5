// Stand-in for de.mateware.snacky.Snacky (Snacky is not served): builds a coloured material Snackbar on a view or an activity.
package de.mateware.snacky;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

public class Snacky {
    private static final int INFO_COLOR = Color.parseColor("#1565C0");
    private static final int SUCCESS_COLOR = Color.parseColor("#2E7D32");

    private Snacky() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private View view;
        private Activity activity;
        private CharSequence text = "";
        private int textResId = 0;
        private int duration = Snackbar.LENGTH_SHORT;
        private Typeface textTypeface;

        Builder() {
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setText(int textResId) {
            this.textResId = textResId;
            return this;
        }

        public Builder setTextTypeface(Typeface textTypeface) {
            this.textTypeface = textTypeface;
            return this;
        }

        public Snackbar info() {
            return make(INFO_COLOR);
        }

        public Snackbar success() {
            return make(SUCCESS_COLOR);
        }

        private Snackbar make(int backgroundColor) {
            View anchor = view;
            if (anchor == null && activity != null) {
                anchor = activity.findViewById(android.R.id.content);
            }
            if (anchor == null) {
                throw new IllegalStateException("Snacky needs a view or an activity");
            }
            Snackbar snackbar = Snackbar.make(anchor, text, duration);
            if (textResId != 0) {
                snackbar.setText(textResId);
            }
            View snackbarView = snackbar.getView();
            snackbarView.setBackgroundColor(backgroundColor);
            TextView textView = snackbarView.findViewById(com.google.android.material.R.id.snackbar_text);
            if (textView != null) {
                textView.setTextColor(Color.WHITE);
                if (textTypeface != null) {
                    textView.setTypeface(textTypeface);
                }
            }
            return snackbar;
        }
    }
}
