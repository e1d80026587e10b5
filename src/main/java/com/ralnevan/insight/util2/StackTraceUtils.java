/*
 * Renders Throwables and thread stacks for crash reports in three shapes that share one traversal.
 * stackTraceToString and printAndDigest write text through a PrintWriter, and printAndDigest also
 * feeds a digest. writeThrowable hands pieces, along with an integer, to NativeImpl.a. getFrames
 * builds a flat StackTraceElement array in which EMPTY_FRAME stands wherever the text holds a
 * non-frame line. The text and array paths trim long traces and keep a per-call identity set to
 * stop cause cycles, while the native path writes every frame. Other helpers mark runs of frames
 * that match class-name patterns as JSON ranges, dump live threads to JSON, read a log file with
 * its middle trimmed, and search a cause chain for OutOfMemoryError.
 */
package com.ralnevan.insight.util2;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.log.LogFormatter;
import app.strings.StringDecryptor;

import com.ralnevan.insight.nativecrash.NativeImpl;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StackTraceUtils {
    private static final StackTraceElement EMPTY_FRAME = new StackTraceElement("", "", "", 0);

    // Keeps the first lines of the file and at most the last 256 lines, noting how many were skipped.
    public static String readTruncatedFile(String str) {
        // Returns null for an empty path or a missing file. Lines with index 0 to 256 (257 lines)
        // go straight into the output. Later lines pass through a queue capped at 256, and each
        // line pushed out counts as skipped. For a 600-line file: 257 head lines, then 343 tail
        // candidates, of which 87 are dropped, so 87 goes to LogFormatter.appendIntWithText before
        // the last 256 lines. A read error keeps whatever was read so far.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        File file = new File(str);
        if (!file.exists()) {
            return null;
        }
        BufferedReader bufferedReader = null;
        LinkedList linkedList = new LinkedList();
        LinkedList linkedList2 = new LinkedList();
        StringBuilder sb = new StringBuilder();
        int i = 0;
        try {
            bufferedReader = new BufferedReader(new FileReader(file));
            int i2 = 0;
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                } else if (i2 <= 256) {
                    linkedList.add(readLine);
                    sb.append(readLine);
                    sb.append('\n');
                } else {
                    linkedList2.add(readLine);
                    if (linkedList2.size() > 256) {
                        linkedList2.poll();
                        i++;
                    }
                }
                i2++;
            }
        } catch (Throwable unused) {
        } finally {
            IoUtils.closeQuietly(bufferedReader);
        }
        if (!linkedList2.isEmpty()) {
            if (i != 0) {
                LogFormatter.appendIntWithText("", sb, i, "");
            }
            Iterator it = linkedList2.iterator();
            while (it.hasNext()) {
                sb.append((String) it.next());
                sb.append('\n');
            }
        }
        return sb.toString();
    }

    @NonNull
    public static String stackTraceToString(@NonNull Throwable th) {
        // Returns "" if printing throws. A null Throwable prints nothing and also gives "".
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        try {
            printThrowable(th, printWriter);
            return stringWriter.toString();
        } catch (Throwable unused) {
            return "";
        } finally {
            printWriter.close();
        }
    }

    @NonNull
    public static String printAndDigest(@NonNull Throwable th, Thread thread, PrintStream printStream, DigestPrintWriter.DigestListener digestListener) {
        // Wraps the stream, digest and listener in a DigestPrintWriter, prints with the same
        // trimming as stackTraceToString, closes the writer, and then hex-encodes the digest. If
        // the decrypted algorithm name is unavailable, the writer receives null and the method
        // returns null. Printing errors are ignored, and the digest is still read afterwards.
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance(StringDecryptor.decrypt(""));
        } catch (Throwable unused) {
        }
        PrintWriter digestPrintWriter = new DigestPrintWriter(printStream, messageDigest, digestListener);
        try {
            printThrowable(th, digestPrintWriter);
        } catch (Throwable unused2) {
        }
        digestPrintWriter.close();
        return messageDigest != null ? toHex(messageDigest.digest()) : null;
    }

    private static String toHex(byte[] bArr) {
        // Each byte becomes two lowercase hex digits, high nibble first. Masking with 255 maps the
        // signed byte to 0 to 255, which keeps the shift inside the 16-entry table. For example,
        // byte -81 gives 175; 175 >>> 4 = 10 gives 'a' and 175 & 15 = 15 gives 'f', so the output
        // is "af". Null or empty input gives "".
        if (bArr == null || bArr.length <= 0) {
            return "";
        }
        char[] cArr = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        int length = bArr.length * 2;
        char[] cArr2 = new char[length];
        int i = 0;
        for (byte b : bArr) {
            int i2 = b & 255;
            int i3 = i + 1;
            cArr2[i] = cArr[i2 >>> 4];
            i = i3 + 1;
            cArr2[i3] = cArr[(i2 & 15) + 0];
        }
        return new String(cArr2);
    }

    public static String formatStackTrace(StackTraceElement[] stackTraceElementArr) {
        // Concatenates appendFrame's output for each frame in order; an empty array gives "".
        StringBuilder sb = new StringBuilder();
        for (StackTraceElement appendFrame : stackTraceElementArr) {
            appendFrame(appendFrame, sb);
        }
        return sb.toString();
    }

    public static StringBuilder appendFrame(StackTraceElement stackTraceElement, StringBuilder sb) {
        // Appends class, method, file and line number, each preceded by a fixed decrypted piece,
        // with one more piece after the line. It returns the same builder so calls can chain.
        String className = stackTraceElement.getClassName();
        sb.append(StringDecryptor.decrypt(""));
        sb.append(className);
        sb.append(StringDecryptor.decrypt(""));
        sb.append(stackTraceElement.getMethodName());
        sb.append(StringDecryptor.decrypt(""));
        sb.append(stackTraceElement.getFileName());
        sb.append(StringDecryptor.decrypt(""));
        sb.append(stackTraceElement.getLineNumber());
        sb.append(StringDecryptor.decrypt(""));
        return sb;
    }

    public static JSONArray findMatchingFrameRanges(StackTraceElement[] stackTraceElementArr, String[] strArr) {
        // Each range starts at the first frame whose class name contains any pattern and ends at
        // the first later frame that doesn't (end is exclusive). A run that reaches the end closes
        // at the array length. For class names a, x.B, x.C, d with pattern "x.", the result is one
        // range with start 1 and end 3.
        StackRange stackRange = new StackRange(-1, -1);
        JSONArray jSONArray = new JSONArray();
        for (int i = 0; i < stackTraceElementArr.length; i++) {
            if (stackRange.startIndex == -1) {
                if (containsAny(stackTraceElementArr[i].getClassName(), strArr)) {
                    stackRange.startIndex = i;
                    stackRange.endIndex = i;
                }
            } else if (!containsAny(stackTraceElementArr[i].getClassName(), strArr)) {
                stackRange.endIndex = i;
                jSONArray.put(stackRange.toJson());
                stackRange = new StackRange(-1, -1);
            }
        }
        if (stackRange.startIndex != -1) {
            stackRange.endIndex = stackTraceElementArr.length;
            jSONArray.put(stackRange.toJson());
        }
        return jSONArray;
    }

    public static JSONArray findMatchingRanges(String[] strArr, String[] strArr2) {
        // Same run detection as findMatchingFrameRanges, applied directly to the strings in strArr
        // instead of to frame class names.
        StackRange stackRange = new StackRange(-1, -1);
        JSONArray jSONArray = new JSONArray();
        for (int i = 0; i < strArr.length; i++) {
            if (stackRange.startIndex == -1) {
                if (containsAny(strArr[i], strArr2)) {
                    stackRange.startIndex = i;
                    stackRange.endIndex = i;
                }
            } else if (!containsAny(strArr[i], strArr2)) {
                stackRange.endIndex = i;
                jSONArray.put(stackRange.toJson());
                stackRange = new StackRange(-1, -1);
            }
        }
        if (stackRange.startIndex != -1) {
            stackRange.endIndex = strArr.length;
            jSONArray.put(stackRange.toJson());
        }
        return jSONArray;
    }

    private static void writeFrame(StackTraceElement stackTraceElement, int i) {
        // The location pieces depend on the frame. A native method gets only a marker. A known
        // file with a line of 0 or more gets file and line. A known file with a negative line gets
        // the file alone. No file with a negative line gets a marker, and no file with a line gets
        // the line alone. Every frame ends with a newline piece. An exception stops the rest of
        // this frame but not the caller's loop.
        String str;
        try {
            writeNativeLine(StringDecryptor.decrypt(""), i);
            writeNativeLine(stackTraceElement.getClassName(), i);
            writeNativeLine(StringDecryptor.decrypt(""), i);
            writeNativeLine(stackTraceElement.getMethodName(), i);
            if (stackTraceElement.isNativeMethod()) {
                str = StringDecryptor.decrypt("");
            } else if (stackTraceElement.getFileName() != null) {
                if (stackTraceElement.getLineNumber() >= 0) {
                    writeNativeLine(StringDecryptor.decrypt(""), i);
                    writeNativeLine(stackTraceElement.getFileName(), i);
                    writeNativeLine(StringDecryptor.decrypt(""), i);
                    writeNativeLine(String.valueOf(stackTraceElement.getLineNumber()), i);
                } else {
                    writeNativeLine(StringDecryptor.decrypt(""), i);
                    writeNativeLine(stackTraceElement.getFileName(), i);
                }
                str = StringDecryptor.decrypt("");
            } else if (stackTraceElement.getLineNumber() < 0) {
                str = StringDecryptor.decrypt("");
            } else {
                writeNativeLine(StringDecryptor.decrypt(""), i);
                writeNativeLine(String.valueOf(stackTraceElement.getLineNumber()), i);
                str = StringDecryptor.decrypt("");
            }
            writeNativeLine(str, i);
            writeNativeLine("\n", i);
        } catch (Throwable unused) {
        }
    }

    private static void writeNativeLine(String str, int i) {
        // Passes the piece and i unchanged to NativeImpl.a. Native-path output goes through here,
        // except the two direct calls in writeThrowableChain.
        NativeImpl.a(i, str);
    }

    public static void writeThrowable(@NonNull Throwable th, int i) {
        // Swallows any exception so that writing a crash trace cannot throw out to the caller.
        // Nothing is written when i is 0 or less.
        try {
            writeThrowableRecursive(th, i);
        } catch (Throwable unused) {
        }
    }

    private static void writeThrowableChain(Throwable th, int i, String str, String str2) {
        // Writes the indent str2, then the label str, then the header, then every frame with no
        // trimming. Suppressed entries get one more tab while the cause keeps the current indent,
        // so nesting depth shows as leading tabs.
        StackTraceElement[] stackTrace = th.getStackTrace();
        try {
            NativeImpl.a(i, str2);
            NativeImpl.a(i, str);
        } catch (Throwable unused) {
        }
        writeThrowableHeader(th, i);
        for (StackTraceElement writeFrame : stackTrace) {
            writeFrame(writeFrame, i);
        }
        for (Throwable writeThrowableChain : th.getSuppressed()) {
            writeThrowableChain(writeThrowableChain, i, StringDecryptor.decrypt(""), LogFormatter.concat(str2, "\t"));
        }
        Throwable cause = th.getCause();
        if (cause != null) {
            writeThrowableChain(cause, i, StringDecryptor.decrypt(""), str2);
        }
    }

    // Long traces keep the first 257 frames and the last 128.
    private static void printThrowable(Throwable th, PrintWriter printWriter) {
        // The identity set is seeded with the top Throwable and passed down, so a cause or
        // suppressed entry seen before prints as one marker line instead of looping. A trace of
        // exactly 384 frames prints whole. At 500 frames, 257 print, then an omission count of 500
        // - 257 - 128 = 115, then frames 372 to 499.
        if (th != null && printWriter != null) {
            Set newSetFromMap = Collections.newSetFromMap(new IdentityHashMap());
            int i = 0;
            newSetFromMap.add(th);
            printWriter.println(th);
            StackTraceElement[] stackTrace = th.getStackTrace();
            int length = stackTrace.length;
            boolean z = length > 384;
            int length2 = stackTrace.length;
            for (int i2 = 0; i2 < length2; i2++) {
                StackTraceElement stackTraceElement = stackTrace[i2];
                if (z && i > 256) {
                    printWriter.println(StringDecryptor.decrypt("") + (length - i - 128) + StringDecryptor.decrypt(""));
                    break;
                }
                printWriter.println(StringDecryptor.decrypt("") + stackTraceElement);
                i++;
            }
            if (z) {
                for (int i3 = length - 128; i3 < stackTrace.length; i3++) {
                    printWriter.println(StringDecryptor.decrypt("") + stackTrace[i3]);
                }
            }
            for (Throwable printCausedBy : th.getSuppressed()) {
                // Suppressed entries come before the cause and get one tab of indent; both start
                // with a frame limit of 128.
                printCausedBy(printCausedBy, printWriter, stackTrace, StringDecryptor.decrypt(""), "\t", newSetFromMap, 128);
            }
            Throwable cause = th.getCause();
            if (cause != null) {
                printCausedBy(cause, printWriter, stackTrace, StringDecryptor.decrypt(""), "", newSetFromMap, 128);
            }
        }
    }

    private static void printCausedBy(Throwable th, PrintWriter printWriter, StackTraceElement[] stackTraceElementArr, String str, String str2, Set<Throwable> set, int i) {
        // Identity, not equals, decides a repeat. With limit i, a trace longer than i prints i + 1
        // frames, an omission count, then the last i / 2 frames. For i = 128 and 200 frames: 129
        // print, the count is 200 - 129 - 64 = 7, then frames 136 to 199. Each level down halves
        // the limit but never goes below 10, so 128 becomes 64, 32, 16, 10, 10.
        if (set.contains(th)) {
            printWriter.println(StringDecryptor.decrypt("") + th + StringDecryptor.decrypt(""));
            return;
        }
        set.add(th);
        StackTraceElement[] stackTrace = th.getStackTrace();
        boolean z = stackTrace.length > i;
        printWriter.println(str2 + str + th);
        int i2 = 0;
        for (StackTraceElement stackTraceElement : stackTrace) {
            if (z && i2 > i) {
                printWriter.println(StringDecryptor.decrypt("") + (stackTrace.length - i2 - i / 2) + StringDecryptor.decrypt(""));
                break;
            }
            printWriter.println(StringDecryptor.decrypt("") + stackTraceElement);
            i2++;
        }
        if (z) {
            for (int length = stackTrace.length - (i / 2); length < stackTrace.length; length++) {
                printWriter.println(StringDecryptor.decrypt("") + stackTrace[length]);
            }
        }
        for (Throwable printCausedBy : th.getSuppressed()) {
            int i3 = i / 2;
            printCausedBy(printCausedBy, printWriter, stackTrace, StringDecryptor.decrypt(""), LogFormatter.concat(str2, "\t"), set, i3 > 10 ? i3 : 10);
        }
        Throwable cause = th.getCause();
        if (cause != null) {
            int i4 = i / 2;
            printCausedBy(cause, printWriter, stackTrace, StringDecryptor.decrypt(""), str2, set, i4 > 10 ? i4 : 10);
        }
    }

    private static void collectFrames(Throwable th, List<StackTraceElement> list) {
        // Walks the same tree with the same limits as printThrowable and adds EMPTY_FRAME wherever
        // printThrowable prints a Throwable's own line or an omission count. List positions
        // therefore match printed lines, as long as each Throwable's text fits on one line.
        if (th != null && list != null) {
            Set newSetFromMap = Collections.newSetFromMap(new IdentityHashMap());
            newSetFromMap.add(th);
            list.add(EMPTY_FRAME);
            StackTraceElement[] stackTrace = th.getStackTrace();
            int length = stackTrace.length;
            boolean z = length > 384;
            int length2 = stackTrace.length;
            int i = 0;
            for (int i2 = 0; i2 < length2; i2++) {
                StackTraceElement stackTraceElement = stackTrace[i2];
                if (z && i > 256) {
                    list.add(EMPTY_FRAME);
                    break;
                }
                list.add(stackTraceElement);
                i++;
            }
            if (z) {
                for (int i3 = length - 128; i3 < stackTrace.length; i3++) {
                    list.add(stackTrace[i3]);
                }
            }
            for (Throwable collectCausedFrames : th.getSuppressed()) {
                collectCausedFrames(collectCausedFrames, list, stackTrace, StringDecryptor.decrypt(""), "\t", newSetFromMap, 128);
            }
            Throwable cause = th.getCause();
            if (cause != null) {
                collectCausedFrames(cause, list, stackTrace, StringDecryptor.decrypt(""), "", newSetFromMap, 128);
            }
        }
    }

    private static void collectCausedFrames(Throwable th, List<StackTraceElement> list, StackTraceElement[] stackTraceElementArr, String str, String str2, Set<Throwable> set, int i) {
        // A repeat adds one EMPTY_FRAME, matching the single marker line printCausedBy prints.
        // Otherwise one EMPTY_FRAME stands for the header before the frames.
        if (set.contains(th)) {
            list.add(EMPTY_FRAME);
            return;
        }
        set.add(th);
        StackTraceElement[] stackTrace = th.getStackTrace();
        boolean z = stackTrace.length > i;
        list.add(EMPTY_FRAME);
        int i2 = 0;
        for (StackTraceElement stackTraceElement : stackTrace) {
            if (z && i2 > i) {
                list.add(EMPTY_FRAME);
                break;
            }
            list.add(stackTraceElement);
            i2++;
        }
        if (z) {
            for (int length = stackTrace.length - (i / 2); length < stackTrace.length; length++) {
                list.add(stackTrace[length]);
            }
        }
        for (Throwable collectCausedFrames : th.getSuppressed()) {
            int i3 = i / 2;
            collectCausedFrames(collectCausedFrames, list, stackTrace, StringDecryptor.decrypt(""), LogFormatter.concat(str2, "\t"), set, i3 > 10 ? i3 : 10);
        }
        Throwable cause = th.getCause();
        if (cause != null) {
            int i4 = i / 2;
            collectCausedFrames(cause, list, stackTrace, StringDecryptor.decrypt(""), str2, set, i4 > 10 ? i4 : 10);
        }
    }

    public static boolean containsAny(String str, String[] strArr) {
        // A null pattern array, or an empty or null string, never matches. An empty pattern
        // matches any non-empty string, since String.contains("") is true.
        if (strArr == null || TextUtils.isEmpty(str)) {
            return false;
        }
        for (String str2 : strArr) {
            if (str.contains(str2)) {
                return true;
            }
        }
        return false;
    }

    @Nullable
    public static JSONObject getAllThreadStacks(String str) {
        // Any exception, including one from JSONObject.put, makes the whole result null. The top
        // count is the thread total before filtering, so it can exceed the array length. A thread
        // is skipped when isIgnoredThread matches its name or, when str is given, when the name
        // equals, starts with or ends with str.
        try {
            Map allStackTraces = Thread.getAllStackTraces();
            JSONObject jSONObject = new JSONObject();
            if (allStackTraces == null) {
                return null;
            }
            jSONObject.put(StringDecryptor.decrypt(""), allStackTraces.size());
            JSONArray jSONArray = new JSONArray();
            for (Map.Entry entry : (Set<Map.Entry>) allStackTraces.entrySet()) {
                JSONObject jSONObject2 = new JSONObject();
                Thread thread = (Thread) entry.getKey();
                String name = thread.getName();
                if (!isIgnoredThread(name)) {
                    if (str == null || (!str.equals(name) && !name.startsWith(str) && !name.endsWith(str))) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(thread.getName());
                        sb.append(StringDecryptor.decrypt(""));
                        sb.append(thread.getId());
                        sb.append(StringDecryptor.decrypt(""));
                        jSONObject2.put(StringDecryptor.decrypt(""), sb.toString());
                        StackTraceElement[] stackTraceElementArr = (StackTraceElement[]) entry.getValue();
                        // A thread is kept if its frame array is null, leaving just its name and
                        // id, or holds at least one frame. An empty array drops the thread.
                        boolean z = true;
                        if (stackTraceElementArr != null) {
                            JSONArray jSONArray2 = new JSONArray();
                            for (StackTraceElement stackTraceElement : stackTraceElementArr) {
                                StringBuilder sb2 = new StringBuilder();
                                sb2.append(stackTraceElement.getClassName());
                                sb2.append(StringDecryptor.decrypt(""));
                                sb2.append(stackTraceElement.getMethodName());
                                sb2.append(StringDecryptor.decrypt(""));
                                sb2.append(stackTraceElement.getLineNumber());
                                sb2.append(StringDecryptor.decrypt(""));
                                jSONArray2.put(sb2.toString());
                            }
                            jSONObject2.put(StringDecryptor.decrypt(""), jSONArray2);
                            if (jSONArray2.length() <= 0) {
                                z = false;
                            }
                        }
                        if (z) {
                            jSONArray.put(jSONObject2);
                        }
                    }
                }
            }
            jSONObject.put(StringDecryptor.decrypt(""), jSONArray);
            return jSONObject;
        } catch (Throwable unused) {
            return null;
        }
    }

    private static void writeThrowableHeader(Throwable th, int i) {
        th.getClass().getName();
        // Writes the class name, then a separator and the localized message only when a message
        // exists, then a newline. Write errors are ignored.
        String localizedMessage = th.getLocalizedMessage();
        try {
            writeNativeLine(th.getClass().getName(), i);
            if (localizedMessage != null) {
                writeNativeLine(StringDecryptor.decrypt(""), i);
                writeNativeLine(localizedMessage, i);
            }
            writeNativeLine("\n", i);
        } catch (Throwable unused) {
        }
    }

    public static StackTraceElement[] getFrames(@NonNull Throwable th) {
        // An exception partway through leaves the frames collected so far, so the array may be
        // partial but is never null.
        ArrayList arrayList = new ArrayList();
        try {
            collectFrames(th, arrayList);
        } catch (Throwable unused) {
        }
        return (StackTraceElement[]) arrayList.toArray(new StackTraceElement[arrayList.size()]);
    }

    private static void writeThrowableRecursive(Throwable th, int i) {
        // Does nothing for a null Throwable or an i of 0 or less. Otherwise writes the header and
        // all frames, then suppressed entries with one tab of indent, then the cause with none.
        if (th != null && i > 0) {
            writeThrowableHeader(th, i);
            for (StackTraceElement writeFrame : th.getStackTrace()) {
                writeFrame(writeFrame, i);
            }
            for (Throwable writeThrowableChain : th.getSuppressed()) {
                writeThrowableChain(writeThrowableChain, i, StringDecryptor.decrypt(""), "\t");
            }
            Throwable cause = th.getCause();
            if (cause != null) {
                writeThrowableChain(cause, i, StringDecryptor.decrypt(""), "");
            }
        }
    }

    private static boolean isIgnoredThread(String str) {
        // Checks exact set membership first, then each entry as a prefix. An empty name can match
        // only by membership.
        Set<String> errorNames = NetworkErrors.getErrorNames();
        if (errorNames.contains(str)) {
            return true;
        }
        for (String str2 : errorNames) {
            if (!TextUtils.isEmpty(str) && str.startsWith(str2)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isOutOfMemory(Throwable th) {
        // Follows getCause from th and checks at most 22 Throwables (counter values 0 to 21), so a
        // cause cycle cannot loop forever. An exception while walking ends the search with false.
        if (th == null) {
            return false;
        }
        int i = 0;
        while (th != null) {
            try {
                if (th instanceof OutOfMemoryError) {
                    return true;
                }
                if (i > 20) {
                    break;
                }
                i++;
                th = th.getCause();
            } catch (Throwable unused) {
                break;
            }
        }
        return false;
    }

    public static boolean isLowMemoryOom(Throwable th) {
        // The instanceof test comes first, so messages of other Throwables are never read. Uses
        // the same 22-deep bound as isOutOfMemory, but returns true if anything throws, including
        // an OutOfMemoryError whose message is null.
        if (th == null) {
            return false;
        }
        int i = 0;
        while (th != null) {
            try {
                if ((th instanceof OutOfMemoryError) && (th.getMessage().contains(StringDecryptor.decrypt("")) || th.getMessage().contains(StringDecryptor.decrypt("")))) {
                    return true;
                }
                if (i > 20) {
                    return false;
                }
                i++;
                th = th.getCause();
            } catch (Throwable unused) {
                return true;
            }
        }
        return false;
    }

    public static class StackRange {
        /**
         * Both indexes default to -1, which the range finders treat as no run open. Once a range
         * is closed, endIndex is exclusive.
         */
        public int startIndex = -1;
        public int endIndex = -1;

        public StackRange(int i, int i2) {
            this.startIndex = i;
            this.endIndex = i2;
        }

        public JSONObject toJson() {
            // Keys are fixed decrypted names. A failed put still returns the object with whatever
            // was already added.
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put(StringDecryptor.decrypt(""), this.startIndex);
                jSONObject.put(StringDecryptor.decrypt(""), this.endIndex);
            } catch (Throwable unused) {
            }
            return jSONObject;
        }
    }
}
