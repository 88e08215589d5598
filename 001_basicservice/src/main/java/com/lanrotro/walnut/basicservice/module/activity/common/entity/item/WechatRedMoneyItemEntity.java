/*
 * Holds a WeChat red-packet prize: an amount, a maximum amount and an isRandom flag. It also holds
 * the sender name, activity name and wishing text used as red-packet API parameters. Unlike its
 * sibling item classes, it has no @Entity or @Table annotation.
 */
package com.lanrotro.walnut.basicservice.module.activity.common.entity.item;

/**
 * <pre>
 *  红包奖品实体
 * </pre>
 */
public class WechatRedMoneyItemEntity extends ActivityGoodsItemEntity {

    // 红包金额
    private Integer money;
    // 红包最大金额
    private Integer maxMoney;
    // 是否随机数额
    private Integer isRandom;
    // 微信红包接口参数 发送方昵称
    private String senderName;
    // 微信红包接口参数 活动名称
    private String actName;
    // 微信红包接口参数 祝福语
    private String wishing;

    public Integer getMoney() {
        return money;
    }

    public void setMoney(Integer money) {
        this.money = money;
    }

    /**
     * Nothing in this class checks that money stays at or below maxMoney, or that either value is
     * non-null.
     */
    public Integer getMaxMoney() {
        return maxMoney;
    }

    public void setMaxMoney(Integer maxMoney) {
        this.maxMoney = maxMoney;
    }

    /**
     * isRandom is an Integer, not a boolean, so it can be null; the values it takes are not
     * defined here.
     */
    public Integer getIsRandom() {
        return isRandom;
    }

    public void setIsRandom(Integer isRandom) {
        this.isRandom = isRandom;
    }

    public String getWishing() {
        return wishing;
    }

    public void setWishing(String wishing) {
        this.wishing = wishing;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getActName() {
        return actName;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }
}
