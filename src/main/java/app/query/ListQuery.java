/*
 * Abstract list search where subclasses map a key and a list to a result list.
 */
package app.query;

import java.util.List;

/**
 * list数据搜索查询
 */
public abstract class ListQuery<T> {

    public abstract List<T> query(String key, List<T> tlist);

}
