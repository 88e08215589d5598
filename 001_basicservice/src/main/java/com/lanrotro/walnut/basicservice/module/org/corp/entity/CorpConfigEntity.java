/*
 * JPA entity for table t_corp_config, holding one string field for the supported payment methods.
 */
package com.lanrotro.walnut.basicservice.module.org.corp.entity;

import com.my.mycommon.orm.AutoIdEntity;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 公司配置
 */
@Entity
@Table(name = "t_corp_config")
public class CorpConfigEntity extends AutoIdEntity {

    private String pay; //支持支付方式

}
