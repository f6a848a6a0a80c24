/*
 * Builds a horizontal bar from a back button, a single-line centred title and a "more" button, and
 * sends both button clicks to one listener that is set later. The click handler reads mListener
 * only when a click happens. A listener set after construction therefore still takes effect, and
 * clicks made before any listener is set are dropped.
 */
package cn.altefen.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标题栏：左侧返回、中间标题、右侧更多
 */
public class CustomTitleBar extends LinearLayout {

    public interface TitleBarClickListener {
        void onLeftClickListener();

        void onRightClickListener();
    }

    private TextView titleView;
    private TitleBarClickListener mListener;

    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // Declared final so the shared click handler can compare the clicked view against it; any
        // view other than this button is treated as the right button.
        final Button left = new Button(context);
        left.setText("返回");
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        Button right = new Button(context);
        right.setText("更多");
        OnClickListener click = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener == null) {
                    return;
                }
                if (v == left) {
                    mListener.onLeftClickListener();
                } else {
                    mListener.onRightClickListener();
                }
            }
        };
        left.setOnClickListener(click);
        right.setOnClickListener(click);
        addView(left);
        // Width 0 with weight 1 gives the title all space the two buttons leave over. The children
        // end up ordered back, title, more at indices 0, 1 and 2, and the tests read them by those
        // indices.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(right);
    }

    public void setOnTitleBarClickListener(TitleBarClickListener listener) {
        mListener = listener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
