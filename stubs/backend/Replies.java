// The stand-in backend's replies, each computed from the request and the catalog, in the forms the app's parsers read.
package backend;

import app.device2.AppConstants;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class Replies {

    /**
     * The names under which the app's form-API and cinemax parsers read a reply are hidden strings, "" at run time
     * (HomeCache, the *Callback classes, QueryCinemax): the replies use those names, so the status and the data of a
     * form reply fall on one name, as the client's own hidden form keys do, and the last one written stays.
     */
    private static final String HIDDEN = "";
    private static final int EPISODE_MILLIS = 300;

    private final Catalog catalog;
    private final String base;
    private final SecureRandom random = new SecureRandom();
    private final Set<String> favorites = ConcurrentHashMap.newKeySet();

    Replies(Catalog catalog, String base) {
        this.catalog = catalog;
        this.base = base;
    }

    // ---- the Retrofit movie API (MoviesService): Base64 JSON requests, AES replies as ResponseObserver reads them

    Reply api(String endpoint, String body) {
        JsonObject param = param(body);
        JsonObject target = endpoint.equals("reportCytenix") && param.has("report") ? param.getAsJsonObject("report") : param;
        JsonObject movie = target.has("id") ? catalog.movie(target.get("id").getAsString()) : null;
        JsonElement data;
        switch (endpoint) {
            case "config":
                data = config();
                break;
            case "getCytenix":
                JsonArray found = new JsonArray();
                for (String id : Catalog.strings(param.getAsJsonArray("ids"))) {
                    if (catalog.movie(id) != null) {
                        found.add(cytenix(catalog.movie(id)));
                    }
                }
                data = found;
                break;
            case "detail":
                if (movie == null) {
                    return Reply.status(404);
                }
                JsonObject detail = new JsonObject();
                detail.addProperty("imdb", movie.get("imdb").getAsString());
                detail.add("trailers", trailers(movie));
                data = detail;
                break;
            case "trailer":
                if (movie == null) {
                    return Reply.status(404);
                }
                data = trailers(movie);
                break;
            case "fuckYouV3":
                if (movie == null) {
                    return Reply.status(404);
                }
                data = play(movie);
                break;
            case "fakeYou":
                String resolution = param.has("resolution") ? param.get("resolution").getAsString() : "";
                if (movie == null || !Catalog.strings(movie.getAsJsonArray("resolutions")).contains(resolution)) {
                    return Reply.status(404);
                }
                data = filePlayer(movie, resolution);
                break;
            case "favorite":
                if (movie == null) {
                    return Reply.status(404);
                }
                String id = movie.get("id").getAsString();
                if (param.has("favorite") && param.get("favorite").getAsBoolean()) {
                    favorites.add(id);
                } else {
                    favorites.remove(id);
                }
                JsonArray favored = new JsonArray();
                for (JsonObject item : catalog.movies) {
                    if (favorites.contains(item.get("id").getAsString())) {
                        favored.add(cytenix(item));
                    }
                }
                data = favored;
                break;
            case "reportCytenix":
                if (movie == null) {
                    return Reply.status(404);
                }
                data = null;
                break;
            case "purchased":
                // the billing side answers unpaid: no purchase is ever on record here
                data = new JsonArray();
                break;
            case "registerToken":
                data = null;
                break;
            default:
                return Reply.status(404);
        }
        JsonObject reply = new JsonObject();
        if (data != null) {
            reply.add("data", data);
        }
        return Reply.text(200, "text/plain", seal(reply.toString()));
    }

    /** A request body of the movie API: Base64 of the request's JSON. */
    private static JsonObject param(String body) {
        if (body.trim().isEmpty()) {
            return new JsonObject();
        }
        try {
            String json = new String(Base64.getMimeDecoder().decode(body.trim()), StandardCharsets.UTF_8);
            return JsonParser.parseString(json).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            throw new IllegalArgumentException("the body is not Base64 of a JSON object", e);
        }
    }

    /** The reply as ResponseObserver.parseResponse decrypts it: Base64 of a random 16-byte IV and the AES text. */
    private String seal(String json) {
        try {
            Cipher cipher = Cipher.getInstance(AppConstants.appTag);
            byte[] iv = new byte[16];
            random.nextBytes(iv);
            SecretKeySpec key = new SecretKeySpec(AppConstants.prefKey.getBytes(StandardCharsets.UTF_8), AppConstants.prefName);
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            byte[] text = cipher.doFinal(json.getBytes(StandardCharsets.UTF_8));
            byte[] sealed = new byte[iv.length + text.length];
            System.arraycopy(iv, 0, sealed, 0, iv.length);
            System.arraycopy(text, 0, sealed, iv.length, text.length);
            return Base64.getEncoder().encodeToString(sealed);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject config() {
        JsonObject app = new JsonObject();
        String catalogName = catalog.setting("catalog");
        app.addProperty("db", base + "files/" + catalogName + ".zip");
        app.addProperty("dbName", catalogName + ".zip");
        app.addProperty("shareCytenix", base + "share/");
        app.addProperty("msgRating", catalog.setting("msgRating"));
        app.addProperty("tmdbKey", catalog.setting("tmdbKey"));
        JsonObject config = new JsonObject();
        config.add("app", app);
        JsonArray genres = new JsonArray();
        catalog.genres().forEach(genres::add);
        config.add("genres", genres);
        return config;
    }

    private JsonObject cytenix(JsonObject movie) {
        JsonObject cytenix = new JsonObject();
        String id = movie.get("id").getAsString();
        cytenix.addProperty("id", id);
        cytenix.addProperty("title", movie.get("title").getAsString());
        cytenix.addProperty("content", movie.get("overview").getAsString());
        cytenix.addProperty("dateCreated", movie.get("added").getAsString());
        cytenix.addProperty("dateModified", movie.get("added").getAsString());
        cytenix.addProperty("genres", String.join(", ", Catalog.strings(movie.getAsJsonArray("genres"))));
        cytenix.addProperty("year", movie.get("year").getAsInt());
        cytenix.addProperty("views", movie.get("views").getAsString());
        cytenix.addProperty("featuredImages", posterUrl(id));
        cytenix.addProperty("posterImages", posterUrl(id));
        cytenix.addProperty("rating", movie.get("rating").getAsString());
        cytenix.addProperty("votes", movie.get("votes").getAsString());
        cytenix.addProperty("runtime", movie.get("runtime").getAsString());
        cytenix.addProperty("country", movie.get("country").getAsString());
        cytenix.addProperty("quality", movie.get("quality").getAsString());
        cytenix.addProperty("favorite", favorites.contains(id));
        return cytenix;
    }

    private JsonArray trailers(JsonObject movie) {
        JsonArray trailers = new JsonArray();
        for (JsonObject trailer : Catalog.objects(movie.getAsJsonArray("trailers"))) {
            JsonObject item = new JsonObject();
            item.addProperty("id", trailer.get("key").getAsString());
            item.addProperty("image", posterUrl(movie.get("id").getAsString()));
            trailers.add(item);
        }
        return trailers;
    }

    /** Play's content is the ContentPlayer JSON, encoded twice as Play.checkAPI decodes it twice (AppUtil.decode). */
    private JsonObject play(JsonObject movie) {
        String id = movie.get("id").getAsString();
        JsonObject player = new JsonObject();
        player.addProperty("cytenixId", id);
        player.addProperty("cinemaxId", base + "cinemax/" + id + "/");
        player.addProperty("driveApiKey", catalog.setting("driveKey"));
        JsonArray files = new JsonArray();
        for (String resolution : Catalog.strings(movie.getAsJsonArray("resolutions"))) {
            files.add(filePlayer(movie, resolution));
        }
        player.add("players", files);
        player.add("downloads", files);
        JsonArray subtitles = new JsonArray();
        for (String language : Catalog.strings(movie.getAsJsonArray("subtitles"))) {
            JsonObject subtitle = new JsonObject();
            subtitle.addProperty("file", base + "subtitle/" + id + "-" + language + ".srt");
            subtitle.addProperty("label", language);
            subtitles.add(subtitle);
        }
        player.add("subtitles", subtitles);
        Base64.Encoder encoder = Base64.getEncoder();
        String content = encoder.encodeToString(encoder.encode(player.toString().getBytes(StandardCharsets.UTF_8)));
        JsonObject play = new JsonObject();
        play.addProperty("id", id);
        play.addProperty("content", content);
        return play;
    }

    private JsonObject filePlayer(JsonObject movie, String resolution) {
        String id = movie.get("id").getAsString();
        int size = Media.wav(movieMillis(movie)).length;
        JsonObject file = new JsonObject();
        file.addProperty("id", id + "-" + resolution);
        file.addProperty("filename", id + "-" + resolution + ".wav");
        file.addProperty("resolution", resolution);
        file.addProperty("labelResolution", resolution);
        file.addProperty("size", size);
        file.addProperty("labelSize", (size + 1023) / 1024 + " KB");
        file.addProperty("type", "wav");
        file.addProperty("url", mediaUrl(id, resolution) + catalog.setting("driveKey"));
        file.addProperty("downloadable", true);
        return file;
    }

    // ---- the form API (HttpRequests.postForm; HomeCache and the *Callback classes parse the replies)

    /**
     * The form API's paths (ApiConfig) and its form keys are hidden strings, "" at run time, so every request comes to
     * the provider address itself and the fields the callers put under "" overwrite each other. The reply is chosen by
     * the values that arrive: an episode, season, show or movie id gives that one's detail; otherwise the home lists.
     */
    Reply form(Map<String, List<String>> fields) {
        List<String> values = new ArrayList<>();
        fields.values().forEach(values::addAll);
        for (String value : values) {
            JsonObject[] episode = catalog.episode(value);
            if (episode != null) {
                return formReply(episodeModel(episode[2]));
            }
            JsonObject[] season = catalog.season(value);
            if (season != null) {
                return formReply(seasonModel(season[1]));
            }
            if (catalog.show(value) != null) {
                return formReply(tvDetail(catalog.show(value)));
            }
            if (catalog.movie(value) != null) {
                JsonObject movie = catalog.movie(value);
                return formReply(movieDetail(movie), related(movie));
            }
        }
        JsonObject home = new JsonObject();
        JsonArray movies = new JsonArray();
        catalog.movies.forEach(movie -> movies.add(listItem(movie, 1)));
        JsonArray shows = new JsonArray();
        catalog.shows.forEach(show -> shows.add(listItem(show, 2)));
        home.add("filter_minfo", movies);
        home.add("filter_tinfo", shows);
        return formReply(home);
    }

    /** The status, then each part, under the names the parsers read them by. */
    private static Reply formReply(JsonElement... parts) {
        JsonObject reply = new JsonObject();
        reply.addProperty(HIDDEN, 200);
        for (JsonElement part : parts) {
            reply.add(HIDDEN, part);
        }
        return Reply.json(reply.toString());
    }

    private JsonObject listItem(JsonObject item, int type) {
        JsonObject entry = new JsonObject();
        entry.addProperty("id", item.get("id").getAsString());
        entry.addProperty("title", item.get("title").getAsString());
        entry.addProperty("cover", posterUrl(item.get("id").getAsString()));
        entry.addProperty("rate", item.get("rating").getAsString());
        entry.addProperty("m_type", type);
        return entry;
    }

    private JsonObject movieDetail(JsonObject movie) {
        JsonObject detail = listItem(movie, 1);
        String id = movie.get("id").getAsString();
        List<String> resolutions = Catalog.strings(movie.getAsJsonArray("resolutions"));
        detail.addProperty("description", movie.get("overview").getAsString());
        detail.addProperty("stars", String.join(", ", Catalog.strings(movie.getAsJsonArray("stars"))));
        detail.addProperty("mflx_vid", mediaUrl(id, resolutions.get(resolutions.size() - 1)) + catalog.setting("driveKey"));
        detail.addProperty("cflink", base + "cinemax/" + id + "/");
        return detail;
    }

    /** Movies sharing a genre with the given one. */
    private JsonArray related(JsonObject movie) {
        List<String> genres = Catalog.strings(movie.getAsJsonArray("genres"));
        JsonArray items = new JsonArray();
        for (JsonObject other : catalog.movies) {
            if (other != movie && !Collections.disjoint(genres, Catalog.strings(other.getAsJsonArray("genres")))) {
                items.add(listItem(other, 1));
            }
        }
        JsonObject group = new JsonObject();
        group.addProperty("data_type", 1);
        group.add("data", items);
        JsonArray related = new JsonArray();
        related.add(group);
        return related;
    }

    private JsonObject tvDetail(JsonObject show) {
        JsonObject detail = listItem(show, 2);
        detail.addProperty("description", show.get("overview").getAsString());
        JsonArray seasons = new JsonArray();
        for (JsonObject season : Catalog.objects(show.getAsJsonArray("seasons"))) {
            JsonObject entry = new JsonObject();
            entry.add("id", season.get("id"));
            entry.add("title", season.get("title"));
            seasons.add(entry);
        }
        detail.add("ssn_list", seasons);
        JsonArray casts = new JsonArray();
        for (String star : Catalog.strings(show.getAsJsonArray("stars"))) {
            JsonObject cast = new JsonObject();
            cast.addProperty("star_name", star);
            casts.add(cast);
        }
        detail.add("casts", casts);
        return detail;
    }

    private static JsonObject seasonModel(JsonObject season) {
        JsonObject model = new JsonObject();
        model.add("id", season.get("id"));
        model.add("title", season.get("title"));
        JsonArray episodes = new JsonArray();
        for (JsonObject episode : Catalog.objects(season.getAsJsonArray("episodes"))) {
            JsonObject entry = new JsonObject();
            entry.add("id", episode.get("id"));
            entry.add("title", episode.get("title"));
            episodes.add(entry);
        }
        model.add("eps_list", episodes);
        return model;
    }

    private JsonObject episodeModel(JsonObject episode) {
        JsonObject model = new JsonObject();
        model.add("id", episode.get("id"));
        model.add("title", episode.get("title"));
        model.addProperty("mflx_vid", mediaUrl(episode.get("id").getAsString(), "480p") + catalog.setting("driveKey"));
        model.addProperty("cflink", "");
        return model;
    }

    // ---- the update and provider check (UpdateChecker.checkUpdate, CheckCallback): CheckBean's JSON

    Reply update() {
        JsonObject bean = new JsonObject();
        int versionCode = Integer.parseInt(catalog.setting("versionCode"));
        bean.addProperty("content", catalog.setting("updateNotes"));
        bean.addProperty("vercode", versionCode);
        bean.addProperty("uvcode", versionCode);
        bean.addProperty("isForce", Boolean.parseBoolean(catalog.setting("forceUpdate")));
        bean.addProperty("app", catalog.setting("package"));
        bean.addProperty("yokupkg", catalog.setting("package"));
        bean.addProperty("yokuver", catalog.setting("version"));
        bean.addProperty("yokucode", versionCode);
        JsonArray provider = new JsonArray();
        provider.add(Base64.getEncoder().encodeToString((base + "form/").getBytes(StandardCharsets.UTF_8)));
        bean.add("provider", provider);
        return Reply.json(bean.toString());
    }

    // ---- TMDB (tmdb-java's FindService.find by IMDb id, MoviesService.summary with append_to_response, and videos)

    Reply tmdbFind(String externalId, String source) {
        JsonArray movies = new JsonArray();
        JsonObject movie = "imdb_id".equals(source) ? catalog.movieBy("imdb", externalId) : null;
        if (movie != null) {
            JsonObject result = new JsonObject();
            result.add("id", movie.get("tmdbId"));
            result.add("title", movie.get("title"));
            result.add("original_title", movie.get("title"));
            result.add("overview", movie.get("overview"));
            result.add("release_date", movie.get("released"));
            result.add("vote_average", movie.get("rating"));
            result.addProperty("poster_path", "/" + movie.get("id").getAsString() + ".png");
            movies.add(result);
        }
        JsonObject found = new JsonObject();
        found.add("movie_results", movies);
        for (String kind : new String[]{"person_results", "tv_results", "tv_episode_results", "tv_season_results"}) {
            found.add(kind, new JsonArray());
        }
        return Reply.json(found.toString());
    }

    Reply tmdbMovie(String id, String part, String append) {
        JsonObject movie = catalog.movieBy("tmdbId", id);
        if (movie == null) {
            JsonObject error = new JsonObject();
            error.addProperty("status_code", 34);
            error.addProperty("status_message", "The resource you requested could not be found.");
            return Reply.text(404, "application/json", error.toString());
        }
        if (part.equals("videos")) {
            return Reply.json(tmdbVideos(movie).toString());
        }
        if (!part.isEmpty()) {
            return Reply.status(404);
        }
        String movieId = movie.get("id").getAsString();
        JsonObject summary = new JsonObject();
        summary.add("id", movie.get("tmdbId"));
        summary.add("imdb_id", movie.get("imdb"));
        summary.add("title", movie.get("title"));
        summary.add("original_title", movie.get("title"));
        summary.add("overview", movie.get("overview"));
        summary.add("release_date", movie.get("released"));
        summary.add("runtime", movie.get("runtime"));
        summary.add("vote_average", movie.get("rating"));
        summary.add("vote_count", movie.get("votes"));
        summary.addProperty("status", "Released");
        summary.addProperty("poster_path", "/" + movieId + ".png");
        summary.addProperty("backdrop_path", "/" + movieId + ".png");
        JsonArray genres = new JsonArray();
        List<String> allGenres = catalog.genres();
        for (String name : Catalog.strings(movie.getAsJsonArray("genres"))) {
            JsonObject genre = new JsonObject();
            genre.addProperty("id", allGenres.indexOf(name) + 1);
            genre.addProperty("name", name);
            genres.add(genre);
        }
        summary.add("genres", genres);
        List<String> parts = new ArrayList<>();
        if (append != null) {
            for (String item : append.split(",")) {
                parts.add(item.trim());
            }
        }
        if (parts.contains("videos")) {
            summary.add("videos", tmdbVideos(movie));
        }
        if (parts.contains("images")) {
            JsonObject poster = new JsonObject();
            poster.addProperty("file_path", "/" + movieId + ".png");
            poster.addProperty("width", 2);
            poster.addProperty("height", 3);
            poster.addProperty("aspect_ratio", 2 / 3.0);
            JsonArray posters = new JsonArray();
            posters.add(poster);
            JsonObject images = new JsonObject();
            images.add("id", movie.get("tmdbId"));
            images.add("backdrops", new JsonArray());
            images.add("posters", posters);
            summary.add("images", images);
        }
        if (parts.contains("release_dates")) {
            JsonObject date = new JsonObject();
            date.addProperty("certification", "");
            date.add("release_date", movie.get("released"));
            date.addProperty("type", 3);
            JsonArray dates = new JsonArray();
            dates.add(date);
            JsonObject country = new JsonObject();
            country.add("iso_3166_1", movie.get("country"));
            country.add("release_dates", dates);
            JsonArray results = new JsonArray();
            results.add(country);
            JsonObject releaseDates = new JsonObject();
            releaseDates.add("id", movie.get("tmdbId"));
            releaseDates.add("results", results);
            summary.add("release_dates", releaseDates);
        }
        return Reply.json(summary.toString());
    }

    private static JsonObject tmdbVideos(JsonObject movie) {
        JsonArray results = new JsonArray();
        for (JsonObject trailer : Catalog.objects(movie.getAsJsonArray("trailers"))) {
            JsonObject video = new JsonObject();
            video.add("id", trailer.get("key"));
            video.add("key", trailer.get("key"));
            video.add("name", trailer.get("name"));
            video.addProperty("site", "YouTube");
            video.addProperty("size", 720);
            video.addProperty("type", "Trailer");
            video.addProperty("iso_639_1", "en");
            video.add("iso_3166_1", movie.get("country"));
            results.add(video);
        }
        JsonObject videos = new JsonObject();
        videos.add("id", movie.get("tmdbId"));
        videos.add("results", results);
        return videos;
    }

    // ---- the decoy front: an RSS feed (FeedFetchTask) and one page per article (MovieDetailActivity)

    Reply feed() {
        StringBuilder items = new StringBuilder();
        for (JsonObject article : catalog.articles) {
            items.append(item(article));
        }
        return rss(items.toString());
    }

    Reply article(String guid) {
        JsonObject article = catalog.article(guid);
        return article == null ? Reply.status(404) : rss(item(article));
    }

    private Reply rss(String items) {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<rss version=\"2.0\" xmlns:content=\"http://purl.org/rss/1.0/modules/content/\""
                + " xmlns:media=\"http://search.yahoo.com/mrss/\">\n<channel>\n<title>Old Movies</title>\n<link>"
                + base + "</link>\n<description>Classic films, old and loved</description>\n" + items
                + "</channel>\n</rss>\n";
        return Reply.text(200, "application/rss+xml", xml);
    }

    private String item(JsonObject article) {
        JsonObject movie = catalog.movie(article.get("movie").getAsString());
        String guid = article.get("guid").getAsString();
        StringBuilder xml = new StringBuilder("<item>\n");
        element(xml, "guid", guid);
        element(xml, "pubDate", article.get("pubDate").getAsString());
        element(xml, "title", movie.get("title").getAsString());
        element(xml, "link", base + "feed/" + guid);
        element(xml, "author", article.get("author").getAsString());
        for (String category : Catalog.strings(article.getAsJsonArray("categories"))) {
            element(xml, "category", category);
        }
        element(xml, "description", article.get("description").getAsString());
        element(xml, "content:encoded", movie.get("overview").getAsString() + " https://www.youtube.com/watch?v="
                + article.get("youtubeId").getAsString());
        xml.append("<media:thumbnail url=\"").append(posterUrl(movie.get("id").getAsString())).append("\"/>\n");
        return xml.append("</item>\n").toString();
    }

    private static void element(StringBuilder xml, String name, String text) {
        xml.append('<').append(name).append('>').append(escape(text)).append("</").append(name).append(">\n");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- the cinemax source (QueryCinemax): the detail under the name it reads, players and subtitles

    Reply cinemax(String id) {
        JsonObject movie = catalog.movie(id);
        if (movie == null) {
            return Reply.status(404);
        }
        JsonObject detail = new JsonObject();
        detail.add("unid", movie.get("id"));
        detail.add("unmee", movie.get("title"));
        JsonArray players = new JsonArray();
        for (String resolution : Catalog.strings(movie.getAsJsonArray("resolutions"))) {
            JsonObject player = new JsonObject();
            // QueryCinemax appends the drive key (ContentPlayer.driveApiKey) to the link
            player.addProperty("link", mediaUrl(id, resolution));
            player.addProperty("size", Media.wav(movieMillis(movie)).length);
            player.addProperty("src", resolution);
            player.addProperty("type", "wav");
            players.add(player);
        }
        detail.add("drecturl", players);
        JsonArray subtitles = new JsonArray();
        for (String language : Catalog.strings(movie.getAsJsonArray("subtitles"))) {
            JsonObject subtitle = new JsonObject();
            subtitle.addProperty("cnsub_cuc", language);
            subtitle.addProperty("cnsub_curl", base + "subtitle/" + id + "-" + language + ".srt");
            subtitles.add(subtitle);
        }
        detail.add("cnsubtitle", subtitles);
        JsonArray list = new JsonArray();
        list.add(detail);
        JsonObject reply = new JsonObject();
        reply.add(HIDDEN, list);
        return Reply.json(reply.toString());
    }

    // ---- files: media clips, posters, subtitles, the catalog archive, share pages

    /** A clip's address, waiting for the drive key as its last query value. */
    private String mediaUrl(String id, String resolution) {
        return base + "media/" + id + "-" + resolution + ".wav?k=";
    }

    private static int movieMillis(JsonObject movie) {
        return movie.get("runtime").getAsInt() * 10;
    }

    Reply media(String name, String key) {
        if (!catalog.setting("driveKey").equals(key)) {
            return Reply.status(403);
        }
        int dash = name.lastIndexOf('-');
        if (dash < 0 || !name.endsWith(".wav")) {
            return Reply.status(404);
        }
        String id = name.substring(0, dash);
        String resolution = name.substring(dash + 1, name.length() - ".wav".length());
        JsonObject movie = catalog.movie(id);
        int millis;
        if (movie != null && Catalog.strings(movie.getAsJsonArray("resolutions")).contains(resolution)) {
            millis = movieMillis(movie);
        } else if (catalog.episode(id) != null && resolution.equals("480p")) {
            millis = EPISODE_MILLIS;
        } else {
            return Reply.status(404);
        }
        return new Reply(200, "audio/wav", Media.wav(millis));
    }

    private String posterUrl(String id) {
        return base + "poster/" + id + ".png";
    }

    Reply poster(String name) throws IOException {
        String id = name.endsWith(".png") ? name.substring(0, name.length() - 4) : name;
        JsonObject item = catalog.movie(id) != null ? catalog.movie(id) : catalog.show(id);
        return item == null ? Reply.status(404) : new Reply(200, "image/png", Media.png(item.get("color").getAsString(), 2, 3));
    }

    /** A subtitle file (SRT) of a movie in one of its languages: its title, then its overview. */
    Reply subtitle(String name) {
        int dash = name.lastIndexOf('-');
        JsonObject movie = dash < 0 || !name.endsWith(".srt") ? null : catalog.movie(name.substring(0, dash));
        String language = dash < 0 ? "" : name.substring(dash + 1, name.length() - ".srt".length());
        if (movie == null || !Catalog.strings(movie.getAsJsonArray("subtitles")).contains(language)) {
            return Reply.status(404);
        }
        int end = movieMillis(movie);
        String srt = "1\n00:00:00,000 --> " + time(end / 2) + "\n" + movie.get("title").getAsString() + " ("
                + movie.get("year").getAsString() + ")\n\n2\n" + time(end / 2) + " --> " + time(end) + "\n"
                + movie.get("overview").getAsString() + "\n";
        return Reply.text(200, "application/x-subrip", srt);
    }

    private static String time(int millis) {
        return String.format("00:00:%02d,%03d", millis / 1000, millis % 1000);
    }

    /** The catalog archive (Config.app.db): one entry, named as the archive less ".zip", with the sealed catalog. */
    Reply file(String name) throws IOException {
        String catalogName = catalog.setting("catalog");
        if (!name.equals(catalogName + ".zip")) {
            return Reply.status(404);
        }
        JsonArray items = new JsonArray();
        catalog.movies.forEach(movie -> items.add(cytenix(movie)));
        JsonObject db = new JsonObject();
        db.add("cytenix", items);
        byte[] zip = Media.zip(catalogName, seal(db.toString()).getBytes(StandardCharsets.UTF_8));
        return new Reply(200, "application/zip", zip).header("Content-Disposition", "attachment; filename=\"" + name + "\"");
    }

    /** The page a shared link (Config.app.shareCytenix + id) opens. */
    Reply share(String id) {
        JsonObject movie = catalog.movie(id);
        if (movie == null) {
            return Reply.status(404);
        }
        String title = escape(movie.get("title").getAsString());
        return Reply.text(200, "text/html", "<!DOCTYPE html>\n<html><head><title>" + title + "</title></head><body><h1>"
                + title + "</h1><img src=\"" + posterUrl(id) + "\" alt=\"\"><p>" + escape(movie.get("overview").getAsString())
                + "</p></body></html>\n");
    }
}
