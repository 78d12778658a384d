/*
 * Pairs a node key with its form URL.
 */
package im.qingtui.qbee.open.platfrom.flow.model.vo;

import lombok.Data;

/** 节点表单信息 */
@Data
public class FlowNodeOuterFormVO {
    private String nodeKey;
    private String formUrl;
}
