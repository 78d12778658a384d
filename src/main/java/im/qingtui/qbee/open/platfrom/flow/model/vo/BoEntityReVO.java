/*
 * Bound entity summary holding its id and display name.
 */
package im.qingtui.qbee.open.platfrom.flow.model.vo;

import lombok.Data;

/** 业务实体 */
@Data
public class BoEntityReVO {
    private String entityId;
    private String entityName;
}
