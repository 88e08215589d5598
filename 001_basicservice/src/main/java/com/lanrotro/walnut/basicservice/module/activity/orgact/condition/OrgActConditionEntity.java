/*
 * Auto-id entity holding only an organisation activity id field.
 */
package com.lanrotro.walnut.basicservice.module.activity.orgact.condition;

import com.my.mycommon.orm.AutoIdEntity;

public class OrgActConditionEntity extends AutoIdEntity {

	/**
	 * 机构活动id
	 */
	private Long orgActId;
}
