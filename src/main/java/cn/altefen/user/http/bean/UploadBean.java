/*
 * Serializable record of an upload's id, url and image path; UploadResponse carries one as its
 * data.
 */
package cn.altefen.user.http.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class UploadBean implements Serializable{

	@Expose
	public int id;
	@Expose
	public String url;
	@Expose
	public String imgPath;
}
