/*
 * Wraps any business request object in an envelope that the constructor fills with the device id,
 * client version, source, language and an empty monitor field.
 */
package com.obnotia.bean.request;

import com.obnotia.global.DeviceParams;
import com.obnotia.managers.UserInfoManager;

public class PostBody<T> {

	public final String device_id;
	public final int version;
	public final String source;
	public final String language;
	public final String dt_monitor;
	public final T biz_request;

	public PostBody(T biz_request) {
		this.device_id = DeviceParams.getDeviceId();
		// Version 140 and source "ANDROID" are the same in every envelope. The language is read
		// once, when the body is created, so a later language change does not alter existing
		// bodies.
		this.version = 140;
		this.source = "ANDROID";
		this.language = UserInfoManager.getInstance().getLanguage();
		this.dt_monitor = "";
		this.biz_request = biz_request;
	}

	@Override
	public String toString() {
		// Prints the wrapped request through its own toString.
		return "PostBody{" +
				"device_id='" + device_id + '\'' +
				", version=" + version +
				", source='" + source + '\'' +
				", language='" + language + '\'' +
				", dt_monitor='" + dt_monitor + '\'' +
				", biz_request=" + biz_request +
				'}';
	}
}
