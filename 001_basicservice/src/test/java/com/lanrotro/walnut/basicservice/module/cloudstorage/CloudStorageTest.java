/*
 * Exercises the upyun storage processor against a local UpyunStorageStub started once per class on
 * a port the OS picks. Each test builds its own injector from the cloud storage module plus a
 * config module that points the processor's endpoint, bucket, operator, password and domain at
 * that stub, then fetches the processor by name. The tests check that the five upload forms all
 * read back the same text, that each input of a signature changes it, and that an unknown name or
 * a wrong password fails with a set message.
 */
package com.lanrotro.walnut.basicservice.module.cloudstorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.ImmutableMap;
import com.google.inject.AbstractModule;
import com.google.inject.Guice;
import com.google.inject.Key;
import com.google.inject.Module;
import com.google.inject.TypeLiteral;
import com.google.inject.name.Names;
import com.lanrotro.walnut.basicservice.common.annotation.CloudStorage;
import com.lanrotro.walnut.basicservice.module.cloudstorage.impl.UpyunStorageProcesser;
import com.my.basicservcie.INameResourceService;

import stubs.upyun.UpyunStorageStub;

/** The upyun processor stores, reads and signs through the storage stand-in. */
public class CloudStorageTest {

    /**
     * The stub accepts only this operator and password; a config built with any other password is
     * answered 401.
     */
    public static final String OPERATOR = "walnut-op";
    public static final String PASSWORD = "walnut-pw";
    private static final String BUCKET = "walnut";

    /**
     * Both are set in startStorage before any test runs and are shared by every test in the class.
     */
    private static UpyunStorageStub storage;
    private static int port;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** APP.GLOBAL.CONF pointing the upyun processor at the storage stand-in on this port. */
    public static Module conf(int port, String password) {
        String endpoint = "http://127.0.0.1:" + port;
        // The domain is the endpoint plus the bucket, so an address returned by an upload points
        // back at the stub, which lets the URL upload below download it.
        final ImmutableMap<String, String> conf = ImmutableMap.of(UpyunStorageProcesser.CONF_ENDPOINT, endpoint,
                UpyunStorageProcesser.CONF_BUCKET, BUCKET, UpyunStorageProcesser.CONF_OPERATOR, OPERATOR,
                UpyunStorageProcesser.CONF_PASSWORD, password, UpyunStorageProcesser.CONF_DOMAIN, endpoint + "/" + BUCKET);
        return new AbstractModule() {
            @Override
            protected void configure() {
                // Guice matches this binding only where exactly ImmutableMap<String, String> is
                // injected under the name APP.GLOBAL.CONF.
                bind(new TypeLiteral<ImmutableMap<String, String>>() { }).annotatedWith(Names.named("APP.GLOBAL.CONF")).toInstance(conf);
            }
        };
    }

    private static INameResourceService<IStorageProcesser> install(String password) {
        // A new injector on each call, so a test can build a processor with a different password
        // without touching the others.
        return Guice.createInjector(CloudStorageModule.BASIC_MODULE_CLOUDSTORAGE_SERVICE, conf(port, password))
                .getInstance(Key.get(new TypeLiteral<INameResourceService<IStorageProcesser>>() { }, CloudStorage.class));
    }

    @BeforeClass
    public static void startStorage() throws IOException {
        storage = new UpyunStorageStub(OPERATOR, PASSWORD);
        // Port 0 lets the OS choose a free port; the returned port is what conf() puts into the
        // endpoint.
        port = storage.start(0);
    }

    @AfterClass
    public static void stopStorage() {
        storage.stop();
    }

    @Test
    public void everyUploadFormStoresWhatReadFileReturns() throws Exception {
        IStorageProcesser upyun = CloudStorageModule.getCacheService(install(PASSWORD), IStorageProcesser._UPYUN_NAME);
        // a space and Chinese characters in the key
        String dir = "test/水 " + System.nanoTime() + "/";
        // The text includes the per-run directory, so content left from an earlier run cannot
        // satisfy the reads.
        String text = "水 " + dir;
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        File file = tmp.newFile();
        Files.write(file.toPath(), bytes);

        // The stream upload's address is reused for the URL upload, so the "url" entry passes only
        // if the stream form stored the right bytes.
        String address = upyun.uploadFile(dir + "stream", new ByteArrayInputStream(bytes));
        upyun.uploadFile(dir + "string", text);
        upyun.uploadFile(dir + "bytes", bytes);
        upyun.uploadFile(dir + "file", file);
        upyun.uploadFile(dir + "url", new URL(address));
        for (String name : new String[] {"stream", "string", "bytes", "file", "url"}) {
            // The form's name is the assertion message, so a failure names the upload form that
            // broke.
            assertEquals(name, text, upyun.readFile(dir + name));
        }
    }

    @Test
    public void signaturesChangeWithTheirInput() {
        IStorageProcesser upyun = CloudStorageModule.getCacheService(install(PASSWORD), IStorageProcesser._UPYUN_NAME);
        // genToken returns JSON; only its authorization field is compared, and each following call
        // changes exactly one of the three arguments.
        String token = authorization(upyun.genToken("a", "k1", 60));
        assertNotEquals(token, authorization(upyun.genToken("b", "k1", 60)));
        assertNotEquals(token, authorization(upyun.genToken("a", "k2", 60)));
        assertNotEquals(token, authorization(upyun.genToken("a", "k1", 120)));
        assertNotEquals(upyun.getSignature("p1").getString("authorization"), upyun.getSignature("p2").getString("authorization"));
    }

    private static String authorization(String token) {
        return JSON.parseObject(token).getString("authorization");
    }

    @Test
    public void unknownNameAndRefusedUploadFail() throws Exception {
        try {
            CloudStorageModule.getCacheService(install(PASSWORD), "nosuch");
            fail();
        } catch (RuntimeException e) {
            // The lookup throws a RuntimeException whose cause carries the message, so the check
            // reads the cause.
            assertEquals("unkown cache service name like nosuch", e.getCause().getMessage());
        }
        try {
            CloudStorageModule.getCacheService(install("wrong-pw"), IStorageProcesser._UPYUN_NAME).uploadFile("refused", "x");
            fail();
        } catch (IOException e) {
            // The stub refuses the wrong password with 401, which uploadFile turns into an
            // IOException naming method, path and status.
            assertEquals("PUT /" + BUCKET + "/refused answered 401", e.getMessage());
        }
    }
}
