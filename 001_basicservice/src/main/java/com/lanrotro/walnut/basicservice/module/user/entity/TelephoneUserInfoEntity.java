/*
 * Maps t_telephone_user_info, which keeps a user's telephone as a String, so leading zeros and a
 * leading plus sign survive where a numeric column type would drop them.
 */
package com.lanrotro.walnut.basicservice.module.user.entity;

import com.my.mycommon.orm.AutoIdEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "t_telephone_user_info")
public class TelephoneUserInfoEntity extends AutoIdEntity {
    private static final long serialVersionUID = 1L;

    private String telephone;

    @Column(name = "telephone")
    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
