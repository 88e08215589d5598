package com.lanrotro.walnut.invoicingservice.module.barrels.service;

/**
 * name : IMortgageBarrelsInfoService
 * function : 押金/抵档service
 * */
public interface IMortgageBarrelsInfoService {
}
