/*
 * Converts between Java objects and JSON text using Jackson, Gson and org.json. toJson writes
 * indented JSON through a shared, preconfigured JsonFactory. The Gson readers skip a fixed set of
 * bookkeeping fields and can rebuild generic containers from a raw class plus an element type. The
 * remaining helpers use plain Jackson mappers, and the file mixes how failures are handled: some
 * return an empty string or null, others throw.
 */
package com.galdefen.base.net;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtil {

    /**
     * Shared factory configured once in the static block below. On reading, it accepts comments
     * (including '#' lines), numeric leading zeros and raw control characters inside strings, and
     * it tolerates duplicate keys. It rejects single quotes, unquoted field names, NaN and
     * backslash escapes of arbitrary characters. On writing, it rejects duplicate keys and prints
     * BigDecimal values without exponents. Of the methods here, only toJson builds on it.
     */
    private static final JsonFactory FACTORY = new JsonFactory();

    static {
        FACTORY.configure(JsonFactory.Feature.INTERN_FIELD_NAMES, true);
        FACTORY.configure(JsonFactory.Feature.CANONICALIZE_FIELD_NAMES, true);
        FACTORY.configure(JsonFactory.Feature.FAIL_ON_SYMBOL_HASH_OVERFLOW, true);
        FACTORY.configure(JsonParser.Feature.ALLOW_BACKSLASH_ESCAPING_ANY_CHARACTER, false);
        FACTORY.configure(JsonParser.Feature.ALLOW_COMMENTS, true);
        FACTORY.configure(JsonParser.Feature.ALLOW_NON_NUMERIC_NUMBERS, false);
        FACTORY.configure(JsonParser.Feature.ALLOW_NUMERIC_LEADING_ZEROS, true);
        FACTORY.configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES, false);
        FACTORY.configure(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS, true);
        FACTORY.configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, false);
        FACTORY.configure(JsonParser.Feature.ALLOW_YAML_COMMENTS, true);
        FACTORY.configure(JsonParser.Feature.AUTO_CLOSE_SOURCE, true);
        FACTORY.configure(JsonParser.Feature.STRICT_DUPLICATE_DETECTION, false);
        FACTORY.configure(JsonGenerator.Feature.AUTO_CLOSE_JSON_CONTENT, true);
        FACTORY.configure(JsonGenerator.Feature.AUTO_CLOSE_TARGET, true);
        FACTORY.configure(JsonGenerator.Feature.ESCAPE_NON_ASCII, false);
        FACTORY.configure(JsonGenerator.Feature.FLUSH_PASSED_TO_STREAM, true);
        FACTORY.configure(JsonGenerator.Feature.IGNORE_UNKNOWN, true);
        FACTORY.configure(JsonGenerator.Feature.QUOTE_FIELD_NAMES, true);
        FACTORY.configure(JsonGenerator.Feature.QUOTE_NON_NUMERIC_NUMBERS, true);
        FACTORY.configure(JsonGenerator.Feature.STRICT_DUPLICATE_DETECTION, true);
        FACTORY.configure(JsonGenerator.Feature.WRITE_BIGDECIMAL_AS_PLAIN, true);
        FACTORY.configure(JsonGenerator.Feature.WRITE_NUMBERS_AS_STRINGS, false);
    }


    /**
     * Builds a fresh ObjectMapper over FACTORY on each call. The output is indented, null
     * properties are left out, and beans with no properties are allowed. A null argument and any
     * serialization failure both give "", so callers cannot tell the two apart; a failure is also
     * printed to stderr.
     */
    public static String toJson(Object obj) {
        String s;
        try {
            s = obj == null ? "" :
                    new ObjectMapper(FACTORY).
                            configure(SerializationFeature.INDENT_OUTPUT, true).
                            configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false).
                            setSerializationInclusion(JsonInclude.Include.NON_NULL).
                            writeValueAsString(obj);
        } catch (Exception e) {
            System.err.println(e);
            s = "";
        }
        return s;
    }

    /**
     * The exclusion strategy matches only by field name, in any class. The five names listed are
     * therefore never filled from the JSON and keep their default values. A fresh Gson is built on
     * every call.
     */
    public static <T> T getBeanFromJson(String json, Class<T> clazz) {
        Gson mGson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return f.getName().equals("_userId") || f.getName().equals("mId") || f.getName().equals
                        ("_modificationtime") || f.getName().equals("mTableInfo") || f.getName().equals("idName");
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        }).create();
        return mGson.fromJson(json, clazz);
    }

    /**
     * Uses the same name-based field exclusions as getBeanFromJson. For example,
     * getListFromJson(s, List.class, Item.class) builds the type List<Item>, so Gson creates Item
     * objects rather than generic maps for the elements.
     */
    public static <T> T getListFromJson(String response, Class<T> listClass, Type itemClass) {
        Gson mGson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return f.getName().equals("_userId") || f.getName().equals("mId") || f.getName().equals
                        ("_modificationtime") || f.getName().equals("mTableInfo") || f.getName().equals("idName");
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        }).create();
        Type objectType = type(listClass, itemClass);
        return mGson.fromJson(response, objectType);
    }

    /**
     * Minimal ParameterizedType for Gson. raw is the generic class, args are its type arguments in
     * order, and the null owner marks it as a top-level type.
     */
    static ParameterizedType type(final Class raw, final Type... args) {
        return new ParameterizedType() {
            public Type getRawType() {
                return raw;
            }

            public Type[] getActualTypeArguments() {
                return args;
            }

            public Type getOwnerType() {
                return null;
            }
        };
    }

    /**
     * Reads with a default ObjectMapper, not FACTORY, so none of the lenient parser settings apply
     * here. Any failure prints a stack trace and returns null.
     */
    public static <T> Object JSONToObj(String jsonStr, Class<T> obj) {
        T t = null;
        try {
            ObjectMapper objectMapper = new ObjectMapper();
            t = objectMapper.readValue(jsonStr, obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * Serializes with a default Jackson mapper and then re-parses the text into an org.json
     * JSONObject. An IOException from Jackson is rethrown unchanged, and a non-object result such
     * as an array makes the JSONObject constructor throw JSONException.
     */
    public static <T> JSONObject objectToJson(T obj) throws JSONException, IOException {
        ObjectMapper mapper = new ObjectMapper();
        String jsonStr;
        try {
            jsonStr = mapper.writeValueAsString(obj);
        } catch (IOException e) {
            throw e;
        }
        return new JSONObject(jsonStr);
    }

}
