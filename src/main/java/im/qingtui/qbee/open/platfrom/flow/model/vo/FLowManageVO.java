/*
 * Process summary holding its key and display name.
 */
package im.qingtui.qbee.open.platfrom.flow.model.vo;

import lombok.Data;

/** 流程信息 */
@Data
public class FLowManageVO {
    private String processKey;
    private String processName;
}
