/*
 * Keeps one token for the whole process and fetches a new one from /open/token with the appId and
 * secret properties once the stored expiry has passed. Because the method is synchronized,
 * concurrent callers wait for a single refresh.
 */
package im.qingtui.qbee.open.platfrom.base.common.utils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

/** 开放平台令牌工具 */
public final class TokenUtils {
    private static String token;
    private static long expiresAt;

    /** 获取令牌，过期前复用 */
    public static synchronized String getToken() {
        if (System.currentTimeMillis() >= expiresAt) {
            JSONObject param = new JSONObject().fluentPut("appId", System.getProperty("qbee.appId")).fluentPut("secret", System.getProperty("qbee.secret"));
            JSONObject data = HttpClientRequestUtils.converterToData(HttpClientRequestUtils.getRequest("/open/token", "", param), new TypeReference<JSONObject>() {
            });
            token = data.getString("token");
            // expiresIn is treated as seconds; for example 7200 puts the expiry 7,200,000 ms
            // ahead.
            expiresAt = System.currentTimeMillis() + data.getLongValue("expiresIn") * 1000;
        }
        return token;
    }
}
