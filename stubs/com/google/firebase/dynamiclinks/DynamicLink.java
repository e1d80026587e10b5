// Stand-in for com.google.firebase.dynamiclinks.DynamicLink (Firebase Dynamic Links): the link builder; shortening needs the service, so it fails.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class DynamicLink {
    private DynamicLink() {
    }

    public static final class Builder {
        private Uri link;
        private String domainUriPrefix;

        Builder() {
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        /**
         * Both parameter sets are dropped; Firebase writes them into the link.
         */
        public Builder setAndroidParameters(AndroidParameters parameters) {
            return this;
        }

        public Builder setGoogleAnalyticsParameters(GoogleAnalyticsParameters parameters) {
            return this;
        }

        public Task<ShortDynamicLink> buildShortDynamicLink() {
            return Tasks.forException(new IllegalStateException("The Dynamic Links service is not reachable: " + domainUriPrefix + " " + link));
        }
    }

    public static final class AndroidParameters {
        private AndroidParameters() {
        }

        public static final class Builder {
            /**
             * Package and minimum version are dropped; Firebase writes both into the link.
             */
            public Builder(String packageName) {
            }

            public Builder setMinimumVersion(int minimumVersion) {
                return this;
            }

            public AndroidParameters build() {
                return new AndroidParameters();
            }
        }
    }

    public static final class GoogleAnalyticsParameters {
        private GoogleAnalyticsParameters() {
        }

        public static final class Builder {
            public Builder() {
            }

            /**
             * All three are dropped; Firebase writes them as utm parameters.
             */
            public Builder setSource(String source) {
                return this;
            }

            public Builder setMedium(String medium) {
                return this;
            }

            public Builder setCampaign(String campaign) {
                return this;
            }

            public GoogleAnalyticsParameters build() {
                return new GoogleAnalyticsParameters();
            }
        }
    }
}
