/*
 * Holds Cache-Control directives as fields and writes them back out as header text. toString walks
 * the fields in a fixed order: the set flags, the two ages, the noCache and private directives
 * (field-scoped or bare), then the extensions. appendDirective puts StringDecryptor text between
 * directives. equals and hashCode cover the same eleven fields, so instances with equal contents
 * compare equal and hash alike.
 */
package app.http.headers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.log.LogFormatter;
import app.strings.StringDecryptor;

/**
 * An age of -1 means unset and is left out of toString; only mustRevalidate starts true, so a
 * fresh instance still writes that directive.
 */
public class CacheControl {                       public int maxAge = -1,
sMaxAge = -1;                      public boolean noCache = false,
        noStore = false,
        noTransform = false,
        isPrivate = false,
        mustRevalidate = true,
        immutable = false;
                   public List<String> noCacheFields = new ArrayList<>();
                   public List<String> privateFields = new ArrayList<>();
                   public Map<String,String> extensions = new HashMap<>();

    /**
     * Adds the StringDecryptor text before dir only when the builder already holds something, so
     * the first directive gets no leading text; returns sb so a value can be chained after it.
     */
    public final StringBuilder appendDirective(String dir, StringBuilder sb){
        if(sb.length() > 0) sb.append(StringDecryptor.decrypt(""));
        sb.append(dir);
        return sb;
    }

    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder();
        // In the non-private case this text goes straight into the empty builder without
        // appendDirective, so nothing is written in front of it.
        if(!isPrivate) sb.append(StringDecryptor.decrypt(""));

        if(noStore) appendDirective(StringDecryptor.decrypt(""), sb);
        if(mustRevalidate) appendDirective(StringDecryptor.decrypt(""), sb);
        if(noTransform) appendDirective(StringDecryptor.decrypt(""), sb);
        if(immutable) appendDirective(StringDecryptor.decrypt(""), sb);

        // Only ages of 0 or more are written: sMaxAge = 60 yields its directive, then
        // StringDecryptor text and 60, while -1 writes nothing.
        if(sMaxAge > -1) {
            appendDirective(StringDecryptor.decrypt(""), sb);
            sb.append(StringDecryptor.decrypt("")).append(sMaxAge);
        }
        if(maxAge > -1) {
            appendDirective(StringDecryptor.decrypt(""), sb);
            sb.append(StringDecryptor.decrypt("")).append(maxAge);
        }

        if(noCache){
            // With no field names the bare directive is written once; with names there is one
            // directive per field, each followed by the field wrapped in StringDecryptor text, so
            // two fields give two directives.
            if(noCacheFields.size() < 1) { appendDirective(StringDecryptor.decrypt(""), sb); }
            else for(String f : noCacheFields)
                appendDirective(StringDecryptor.decrypt(""), sb).append(StringDecryptor.decrypt("")).append(f).append(StringDecryptor.decrypt(""));
        }

        if(isPrivate){
            if(privateFields.size() < 1) { appendDirective(StringDecryptor.decrypt(""), sb); }
            else for(String f : privateFields)
                appendDirective(StringDecryptor.decrypt(""), sb).append(StringDecryptor.decrypt("")).append(f).append(StringDecryptor.decrypt(""));
        }

        // Extensions come out in HashMap order, so their order in the text is not fixed; the key
        // is always written, and the value is handed to LogFormatter.appendEncodedRaw only when it
        // is non-null and non-empty.
        for(String key : extensions.keySet()){
            String value = extensions.get(key);
            appendDirective(key, sb);
            if(value != null && !"".equals(value))
                LogFormatter.appendEncodedRaw("", sb, value, "");
        }

        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        // self check
        if (this == o) { return true; }
        // null check
        if (o == null) { return false; }
        // type check and cast
        if (CacheControl.class != o.getClass()) { return false; }
        CacheControl other = (CacheControl) o;
        if (maxAge != other.maxAge) { return false; }
        if (noStore != other.noStore) { return false; }
        if (noCache != other.noCache) { return false; }
        if (noTransform != other.noTransform) { return false; }
        if (mustRevalidate != other.mustRevalidate) { return false; }
        if (isPrivate != other.isPrivate) { return false; }
        if (immutable != other.immutable) { return false; }
        if (sMaxAge != other.sMaxAge) { return false; }
        if (!extensions.equals(other.extensions)) { return false; }
        if (!noCacheFields.equals(other.noCacheFields)) { return false; }
        if (!privateFields.equals(other.privateFields)) { return false; }
        return true;
    }

    @Override
    public int hashCode(){
        // Mixes the same fields that equals compares, multiplying by 31 before each addition, so
        // equal objects always hash alike; int overflow simply wraps.
        int _hash = maxAge;
        _hash = _hash * 31 + sMaxAge;
        _hash = _hash * 31 + (noCache ? 1 : 0);
        _hash = _hash * 31 + noCacheFields.hashCode();
        _hash = _hash * 31 + (isPrivate ? 1 : 0);
        _hash = _hash * 31 + privateFields.hashCode();
        _hash = _hash * 31 + (noTransform ? 1 : 0);
        _hash = _hash * 31 + (mustRevalidate ? 1 : 0);
        _hash = _hash * 31 + (noStore ? 1 : 0);
        _hash = _hash * 31 + (immutable ? 1 : 0);
        _hash = _hash * 31 + extensions.hashCode();
        return _hash;
    }
}
