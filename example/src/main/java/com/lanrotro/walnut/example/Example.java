/*
 * Starts the stub SMS gateway on port 18701 and the stub UpYun storage on the port its start(0)
 * call returns, then installs the stub WeChat platform with a single merchant and key. It builds
 * one injector from the DAL module over three schemas, Redis, a module that binds the storage
 * settings as APP.GLOBAL.CONF, and the basic, eshop and invoicing modules. It calls init on three
 * services, makes a QR image, adds and searches a product, and saves and reads back a supplier,
 * printing each result. It stops the two stub servers at the end. The storage must be started
 * first, because its port goes into the settings map.
 */
package com.lanrotro.walnut.example;

import java.util.Collections;

import com.google.common.collect.ImmutableMap;
import com.google.inject.AbstractModule;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.TypeLiteral;
import com.google.inject.name.Names;
import com.lanrotro.walnut.basicservice.guice.BasicModuleFactory;
import com.lanrotro.walnut.basicservice.module.activity.ActivityModule;
import com.lanrotro.walnut.basicservice.module.cloudstorage.CloudStorageModule;
import com.lanrotro.walnut.basicservice.module.cloudstorage.impl.UpyunStorageProcesser;
import com.lanrotro.walnut.basicservice.module.fun.service.IModuleFunctionService;
import com.lanrotro.walnut.basicservice.module.org.corp.service.ICorpInfoService;
import com.lanrotro.walnut.basicservice.module.qr.IURLQRImgService;
import com.lanrotro.walnut.basicservice.module.tts.TtsCenterModule;
import com.lanrotro.walnut.basicservice.module.wechat.logic.IWechatLogic;
import com.lanrotro.walnut.eshopservice.guice.EshopModuleFactory;
import com.lanrotro.walnut.eshopservice.module.product.entity.OrgProductEntity;
import com.lanrotro.walnut.eshopservice.module.product.service.IOrgProductService;
import com.lanrotro.walnut.invoicingservice.guice.InvoicingModuleFactory;
import com.lanrotro.walnut.invoicingservice.module.supplier.dao.IShopSupplierDao;
import com.lanrotro.walnut.invoicingservice.module.supplier.entity.ShopSupplierEntity;
import com.my.basicservcie.intergration.guice.RedisServiceModule;
import com.my.dal.intergration.guice.DalShardModule;

import stubs.sms.SmsGatewayStub;
import stubs.upyun.UpyunStorageStub;
import stubs.wechat.WechatPlatform;

/**
 * The library's start: the stand-ins for the SMS gateway, UpYun storage and WeChat, one
 * injector from every part's modules plus the bindings no module holds (the database with its
 * schemas, Redis, APP.GLOBAL.CONF), the init() calls, then one job of each part with its result.
 */
public final class Example {

    public static void main(String[] args) throws Exception {
        // the app key and port of the qq account in sms/sms-servers.xml
        SmsGatewayStub sms = new SmsGatewayStub("walnut-sms-app-key");
        sms.start(18701);
        UpyunStorageStub storage = new UpyunStorageStub("walnut-op", "walnut-pw");
        // The value returned by start(0) becomes the port of the endpoint that the storage
        // settings use.
        String endpoint = "http://127.0.0.1:" + storage.start(0);
        // the merchant and pay key of the account in wechat/wechatpay-servers.xml
        new WechatPlatform(Collections.singletonMap("1900000001", "walnutpaysignkey0000000000000001")).install();
        // The operator and password must match the credentials given to the storage stub, and the
        // domain is the endpoint plus the bucket path, so change these together.
        final ImmutableMap<String, String> conf = ImmutableMap.of(UpyunStorageProcesser.CONF_ENDPOINT, endpoint,
                UpyunStorageProcesser.CONF_BUCKET, "walnut", UpyunStorageProcesser.CONF_OPERATOR, "walnut-op",
                UpyunStorageProcesser.CONF_PASSWORD, "walnut-pw", UpyunStorageProcesser.CONF_DOMAIN, endpoint + "/walnut");

        // DalShardModule is given all three schema files, one for each part whose DAOs are bound
        // below.
        Injector injector = Guice.createInjector(
                new DalShardModule("schema/basicservice.sql", "schema/eshopservice.sql", "schema/invoicingservice.sql"),
                new RedisServiceModule(), new AbstractModule() {
                    @Override
                    protected void configure() {
                        // Guice matches keys on the exact generic type and name, so only injection
                        // points asking for @Named("APP.GLOBAL.CONF") ImmutableMap<String, String>
                        // receive this map.
                        bind(new TypeLiteral<ImmutableMap<String, String>>() { }).annotatedWith(Names.named("APP.GLOBAL.CONF"))
                                .toInstance(conf);
                    }
                },
                BasicModuleFactory.BASIC_MODULE_CORE_DB, BasicModuleFactory.BASIC_MODULE_CORE_SERVICE,
                BasicModuleFactory.BASIC_MODULE_USER_DB, BasicModuleFactory.BASIC_MODULE_USER_SERVICE,
                BasicModuleFactory.BASIC_MODULE_WEIXIN_DB, BasicModuleFactory.BASIC_MODULE_WEIXIN_SERVICE,
                BasicModuleFactory.BASIC_MODULE_WECHATPAY_CONF, BasicModuleFactory.BASIC_MODULE_WECHATPAY_SERVICE,
                BasicModuleFactory.BASIC_MODULE_SMS_CONF, BasicModuleFactory.BASIC_MODULE_MSG_SERVICE,
                BasicModuleFactory.BASIC_MODULE_QR_DB, BasicModuleFactory.BASIC_MODULE_QR_SERVICE,
                BasicModuleFactory.BASIC_MODULE_KF_DB, BasicModuleFactory.BASIC_MODULE_KF_SERVICE,
                BasicModuleFactory.BASIC_MODULE_EVENT_SERVICE,
                ActivityModule.BASIC_MODULE_ACTIVITY_DB, ActivityModule.BASIC_MODULE_ACTIVITY_SERVICE,
                TtsCenterModule.DB_MODULE_DAO, TtsCenterModule.DB_MODULE_SERVICE,
                CloudStorageModule.BASIC_MODULE_CLOUDSTORAGE_SERVICE,
                EshopModuleFactory.BASIC_MODULE_CORE_DB, EshopModuleFactory.BASIC_MODULE_CORE_SERVICE,
                InvoicingModuleFactory.BASIC_MODULE_CORE_DB, InvoicingModuleFactory.BASIC_MODULE_CORE_SERVICE);
        // These init calls run on the finished injector, in this order, before any job below.
        injector.getInstance(IModuleFunctionService.class).init();
        injector.getInstance(ICorpInfoService.class).init();
        injector.getInstance(IWechatLogic.class).init();

        // The millisecond time keeps the URL different on each run.
        String url = "http://127.0.0.1/walnut/order/" + System.currentTimeMillis();
        System.out.println("basic: QR image of " + url + " stored at "
                + injector.getInstance(IURLQRImgService.class).createQRCodeImg(url));

        OrgProductEntity product = new OrgProductEntity();
        // The org id comes from the current time, so the search below sees only this run's
        // product.
        product.setOrgId(System.currentTimeMillis());
        product.setOrgType(0);
        product.setNstatus(0);
        product.setName("spring water 18.9L");
        IOrgProductService products = injector.getInstance(IOrgProductService.class);
        products.addOrgProduct(product);
        System.out.println("eshop: search 'water' in org " + product.getOrgId() + " finds "
                + products.searchProductByName(product.getOrgId(), 0, "water").get(0).getName());

        IShopSupplierDao supplierDao = injector.getInstance(IShopSupplierDao.class);
        // An empty supplier is saved, and its id is assigned on save and then read back through
        // get.
        ShopSupplierEntity supplier = supplierDao.save(new ShopSupplierEntity());
        System.out.println("invoicing: stored shop supplier " + supplier.getId() + ", read back "
                + supplierDao.get(supplier.getId(), ShopSupplierEntity.class).getId());

        // Only the SMS and storage servers are stopped; the WeChat platform installed above is
        // left in place.
        sms.stop();
        storage.stop();
    }
}
