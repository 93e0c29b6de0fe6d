package com.dalvebex.engine.util;

import android.os.Environment;

/**
 * Shared constants. Values repeat across groups: 0 is success, report begin and implicit login
 * mode, and -1 is both server error and report error. Read a code only within its own group.
 * The SD-card paths are built once at class load from the
 * external storage directory of that moment, and each ends with "/". The data paths are fixed
 * absolute strings, not taken from the running app's context, and PLUGIN_STORE_PATH has no
 * trailing slash. A ".nomedia" file keeps the media scanner out of its directory.
 * MAX_CONNECTION_TIMEOUT is in milliseconds: 1*60000 = 60 seconds.
 */
public class FusionCode
{   
    /**服务器返回无错误 */
	public static final int SERVERS_SUCESSED = 0;
	/**服务器错误 */
	public static final int ERROR_SERVER = -1;
	/**密码错误 */
	public static final int ERROR_PASSWORD = 2;
	/**用户名不存在 */
	public static final int USER_NOT_EXIST = 1;
	/**密码即将失效 */
	public static final int PASSWORD_WILLINVALIDE = 3;
	/**密码失效 */
	public static final int PASSWORD_INVALIDE = 4;
	/**帐号锁定 */
	public static final int USERID_LOCKED = 5;
	/**帐号被暂停 */
	public static final int USERID_PAUSED = 6;
	/**登录不允许登录 */
	public static final int NO_LOGIN_PERMISSION = 7;
	/**参数错误（设备平台唯一标识） */
	public static final int PARAM_ERROR = 9;
	 /**session不存在 */
    public static final int SESSION_NOT_EXIST = 1008;
    
	/**网络未打开 */
	public static final int NETWORK_ERROR = 500;
	/**测试连接 */
	public static final int LOGIN_TEST_CONNECTION = 510;
	/**网络已打开,但不能访问 */
	public static final int NETWORK_TIMEOUT_ERROR = 520;
	/**MAB特殊错误码设置 */
	public static final int SOAPERRORCODE = -999;
	
	
	
    /**登陆隐式时间报告状态:开始*/
    public static final int REPORTBEGIN = 0;
    
    /**登陆隐式时间报告状态:进行中*/
    public static final int REPORTPROCESS = 1;

    /**登陆隐式时间报告状态:结束*/
    public static final int REPORTEND = 2;
    
    
     /**登陆隐示时间报告出错*/
     public static final int REPORTERROR = -1;
     
     /**登陆隐示ESSOID无效*/
     public static final int REPORTESSOIDFAIL = -2;
	
    /** 最大连接时长 登陆超时 1分钟 */
	public static final int MAX_CONNECTION_TIMEOUT = 1*60000;
 

	
	
	/**ActivityManager获取Memory的错误*/
	
	public static final int LOW_MEMORY = 1014;
	
	/**登陆隐示时的inicatorType*/
	
	public static final int LOGIN_MODE_IMPLICIT = 0;

	
	/**登陆显示时的inicatorType*/
	
	public static final int LOGIN_MODE_INDICATE = 1;
	
	/****************************sdcard路径定义区域****************************************/
	
	 /*** MAB xml 安装路径*/
    public static final String INSTALL_MAB_PATH_SD =  Environment.getExternalStorageDirectory().getPath() + "/ecity/Install/MAB_CODE/";

	 /**安装目录*/
    public static final String INSTALL_PATH_SD =  Environment.getExternalStorageDirectory().getPath() + "/ecity/Install/";
    
    /**下载目录*/
    public static final String DOWNLOAD_PATH_SD =  Environment.getExternalStorageDirectory().getPath() + "/ecity/DownLoad/";
    
    /**日志目录*/
    public static final String LOG_PATH_SD =  Environment.getExternalStorageDirectory().getPath() + "/ecity/log/";
    
    /**录音目录*/
    public static final String RECORD_PATH_SD =  Environment.getExternalStorageDirectory().getPath() + "/ecity/record/";

    /**视频目录*/
    public static final String VIDEO_PATH_SD =  Environment.getExternalStorageDirectory().getPath() + "/ecity/video/";
    
    /**图片目录*/
    public static final String IMAGE_PATH_SD =  Environment.getExternalStorageDirectory().getPath() + "/ecity/image/";
    
    /**地图目录*/
    public static final String MAP_PATH_SD =  Environment.getExternalStorageDirectory().getPath() + "/ecity/map/";
    /****************************Data路径定义区域****************************************/
    
    /**安装目录*/
    public static final String INSTALL_PATH_DATA = "/data/data/com.huawei.ecity/files/ecity/Install/";
    
    /**下载目录*/
    public static final String DOWNLOAD_PATH_DATA =  "/data/data/com.huawei.ecity/files/ecity/DownLoad/";
    
    /**日志目录*/
    public static final String LOG_PATH_DATA =  "/data/data/com.huawei.ecity/files/ecity/Log/";
    
    /****************************public路径定义区域****************************************/
    
    /**Plugin目录*/
    public static final String PLUGIN_STORE_PATH = "/data/data/com.huawei.ecity/plugin";
 
    /**用于去除多媒体扫描的文件名称*/
    public static final String BAN_SCANSD_FILE_NAME =  ".nomedia";
    
    /**读取内存低的错误码*/
    public static final int MEMORY_IS_LOW = 1234;
    
    /**-----------------------------------------------**/
    /**消息常量定义*/
    
    /**登陆开始*/
    public static final int MSG_LOGIN_START = 280;
    
    /**登陆结束*/
    public static final int MSG_LOGIN_END = 288;
    
    /**MAB数据更新*/
    public static final int MSG_MAB_UPDATA = 289;

    /**数据同步完成*/
    public static final int MSG_DATASYNC_OK = 187;
    
    /**版本查询中*/
    public static final int MSG_DATAVISION_QUERY_ING = 191;
    
    /**查询版本升级开始*/
    public static final int MSG_DATAVISION_QUERY_START = 290;
    /**未知错误*/
    public static final int MSG_UNKNOW = 10000;
    /**升级查询成功*/
    public static final int MSG_DATAVISION_QUERY_OK = 292;
    
    /**无更新*/
    public static final int MSG_DATAVISION_QUERY_NOUPDATA = 293;
    
    /**升级查询失败*/
    public static final int MSG_DATAVISION_QUERY_FAIL = 294;
    
    /**更新*/
    public static final int MSG_DATAVISION_QUERY_NEEDUPDATA = 295;
    
    /**ssoid获取失败*/
    public static final int MSG_SSOID_FAILED = 291;
    
    /**应用安装成功*/
    public static final int MSG_APP_INSTALL_SUCCESS = 312;
    
    /**应用更新成功*/
    public static final int MSG_APP_UPDATE_SUCCESS = 313;
    
    /**
     * These message codes continue the numbering above. 300 and 304 fall between 295 and 312.
     */
    public static final int RETURN_SOAPOBJECT = 300;

    public static final int MSG_DOWNLOAD_APP_FAIL = 304;

    /**
     * File task states take 314 to 318, right after MSG_APP_UPDATE_SUCCESS at 313. A new code here
     * should not reuse a value already defined in this class.
     */
    public static final int MSG_FILETASK_PROCESSING = 314;
    
    public static final int MSG_FILETASK_ONE_SUCCESS = 315;
    
    public static final int MSG_FILETASK_ALL_SUCCESS = 316;

    public static final int MSG_FILETASK_FAIL = 317;
        
    public static final int MSG_FILETASK_NO_ENOUGH_MEMORY = 318;
    
}
