/*
 * Keeps one process-wide Engine, reached through getInstance(), that holds the session SSOID, a
 * service code and the service addresses. getWebServiceIp returns webServiceIp2 while isAPP1 is
 * true and webServicePic otherwise, then resets the flag to true. As a result, setAPP1(false)
 * affects only the next call: after setAPP1(false), the first call returns webServicePic and the
 * second returns webServiceIp2.
 */
package com.dalvebex.engine;

import android.util.Log;

/**
 * 存放着SSOID以及webservice地址
 */
public class Engine {
	private static final String TAG = "Engine";
	/**
	 * Created eagerly when the class loads, so the constructor reads the system property only
	 * once; setting the property later has no effect.
	 */
	private static Engine instance = new Engine();
	/** 保存登录的SSOID */
	private String ssoid = "";
	private String webServiceIp2 = "http://ws.example:8080/CXFDemo/services/AutoBeautyService?wsdl";
	private String webServicePic = "http://203.0.113.8:8080/CXFDemo/services/LoginService?wsdl";
	private String serviceCode = "";
	/** Where RegisterAct posts a new merchant's form. */
	private String registerUrl = "https://register.example/api.php";

	private boolean isAPP1 = true;

	/**
	 * The system property dalvebex.server (for example http://127.0.0.1:8080) points the three
	 * addresses at another server; without it the given addresses stay.
	 */
	private Engine() {
		String server = System.getProperty("dalvebex.server");
		if (server != null) {
			webServiceIp2 = server + "/CXFDemo/services/AutoBeautyService?wsdl";
			webServicePic = server + "/CXFDemo/services/LoginService?wsdl";
			registerUrl = server + "/api.php";
		}
	}

	public static Engine getInstance() {
		return instance;
	}

	public String getSsoid() {
		return ssoid;
	}

	public void setSsoid(String ssoid) {
		this.ssoid = ssoid;
	}

	public String getWebServiceIp() {
		String webService = webServicePic;
		if(isAPP1) {
			webService = webServiceIp2;
		}
		isAPP1 = true;
		Log.d(TAG, "webService-------->" + webService);
		return webService;
	}
	public String getWebServicePic() {
		String webService = webServicePic;
		Log.d(TAG, "webService-------->" + webService);
		return webService;
	}

	public boolean isAPP1() {
		return isAPP1;
	}

	public void setAPP1(boolean isAPP1) {
		this.isAPP1 = isAPP1;
	}

	/**
	 * Replaces only webServiceIp2. getWebServicePic and the isAPP1-false branch keep returning
	 * webServicePic.
	 */
	public void setWebServiceIp(String webServiceIp) {
		this.webServiceIp2 = webServiceIp;
	}

	public String getRegisterUrl() {
		return registerUrl;
	}

	public String getServiceCode() {
		return serviceCode;
	}

	public void setServiceCode(String serviceCode) {
		this.serviceCode = serviceCode;
	}

}
