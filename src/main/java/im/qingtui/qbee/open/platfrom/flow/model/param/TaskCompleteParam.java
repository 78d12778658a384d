/*
 * Completes one task as the given user, with an opinion text.
 */
package im.qingtui.qbee.open.platfrom.flow.model.param;

import lombok.Data;

/** 任务提交参数 */
@Data
public class TaskCompleteParam {
    private String taskId;
    private String userId;
    private String opinion;
}
