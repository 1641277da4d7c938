/*
 * Carries a paged query's conditions and paging values; each field is private and reached only
 * through its getter, with no logic in between.
 */
package tv.vellator.heiba.dao;

import java.util.Map;

/**
 * 分页查询条件：查询的列条件（列 → 值）和分页参数。
 */
public class PageModel {

    /** 每个键是一个条件（列名，或带占位符的条件），值为它的参数。 */
    private Map<String, String> aliasMap;
    /** 是否分页。 */
    private boolean page;
    /** 分页起始行。 */
    private int pageStartRow;
    /** 每页行数（用作 limit 的第二个数）。 */
    private int pageEndRow;
    private int pageSize;
    /** 要取的页（从 1 开始）。 */
    private int totalPages;

    /**
     * Returns the map itself rather than a copy, so changes made through it reach this model.
     */
    public Map<String, String> getAliasMap() {
        return aliasMap;
    }

    public boolean isPage() {
        return page;
    }

    public int getPageStartRow() {
        return pageStartRow;
    }

    public int getPageEndRow() {
        return pageEndRow;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
