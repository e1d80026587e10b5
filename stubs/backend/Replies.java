// The stand-in backend's replies, each computed from the request and the catalog, in the forms the app's parsers read.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

final class Replies {

    /** The name under which QueryCinemax reads the detail list is a hidden string, "" at run time. */
    private static final String HIDDEN = "";
    private static final int SAMPLE_RATE = 8000;

    private final Catalog catalog;
    private final String base;

    Replies(Catalog catalog, String base) {
        this.catalog = catalog;
        this.base = base;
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
            player.addProperty("link", base + "media/" + id + "-" + resolution + ".wav?k=");
            player.addProperty("size", wav(movie).length);
            player.addProperty("src", resolution);
            player.addProperty("type", "wav");
            players.add(player);
        }
        detail.add("drecturl", players);
        // each language's file address; nothing here fetches the subtitle files, so this server has none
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

    // ---- the players' clips: media/<id>-<resolution>.wav, answered to the drive key only

    Reply media(String name, String key) {
        if (!catalog.driveKey.equals(key)) {
            return Reply.status(403);
        }
        int dash = name.lastIndexOf('-');
        JsonObject movie = dash < 0 || !name.endsWith(".wav") ? null : catalog.movie(name.substring(0, dash));
        String resolution = dash < 0 ? "" : name.substring(dash + 1, name.length() - ".wav".length());
        if (movie == null || !Catalog.strings(movie.getAsJsonArray("resolutions")).contains(resolution)) {
            return Reply.status(404);
        }
        return new Reply(200, "audio/wav", wav(movie));
    }

    /** A movie's clip: a mono 8-bit WAV of silence, ten milliseconds a minute of its runtime. */
    private static byte[] wav(JsonObject movie) {
        int samples = SAMPLE_RATE * movie.get("runtime").getAsInt() * 10 / 1000;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(SAMPLE_RATE).putInt(SAMPLE_RATE)
                .putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
        for (int i = 0; i < samples; i++) {
            wav.put((byte) 0x80);
        }
        return wav.array();
    }
}
