/* Stand-in for the maker's com.my framework, which can't be had: written from its callers in this project. */
package com.my.mycommon.enums;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/** An enum whose constants carry a unique, non-negative index. */
public interface IndexedEnum {

    int getIndex();

    final class IndexedEnumUtil {

        private IndexedEnumUtil() {
        }

        /** The constants sorted by index; a duplicate index fails. */
        public static <E extends IndexedEnum> List<E> toIndexes(E[] values) {
            List<E> list = new ArrayList<>(Arrays.asList(values));
            list.sort(Comparator.comparingInt(IndexedEnum::getIndex));
            for (int i = 1; i < list.size(); i++) {
                if (list.get(i).getIndex() == list.get(i - 1).getIndex()) {
                    throw new IllegalStateException("duplicate index " + list.get(i).getIndex());
                }
            }
            return list;
        }

        /** The constant with this index, or null. */
        public static <E extends IndexedEnum> E valueOf(List<E> values, int index) {
            for (E value : values) {
                if (value.getIndex() == index) {
                    return value;
                }
            }
            return null;
        }
    }
}
