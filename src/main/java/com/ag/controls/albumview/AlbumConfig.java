package com.ag.controls.albumview;

/**
 * 相册配置参数
 */

public class AlbumConfig {

    /** 相册参数Key */
    public static final String Album_Object_Key = "Album_Object_Key";

    /** 图片裁剪模式Model Key */
    public static final String Album_Crop_Mode_Key = "Album_Crop_Mode_Key";

    /** Result中返回的数据 Key */
    public static final String Album_Key = "Album_Key";

    /** 选择照片最大数据 Key */
    public static final String Album_Max_Page_Key = "Album_Max_Page_Key";

    /** 裁剪或选中的图片Button按钮的字符串(比如完成或确定) Key */
    public static final String Album_Button_String_Key = "Album_Button_String_Key";

    /** 顶部标题 Key */
    public static final String Album_Title_Key = "Album_Title_Key";

    /** 截图或掩饰后选择图片返回码 */
    public static final int Get_Image_Success = 116;

    /** 预览、裁剪页面返回图片列表所存放的Key */
    public static final String Album_Image_Key = "Album_Image_Key";

    /** 预览、裁剪页面返回当前选中值成功 */
    public static final int Result_OK = 111;

    /*选中照片发送 Result*/
    public static final int Result_Send = 127;

    /*裁剪成功*/
    public static final int Crop_Success = 115;

    /*图像请求code*/
    public static final int CAMERA_REQUEST_CODE = 101;
}
