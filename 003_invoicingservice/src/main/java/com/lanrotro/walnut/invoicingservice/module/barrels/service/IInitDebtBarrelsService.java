package com.lanrotro.walnut.invoicingservice.module.barrels.service;

/**
 * name : IInitDebtBarrelsService
 * function : 期初欠桶service
 * */
public interface IInitDebtBarrelsService {
}
