/* Stand-in for the WeChat platform (API and Pay servers), which can't be had: weixin4j's HTTP client answered in-process, no network. */
package stubs.wechat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.foxinmy.weixin4j.http.AbstractHttpClient;
import com.foxinmy.weixin4j.http.AbstractHttpResponse;
import com.foxinmy.weixin4j.http.ContentType;
import com.foxinmy.weixin4j.http.HttpClient;
import com.foxinmy.weixin4j.http.HttpClientException;
import com.foxinmy.weixin4j.http.HttpHeaders;
import com.foxinmy.weixin4j.http.HttpParams;
import com.foxinmy.weixin4j.http.HttpRequest;
import com.foxinmy.weixin4j.http.HttpResponse;
import com.foxinmy.weixin4j.http.HttpStatus;
import com.foxinmy.weixin4j.http.HttpVersion;
import com.foxinmy.weixin4j.http.MimeType;
import com.foxinmy.weixin4j.http.factory.HttpClientFactory;
import com.foxinmy.weixin4j.sign.WeixinPaymentSignature;
import com.foxinmy.weixin4j.xml.XmlStream;

/**
 * Answers, from each request alone, the WeChat calls the project makes: access token, JS-API
 * ticket, OAuth code to token and user, user info, menu creation, template message, media upload,
 * and the pay calls (unified order, order query, close, refund, refund query, red packet). Sign-in,
 * messaging and billing are not rebuilt. An order stays unpaid: this class never marks one paid.
 * Pay answers are signed with the pay key of the request's mch_id. Keeps the menus, template
 * messages and media it received so a caller can look at them.
 */
public class WechatPlatform extends HttpClientFactory {

    private static final String TOKEN = "standin-token:";
    private static final List<String> ORDER_PATHS =
            Arrays.asList("/pay/orderquery", "/pay/closeorder", "/secapi/pay/refund", "/pay/refundquery");

    private final Map<String, String> payKeys;
    private final AtomicLong sequence = new AtomicLong(System.currentTimeMillis());
    private final Map<String, JSONObject> menus = new ConcurrentHashMap<>();
    private final Map<String, JSONObject> templateMessages = new ConcurrentHashMap<>();
    private final Map<String, byte[]> media = new ConcurrentHashMap<>();
    /** Orders by out_trade_no, each the fields of its unified order plus trade_state. */
    protected final Map<String, Map<String, String>> orders = new ConcurrentHashMap<>();
    /** Refunds by out_trade_no. */
    protected final Map<String, Map<String, String>> refunds = new ConcurrentHashMap<>();

    /** @param payKeys the pay key of each merchant, by mch_id */
    public WechatPlatform(Map<String, String> payKeys) {
        this.payKeys = payKeys;
    }

    /** Makes this the factory of every weixin4j client built from now on. */
    public WechatPlatform install() {
        HttpClientFactory.setDefaultFactory(this);
        return this;
    }

    /** The menu last created for the appid, as received. */
    public JSONObject menu(String appid) {
        return menus.get(appid);
    }

    /** The template message answered with the msgid, as received. */
    public JSONObject templateMessage(String msgid) {
        return templateMessages.get(msgid);
    }

    /** The request body that uploaded the media id. */
    public byte[] media(String mediaId) {
        return media.get(mediaId);
    }

    /**
     * Writes a client certificate file that weixin4j can load with the password for refunds and
     * red packets: an empty PKCS12 store, since this stand-in checks no certificate.
     */
    public static void writeClientCertificate(File file, String password) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        try (OutputStream out = new FileOutputStream(file)) {
            store.store(out, password.toCharArray());
        }
    }

    @Override
    public HttpClient newInstance(HttpParams params) {
        return new AbstractHttpClient() {
            @Override
            public HttpResponse execute(HttpRequest request) throws HttpClientException {
                return answer(request);
            }
        };
    }

    private HttpResponse answer(HttpRequest request) throws HttpClientException {
        String path = request.getURI().getPath();
        Map<String, String> query = query(request.getURI().getRawQuery());
        byte[] body = body(request);
        if (path.startsWith("/cgi-bin/") || path.startsWith("/sns/")) {
            return json(api(path, query, body));
        }
        // The incoming request's sign field is never verified. WeChat Pay rejects a request whose
        // signature does not match the merchant's pay key.
        Map<String, String> req = XmlStream.xml2map(new String(body, StandardCharsets.UTF_8));
        Map<String, String> rsp = pay(path, req);
        String key = payKeys.get(req.get("mch_id"));
        if (key == null) {
            rsp = new HashMap<>();
            rsp.put("return_code", "FAIL");
            rsp.put("return_msg", "unknown mch_id " + req.get("mch_id"));
        } else {
            rsp.put("nonce_str", Long.toString(sequence.incrementAndGet()));
            rsp.put("sign", new WeixinPaymentSignature(key).sign(rsp));
        }
        return response(XmlStream.map2xml(rsp), ContentType.create(MimeType.TEXT_XML, StandardCharsets.UTF_8));
    }

    private JSONObject api(String path, Map<String, String> query, byte[] body) throws HttpClientException {
        JSONObject rsp = new JSONObject();
        rsp.put("errcode", 0);
        rsp.put("errmsg", "ok");
        String appid = appid(query.get("access_token"));
        switch (path) {
            // The secret and grant_type are ignored, so any appid gets a token. WeChat checks the
            // appid's secret and answers an errcode when it is wrong.
            case "/cgi-bin/token":
                rsp.put("access_token", TOKEN + query.get("appid"));
                rsp.put("expires_in", 7200);
                return rsp;
            case "/cgi-bin/ticket/getticket":
                rsp.put("ticket", "standin-" + query.get("type") + "-ticket:" + appid);
                rsp.put("expires_in", 7200);
                return rsp;
            // Any code is accepted and always yields the same openid. WeChat accepts an OAuth code
            // only once and only for a short time.
            case "/sns/oauth2/access_token":
                rsp.put("access_token", "standin-oauth:" + query.get("code"));
                rsp.put("expires_in", 7200);
                rsp.put("refresh_token", "standin-refresh:" + query.get("code"));
                rsp.put("openid", "openid-" + query.get("code"));
                rsp.put("scope", "snsapi_userinfo");
                return rsp;
            case "/sns/userinfo":
            case "/cgi-bin/user/info":
                rsp.put("openid", query.get("openid"));
                rsp.put("nickname", "nick-" + query.get("openid"));
                rsp.put("sex", 1);
                rsp.put("language", query.get("lang"));
                rsp.put("headimgurl", "http://127.0.0.1/head/" + query.get("openid"));
                rsp.put("subscribe", 1);
                return rsp;
            case "/cgi-bin/menu/create":
                menus.put(appid, JSON.parseObject(new String(body, StandardCharsets.UTF_8)));
                return rsp;
            case "/cgi-bin/message/template/send":
                String msgid = Long.toString(sequence.incrementAndGet());
                templateMessages.put(msgid, JSON.parseObject(new String(body, StandardCharsets.UTF_8)));
                rsp.put("msgid", msgid);
                return rsp;
            case "/cgi-bin/media/upload":
                String mediaId = "media-" + sequence.incrementAndGet();
                media.put(mediaId, body);
                rsp.put("type", query.get("type"));
                rsp.put("media_id", mediaId);
                rsp.put("created_at", System.currentTimeMillis() / 1000);
                return rsp;
            default:
                throw new HttpClientException("the stand-in has no answer for " + path);
        }
    }

    /** Answers a pay request with its fields, less nonce and sign. */
    private Map<String, String> pay(String path, Map<String, String> req) throws HttpClientException {
        Map<String, String> rsp = new HashMap<>();
        rsp.put("return_code", "SUCCESS");
        rsp.put("result_code", "SUCCESS");
        rsp.put("appid", req.containsKey("appid") ? req.get("appid") : req.get("wxappid"));
        rsp.put("mch_id", req.get("mch_id"));
        if (path.equals("/mmpaymkttransfers/sendredpack")) {
            rsp.put("mch_billno", req.get("mch_billno"));
            rsp.put("re_openid", req.get("re_openid"));
            rsp.put("total_amount", req.get("total_amount"));
            rsp.put("send_listid", "standin-redpack-" + sequence.incrementAndGet());
            return rsp;
        }
        if (path.equals("/pay/unifiedorder")) {
            Map<String, String> order = new HashMap<>();
            for (String field : new String[] {"appid", "mch_id", "out_trade_no", "total_fee", "openid", "trade_type"}) {
                if (req.get(field) != null) {
                    order.put(field, req.get(field));
                }
            }
            // A transaction_id is assigned as soon as the order is created. WeChat Pay assigns one
            // only once the order is paid.
            order.put("transaction_id", "standin-transaction-" + sequence.incrementAndGet());
            order.put("trade_state", "NOTPAY");
            orders.put(req.get("out_trade_no"), order);
            rsp.put("trade_type", req.get("trade_type"));
            rsp.put("prepay_id", "standin-prepay-" + sequence.incrementAndGet());
            return rsp;
        }
        if (!ORDER_PATHS.contains(path)) {
            throw new HttpClientException("the stand-in has no answer for " + path);
        }
        Map<String, String> order = order(req);
        if (order == null) {
            return fail(rsp, "ORDERNOTEXIST", "order does not exist");
        }
        boolean paid = "SUCCESS".equals(order.get("trade_state")) || "REFUND".equals(order.get("trade_state"));
        switch (path) {
            case "/pay/orderquery":
                rsp.putAll(order);
                return rsp;
            case "/pay/closeorder":
                if (paid) {
                    return fail(rsp, "ORDERPAID", "order is paid");
                }
                order.put("trade_state", "CLOSED");
                return rsp;
            // The refund_fee is not compared with total_fee, and a second refund replaces the
            // stored one, so a refund query always reports one refund. WeChat Pay refuses a refund
            // above the order total and lists each partial refund.
            case "/secapi/pay/refund":
                if (!paid) {
                    return fail(rsp, "TRADE_STATE_ERROR", "order is not paid");
                }
                Map<String, String> refund = new HashMap<>();
                refund.put("out_refund_no_0", req.get("out_refund_no"));
                refund.put("refund_id_0", "standin-refund-" + sequence.incrementAndGet());
                refund.put("refund_fee_0", req.get("refund_fee"));
                refund.put("refund_status_0", "SUCCESS");
                refunds.put(order.get("out_trade_no"), refund);
                order.put("trade_state", "REFUND");
                rsp.put("transaction_id", order.get("transaction_id"));
                rsp.put("out_trade_no", order.get("out_trade_no"));
                rsp.put("out_refund_no", req.get("out_refund_no"));
                rsp.put("refund_id", refund.get("refund_id_0"));
                rsp.put("refund_fee", req.get("refund_fee"));
                rsp.put("total_fee", order.get("total_fee"));
                return rsp;
            default: // "/pay/refundquery"
                Map<String, String> found = refunds.get(order.get("out_trade_no"));
                if (found == null) {
                    return fail(rsp, "REFUNDNOTEXIST", "no refund for the order");
                }
                rsp.putAll(found);
                rsp.put("refund_count", "1");
                rsp.put("refund_fee", found.get("refund_fee_0"));
                rsp.put("transaction_id", order.get("transaction_id"));
                rsp.put("out_trade_no", order.get("out_trade_no"));
                rsp.put("total_fee", order.get("total_fee"));
                return rsp;
        }
    }

    /** The order a request names by out_trade_no or transaction_id. */
    private Map<String, String> order(Map<String, String> req) {
        if (req.get("out_trade_no") != null) {
            return orders.get(req.get("out_trade_no"));
        }
        for (Map<String, String> order : orders.values()) {
            if (order.get("transaction_id").equals(req.get("transaction_id"))) {
                return order;
            }
        }
        return null;
    }

    private static Map<String, String> fail(Map<String, String> rsp, String code, String description) {
        rsp.put("result_code", "FAIL");
        rsp.put("err_code", code);
        rsp.put("err_code_des", description);
        return rsp;
    }

    /** The appid an access token of this stand-in was issued for. */
    private static String appid(String accessToken) {
        return accessToken != null && accessToken.startsWith(TOKEN) ? accessToken.substring(TOKEN.length()) : null;
    }

    private static Map<String, String> query(String rawQuery) throws HttpClientException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) {
            return query;
        }
        try {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        } catch (IOException e) {
            throw new HttpClientException("bad query " + rawQuery, e);
        }
        return query;
    }

    private static byte[] body(HttpRequest request) throws HttpClientException {
        if (request.getEntity() == null) {
            return new byte[0];
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            request.getEntity().writeTo(out);
        } catch (IOException e) {
            throw new HttpClientException("unreadable request body", e);
        }
        return out.toByteArray();
    }

    private static HttpResponse json(JSONObject body) {
        return response(body.toJSONString(), ContentType.APPLICATION_JSON);
    }

    private static HttpResponse response(String body, ContentType contentType) {
        final HttpHeaders headers = new HttpHeaders();
        headers.setContentType(contentType);
        return new AbstractHttpResponse(body.getBytes(StandardCharsets.UTF_8)) {
            @Override
            public HttpVersion getProtocol() {
                return HttpVersion.HTTP_1_1;
            }

            @Override
            public HttpHeaders getHeaders() {
                return headers;
            }

            @Override
            public HttpStatus getStatus() {
                return new HttpStatus(HttpStatus.SC_OK, "OK");
            }

            @Override
            public void close() {
            }
        };
    }
}
