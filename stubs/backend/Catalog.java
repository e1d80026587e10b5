// The stand-in backend's data: the movies of data.json and the drive key their clips answer to, with lookups.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class Catalog {

    final String driveKey;
    final List<JsonObject> movies = new ArrayList<>();

    private Catalog(JsonObject data) {
        driveKey = data.get("driveKey").getAsString();
        for (JsonElement movie : data.getAsJsonArray("movies")) {
            movies.add(movie.getAsJsonObject());
        }
    }

    static Catalog load() throws IOException {
        try (InputStream in = Catalog.class.getResourceAsStream("data.json")) {
            if (in == null) {
                throw new IOException("backend/data.json is not on the class path");
            }
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            return new Catalog(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    JsonObject movie(String id) {
        for (JsonObject movie : movies) {
            if (movie.get("id").getAsString().equals(id)) {
                return movie;
            }
        }
        return null;
    }

    static List<String> strings(JsonArray array) {
        List<String> list = new ArrayList<>();
        for (JsonElement element : array) {
            list.add(element.getAsString());
        }
        return list;
    }
}
