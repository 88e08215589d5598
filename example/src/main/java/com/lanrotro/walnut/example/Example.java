package com.lanrotro.walnut.example;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.lanrotro.walnut.invoicingservice.guice.InvoicingModuleFactory;
import com.lanrotro.walnut.invoicingservice.module.supplier.dao.IShopSupplierDao;
import com.lanrotro.walnut.invoicingservice.module.supplier.entity.ShopSupplierEntity;
import com.my.basicservcie.intergration.guice.RedisServiceModule;
import com.my.dal.intergration.guice.DalShardModule;

/**
 * The library's start: one injector from every part's modules plus the bindings no module holds
 * (the database with its schema, Redis), then a few jobs with their results printed.
 */
public final class Example {

    public static void main(String[] args) {
        Injector injector = Guice.createInjector(new DalShardModule("schema/invoicingservice.sql"), new RedisServiceModule(),
                InvoicingModuleFactory.BASIC_MODULE_CORE_DB, InvoicingModuleFactory.BASIC_MODULE_CORE_SERVICE);

        IShopSupplierDao supplierDao = injector.getInstance(IShopSupplierDao.class);
        ShopSupplierEntity supplier = supplierDao.save(new ShopSupplierEntity());
        System.out.println("invoicing: stored shop supplier " + supplier.getId() + ", read back "
                + supplierDao.get(supplier.getId(), ShopSupplierEntity.class).getId());
    }
}
