package com.lanrotro.walnut.eshopservice.module.wealth.user.log;

import com.my.mycommon.orm.AutoIdEntity;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Nothing reads a field of this record yet, so it holds only its id.
 */
@Entity
@Table(name = "t_user_gift_bag_log")
public class UserGiftBagLogEntity extends AutoIdEntity {
    private static final long serialVersionUID = 1L;
}
