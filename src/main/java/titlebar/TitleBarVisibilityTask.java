/*
 * Shows or hides parts of the title bar and is run on the main thread by TitleBarView. The hiding
 * branches set GONE, so hidden parts take no space, and the showing branches set VISIBLE. Showing
 * the left button or the right container also installs a TitleBarNavListener: the left button goes
 * back, and the refresh button reloads the page.
 */
package titlebar;

import kotlin.jvm.internal.Lambda;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// 修改标题栏控件可见性的任务类
public final class TitleBarVisibilityTask extends Lambda<Object> implements Function0<Object> {
        /**
         * kind picks the branch in invoke(); TitleBarView passes 0 to 5, and any value above 4 takes
         * the default branch.
         */
        public final int kind; public final TitleBarView view;

 public TitleBarVisibilityTask(TitleBarView view, int kind) {
       super(0);
       this.kind = kind; this.view = view;
 }

   @Override
   public final Object invoke() {
         switch (this.kind) {
               case 0: {
                     ImageView leftButton = this.view.leftButton;
                     if (leftButton != null) {
                          // Kind 0 only hides the button and leaves its click listener in place.
                          leftButton.setVisibility(8);
					}
                    break;
				}
             case 1: {
                   RelativeLayout rightContainer = this.view.rightContainer;
                   if (rightContainer != null) {
                      rightContainer.setVisibility(8);
				    }
                    break;
				}
              case 2: {
                    TitleBarView titleBar = this.view;
                   // Kind 2 hides the divider and the bar layout together, and the default branch
                   // shows both again.
                   View divider = titleBar.divider;
                   if (divider != null) {
                       divider.setVisibility(8);
				}
				   RelativeLayout barLayout = titleBar.barLayout;
                 if (barLayout != null) {
                     barLayout.setVisibility(8);
				}
				    break;
			}
            case 3: {
                   TitleBarView titleBar = this.view;
                   ImageView leftButton = titleBar.leftButton;
                   if (leftButton != null) {
                     leftButton.setVisibility(0);
				  }
                    ImageView backButton = titleBar.leftButton;
                    if (backButton != null) {
                       // This replaces any listener set earlier through setOnBtnLeftClickListener,
                       // because a view keeps only one click listener.
                       backButton.setOnClickListener(new TitleBarNavListener(titleBar, 0));
				   }
				    break;
			}
            case 4: {
                   TitleBarView titleBar = this.view;
                  RelativeLayout rightContainer = titleBar.rightContainer;
                  if (rightContainer != null) {
                     rightContainer.setVisibility(0);
				  }

                   TextView refreshButton = titleBar.refreshButton;
                  if (refreshButton != null) {
                      // The refresh listener goes on refreshButton, while
                      // setOnBtnRightClickListener targets rightText, so neither overwrites the
                      // other.
                      refreshButton.setOnClickListener(new TitleBarNavListener(titleBar, 1));
                  }
                  break;
	}
   default: {
            // Reached by kind 5 and by any other value outside 0 to 4, including negative values.
            TitleBarView titleBar = this.view;
            View divider = titleBar.divider;
          if (divider != null) {
            divider.setVisibility(0);
		}

		 RelativeLayout barLayout = titleBar.barLayout;
         if (barLayout != null) {
             barLayout.setVisibility(0);
	}
	  }
	}

       // Every branch returns the same Unit.INSTANCE value.
       return Unit.INSTANCE;
        }
    }
