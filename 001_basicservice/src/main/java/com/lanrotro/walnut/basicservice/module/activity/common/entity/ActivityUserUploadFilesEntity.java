/*
 * A persisted record for one activity, weixin user and day, mapped through its getters to
 * t_activity_user_upload_files alongside the inherited id.
 */
package com.lanrotro.walnut.basicservice.module.activity.common.entity;

import com.my.mycommon.orm.AutoIdEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * One row per activity, weixin user and day.
 */
@Entity
@Table(name = "t_activity_user_upload_files")
public class ActivityUserUploadFilesEntity extends AutoIdEntity {
    private static final long serialVersionUID = 1L;

    private Long activityId;
    private Long weixinUserId;
    /**
     * dayTime is a Long in day_time, and a lookup by day matches only equal values. Every writer
     * must therefore store the same day as the same number, or one day splits into several rows.
     */
    private Long dayTime;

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

    @Column(name = "day_time")
    public Long getDayTime() {
        return dayTime;
    }

    public void setDayTime(Long dayTime) {
        this.dayTime = dayTime;
    }
}
