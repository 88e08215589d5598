package com.lanrotro.walnut.basicservice.module.activity.luckydraw.entity;

import com.my.mycommon.orm.AutoIdEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * A prize item of an activity. Items are also kept, serialized, in a Redis set per activity.
 */
@Entity
@Table(name = "t_luck_draw_item")
public class LuckDrawItemEntity extends AutoIdEntity {
    private static final long serialVersionUID = 1L;

    private Long activityId;

    @Column(name = "activity_id")
    public Long getActivityId() {
        return activityId;
    }

    public void setActivityId(Long activityId) {
        this.activityId = activityId;
    }
}
