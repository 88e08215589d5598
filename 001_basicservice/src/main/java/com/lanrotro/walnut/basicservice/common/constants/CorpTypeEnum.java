/*
 * Lists two corporation kinds, each with an integer index and a description, and maps an index
 * back to its constant. The lookup scans a list built once from values() by
 * IndexedEnumUtil.toIndexes.
 */
package com.lanrotro.walnut.basicservice.common.constants;

import com.my.mycommon.enums.IndexedEnum;

import java.util.List;

public enum CorpTypeEnum implements IndexedEnum {
    water_factory(1, "水厂"),
    water_corp(2,"水站管理公司")
    ;
    private Integer index;
    private String desc;

    CorpTypeEnum(Integer index, String desc) {
        this.index = index;
        this.desc = desc;
    }

    private static final List<CorpTypeEnum> _values = IndexedEnum.IndexedEnumUtil.toIndexes(
            values());

    /**
     * 静态工厂方法.
     *
     * @param index index
     * @return CorpTypeEnum
     */
    public static CorpTypeEnum valueOf(Integer index) {
        // A null index returns null rather than throwing, as does any index with no match.
        if (index == null) {
            return null;
        }

        for (CorpTypeEnum type : _values) {
            // The check compares against the unboxed int value, so valueOf(2) returns water_corp
            // while valueOf(3) falls through to null.
            if ((type != null) && (type.getIndex() == index.intValue())) {
                return type;
            }
        }
        return null;
    }


    @Override
    public int getIndex() {
        return index;
    }
}
