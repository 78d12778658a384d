/*
 * Names the process instance to close and the acting user.
 */
package im.qingtui.qbee.open.platfrom.flow.model.param;

import lombok.Data;

/** 关闭流程实例参数 */
@Data
public class EndProcessInstanceParam {
    private String procInstId;
    private String userId;
}
