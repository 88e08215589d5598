/*
 * Lists the user types, each carrying an integer level and a Chinese description. Levels map back
 * to constants through a list built once from values().
 */
package com.lanrotro.walnut.basicservice.module.user.constant;

import com.my.mycommon.enums.IndexedEnum;

import java.util.List;

/**
 * 用户类型
 */
public enum UserTypeEnum implements IndexedEnum {
    sys(0, "系统用户"),
    weixin(1, "微信用户"),
    tel(2, "电话用户"),
    shop(3, "门店"),
    corp(4, "企业"),
    curier(5, "快递员"),

    ;
    private Integer level;
    private String desc;

    /**
     * Levels run from 0 to 5 in declaration order, and getIndex exposes them to IndexedEnumUtil.
     */
    UserTypeEnum(int level, String desc) {
        this.level = level;
        this.desc = desc;
    }


    @Override
    public int getIndex() {
        return level;
    }

    private static final List<UserTypeEnum> _values = IndexedEnum.IndexedEnumUtil.toIndexes(UserTypeEnum.values());

    /**
     * Resolves a level through the list precomputed at class load, not by scanning values() on
     * each call.
     */
    public static UserTypeEnum valueOf(int level) {
        return IndexedEnum.IndexedEnumUtil.valueOf(_values, level);
    }
}
