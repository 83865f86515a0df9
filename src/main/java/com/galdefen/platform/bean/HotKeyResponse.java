/*
 * Wraps the hot-word string inside a nested data object that has its own getter and setter.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;
import java.io.Serializable;

/**
 * 功能: 搜索页的热门搜索词; 词用逗号分隔放在 data.word 里.
 */
public class HotKeyResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * A caller must split this on commas. For example, "AI,fintech" yields two words, and an
         * empty string still splits into one empty element.
         */
        private String word;// 热门词, 以逗号分隔

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }
    }
}
