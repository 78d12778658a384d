/*
 * Sends requests to the open platform and unwraps its JSON envelope. Each public request method
 * chooses an HTTP method and a body encoding, then calls send. send puts the qbee.domain system
 * property in front of the path, adds the token header and parses the reply into BaseHttpVO.
 * Callers pass that envelope to converterToData to get typed data.
 */
package im.qingtui.qbee.open.platfrom.base.common.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import im.qingtui.qbee.open.platfrom.base.model.vo.base.BaseHttpVO;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.StringJoiner;

/** 开放平台 HTTP 请求工具 */
public final class HttpClientRequestUtils {
    private static final String FORM = "application/x-www-form-urlencoded";
    private static final HttpClient CLIENT = HttpClient.newHttpClient();

    /** GET 请求，参数作为查询串 */
    public static BaseHttpVO getRequest(String url, String token, Object param) {
        // The form string becomes the query string and the body stays empty; for example {a:1,b:'x
        // y'} gives url?a=1&b=x+y.
        return send("GET", url + "?" + toForm(param), token, FORM, "");
    }

    /** GET 请求，参数作为 JSON 请求体 */
    public static BaseHttpVO getRequestJson(String url, String token, Object param) {
        return send("GET", url, token, "application/json", JSON.toJSONString(param));
    }

    /** POST 请求，参数作为表单 */
    public static BaseHttpVO postRequest(String url, String token, Object param) {
        return send("POST", url, token, FORM, toForm(param));
    }

    /** POST 请求，参数作为 JSON 请求体 */
    public static BaseHttpVO postRequestJson(String url, String token, Object param) {
        return send("POST", url, token, "application/json", JSON.toJSONString(param));
    }

    /** PUT 请求，参数作为表单 */
    public static BaseHttpVO putRequest(String url, String token, Object param) {
        return send("PUT", url, token, FORM, toForm(param));
    }

    /** 校验 code，把 data 转换为目标类型 */
    public static <T> T converterToData(BaseHttpVO baseHttpVO, TypeReference<T> type) {
        // Comparing through Integer.valueOf(0).equals means a null code counts as failure rather
        // than failing to unbox.
        if (!Integer.valueOf(0).equals(baseHttpVO.getCode())) {
            throw new RuntimeException(baseHttpVO.getMessage());
        }
        // Data arrives as a generic fastjson structure, so it is written back to JSON and parsed
        // with the TypeReference so that generic targets keep their element types.
        return baseHttpVO.getData() == null ? null : JSON.parseObject(JSON.toJSONString(baseHttpVO.getData()), type);
    }

    private static String toForm(Object param) {
        StringJoiner form = new StringJoiner("&");
        // The param is flattened through fastjson into its top-level pairs, and each value is
        // UTF-8 URL-encoded via String.valueOf.
        JSON.parseObject(JSON.toJSONString(param)).forEach((key, value) -> form.add(key + "=" + URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8)));
        return form.toString();
    }

    private static BaseHttpVO send(String method, String url, String token, String type, String body) {
        HttpRequest request = HttpRequest.newBuilder(URI.create(System.getProperty("qbee.domain") + url))
                .header("Content-Type", type).header("token", token).method(method, HttpRequest.BodyPublishers.ofString(body)).build();
        try {
            // Any send or parse failure, including interruption, is rethrown unchecked inside
            // IllegalStateException.
            return JSON.parseObject(CLIENT.send(request, HttpResponse.BodyHandlers.ofString()).body(), BaseHttpVO.class);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
