/*
 * Upload response whose data field holds the UploadBean describing the stored file.
 */
package cn.altefen.user.http.response;

import cn.altefen.user.http.bean.UploadBean;

import com.google.gson.annotations.Expose;

public class UploadResponse extends BaseResponse{

	private static final long serialVersionUID = -524506643256655025L;

	@Expose
	public UploadBean data;
	
}
