// The stand-in backend's data: the movies, shows, articles and app settings of data.json, with lookups.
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
import java.util.TreeSet;

final class Catalog {

    final JsonObject app;
    final List<JsonObject> movies;
    final List<JsonObject> shows;
    final List<JsonObject> articles;

    private Catalog(JsonObject data) {
        app = data.getAsJsonObject("app");
        movies = objects(data.getAsJsonArray("movies"));
        shows = objects(data.getAsJsonArray("shows"));
        articles = objects(data.getAsJsonArray("articles"));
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

    String setting(String name) {
        return app.get(name).getAsString();
    }

    JsonObject movie(String id) {
        return find(movies, "id", id);
    }

    JsonObject show(String id) {
        return find(shows, "id", id);
    }

    JsonObject article(String guid) {
        return find(articles, "guid", guid);
    }

    /** The show and season whose season id is the given one, or null. */
    JsonObject[] season(String id) {
        for (JsonObject show : shows) {
            for (JsonObject season : objects(show.getAsJsonArray("seasons"))) {
                if (season.get("id").getAsString().equals(id)) {
                    return new JsonObject[]{show, season};
                }
            }
        }
        return null;
    }

    /** The show, season and episode whose episode id is the given one, or null. */
    JsonObject[] episode(String id) {
        for (JsonObject show : shows) {
            for (JsonObject season : objects(show.getAsJsonArray("seasons"))) {
                for (JsonObject episode : objects(season.getAsJsonArray("episodes"))) {
                    if (episode.get("id").getAsString().equals(id)) {
                        return new JsonObject[]{show, season, episode};
                    }
                }
            }
        }
        return null;
    }

    /** A movie by the value of one of its fields (its TMDB or IMDb id). */
    JsonObject movieBy(String field, String value) {
        return find(movies, field, value);
    }

    List<String> genres() {
        TreeSet<String> genres = new TreeSet<>();
        for (JsonObject movie : movies) {
            genres.addAll(strings(movie.getAsJsonArray("genres")));
        }
        return new ArrayList<>(genres);
    }

    static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : array) {
            list.add(element.getAsJsonObject());
        }
        return list;
    }

    static List<String> strings(JsonArray array) {
        List<String> list = new ArrayList<>();
        if (array != null) {
            for (JsonElement element : array) {
                list.add(element.getAsString());
            }
        }
        return list;
    }

    private static JsonObject find(List<JsonObject> items, String field, String value) {
        for (JsonObject item : items) {
            if (item.has(field) && item.get(field).getAsString().equals(value)) {
                return item;
            }
        }
        return null;
    }
}
