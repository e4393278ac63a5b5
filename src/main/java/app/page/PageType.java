/*
 * Lists page kinds, each carrying a Chinese display label, with NULL as the unknown-page entry.
 */
package app.page;

public enum PageType {
    MINE("我的页面"),
    MAIN("首页"),
    NEW_PEOPLE_PROCESS("新人流程"),
    SPLASH("启动页面"),
    NULL("未知");

    public final String label;

    private PageType(String str) {
        this.label = str;
    }

    public final String getLabel() {
        return this.label;
    }
}
