/*
 * Abstract task that turns an ad's remote resource URLs into local file Uris for the ad held in
 * a_5, and reports the outcome to the listener given at construction. The HTML rewriter scans the
 * markup for each base URL and cuts each URL at a character from e_5. It resolves each URL through
 * a(String, String) and splices the returned Uri string back in. Single resources go through
 * a(String, List, boolean) or b(...), and text through a(String, List), and every path records
 * counts and sizes in the shared f. run() registers the task with b_3.F(), a(task) may set the
 * flag g that b() reports and that stops the HTML loop, and a() or a(task) unregister it.
 */
package com.applovin.impl.sdk.e;

import static app.strings.StringDecryptor.decrypt;

import android.net.Uri;
import android.os.Bundle;

import com.applovin.impl.sdk.AppLovinAdBase;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdkUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public abstract class c extends a implements com.applovin.impl.mediation.h_2.a {

    /**
     * Ad being cached; its J() list supplies backup URLs and its K() value, when valid, prefixes
     * every local filename.
     */
    public final com.applovin.impl.sdk.a.g_2 a_5;

    private final com.applovin.impl.sdk.p_2 d_4;
    /**
     * Statistics shared by every caching path: sizes, hits, successes and failures go here, and
     * a(AppLovinAdBase) hands the whole object on.
     */
    private final com.applovin.impl.sdk.d.e_2 f;
    /**
     * Characters that end a URL during the HTML scan, built once in the constructor by j().
     */
    private final Collection<Character> e_5;

    private AppLovinAdLoadListener c_4;
    
    /**
     * Stays false until a(task) sees a task for this ad's M() value; b() exposes it and the HTML
     * loop returns the original string once it is true.
     */
    private boolean g;

    public c(final String taskName, final com.applovin.impl.sdk.a.g_2 ad, final com.applovin.impl.sdk.CoreSdk sdk, final AppLovinAdLoadListener listener) {
        super(taskName, sdk);
        // Rejected here because every method below dereferences a_5 without checking it.
        if (ad == null) throw new IllegalArgumentException(decrypt(""));

        this.a_5 = ad;
        this.c_4 = listener;
        d_4 = sdk.Y();
        e_5 = j();
        f = new com.applovin.impl.sdk.d.e_2();
    }

    /**
     * Caches the resource at the given Uri. Returns null if the Uri is missing or invalid, or if caching fails.
     */
    private Uri a(final Uri uri, final String resourceName) {
        if (uri != null) {
            final String resourceUriStr = uri.toString();

            if (StringUtils.isValidString(resourceUriStr)) {
                a(decrypt("") + resourceName + decrypt(""));
                // Each branch logs the resource name; only a non-null Uri with a valid string
                // reaches g, which uses the ad's J() list as backups with daisy chaining enabled.
                return g(resourceUriStr);
            } else {
                a(decrypt("") + resourceName + decrypt(""));
            }
        } else {
            a(decrypt("") + resourceName + decrypt(""));
        }

        return null;
    }

    private Uri a(String baseUrl, String resourcePath) {
        String fileName = resourcePath.replace(decrypt(""), decrypt(""));

        String prefix = a_5.K();
        // With prefix "p_" and fileName "img.png" the local name is "p_img.png"; an invalid prefix
        // leaves "img.png" unchanged.
        String finalFname = StringUtils.isValidString(prefix) ? prefix + fileName : fileName;

        File file = d_4.a(finalFname, b_3.J());
        // A null File means no local location was available, so the caller keeps the remote URL.
        if (file == null) return null;

        if (file.exists()) {
            // A file already on disk is reused, and only its length is recorded in f instead of
            // fetching again.
            f.b(file.length());
        } else {
            String primaryUrl = baseUrl + resourcePath;
            // The single fallback is the base URL itself, while the primary is the base plus the
            // relative path.
            List<String> fallbackUrls = Arrays.asList(baseUrl);
            boolean completed = d_4.a(file, primaryUrl, fallbackUrls, f);
            if (!completed) return null;
        }

        // The returned string replaces the matched URL in the HTML, so it is built from the
        // absolute path rather than the relative name.
        return Uri.parse(decrypt("") + file.getAbsolutePath());
    }

    private Uri g(final String resourceUrl) {
        return b(resourceUrl, a_5.J(), true);
    }

    private Collection<Character> j() {
        final HashSet<Character> delimiters = new HashSet<>();
        for (final char delimiter : b_3.a(com.applovin.impl.sdk.c.b.bj).toCharArray())
            delimiters.add(delimiter);

        // Double quote always ends a URL whatever the config holds; the HashSet keeps it once if
        // the config also lists it.
        delimiters.add('"');

        return delimiters;
    }

    /**
     * Caches a resource.
     *
     * @return Local file URI, or null if caching failed
     */
    public Uri a(final String originalUrl, final List<String> backupUrls, final boolean shouldDaisyChain) {
        // An invalid originalUrl skips everything and returns null without logging.
        String errorMessage = null;
        if (StringUtils.isValidString(originalUrl)) {
            a(decrypt("") + originalUrl + decrypt(""));
            final String resourceFilename = d_4.a(f(), originalUrl, a_5.K(), backupUrls, shouldDaisyChain, f);
            if (StringUtils.isValidString(resourceFilename)) {
                // The name from d_4 is turned back into a File, and only a non-null File yields
                // the Uri returned to the caller.
                final File formerCachedFile = d_4.a(resourceFilename, f());
                if (formerCachedFile != null) {
                    final Uri localFileUri = Uri.fromFile(formerCachedFile);
                    if (localFileUri != null) {
                        a(decrypt("") + a_5.getAdIdNumber() + decrypt("") + resourceFilename);
                        return localFileUri;
                    } else {
                        errorMessage = decrypt("") + formerCachedFile;
                    }
                } else {
                    errorMessage = decrypt("") + originalUrl + decrypt("");
                }

                // A name that resolves to no file or no Uri is only logged here; it does not
                // notify the listener.
                d(errorMessage);
            } else {
                // Only an invalid filename counts as a failed load: the listener is told through
                // h() and a debug bundle goes to b_3.af().
                errorMessage = decrypt("");
                d(errorMessage);
                h();

                final Bundle debugDataBundle = new Bundle();
                debugDataBundle.putLong(decrypt(""), a_5.getAdIdNumber());
                debugDataBundle.putInt(decrypt(""), f.j());
                final Exception exception = f.i();
                // The exception message is added only when f recorded an exception.
                if (exception != null) debugDataBundle.putString(decrypt(""), exception.getMessage());

                b_3.af().a(debugDataBundle, decrypt(""));
            }
        }

        return null;
    }

    public String a(final String resourceUrl, final List<String> backupUrls) {
        String cachedString = null;

        if (StringUtils.isValidString(resourceUrl)) {
            Uri uri = Uri.parse(resourceUrl);
            if (uri == null) {
                a(decrypt(""));
                return null;
            }
            String baseFname = uri.getLastPathSegment();
            String prefix = a_5.K();
            String finalFname = StringUtils.isValidString(prefix) ? prefix + baseFname : baseFname;

            File file = d_4.a(finalFname, f());
            ByteArrayOutputStream bytes = null;
            if (file != null && file.exists()) {
                bytes = d_4.a(file);
            }

            if (bytes == null) {
                // On a miss the content is fetched with daisy chaining on, written to the same
                // file and counted as new bytes via f.a; a hit is counted via f.b.
                bytes = d_4.a(resourceUrl, backupUrls, true, f);

                if (bytes != null) {
                    d_4.a(bytes, file);
                    f.a((long) bytes.size());
                }
            } else {
                f.b(bytes.size());
            }

            // When both lookups return null, calling toString on null bytes falls into the
            // Throwable branch, so the method logs and returns null.
            try {
                cachedString = bytes.toString(decrypt(""));
            } catch (UnsupportedEncodingException e) {
                a(decrypt(""), e);
            } catch (Throwable t) {
                a(decrypt("") + resourceUrl + decrypt(""), t);
            }
        }

        return cachedString;
    }

    /**
     * Search the input HTML string to find any resources we should cache. If resources are found, cache them and replace the original URLs with their corresponding local path.
     * <p/>
     * When searching for resources, either a configurable delimiter or double quote (") is used to find the start and end of each resource in the HTML string.
     */
    public String a(String stringToParse, List<String> backupUrls, com.applovin.impl.sdk.a.g_2 ad) {
        // Check for empty string
        if (!StringUtils.isValidString(stringToParse)) return stringToParse;

        // Check if HTML caching is enabled
        final Boolean isCachingEnabled = b_3.a(com.applovin.impl.sdk.c.b.bk);
        // With the setting off, the markup is returned untouched and nothing is cached.
        if (!isCachingEnabled) {
            a(decrypt(""));
            return stringToParse;
        }

        StringBuilder stringBuilder = new StringBuilder(stringToParse);
        boolean shouldCancelHtmlCachingIfShown = ad.shouldCancelHtmlCachingIfShown();
        // When set, the one URL equal to ad.d() is left remote.
        boolean skipCurrentUrl = ad.aN();

        // Each base URL is searched in turn over the builder that earlier passes have already
        // rewritten.
        for (String baseUrl : backupUrls) {
            int startOffset = 0;
            int endOffset = 0;

            // Cycle through string to find URLs
            while (startOffset < stringBuilder.length()) {
                // If cancelled, return the original string
                if (b()) return stringToParse;

                // Find the start of a URL
                startOffset = stringBuilder.indexOf(baseUrl, endOffset);
                if (startOffset == -1) break; // No URL found

                // Find the end of the URL (double quote or delimiter)
                endOffset = startOffset;
                int stringLength = stringBuilder.length();
                // Advances endOffset to the first delimiter in e_5 or to the end of the text.
                while (true) {
                    if (endOffset < stringLength && !e_5.contains(stringBuilder.charAt(endOffset))) {
                        endOffset++;
                        continue;
                    }
                    break;
                }

                // URL is valid if there is at least one valid character between startOffset and endOffset.
                final boolean urlFound = endOffset > startOffset && endOffset != stringLength;

                // If we found a URL, cache it locally.
                if (urlFound) {
                    // The relative part excludes the base, so it works both as a file name source
                    // and as a path appended to baseUrl.
                    String resourceUrl = stringBuilder.substring(startOffset + baseUrl.length(), endOffset);

                    // A base URL followed directly by a delimiter leaves an empty relative part,
                    // which is logged and skipped.
                    if (StringUtils.isValidString(resourceUrl)) {
                        // If the ad was shown meanwhile and the ad asks for it, caching stops,
                        // f.a() is recorded and the original string is returned.
                        if (shouldCancelHtmlCachingIfShown && ad.hasShown()) {
                            a(decrypt(""));
                            f.a();
                            return stringToParse;
                        }

                        if (skipCurrentUrl && ad.d().equals(baseUrl + resourceUrl)) {
                            a(decrypt("") + resourceUrl + decrypt(""));
                            // endOffset already sits past this URL, so continuing moves the search
                            // on instead of finding it again.
                            continue;
                        }

                        Uri cachedResourceUri = a(baseUrl, resourceUrl);

                        // If caching was successful, replace the resource URL with the local path. Otherwise, keep using the existing URL.
                        if (cachedResourceUri != null) {
                            // Only the matched span is replaced; ad.b keeps the local Uri, and f.e
                            // or f.f counts success or failure.
                            stringBuilder.replace(startOffset, endOffset, cachedResourceUri.toString());
                            ad.b(cachedResourceUri);
                            f.e();
                        } else {
                            f.f();
                        }
                    } else {
                        a(decrypt("") + resourceUrl);
                    }
                } else {
                    d(decrypt(""));
                    return stringToParse;
                }
            }
        }

        // Build the cached string and return it
        return stringBuilder.toString();
    }

    public void a() {
        // Unregisters from b_3.F(), undoing the registration made in run().
        b_3.F().b(this);
    }

    @Override
    public void a(com.applovin.impl.mediation.a.a task) {
        // Any task callback unregisters this task, but only a case-insensitive match on a_5.M()
        // sets the cancel flag.
        if (task.e().equalsIgnoreCase(a_5.M())) {
            d(decrypt(""));
            g = true;
        }

        b_3.F().b(this);
    }

    public void a(AppLovinAdBase ad) {
        com.applovin.impl.sdk.d.d.a(f, ad, b_3);
    }

    /**
     * Same lookup as a(String, List, boolean), but silent on success, never notifying the
     * listener, and turning any thrown error into a logged null.
     */
    public Uri b(final String resourceUrl, List<String> backupUrls, boolean shouldDaisyChain) {
        try {
            final String resourceFilename = d_4.a(f(), resourceUrl, a_5.K(), backupUrls, shouldDaisyChain, f);
            if (StringUtils.isValidString(resourceFilename)) {
                final File formerCachedFile = d_4.a(resourceFilename, f());
                String errorMessage = null;
                if (formerCachedFile != null) {
                    final Uri localFileUri = Uri.fromFile(formerCachedFile);
                    if (localFileUri != null) {
                        return localFileUri;
                    } else {
                        errorMessage = decrypt("");
                    }
                } else {
                    errorMessage = decrypt("") + resourceFilename;
                }

                d(errorMessage);
            }
        } catch (Throwable thr) {
            a(decrypt("") + resourceUrl, thr);
        }

        return null;
    }

    public boolean b() {
        return g;
    }

    /**
     * Caches the ad's static resources and stores their local Uris.
     */
    public void c() {
        // Image and preview Uris are stored on the ad only when caching returns non-null, so a
        // failure keeps the remote values.
        a(decrypt(""));

        Uri cachedImageUri = a(a_5.aE(), decrypt(""));
        if (cachedImageUri != null) a_5.c(cachedImageUri);

        Uri cachedPreviewUri = a(a_5.aF(), decrypt(""));
        if (cachedPreviewUri != null) a_5.d(cachedPreviewUri);

        a(decrypt("") + a_5.aE() + decrypt("") + a_5.aF());
    }

    public Uri e(String fileUrl) {
        return a(fileUrl, a_5.J(), true);
    }

    public String f(final String resourceUrl) {
        if (!StringUtils.isValidString(resourceUrl)) return null;

        // Builds a single request for the URL; the empty object and 0 are passed as builder
        // values.
        com.applovin.impl.sdk.network.c req = ((com.applovin.impl.sdk.network.c.a) com.applovin.impl.sdk.network.c.a(b_3)
                .a(resourceUrl)
                .b(decrypt("")))
                .a((Object) "")
                .a(0)
                .a();

        // Carries the response out of the anonymous callback; it stays null unless the success
        // callback has run before the get below.
        final AtomicReference<String> result = new AtomicReference<>(null);
        b_3.P().a(req, new com.applovin.impl.sdk.network.b.a(), new com.applovin.impl.sdk.network.b.c<String>() {
            @Override
            public void a(String response, int statusCode) {
                result.set(response);
            }

            @Override
            public void a(int errorCode, String errorMessage, String parsedErrorMessage) {
                // Errors are only logged, so the caller sees null.
                c.this.d(decrypt("") + resourceUrl + decrypt(""));
            }
        });

        String receivedString = result.get();

        // The size is recorded as the string's character count.
        if (receivedString != null) f.a((long) receivedString.length());

        return receivedString;
    }

    /**
     * Called if ad caching failed.
     */
    public void h() {
        if (c_4 != null) {
            // Passes code -202, then drops the listener so a later call to h() does nothing.
            c_4.failedToReceiveAd(-202);
            c_4 = null;
        }
    }

    /**
     * Called when ad caching succeeded.
     */
    public void i() {
        a(decrypt("") + a_5);
        // The listener runs on the UI thread and is cleared there after adReceived.
        AppLovinSdkUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (c_4 != null) {
                    c_4.adReceived(a_5);
                    c_4 = null;
                }
            }
        });
    }

    @Override
    public void run() {
        // Only ads whose L() is true register with b_3.F(); subclasses call super.run() first.
        if (a_5.L()) {
            a(decrypt(""));
            b_3.F().a(this);
        }
    }
}
