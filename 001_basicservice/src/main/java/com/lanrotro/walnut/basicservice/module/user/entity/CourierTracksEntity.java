/*
 * Maps t_courier_tracks with the mobile column as its only property, so any other column of that
 * table is neither read nor written through this class.
 */
package com.lanrotro.walnut.basicservice.module.user.entity;

import com.my.mycommon.orm.AutoIdEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "t_courier_tracks")
public class CourierTracksEntity extends AutoIdEntity {
    private static final long serialVersionUID = 1L;

    private String mobile;

    @Column(name = "mobile")
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
