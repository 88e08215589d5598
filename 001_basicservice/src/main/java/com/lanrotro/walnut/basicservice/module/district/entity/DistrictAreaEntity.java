/*
 * A persisted district area, mapped through its getters to t_district_area. Besides the inherited
 * id it holds a merged name and a short name.
 */
package com.lanrotro.walnut.basicservice.module.district.entity;

import com.my.mycommon.orm.AutoIdEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Also cached as JSON in a Redis hash, so it stays a plain bean.
 */
@Entity
@Table(name = "t_district_area")
public class DistrictAreaEntity extends AutoIdEntity {
    private static final long serialVersionUID = 1L;

    /**
     * Both names are nullable Strings, and this class checks neither their length nor their
     * format.
     */
    private String mergerName;
    private String shortName;

    @Column(name = "merger_name")
    public String getMergerName() {
        return mergerName;
    }

    public void setMergerName(String mergerName) {
        this.mergerName = mergerName;
    }

    @Column(name = "short_name")
    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }
}
