/*
 * Entity data lookup by entity id and content id.
 */
package im.qingtui.qbee.open.platfrom.flow.model.param;

import lombok.Data;

/** 按内容 id 查询实体数据参数 */
@Data
public class QueryEntityDataParam {
    private String entityId;
    private String contentId;
}
