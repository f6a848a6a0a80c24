package cn.altefen.user.common.base;

/**
 * 选图Activity基类
 */
public abstract class BasePicSelectActivity<T> extends BaseActivity<T> {
}
