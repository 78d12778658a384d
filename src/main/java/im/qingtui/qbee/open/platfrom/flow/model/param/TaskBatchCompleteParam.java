/*
 * Completes several tasks at once for one user, with one shared opinion.
 */
package im.qingtui.qbee.open.platfrom.flow.model.param;

import lombok.Data;

import java.util.List;

/** 任务批量提交参数 */
@Data
public class TaskBatchCompleteParam {
    private List<String> taskIds;
    private String userId;
    private String opinion;
}
