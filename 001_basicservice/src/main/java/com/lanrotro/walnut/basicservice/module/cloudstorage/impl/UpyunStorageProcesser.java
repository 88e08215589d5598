package com.lanrotro.walnut.basicservice.module.cloudstorage.impl;

import com.alibaba.fastjson.JSONObject;
import com.google.common.hash.Hashing;
import com.google.common.io.ByteStreams;
import com.my.mycommon.utils.Base64Util;
import com.my.mycommon.utils.MD5;
import com.lanrotro.walnut.basicservice.module.cloudstorage.IStorageProcesser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.Map;

/**
 * UpYun storage over its REST interface: a file is PUT to and read with GET from
 * endpoint/bucket/key, the key percent-encoded, each request signed with the operator's password;
 * its public address is domain/key.
 */
public class UpyunStorageProcesser implements IStorageProcesser {

	// the settings read from APP.GLOBAL.CONF
	public static final String CONF_ENDPOINT = "upyun.endpoint";
	public static final String CONF_BUCKET = "upyun.bucket";
	public static final String CONF_OPERATOR = "upyun.operator";
	public static final String CONF_PASSWORD = "upyun.password";
	public static final String CONF_DOMAIN = "upyun.domain";

	// how long a signature from getSignature lets a client upload
	private static final int SIGNATURE_EXPIRE_SECONDS = 30 * 60;

	private static final DateTimeFormatter HTTP_DATE = DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);

	private final String endpoint;
	private final String bucket;
	private final String operator;
	private final String password;
	private final String domain;

	public UpyunStorageProcesser(Map<String, String> conf) {
		this.endpoint = conf.get(CONF_ENDPOINT);
		this.bucket = conf.get(CONF_BUCKET);
		this.operator = conf.get(CONF_OPERATOR);
		this.password = conf.get(CONF_PASSWORD);
		this.domain = conf.get(CONF_DOMAIN);
	}

	@Override
	public String uploadFile(String key, InputStream data) throws Exception {
		return uploadFile(key, ByteStreams.toByteArray(data));
	}

	@Override
	public String uploadFile(String key, String data) throws Exception {
		return uploadFile(key, data.getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public String uploadFile(String key, byte[] b) throws Exception {
		String uriKey = encode(key);
		call("PUT", "/" + bucket + "/" + uriKey, b);
		return domain + "/" + uriKey;
	}

	@Override
	public String uploadFile(String key, File file) throws Exception {
		return uploadFile(key, Files.readAllBytes(file.toPath()));
	}

	@Override
	public String uploadFile(String key, URL url) throws Exception {
		try (InputStream in = url.openStream()) {
			return uploadFile(key, in);
		}
	}

	/**
	 * The form-upload policy letting a client store a file at the path of this bucket for the
	 * next half hour, and its authorization.
	 */
	@Override
	public JSONObject getSignature(String path) {
		return formAuth(bucket, path, SIGNATURE_EXPIRE_SECONDS);
	}

	/**
	 * As getSignature, for any bucket and time, as the JSON text of policy and authorization.
	 */
	@Override
	public String genToken(String bucket, String key, int expireSeconds) {
		return formAuth(bucket, key, expireSeconds).toJSONString();
	}

	@Override
	public String readFile(String path) {
		try {
			return new String(call("GET", "/" + bucket + "/" + encode(path), null), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * The key as UpYun takes it in a URI: percent-encoded UTF-8, a space as %20, '/' kept.
	 */
	private static String encode(String key) throws IOException {
		return URLEncoder.encode(key, "UTF-8").replace("+", "%20").replace("%2F", "/");
	}

	private JSONObject formAuth(String bucket, String key, int expireSeconds) {
		JSONObject policy = new JSONObject();
		policy.put("bucket", bucket);
		policy.put("save-key", key);
		policy.put("expiration", System.currentTimeMillis() / 1000 + expireSeconds);
		String encoded = Base64Util.encode(policy.toJSONString().getBytes(StandardCharsets.UTF_8));
		JSONObject auth = new JSONObject();
		auth.put("policy", encoded);
		auth.put("authorization", authorization("POST&/" + bucket + "&" + encoded));
		return auth;
	}

	/**
	 * UPYUN operator:base64(HMAC-SHA1 of the text under the MD5 of the password).
	 */
	private String authorization(String text) {
		byte[] sign = Hashing.hmacSha1(MD5.stringToMD5(password).getBytes(StandardCharsets.UTF_8))
				.hashString(text, StandardCharsets.UTF_8).asBytes();
		return "UPYUN " + operator + ":" + Base64Util.encode(sign);
	}

	private byte[] call(String method, String uri, byte[] body) throws IOException {
		String date = HTTP_DATE.format(ZonedDateTime.now(ZoneOffset.UTC));
		HttpURLConnection conn = (HttpURLConnection) new URL(endpoint + uri).openConnection();
		conn.setRequestMethod(method);
		conn.setRequestProperty("Date", date);
		conn.setRequestProperty("Authorization", authorization(method + "&" + uri + "&" + date));
		if (body != null) {
			conn.setDoOutput(true);
			conn.setFixedLengthStreamingMode(body.length);
			try (OutputStream out = conn.getOutputStream()) {
				out.write(body);
			}
		}
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new IOException(method + " " + uri + " answered " + conn.getResponseCode());
		}
		try (InputStream in = conn.getInputStream()) {
			return ByteStreams.toByteArray(in);
		}
	}
}
