/*
 * Stand-in for the card-search HTTP API, which these machines can't reach. It serves the cards of
 * cards.json beside it on a free loopback port, answering only what the app asks: GET /cards/search,
 * GET /cards/{id} and the image URLs (one placeholder PNG). start() points the app at it through the
 * system property api.url, which MagicService reads.
 */
package cardsearch;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CardSearchServer {
    /**
     * The stub pages four cards at a time, unlike the real API, which returns up to 175 cards per
     * page. The paging tests depend on these short pages.
     */
    static final int PAGE_SIZE = 4;
    private static final List<String> EXTRAS = Arrays.asList("token", "double_faced_token", "art_series", "emblem");
    private static final List<String> FACE_IMAGE_LAYOUTS = Arrays.asList("transform", "modal_dfc", "double_faced_token", "art_series");
    private static final List<String> TEXT_FIELDS = Arrays.asList("name", "oracle", "type", "artist", "flavor", "mana");
    private static final List<String> NUMBER_FIELDS = Arrays.asList("cmc", "power", "toughness", "loyalty", "usd", "eur", "tix");
    private static final List<String> RARITIES = Arrays.asList("common", "uncommon", "rare", "mythic");
    private static final Pattern TERM = Pattern.compile("([a-z_]+)(>=|<=|=|<|:)(.*)");
    private static String baseUrl;

    private final List<JsonObject> cards = new ArrayList<>();
    private final byte[] image;
    private final String base;

    /** Starts the server once per class loader and sets api.url to it; returns that base URL. */
    public static synchronized String start() throws IOException {
        if (baseUrl == null) {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            CardSearchServer handler = new CardSearchServer(base);
            server.createContext("/", handler::handle);
            server.start();
            baseUrl = base;
            System.setProperty("api.url", base);
        }
        return baseUrl;
    }

    CardSearchServer(String base) throws IOException {
        this.base = base;
        try (InputStream in = CardSearchServer.class.getResourceAsStream("cards.json");
             InputStream png = CardSearchServer.class.getResourceAsStream("card.png")) {
            for (JsonElement card : new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonArray.class)) {
                cards.add(card.getAsJsonObject());
            }
            image = png.readAllBytes();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/images/")) {
                // Every image URL gets the same placeholder PNG, whatever card or size it names,
                // where the real API serves each card's own picture.
                send(exchange, 200, "image/png", image);
            } else if (path.equals("/cards/search")) {
                search(exchange, parseQuery(exchange.getRequestURI().getRawQuery()));
            } else if (path.startsWith("/cards/")) {
                String id = path.substring("/cards/".length());
                JsonObject card = cards.stream().filter(c -> c.get("id").getAsString().equals(id)).findFirst().orElse(null);
                if (card == null) {
                    error(exchange, 404, "not_found", "No card found with the given ID.");
                } else {
                    sendJson(exchange, 200, withUris(card));
                }
            } else {
                error(exchange, 404, "not_found", "Unknown path.");
            }
        } catch (IllegalArgumentException e) {
            error(exchange, 400, "bad_request", e.getMessage());
        }
    }

    private void search(HttpExchange exchange, Map<String, String> params) throws IOException {
        String q = params.getOrDefault("q", "").trim();
        if (q.isEmpty()) throw new IllegalArgumentException("You didn't enter anything to search for.");
        List<String> tokens = tokenize(q);
        int[] position = {0};
        Predicate<JsonObject> query = parseGroup(tokens, position);
        if (position[0] < tokens.size()) throw new IllegalArgumentException("Unbalanced parentheses in the query.");
        boolean anyLanguage = tokens.stream().anyMatch(t -> t.startsWith("lang:"));
        boolean extras = "true".equals(params.get("include_extras"));

        List<JsonObject> found = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (JsonObject card : cards) {
            if ((anyLanguage || "en".equals(text(card, "lang"))) && (extras || !EXTRAS.contains(text(card, "layout")))
                    && query.test(card)
                    && ("prints".equals(params.get("unique")) || seen.add(text(card, "name")))) {
                found.add(card);
            }
        }
        found.sort(order(params.getOrDefault("order", "name"), params.getOrDefault("dir", "auto")));
        if (found.isEmpty()) {
            error(exchange, 404, "not_found", "Your query didn't match any cards.");
            return;
        }

        int page = Integer.parseInt(params.getOrDefault("page", "1"));
        int from = Math.min((page - 1) * PAGE_SIZE, found.size());
        int to = Math.min(from + PAGE_SIZE, found.size());
        JsonObject result = new JsonObject();
        result.addProperty("object", "list");
        result.addProperty("total_cards", found.size());
        result.addProperty("has_more", to < found.size());
        if (to < found.size()) {
            params.put("page", String.valueOf(page + 1));
            result.addProperty("next_page", searchUrl(params));
        }
        JsonArray data = new JsonArray();
        found.subList(from, to).forEach(card -> data.add(withUris(card)));
        result.add("data", data);
        sendJson(exchange, 200, result);
    }

    /** Splits on spaces; '(' and ')' are tokens of their own even where they touch a word. */
    private static List<String> tokenize(String q) {
        List<String> tokens = new ArrayList<>();
        for (String token : q.replace("(", " ( ").replace(")", " ) ").trim().split("\\s+")) {
            if (!token.isEmpty()) tokens.add(token);
        }
        return tokens;
    }

    /** A group is terms joined by OR; terms side by side must all hold. */
    private static Predicate<JsonObject> parseGroup(List<String> tokens, int[] position) {
        List<Predicate<JsonObject>> alternatives = new ArrayList<>();
        Predicate<JsonObject> all = card -> true;
        while (position[0] < tokens.size() && !tokens.get(position[0]).equals(")")) {
            String token = tokens.get(position[0]++);
            if (token.equals("OR")) {
                alternatives.add(all);
                all = card -> true;
            } else if (token.equals("(")) {
                Predicate<JsonObject> group = parseGroup(tokens, position);
                if (position[0] >= tokens.size()) throw new IllegalArgumentException("Unbalanced parentheses in the query.");
                position[0]++;
                all = all.and(group);
            } else {
                all = all.and(parseTerm(token));
            }
        }
        alternatives.add(all);
        return alternatives.stream().reduce(Predicate::or).get();
    }

    private static Predicate<JsonObject> parseTerm(String token) {
        Matcher m = TERM.matcher(token);
        if (!m.matches()) {
            String word = token.toLowerCase();
            return card -> fieldText(card, "name").toLowerCase().contains(word);
        }
        String key = m.group(1), op = m.group(2), value = m.group(3).toLowerCase();
        if (op.equals(":") && TEXT_FIELDS.contains(key)) {
            return card -> fieldText(card, key).toLowerCase().contains(value);
        } else if (op.equals(":") && Arrays.asList("set", "lang", "oracleid").contains(key)) {
            String field = key.equals("oracleid") ? "oracle_id" : key;
            return card -> value.equalsIgnoreCase(text(card, field));
        } else if (op.equals("=") && key.equals("rarity")) {
            return card -> text(card, "rarity").equals(value)
                    || (value.length() == 1 && text(card, "rarity").startsWith(value));
        } else if (key.equals("color") && Arrays.asList("=", ">=", "<=").contains(op)) {
            Set<String> wanted = new HashSet<>(Arrays.asList(value.replace("c", "").split("")));
            wanted.remove("");
            return card -> {
                Set<String> colors = colors(card);
                return op.equals("=") ? colors.equals(wanted)
                        : op.equals(">=") ? colors.containsAll(wanted) : wanted.containsAll(colors);
            };
        } else if (NUMBER_FIELDS.contains(key) && Arrays.asList("=", "<", ">=").contains(op)) {
            double wanted = Double.parseDouble(value);
            return card -> {
                Double number = number(card, key);
                return number != null && (op.equals("=") ? number == wanted
                        : op.equals("<") ? number < wanted : number >= wanted);
            };
        }
        throw new IllegalArgumentException("Unknown search term: " + token);
    }

    private static Comparator<JsonObject> order(String order, String dir) {
        Comparator<JsonObject> comparator;
        switch (order) {
            case "set": case "artist":
                comparator = Comparator.comparing(card -> text(card, order));
                break;
            case "released":
                comparator = Comparator.comparing(card -> text(card, "released_at"));
                break;
            case "rarity":
                comparator = Comparator.comparing(card -> RARITIES.indexOf(text(card, "rarity")));
                break;
            case "color":
                comparator = Comparator.comparing(card -> String.join("", new TreeSet<>(colors(card))));
                break;
            case "usd": case "eur": case "tix": case "cmc": case "power": case "toughness": case "edhrec":
                // cards with no value come last whatever the direction
                comparator = Comparator.comparing(card -> number(card, order.equals("edhrec") ? "edhrec_rank" : order),
                        Comparator.nullsLast(Comparator.naturalOrder()));
                break;
            default:
                comparator = Comparator.comparing(card -> text(card, "name"));
        }
        return dir.equals("desc") ? comparator.reversed() : comparator;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> params = new LinkedHashMap<>();
        if (rawQuery == null) return params;
        for (String pair : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                params.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private String searchUrl(Map<String, String> params) {
        StringBuilder url = new StringBuilder(base + "cards/search?");
        params.forEach((key, value) -> url.append(key).append('=')
                .append(URLEncoder.encode(value, StandardCharsets.UTF_8)).append('&'));
        return url.substring(0, url.length() - 1);
    }

    /** A copy of the card with every URL pointing back at this server. */
    private JsonObject withUris(JsonObject stored) {
        JsonObject card = stored.deepCopy();
        String id = text(card, "id");
        card.addProperty("uri", base + "cards/" + id);
        Map<String, String> params = new LinkedHashMap<>();
        params.put("order", "set");
        params.put("unique", "prints");
        params.put("q", "set:" + text(card, "set"));
        card.addProperty("set_search_uri", searchUrl(params));
        if (card.has("oracle_id")) {
            params.put("order", "released");
            params.put("q", "oracleid:" + text(card, "oracle_id"));
            card.addProperty("prints_search_uri", searchUrl(params));
        }
        if (FACE_IMAGE_LAYOUTS.contains(text(card, "layout"))) {
            JsonArray faces = card.getAsJsonArray("card_faces");
            for (int i = 0; i < faces.size(); i++) {
                faces.get(i).getAsJsonObject().add("image_uris", imageUris(id + "/" + i));
            }
        } else {
            card.add("image_uris", imageUris(id));
        }
        return card;
    }

    private JsonObject imageUris(String path) {
        JsonObject uris = new JsonObject();
        for (String size : Arrays.asList("small", "normal", "large", "png", "art_crop", "border_crop")) {
            uris.addProperty(size, base + "images/" + path + "/" + size + ".png");
        }
        return uris;
    }

    private static String text(JsonObject card, String field) {
        JsonElement value = card.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The card's own field, or its faces' fields joined, for the text filters. */
    private static String fieldText(JsonObject card, String key) {
        String field = key.equals("oracle") ? "oracle_text" : key.equals("type") ? "type_line"
                : key.equals("flavor") ? "flavor_text" : key.equals("mana") ? "mana_cost" : key;
        StringBuilder text = new StringBuilder(text(card, field));
        if (card.has("card_faces")) {
            for (JsonElement face : card.getAsJsonArray("card_faces")) {
                text.append('\n').append(text(face.getAsJsonObject(), field));
            }
        }
        return text.toString();
    }

    private static Set<String> colors(JsonObject card) {
        Set<String> colors = new HashSet<>();
        if (card.has("colors")) {
            card.getAsJsonArray("colors").forEach(color -> colors.add(color.getAsString().toLowerCase()));
        }
        return colors;
    }

    private static Double number(JsonObject card, String key) {
        boolean price = Arrays.asList("usd", "eur", "tix").contains(key);
        JsonObject holder = price ? card.getAsJsonObject("prices") : card;
        String value = holder == null ? "" : text(holder, key);
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static void error(HttpExchange exchange, int status, String code, String details) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("object", "error");
        error.addProperty("code", code);
        error.addProperty("status", status);
        error.addProperty("details", details);
        sendJson(exchange, status, error);
    }

    private static void sendJson(HttpExchange exchange, int status, JsonObject body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
