/*
 * Static file helpers for crash reporting. They read files as text or as JSON line arrays; write
 * strings, JSON and properties files; copy, delete and zip file trees; and check a marker file
 * through a native lock. In the crash flow, loadCrashHeader parses a header file through
 * loadHeaderEntry into a CrashEntity. It then merges numbered sibling argument files and a freshly
 * built Header into that entity, and buildReport wraps the result in a ReportEntity whose upload
 * URL depends on the crash type. parseReportFile and parseReportJson turn saved report files back
 * into ReportEntity objects. Several writers create parent directories first and swallow or log
 * write errors instead of throwing.
 */
package com.ralnevan.insight.util2;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.ErrorLogger;
import com.ralnevan.insight.InsightCore;
import com.ralnevan.insight.crash.JavaCrashReporter;
import com.ralnevan.insight.entity.CrashEntity;
import com.ralnevan.insight.entity.Header;
import com.ralnevan.insight.entity.ReportEntity;
import com.ralnevan.insight.nativecrash.NativeImpl;
import com.ralnevan.insight.upload.ClassFlags;

import app.log.LogFormatter;
import app.strings.StringDecryptor;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FileUtils2 {
    /**
     * Builds a CrashEntity holding four keys, obtained through StringDecryptor, from a line-based
     * header file; isJava picks between the Java and non-Java wording of each default and suffix
     * text.
     */
    public static CrashEntity loadHeaderEntry(File file, boolean isJava) {

        CrashEntity headerEntry = new CrashEntity();
        String decoratedData = null;
        String title = null;
        String message = null;
        String rawContent = null;
        boolean hadException = false;
        boolean hadAnr = false;
        List<String> rawStacks = new ArrayList<>();
        StringBuilder anrBuilder = new StringBuilder(), javaException = new StringBuilder();
        // A missing file or a failed read leaves rawContent null, which sends control to the
        // default text in the else branch below.
        if (file.exists()) {
            try {
                rawContent = FileUtils2.readFileTextByPath(file.getAbsolutePath(), "\n");
            } catch (IOException e) {
                rawContent = null;
            }
        }

        if (!TextUtils.isEmpty(rawContent)) {
            String[] instructions = rawContent.split("\n");

            // Lines are sorted by state: the first line with the ANR prefix and the first line
            // with the exception prefix only switch modes and are not kept. Lines before any
            // marker go to rawStacks. For example, lines A, B, ANR-marker, x give rawStacks [A, B]
            // and anrBuilder "x\n". Because the exception check comes first, every line after the
            // exception marker goes to javaException.
            for (String instruction : instructions) {
                if (!hadAnr && instruction.startsWith(StringDecryptor.decrypt(""))) {
                    hadAnr = true;
                } else if (!hadException && instruction.startsWith(StringDecryptor.decrypt(""))) {
                    hadException = true;
                } else if (hadException) {
                    javaException.append(instruction).append("\n");
                } else if (hadAnr) {
                    anrBuilder.append(instruction).append("\n");
                } else {
                    rawStacks.add(instruction);
                }
            }

            // rawStacks is read by position: index 0 is the title, 1 the Java message, 2 the Java
            // stack and 3 the message. With only two lines, javaStack stays null and the text is
            // built from javaMessage.
            if (rawStacks.size() >= 1) {
                title = rawStacks.get(0);
            }
            String javaMessage = null;
            if (rawStacks.size() >= 2) {
                javaMessage = rawStacks.get(1);
            }
            String javaStack = null;
            if (rawStacks.size() >= 3) {
                javaStack = rawStacks.get(2);
            }
            if (rawStacks.size() >= 4) {
                message = rawStacks.get(3);
            }

            // Precedence for the main text: non-empty ANR text, then the stack line with suffixes,
            // then a fixed default when no message line exists, and otherwise the message line
            // with suffixes.
            if (hadAnr && anrBuilder.length() > 0) {
                decoratedData = anrBuilder.toString();
            } else if (javaStack != null) {
                decoratedData = LogFormatter.newBuilderFromString(javaStack)
                        .append(StringDecryptor.decrypt(""))
                        .append(isJava ? StringDecryptor.decrypt("") : StringDecryptor.decrypt("")).toString();
            } else if (javaMessage == null) {
                decoratedData = isJava ? StringDecryptor.decrypt("") : StringDecryptor.decrypt("");
            } else {
                decoratedData = LogFormatter.newBuilderFromString(javaMessage)
                        .append(StringDecryptor.decrypt(""))
                        .append(isJava ? StringDecryptor.decrypt("") : StringDecryptor.decrypt(""))
                        .toString();
            }

            // Exception lines are added after whichever main text was chosen above, so they never
            // replace it.
            if (hadException && javaException.length() > 0) {
                decoratedData = LogFormatter
                        .newBuilderFromString(decoratedData)
                        .append(StringDecryptor.decrypt(""))
                        .append(javaException)
                        .toString();
            }

        } else {
            decoratedData = isJava ? StringDecryptor.decrypt("") : StringDecryptor.decrypt("");
        }

        // title and message may be null here when the header had fewer than one or four plain
        // lines.
        headerEntry.put(StringDecryptor.decrypt(""), decoratedData);
        headerEntry.put(StringDecryptor.decrypt(""), title);
        headerEntry.put(StringDecryptor.decrypt(""), message);
        headerEntry.put(StringDecryptor.decrypt(""), isJava);
        return headerEntry;
    }

    /**
     * Loads the crash directory through loadCrashHeader and packages it as an uploadable
     * ReportEntity.
     */
    public static ReportEntity buildReport(File file, CrashType type) {
        CrashEntity entity = loadCrashHeader(file);
        String name = file.getName();
        ReportEntity entry = new ReportEntity();
        // The unique id is the text after the last underscore of the directory name, so
        // "crash_a_42" gives "42"; without an underscore lastIndexOf returns -1 and the whole name
        // is used.
        String uniqueId = name.substring(name.lastIndexOf('_') + 1);
        JSONObject header = entity.getJson().optJSONObject(StringDecryptor.decrypt(""));
        // The field is only filled when absent, built from the configured app id, the unique id
        // and the CrashType's string form; a value already in the header is kept.
        if (header.optString(StringDecryptor.decrypt(""), null) == null) {
            try {
                header.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + InsightCore.getConfig().getAppId() + StringDecryptor.decrypt("") + uniqueId + StringDecryptor.decrypt("") + type);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // Only CrashType.LAUNCH uses the launch URL; every other type goes to the crash URL.
        entry.setUrl(type == CrashType.LAUNCH ? ClassFlags.getLaunchUrl() : ClassFlags.getCrashUrl());
        entry.setBody(entity.getJson());
        entry.setEncrypt(ClassFlags.isEncryptEnabled());
        return entry;
    }

    public static String readFileText(File file, @Nullable String splitLine) throws IOException {
        return readFileTextFrom(file, splitLine, -1);
    }

    /**
     * Joins all lines of the file, without their terminators, putting splitLine between them; a
     * null splitLine concatenates the lines directly.
     */
    public static String readFileTextFrom(File file, @Nullable String splitLine, long offset) throws IOException {
        StringBuilder text = new StringBuilder();
        BufferedReader reader = null;
        try {
            String line;
            reader = new BufferedReader(new FileReader(file));
            // skip counts characters, not bytes, and the following readLine throws away the rest
            // of the partly skipped line, so reading resumes at the next full line.
            if (offset > 0) {
                reader.skip(offset);
                reader.readLine();
            }
            while ((line = reader.readLine()) != null) {
                // The separator is only added once text is non-empty, so leading empty lines
                // vanish: lines "", "", "a" give "a".
                if (text.length() != 0 && splitLine != null) {
                    text.append(splitLine);
                }
                text.append(line);
            }
        } finally {
            IoUtils.closeQuietly(reader);
        }

        return text.toString();
    }

    /**
     * Creates dir if needed and writes a JSON object with the thread info, thread JSON, version
     * and flag to dir/fileName; the path is returned even when building the JSON fails.
     */
    public static String writeJsonFile(File dir, String fileName, String threadInfo, JSONObject threadJson,
                                       String ver, boolean set) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        JSONObject result = new JSONObject();
        try {
            result.put(StringDecryptor.decrypt(""), threadInfo);
            result.put(StringDecryptor.decrypt(""), threadJson);
            // A null version is stored as an empty string, so the key is always present in the
            // written file.
            if (ver == null) {
                ver = "";
            }
            result.put(StringDecryptor.decrypt(""), ver);
            result.put(StringDecryptor.decrypt(""), set);
            writeJsonToFile(file, result, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return file.getAbsolutePath();
    }

    /**
     * Passes a null version, so the stored version field ends up empty.
     */
    public static String writeJsonFileSimple(File dir, String name, String anr, JSONObject trace, boolean needLog){
        return writeJsonFile(dir, name, anr, trace, null, needLog);
    }

    /**
     * A null or empty path yields null instead of an exception; other read failures still throw.
     */
    public static String readFileTextByPath(String path, String newLine) throws IOException {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return readFileText(new File(path), newLine);
    }

    /**
     * Returns one JSON array element per line; skipTo works like the offset in readFileTextFrom,
     * and -1 reads from the start.
     */
    @NonNull
    public static JSONArray readFileLinesAsArray(@NonNull File file, long skipTo) throws IOException {
        BufferedReader reader = null;
        JSONArray result = new JSONArray();
        try {
            String cur;
            reader = new BufferedReader(new FileReader(file));
            if (skipTo > 0) {
                reader.skip(skipTo);
                reader.readLine();
            }

            while ((cur = reader.readLine()) != null) {
                result.put(cur);
            }

            return result;
        } finally {
            IoUtils.closeQuietly(reader);
        }
    }

    /**
     * Copies in 8 KB chunks and overwrites the destination; null arguments return quietly and I/O
     * errors are only printed, so callers cannot tell whether the copy succeeded.
     */
    public static void copyFile(File from, File to) {
        if (from == null || to == null) {
            return;
        }
        FileInputStream read = null;
        FileOutputStream write = null;
        try {
            to.getParentFile().mkdirs();
            read = new FileInputStream(from);
            write = new FileOutputStream(to);
            byte[] buf = new byte[8192];
            int len = 0;
            while ((len = read.read(buf)) > 0) {
                write.write(buf, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(read);
            IoUtils.closeQuietly(write);
        }
    }

    /**
     * An empty body returns before any directory or file is created; bytes use the platform
     * default charset.
     */
    public static void writeStringToFile(@NonNull File file, @NonNull String body, boolean append)
            throws IOException {
        if (TextUtils.isEmpty(body)) {
            return;
        }
        file.getParentFile().mkdirs();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file, append);
            fos.write(body.getBytes());
            fos.flush();
        } finally {
            IoUtils.closeQuietly(fos);
        }
    }

    /**
     * A null or empty map leaves any existing file untouched. Only IOException is caught, so a
     * null key or value, which Properties rejects, escapes to the caller.
     */
    public static void writePropertiesFile(File file, @Nullable Map<String, String> values) {
        if (values == null || values.isEmpty()) {
            return;
        }
        FileOutputStream outputStream = null;
        try {
            Properties p = new Properties();
            outputStream = new FileOutputStream(file);
            for (Map.Entry<String, String> entry : values.entrySet()) {
                p.setProperty(entry.getKey(), entry.getValue());
            }
            p.store(outputStream, StringDecryptor.decrypt(""));
        } catch (IOException e) {
            LogUtils.logWarn(e);
        } finally {
            IoUtils.closeQuietly(outputStream);
        }
    }

    /**
     * Treats null the same as an array with no elements.
     */
    public static boolean isEmptyArray(JSONArray array) {
        return array == null || array.length() == 0;
    }

    /**
     * Serialises the array through JsonWriter; any failure, including a missing parent directory,
     * is swallowed.
     */
    public static void writeJsonArrayToFile(@NonNull File file, @NonNull JSONArray body, boolean append) {
        if (body == null) {
            return;
        }
        file.getParentFile().mkdirs();
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(file));
            JsonWriter.writeArray(body, writer);
        } catch (Throwable e) {
            // write failures are ignored
        } finally {
            IoUtils.closeQuietly(writer);
        }
    }

    /**
     * Same pattern as writeJsonArrayToFile, for a single object; errors are silent, so use
     * writeJsonToFileSafely when a failure must be recorded.
     */
    public static void writeJsonToFile(@NonNull File file, @NonNull JSONObject body, boolean append) {
        if (body == null) {
            return;
        }
        file.getParentFile().mkdirs();
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(file));
            JsonWriter.writeObject(body, writer);
        } catch (Throwable t) {
            // write failures are ignored
        } finally {
            IoUtils.closeQuietly(writer);
        }
    }

    /**
     * A missing path counts as deleted (true), and an unwritable root returns false without trying
     * anything.
     */
    public static boolean deleteRecursively(@NonNull File file) {
        if (!file.exists()) {
            return true;
        }
        if (!file.canWrite()) {
            return false;
        }
        boolean success = true;
        if (file.isFile()) {
            success = file.delete();
        } else if (file.isDirectory()) {
            File[] files = file.listFiles();

            // Deletion goes on past failures; the &= keeps success false once any child fails,
            // while the remaining children are still attempted.
            for (int i = 0; files != null && i < files.length; i++) {
                if (files[i].isFile()) {
                    if (files[i].canWrite()) {
                        success &= files[i].delete();
                    } else {
                        success = false;
                    }
                } else {
                    success &= deleteRecursively(files[i]);
                }
            }
            // The directory itself is removed last, because File.delete fails on a directory that
            // still has entries.
            success &= file.delete();
        }
        return success;
    }

    /**
     * File.list returns null for a non-directory or on an I/O error, and both cases count as empty
     * here.
     */
    public static boolean isDirectoryEmpty(File file) {
        String[] children = file.list();

        return children == null || children.length == 0;
    }

    /**
     * Adds file under the entry name parentDirectory. A directory writes its own entry, then
     * recurses, giving each child the directory prefix plus its name. A plain file's bytes are
     * streamed in 4 KB chunks.
     */
    private static void addFileToZip(ZipOutputStream zipOutputStream, File file, String parentDirectory) throws IOException {
        FileInputStream inputStream = null;
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] childrenFiles = file.listFiles();
            if (childrenFiles == null) {
                return;
            }
            zipOutputStream.putNextEntry(new ZipEntry(LogFormatter.buildDecodedSuffix("", LogFormatter.newBuilderFromString(parentDirectory))));
            // At the archive root (empty parentDirectory) children get no prefix, so they are
            // stored under their bare names.
            String directory = (parentDirectory.length() == 0) ? "" : LogFormatter.buildDecodedSuffix("", LogFormatter.newBuilderFromString(parentDirectory));
            for (int i = 0; i < childrenFiles.length; i++) {
                addFileToZip(zipOutputStream, childrenFiles[i], LogFormatter.newBuilderFromString(directory).append(childrenFiles[i].getName()).toString());
            }
        } else {
            // putNextEntry closes any still-open previous entry, so entries need no explicit
            // closeEntry between them.
            zipOutputStream.putNextEntry(new ZipEntry(parentDirectory));
            try {
                inputStream = new FileInputStream(file);
                byte[] readBuffer = new byte[4096];
                int readLength = 0;
                while (-1 != (readLength = inputStream.read(readBuffer))) {
                    zipOutputStream.write(readBuffer, 0, readLength);
                }
            } finally {
                IoUtils.closeQuietly(inputStream);
            }
        }
    }

    /**
     * When rootFile is a directory, only its children are added at the top level and the root gets
     * no entry; a single file is stored under its own name.
     */
    private static void addFilesToZip(ZipOutputStream zipOutputStream, File rootFile) throws IOException {
        if (rootFile == null || !rootFile.exists()) {
            return;
        }
        File[] files = null;
        if (rootFile.isDirectory()) {
            files = rootFile.listFiles();
        } else {
            files = new File[]{rootFile};
        }
        if (files == null) {
            return;
        }
        for (int i = 0; i < files.length; i++) {
            addFileToZip(zipOutputStream, files[i], files[i].getName());
        }
    }

    /**
     * A fixed first entry is written before the given roots; each root is expanded through
     * addFilesToZip.
     */
    public static void zipFiles(OutputStream out, File... files) throws IOException {
        ZipOutputStream zipOutputStream = null;
        try {
            zipOutputStream = new ZipOutputStream(out);
            zipOutputStream.putNextEntry(new ZipEntry(StringDecryptor.decrypt("")));
            for (File file : files) {
                addFilesToZip(zipOutputStream, file);
            }
        } finally {
            IoUtils.closeQuietly(zipOutputStream);
        }
    }

    /**
     * Creates the parent directories of zipPath, then zips rootFile with an empty prefix, so a
     * directory root's children sit at the archive root.
     */
    private static void zipFileToPath(String zipPath, File rootFile) throws IOException {
        ZipOutputStream zipOutputStream = null;
        try {
            new File(zipPath).getParentFile().mkdirs();
            zipOutputStream = new ZipOutputStream(new FileOutputStream(zipPath));
            addFileToZip(zipOutputStream, rootFile, "");
        } finally {
            IoUtils.closeQuietly(zipOutputStream);
        }
    }

    /**
     * Unlike deleteRecursively, an empty path reports false rather than true.
     */
    public static boolean deleteByPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return deleteRecursively(new File(path));
    }

    public static String readFileContent(File file) throws IOException {
        return readFileText(file, "\n");
    }

    public static String readFileContentByPath(String path) throws IOException {
        return readFileTextByPath(path, "\n");
    }

    @Nullable
    public static JSONArray readFileLinesByPath(String path) throws IOException {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return readFileLinesAsArray(new File(path), -1);
    }

    /**
     * splitter is a regular expression passed to String.split, so trailing empty pieces are
     * dropped; null inputs give an empty array rather than null.
     */
    public static JSONArray splitToJsonArray(String logs, String splitter) {
        JSONArray result = new JSONArray();
        if (logs == null || splitter == null) {
            return result;
        }
        String[] temp = logs.split(splitter);

        for (int i = 0; i < temp.length; i++) {
            result.put(temp[i]);
        }
        return result;
    }

    /**
     * Source path comes first and destination second, the reverse of zipFileToPath's parameter
     * order.
     */
    public static void zipPathToFile(String path, String zipPath) throws IOException {
        zipFileToPath(zipPath, new File(path));
    }

    /**
     * Like writeJsonToFile, except that a failure is recorded in the body object itself and
     * logged, so the caller's JSON carries the error fields afterwards.
     */
    public static void writeJsonToFileSafely(@NonNull File file, @NonNull JSONObject body, boolean append) {
        if (body == null) {
            return;
        }
        file.getParentFile().mkdirs();
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(file));
            JsonWriter.writeObject(body, writer);
        } catch (Throwable t) {
            try {
                body.put(StringDecryptor.decrypt(""), t.toString());
                // A JSONException here is ignored so that the logError call below still runs.
                CrashEntity.putNested(body, StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
                        , t.getLocalizedMessage());
            } catch (JSONException e) {
                // the write error is still reported below
            }
            ErrorLogger.getInstance().logError(StringDecryptor.decrypt(""), t);
        } finally {
            IoUtils.closeQuietly(writer);
        }
    }

    /**
     * Reads the header file in dir. isJava comes from whether the directory name contains a marker
     * string.
     */
    public static CrashEntity loadCrashHeader(File dir) {
        File headerFile = new File(dir, StringDecryptor.decrypt(""));
        boolean isJava = dir.getName().contains(StringDecryptor.decrypt(""));
        CrashEntity entry = loadHeaderEntry(headerFile, isJava);
        boolean hasArgs = false;
        // Sibling argument files are numbered from 0 up to JavaCrashReporter.getVersion() minus
        // one; each readable one is merged with putAll in index order, so later files overwrite
        // keys from earlier ones.
        for (int i = 0; i < JavaCrashReporter.getVersion(); i++) {
            File argsDir = PathUtils.getSiblingFile(dir, StringDecryptor.decrypt("") + i);
            if (argsDir.exists()) {
                try {
                    String argsStr = readFileContentByPath(argsDir.getAbsolutePath());
                    JSONObject argsJson = new JSONObject(argsStr);
                    entry.putAll(argsJson);
                    hasArgs = true;
                } catch (Throwable e) {
                    // unreadable argument files are skipped
                }
            }
        }
        // Stores which of two values applies, depending on whether at least one argument file was
        // merged.
        entry.put(StringDecryptor.decrypt(""), hasArgs ? StringDecryptor.decrypt("") : StringDecryptor.decrypt(""));

        JSONObject header = entry.getJson().optJSONObject(StringDecryptor.decrypt(""));
        // Common parameters are built from the app context and a long read from the entity,
        // defaulting to 0 when absent.
        JSONObject commonParams = Header
                .create(InsightCore.getContext(), entry.getJson().optLong(StringDecryptor.decrypt("")
                        , 0))
                .getJson();
        // A missing header is replaced outright by the common parameters; an existing one has them
        // merged in through JsonUtils2.mergeJson.
        if (header == null) {
            entry.setHeader(commonParams);
        } else {
            JsonUtils2.mergeJson(header, commonParams);
        }
        return entry;
    }

    /**
     * Any read or parse failure, and an empty path, yield null; absent fields fall back to the
     * optString and optBoolean defaults.
     */
    public static ReportEntity parseReportFile(String path) {
        JSONObject json = null;
        try {
            String body = readFileContentByPath(path);

            if (body == null) {
                return null;
            }
            json = new JSONObject(body);
            ReportEntity report = new ReportEntity();
            report.setUrl(json.optString(StringDecryptor.decrypt("")));
            report.setBody(json.optJSONObject(StringDecryptor.decrypt("")));
            report.setFilePath(json.optString(StringDecryptor.decrypt("")));
            report.setEncrypt(json.optBoolean(StringDecryptor.decrypt(""), false));
            return report;
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * The argument is treated as a file path and replaced by that file's content before parsing;
     * I/O and JSON errors return null.
     */
    public static ReportEntity parseReportJson(String body) {
        try {
            body = readFileContentByPath(body);
            JSONObject object = new JSONObject(body);
            ReportEntity entity = new ReportEntity();
            entity.setLogType(object.optString(StringDecryptor.decrypt("")));
            entity.setProcessName(object.optString(StringDecryptor.decrypt("")));
            entity.setExtraInfo(object.optString(StringDecryptor.decrypt("")));
            List<String> filePaths = new ArrayList<>();

            JSONArray array = object.optJSONArray(StringDecryptor.decrypt(""));
            if (array != null) {

                for (int i = 0; i < array.length(); i++) {
                    String filePath = array.getString(i);
                    filePaths.add(filePath);
                }

                // File paths are only set when the array is present, so the entity's list is left
                // unset otherwise.
                entity.setFilePaths(filePaths);
            }
            return entity;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    public static Map<String, String> readPropertiesFile(File file) {
        FileInputStream inputStream = null;
        try {
            Properties p = new Properties();
            inputStream = new FileInputStream(file);
            p.load(inputStream);
            Set<String> names = p.stringPropertyNames();
            HashMap<String, String> map = new HashMap<>();
            for (String name : names) {
                map.put(name, p.getProperty(name));
            }
            return map;
        } catch (IOException e) {
            LogUtils.logWarn(e);
        } finally {
            IoUtils.closeQuietly(inputStream);
        }
        return null;
    }

    /**
     * Creates the marker file if it is absent and locks it through NativeImpl; any failure is
     * logged, not thrown.
     */
    public static void createNativeMarkerFile(File dir) {
        File nativeMarkerFile = new File(dir, StringDecryptor.decrypt(""));
        try {
            nativeMarkerFile.createNewFile();
            NativeImpl.lockFile(nativeMarkerFile.getAbsolutePath());
        } catch (Throwable e) {
            ErrorLogger.getInstance().logError(StringDecryptor.decrypt(""), e);
        }
    }

    /**
     * Accepts either the marker file itself or the directory that holds it. A missing file gives
     * false.
     */
    public static boolean checkNativeMarker(File file) {
        if (!file.isFile()) {
            file = new File(file, StringDecryptor.decrypt(""));
        }
        if (!file.exists()) {
            return false;
        }
        try {
            // A negative lockFile status returns true. Zero gives false, and so does a positive
            // status once it is unlocked again. Errors are logged and also give false.
            int status = NativeImpl.lockFile(file.getAbsolutePath());
            if (status != 0) {
                if (status < 0) {
                    return true;
                } else {
                    // a positive status is released again right away
                    NativeImpl.unlockFile(status);
                }
            }
        } catch (Throwable e) {
            ErrorLogger.getInstance().logError(StringDecryptor.decrypt(""), e);
        }
        return false;
    }
}
