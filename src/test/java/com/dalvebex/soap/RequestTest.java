/*
 * Each test runs a LoginRequest against a local address by swapping the web-service address on
 * Engine.getInstance(), then waits in Backend.await until one of the two listeners has filled
 * answer or errorCode. The assertion reads that field afterwards. Backend.start runs before every
 * test. JUnit 4 makes a fresh instance for each test, so both fields start as null.
 */
package com.dalvebex.soap;

import static org.junit.Assert.assertEquals;

import com.dalvebex.Backend;
import com.dalvebex.engine.Engine;
import com.dalvebex.receiver.RequestListener;
import com.dalvebex.receiver.ResponseListener;
import com.dalvebex.webservice.login.LoginRequest;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.serialization.SoapObject;
import org.robolectric.RobolectricTestRunner;

/**
 * The codes that Request hands to onRequestError when a login call through ConnectionLogic and the
 * task queue gets no SOAP answer, and an answer compressed as the call asks.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestTest {
    /**
     * Set only by onResponseComplete; it stays null when the call ends in an error.
     */
    private SoapObject answer;
    /**
     * Boxed so that null can mean "no error yet", which the await condition in send relies on.
     */
    private Integer errorCode;

    private final RequestListener errors = new RequestListener() {
        @Override
        public void onRequestError(int code, String message) {
            errorCode = code;
        }
    };

    private final ResponseListener responses = new ResponseListener() {
        @Override
        public void onResponseComplete(int code, SoapObject soapObject) {
            answer = soapObject;
        }

        // Ignored, so the wait in send ends only after onRequestError or onResponseComplete has
        // run.
        @Override
        public void onResponseError(int code, String message) {
        }
    };

    @Before
    public void startBackend() throws Exception {
        Backend.start();
    }

    /** Sends a login to another address and waits for its answer or error. */
    private void send(String url) throws Exception {
        // The address set on the shared Engine outlives this call, so the old one is saved here
        // and put back in the finally block, even when the request or the wait throws.
        String saved = Engine.getInstance().getWebServiceIp();
        Engine.getInstance().setWebServiceIp(url);
        try {
            new LoginRequest("merchant", "x", errors, responses).execute();
            // Polls the condition until either callback has stored its result.
            Backend.await(() -> answer != null || errorCode != null);
        } finally {
            Engine.getInstance().setWebServiceIp(saved);
        }
    }

    /** Sends a login to another address and returns the code onRequestError got. */
    private int errorFrom(String url) throws Exception {
        send(url);
        // Unboxing: if the call answered instead of failing, errorCode is still null and this
        // throws NullPointerException rather than failing an assertion.
        return errorCode;
    }

    @Test
    public void refusedConnectionGives500() throws Exception {
        int port;
        // Port 0 lets the OS pick a free port. The socket closes at the end of the try, so nothing
        // listens there afterwards, unless another process takes the port in between.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        assertEquals(500, errorFrom("http://127.0.0.1:" + port + "/x"));
    }

    @Test
    public void bodyThatIsNotSoapGives10000() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A status-200 reply whose body is HTML, not a SOAP envelope, so the HTTP exchange
            // itself succeeds.
            byte[] body = "<html>maintenance</html>".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            assertEquals(10000, errorFrom("http://127.0.0.1:" + server.getAddress().getPort() + "/x"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void answerCompressedAsAskedIsParsed() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A minimal envelope. The assertion below needs answer to be the <r> element, whose
            // first property is <return>, which holds result = "1".
            byte[] body = ("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><r><return>"
                    + "<result>1</result></return></r></soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
            // Only a request whose first Accept-Encoding value is exactly "gzip" gets the
            // compressed body with Content-Encoding: gzip; any other request gets the same XML
            // uncompressed.
            if ("gzip".equals(exchange.getRequestHeaders().getFirst("Accept-Encoding"))) {
                ByteArrayOutputStream zipped = new ByteArrayOutputStream();
                try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
                    gzip.write(body);
                }
                // The compressed bytes replace body, so the length sent at the next step matches
                // what is written.
                body = zipped.toByteArray();
                exchange.getResponseHeaders().set("Content-Encoding", "gzip");
            }
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // Uses send, not errorFrom, because success is expected here and errorCode stays null.
            send("http://127.0.0.1:" + server.getAddress().getPort() + "/x");
            assertEquals("1", ((SoapObject) answer.getProperty(0)).getPropertyAsString("result"));
        } finally {
            server.stop(0);
        }
    }
}
