package titlebar;

/**
 * TitleBarView routes each method through runOnMainThread, so callers may use any thread.
 */
public interface TitleBarControl {
  /**
    * 显示右侧按钮
   */
 void showRightButton();

   /**
    * 隐藏右侧按钮
   */
 void hideRightButton();

   /**
   * 标题栏显示控制
    */
   void setBarContentVisible(boolean visible);

    /**
  * 设置左侧按钮
   * @param visible 为 true 时点击左侧按钮返回上一页
    */
  void setLeftButtonVisible(boolean visible);

   /**
    * 设置标题
  */
  void setTitle(String title);

   /**
   * 设置标题栏背景颜色
    */
   void setTitleBarBackgroundColor(String color);

   /**
   * 设置标题颜色
   */
  void setTitleTextColor(String color);

}
