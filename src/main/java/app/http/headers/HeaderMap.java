/*
 * Stores HTTP headers as a map from a normalized name to the list of its values, keeping repeated
 * headers in arrival order. With caseInsensitive set, every lookup and store runs the name through
 * normalizeKey, so different spellings of one name share an entry. The stream constructor reads
 * lines with readLine until a blank line or the end of input, splits each into name and value, and
 * folds continuation lines into the previous value. The Map methods delegate to the inner headers
 * map.
 */
package app.http.headers;

import java.io.ByteArrayInputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.log.LogFormatter;
import app.strings.StringDecryptor;

public class HeaderMap implements Map {
                            public Map<String,List<String>> headers;
                            public boolean caseInsensitive;
    public HeaderMap(){
        headers = new HashMap<>(32);
        caseInsensitive = true;
    }

    /**
     * Each list is stored as is under its normalized name; when two names normalize alike, the one
     * iterated later replaces the earlier.
     */
    public HeaderMap(Map<String, List<String>> headers){
        this.headers = new HashMap<>(32);
        caseInsensitive = true;
        putAll(headers);
    }

    public HeaderMap(boolean caseInsensitive){
        headers = new HashMap<>(32);
        this.caseInsensitive = caseInsensitive;
    }

    public HeaderMap(ByteArrayInputStream is){
        headers = new HashMap<>(32);
        caseInsensitive = true;
        StringBuilder sb = new StringBuilder(256);
        HeaderMap newHeaders = new HeaderMap();
        String current = readLine(sb, is);
        // An empty first line, or an empty stream, leaves the map empty.
        if(current.length() != 0) {
            String last = null;

            do{ char s = current.charAt(0);
                // A line starting with a space or tab continues the previous header's value.
                if(last != null && (s == ' ' || s == '\t')){
                    // The trimmed line is joined to the last value with no space: "A: one"
                    // followed by "  two" leaves "onetwo". An indented first line still goes to
                    // the header branch, because last is null there.
                    List<String> l = newHeaders.headers.get(newHeaders.normalizeKey(last));
                    l.set(l.size() - 1, l.get(l.size() - 1) + current.trim());
                }else {
                    int start = 0, split;
                    start = newHeaders.skipWhitespace(current, start);
                    int end = start;
                    while (end < current.length() && !(current.charAt(end) == ':' || Character.isWhitespace(current.charAt(end)))) end++;
                    // The name stops at the first colon or whitespace, split moves just past the
                    // first colon, and the two whitespace scans bound the value: "Accept:
                    // text/html  " gives name "Accept" and value "text/html".
                    split = end;
                    while (split < current.length() && current.charAt(split++) != ':');
                    split = newHeaders.skipWhitespace(current, split);
                    int w = current.length();
                    while(w > 0 && Character.isWhitespace(current.charAt(w-1))) w--;
                    String key = current.substring(start, end);
                    // A line with nothing after the colon, or with no colon at all ("Foo bar"
                    // gives name "Foo"), yields a null value, which add still stores.
                    String value = (current.length() < split
                                    || current.length() < w
                                    || split >= w) ? null : current.substring(split, w);
                    newHeaders.add(key, value);
                    last = key;
                }

                sb.delete(0, sb.length());
                current = readLine(sb, is);
            }while(current.length() != 0);
        }
        // The parsed lists pass into this map by reference, so newHeaders and this map hold the
        // same list objects.
        putAll(newHeaders);
    }

    // Leaves the map and the case flag unset.
    public HeaderMap(int ignored){}

    /**
     * Appends one line from the stream to the builder and returns the builder's text.
     *
     * The line ends at "\n", "\r\n" or the end of the stream; the line break is not appended.
     */
    public static String readLine(StringBuilder sb, ByteArrayInputStream is) {
        // Each byte becomes one char unchanged, so bytes above 127 are not decoded as UTF-8; the
        // caller must empty the builder first, as the stream constructor does, or earlier text is
        // returned again.
        while(true){
            int s = is.read();
            if(s == -1) break;
            char c = (char) s;
            if(c == '\r') { if((char) is.read() != '\n') { sb.append(c); continue; } break; }
            if(c == '\n') break;
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Returns the first index at or after cursor that is not whitespace, or source.length() when
     * none is left.
     */
    public int skipWhitespace(String source, int cursor) {
        while (cursor < source.length() && Character.isWhitespace(source.charAt(cursor))) {
            cursor++;
        }
        return cursor;
    }

    /**
     * Uppercases an ASCII first letter and lowercases every other ASCII letter, 32 being the gap
     * between the cases: "content-TYPE" and "Content-Type" both become "Content-type". Other
     * characters, null and the empty string pass through unchanged, and nothing changes when
     * caseInsensitive is false.
     */
    public final String normalizeKey(String s){
        if(caseInsensitive) {
            if (s == null) return null;
            if (s.length() == 0) return s;
            char c[] = s.toCharArray();
            if (c[0] >= 'a' && c[0] <= 'z') c[0] -= (0x61 - 0x41);
            for (int i = 1, l = s.length(); i < l; i++) {
                if (c[i] >= 'A' && c[i] <= 'Z') c[i] += (0x61 - 0x41);
            }
            s = new String(c);
        }
        return s;
    }

    /**
     * Returns the first value stored for the name, or null when the name is absent or its list is
     * empty.
     */
    public String getFirst(String key) {
        key = normalizeKey(key);
        List<String> l = headers.get(key);
        return l != null && l.size() > 0 ? l.get(0) : null;
    }

    /**
     * Creates the value list on first use; later values, duplicates included, are appended after
     * the earlier ones.
     */
    public void add(String key, String value){
        key = normalizeKey(key);
        List<String> l = headers.get(key);
        if(l == null) headers.put(key, l = new LinkedList<>());
        l.add(value);
    }

    @Override
    public void clear() {
        headers.clear();
    }

    @Override
    public boolean containsKey(Object key) {
        // Any key that is not a String, null included, reports false instead of being cast.
        return (key != null && key instanceof String) ? headers.containsKey(normalizeKey((String) key)) : false;
    }

    @Override
    public boolean containsValue(Object value) {
        // Matches against whole value lists, not single strings.
        return headers.containsValue(value);
    }

    public List<String> put(String key, List<String> value) {
        return headers.put(normalizeKey(key), value);
    }

    @Override
    public Set<Entry<String, List<String>>> entrySet() {
        return headers.entrySet();
    }

    @Override
    public boolean equals(Object o) {
        return headers.equals(o);
    }

    public List<String> removeHeader(Object key) {
        // The cast means a key that is not a String throws ClassCastException; get behaves the
        // same.
        return headers.remove(normalizeKey((String) key));
    }

    @Override
    public Object get(Object key) {
        return headers.get(normalizeKey((String) key));
    }

    @Override
    public int hashCode() {
        return headers.hashCode();
    }

    @Override
    public boolean isEmpty() {
        return headers.isEmpty();
    }

    @Override
    public Set<String> keySet() {
        // keySet, entrySet and values return the inner map's views, so removing through them
        // changes this map.
        return headers.keySet();
    }

    @Override
    public Object put(Object key, Object value) {
        return put((String) key, (List<String>) value);
    }

    @Override
    public void putAll(Map map) {
        // Replaces whole lists per name instead of merging values, and casts each key and value
        // without checking.
        for(Entry e : (Set<Entry>) map.entrySet())
            put((String) e.getKey(), (List<String>) e.getValue());
    }

    @Override
    public Object remove(Object key) {
        return removeHeader(key);
    }

    @Override
    public int size() {
        return headers.size();
    }

    @Override
    public String toString(){
        // Writes headers in HashMap order, each as its name, StringDecryptor text and every value
        // passed through LogFormatter.appendPair, then replaces the builder's last character with
        // CRLF to end the line.
        StringBuilder sb = new StringBuilder(512);
        for(Entry<String, List<String>> entry : entrySet()) {
            sb.append(entry.getKey()).append(StringDecryptor.decrypt(""));
            for(String v : entry.getValue()) LogFormatter.appendPair(sb, v, "");
            sb.delete(sb.length()-1, sb.length()).append("\r\n");
        }
        return sb.toString();
    }

    @Override
    public Collection<List<String>> values() {
        return headers.values();
    }
}
