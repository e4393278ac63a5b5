package app.model;

/**
 * 类型持有者
 *
 */
public class TypeHolder {
    
    // 类型字符串
    public String type;
    
    /**
     * 获取类型标识
     * @return 类型标识，为null时返回空字符串
     */
    public String getType() {
        return type == null ? "" : type;
    }
}
