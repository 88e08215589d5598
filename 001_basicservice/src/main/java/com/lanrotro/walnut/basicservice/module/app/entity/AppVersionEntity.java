package com.lanrotro.walnut.basicservice.module.app.entity;

import com.my.mycommon.orm.AutoIdEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * The current version of an app type is its row with the highest id.
 */
@Entity
@Table(name = "t_app_version")
public class AppVersionEntity extends AutoIdEntity {
    private static final long serialVersionUID = 1L;

    private Integer type;

    @Column(name = "type")
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
