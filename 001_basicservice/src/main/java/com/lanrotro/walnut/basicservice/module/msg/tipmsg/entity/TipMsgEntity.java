package com.lanrotro.walnut.basicservice.module.msg.tipmsg.entity;

import com.my.mycommon.orm.AutoIdEntity;

/**
 * A tip message, kept as JSON in a Redis list per org (no table). The id is the push time in ms.
 */
public class TipMsgEntity extends AutoIdEntity {
    private static final long serialVersionUID = 1L;

    private Long orgId;
    private Integer orgType;
    private Integer msgType;
    private Long readTime;
    private Long createTime;

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public Integer getOrgType() {
        return orgType;
    }

    public void setOrgType(Integer orgType) {
        this.orgType = orgType;
    }

    public Integer getMsgType() {
        return msgType;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }

    public Long getReadTime() {
        return readTime;
    }

    public void setReadTime(Long readTime) {
        this.readTime = readTime;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
