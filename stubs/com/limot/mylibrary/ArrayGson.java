// Stand-in for the ArrayGson library (com.limot.mylibrary), which no registry serves: a JSON array
// read as a List of beans, on Gson.
package com.limot.mylibrary;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ArrayGson {
    public <T> List<T> fromJsonList(String json, Class<T> cls) {
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }
}
