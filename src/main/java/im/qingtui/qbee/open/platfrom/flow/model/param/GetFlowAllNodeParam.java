/*
 * Node-list query that selects a process by its key.
 */
package im.qingtui.qbee.open.platfrom.flow.model.param;

import lombok.Data;

/** 流程节点查询参数 */
@Data
public class GetFlowAllNodeParam {
    private String processKey;
}
