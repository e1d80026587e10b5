/*
 * Calls LogFormatter's static helpers directly with plain values. It checks what each one returns,
 * or leaves behind in the map or builder passed in. No Android runtime is needed.
 */
package app.log;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Collections;
import java.util.HashMap;
import java.util.TreeMap;

/**
 * The message and map helpers the app and the SDKs call in place of inline code. Their hidden parts (prefixes, keys,
 * separators, the key handed back for the next put) are "" at run time.
 */
public class LogFormatterTest {

    @Test
    public void buildsMessagesAndMapsWithTheHiddenPartsEmpty() {
        // callers chain the puts, each taking the key the one before hands back, so every value lands under ""
        HashMap<String, Object> form = new HashMap<>();
        // The calls run from the inside out. putIntMap(0) runs first, its returned key goes to
        // putEncoded, and that key goes to the outer putIntMap(5). So 5 is the last value written
        // under that key.
        String key = LogFormatter.putIntMap(5, form, LogFormatter.putEncoded("", form,
                LogFormatter.putIntMap(0, form, "", ""), ""), "");
        assertEquals("", key);
        assertEquals(Collections.singletonMap("", 5), form);

        TreeMap<String, String> sorted = new TreeMap<>();
        LogFormatter.putSorted("", sorted, "b", "");
        LogFormatter.putSorted("", sorted, "a", "");
        // TreeMap keeps its keys in natural order, so "a" comes first even though it was put
        // second.
        assertEquals("[a, b]", sorted.keySet().toString());
        assertEquals("", sorted.get("a"));

        // a builder the caller reuses keeps what earlier calls appended
        StringBuilder message = LogFormatter.newBuilderFromString("load ");
        // buildObject appends 42 to the builder and returns the builder's whole text. The builder
        // keeps that text for the next call.
        assertEquals("load 42", LogFormatter.buildObject("", message, 42));
        LogFormatter.appendChar(message, " node", '\'', "");
        // appendChar added " node" and then the quote character, and buildDecodedSuffix returns
        // everything accumulated so far.
        assertEquals("load 42 node'", LogFormatter.buildDecodedSuffix("", message));

        assertEquals("bcd", LogFormatter.substringTrim("abcdef", 2, 1));
        // The result is the sum of the two ints: 3 + 4 = 7.
        assertEquals(7, LogFormatter.addIntSum("", new StringBuilder(), 3, 4));
        assertEquals(11, LogFormatter.computeRatio(7, 3, 2, 1));
    }
}
