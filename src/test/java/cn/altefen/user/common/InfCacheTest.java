/*
 * Checks that InfCache stores the signed-in user's profile so that a newly obtained instance reads
 * it back, that clear resets fields to their defaults, and that score and coin never fall below
 * zero.
 */
package cn.altefen.user.common;

import android.content.Context;

import cn.altefen.user.common.cache.InfCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The user cache. */
@RunWith(RobolectricTestRunner.class)
public class InfCacheTest {
    private Context app;
    private InfCache cache;

    @Before
    public void emptyCache() {
        app = RuntimeEnvironment.getApplication();
        // Clear first, then obtain the cache again, so each test starts from empty storage.
        InfCache.init(app).clear();
        cache = InfCache.init(app);
    }

    @Test
    public void keepsTheUserUntilCleared() {
        cache.setUserId(42);
        cache.setInfo(InfCache.MOBILE_KEY, "13800000000");
        cache.setNickName("小明");
        // An empty nickname does not replace the stored one: the name still reads back as the
        // earlier value.
        cache.setNickName("");
        cache.setSex(2);
        cache.setHeadIcon("https://user.webapp.example/h.png");
        cache.setInviteCode("AB12");
        cache.setLevel(3);
        // Integer flags read back as booleans: 1 and 2 both give true.
        cache.setIsVip(1);
        cache.setMsgFlag(2);
        cache.setReceiveName("张三");
        cache.setReceiveMobile("13900000000");
        cache.setAddress("北京");
        cache.setPlato(7L);

        // A new instance reads the values, so they are held beyond the instance that wrote them.
        InfCache again = InfCache.init(app);
        assertEquals(42, again.getUserId());
        assertEquals("13800000000", again.getMobile());
        assertEquals("小明", again.getNickName());
        assertEquals(2, again.getSex());
        assertEquals("https://user.webapp.example/h.png", again.getHeadIcon());
        assertEquals("AB12", again.getInviteCode());
        assertEquals(3, again.getLevel());
        assertTrue(again.getIsVip());
        assertTrue(again.getMsgFlag());
        assertEquals("张三", again.getReceiveName());
        assertEquals("13900000000", again.getReceiveMobile());
        assertEquals("北京", again.getAddress());
        assertEquals(Long.valueOf(7), again.getPlato());

        again.clear();
        InfCache fresh = InfCache.init(app);
        assertEquals(0, fresh.getUserId());
        assertEquals("", fresh.getNickName());
        // After clear the sex field reads 1 rather than 0, while the other checked fields return
        // to 0, empty or false.
        assertEquals(1, fresh.getSex());
        assertFalse(fresh.getIsVip());
        assertEquals(Long.valueOf(0), fresh.getPlato());
    }

    @Test
    public void scoreAndCoinNeverGoBelowZero() {
        // Negative results are held at zero: setting -5 gives 0; 5 - 8 gives 0, not -3; then 0 + 4
        // + 3 gives 7.
        cache.setScore(-5);
        assertEquals(0, cache.getScore());
        cache.addScore(5);
        cache.addScore(-8);
        assertEquals(0, cache.getScore());
        cache.addScore(4);
        cache.addScore(3);
        assertEquals(7, cache.getScore());

        cache.setCoin(3);
        // Coin behaves the same way: 3 - 3 = 0, then + 2 = 2.
        cache.addCoin(-3);
        assertEquals(0, cache.getCoin());
        cache.addCoin(2);
        assertEquals(2, cache.getCoin());
    }
}
