/*
 * A persisted URL with a conversion state, mapped through its getters to t_url_qr_code_img.
 */
package com.lanrotro.walnut.basicservice.module.qr.entity;

import com.my.mycommon.orm.AutoIdEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * nstate 1 means converted; any other value is still to convert.
 */
@Entity
@Table(name = "t_url_qr_code_img")
public class URLQRCodeImgEntity extends AutoIdEntity {
    private static final long serialVersionUID = 1L;

    private String url;
    /**
     * Any value other than 1 means pending. A new row, or one with a null nstate, therefore stays
     * to convert until nstate is set to 1.
     */
    private Integer nstate;

    @Column(name = "url")
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Column(name = "nstate")
    public Integer getNstate() {
        return nstate;
    }

    public void setNstate(Integer nstate) {
        this.nstate = nstate;
    }
}
