/*
 * Stand-in for the portal's server (its ASMX SOAP service and its PHP files), which cannot be had
 * here. It serves on loopback with the JDK's HTTP server, keeps its news in news.json beside this
 * file and its users, favourites, feedback, subscriptions, devices and sent mails in memory, and
 * answers every call from that state. Point the app at it with -Dportal.url=<url()>.
 */
package portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PortalServer {

    static final Path DATA = Paths.get(System.getProperty("portal.data", "stubs/server"));
    private static final int PAGE = 25;

    private final HttpServer server;
    private final JSONObject news;
    private final String apiKey = UUID.randomUUID().toString();
    /** The app version the store offers, answered by getVCountSub and getVersionDetails. */
    public volatile String storeVersion = "5.4";
    /** While set, every call fails with status 500, as a server that is down does. */
    public volatile boolean down;

    public final Map<String, JSONObject> users = new LinkedHashMap<>();
    public final Map<String, List<JSONObject>> favourites = new HashMap<>();
    public final List<Map<String, String>> feedback = new ArrayList<>();
    public final Map<String, String> subscriptions = new HashMap<>();
    public final List<Map<String, String>> mails = new ArrayList<>();
    public final List<Map<String, String>> devices = new ArrayList<>();

    public PortalServer(int port) throws Exception {
        news = new JSONObject(new String(Files.readAllBytes(DATA.resolve("news.json")), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static PortalServer start() throws Exception {
        return new PortalServer(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = "application/json";
        byte[] reply;
        try {
            if (down) {
                throw new IOException("down");
            }
            if (path.startsWith("/images/")) {
                // Not image/png: the JVM that hosts the app under Robolectric would hand
                // URL.getContent() an AWT image for that, where Android hands a stream.
                type = "application/octet-stream";
                reply = Files.readAllBytes(DATA.resolve(path.substring("/images/".length())));
            } else if (path.endsWith(".asmx")) {
                type = "text/xml; charset=utf-8";
                reply = soap(body).getBytes(StandardCharsets.UTF_8);
            } else if (path.endsWith(".php")) {
                Map<String, String> q = form(ex.getRequestURI().getRawQuery());
                q.putAll(form(body));
                reply = php(path.substring(path.lastIndexOf('/') + 1), q).getBytes(StandardCharsets.UTF_8);
            } else {
                type = "text/html; charset=utf-8";
                reply = portalPage().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            // Any failure, including the down flag, is answered with status 500 and no body. ASMX
            // instead answers a failed SOAP call with status 500 and a soap:Fault envelope that
            // describes the error.
            ex.sendResponseHeaders(500, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, reply.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(reply);
        }
    }

    private String soap(String body) throws Exception {
        // The operation name is taken from the first element after a literal soap:Body tag. A
        // request that binds the envelope namespace to another prefix therefore gets an empty
        // operation here, whereas ASMX parses the XML and accepts any prefix.
        Matcher m = Pattern.compile("<soap:Body>\\s*<(\\w+)").matcher(body);
        String op = m.find() ? m.group(1) : "";
        String result;
        if (!apiKey.equals(field(body, "Key"))) {
            result = new JSONObject().put("error", "Invalid key").toString();
        } else if (op.equals("GetNewsDetail")) {
            JSONObject item = findNews(field(body, "NewsId"));
            result = item == null ? "" : item.optString("Description");
        } else if (op.equals("SendEmail")) {
            Map<String, String> mail = new HashMap<>();
            mail.put("email", unescape(field(body, "email")));
            mail.put("password", unescape(field(body, "password")));
            mails.add(mail);
            result = "Mail sent to " + mail.get("email");
        } else {
            String list;
            if (op.equals("GetLatestNews")) {
                list = "Latest " + field(body, "Type");
            } else if (op.equals("GetWeeklyNews")) {
                list = "Weekly " + field(body, "Type");
            } else if (op.equals("GetMonthlyOrBitBankNews")) {
                list = "Sid " + field(body, "Sid");
            } else if (op.equals("GetJobAlerts")) {
                list = "JobAlerts";
            } else {
                list = "Essays " + field(body, "Type") + " " + field(body, "CategoryId") + " " + field(body, "SubcategoryId")
                        + " " + field(body, "ChapterId") + " " + field(body, "TopicId");
            }
            result = page(news.optJSONArray(list), Integer.parseInt(field(body, "PageIndex"))).toString();
        }
        // The result string goes into the envelope as it is, with no XML escaping, so JSON or HTML
        // text appears raw inside the Result element. ASMX escapes characters such as the
        // ampersand and angle brackets in a returned string.
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body><"
                + op + "Response xmlns=\"http://tempuri.org/\"><" + op + "Result>" + result + "</" + op + "Result></" + op
                + "Response></soap:Body></soap:Envelope>";
    }

    private String php(String file, Map<String, String> q) throws Exception {
        String user = q.containsKey("username") ? q.get("username") : q.getOrDefault("uname", "");
        JSONObject account = users.get(user.toLowerCase());
        switch (file) {
            case "getVCountSub.php":
                return new JSONArray().put(new JSONObject().put("api_key", apiKey).put("Subscribe", "1")
                        .put("Version", storeVersion)).toString();
            case "checkEmaildExist.php":
                boolean used = false;
                for (JSONObject u : users.values()) {
                    used |= u.getString("email_id").equalsIgnoreCase(q.getOrDefault("email_id", ""));
                }
                return result(used ? "true" : "false", null);
            case "checkUserIDExist.php":
                return result(account != null ? "true" : "false", null);
            case "getRegistrationNew1.php":
                if (account != null || user.isEmpty()) {
                    return result("failure", null);
                }
                JSONObject created = new JSONObject();
                for (String key : new String[]{"name", "email_id", "date_of_birth", "mobile", "password", "address"}) {
                    created.put(key, q.getOrDefault(key, ""));
                }
                users.put(user.toLowerCase(), created);
                return result("sucess", null);
            case "checkLoginCredentials.php":
            case "checkLoginCredentialsNew.php":
                if (account != null && account.getString("password").equals(q.get("password"))) {
                    return result("sucess", account.getString("email_id"));
                }
                return result("failure", null);
            case "forgetPassword.php":
                JSONArray found = new JSONArray();
                if (account != null) {
                    found.put(new JSONObject().put("Email_id", account.getString("email_id")).put("Password", account.getString("password")));
                }
                return found.toString();
            case "editProfile.php":
                if (account == null) {
                    return result("failure", null);
                }
                for (String key : new String[]{"name", "date_of_birth", "mobile", "address"}) {
                    if (q.get(key) != null && !q.get(key).isEmpty()) {
                        account.put(key, q.get(key));
                    }
                }
                return result("sucess", null);
            case "getProfileInformation.php":
                if (account == null) {
                    return result("failure", null);
                }
                return new JSONObject().put("name", account.getString("name")).put("email_id", account.getString("email_id"))
                        .put("date_of_birth", account.getString("date_of_birth")).put("mobile", account.getString("mobile"))
                        .put("address", account.getString("address")).toString();
            case "getFeedback.php":
                feedback.add(q);
                return result("sucess", null);
            case "addMyFavoritesPost.php":
                JSONObject item = findNews(q.get("NewsId"));
                if (account == null || item == null) {
                    return result("failure", null);
                }
                List<JSONObject> mine = favourites.computeIfAbsent(user.toLowerCase(), k -> new ArrayList<>());
                mine.removeIf(f -> f.optString("NewsId").equals(q.get("NewsId")));
                mine.add(new JSONObject(item.toString()).put("type", q.getOrDefault("type", "")));
                return result("sucess", null);
            case "getFavourites.php":
                JSONArray list = new JSONArray();
                for (JSONObject f : favourites.getOrDefault(user.toLowerCase(), new ArrayList<>())) {
                    if (f.getString("type").equalsIgnoreCase(q.getOrDefault("type", ""))) {
                        list.put(withImageUrl(f));
                    }
                }
                return list.toString();
            case "deleteFavorites.php":
                List<JSONObject> kept = favourites.getOrDefault(user.toLowerCase(), new ArrayList<>());
                return result(kept.removeIf(f -> f.optString("NewsId").equals(q.get("NewsId"))) ? "sucess" : "failure", null);
            case "getdevice.php":
                devices.add(q);
                return "[]";
            case "getVersionDetails.php":
                return new JSONArray().put(new JSONObject().put("VersionNumber", storeVersion)
                        .put("VersionDescription", "Version " + storeVersion + " for " + q.getOrDefault("device", ""))).toString();
            case "uploadSubscriptionDetails.php":
                if (user.isEmpty()) {
                    return result("failure", null);
                }
                subscriptions.put(user.toLowerCase(), "active");
                return result("sucess", null);
            case "getSubscriptionDetails.php":
                return new JSONArray().put(new JSONObject().put("uname", user)
                        .put("status", subscriptions.getOrDefault(user.toLowerCase(), "inactive"))).toString();
            default:
                return result("failure", null);
        }
    }

    private String portalPage() throws Exception {
        StringBuilder html = new StringBuilder("<html><head><title>Education portal</title></head><body><h1>Latest news</h1><ul>");
        JSONArray latest = news.getJSONArray("Latest English");
        for (int i = 0; i < Math.min(10, latest.length()); i++) {
            html.append("<li>").append(latest.getJSONObject(i).getString("HeadLine")).append("</li>");
        }
        return html.append("</ul></body></html>").toString();
    }

    private JSONArray page(JSONArray list, int from) throws Exception {
        JSONArray out = new JSONArray();
        for (int i = from; list != null && i < list.length() && i < from + PAGE; i++) {
            out.put(withImageUrl(list.getJSONObject(i)));
        }
        return out;
    }

    private JSONObject withImageUrl(JSONObject item) throws Exception {
        return new JSONObject(item.toString()).put("ImagePath", url() + item.getString("ImagePath"));
    }

    private JSONObject findNews(String newsId) throws Exception {
        for (String list : news.keySet()) {
            JSONArray items = news.getJSONArray(list);
            for (int i = 0; i < items.length(); i++) {
                if (items.getJSONObject(i).getString("NewsId").equals(newsId)) {
                    return items.getJSONObject(i);
                }
            }
        }
        return null;
    }

    private static String result(String result, String email) throws Exception {
        JSONObject o = new JSONObject().put("result", result);
        return (email == null ? o : o.put("email_id", email)).toString();
    }

    private static String field(String xml, String tag) {
        // A field matches only a literal opening tag with no prefix and no attributes. For
        // example, Key with an xmlns attribute or a prefixed Key gives an empty string here, where
        // an XML parser would read its value.
        Matcher m = Pattern.compile("<" + tag + ">(.*?)</" + tag + ">", Pattern.DOTALL).matcher(xml);
        return m.find() ? m.group(1) : "";
    }

    private static String unescape(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
    }

    private static Map<String, String> form(String s) {
        Map<String, String> map = new HashMap<>();
        if (s == null || s.isEmpty()) {
            return map;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                String value = pair.substring(eq + 1);
                try {
                    value = URLDecoder.decode(value, "UTF-8");
                } catch (Exception e) {
                    // a value the app sent unencoded, with a stray %, stays as it came
                }
                map.put(pair.substring(0, eq), value);
            }
        }
        return map;
    }
}
