/*
 * Instance summary: its id, process key, status text and current node key.
 */
package im.qingtui.qbee.open.platfrom.flow.model.vo;

import lombok.Data;

/** 流程实例信息 */
@Data
public class FlowInstanceVO {
    private String procInstId;
    private String processKey;
    private String status;
    private String currentNodeKey;
}
