package com.galdefen.base.util;

import com.galdefen.base.util.assign.IGetMainKeyValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListUtil {
    /**
     * list 为null 返回 null；主键值为 null 的项不放入map
     *
     * @param list ||null
     * @param <T>
     * @return
     */
    public static final <T extends IGetMainKeyValue> Map<String, T> getMapFromList(List<T> list) {
        Map<String, T> result = null;
        if (list != null) {
            result = new HashMap<>();
            if (list.size() != 0) {
                for (T anAdapter : list) {
                    Object obj = anAdapter.getMainKeyValue();
                    if (obj != null) {
                        result.put(String.valueOf(obj), anAdapter);
                    }
                }
            }
        }
        return result;
    }

    /**
     * The list itself when it is null or already an ArrayList, otherwise a copy as an ArrayList.
     */
    @SuppressWarnings("unchecked")
    public static <T> ArrayList<T> toArrayList(List<T> list) {
        return list == null || list instanceof ArrayList ? (ArrayList<T>) list : new ArrayList<T>(list);
    }
}
