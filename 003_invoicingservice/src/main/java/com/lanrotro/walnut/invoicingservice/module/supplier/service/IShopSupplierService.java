package com.lanrotro.walnut.invoicingservice.module.supplier.service;

/**
 * 业务处理接口
 */
public interface IShopSupplierService {

}
