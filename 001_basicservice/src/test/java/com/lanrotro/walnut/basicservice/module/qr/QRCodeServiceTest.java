/*
 * Starts an in-process storage stub, wires the QR services to it, and checks each produced image
 * by decoding it back with ZXing. The first test covers PNG and JPEG QR codes, a logo overlay, bar
 * codes, a too-narrow bar code width and an unknown image format. The second test uploads a URL
 * image and reads it back over HTTP, then stores URL rows in the database and queries the rows
 * that still need converting. install starts the stub and stopStorage stops it, so both tests
 * share one storage server for the whole class.
 */
package com.lanrotro.walnut.basicservice.module.qr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.google.common.io.ByteStreams;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.lanrotro.walnut.basicservice.guice.BasicModuleFactory;
import com.lanrotro.walnut.basicservice.module.cloudstorage.CloudStorageModule;
import com.lanrotro.walnut.basicservice.module.cloudstorage.CloudStorageTest;
import com.lanrotro.walnut.basicservice.module.qr.entity.URLQRCodeImgEntity;
import com.my.basicservcie.intergration.guice.RedisServiceModule;
import com.my.dal.intergration.guice.DalShardModule;

import stubs.upyun.UpyunStorageStub;

/** QR and bar code images, and URL QR images kept in storage and in the database. */
public class QRCodeServiceTest {

    /**
     * Kept static so that stopStorage stops the same server that install started.
     */
    private static UpyunStorageStub storage;
    private static Injector injector;

    @BeforeClass
    public static void install() throws IOException {
        storage = new UpyunStorageStub(CloudStorageTest.OPERATOR, CloudStorageTest.PASSWORD);
        // The value returned by storage.start(0) goes into CloudStorageTest.conf with the
        // password, so the storage module sends its uploads to this stub.
        injector = Guice.createInjector(new DalShardModule("schema/basicservice.sql"), new RedisServiceModule(),
                BasicModuleFactory.BASIC_MODULE_QR_DB, BasicModuleFactory.BASIC_MODULE_QR_SERVICE,
                CloudStorageModule.BASIC_MODULE_CLOUDSTORAGE_SERVICE, CloudStorageTest.conf(storage.start(0), CloudStorageTest.PASSWORD));
    }

    @AfterClass
    public static void stopStorage() {
        storage.stop();
    }

    /**
     * Reads the image bytes with ImageIO and binarizes them with HybridBinarizer, then lets
     * MultiFormatReader try every format it knows, so one helper reads both QR and bar code
     * images. When no code is found, the reader throws and the test fails.
     */
    private static String decode(byte[] image) throws Exception {
        BufferedImage read = ImageIO.read(new ByteArrayInputStream(image));
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new BufferedImageLuminanceSource(read)))).getText();
    }

    @Test
    public void codesDecodeToTheirContent() throws Exception {
        IQRCodeService qr = injector.getInstance(IQRCodeService.class);
        // A unique URL per run, so a decode can only succeed on the image produced here.
        String content = "http://127.0.0.1/order?id=" + System.nanoTime();
        byte[] png = qr.encode(content, 200, 200, "png", null).toByteArray();
        // The first four bytes of a PNG file are 0x89 followed by the letters P, N and G, so this
        // shows that the format argument chose the PNG writer.
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));
        assertEquals(content, decode(png));

        // A solid 40 by 40 image is passed as the logo. The JPEG that comes back must still decode
        // to the same content.
        BufferedImage logo = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = logo.createGraphics();
        g.setColor(Color.RED);
        g.fillRect(0, 0, 40, 40);
        g.dispose();
        assertEquals(content, decode(qr.encode(content, 200, 200, "jpg", logo).toByteArray()));

        // A 13-digit number at 300 by 120 pixels must read back unchanged from the PNG bar code.
        assertEquals("6901234567892", decode(qr.encode4bar("6901234567892", 300, 120, 5, "png", null).toByteArray()));
        // narrower than the code needs: the image widens
        assertEquals("6901234567892", decode(qr.encode4bar("6901234567892", 120, 120, 5, "png", null).toByteArray()));
        // a shop address that a one-module quiet zone left unreadable
        String shop = "https://m.walnut-water.cn/eshop/shop/1797525260833/index";
        assertEquals(shop, decode(qr.encode(shop, 180, 180, "png", null).toByteArray()));
        // fail() is reached only if encode returns normally for a format name that has no image
        // writer.
        try {
            qr.encode(content, 200, 200, "nosuch", null);
            fail();
        } catch (IOException expected) {
            // no writer for the format
        }
    }

    @Test
    public void urlImagesAreStoredAndFound() throws Exception {
        IURLQRImgService service = injector.getInstance(IURLQRImgService.class);
        String url = "http://127.0.0.1/shop/" + System.nanoTime();
        // createQRCodeImg returns a URL string. Opening it fetches the uploaded image from the
        // stub, and decoding it must give back the URL that was encoded.
        try (InputStream image = new URL(service.createQRCodeImg(url)).openStream()) {
            assertEquals(url, decode(ByteStreams.toByteArray(image)));
        }

        // A row with a null state and a row with state 1. Only the first should come back from
        // getNeedConvertURL.
        URLQRCodeImgEntity pending = row(url, null);
        URLQRCodeImgEntity converted = row(url + "/done", 1);
        service.add(pending);
        service.add(converted);
        // The lookup by URL must match the whole string: the pending row is found by its own URL,
        // and an extended URL finds null.
        assertEquals(pending.getId(), service.getURLQRImgByURL(url).getId());
        assertNull(service.getURLQRImgByURL(url + "/none"));
        List<Long> ids = new ArrayList<>();
        // An offset of 0 with a page size of Integer.MAX_VALUE returns every waiting row, so rows
        // left by earlier runs cannot push the new one off the page.
        for (URLQRCodeImgEntity entity : service.getNeedConvertURL(0, Integer.MAX_VALUE)) {
            ids.add(entity.getId());
        }
        assertTrue(ids.contains(pending.getId()));
        assertFalse(ids.contains(converted.getId()));
    }

    /**
     * Builds an unsaved row. add assigns its id, which the assertions then compare.
     */
    private static URLQRCodeImgEntity row(String url, Integer nstate) {
        URLQRCodeImgEntity entity = new URLQRCodeImgEntity();
        entity.setUrl(url);
        entity.setNstate(nstate);
        return entity;
    }
}
