/*
 * Stand-in for the app's SOAP backend, which can't be had here. A small server on the JDK's own
 * HTTP server: it answers the SOAP 1.1 POSTs of both service paths (AutoBeautyService and
 * LoginService, ?wsdl included) from data held in memory, loaded from one data file
 * (stubs/backend/data.json). Start it alone with the command the README gives.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class BackendServer {
    static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String DEFAULT_DATA = "stubs/backend/data.json";

    private final HttpServer server;
    final JSONObject data;

    private BackendServer(HttpServer server, JSONObject data) {
        this.server = server;
        this.data = data;
    }

    /** Starts on 127.0.0.1 at the port given (0 for a free one) with the data file given. */
    public static BackendServer start(int port, File dataFile) throws Exception {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
        resolveDates(data.getJSONArray("incomes"));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        BackendServer backend = new BackendServer(http, data);
        http.createContext("/CXFDemo/services/AutoBeautyService", backend::handleSoap);
        http.createContext("/CXFDemo/services/LoginService", backend::handleSoap);
        http.start();
        return backend;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Arguments: the port (default 8080) and the data file (default stubs/backend/data.json). */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer backend = start(port, new File(args.length > 1 ? args[1] : DEFAULT_DATA));
        System.out.println("backend stand-in on http://127.0.0.1:" + backend.getPort());
    }

    /** Records dated by "daysAgo" in the data file get the date that many days before today. */
    private static void resolveDates(JSONArray records) throws JSONException {
        for (int i = 0; i < records.length(); i++) {
            JSONObject record = records.getJSONObject(i);
            if (record.has("daysAgo")) {
                record.put("date", LocalDate.now().minusDays(record.getInt("daysAgo")).toString());
            }
        }
    }

    private void handleSoap(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document doc = factory.newDocumentBuilder().parse(exchange.getRequestBody());
            Element call = firstChild(firstChild(doc.getDocumentElement(), "Body"), null);
            Map<String, String> in = new LinkedHashMap<String, String>();
            Element payload = firstChild(call, null);
            for (Node n = payload == null ? null : payload.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) {
                    in.put(n.getLocalName(), n.getTextContent().replaceAll("\\s+", n.getLocalName().equals("photoContent") ? "" : " ").trim());
                }
            }
            Reply reply;
            synchronized (this) {
                reply = answer(call.getLocalName(), in);
            }
            body = envelope("<ns2:" + call.getLocalName() + "Response xmlns:ns2=\"http://cxf.com/\"><return>" + reply
                    + "</return></ns2:" + call.getLocalName() + "Response>");
        } catch (Exception e) {
            status = 500;
            body = envelope("<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + Reply.escape(String.valueOf(e))
                    + "</faultstring></soap:Fault>");
        }
        send(exchange, status, "text/xml;charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static String envelope(String content) {
        return "<soap:Envelope xmlns:soap=\"" + ENV + "\"><soap:Body>" + content + "</soap:Body></soap:Envelope>";
    }

    static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream os = exchange.getResponseBody();
        os.write(bytes);
        os.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0;) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    /** The first child element named name (any name when null). */
    private static Element firstChild(Element parent, String name) {
        for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (name == null || name.equals(n.getLocalName()))) {
                return (Element) n;
            }
        }
        return null;
    }

    /** The answer to one SOAP method, computed from the data. */
    Reply answer(String method, Map<String, String> in) throws JSONException {
        switch (method) {
            case "loginBusiness":
                return loginBusiness(in);
            default:
                return Reply.error("unknown method " + method);
        }
    }

    Reply loginBusiness(Map<String, String> in) throws JSONException {
        JSONObject merchant = find(data.getJSONArray("merchants"), "name", in.get("name"));
        if (merchant == null || !merchant.getString("password").equalsIgnoreCase(String.valueOf(in.get("pass")))) {
            return Reply.error("用户名或密码错误");
        }
        int mid = merchant.getInt("id");
        String today = LocalDate.now().toString();
        double balance = 0, day = 0, month = 0;
        JSONArray incomes = data.getJSONArray("incomes");
        for (int i = 0; i < incomes.length(); i++) {
            JSONObject income = incomes.getJSONObject(i);
            if (income.getInt("mid") != mid) {
                continue;
            }
            double money = income.getDouble("money");
            if (income.getInt("type") == 2) {
                balance -= money;
                continue;
            }
            balance += money;
            day += today.equals(income.getString("date")) ? money : 0;
            month += income.getString("date").startsWith(today.substring(0, 7)) ? money : 0;
        }
        return Reply.ok("登录成功").add("id", mid).add("couprice", balance).add("dayprice", day).add("monprice", month);
    }

    /** The first object of the array whose key holds the value (compared as text). */
    static JSONObject find(JSONArray array, String key, Object value) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            if (o.has(key) && String.valueOf(o.get(key)).equals(String.valueOf(value))) {
                return o;
            }
        }
        return null;
    }
}
