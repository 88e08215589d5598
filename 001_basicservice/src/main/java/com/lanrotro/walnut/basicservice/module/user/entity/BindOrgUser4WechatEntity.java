/*
 * Maps one row of t_bind_org_user4_wechat, which ties an organization (orgId with orgType) to a
 * WeChat user given by the account's weixinId and openId. Columns are mapped from the getters'
 * @Column annotations, so a new field is stored only once it has an annotated getter and a
 * matching setter.
 */
package com.lanrotro.walnut.basicservice.module.user.entity;

import com.my.mycommon.orm.AutoIdEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * weixinId is the appid of the WeChat account.
 */
@Entity
@Table(name = "t_bind_org_user4_wechat")
public class BindOrgUser4WechatEntity extends AutoIdEntity {
    private static final long serialVersionUID = 1L;

    /**
     * Boxed types let a null column read back as null rather than as zero.
     */
    private Long orgId;
    private Integer orgType;
    private String weixinId;
    private String openId;

    @Column(name = "org_id")
    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    @Column(name = "org_type")
    public Integer getOrgType() {
        return orgType;
    }

    public void setOrgType(Integer orgType) {
        this.orgType = orgType;
    }

    @Column(name = "weixin_id")
    public String getWeixinId() {
        return weixinId;
    }

    public void setWeixinId(String weixinId) {
        this.weixinId = weixinId;
    }

    @Column(name = "open_id")
    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
