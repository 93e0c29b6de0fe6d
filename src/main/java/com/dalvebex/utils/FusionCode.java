package com.dalvebex.utils;

import android.os.Environment;

/**
 * The FusionCode class defines all the relative static constants in the entire program.
 * 
 */

public class FusionCode
{
	/*
	 * video capture
	 */
	public static final String VIDEO_PATH_SD = new StringBuilder(Environment.getExternalStorageDirectory().getPath())
    .append("/ecity/video/").toString();
	/*
	 * map management
	 */
	public static final String MAP_PATH_SD = new StringBuilder(Environment.getExternalStorageDirectory().getPath())
    .append("/ecity/map/").toString();
	/*
	 * picture record
	 */
	public static final String IMAGE_PATH_SD = new StringBuilder(Environment.getExternalStorageDirectory().getPath())
    .append("/ecity/image/").toString();
	/*
	 * The begin statement of reported state.
	 */
	public static final int REPORTBEGIN = 0;
	/*
	 * Process statement of reported state.
	 */
	public static final int REPORTPROCESS = 1;
	/*
	 * The end statement of reported state
	 */
	public static final int REPORTEND = 2;
	
	/**
	 * Failure states are negative, so they never collide with the progress states REPORTBEGIN to
	 * REPORTEND (0 to 2). The value -1 is also shared with ERROR_SERVER, so the meaning depends on
	 * which message carries it.
	 */
	public static final int REPORTERROR = -1;
	
	/**
	 * This is distinct from REPORTERROR so a caller can tell this failure from the general one.
	 */
	public static final int REPORTESSOIDFAIL = -2;
	
	
    /**
     * Constants of messages which are used to do inter-thread communication.
     */
    
    /**
     * Unknown error.
     */
    public static final int MSG_UNKNOW = 10000;
    /**
     * The common error code.
     */
    public static final int MSG_ERRO = 10001;
    /**
     * The server error.
     */
    public static final int ERROR_SERVER = -1;
    /**
     * The Servers sucessed.
     */
    public static final int SERVERS_SUCESSED = 0;
    
    /**
     * Log in Begin
     */
    public static final int MSG_LOGIN_START = 280;
    /**
     * Log in End
     */
    public static final int MSG_LOGIN_END = 288;
    /**
     * MAB update.
     */
    public static final int MSG_MAB_UPDATA = 289;
    
    /**
     * Visualizing the query starts.
     */
    public static final int MSG_DATAVISION_QUERY_START = 290;
    /**
     * Visualizing the query failure.
     */
    public static final int MSG_DATAVISION_QUERY_FAIL = 294;
    /**
     * SSO ID acquisition failed.
     */
    public static final int MSG_SSOID_FAILED = 291;
    
    /**
     * Obtain the updated version information success.
     */
    public static final int MSG_DATAVISION_QUERY_OK = 292;
    /**
     * The updated version information is not available.
     */
    public static final int MSG_DATAVISION_QUERY_NOUPDATA = 293;
    
    /**
     * The data visualization is updated.
     */
    public static final int MSG_DATASYNC_OK = 187;
    
    /**
     * The data visualization version needs an update.
     */
    public static final int MSG_DATAVISION_QUERY_NEEDUPDATA = 295;
    
    /**
     * data visualization version update is in progress.
     */
    public static final int MSG_DATAVISION_QUERY_ING = 191;
    
    
    /**
     * APP install success.
     */
    public static final int MSG_APP_INSTALL_SUCCESS = 312;
    /**
     * APP update success.
     */
    public static final int MSG_APP_UPDATE_SUCCESS = 313;
    
    /**
     * File installer invokes interface codes.
     */
    
    /**
     * The file process in progress.
     */
    public static final int MSG_FILETASK_PROCESSING = 314;
    
    /**
     * The file task is complete.
     */
    public static final int MSG_FILETASK_ONE_SUCCESS = 315;
    
    /**
     * The ALL file task is complete.
     */
    public static final int MSG_FILETASK_ALL_SUCCESS = 316;
    
    /**
     * The file task failed.
     */
     public static final int MSG_FILETASK_FAIL = 317;
     
     /**
      * file caching fails, no enough memory.
     */
     public static final int MSG_FILETASK_NO_ENOUGH_MEMORY= 318;
     
    
    /**
     * The Download was failure.
     */
    public static final int MSG_DOWNLOAD_APP_FAIL = 304;
    
    /**
     * A SOAP object is returned.
     */
    public static final int RETURN_SOAPOBJECT = 300;

    /**
     *Client Request of Download File path is used to store the download file.
     */
    public static final String DOWNLOAD_PATH_DATA = "/data/data/com.example.ecity/files/ecity/DownLoad/";

    /**
     *Client Request of Install File path is used to store the happen backup.
     */
    public static final String INSTALL_PATH_DATA = "/data/data/com.example.ecity/files/ecity/Install/";
    /**
     * Client Request of Log File path is used to store the automatic recording
     * of program running logs.
     */
    public static final String LOG_PATH_DATA = "/data/data/com.example.ecity/files/ecity/Log/";
    /**
     *Client request of Download File path is used to store the download file.
     */
    public static final String DOWNLOAD_PATH_SD = new StringBuilder(Environment.getExternalStorageDirectory().getPath())
            .append("/ecity/DownLoad/").toString();

    /**
     * Client request of Install File path is used to store the happen backup.
     */
    public static final String INSTALL_PATH_SD = new StringBuilder(Environment.getExternalStorageDirectory().getPath())
            .append("/ecity/Install/").toString();

    /**
     * Client request of Install File path is used to store the happen backup.
     */
    public static final String INSTALL_MAB_PATH_SD = new StringBuilder(Environment.getExternalStorageDirectory()
            .getPath()).append("/ecity/Install/MAB_CODE/").toString();

    /**
     * Client request of Log File path is used to store the automatic recording
     * of program running logs.
     */
    public static final String LOG_PATH_SD = new StringBuilder(Environment.getExternalStorageDirectory().getPath())
            .append("/ecity/log/").toString();
    
    /**
     * The recording path on the SD Card
     */
    public static final String RECORD_PATH_SD = new StringBuilder(Environment.getExternalStorageDirectory().getPath())
    .append("/ecity/record/").toString();

    /**
     * plugin store path
     */
    public static final String PLUGIN_STORE_PATH = "/data/data/com.example.ecity/plugin";

    /**
     * The local name of file which prohibits media scanning program from
        searching files in the folder.
     */
    public static final String BAN_SCANSD_FILE_NAME = ".nomedia";

    /**
     * The soapException error.
     */
    public static final int SOAPERRORCODE = -999;

    /**
     * The user's name did not exist.
     */
    public static final int USER_NOT_EXIST = 1;
    /**
     * The user name or password you entered is not correct. The password is invalid.
     */
    public static final int ERROR_PASSWORD = 2;
    /**
     * The password will expire, please reset your password.
     */
    public static final int PASSWORD_WILLINVALIDE = 3;
    /**
     * Your password has expired
     */
    public static final int PASSWORD_INVALIDE = 4;
    /**
     * Your account is locked.
     */
    public static final int USERID_LOCKED = 5;
    /**
     * The login name is suspended. Please contact your system administrator. 
     */
    public static final int USERID_PAUSED = 6;
    /**
     * The login name does not have permission to log on to the system.
     */
    public static final int NO_LOGIN_PERMISSION = 7;
    /**
     * Session does not exist.
     */
    public static final int SESSION_NOT_EXIST = 1008;
    /**
     * The parameter is not correct.
     */
    public static final int PARAM_ERROR = 9;
    
    /**
     * Connected to test ,The Server version is over.
     */
    public static final int LOGIN_TEST_CONNECTION = 510;
    
    /**
     * The network is error
     */
    public static final int NETWORK_ERROR = 500;
    
    /**
     * The network is timeout
     */
    public static final int NETWORK_TIMEOUT_ERROR = 520;

    /**
     * MEMORY_IS_LOW and LOW_MEMORY hold different values. A check against one never matches the
     * other.
     */
    public static final int MEMORY_IS_LOW = 1234;
    
    public static final int LOW_MEMORY = 1014;
    /**
     * Connection TimeOut value.
     */
    public static final int MAX_CONNECTION_TIMEOUT = 60 * 1000;
    
    /**
     * Implicit login mode.
     */
    public static final int LOGIN_MODE_IMPLICIT = 0;
    /**
     * Indicative login mode.
     */
    public static final int LOGIN_MODE_INDICATE = 1;
}
