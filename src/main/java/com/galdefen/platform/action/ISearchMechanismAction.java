package com.galdefen.platform.action;

/**
 * Searches investment organizations by keyword, one page at a time.
 */
public interface ISearchMechanismAction {

    /**
     * 查询投资机构
     *
     * @param pageIndex 页码
     * @param pageCount 每页显示行数
     * @param orgName   关键词
     */
    void search(int pageIndex, int pageCount, String orgName);
}
