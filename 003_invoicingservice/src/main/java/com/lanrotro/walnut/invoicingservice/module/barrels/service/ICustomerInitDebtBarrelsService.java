package com.lanrotro.walnut.invoicingservice.module.barrels.service;

/**
 * name : ICustomerInitDebtBarrelsService
 * function : 客户期初污桶抵档申请
 * */
public interface ICustomerInitDebtBarrelsService {
}
