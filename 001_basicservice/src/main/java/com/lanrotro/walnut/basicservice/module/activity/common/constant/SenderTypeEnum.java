/*
 * Lists the ways a reward is sent: immediately (index 1) or after back-office review (index 2).
 * Also maps an int index back to its constant.
 */
package com.lanrotro.walnut.basicservice.module.activity.common.constant;

import com.my.mycommon.enums.IndexedEnum;

import java.util.List;

/**
 * <pre>
 *
 *                       1: 立即发送
 *                       2: 后台审核
 * </pre>
 *
 */
public enum SenderTypeEnum implements IndexedEnum {

    Immediately(1, "立即"),
    Audit(2, "后台审核")
    ;

    private Integer level;
    private String desc;
    /**
     * Built once when the class loads, from values(), so it holds both constants.
     */
    private static final List<SenderTypeEnum> _values = IndexedEnum.IndexedEnumUtil.toIndexes(values());

    SenderTypeEnum(int index, String desc) {
        this.level = index;
        this.desc = desc;
    }

    @Override
    public int getIndex() {
        return this.level;
    }

    /**
     * Overloads Enum.valueOf(String) and delegates the int lookup to IndexedEnumUtil.
     */
    public static SenderTypeEnum valueOf(int level) {
        return IndexedEnum.IndexedEnumUtil.valueOf(_values, level);
    }
}
