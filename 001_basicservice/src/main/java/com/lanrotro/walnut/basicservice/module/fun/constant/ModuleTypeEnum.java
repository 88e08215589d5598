/*
 * Enumerates module types, each with a numeric index, a lookup name and a description. nameOf
 * scans the indexed list for a name that matches ignoring case and returns null when none does,
 * while valueOf(int) resolves a constant by index through IndexedEnumUtil.
 */
package com.lanrotro.walnut.basicservice.module.fun.constant;

import com.my.mycommon.enums.IndexedEnum;

import java.util.List;

public enum ModuleTypeEnum implements IndexedEnum
{
    eshopIndex(1, "eshop", "电商首页"),
    eshop4OrderList(2, "eshop4order", "电商订单列表"),
    eshop4Mycenter(3, "eshop4my", "电商个人中心"),
    eshop4Order_Detail(4, "eshop.order.detail.page", "订单详情页面"),
    user_bind_wechat(10, "user.bind.wechat", "用户绑定微信");
    /**
     * Holds the index passed to the constructor and is what getIndex returns.
     */
    private Integer level;
    private String name;
    private String desc;

    ModuleTypeEnum(final int index, final String name, final String desc)
    {
        this.level = index;
        this.name = name;
        this.desc = desc;
    }

    @Override
    public int getIndex()
    {
        return level;
    }

    public String getName() {
        return name;
    }

    /**
     * Changing a name changes what nameOf matches for every user of that constant.
     */
    public void setName(String name) {
        this.name = name;
    }

    private final static List<ModuleTypeEnum> _values = IndexedEnumUtil.toIndexes(values());

    public static ModuleTypeEnum nameOf(String name) {
        for (ModuleTypeEnum type : _values) {
            if (type.getName().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }

    public static ModuleTypeEnum valueOf(final int index)
    {
        return IndexedEnumUtil.valueOf(_values, index);
    }
}
