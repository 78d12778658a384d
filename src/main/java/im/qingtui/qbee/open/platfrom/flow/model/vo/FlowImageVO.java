/*
 * Diagram progress: the process key, the passed node keys and the current node key.
 */
package im.qingtui.qbee.open.platfrom.flow.model.vo;

import lombok.Data;

import java.util.List;

/** 流程图信息 */
@Data
public class FlowImageVO {
    private String processKey;
    private List<String> passedNodeKeys;
    private String currentNodeKey;
}
