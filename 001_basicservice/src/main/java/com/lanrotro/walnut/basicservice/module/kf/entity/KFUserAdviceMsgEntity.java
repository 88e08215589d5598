package com.lanrotro.walnut.basicservice.module.kf.entity;

import com.my.mycommon.orm.AutoIdEntity;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Nothing reads a field of this record yet, so it holds only its id.
 */
@Entity
@Table(name = "t_kf_user_advice_msg")
public class KFUserAdviceMsgEntity extends AutoIdEntity {
    private static final long serialVersionUID = 1L;
}
