// Stand-in for the APM crash SDK's JsonWriter: writes a JSON object or array to a writer.
package com.ralnevan.insight.util2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.Writer;

public final class JsonWriter {
    public static void writeObject(JSONObject json, Writer writer) throws IOException {
        writer.write(json.toString());
        writer.flush();
    }

    public static void writeArray(JSONArray json, Writer writer) throws IOException {
        writer.write(json.toString());
        writer.flush();
    }
}
