/*
 * Goods detail response whose data member holds the goods id, merchant id, proxy flag and name.
 */
package cn.altefen.user.http.response;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class GoodsDetailResponse extends BaseResponse {

	private static final long serialVersionUID = -9078541761594144565L;
	@Expose
	public Data data;
	
	/**
	 * Non-static inner class, so each Data instance is tied to an enclosing response.
	 */
	public class Data implements Serializable {
		@Expose
		public Integer id; // 货品编号
		@Expose
		public Integer businesId; // 商家编号
		@Expose
		public Integer isProxy; // 是否委托商家
		@Expose
		public String goodsName; // 货品名称
	}
}
