package com.lanrotro.walnut.invoicingservice.module.redeem.service;

/**
 * 业务处理接口
 */
public interface ICustomerRedeemService {

}
