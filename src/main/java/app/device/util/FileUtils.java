package app.device.util;

import app.strings.StringDecryptor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.util.HashMap;
import java.util.regex.Pattern;

public class FileUtils {
    public static final FileFilter fileNameFilter = new FileFilter() {
        @Override
        public boolean accept(File file) {
            return Pattern.matches(StringDecryptor.decrypt(""), file.getName());
        }
    };

    public static String readFirstLine(String str) {
        String line;
        FileReader fileReader;
        BufferedReader bufferedReader = null;
        try {
            fileReader = new FileReader(str);
            try {
                bufferedReader = new BufferedReader(fileReader);
                line = bufferedReader.readLine();
            } catch (Throwable ignored) {
                line = null;
            }
        } catch (Throwable ignored) {
            line = null;
            fileReader = null;
        }
        try {
            bufferedReader.close();
        } catch (Throwable ignored) {
        }
        if (fileReader != null) {
            try {
                fileReader.close();
            } catch (Throwable ignored) {
            }
        }
        return line == null ? StringDecryptor.decrypt("") : line.trim();
    }

    public static String getOrEmpty(HashMap<String, String> map, String str) {
        String value;
        try {
            value = map.get(str);
        } catch (Throwable ignored) {
            value = null;
        }
        return value == null ? "" : value.trim();
    }

    public static HashMap<String, String> loadProperties() {
        FileReader fileReader;
        HashMap<String, String> map = new HashMap<>();
        BufferedReader bufferedReader = null;
        try {
            fileReader = new FileReader(StringDecryptor.decrypt(""));
            try {
                bufferedReader = new BufferedReader(fileReader);
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    String[] parts = line.split(StringDecryptor.decrypt(""), 2);
                    if (parts.length >= 2) {
                        String key = parts[0].trim();
                        String value = parts[1].trim();
                        // The first occurrence of a key wins.
                        if (map.get(key) == null) {
                            map.put(key, value);
                        }
                    }
                }
            } catch (Throwable ignored) {
            }
        } catch (Throwable ignored) {
            fileReader = null;
        }
        if (bufferedReader != null) {
            try {
                bufferedReader.close();
            } catch (Throwable ignored) {
            }
        }
        if (fileReader != null) {
            try {
                fileReader.close();
            } catch (Throwable ignored) {
            }
        }
        return map;
    }
}
