/*
 * To-do row: the task id, its instance, and the process and node names.
 */
package im.qingtui.qbee.open.platfrom.flow.model.vo;

import lombok.Data;

/** 待办任务 */
@Data
public class RowVO {
    private String taskId;
    private String procInstId;
    private String processName;
    private String nodeName;
}
