/*
 * Common fields of service replies, with JSON output through JsonUtils and a success check against
 * the service's success code.
 */
package cn.altefen.user.http.response;

import cn.altefen.user.common.cons.ServiceCons;

import com.ZLibrary.base.util.JsonUtils;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class BaseResponse implements Serializable {

	private static final long serialVersionUID = 3161750884000979484L;

    @Expose
    public String respCode; //错误码，0成功
    @Expose
    public String respDesc; //服务的错误说明
    @Expose
    public String serviceTime; //当前服务器时间  
    @Expose
    public int respScore = 0; // 用户积分
    @Expose
    public int respCoin = 0; // 用户K币
	
	
	public String toJson() {

		return JsonUtils.toJson(this);

	}
	
	public boolean isOK(){
		
		// Calling equals on the constant means a null respCode gives false instead of throwing.
		return ServiceCons.RESPONSE_CODE.CODE_SUCCESS.equals(respCode);
		
	}
	
}
