/*
 * Entity attribute holding its key and display name.
 */
package im.qingtui.qbee.open.platfrom.flow.model.vo;

import lombok.Data;

/** 业务实体属性 */
@Data
public class BoEntityAttrVO {
    private String attrKey;
    private String attrName;
}
