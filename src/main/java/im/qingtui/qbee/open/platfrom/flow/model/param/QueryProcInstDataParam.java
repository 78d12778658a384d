/*
 * Entity data lookup by entity id and process instance id.
 */
package im.qingtui.qbee.open.platfrom.flow.model.param;

import lombok.Data;

/** 按流程实例查询实体数据参数 */
@Data
public class QueryProcInstDataParam {
    private String entityId;
    private String procInstId;
}
