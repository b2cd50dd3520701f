/*
 * Holds the service base URL and the global response code constants.
 */
package com.belreria.library.data;

public class ServiceConfig {

    public static final String Base_Url = "https://service.example";


    /*****
     * 全局码
     */
    public static final int Update_Success = 111; //保存更新成功

}
