/*
 * Empty implementation of the organisation activity info service interface, with no members.
 */
package com.lanrotro.walnut.basicservice.module.activity.orgact.service.impl;

import com.lanrotro.walnut.basicservice.module.activity.orgact.service.IOrgActivityInfoService;

public class OrgActivityInfoServiceImpl implements IOrgActivityInfoService{
	
}
