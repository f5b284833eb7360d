/*
 * Title bar container that inflates a layout holding the bar controls and a content frame, and
 * implements TitleBarControl. Each setter builds a small task (TitleBarVisibilityTask,
 * TitleBarClickBinder or TitleBarTextBinder) with a kind number and hands it to runOnMainThread,
 * so callers may use the setters from any thread. The tasks work on the final view fields found in
 * the constructor. The navigation listener they install reads webView, which attachWebView sets.
 */
package titlebar;

import app.bridge.DeferredCall;

import webbridge.EasyWebView;
import webbridge.BridgeWebView;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;

/**
 * 自定义标题栏实现，支持左侧返回键、标题和右侧自定义文本按钮。
 */
public class TitleBarView extends FrameLayout implements TitleBarControl {
   public final RelativeLayout barLayout;
    public final ImageView leftButton;
    public final TextView titleText;
    public final TextView rightText;
    public final RelativeLayout rightContainer;
    public final TextView refreshButton;
    public final View divider;
    public final FrameLayout contentLayout;
    public EasyWebView webView;

   public TitleBarView(Activity context) {
         super(context, null, -1);
      // Inflation must come before the findViewById calls, which search the children just attached
      // to this view. An id missing from the layout leaves its field null, and every task checks
      // for that.
      LayoutInflater.from(context).inflate(2131427378, this, true);
     this.contentLayout = (FrameLayout) findViewById(2131231240);
    this.barLayout = (RelativeLayout) findViewById(2131231208);
    this.leftButton = (ImageView) findViewById(2131230838);
  this.divider = findViewById(2131231162);
   this.titleText = (TextView) findViewById(2131230820);
   this.rightText = (TextView) findViewById(2131230840);
   this.rightContainer = (RelativeLayout) findViewById(2131230924);
   this.refreshButton = (TextView) findViewById(2131230839);
  }

   /**
    * 在主线程执行任务；若当前已在主线程则直接执行。
    */
    public static void runOnMainThread(Function0<Object> action) {
       // On the main thread the action runs before this method returns. From any other thread it
       // is posted to the main looper and runs later, so the change is not yet applied when the
       // setter returns.
       if (Looper.myLooper() == Looper.getMainLooper()) {
            action.invoke();
     } else {
             new Handler(Looper.getMainLooper()).post(new DeferredCall(action, 1));
       }
     }

   @Override
  public final void showRightButton() {
  runOnMainThread(new TitleBarVisibilityTask(this, 4));
    }

@Override
    public final void hideRightButton() {
   runOnMainThread(new TitleBarVisibilityTask(this, 1));
     }

@Override
    public final void setBarContentVisible(boolean visible) {
      // true uses kind 5, which falls into TitleBarVisibilityTask's default branch and shows the
      // divider and the bar. false uses kind 2, which hides both.
      if (visible) {
           runOnMainThread(new TitleBarVisibilityTask(this, 5));
  } else {
         runOnMainThread(new TitleBarVisibilityTask(this, 2));
          }
       }

@Override
   public final void setLeftButtonVisible(boolean visible) {
      if (visible) {
          // Kind 3 also sets the back-navigation listener on the left button, while kind 0 only
          // hides the button.
          runOnMainThread(new TitleBarVisibilityTask(this, 3));
     } else {
         runOnMainThread(new TitleBarVisibilityTask(this, 0));
      }
    }

  public final void setContent(View contentView) {
    FrameLayout content = this.contentLayout;
   if (content != null) {
       // Earlier content is removed before the new view is added, so afterwards the frame holds
       // only contentView.
       content.removeAllViews();
     }
   if (content != null) {
       content.addView(contentView);
      }
    }

   public final void attachWebView(EasyWebView webView) {
   this.webView = webView;
  if (webView != null) {
      ((BridgeWebView)webView).getWebView();
    }
    }

    public ViewGroup getWebParentLayout() {
        return this;
  }

   public void setOnBtnLeftClickListener(View.OnClickListener listener) {
        runOnMainThread(new TitleBarClickBinder(this, listener, 0));
    }

    public void setOnBtnRightClickListener(View.OnClickListener listener) {
      runOnMainThread(new TitleBarClickBinder(this, listener, 1));
     }

   public void setRightText(String title) {
       runOnMainThread(new TitleBarTextBinder(this, title, 0));
  }

   @Override
   public void setTitle(String title) {
      runOnMainThread(new TitleBarTextBinder(this, title, 1));
  }

 @Override
 public void setTitleBarBackgroundColor(String color) {
      runOnMainThread(new TitleBarTextBinder(this, color, 2));
  }

   @Override
    public void setTitleTextColor(String color) {
          runOnMainThread(new TitleBarTextBinder(this, color, 3));
    }
}
