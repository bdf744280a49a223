// Stand-in for the app's backend server (the endpoints of src/main/java/api/UserApi.kt), in-memory:
// users, tokens, images, social links, contacts, contact-us messages and password requests live in
// this process only. Answers are the JSON of BaseResponse {"status","message","data"} with the
// snake_case names of the app's model classes; errors are HTTP 4xx with
// {"status":false,"message":..,"errors":{field: message}} as app/util/AppUtils reads them.
package backend;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    /** A registered user; tests may read and change the fields. */
    public static final class User {
        public int id;
        public String name, slug, email, passwordHash, token, firebaseToken, brief, createdAt, updatedAt;
        /** Key of the profile image in the image store (served at images/KEY), or null. */
        public String imageKey;
        public int counter;
        public final List<String> phone = new ArrayList<>(), address = new ArrayList<>();
        public final List<Job> jobs = new ArrayList<>();
        public final List<Social> socials = new ArrayList<>();
        public final List<Contact> contacts = new ArrayList<>();
        public final List<String> features = new ArrayList<>(List.of("nfcfeature"));
    }

    public record Job(String title, String company) {}
    public record Contact(String name, String phone, String createdAt) {}
    public record SocialLink(int id, String name, String link, String imageKey) {}
    public record ContactMessage(String name, String email, String phone, String message, Integer userId, String createdAt) {}

    /** One link of a user to a catalog entry; directOn 1 makes it the card's redirect. */
    public static final class Social {
        public int id, socialLinkId, directOn;
        public String url;
    }

    /** Answer of a handler that ends with an HTTP error. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final JsonObject errors;

        ApiError(int code, String message, String field) {
            super(message);
            this.code = code;
            this.errors = field == null ? null : new JsonObject();
            if (field != null) errors.addProperty(field, message);
        }
    }

    private record Image(String type, byte[] bytes) {}

    private record Part(String name, String filename, String type, byte[] body) {
        String text() { return new String(body, StandardCharsets.UTF_8); }
    }

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new LinkedHashMap<>();
    private final Map<String, Image> images = new LinkedHashMap<>();
    private final List<SocialLink> socialLinks = new ArrayList<>();
    private final List<ContactMessage> contactMessages = new ArrayList<>();
    private final List<String> forgotPasswordRequests = new ArrayList<>();
    private int nextUserId = 1, nextSocialId = 1, nextImage = 1;
    private HttpServer server;
    private int port;

    public BackendServer() {
        String[][] seeds = {{"Facebook", "https://facebook.com/", "3b5998"}, {"Twitter", "https://twitter.com/", "1da1f2"},
                {"Instagram", "https://instagram.com/", "c13584"}, {"LinkedIn", "https://linkedin.com/in/", "0077b5"}};
        for (String[] s : seeds) {
            String key = "social-" + s[0].toLowerCase() + ".png";
            images.put(key, new Image("image/png", squarePng(Integer.parseInt(s[2], 16))));
            socialLinks.add(new SocialLink(socialLinks.size() + 1, s[0], s[1], key));
        }
    }

    public synchronized int start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
        server.createContext("/", this::handle);
        server.start();
        this.port = server.getAddress().getPort();
        return this.port;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public static void main(String[] args) {
        BackendServer backend = new BackendServer();
        backend.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("BACKEND " + backend.baseUrl());
    }

    // ---- seeding and inspection for tests ----

    public synchronized User seedUser(String name, String slug, String email, String password) {
        User u = createUser(name, slug, email, password);
        u.token = issueToken(u);
        return u;
    }

    public synchronized User findUserByEmail(String email) {
        return users.values().stream().filter(u -> u.email.equalsIgnoreCase(email)).findFirst().orElse(null);
    }

    public synchronized User findUserById(int id) {
        return users.get(id);
    }

    public synchronized List<ContactMessage> contactMessages() {
        return new ArrayList<>(contactMessages);
    }

    public synchronized List<String> forgotPasswordRequests() {
        return new ArrayList<>(forgotPasswordRequests);
    }

    public synchronized Contact addContact(int userId, String name, String number) {
        User u = users.get(userId);
        if (u == null) throw new IllegalArgumentException("no user " + userId);
        Contact c = new Contact(name, number, now());
        u.contacts.add(c);
        return c;
    }

    public synchronized List<SocialLink> socialLinks() {
        return new ArrayList<>(socialLinks);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        JsonObject body = new JsonObject();
        try {
            String path = ex.getRequestURI().getPath();
            if (ex.getRequestMethod().equals("GET") && path.startsWith("/images/")) {
                Image img;
                synchronized (this) { img = images.get(path.substring("/images/".length())); }
                if (img != null) {
                    ex.getResponseHeaders().set("Content-Type", img.type());
                    ex.sendResponseHeaders(200, img.bytes().length);
                    try (OutputStream out = ex.getResponseBody()) { out.write(img.bytes()); }
                    return;
                }
                throw new ApiError(404, "Image not found.", null);
            }
            byte[] raw = ex.getRequestBody().readAllBytes();
            Object[] result;
            synchronized (this) { result = route(ex, ex.getRequestMethod() + " " + path, raw); }
            body.addProperty("status", true);
            body.addProperty("message", (String) result[0]);
            body.add("data", (JsonElement) result[1]);
        } catch (ApiError e) {
            code = e.code;
            body.addProperty("status", false);
            body.addProperty("message", e.getMessage());
            if (e.errors != null) body.add("errors", e.errors);
            body.add("data", JsonNull.INSTANCE);
        } catch (RuntimeException e) {
            code = 500;
            body.addProperty("status", false);
            body.addProperty("message", "Server error: " + e);
        }
        byte[] out = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    /** Returns {message, data}. */
    private Object[] route(HttpExchange ex, String route, byte[] raw) {
        Map<String, List<String>> query = parseUrlEncoded(ex.getRequestURI().getRawQuery());
        switch (route) {
            case "POST /user/auth/register": return register(parts(ex, raw));
            case "POST /user/auth/login": return login(form(ex, raw));
            case "GET /user/get": {
                User u = users.get(intParam(first(query, "user_id"), "user_id"));
                if (u == null) throw new ApiError(404, "User not found.", null);
                return new Object[]{"User found.", userJson(u, bearer(ex))};
            }
            case "GET /user/get-by-slug": {
                String slug = first(query, "slug");
                User u = users.values().stream().filter(x -> x.slug.equalsIgnoreCase(slug == null ? "" : slug))
                        .findFirst().orElseThrow(() -> new ApiError(404, "User not found.", null));
                if (!Integer.valueOf(u.id).equals(tokens.get(bearer(ex)))) u.counter++; // views by others
                return new Object[]{"User found.", userJson(u, bearer(ex))};
            }
            case "GET /social-link": {
                User me = auth(ex);
                String id = first(query, "user_id");
                User u = id == null || id.isBlank() ? me : users.get(intParam(id, "user_id"));
                if (u == null) throw new ApiError(404, "User not found.", null);
                JsonArray list = new JsonArray();
                for (SocialLink link : socialLinks) {
                    JsonObject o = socialLinkJson(link);
                    JsonArray mine = new JsonArray();
                    u.socials.stream().filter(s -> s.socialLinkId == link.id()).forEach(s -> mine.add(socialJson(u, s)));
                    o.add("user_social", mine);
                    list.add(o);
                }
                return new Object[]{"Social links.", list};
            }
            case "POST /user/update": return update(auth(ex), parts(ex, raw), bearer(ex));
            case "GET /user/remove-img": {
                User u = auth(ex);
                boolean had = u.imageKey != null;
                if (had) images.remove(u.imageKey);
                u.imageKey = null;
                touch(u);
                return new Object[]{had ? "Image removed." : "There was no image.", gson.toJsonTree(had)};
            }
            case "POST /user/auth/logout": {
                User u = auth(ex);
                tokens.remove(bearer(ex));
                if (u.token != null && u.token.equals(bearer(ex))) u.token = null;
                String fcm = first(form(ex, raw), "firebase_token");
                if (fcm != null && fcm.equals(u.firebaseToken)) u.firebaseToken = null;
                return new Object[]{"Logged out.", gson.toJsonTree("Logged out successfully.")};
            }
            case "POST /user/auth/change-password": {
                User u = auth(ex);
                Map<String, List<String>> f = form(ex, raw);
                if (!hash(required(f, "old_password")).equals(u.passwordHash))
                    throw new ApiError(422, "The old password is incorrect.", "old_password");
                u.passwordHash = hash(checkedPassword(f));
                touch(u);
                return new Object[]{"Password changed.", gson.toJsonTree(true)};
            }
            case "POST /user/add-socials": return addSocials(auth(ex), raw);
            case "POST /user/delete-social": {
                User u = auth(ex);
                List<String> ids = form(ex, raw).getOrDefault("socials[]", List.of());
                if (ids.isEmpty()) throw new ApiError(422, "The socials field is required.", "socials");
                List<Social> gone = new ArrayList<>();
                for (String id : ids) {
                    int sid = intParam(id, "socials");
                    gone.add(u.socials.stream().filter(s -> s.id == sid).findFirst()
                            .orElseThrow(() -> new ApiError(422, "The selected social " + sid + " is invalid.", "socials")));
                }
                u.socials.removeAll(gone);
                touch(u);
                return new Object[]{"Socials deleted.", gson.toJsonTree(true)};
            }
            case "POST /user/auth/forgot-password": {
                String email = required(form(ex, raw), "email");
                if (findUserByEmail(email) == null)
                    throw new ApiError(422, "We can't find a user with that email address.", "email");
                forgotPasswordRequests.add(email);
                return new Object[]{"We have emailed your password reset link.", gson.toJsonTree(true)};
            }
            case "POST /contact-us/create": {
                Map<String, List<String>> f = form(ex, raw);
                String token = bearer(ex);
                Integer userId = token == null ? null : tokens.get(token);
                ContactMessage m = new ContactMessage(required(f, "name"), checkedEmail(required(f, "email")),
                        first(f, "phone"), required(f, "message"), userId, now());
                contactMessages.add(m);
                return new Object[]{"Your message has been sent.", gson.toJsonTree(m)};
            }
            default: throw new ApiError(404, "Not found: " + route, null);
        }
    }

    private Object[] register(Map<String, List<Part>> parts) {
        String name = requiredPart(parts, "name"), email = checkedEmail(requiredPart(parts, "email"));
        String password = requiredPart(parts, "password");
        if (!password.equals(textPart(parts, "password_confirmation")))
            throw new ApiError(422, "The password confirmation does not match.", "password");
        String slug = textPart(parts, "slug");
        User u = createUser(name, slug == null || slug.isBlank() ? name : slug, email, password);
        u.firebaseToken = textPart(parts, "firebase_token");
        Part image = imagePart(parts);
        if (image != null) u.imageKey = storeImage(image);
        u.token = issueToken(u);
        return new Object[]{"Registered successfully.", userJson(u, u.token)};
    }

    private Object[] login(Map<String, List<String>> f) {
        String email = required(f, "email"), password = required(f, "password");
        User u = findUserByEmail(email);
        if (u == null || !u.passwordHash.equals(hash(password)))
            throw new ApiError(422, "These credentials do not match our records.", "email");
        String fcm = first(f, "firebase_token");
        if (fcm != null && !fcm.isBlank()) u.firebaseToken = fcm;
        u.token = issueToken(u);
        return new Object[]{"Logged in successfully.", userJson(u, u.token)};
    }

    private static final Pattern LIST_KEY = Pattern.compile("basic_info\\[(phone|address)]\\[(\\d*)]");
    private static final Pattern JOB_KEY = Pattern.compile("jobs\\[(\\d+)]\\[(title|company)]");

    /**
     * The form is the whole profile as the edit screen sends it: name and email are required, and
     * brief, phones, addresses and jobs are replaced by what is sent (nothing sent = emptied). The
     * image changes only when an image part comes along.
     */
    private Object[] update(User u, Map<String, List<Part>> parts, String token) {
        String id = textPart(parts, "id");
        if (id != null && !id.isBlank() && intParam(id, "id") != u.id)
            throw new ApiError(403, "You may only update your own profile.", null);
        String name = requiredPart(parts, "name"), email = checkedEmail(requiredPart(parts, "email"));
        User other = findUserByEmail(email);
        if (other != null && other != u) throw new ApiError(422, "The email has already been taken.", "email");
        String slug = textPart(parts, "slug");
        // The app's edit screen passes the session token in the slug field: that is not a new slug.
        if (slug != null && !slug.isBlank() && !slug.equals(token) && !slug.equals(u.slug)) u.slug = uniqueSlug(slug, u);
        TreeMap<Integer, String> phones = new TreeMap<>(), addresses = new TreeMap<>();
        TreeMap<Integer, String[]> jobs = new TreeMap<>();
        for (Map.Entry<String, List<Part>> e : parts.entrySet()) {
            Matcher m = LIST_KEY.matcher(e.getKey());
            if (m.matches()) {
                TreeMap<Integer, String> target = m.group(1).equals("phone") ? phones : addresses;
                for (Part p : e.getValue())
                    target.put(m.group(2).isEmpty() ? 1_000_000 + target.size() : Integer.parseInt(m.group(2)), p.text());
            }
            Matcher j = JOB_KEY.matcher(e.getKey());
            if (j.matches())
                jobs.computeIfAbsent(Integer.parseInt(j.group(1)), k -> new String[2])[j.group(2).equals("title") ? 0 : 1] = e.getValue().get(0).text();
        }
        u.name = name;
        u.email = email;
        u.brief = textPart(parts, "basic_info[brief]");
        u.phone.clear();
        u.phone.addAll(phones.values());
        u.address.clear();
        u.address.addAll(addresses.values());
        u.jobs.clear();
        for (String[] job : jobs.values()) u.jobs.add(new Job(job[0] == null ? "" : job[0], job[1] == null ? "" : job[1]));
        Part image = imagePart(parts);
        if (image != null) {
            if (u.imageKey != null) images.remove(u.imageKey);
            u.imageKey = storeImage(image);
        }
        touch(u);
        return new Object[]{"Profile updated.", userJson(u, token)};
    }

    /** Each entry with an id of the user's updates that social; one without creates it. */
    private Object[] addSocials(User u, byte[] raw) {
        JsonElement parsed;
        try {
            parsed = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            throw new ApiError(400, "The body must be JSON.", null);
        }
        JsonArray list = parsed.isJsonObject() && parsed.getAsJsonObject().get("socials") instanceof JsonArray a ? a : null;
        if (list == null || list.isEmpty()) throw new ApiError(422, "The socials field is required.", "socials");
        List<Social> incoming = new ArrayList<>();
        for (JsonElement el : list) {
            if (!el.isJsonObject()) throw new ApiError(422, "Each social must be an object.", "socials");
            JsonObject o = el.getAsJsonObject();
            Social s = new Social();
            s.id = intOf(o, "id");
            s.socialLinkId = intOf(o, "social_link_id");
            s.directOn = intOf(o, "direct_on");
            JsonElement url = o.get("url");
            s.url = url != null && url.isJsonPrimitive() ? url.getAsString().trim() : "";
            if (s.url.isEmpty()) throw new ApiError(422, "The url field is required.", "url");
            Social existing = s.id == 0 ? null : u.socials.stream().filter(x -> x.id == s.id).findFirst()
                    .orElseThrow(() -> new ApiError(422, "The selected social " + s.id + " is invalid.", "socials"));
            if (s.socialLinkId == 0 && existing != null) s.socialLinkId = existing.socialLinkId;
            if (socialLinks.stream().noneMatch(l -> l.id() == s.socialLinkId))
                throw new ApiError(422, "The selected social link is invalid.", "social_link_id");
            incoming.add(s);
        }
        for (Social s : incoming) {
            Social target = u.socials.stream().filter(x -> s.id != 0 && x.id == s.id).findFirst().orElse(null);
            if (target == null) {
                target = s;
                target.id = nextSocialId++;
                u.socials.add(target);
            }
            target.socialLinkId = s.socialLinkId;
            target.url = s.url;
            target.directOn = s.directOn == 1 ? 1 : 0;
            if (target.directOn == 1) for (Social other : u.socials) if (other != target) other.directOn = 0;
        }
        touch(u);
        return new Object[]{"Socials saved.", gson.toJsonTree(true)};
    }

    // ---- users, tokens, images ----

    private User createUser(String name, String slug, String email, String password) {
        if (name == null || name.isBlank()) throw new ApiError(422, "The name field is required.", "name");
        checkedEmail(email);
        if (findUserByEmail(email) != null) throw new ApiError(422, "The email has already been taken.", "email");
        if (password == null || password.length() < 8)
            throw new ApiError(422, "The password must be at least 8 characters.", "password");
        User u = new User();
        u.slug = uniqueSlug(slug == null ? name : slug, null);
        u.id = nextUserId++;
        u.name = name.trim();
        u.email = email.trim();
        u.passwordHash = hash(password);
        u.createdAt = u.updatedAt = now();
        users.put(u.id, u);
        return u;
    }

    private String uniqueSlug(String wanted, User self) {
        String slug = wanted.trim().toLowerCase().replaceAll("[^a-z0-9._-]+", "-").replaceAll("^-+|-+$", "");
        if (slug.isEmpty()) throw new ApiError(422, "The slug format is invalid.", "slug");
        if (users.values().stream().anyMatch(x -> x != self && x.slug.equals(slug)))
            throw new ApiError(422, "The slug has already been taken.", "slug");
        return slug;
    }

    private String issueToken(User u) {
        byte[] b = new byte[24];
        random.nextBytes(b);
        String token = u.id + "|" + HexFormat.of().formatHex(b);
        tokens.put(token, u.id);
        return token;
    }

    private static String bearer(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        return h != null && h.regionMatches(true, 0, "Bearer ", 0, 7) ? h.substring(7).trim() : null;
    }

    private User auth(HttpExchange ex) {
        String token = bearer(ex);
        Integer id = token == null ? null : tokens.get(token);
        if (id == null || !users.containsKey(id)) throw new ApiError(401, "Unauthenticated.", null);
        return users.get(id);
    }

    private String storeImage(Part p) {
        String ext = p.filename().contains(".") ? p.filename().substring(p.filename().lastIndexOf('.')).replaceAll("[^.A-Za-z0-9]", "") : "";
        String key = "img-" + (nextImage++) + ext;
        String type = p.type() != null && p.type().startsWith("image/") ? p.type() : "image/" + (ext.length() > 1 ? ext.substring(1).toLowerCase().replace("jpg", "jpeg") : "png");
        images.put(key, new Image(type, p.body()));
        return key;
    }

    private static void touch(User u) {
        u.updatedAt = now();
    }

    private static String now() {
        return Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
    }

    private static String hash(String s) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A 16x16 PNG of one colour, for the catalog icons. */
    private static byte[] squarePng(int rgb) {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---- JSON of the model classes ----

    /** The user as UserResponse reads it; the token only for a caller holding one of this user's tokens. */
    private JsonObject userJson(User u, String callerToken) {
        boolean self = callerToken != null && Integer.valueOf(u.id).equals(tokens.get(callerToken));
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("name", u.name);
        o.addProperty("slug", u.slug);
        o.addProperty("email", u.email);
        o.addProperty("token", self ? callerToken : "");
        o.addProperty("counter", u.counter);
        o.addProperty("created_at", u.createdAt);
        o.addProperty("updated_at", u.updatedAt);
        JsonObject info = new JsonObject();
        info.addProperty("image", u.imageKey == null ? null : baseUrl() + "images/" + u.imageKey);
        info.addProperty("brief", u.brief);
        info.add("phone", gson.toJsonTree(u.phone));
        info.add("address", gson.toJsonTree(u.address));
        o.add("basic_info", info);
        JsonArray socials = new JsonArray();
        u.socials.forEach(s -> socials.add(socialJson(u, s)));
        o.add("socials", socials);
        o.add("jobs", gson.toJsonTree(u.jobs));
        JsonArray contacts = new JsonArray();
        for (Contact c : u.contacts) {
            JsonObject co = new JsonObject();
            co.addProperty("name", c.name());
            co.addProperty("phone", c.phone());
            co.addProperty("created_at", c.createdAt());
            contacts.add(co);
        }
        o.add("contacts", contacts);
        Social direct = u.socials.stream().filter(s -> s.directOn == 1).findFirst().orElse(null);
        JsonObject redirect = new JsonObject();
        redirect.addProperty("direct_on", direct == null ? 0 : 1);
        redirect.addProperty("url", direct == null ? null : direct.url);
        redirect.addProperty("social_link_id", direct == null ? 0 : direct.socialLinkId);
        o.add("redirect", redirect);
        o.add("features", gson.toJsonTree(u.features));
        return o;
    }

    private JsonObject socialJson(User u, Social s) {
        SocialLink link = socialLinks.stream().filter(l -> l.id() == s.socialLinkId).findFirst().orElseThrow();
        JsonObject o = new JsonObject();
        o.addProperty("id", s.id);
        o.addProperty("name", link.name());
        o.addProperty("social_link_id", s.socialLinkId);
        o.add("social_link", socialLinkJson(link));
        o.addProperty("url", s.url);
        o.addProperty("user_id", u.id);
        o.addProperty("direct_on", s.directOn);
        return o;
    }

    private JsonObject socialLinkJson(SocialLink l) {
        JsonObject o = new JsonObject();
        o.addProperty("id", l.id());
        o.addProperty("name", l.name());
        o.addProperty("link", l.link());
        o.addProperty("image", baseUrl() + "images/" + l.imageKey());
        return o;
    }

    // ---- request parsing ----

    private static Map<String, List<String>> form(HttpExchange ex, byte[] raw) {
        return parseUrlEncoded(new String(raw, StandardCharsets.UTF_8));
    }

    private static Map<String, List<String>> parseUrlEncoded(String s) {
        Map<String, List<String>> map = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return map;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            map.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return map;
    }

    private static Map<String, List<Part>> parts(HttpExchange ex, byte[] raw) {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher bm = type == null ? null : Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (type == null || !type.toLowerCase().startsWith("multipart/") || !bm.find())
            throw new ApiError(400, "Expected a multipart/form-data body.", null);
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, List<Part>> parts = new LinkedHashMap<>();
        int pos = indexOf(raw, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') break;
            start += 2; // CRLF after the boundary
            int headerEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(raw, delim, start);
            if (headerEnd < 0 || next < 0) break;
            String headers = new String(raw, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] body = Arrays.copyOfRange(raw, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            String name = headerParam(headers, "name"), filename = headerParam(headers, "filename");
            Matcher ct = Pattern.compile("(?im)^content-type:\\s*([^\\r\\n;]+)").matcher(headers);
            if (name != null) parts.computeIfAbsent(name, k -> new ArrayList<>())
                    .add(new Part(name, filename, ct.find() ? ct.group(1).trim() : null, body));
            pos = next;
        }
        return parts;
    }

    private static String headerParam(String headers, String param) {
        Matcher m = Pattern.compile("(?i)[;\\s]" + param + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static Part imagePart(Map<String, List<Part>> parts) {
        for (String name : List.of("image", "basic_info[image]")) {
            List<Part> list = parts.get(name);
            if (list != null && list.get(0).filename() != null && list.get(0).body().length > 0) return list.get(0);
        }
        return null;
    }

    private static String textPart(Map<String, List<Part>> parts, String name) {
        List<Part> list = parts.get(name);
        return list == null ? null : list.get(0).text();
    }

    private static String requiredPart(Map<String, List<Part>> parts, String name) {
        String v = textPart(parts, name);
        if (v == null || v.isBlank()) throw new ApiError(422, "The " + name + " field is required.", name);
        return v.trim();
    }

    private static String first(Map<String, List<String>> map, String key) {
        List<String> l = map.get(key);
        return l == null || l.isEmpty() ? null : l.get(0);
    }

    private static String required(Map<String, List<String>> map, String key) {
        String v = first(map, key);
        if (v == null || v.isBlank()) throw new ApiError(422, "The " + key.replace('_', ' ') + " field is required.", key);
        return v.trim();
    }

    private static String checkedPassword(Map<String, List<String>> f) {
        String password = required(f, "password");
        if (password.length() < 8) throw new ApiError(422, "The password must be at least 8 characters.", "password");
        if (!password.equals(first(f, "password_confirmation")))
            throw new ApiError(422, "The password confirmation does not match.", "password");
        return password;
    }

    private static String checkedEmail(String email) {
        if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
            throw new ApiError(422, "The email must be a valid email address.", "email");
        return email.trim();
    }

    private static int intParam(String v, String field) {
        try {
            return Integer.parseInt(v == null ? "" : v.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(422, "The " + field.replace('_', ' ') + " must be an integer.", field);
        }
    }

    private static int intOf(JsonObject o, String key) {
        JsonElement e = o.get(key);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsInt();
        } catch (RuntimeException bad) {
            throw new ApiError(422, "The " + key.replace('_', ' ') + " must be an integer.", key);
        }
    }
}
