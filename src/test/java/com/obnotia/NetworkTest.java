/*
 * A JDK HttpServer on a free loopback port stands in for the backend while NetRequest.postWithSign
 * posts to it. The handler records the request's path, Authorization header and decoded form
 * fields, and answers with the code and body that post set up. The test recomputes the sign from
 * the recorded form and checks how each answer maps to a ResponseStatus and what ParseError
 * extracts. The fields are shared between the server's handler thread and the test thread, and
 * post resets status to 0 before each call.
 */
package com.obnotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obnotia.managers.UserInfoManager;
import com.obnotia.network.NetRequest;
import com.obnotia.network.ResponseStatus;
import com.obnotia.service.ParseError;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/** The legacy request layer: NetRequest's signed envelope, the server setting and how answers map to ResponseStatus. */
public class NetworkTest extends AppTestBase {
    /**
     * These hold the code and body that the handler sends for the next request.
     */
    private int answerCode;
    private String answerBody;
    /**
     * These hold what the last request carried; the handler clears the form before filling it.
     */
    private final Map<String, String> form = new HashMap<>();
    private String path;
    private String authorization;
    /**
     * These are set by postWithSign's callback; post uses 0 to mean no callback yet.
     */
    private int status;
    private String msg;

    @Test
    public void postWithSignSendsSignedEnvelopeToTheSettingAndMapsAnswers() throws Exception {
        // Port 0 asks the system for any free port; backlog 0 takes the system default.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            path = exchange.getRequestURI().getPath();
            authorization = exchange.getRequestHeaders().getFirst("Authorization");
            form.clear();
            for (String pair : read(exchange.getRequestBody()).split("&")) {
                // Splitting with limit 2 keeps any '=' inside a value, and a field without '=' is
                // stored as an empty string.
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            byte[] out = answerBody.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer to send no body, which is the case for an empty
            // answer.
            exchange.sendResponseHeaders(answerCode, out.length == 0 ? -1 : out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        http.start();
        // The property points the request layer at this server. The path asserted below shows that
        // user/userInfo is sent as /booking-api/user/userInfo.
        System.setProperty("obnotia.server", "http://127.0.0.1:" + http.getAddress().getPort());
        UserInfoManager.getInstance().setToken("tok-1");
        try {
            assertEquals(ResponseStatus.SUCCESS, post(200, "{\"errorCode\":0,\"token\":\"t\"}"));
            assertEquals("{\"errorCode\":0,\"token\":\"t\"}", msg);
            assertEquals("/booking-api/user/userInfo", path);
            assertEquals("tok-1", authorization);
            assertEquals("{\"a\":1}", form.get("body"));
            assertEquals("tok-1", form.get("token"));
            // sign: MD5 of the other fields' values in the order of their names, then the key
            StringBuilder signed = new StringBuilder();
            // TreeMap orders the fields by name, and the sign field adds nothing. With the fields
            // body, sign and token, the signed text is the body value followed by the token value,
            // and then the key.
            for (Map.Entry<String, String> field : new TreeMap<>(form).entrySet()) {
                signed.append("sign".equals(field.getKey()) ? "" : field.getValue());
            }
            byte[] md5 = MessageDigest.getInstance("MD5").digest((signed + "obnotia-sign-key").getBytes(StandardCharsets.UTF_8));
            // %032x pads the digest to 32 lowercase hex digits, keeping any leading zeros.
            assertEquals(String.format("%032x", new BigInteger(1, md5)), form.get("sign"));

            // A 200 answer with an empty body maps to SUCCESSNULL rather than SUCCESS.
            assertEquals(ResponseStatus.SUCCESSNULL, post(200, ""));
            assertEquals(ResponseStatus.OTHERSERROR, post(200, "{\"errorCode\":-10007,\"errorMessage\":\"请先登录\"}"));
            assertEquals("请先登录", ParseError.Parse(msg));
            // A 400 answer also maps to OTHERSERROR. Its errorMessage is itself JSON, and
            // ParseError still yields the inner text.
            assertEquals(ResponseStatus.OTHERSERROR, post(400, "{\"errorCode\":-1,\"errorMessage\":\"{\\\"mobile\\\":\\\"手机号未注册\\\"}\"}"));
            assertEquals("手机号未注册", ParseError.Parse(msg));
        } finally {
            http.stop(0);
        }
        // The server is stopped but the property still names its port, so the request cannot
        // connect and maps to NETERROR.
        assertEquals(ResponseStatus.NETERROR, post(200, ""));
    }

    private int post(int code, String body) throws Exception {
        answerCode = code;
        answerBody = body;
        status = 0;
        // The callback runs on another thread; post waits until it has set status.
        NetRequest.postWithSign(null, "user/userInfo", "{\"a\":1}", (s, m) -> {
            status = s;
            msg = m;
        });
        waitFor(() -> status != 0);
        return status;
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // The loop ends when read returns 0 or -1.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
