/*
 * Response envelope holding a status code, its message and an untyped data payload.
 */
package im.qingtui.qbee.open.platfrom.base.model.vo.base;

import lombok.Data;

/** 接口响应体 */
@Data
public class BaseHttpVO {
    private Integer code;
    private String message;
    private Object data;
}
