package com.dalvebex.webservice.version;

/**
 * The newer version that businessAppUpdate offers and where to download it.
 */
public class VersionInfo {
	String targetVersion;
	String url;

	public void setTargetVersion(String targetVersion) {
		this.targetVersion = targetVersion;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
