/*
 * Enumerates three kinds of user action, each paired with an integer index and a description, and
 * resolves an index back to its constant through a lookup list built once from values().
 */
package com.lanrotro.walnut.basicservice.common.constants;

import com.my.mycommon.enums.IndexedEnum;

import java.util.List;

public enum UserDoTypeEnum implements IndexedEnum {

    get(0, "领取"),
    bug(1, "购买"),
    use(2, "使用")
    ;

    private Integer index;

    private String desc;

    public String getDesc() {
        return this.desc;
    }

    /**
     * Built once when the class initialises, after all the constants exist; valueOf searches this
     * list.
     */
    private static final List<UserDoTypeEnum> _values = IndexedEnum.IndexedEnumUtil.toIndexes(values());

    UserDoTypeEnum(Integer index, String desc) {
        this.index = index;
        this.desc = desc;
    }

    public static UserDoTypeEnum valueOf(Integer index) {
        // A null index returns null without reaching the lookup.
        if (index == null) {
            return null;
        }
        return IndexedEnum.IndexedEnumUtil.valueOf(_values, index);
    }

    public int getIndex() {
        return this.index;
    }
}
