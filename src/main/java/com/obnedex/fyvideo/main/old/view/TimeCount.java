package com.obnedex.fyvideo.main.old.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TimeCount extends CountDownTimer {
	private TextView timerText;
	private TextView textButton;
	private Context context;
	
	/**
	 * Formats a remaining duration, so hours wrap past 24.
	 */
	private SimpleDateFormat detailFormat = new SimpleDateFormat("HH:mm:ss");
	private boolean onTick = false;
	
	public static final int SHOW_DETAIL = 0; // 以时:分:秒显示剩余时间
	public static final int SHOW_NORMAL = 1; // 以秒数显示剩余时间
	
	private int type;
	
	/**
	 * @param millisInFuture    The number of millis in the future from the call
	 *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
	 *                          is called.
	 * @param countDownInterval The interval along the way to receive
	 *                          {@link #onTick(long)} callbacks.
	 */
	public TimeCount(Context context, long millisInFuture, long countDownInterval, TextView timerText, int type) {
		super(millisInFuture, countDownInterval);
		this.timerText = timerText;
		this.context = context;
		this.type = type;
		if (type == SHOW_DETAIL) {
			// UTC stops the local offset from shifting the duration, e.g. 3,661,000 ms shows
			// 01:01:01.
			detailFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		}
	}
	
	public TimeCount changeButtonStatus(TextView button) {
		this.textButton = button;
		return this;
	}
	
	@Override
	public void onFinish() {//计时完毕时触发
		timerText.setEnabled(true);
		
		// With no button, the text is reset only if at least one tick ran. With a button, only the
		// button is re-enabled and timerText keeps its last text.
		if (textButton == null) {
			if (onTick) {
				timerText.setText("重新发送");//重新获得验证码
				onTick = false;
			}
		} else {
			if (!textButton.isEnabled()) {
				textButton.setEnabled(true);
			}
		}
	}
	
	@Override
	public void onTick(long millisUntilFinished) {//计时过程显示
		timerText.setEnabled(false);
		String format = null;
		// A type other than the two constants leaves format null.
		switch (this.type) {
			case SHOW_DETAIL:
				Date date = new Date(millisUntilFinished);
				format = detailFormat.format(date);
				break;
			case SHOW_NORMAL:
				timerText.setEnabled(false);
				// Integer division truncates, e.g. 59,999 ms shows "59s".
				format = millisUntilFinished / 1000 + "s";
				break;
		}

		// Stays true from the first tick until onFinish resets it, which happens only when no
		// button is set.
		onTick = true;
		timerText.setText(format);
	}
	
	public boolean isOnTick() {
		return onTick;
	}
}
