/*
 * Maps rows of table t_user, taking its id from AutoIdEntity. Each row holds boxed references to a
 * mobile user and a weixin user, a creation time, the last session string and login time, and a
 * flags value. Every property is a nullable wrapper or String, so an unset column reads as null
 * rather than zero.
 */
package com.lanrotro.walnut.basicservice.module.user.entity;

import com.my.mycommon.orm.AutoIdEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "t_user")
public class TUserEntity extends AutoIdEntity {
    private static final long serialVersionUID = 1L;
    /**
     * Holds a Long reference to a mobile user; the shown code does not resolve it to an entity.
     */
    private Long mobileUser;
    private Long weixinUser;
    private Long createTime;
    private String lastSession;
    private Long lastLogintime;
    private Long flags;

    /**
     * Column names are declared on the getters only; the fields and setters carry no mapping
     * annotations.
     */
    @Column(name = "mobile_user")
    public Long getMobileUser() {
        return mobileUser;
    }

    public void setMobileUser(Long mobileUser) {
        this.mobileUser = mobileUser;
    }

    @Column(name = "weixin_user")
    public Long getWeixinUser() {
        return weixinUser;
    }

    public void setWeixinUser(Long weixinUser) {
        this.weixinUser = weixinUser;
    }

    @Column(name = "create_time")
    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    /**
     * last_session is the only column here given an explicit length, 255.
     */
    @Column(name = "last_session", length = 255)
    public String getLastSession() {
        return lastSession;
    }

    public void setLastSession(String lastSession) {
        this.lastSession = lastSession;
    }

    @Column(name = "last_logintime")
    public Long getLastLogintime() {
        return lastLogintime;
    }

    public void setLastLogintime(Long lastLogintime) {
        this.lastLogintime = lastLogintime;
    }

    @Column(name = "flags")
    public Long getFlags() {
        return flags;
    }

    public void setFlags(Long flags) {
        this.flags = flags;
    }
}
