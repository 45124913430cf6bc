/*
 * Image view made square from its width: onMeasure passes the width spec for both dimensions, so
 * the height is measured under the same constraint.
 */
package com.obnedex.fyvideo.main.old.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 功能描述   宽高一致的imageview
 */
public class SquareWidthImageView extends AppCompatImageView {
	public SquareWidthImageView(Context context) {
		super(context);
	}

	public SquareWidthImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);//按照宽度值重新设置高度，保持一致正方形效果
	}
}
