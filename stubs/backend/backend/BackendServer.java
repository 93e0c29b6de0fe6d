/*
 * Stand-in for the app's backend, which can't be had here. A small server on the JDK's own HTTP
 * server: it answers the SOAP 1.1 POSTs of both service paths (AutoBeautyService and LoginService,
 * ?wsdl included), the register form, the pictures its answers name and the update's APK, from
 * data held in memory, loaded from one data file (stubs/backend/data.json). Start it alone with
 * the command the README gives.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class BackendServer {
    static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String DEFAULT_DATA = "stubs/backend/data.json";

    private final HttpServer server;
    private final Methods methods;

    private BackendServer(HttpServer server, Methods methods) {
        this.server = server;
        this.methods = methods;
    }

    /** Starts on 127.0.0.1 at the port given (0 for a free one) with the data file given. */
    public static BackendServer start(int port, File dataFile) throws Exception {
        Methods methods = new Methods(new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        BackendServer backend = new BackendServer(http, methods);
        http.createContext("/CXFDemo/services/AutoBeautyService", backend::handleSoap);
        http.createContext("/CXFDemo/services/LoginService", backend::handleSoap);
        http.createContext("/api.php", backend::handleRegister);
        http.createContext("/pics/", backend::handlePicture);
        http.createContext("/apk/", backend::handleApk);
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
                    in.put(n.getLocalName(), n.getTextContent().trim());
                }
            }
            Reply reply;
            synchronized (methods) {
                reply = methods.answer(call.getLocalName(), in, "http://" + exchange.getRequestHeaders().getFirst("Host"));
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

    /** The register form (application/x-www-form-urlencoded); answers JSON status and message. */
    private void handleRegister(HttpExchange exchange) throws IOException {
        Map<String, String> form = new LinkedHashMap<String, String>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        try {
            String answer;
            synchronized (methods) {
                answer = methods.register(form).toString();
            }
            send(exchange, 200, "application/json;charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** An uploaded photo as it came, or for any other name a plain one-colour placeholder. */
    private void handlePicture(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/pics/".length());
        byte[] bytes;
        synchronized (methods) {
            bytes = methods.upload(name);
        }
        if (bytes == null) {
            BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
            Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
            for (int x = 0; x < image.getWidth(); x++) {
                for (int y = 0; y < image.getHeight(); y++) {
                    image.setRGB(x, y, color.getRGB());
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            bytes = png.toByteArray();
        }
        send(exchange, 200, "image/png", bytes);
    }

    /** The update's package: a zip holding the version it stands for. */
    private void handleApk(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream apk = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(apk);
        zip.putNextEntry(new ZipEntry("version.txt"));
        synchronized (methods) {
            zip.write(methods.latestVersion().getBytes(StandardCharsets.UTF_8));
        }
        zip.close();
        send(exchange, 200, "application/vnd.android.package-archive", apk.toByteArray());
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream os = exchange.getResponseBody();
        os.write(bytes);
        os.close();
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
}
