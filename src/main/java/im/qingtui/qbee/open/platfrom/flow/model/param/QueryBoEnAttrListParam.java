/*
 * Attribute-list query for one entity bound to one process.
 */
package im.qingtui.qbee.open.platfrom.flow.model.param;

import lombok.Data;

/** 业务实体属性查询参数 */
@Data
public class QueryBoEnAttrListParam {
    private String processKey;
    private String entityId;
}
