/*
 * Empty service interface for organisation activity info; declares no methods.
 */
package com.lanrotro.walnut.basicservice.module.activity.orgact.service;

public interface IOrgActivityInfoService {
}
