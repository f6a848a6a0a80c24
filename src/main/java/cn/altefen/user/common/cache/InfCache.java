/*
 * Keeps the user's profile, score, coin balance, level, VIP and message flags, and mailing details
 * in the "inf_cache" preference file, behind a single shared instance. Most getters read the file
 * again and copy the value into a matching field before returning it, so those fields only mirror
 * the last read and are never the source of truth. The named string setters skip empty input, and
 * the score and coin setters store anything at or below zero as 0. addScore and addCoin build on
 * those getters and setters for read-modify-write updates. destroy(), run by clear(), drops the
 * shared instance so the next init() builds a fresh one.
 */
package cn.altefen.user.common.cache;

import android.content.Context;

import com.ZLibrary.base.util.StringUtils;

/**
 * 缓存数据类
 * 
 */
public class InfCache extends BaseCache {

    public final static String SP_FILE_NAME = "inf_cache";

    public static final String USER_ID_KEY = "user_id";
    public static final String MOBILE_KEY = "mobile";
    public static final String NICK_NAME_KEY = "nick_name";
    public static final String SEX_KEY = "sex";
    public static final String HEAD_ICON_KEY = "head_icon";
    public static final String TOKEN_KEY = "token";
    public static final String INVITE_CODE_KEY = "invite_code";
    public static final String SCORE_KEY = "score";
    public static final String MCOIN_KEY = "mCoin";
    public static final String LEVEL_KEY = "level";
    public static final String ISVIP_KEY = "isVip";
    public static final String MSGFLAG_KEY = "msgFlag";
    public static final String DOWNLOAD_PLATO = "downloadplato";


    /**
     * The shared instance is null until init() runs, and null again after destroy().
     */
    private static InfCache cache;
    private Context ctx;
    // 用户编号
    private int userId;
    // 注册手机号
    private String mobile;
    // 昵称
    private String nickName;
    // 性别
    private int sex;
    // 头像
    private String headIcon;
    // 登录令牌
    private String token;
    // 邀请码
    private String inviteCode;

    private int score;
    private int mCoin;

    // 普通用户等级
    private int level;

    private int isVip;

    private int msgFlag;

    private String receiveName;//接收积分人姓名
    private String receiveMobile;//接收积分人手机号
    private String address;//邮寄地址

    /**
     * Private, so instances come only from init(), which passes the application context.
     */
    private InfCache(Context ctx) {
        super(ctx, SP_FILE_NAME);
        this.ctx = ctx;
    }

    /**
     * Creates the instance lazily on the first call, and later calls ignore ctx. Using
     * getApplicationContext() keeps the cache from holding on to an Activity.
     */
    public static InfCache init(Context ctx) {
        if (cache == null)
            cache = new InfCache(ctx.getApplicationContext());
        return cache;
    }

    // -----------------------用户个人信息------------------------------
    public int getUserId() {
        // Returns the default 0 when no id has been stored. The cast assumes the value was saved
        // as an int, as setUserId does.
        userId = (Integer) sp.get(USER_ID_KEY, 0);
        return userId;
    }

    public void setUserId(int mUserId) {
        sp.put(USER_ID_KEY, mUserId);
    }

    public String getNickName() {
        nickName = (String) sp.get(NICK_NAME_KEY, "");
        return nickName;
    }

    public void setNickName(String mNickName) {
        // Input that StringUtils.isEmpty rejects is ignored, so a stored nickname cannot be
        // blanked through this setter.
        if (!StringUtils.isEmpty(mNickName)) {
            sp.put(NICK_NAME_KEY, mNickName);
        }
    }

    public String getHeadIcon() {
        headIcon = (String) sp.get(HEAD_ICON_KEY, "");
        return headIcon;
    }

    public void setHeadIcon(String mHeadIcon) {
        if (!StringUtils.isEmpty(mHeadIcon)) {
            sp.put(HEAD_ICON_KEY, mHeadIcon);
        }

    }

    public String getMobile() {
        mobile = (String) sp.get(MOBILE_KEY, "");
        return mobile;
    }

    public int getSex() {
        // Defaults to 1 when no value has been stored.
        sex = (Integer) sp.get(SEX_KEY, 1);
        return sex;
    }

    public void setSex(int mSex) {
        sp.put(SEX_KEY, mSex);
    }

    public String getInviteCode() {
        inviteCode = (String) sp.get(INVITE_CODE_KEY, "");
        return inviteCode;
    }

    public void setInviteCode(String mInviteCode) {
        if (!StringUtils.isEmpty(mInviteCode)) {
            sp.put(INVITE_CODE_KEY, mInviteCode);
        }
    }

    public int getScore() {
        score = (Integer) sp.get(SCORE_KEY, 0);
        return score;
    }

    public void setScore(int mScore) {
        // Zero or negative input is stored as 0; for example, setScore(-5) writes 0.
        if (mScore > 0) {
            sp.put(SCORE_KEY, mScore);
        } else {
            sp.put(SCORE_KEY, 0);
        }
    }

    public int getCoin() {
        mCoin = (Integer) sp.get(MCOIN_KEY, 0);
        return mCoin;
    }

    public void setCoin(int mCoin) {
        if (mCoin > 0) {
            sp.put(MCOIN_KEY, mCoin);
        } else {
            sp.put(MCOIN_KEY, 0);
        }
    }

    public int getLevel() {
        level = (Integer) sp.get(LEVEL_KEY, 0);
        return level;
    }

    public void setLevel(int mLevel) {
        sp.put(LEVEL_KEY, mLevel);
    }

    public boolean getIsVip() {
        isVip = (Integer) sp.get(ISVIP_KEY, 0);
        // Only a stored value of exactly 1 counts as VIP, so 0, 2 or any other number returns
        // false. getVipStates returns the raw number instead.
        return isVip == 1 ? true : false;
    }

    public void setIsVip(int mIsVip) {
        sp.put(ISVIP_KEY, mIsVip);
    }
    public int getVipStates() {
        isVip = (Integer) sp.get(ISVIP_KEY, 0);
        return isVip ;
    }

    public boolean getMsgFlag() {
        msgFlag = (Integer) sp.get(MSGFLAG_KEY, 0);
        // Unlike getIsVip, any non-zero value counts as true here.
        return msgFlag == 0 ? false : true;
    }

    public void setMsgFlag(int mMsgFlag) {
        sp.put(MSGFLAG_KEY, mMsgFlag);
    }

    /**
     * 判断用户是否已登录（当前总是返回false）
     */
    public boolean isLogin() {
        return false;
    }

    /**
     * Adds a signed delta to the stored score. A zero delta returns without touching storage, and
     * a result at or below zero is clamped. For example, 30 plus -50 gives -20, which is stored as
     * 0. A sum that overflows and wraps negative also ends at 0.
     */
    public void addScore(int score) {
        if (score == 0) {
            return;
        }
        int old = getScore();
        old += score;
        if (old <= 0) {
            old = 0;
        }
        setScore(old);
    }
    /**
     * Follows the same clamp rule as addScore, applied to the coin balance through getCoin and
     * setCoin.
     */
    public void addCoin(int coin) {
        if (coin == 0) {
            return;
        }
        int old = getCoin();
        old += coin;
        if (old <= 0) {
            old = 0;
        }
        setCoin(old);
    }

    /**
     * Private keys for the mailing details read and written below.
     */
    private static final String RECEIVE_NAME = "receiveName";
    private static final String RECEIVE_MOBILE = "receiveMobile";
    private static final String RECEIVE_ADDRESS = "receiveAddress";

    public String getReceiveName() {
        receiveName = (String) sp.get(RECEIVE_NAME, "");
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        if (!StringUtils.isEmpty(receiveName)) {
            sp.put(RECEIVE_NAME, receiveName);
        }
    }

    public String getReceiveMobile() {
        receiveMobile = (String) sp.get(RECEIVE_MOBILE, "");
        return receiveMobile;
    }

    public void setReceiveMobile(String receiveMobile) {
        if (!StringUtils.isEmpty(receiveMobile)) {
            sp.put(RECEIVE_MOBILE, receiveMobile);
        }
    }

    public String getAddress() {
        address = (String) sp.get(RECEIVE_ADDRESS, "");
        return address;
    }

    public void setAddress(String address) {
        if (!StringUtils.isEmpty(address)) {
            sp.put(RECEIVE_ADDRESS, address);
        }
    }


    /**
     * Reads any key generically. The cast assumes the stored value is a String, and "" is returned
     * when the key is absent.
     */
    public String getInfo(String infoKey) {
        return (String) sp.get(infoKey, "");
    }

    /**
     * 缓存内容
     */
    public void setInfo(String infoKey, String value) {
        // Only the key is checked, and the value is passed to sp.put as given.
        if (!StringUtils.isEmpty(infoKey)) {
            sp.put(infoKey, value);
        }
    }
    public Long getPlato() {
        // The default is a long zero, so the cast to Long matches when nothing has been stored.
        return (Long)sp.get(DOWNLOAD_PLATO, 0l);
    }

    public void setPlato(Long platoid) {
        sp.put(DOWNLOAD_PLATO, platoid);
    }

    @Override
    public void destroy() {
        // Clears only the static reference. BaseCache.clear() empties the file before this runs,
        // and callers holding the old instance keep their reference.
        cache = null;
    }
}
