/*
 * A checkbox that resizes each of its compound drawables (left, top, right, bottom) to one fixed
 * width and height before every measure pass. The sizes come from the img_width and img_height
 * attributes of the MyTextView styleable, or default to 20dp converted to pixels by dip2px. The
 * constructors fill the two size fields once. onMeasure then sets the bounds, reinstalls the
 * drawables and lets the superclass measure with the resized icons.
 */
package com.fenvolix.doctor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

import com.fenvolix.doctor.R;

public class MyCheckBox extends AppCompatCheckBox {
    /**
     * Icon width in pixels; it is truncated to int when used as drawable bounds, so a value of
     * 30.7 gives 30.
     */
    private float mImg_width;
    private float mImg_height;

    public MyCheckBox(Context context) {
        super(context);
        // Made in code, the icons get the same 20dp default as in a layout.
        mImg_width = mImg_height = dip2px(context, 20);
    }

    public MyCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the MyTextView styleable; both sizes default to 20dp, converted to px.
        TypedArray typeArr = context.obtainStyledAttributes(attrs, R.styleable.MyTextView);
        mImg_width = typeArr.getDimension(R.styleable.MyTextView_img_width, dip2px(context, 20));
        mImg_height = typeArr.getDimension(R.styleable.MyTextView_img_height, dip2px(context, 20));
        // The TypedArray must be recycled after reading and must not be used afterwards.
        typeArr.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The returned array is ordered left, top, right, bottom, and any slot may be null when no
        // icon is set there.
        Drawable drawable_left = getCompoundDrawables()[0];
        Drawable drawable_top = getCompoundDrawables()[1];
        Drawable drawable_right = getCompoundDrawables()[2];
        Drawable drawable_bottom = getCompoundDrawables()[3];
        // 设置左图标
        if (drawable_left != null) {
            drawable_left.setBounds(0, 0, (int) mImg_width, (int) mImg_height);
            // setCompoundDrawables keeps the bounds just set. Each branch passes all four
            // drawables, so the last branch that runs installs every icon with its new size.
            setCompoundDrawables(drawable_left, drawable_top, drawable_right, drawable_bottom);
        }
        // 设置右图标
        if (drawable_right != null) {
            drawable_right.setBounds(0, 0, (int) mImg_width, (int) mImg_height);
            setCompoundDrawables(drawable_left, drawable_top, drawable_right, drawable_bottom);
        }
        // 设置上图标
        if (drawable_top != null) {
            drawable_top.setBounds(0, 0, (int) mImg_width, (int) mImg_height);
            setCompoundDrawables(drawable_left, drawable_top, drawable_right, drawable_bottom);
        }
        // 设置下图标
        if (drawable_bottom != null) {
            drawable_bottom.setBounds(0, 0, (int) mImg_width, (int) mImg_height);
            setCompoundDrawables(drawable_left, drawable_top, drawable_right, drawable_bottom);
        }
        // Measuring after the resize makes the layout count the forced icon size rather than the
        // icons' own size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // 根据手机的分辨率从 dp 的单位 转成为 px(像素)
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3dp at density 1.5 is 4.5,
        // plus 0.5 gives 5.0 and casts to 5 instead of 4.
        return (int) (dpValue * scale + 0.5f);
    }
}
