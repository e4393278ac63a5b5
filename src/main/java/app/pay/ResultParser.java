/*
 * Parses payment result strings made of name={content} blocks joined by semicolons into a map from
 * name to content. parseResultSafe wraps the strict parser: it starts from a canceled default map
 * and keeps it when parsing throws, after logging through ExceptionLogger. extractField pulls a
 * single field out with a regular expression.
 */
package app.pay;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.listener.ResultCallback;
import paystatus.ResultStatus;
import paylog.ExceptionLogger;

// 支付结果解析器
public class ResultParser {

    // 默认返回结果
    public static Map<String, String> defaultResult() {
        // Looks CANCELED up again through its code, then puts that code under resultStatus and its
        // memo under memo.
        ResultStatus statusDefault = ResultStatus.fromCode(ResultStatus.CANCELED.getCode());
        Map<String, String> map = new HashMap<String, String>();
        map.put("resultStatus", Integer.toString(statusDefault.getCode()));
        map.put("memo", statusDefault.getMemo());
        map.put("result", "");
        return map;
    }

    // 用正则从结果字符串中提取字段
    public static String extractField(String result, String field) {
        try {
            String regExp = "" + field + "";
            // field goes into the pattern unescaped, so regex metacharacters in it change what
            // matches.
            Matcher matcher = Pattern.compile(regExp).matcher(result);
            if (matcher.find()) {
                // Group 2 holds the value; no match, or a failure while matching, gives "?".
                return matcher.group(2);
            }
        } catch (Throwable ea) {
            LogUtils.logThrowable(ea);
        }

        return "?";
    }

    // 解析支付结果
    public static Map<String, String> parseResultMap(String result) {
        String[] subResult = result.split(";");
        Map<String, String> map = new HashMap<String, String>();
        for (String item : subResult) {
            // Trace: "resultStatus={9000};memo={ok}" splits into two items, and the first gives
            // key resultStatus with value 9000 from extractBlock. An item without ={ makes indexOf
            // return -1, and substring throws.
            String key = item.substring(0, item.indexOf("={"));
            String value = extractBlock(item, key);

            // A repeated block name overwrites the earlier value.
            map.put(key, value);
        }

        return map;
    }

    // 安全解析支付结果
    public static Map<String, String> parseResultSafe(ResultCallback callback, String result) {
        Map<String, String> map = defaultResult();

        try {
            map = parseResultMap(result);

        } catch (Throwable e) {
            // The assignment above never completed, so the default map is what gets returned.
            ExceptionLogger.log(callback, "", "FormatResultEx", e);
        }

        return map;
    }

    // 从结果字符串中提取块数据
    public static String extractBlock(String result, String blockName) {
        String blockStart = blockName + "={";

        int start = result.indexOf(blockStart);
        String s2 = result.substring(start + blockStart.length());
        // Cuts at the last }, so inner braces stay: memo={a}b} yields a}b. A missing } makes
        // substring throw.
        start = s2.lastIndexOf("}");

        return s2.substring(0, start);
    }

}
