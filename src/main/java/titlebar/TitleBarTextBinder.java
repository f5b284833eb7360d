/*
 * Applies one string to the title bar as a deferred task that TitleBarView passes to
 * runOnMainThread. The kind selects the target: 0 sets the right text, 1 the title text, 2 the bar
 * background colour, and any other value the title text colour, which TitleBarView requests with
 * kind 3.
 */
package titlebar;

import kotlin.jvm.internal.Lambda;

import app.helper.ViewUtils;

import android.widget.RelativeLayout;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// 设置标题栏文本与颜色的任务类 (适配 String 类型)
public final class TitleBarTextBinder extends Lambda<Object> implements Function0<Object> {
      public final int kind;
      public final TitleBarView view;
      public final String text;

   public TitleBarTextBinder(TitleBarView view, String text, int kind) {
        super(0);
        this.kind = kind;
        this.view = view;
        this.text = text;
       }

    @Override
    public final Object invoke() {
     switch (this.kind) {
         case 0: {
             TextView rightText = this.view.rightText;
             if (rightText != null) {
              rightText.setText(this.text);
			   }

             return Unit.INSTANCE;
         }
         case 1: {
             TextView titleText = this.view.titleText;
           if (titleText != null) {
             titleText.setText(this.text);
		 }

         return Unit.INSTANCE;
         }
      case 2: {
            // Only barLayout is recoloured, not the TitleBarView itself.
            RelativeLayout barLayout = this.view.barLayout;
          if (barLayout != null) {
           // Colour strings go through ViewUtils.parseColor first, while the text branches pass
           // the string unchanged.
           barLayout.setBackgroundColor(ViewUtils.parseColor(this.text));
		}

         return Unit.INSTANCE;
      }
      default: {
            TextView titleText = this.view.titleText;
           if (titleText != null) {
             titleText.setTextColor(ViewUtils.parseColor(this.text));
		}

        return Unit.INSTANCE;
    }
     }
   }
}
