/* Stand-in for UpYun storage's REST interface: keeps the files PUT to it and serves them back. */
package stubs.upyun;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.common.hash.Hashing;
import com.google.common.io.ByteStreams;
import com.sun.net.httpserver.HttpExchange;

import stubs.LocalHttpStub;

/**
 * PUT /bucket/key stores the body, GET /bucket/key serves it (public read). A PUT, and a GET that
 * carries one, needs {@code Authorization: UPYUN operator:sign}, sign being the Base64 HMAC-SHA1,
 * under the hex MD5 of the password, of {@code METHOD&/bucket/key&Date}; else 401.
 */
public class UpyunStorageStub extends LocalHttpStub {

    private final String operator;
    private final String password;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    public UpyunStorageStub(String operator, String password) {
        this.operator = operator;
        this.password = password;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath();
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if ("PUT".equals(method) || authorization != null) {
            byte[] key = Hashing.md5().hashString(password, StandardCharsets.UTF_8).toString().getBytes(StandardCharsets.UTF_8);
            byte[] sign = Hashing.hmacSha1(key).hashString(method + "&" + path + "&" + exchange.getRequestHeaders().getFirst("Date"),
                    StandardCharsets.UTF_8).asBytes();
            if (!("UPYUN " + operator + ":" + Base64.getEncoder().encodeToString(sign)).equals(authorization)) {
                reply(exchange, 401, "sign error".getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        if ("PUT".equals(method)) {
            files.put(path, ByteStreams.toByteArray(exchange.getRequestBody()));
            reply(exchange, 200, new byte[0]);
        } else if ("GET".equals(method) && files.containsKey(path)) {
            reply(exchange, 200, files.get(path));
        } else {
            reply(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8));
        }
    }
}
