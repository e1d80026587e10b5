/*
 * Estimates the width and height a text node needs, choosing by its type string among fixed sizes,
 * a real TextView measurement and arithmetic on JSON style properties. calculateSize is the entry
 * point: some types get constants, some build a display string from the text or from app resources
 * and hand it to parseSizeFromJson, which reads a font size from the props and calls measureText.
 * Other types are sized from font size, letter spacing, line height and max width with no view
 * involved. The shared ignoredTypes set is fixed at class load and cannot be changed afterwards.
 */
package ad.express.text;

import android.text.TextUtils;
import android.widget.TextView;

import app.util.AppUtils;
import app.log2.Logger2;
import app.log2.ResourceUtils;
import app.strings.StringDecryptor;
import app.log.LogFormatter;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class TextSizer {
    public static final Set<String> ignoredTypes;

    static {
        // Four decrypted entries go into a HashSet, so any duplicates among them collapse into
        // one.
        HashSet<String> temp = new HashSet<>(Arrays.asList(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt("")));
        // Wrapped as unmodifiable because the field is public and shared by every caller.
        ignoredTypes = Collections.unmodifiableSet(temp);
    }

    /**
     * Reads one key from textProps as a string and parses it as an int font size; a missing key
     * gives an empty string from optString, which makes parseInt throw. Bad JSON or a bad number
     * is caught and printed, and the Size is returned as freshly constructed.
     */
    public static FlexMeasurer.Size parseSizeFromJson(String text, String textProps) {
        FlexMeasurer.Size size = new FlexMeasurer.Size();
        try {
            int[] dim = measureText(text, Integer.parseInt(new JSONObject(textProps).optString(StringDecryptor.decrypt(""))));
            size.width = dim[0];
            size.height = dim[1];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * text must be non-null, since startsWith is called on it first; shouldWrap, hasLimitLine and
     * limitLine only matter in the arithmetic branch.
     */
    public static FlexMeasurer.Size calculateSize(String text, String type, String textProps, boolean shouldWrap, boolean hasLimitLine, int limitLine) {
        FlexMeasurer.Size size = new FlexMeasurer.Size();
        
        // Text with a particular prefix, or a type in ignoredTypes, skips all measuring and gets
        // the fixed 10 by 10 size in the else branch.
        if (!text.startsWith(StringDecryptor.decrypt("")) && !ignoredTypes.contains(type)) {
            if (StringDecryptor.decrypt("").equals(type)) {
                // Width depends only on whether text equals one specific string, 10 if it does and
                // 20 otherwise; height stays 10.
                size.width = StringDecryptor.decrypt("").equals(text) ? 10f : 20f;
                size.height = 10f;
                return size;
            } else {
                int i;
                if (StringDecryptor.decrypt("").equals(type)) {
                    // For certain types text is rewritten through LogFormatter.buildString here,
                    // before the branches below read it.
                    text = LogFormatter.buildString("", new StringBuilder(), text);
                }

                if (StringDecryptor.decrypt("").equals(type)) {
                    text = LogFormatter.buildString("", new StringBuilder(), text);
                }

                if (StringDecryptor.decrypt("").equals(type)) {
                    // Non-numeric text falls back to 0, for example "abc" gives i = 0, so a string
                    // is still produced and measured.
                    i = 0;

                    try {
                        i = Integer.parseInt(text);
                    } catch (NumberFormatException ignored) {
                    }

                    // The number is placed into a resource format string and wrapped with a fixed
                    // prefix and suffix before measuring.
                    String temp = String.format(ResourceUtils.getString(AppUtils.getContext(), StringDecryptor.decrypt("")), i);
                    return parseSizeFromJson(StringDecryptor.decrypt("") + temp + StringDecryptor.decrypt(""), textProps);
                } else if (StringDecryptor.decrypt("").equals(type)) {
                    i = 0;

                    try {
                        i = Integer.parseInt(text);
                    } catch (NumberFormatException ignored) {
                    }

                    DecimalFormat decimalFormat = new DecimalFormat(StringDecryptor.decrypt(""));
                    // The DecimalFormat output becomes the format string itself; with no %
                    // specifier in it, String.format returns it unchanged and i is not inserted
                    // again.
                    String temp = String.format(decimalFormat.format(i), i);
                    return parseSizeFromJson(StringDecryptor.decrypt("") + temp + StringDecryptor.decrypt(""), textProps);
                } else if (StringDecryptor.decrypt("").equals(type)) {
                    return parseSizeFromJson(ResourceUtils.getString(AppUtils.getContext(), StringDecryptor.decrypt("")), textProps);
                } else if (!StringDecryptor.decrypt("").equals(type) && !TextUtils.equals(StringDecryptor.decrypt(""), type)) {
                    if (TextUtils.equals(StringDecryptor.decrypt(""), type)) {
                        return parseSizeFromJson(StringDecryptor.decrypt("") + ResourceUtils.getString(AppUtils.getContext(), StringDecryptor.decrypt("")), textProps);
                    } else if (TextUtils.equals(StringDecryptor.decrypt(""), type)) {
                        String temp = String.format(ResourceUtils.getString(AppUtils.getContext(), StringDecryptor.decrypt("")), StringDecryptor.decrypt(""));
                        return parseSizeFromJson(StringDecryptor.decrypt("") + temp, textProps);
                    } else if (StringDecryptor.decrypt("").equals(type)) {
                        return parseSizeFromJson(StringDecryptor.decrypt("") + ResourceUtils.getString(AppUtils.getContext(), StringDecryptor.decrypt("")), textProps);
                    } else if (StringDecryptor.decrypt("").equals(type)) {
                        return parseSizeFromJson(ResourceUtils.getString(AppUtils.getContext(), StringDecryptor.decrypt("")), textProps);
                    } else if (StringDecryptor.decrypt("").equals(type)) {
                        return parseSizeFromJson(StringDecryptor.decrypt(""), textProps);
                    } else if (StringDecryptor.decrypt("").equals(type)) {
                        return parseSizeFromJson(StringDecryptor.decrypt(""), textProps);
                    } else if (TextUtils.equals(StringDecryptor.decrypt(""), type)) {
                        return parseSizeFromJson(StringDecryptor.decrypt(""), textProps);
                    } else if (!StringDecryptor.decrypt("").equals(type) && !StringDecryptor.decrypt("").equals(type) && !StringDecryptor.decrypt("").equals(type) && !StringDecryptor.decrypt("").equals(type) && !StringDecryptor.decrypt("").equals(type) && !StringDecryptor.decrypt("").equals(type) && !StringDecryptor.decrypt("").equals(type) && !StringDecryptor.decrypt("").equals(type) && !StringDecryptor.decrypt("").equals(type) && !StringDecryptor.decrypt("").equals(type) && !TextUtils.equals(StringDecryptor.decrypt(""), type) && !TextUtils.equals(StringDecryptor.decrypt(""), type)) {
                        JSONObject propsObj;
                        try {
                            propsObj = new JSONObject(textProps);
                            int textLen = text.length();
                            // optDouble returns NaN for a missing key, and NaN then carries
                            // through every size computed from it.
                            float fontSize = (float) propsObj.optDouble(StringDecryptor.decrypt(""));
                            float letterSpacing = (float) propsObj.optDouble(StringDecryptor.decrypt(""));
                            float lineHeight = (float) propsObj.optDouble(StringDecryptor.decrypt(""));
                            float maxWidth = (float) propsObj.optDouble(StringDecryptor.decrypt(""));
                            // estimated single-line width: each character plus spacing between characters
                            float textWidth = (fontSize + letterSpacing) * textLen - letterSpacing;
                            // Example for textWidth: fontSize 14, letterSpacing 2 and 5 characters
                            // give (14 + 2) * 5 - 2 = 78, the trailing spacing being removed once.
                            // The inputs and result are logged at error level.
                            Logger2.error(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + letterSpacing + StringDecryptor.decrypt("") + lineHeight + StringDecryptor.decrypt("") + maxWidth + StringDecryptor.decrypt("") + textWidth);

                            // These three types ignore text length: a fontSize square, a strip
                            // five fontSizes wide, or another square.
                            if (StringDecryptor.decrypt("").equals(type)) {
                                size.width = fontSize;
                                size.height = fontSize;
                                return size;
                            } else if (StringDecryptor.decrypt("").equals(type)) {
                                size.width = fontSize * 5;
                                size.height = fontSize;
                                return size;
                            } else if (StringDecryptor.decrypt("").equals(type)) {
                                size.width = fontSize;
                                size.height = fontSize;
                                return size;
                            } else {
                                float height;
                                if (shouldWrap) {
                                    // wrapped text takes the full max width; height grows with the line count
                                    float width;
                                    width = textWidth;
                                    // Line count is the whole number of maxWidth spans plus one:
                                    // textWidth 300 and maxWidth 100 give 4 lines, and 250 gives
                                    // 3.
                                    i = (int) (width / maxWidth) + 1;
                                    // With a line limit the count is capped, so 4 lines and
                                    // limitLine 3 become 3.
                                    if (hasLimitLine && i >= limitLine) {
                                        i = limitLine;
                                    }

                                    // Each line is lineHeight * fontSize * 1.2 tall; lineHeight 1,
                                    // fontSize 14 and 3 lines give 50.4.
                                    height = (float) (lineHeight * fontSize * i * 1.2D);
                                } else {
                                    height = (float) (lineHeight * fontSize * 1.2D);
                                    // Unwrapped width is the smaller of the estimate and maxWidth:
                                    // textWidth 78 with maxWidth 100 yields 78, while 120 is held
                                    // at 100.
                                    if (!(textWidth > maxWidth)) {
                                        maxWidth = textWidth;
                                    }
                                }

                                size.width = maxWidth;
                                size.height = height;
                                return size;
                            }
                        } catch (JSONException e) {
                            // A props string that is not valid JSON returns the freshly
                            // constructed Size.
                            e.printStackTrace();
                            return size;
                        }
                    } else {
                        return parseSizeFromJson(text, textProps);
                    }
                } else {
                    return parseSizeFromJson(StringDecryptor.decrypt(""), textProps);
                }
            }
        } else {
            size.width = 10f;
            size.height = 10f;
            return size;
        }
    }

    /**
     * fontSize goes to TextView.setTextSize, which reads it in scaled pixels; the view needs the
     * app context from AppUtils.getContext.
     */
    public static int[] measureText(String text, int fontSize) {
        TextView textView = new TextView(AppUtils.getContext());
        textView.setTextSize(fontSize);
        textView.setText(text);
        // Without font padding the measured height covers only the glyph lines, not extra space
        // above and below.
        textView.setIncludeFontPadding(false);
        textView.measure(-2, -2);
        int width = textView.getMeasuredWidth();
        int height = textView.getMeasuredHeight();
        // Two pixels are added to each side's measurement before conversion, as a margin for
        // rounding.
        int tolerance = 2;
        width += tolerance;
        height += tolerance;
        // Returns width then height, each converted with AppUtils.pxToDp.
        return new int[]{AppUtils.pxToDp(AppUtils.getContext(), width), AppUtils.pxToDp(AppUtils.getContext(), height)};
    }
}
