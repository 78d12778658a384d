/*
 * Page result holding a total count and the items of this page.
 */
package im.qingtui.qbee.open.platfrom.base.model.vo.base;

import lombok.Data;

import java.util.List;

/** 分页结果 */
@Data
public class BasePage<T> {
    private Long total;
    private List<T> list;
}
