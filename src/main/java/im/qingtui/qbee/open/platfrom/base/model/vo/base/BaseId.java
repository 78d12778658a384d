/*
 * Result holder that carries a single string id.
 */
package im.qingtui.qbee.open.platfrom.base.model.vo.base;

import lombok.Data;

/** ID 结果 */
@Data
public class BaseId {
    private String id;
}
