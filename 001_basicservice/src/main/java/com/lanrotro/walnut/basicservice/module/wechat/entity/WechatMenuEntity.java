package com.lanrotro.walnut.basicservice.module.wechat.entity;

import com.my.mycommon.orm.AutoIdEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * A menu entry of a WeChat account (weixinid = appid). pid null or below 1 means top level; menuType 0 is a view
 * (menuContent a url), 1 a click (menuContent the key); menuPos orders entries and must not be null.
 */
@Entity
@Table(name = "t_wechat_menu")
public class WechatMenuEntity extends AutoIdEntity {
    private static final long serialVersionUID = 1L;

    private String weixinid;
    private Long pid;
    private Integer menuType;
    private String menuName;
    private String menuContent;
    private Integer menuPos;

    @Column(name = "weixinid")
    public String getWeixinid() {
        return weixinid;
    }

    public void setWeixinid(String weixinid) {
        this.weixinid = weixinid;
    }

    @Column(name = "pid")
    public Long getPid() {
        return pid;
    }

    public void setPid(Long pid) {
        this.pid = pid;
    }

    @Column(name = "menu_type")
    public Integer getMenuType() {
        return menuType;
    }

    public void setMenuType(Integer menuType) {
        this.menuType = menuType;
    }

    @Column(name = "menu_name")
    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    @Column(name = "menu_content")
    public String getMenuContent() {
        return menuContent;
    }

    public void setMenuContent(String menuContent) {
        this.menuContent = menuContent;
    }

    @Column(name = "menu_pos")
    public Integer getMenuPos() {
        return menuPos;
    }

    public void setMenuPos(Integer menuPos) {
        this.menuPos = menuPos;
    }
}
