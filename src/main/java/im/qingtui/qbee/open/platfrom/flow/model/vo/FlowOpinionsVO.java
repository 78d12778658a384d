/*
 * One approval opinion: the user, the node name and the text.
 */
package im.qingtui.qbee.open.platfrom.flow.model.vo;

import lombok.Data;

/** 审批意见 */
@Data
public class FlowOpinionsVO {
    private String userId;
    private String nodeName;
    private String opinion;
}
