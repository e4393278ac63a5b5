/*
 * Merges two JSONObjects key by key into a new object; neither input is changed.
 */
package app.pay;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMerger {
    // 合并两个JSONObject对象到一个新对象中，为null的一方跳过
    public static JSONObject mergeJson(JSONObject a, JSONObject b) {
        JSONObject mergedJson = new JSONObject();

        try {
            // 遍历两个JSONObject中的所有键值对，并将它们合并到一个新的JSONObject中
            JSONObject[] jsonObjects = new JSONObject[]{a, b};
            // a is copied before b, so b wins on shared keys. For example, a {x:1,y:2} and b {x:3}
            // give {x:3,y:2}. A null side is skipped, and if both are null the result is an empty
            // object.
            for (JSONObject json : jsonObjects) {
                if (json != null) {
                    for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        Object value = json.get(key);
                        mergedJson.put(key, value);
                    }
                }
            }
        } catch (JSONException e) {
            // On a JSONException, the keys copied so far are kept and returned.
            LogUtils.logThrowable(e);
        }

        return mergedJson;
    }
}
