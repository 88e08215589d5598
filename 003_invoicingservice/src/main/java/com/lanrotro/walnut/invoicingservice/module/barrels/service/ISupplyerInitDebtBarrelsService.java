package com.lanrotro.walnut.invoicingservice.module.barrels.service;

/**
 * name : ISupplyerInitDebtBarrelsService
 * function : 供应商期初欠桶
 * */
public interface ISupplyerInitDebtBarrelsService {
}
