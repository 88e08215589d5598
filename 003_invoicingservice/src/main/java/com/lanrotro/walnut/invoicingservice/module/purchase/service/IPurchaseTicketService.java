package com.lanrotro.walnut.invoicingservice.module.purchase.service;

/**
 * Empty contract for the purchase ticket service, implemented by PurchaseTicketServiceImpl.
 */
public interface IPurchaseTicketService {
}
