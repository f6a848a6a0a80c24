/*
 * Sends a real version request through VolleyUtil to an HTTP server started on the loopback
 * address, and checks both what the server received and what reached the test screen. The server's
 * handler records each request's method, content type and body, then answers with fixed JSON, or
 * with non-JSON for the /garbled path. The reply is delivered through the main looper, which the
 * test must idle itself, so awaitCall sleeps and idles that looper until the screen has logged
 * enough calls.
 */
package cn.altefen.user.http;

import android.os.Looper;

import cn.altefen.user.common.BaseScreensTest.Screen;
import cn.altefen.user.common.cache.InfCache;
import cn.altefen.user.common.cons.ServiceCons;
import cn.altefen.user.http.request.SimpleRequest;
import cn.altefen.user.http.response.VervionResponse;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A request sent by VolleyUtil to a server on this machine, the reply handed to the screen. */
@RunWith(RobolectricTestRunner.class)
public class ServerRequestTest {
    private HttpServer server;
    /**
     * Synchronised because the server's handler thread adds entries while the test thread reads
     * them.
     */
    private final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    private Screen screen;

    @Before
    public void startServer() throws IOException {
        // Port 0 asks for any free port; url reads back the one chosen.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                InputStream in = exchange.getRequestBody();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                // Reads the body byte by byte up to the end of the stream.
                for (int b; (b = in.read()) != -1; ) {
                    body.write(b);
                }
                received.add(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Content-Type")
                        + " " + body.toString("UTF-8"));
                String path = exchange.getRequestURI().getPath();
                // The /garbled reply is not JSON yet is still sent with a JSON content type, so it
                // fails only when the app parses it.
                byte[] reply = (path.equals("/garbled") ? "<html>" :
                        "{\"respCode\":\"0\",\"respDesc\":\"成功\",\"version\":\"2.0\"}").getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, reply.length);
                exchange.getResponseBody().write(reply);
                exchange.close();
            }
        });
        server.start();
        // User 12 is stored before the request is built; the body check expects that id.
        InfCache.init(RuntimeEnvironment.getApplication()).setUserId(12);
        screen = Robolectric.buildActivity(Screen.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @SuppressWarnings("unchecked")
    private void send(String url) {
        VolleyUtil.getInstance(screen).startRequest(url, ServiceCons.REQUEST_ID.VERVION,
                new SimpleRequest(ServiceCons.SERVICE_NAME.VERVION).toJson(), VervionResponse.class, screen, screen);
    }

    private String awaitCall(int count) throws InterruptedException {
        // Waits up to 500 rounds of 10 ms. The screen has already logged init and initData during
        // setup, so the reply is the third call; if it never arrives, get throws.
        for (int i = 0; i < 500 && screen.calls.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return screen.calls.get(count - 1);
    }

    @Test
    public void requestIsPostedAsJsonAndTheParsedReplyReachesTheScreen() throws Exception {
        send(url("/version"));
        assertEquals("respSuccess 0 1003", awaitCall(3));

        String request = received.get(0);
        assertTrue(request, request.startsWith("POST application/json; charset=utf-8 {"));
        JsonObject json = JsonParser.parseString(request.substring(request.indexOf('{'))).getAsJsonObject();
        // The body is the SimpleRequest JSON: the service name as cmd, the stored user id and a
        // version field.
        assertEquals("Vervion", json.get("cmd").getAsString());
        assertEquals(12, json.get("userId").getAsInt());
        assertEquals("1.0", json.get("version").getAsString());
    }

    @Test
    public void cancelledRequestsDeliverNothing() throws Exception {
        send(url("/version"));
        // Requests are cancelled by the tag rid followed by the request id.
        VolleyUtil.getInstance(screen).cancelPendingRequests("rid" + ServiceCons.REQUEST_ID.VERVION);
        for (int i = 0; i < 100 && received.isEmpty(); i++) {
            Thread.sleep(10);
        }
        // Waits for the server to get the request, then a little longer so a reply would have time
        // to return; after idling the looper only the two setup calls may be in the log.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, screen.calls.size());
    }

    @Test
    public void unreadableReplyReachesTheScreenAsParseError() throws Exception {
        send(url("/garbled"));
        // The non-JSON reply arrives as ParseError, with the same toast the base screen shows for
        // that error.
        assertEquals("respError ParseError", awaitCall(3));
        assertEquals("gson解析失败", ShadowToast.getTextOfLatestToast());
    }
}
