/*
 * Base request that fills in the user id, mobile number and app version from the shared cache and
 * package info, and leaves cmd for subclasses to set. toJson turns the whole object, subclass
 * fields included, into JSON through JsonUtils.
 */
package cn.altefen.user.http.request;

import cn.altefen.user.SalonApplication;
import cn.altefen.user.common.cache.InfCache;

import com.ZLibrary.base.util.JsonUtils;
import com.ZLibrary.base.util.PackageUtils;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class BaseRequest implements Serializable {

	private static final long serialVersionUID = 6958626001923002760L;

	@Expose
	public String cmd;

	@Expose
	public int userId;
	@Expose
	public String mobile;
	@Expose
	public String version;// 版本号
	
	/**
	 * Every subclass constructor runs this first, so the cached user fields are read once, when
	 * the request is built. A request built before the cache changes keeps the old values.
	 */
	public BaseRequest(){
		userId=InfCache.init(SalonApplication.get()).getUserId();
		mobile=InfCache.init(SalonApplication.get()).getMobile();
		version=PackageUtils.getAppVersionName(SalonApplication.get());
	}

	public String toJson() {
		return JsonUtils.toJson(this);
	}
}
