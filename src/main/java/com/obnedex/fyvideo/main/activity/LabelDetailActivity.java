package com.obnedex.fyvideo.main.activity;

import com.obnedex.common.old.http.HttpConstant;

import java.util.HashMap;

/**
 * Route /main/LabelDetailActivity: the videos of a label (extra "labelName"), found with
 * GET_SEARCH_VIDEO_LIST; shown as the live square shows its rooms.
 */
public class LabelDetailActivity extends LiveSquareActivity {

    @Override
    protected String getTitleText() {
        String name = getIntent().getStringExtra("labelName");
        return name != null ? "#" + name : "";
    }

    @Override
    protected String getListUrl() {
        return HttpConstant.GET_SEARCH_VIDEO_LIST;
    }

    @Override
    protected void putParams(HashMap<String, Object> map) {
        String name = getIntent().getStringExtra("labelName");
        map.put("keyword", name != null ? name : "");
    }
}
