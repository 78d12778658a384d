/*
 * Wraps a list result; getData returns an empty list when the wrapper itself is null.
 */
package im.qingtui.qbee.open.platfrom.base.model.vo.base;

import lombok.Data;

import java.util.Collections;
import java.util.List;

/** 列表结果 */
@Data
public class BaseList<T> {
    private List<T> data;

    /** 取出列表，结果为空时返回空列表 */
    public static <T> List<T> getData(BaseList<T> baseList) {
        return baseList == null ? Collections.emptyList() : baseList.getData();
    }
}
