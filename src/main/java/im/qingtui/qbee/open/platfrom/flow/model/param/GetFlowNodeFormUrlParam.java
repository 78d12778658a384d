/*
 * Form URL query naming one node within one process.
 */
package im.qingtui.qbee.open.platfrom.flow.model.param;

import lombok.Data;

/** 节点表单查询参数 */
@Data
public class GetFlowNodeFormUrlParam {
    private String processKey;
    private String nodeKey;
}
