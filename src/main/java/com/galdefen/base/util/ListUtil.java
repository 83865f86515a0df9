package com.galdefen.base.util;

import com.galdefen.base.util.assign.IGetMainKeyValue;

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
}
