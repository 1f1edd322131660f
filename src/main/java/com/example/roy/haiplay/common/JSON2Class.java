package com.example.roy.haiplay.common;

import com.google.gson.Gson;

/**
 * JSON 与实体类之间转换用的 Gson
 */
public class JSON2Class {
    private static final Gson gson = new Gson();

    /**
     * 返回全局共用的 Gson 实例
     */
    public static Gson getGson() {
        return gson;
    }
}
