/*
 * Holds the remote service's base URL and its endpoint paths. The paths are relative and the base
 * ends in "/", so concatenating the two gives a full address.
 */
package valsavex.guishncjkqawe.uizero.entity;

public class ApiConfig {
    public static final  String baseUrl="http://service.example/m/";
    /**
     * 获取隐私政策信息接口
     */
    public static final  String getPolicyInfo="api/getPolicyInfo";
    /**
     * 按 key 查询配置接口
     */
    public static final  String queryConfigByKey="api/queryConfigByKey";
}
