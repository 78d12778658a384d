/*
 * Instance-list query keyed only by user id.
 */
package im.qingtui.qbee.open.platfrom.flow.model.param;

import lombok.Data;

/** 流程实例查询参数 */
@Data
public class FlowInstanceInfoParam {
    private String userId;
}
