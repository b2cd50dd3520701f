/*
 * Shared integer constants: success codes 200, 300 and 400, and page sizes 10 and 20.
 */
package com.belreria.library.utils;

public class ParamConfig {
    public static final int Get_Data_Success = 200;

    public static final int Update_Success = 300;

    public static final int Bind_Mobile_Success = 400;

    public static final int Page_Size_10 = 10;
    public static final int Page_Size_20 = 20;

}
