/*
 * Approval-opinion query for one process instance.
 */
package im.qingtui.qbee.open.platfrom.flow.model.param;

import lombok.Data;

/** 审批意见查询参数 */
@Data
public class GetFlowOpinionsParam {
    private String procInstId;
}
