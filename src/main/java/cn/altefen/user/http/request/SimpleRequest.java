/*
 * Request carrying only the given command plus the user fields set by BaseRequest.
 */
package cn.altefen.user.http.request;

public class SimpleRequest extends BaseRequest {

	private static final long serialVersionUID = -6764798955397132080L;

	public SimpleRequest(String mCmd) {
		cmd = mCmd;
	}
}
