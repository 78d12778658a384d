/*
 * Process node summary holding its key and display name.
 */
package im.qingtui.qbee.open.platfrom.flow.model.vo;

import lombok.Data;

/** 流程节点 */
@Data
public class FLowNodeVO {
    private String nodeKey;
    private String nodeName;
}
