/* Stand-in for the SMS gateway that SmsQQServiceImpl posts to: checks the signature and keeps the texts it accepted. */
package stubs.sms;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.hash.Hashing;
import com.google.common.io.ByteStreams;
import com.sun.net.httpserver.HttpExchange;

import stubs.LocalHttpStub;

/**
 * Takes the posted JSON ({@code tel.phone}, {@code msg}, {@code sig}) at any path; {@code sig} must
 * be the MD5 of the app key it was made with followed by the number. Answers {@code {"result":0}}
 * for a text it keeps, else a non-zero result and an {@code errmsg}.
 */
public class SmsGatewayStub extends LocalHttpStub {

    public static final class Message {
        public final String mobile;
        public final String text;

        Message(String mobile, String text) {
            this.mobile = mobile;
            this.text = text;
        }
    }

    private final String appKey;
    private final List<Message> messages = new CopyOnWriteArrayList<>();

    public SmsGatewayStub(String appKey) {
        this.appKey = appKey;
    }

    /** The texts accepted so far, oldest first. */
    public List<Message> messages() {
        return messages;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void handle(HttpExchange exchange) throws IOException {
        JSONObject request = JSON.parseObject(new String(ByteStreams.toByteArray(exchange.getRequestBody()), StandardCharsets.UTF_8));
        JSONObject tel = request.getJSONObject("tel");
        String mobile = tel == null ? null : tel.getString("phone");
        JSONObject answer = new JSONObject();
        if (mobile == null || mobile.isEmpty()) {
            answer.put("result", 1016);
            answer.put("errmsg", "no phone number");
        } else if (!Hashing.md5().hashString(appKey + mobile, StandardCharsets.UTF_8).toString().equals(request.getString("sig"))) {
            answer.put("result", 1001);
            answer.put("errmsg", "bad sig");
        } else {
            messages.add(new Message(mobile, request.getString("msg")));
            answer.put("result", 0);
            answer.put("errmsg", "OK");
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        reply(exchange, 200, answer.toJSONString().getBytes(StandardCharsets.UTF_8));
    }
}
