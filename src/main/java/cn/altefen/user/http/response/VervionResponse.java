/*
 * Version response: version name, changelog, file name and an int force flag, plus the base status
 * fields.
 */
package cn.altefen.user.http.response;

import com.google.gson.annotations.Expose;

public class VervionResponse extends BaseResponse {

	private static final long serialVersionUID = -2726973718362027688L;
	@Expose
	public String version; // 版本名
	@Expose
	public String changelog; // 版本更新说明
	@Expose
	public String file; // 文件名称
	@Expose
	public int force;// 版本是否强制



}
