/*
 * Installs a click listener on one title bar control as a no-argument task that TitleBarView
 * passes to runOnMainThread. Kind 0 targets the left image button, and every other kind targets
 * the right text, so the kind 1 that TitleBarView passes lands in the default branch.
 */
package titlebar;

import kotlin.jvm.internal.Lambda;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// 为左侧按钮或右侧文本设置点击监听的任务类
public final class TitleBarClickBinder extends Lambda<Object> implements Function0<Object> {
   public final int kind;
   public final TitleBarView view;
   public final View.OnClickListener listener;

 public TitleBarClickBinder(TitleBarView view, View.OnClickListener listener, int kind) {
       super(0);
       this.kind = kind;
       this.view = view;
       this.listener = listener;
  }

    @Override
    public final Object invoke() {
      // A null view is skipped without error, and both branches return Unit.INSTANCE to satisfy
      // Function0.
      switch (this.kind) {
             case 0: {
                 ImageView leftButton = this.view.leftButton;
               if (leftButton != null) {
                leftButton.setOnClickListener(this.listener);
			   }

             return Unit.INSTANCE;
		 }
           default: {
                  TextView rightText = this.view.rightText;
              if (rightText != null) {
                 rightText.setOnClickListener(this.listener);
			 }

             return Unit.INSTANCE;
			 }
         }
     }
}
