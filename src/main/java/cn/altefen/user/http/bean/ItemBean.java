/*
 * Serializable holder for a single integer id, which is null until set.
 */
package cn.altefen.user.http.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ItemBean implements Serializable {

	private static final long serialVersionUID = -187895032831510159L;

	@Expose
	public Integer id; // 编号
	

}
