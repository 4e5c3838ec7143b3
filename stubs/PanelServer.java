/*
 * Stand-in for the IPTV panel server that Consts.BASE_URL names (port 2095), which is not here.
 * Run from the project root: java stubs/PanelServer.java. It listens on 127.0.0.1:2095 and serves
 * the accounts of stubs/accounts.tsv and the live channels of stubs/channels.tsv:
 *   GET /panel_api.php?username=..&password=..  the account's user_info and available_channels
 *                                               (keyed by stream_id); an unknown account gets auth 0
 *   GET /icons/<stream_id>.png                  the channel's icon, stubs/icons/<stream_id>.png
 *   GET /<username>/<password>/<num>            the channel's stream, stubs/media/<num>.wav
 * stubs/hosts points the panel's host name at 127.0.0.1.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PanelServer {
    static final Path DIR = Path.of("stubs");

    public static void main(String[] args) throws IOException {
        List<Map<String, String>> accounts = table("accounts.tsv");
        List<Map<String, String>> channels = table("channels.tsv");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 2095), 0);
        server.createContext("/", exchange -> {
            System.out.println("panel: GET " + exchange.getRequestURI());
            String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
            if (path.length == 1 && path[0].equals("panel_api.php")) {
                Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
                Map<String, String> account = find(accounts, "username", query.get("username"), "password", query.get("password"));
                String host = exchange.getRequestHeaders().getFirst("Host");
                send(exchange, 200, "application/json", (account == null ? "{\"user_info\":{\"auth\":0}}"
                        : panel(account, channels, "http://" + host + "/icons/")).getBytes(StandardCharsets.UTF_8));
            } else if (path.length == 2 && path[0].equals("icons") && path[1].endsWith(".png")
                    && find(channels, "stream_id", path[1].substring(0, path[1].length() - 4), null, null) != null) {
                send(exchange, 200, "image/png", Files.readAllBytes(DIR.resolve("icons").resolve(path[1])));
            } else if (path.length == 3 && find(accounts, "username", path[0], "password", path[1]) == null) {
                send(exchange, 401, "text/plain", "unknown account\n".getBytes(StandardCharsets.UTF_8));
            } else if (path.length == 3 && find(channels, "num", path[2], null, null) != null) {
                send(exchange, 200, "audio/wav", Files.readAllBytes(DIR.resolve("media").resolve(path[2] + ".wav")));
            } else {
                send(exchange, 404, "text/plain", "not found\n".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        System.out.println("panel: listening on 127.0.0.1:2095");
    }

    /** The rows of a tab-separated file whose first line names the columns. */
    static List<Map<String, String>> table(String name) throws IOException {
        List<String> lines = Files.readAllLines(DIR.resolve(name));
        String[] columns = lines.get(0).split("\t");
        List<Map<String, String>> rows = new ArrayList<>();
        for (String line : lines.subList(1, lines.size())) {
            String[] cells = line.split("\t");
            Map<String, String> row = new HashMap<>();
            for (int i = 0; i < columns.length; i++) row.put(columns[i], cells[i]);
            rows.add(row);
        }
        return rows;
    }

    /** The first row whose column key equals value (and, when key2 is given, whose key2 equals value2). */
    static Map<String, String> find(List<Map<String, String>> rows, String key, String value, String key2, String value2) {
        for (Map<String, String> row : rows) {
            if (row.get(key).equals(value) && (key2 == null || row.get(key2).equals(value2))) return row;
        }
        return null;
    }

    static Map<String, String> query(String raw) {
        Map<String, String> values = new HashMap<>();
        if (raw == null) return values;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            values.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return values;
    }

    static String panel(Map<String, String> account, List<Map<String, String>> channels, String iconBase) {
        StringBuilder json = new StringBuilder("{\"user_info\":{\"username\":").append(string(account.get("username")))
                .append(",\"password\":").append(string(account.get("password"))).append(",\"auth\":1},\"available_channels\":{");
        for (int i = 0; i < channels.size(); i++) {
            Map<String, String> channel = channels.get(i);
            json.append(i == 0 ? "" : ",").append(string(channel.get("stream_id"))).append(":{");
            for (String field : new String[] {"num", "name", "stream_type", "type_name", "stream_id", "epg_channel_id", "added"}) {
                json.append(string(field)).append(':').append(string(channel.get(field))).append(',');
            }
            json.append("\"stream_icon\":").append(string(iconBase + channel.get("stream_id") + ".png")).append('}');
        }
        return json.append("}}").toString();
    }

    static String string(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
