/*
 * Static helpers: one collects generic type arguments, the others pass JSON to fastjson.
 */
package com.tallania.jht.common.api.http;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 解析回调的泛型类型和服务端返回的json。
 */
public class HttpUtil {

    /**
     * 取出types中带泛型的类型的实际类型参数，
     * 例如ResponseCallBack&lt;List&lt;HomeBean&gt;&gt;得到List&lt;HomeBean&gt;。
     */
    public static List MethodHandler(Type[] types) {
        List<Type> needTypes = new ArrayList<>();
        for (Type type : types) {
            // Plain classes have no arguments and are skipped. Arguments of all types land in one
            // flat list in order, so Map<String, Integer> gives String and then Integer.
            if (type instanceof ParameterizedType) {
                needTypes.addAll(Arrays.asList(((ParameterizedType) type).getActualTypeArguments()));
            }
        }
        return needTypes;
    }

    /**
     * 用fastjson解析；String字段遇到json对象或数组时得到它的json文本。
     */
    public static <T> T parseObject(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public static <T> T parseObject(String json, Type type) {
        // This overload serves generic targets such as List<HomeBean>, which a Class cannot
        // express.
        return JSON.parseObject(json, type);
    }
}
