/*
 * Paging query scoped by user id, with page number and page size.
 */
package im.qingtui.qbee.open.platfrom.flow.model.param;

import lombok.Data;

/** 流程分页查询参数 */
@Data
public class BaseFlowPageListParam {
    private String userId;
    private Integer pageNo;
    private Integer pageSize;
}
