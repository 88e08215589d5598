/*
 * Persistent row of the t_activity_user_luckdraw_log table that records activity id, weixin user
 * id and lucky time; the id comes from AutoIdEntity.
 */
package com.lanrotro.walnut.basicservice.module.activity.luckydraw.entity;

import com.my.mycommon.orm.AutoIdEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "t_activity_user_luckdraw_log")
public class UserLuckyDrawLogEntity extends AutoIdEntity {

    /**
     * The fields are boxed Long, so each can be null when unset, and the column mappings sit on
     * the getters rather than on the fields.
     */
    private Long activityId;
    private Long weixinUserId;
    private Long luckyTime;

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

    @Column(name = "lucky_time")
    public Long getLuckyTime() {
        return luckyTime;
    }

    public void setLuckyTime(Long luckyTime) {
        this.luckyTime = luckyTime;
    }
}
