/*
 * Diagram query that identifies a process instance by its id.
 */
package im.qingtui.qbee.open.platfrom.flow.model.param;

import lombok.Data;

/** 流程图查询参数 */
@Data
public class GetFlowImageParam {
    private String procInstId;
}
