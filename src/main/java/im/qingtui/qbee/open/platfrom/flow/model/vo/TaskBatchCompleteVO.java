/*
 * Batch outcome, split into task ids that succeeded and ids that failed.
 */
package im.qingtui.qbee.open.platfrom.flow.model.vo;

import lombok.Data;

import java.util.List;

/** 批量提交结果 */
@Data
public class TaskBatchCompleteVO {
    private List<String> successIds;
    private List<String> failIds;
}
