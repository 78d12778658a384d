/*
 * Bound-entity query that selects a process by its key.
 */
package im.qingtui.qbee.open.platfrom.flow.model.param;

import lombok.Data;

/** 业务实体查询参数 */
@Data
public class QueryFlowBoEnListParam {
    private String processKey;
}
