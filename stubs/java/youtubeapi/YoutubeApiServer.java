// Stand-in for the YouTube Data API (playlistItems, part snippet): an HTTP server on 127.0.0.1
// that answers from a JSON file of playlists, each a list of videos, by playlist id.
package youtubeapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class YoutubeApiServer {
    /** Starts the server on a free port and returns its root URL. */
    public static String start(String playlistsFile) throws IOException {
        JsonObject playlists = JsonParser.parseString(
                new String(Files.readAllBytes(Paths.get(playlistsFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/youtube/v3/playlistItems", exchange -> {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            // The key and part parameters are parsed but never checked, so any key is accepted.
            // The real API rejects a missing or invalid key.
            JsonElement playlist = playlists.get(query.getOrDefault("playlistId", ""));
            JsonArray videos = playlist != null && playlist.isJsonArray() ? playlist.getAsJsonArray() : null;
            JsonObject body = new JsonObject();
            int status = 200;
            if (videos == null) {
                status = 404;
                JsonObject error = new JsonObject();
                error.addProperty("code", status);
                error.addProperty("message", "no playlist " + query.get("playlistId"));
                body.add("error", error);
            } else {
                // The default of 5 matches the real API, but this server also allows values above
                // the real API's limit of 50.
                int max = Integer.parseInt(query.getOrDefault("maxResults", "5"));
                JsonArray items = new JsonArray();
                for (int i = 0; i < videos.size() && i < max; i++) {
                    JsonObject video = videos.get(i).getAsJsonObject();
                    JsonObject resourceId = new JsonObject();
                    resourceId.addProperty("kind", "youtube#video");
                    resourceId.add("videoId", video.get("videoId"));
                    JsonObject snippet = new JsonObject();
                    snippet.add("title", video.get("title"));
                    snippet.add("description", video.get("description"));
                    snippet.addProperty("position", i);
                    snippet.add("resourceId", resourceId);
                    JsonObject item = new JsonObject();
                    item.addProperty("kind", "youtube#playlistItem");
                    item.add("snippet", snippet);
                    items.add(item);
                }
                // No pageInfo or nextPageToken is sent, so a playlist here never has a second
                // page, unlike in the real API.
                body.addProperty("kind", "youtube#playlistItemListResponse");
                body.add("items", items);
            }
            byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }
}
