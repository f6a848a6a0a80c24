/*
 * Holds request constants in three groups: service paths or names, local request ids, and the
 * response codes the server returns as strings.
 */
package cn.altefen.user.common.cons;

public class ServiceCons {

    /**
     * 请求接口服务的名称(去掉后台事务；尽量不要重复命名)
     */
    public static class SERVICE_NAME {

        /**
         * Only VCODE is a path with a query; the others are bare names.
         */
        public static final String VCODE = "/verifys/0.1/get/code?times=";// 获取验证码
        public static final String VCODE_CHECK = "VCodeCheck";// 验证码校验
        public static final String SIGNUP= "SignUp";// 注册
        public static final String BD_PUSH_BIND= "BdPushBind";// 百度推送
        public static final String VERVION= "Vervion";// 版本更新
    }

    /**
     * 请求接口流水号（本地用即可；尽量不要重复命名）
     */
    public static class REQUEST_ID {
        /**
         * VolleyUtil tags each request with "rid" plus this id and passes the id back to the
         * success listener, so the ids should stay unique.
         */
        public static final int VCODE = 1001;
        public static final int VCODE_CHECK = 1002;
        public static final int VERVION = 1003;
        public static final int SIGNUP= 1004;
        public static final int BD_PUSH_BIND= 1005;
    }

    /**
     * 回复后台数据code
     */
    public static class RESPONSE_CODE {

        public static final String CODE_TOKEN_FAILE = "104";// 用户登录时效过

        public static final String CODE_SUCCESS = "0";// 成功

    }
}
