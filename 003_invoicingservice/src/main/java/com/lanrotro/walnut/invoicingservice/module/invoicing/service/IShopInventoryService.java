package com.lanrotro.walnut.invoicingservice.module.invoicing.service;

/**
 * Empty contract for the shop inventory service, implemented by ShopInventoryServiceImpl.
 */
public interface IShopInventoryService {
}
