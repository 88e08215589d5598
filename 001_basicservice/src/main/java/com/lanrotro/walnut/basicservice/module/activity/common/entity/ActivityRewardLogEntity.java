/*
 * A persisted reward record. It is a plain bean whose getters map to columns of
 * t_activity_reward_log, and its id comes from AutoIdEntity.
 */
package com.lanrotro.walnut.basicservice.module.activity.common.entity;

import com.my.mycommon.orm.AutoIdEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * One reward per activity, weixin user and draw log; the service looks it up by those three.
 */
@Entity
@Table(name = "t_activity_reward_log")
public class ActivityRewardLogEntity extends AutoIdEntity {
    private static final long serialVersionUID = 1L;

    /**
     * The activity, weixin user and draw log ids are Long, so an id that is never set stays null
     * rather than 0.
     */
    private Long activityId;
    private Long weixinUserId;
    private Long dologId;

    /**
     * The column mappings sit on the getters rather than the fields, so the persistence layer
     * reads and writes through these properties.
     */
    @Column(name = "activity_id")
    public Long getActivityId() {
        return activityId;
    }

    public void setActivityId(Long activityId) {
        this.activityId = activityId;
    }

    @Column(name = "weixin_user_id")
    public Long getWeixinUserId() {
        return weixinUserId;
    }

    public void setWeixinUserId(Long weixinUserId) {
        this.weixinUserId = weixinUserId;
    }

    @Column(name = "dolog_id")
    public Long getDologId() {
        return dologId;
    }

    public void setDologId(Long dologId) {
        this.dologId = dologId;
    }
}
