/*
 * Start request giving the process key, the initiating user and form field values keyed by name.
 */
package im.qingtui.qbee.open.platfrom.flow.model.param;

import lombok.Data;

import java.util.Map;

/** 发起流程参数 */
@Data
public class InitiationProcessParam {
    private String processKey;
    private String userId;
    private Map<String, Object> formData;
}
