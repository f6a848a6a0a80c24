/*
 * Request for a verification code, preset to the VCODE command with a default phone number.
 */
package cn.altefen.user.http.request;

import cn.altefen.user.common.cons.ServiceCons;

import com.google.gson.annotations.Expose;

public class VerifyCodeRequest extends BaseRequest {

	private static final long serialVersionUID = 1467293005626251982L;
	@Expose
	public String times;
	@Expose
	public String phoneNum;
	
	public VerifyCodeRequest(){
		cmd=ServiceCons.SERVICE_NAME.VCODE;
		// Millisecond epoch time as decimal text, taken once at construction.
		times=System.currentTimeMillis()+"";
		phoneNum="10000000000";
	}
}
