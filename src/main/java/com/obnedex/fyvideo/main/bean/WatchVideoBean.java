/*
 * Extends VideoBean with an in-memory checked flag, false by default, for selection state.
 */
package com.obnedex.fyvideo.main.bean;

import com.obnedex.common.bean.VideoBean;

public class WatchVideoBean extends VideoBean {

  private boolean mChecked;

  public boolean isChecked() {
    return mChecked;
  }

  public void setChecked(boolean checked) {
    mChecked = checked;
  }
}
