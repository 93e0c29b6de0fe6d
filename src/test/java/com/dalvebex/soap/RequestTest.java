package com.dalvebex.soap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalvebex.Backend;
import com.dalvebex.app.TrafficApplication;
import com.dalvebex.engine.Engine;
import com.dalvebex.receiver.RequestListener;
import com.dalvebex.receiver.ResponseListener;
import com.dalvebex.utils.MD5;
import com.dalvebex.webservice.acount.MineAcount;
import com.dalvebex.webservice.login.LoginRenponse;
import com.dalvebex.webservice.login.LoginRequest;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.serialization.SoapObject;
import org.robolectric.RobolectricTestRunner;

/**
 * The login call through Request, ConnectionLogic and the task queue to the backend stand-in, and
 * the codes that Request hands to onRequestError.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestTest {
    private SoapObject answer;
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

        @Override
        public void onResponseErro(int code, String message) {
        }
    };

    @Before
    public void startBackend() throws Exception {
        Backend.start();
        TrafficApplication.setSessionid(null);
    }

    private LoginRenponse login(String name, String password) throws Exception {
        new LoginRequest(name, MD5.get32MD5Str(password), errors, responses).execute();
        Backend.await(() -> answer != null || errorCode != null);
        assertNull(errorCode);
        return new LoginRenponse(answer);
    }

    @Test
    public void loginGivesSessionAndIncomeFigures() throws Exception {
        LoginRenponse response = login("merchant", "123456");
        MineAcount account = (MineAcount) response.execute();
        assertEquals(0, response.getResult());
        assertEquals("1", TrafficApplication.getSessionid());
        // data.json: today 120.5 + 80 in, 50 out; yesterday 300; 40 days ago 1000 in, 600 out
        assertEquals(200.5, account.getDayprice(), 0.001);
        assertEquals(850.5, account.getCouprice(), 0.001);
        assertTrue(account.getMonprice() >= 200.5 && account.getMonprice() <= 500.5);
    }

    @Test
    public void wrongPasswordIsRefusedWithDescription() throws Exception {
        LoginRenponse response = login("merchant", "wrong");
        response.execute();
        assertEquals(1, response.getResult());
        assertEquals("用户名或密码错误", response.getDescription());
        assertNull(TrafficApplication.getSessionid());
    }

    /** Sends a login to another address and returns the code onRequestError got. */
    private int errorFrom(String url) throws Exception {
        String saved = Engine.getInstance().getWebServiceIp();
        Engine.getInstance().setWebServiceIp(url);
        try {
            new LoginRequest("merchant", "x", errors, responses).execute();
            Backend.await(() -> answer != null || errorCode != null);
            return errorCode;
        } finally {
            Engine.getInstance().setWebServiceIp(saved);
        }
    }

    @Test
    public void refusedConnectionGives500() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        assertEquals(500, errorFrom("http://127.0.0.1:" + port + "/x"));
    }

    @Test
    public void bodyThatIsNotSoapGives10000() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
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
}
