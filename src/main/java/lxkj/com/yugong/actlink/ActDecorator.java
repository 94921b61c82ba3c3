/*
 * Setup hooks for a screen, run before and after its content view is set.
 */
package lxkj.com.yugong.actlink;

public interface ActDecorator {
    /**
     * 在setContentView之前，比如，在此方法里添加观察者
     */
    void beforeContentView();

    /**
     * 在setContentview之后进行初始化的内容，比如：绑定控件,判断登录有关的
     */
    void afterContentView();

}
