/*
 * Screen where a user files an appeal: picks an appeal type from a bottom popup, writes text and a
 * contact, and attaches up to four photos. Commit checks each input, compresses the photos, and
 * asks the presenter to upload them, which reads the files back through getFiles. On upload
 * success the returned URLs are joined into mAppealAttach. Then the presenter submits the appeal
 * using getAppealType, getAppeal, getContact and getAppealAttach. The screen closes when that call
 * returns a result. Appeal types come from the server in requestServer and fill the popup's list.
 */
package com.obnedex.fyvideo.main.old.ui.homepage.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiscCache;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.obnedex.common.old.utils.Utils;
import com.obnedex.fyvideo.R;
import com.obnedex.fyvideo.main.old.adapter.ImageGridAdapter;
import com.obnedex.fyvideo.main.old.adapter.SelectAppealTypeAdapter;
import com.obnedex.fyvideo.main.old.base.BaseMvpActivity;
import com.obnedex.fyvideo.main.old.base.UploadFileBean;
import com.obnedex.fyvideo.main.old.bean.FileAppealBean;
import com.obnedex.fyvideo.main.old.bean.FileAppealTypeBean;
import com.obnedex.fyvideo.main.old.utils.compress.Luban;
import com.obnedex.fyvideo.main.old.utils.compress.OnMultiCompressListener;
import com.obnedex.fyvideo.main.old.ui.homepage.contract.FileAppealContract;
import com.obnedex.fyvideo.main.old.ui.homepage.presenter.FileAppealPresenter;
import com.obnedex.fyvideo.main.old.utils.CheckUtils;
import com.obnedex.fyvideo.main.old.utils.ViewUtils;
import com.obnedex.fyvideo.main.old.view.CustomPopupWindow;
import com.obnedex.fyvideo.main.old.view.FullyGridLayoutManager;
import com.obnedex.fyvideo.main.old.view.LinesEditView;
import com.obnedex.fyvideo.main.old.view.photoview.PhotoPreviewIntent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FileAppealActivity extends BaseMvpActivity<FileAppealContract.IView,FileAppealPresenter> implements FileAppealContract.IView, BaseQuickAdapter.OnItemChildClickListener {
    public static final int REQUEST_CODE_VIEWPAGER = 0;
    private static final int REQUEST_PICK_PHOTO = 1;

    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_middle)
    TextView tv_middle;
    @BindView(R.id.rv_add_pictrue)
    RecyclerView mRecyclerView;
    @BindView(R.id.button_add)
    ImageView mIvAdd;
    @BindView(R.id.iv_select_type)
    ImageView mIvSelect;
    @BindView(R.id.led_unbunding_explain)
    LinesEditView mLinesEditView;
    @BindView(R.id.ed_appeal_phone)
    EditText mEdPhone;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    @BindView(R.id.tv_appeal_type)
    TextView mTvType;
    @BindView(R.id.rl_appeal_type)
    RelativeLayout mRlType;

    private ImageGridAdapter mAdaper;
    /**
     * Sent to the photo chooser as its selection limit, so one pick returns at most this many
     * paths.
     */
    private int maxSelectNum = 4;
    /**
     * Paths from the last successful photo pick; null until one returns, and commit needs it to
     * build the upload files.
     */
    private ArrayList<String> images;
    private RecyclerView mGridView;
    private SelectAppealTypeAdapter mAdapter;
    private CustomPopupWindow popWindow;
    private View contentView;
    /**
     * Files the presenter uploads, read through getFiles; each commit refills it with the
     * compressed files, or with the originals if compression fails.
     */
    private List<File> mFileList = new ArrayList<>();
    private List<File> mImageList = new ArrayList<>();
    private String mSelectId;
    /**
     * Type id tapped in the popup but not yet confirmed; it only becomes mSelectId when the
     * confirm button is pressed.
     */
    private String mPendingSelectId;
    private String mSelectType;
    /**
     * Comma-joined URLs of the uploaded images, set just before the appeal is submitted.
     */
    private String mAppealAttach;

    public static void launch(Context context) {
        Intent intent = new Intent(context, FileAppealActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        tv_middle.setText("提起申述");
        initRecyclerView();
        // Builds the type popup once up front, because the type row's click handler shows
        // popWindow over contentView and needs both to exist.
        showSelectPopupWindow();
    }

    private void initRecyclerView() {
       //初始化图片
        initImageLoader();
        // Four columns, so four picked images fill a single row.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mAdaper = new ImageGridAdapter(this,new ArrayList<String>());
        mRecyclerView.setAdapter(mAdaper);
        mAdaper.setOnItemChildClickListener(this);
        mAdaper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping an image opens a preview that holds only that one path.
                String imgStr = (String) adapter.getItem(position);
                if (CheckUtils.isNotNull(imgStr)){
                    PhotoPreviewIntent intent = new PhotoPreviewIntent(FileAppealActivity.this);
                    List<String> imgList = new ArrayList<>();
                    imgList.add(imgStr);
                    intent.setPhotoPaths(imgList);
                    startActivity(intent);
                }

            }
        });
    }
    private void initImageLoader() {
        // 初始化图片
        if (!ImageLoader.getInstance().isInited()) {
            DisplayImageOptions.Builder persistLog = new DisplayImageOptions.Builder()
                    .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                    .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                    .showImageOnLoading(R.drawable.default_photo)
                    .showImageForEmptyUri(R.drawable.default_photo)
                    .considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .displayer(new FadeInBitmapDisplayer(300));

            // Memory cache size comes from the screen size, see getMemoryCacheSize.
            ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(getApplication())
                    .defaultDisplayImageOptions(persistLog.build())
                    .memoryCacheSize(getMemoryCacheSize());

            try {
                File file = new File(this.getExternalCacheDir() + File.separator + "images");
                // Disk cache cap is 500 * 1024 * 1024 = 524,288,000 bytes, stored under an
                // "images" folder in the external cache directory.
                LruDiscCache lruDiscCache = new LruDiscCache(file, DefaultConfigurationFactory.createFileNameGenerator(), 500 * 1024 * 1024);
                configBuilder.diskCache(lruDiscCache);
            } catch (IOException e1) {
                // If the disk cache cannot be created, the trace is printed and the loader is
                // still initialised, just without this disk cache.
                e1.printStackTrace();
            }
            ImageLoaderConfiguration config = configBuilder.build();
            ImageLoader.getInstance().init(config);
        }
    }

    private int getMemoryCacheSize() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // For a 1080 x 1920 screen: 3 * 4 * 1080 * 1920 = 24,883,200 bytes, the size of three
        // full-screen images at four bytes per pixel.
        return 3 * 4 * dm.widthPixels * dm.heightPixels;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled pick, returns here, so the images
        // picked before stay in place.
        switch (resultCode) {
            case RESULT_OK:
                break;
            default:
                return;
        }
        switch (requestCode) {
            case REQUEST_PICK_PHOTO:
                // A new pick replaces the whole list rather than adding to it, and the grid shows
                // the same list.
                images = data.getStringArrayListExtra("com.ns.mutiphotochoser.extra.PHOTO_PATHS");
                mAdaper.setNewData(images);
                break;
            default:
                break;
        }
    }

    @Override
    protected void requestServer() {
        // Loads the appeal types; onReturnFileAppealTypeSuccess puts them into the popup's list.
        mPresenter.getFileAppealTypeList();
    }

    @Override
    protected void setListener() {
        ll_back.setOnClickListener(this);
        mTvCommit.setOnClickListener(this);
        mRlType.setOnClickListener(this);
        mIvAdd.setOnClickListener(this);
    }

    @Override
    protected FileAppealPresenter createPresenter() {
        return new FileAppealPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_appeal_type:
                // The keyboard is hidden first so it does not stay over the popup that opens from
                // the bottom.
                Utils.hideSoftKeyboard(v);
                popWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.button_add://添加图片
                        // Opens the multi-photo chooser; its result comes back in onActivityResult
                        // under REQUEST_PICK_PHOTO.
                        Intent intent = new Intent("com.obnedex.fyvideo" + ".action.CHOSE_PHOTOS");
                        intent.putExtra("com.ns.mutiphotochoser.extra.PHOTO_LIMIT", maxSelectNum);
                        startActivityForResult(intent, REQUEST_PICK_PHOTO);
                break;
            case R.id.tv_commit:
                // Checks run in order: confirmed type, appeal text, contact, images. The first
                // that fails shows its message and stops the commit.
                if (CheckUtils.isNull(mSelectId)) {
                    showMsg("请选择申述类型");
                    return;
                }
                if (CheckUtils.isNull(mLinesEditView.getContentText().trim())) {
                    showMsg("请输入反馈信息");
                    return;
                }
                if (CheckUtils.isNull(mEdPhone.getText().toString().trim())) {
                    showMsg("请输入联系方式");
                    return;
                }
                if (CheckUtils.isNull(images)) {
                    //上传图片
                    showMsg("请上传图片");
                    return;
                }
                // Rebuilt on each commit so a repeated tap does not add the same files twice.
                mImageList.clear();
                for (int i = 0; i < images.size(); i++) {
                    File file = new File(images.get(i));
                    mImageList.add(file);
                }
                // Compression and upload start only when the grid still holds as many entries as
                // images.
                if (CheckUtils.isNotNull(images) && mAdaper.getData().size() == images.size()) {
                    // Compression runs asynchronously, and the upload starts from its callbacks,
                    // not on this line.
                    Luban.compress(this, mImageList)
                            .putGear(3)
                            .launch(new OnMultiCompressListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(List<File> fileList) {
                                    mFileList.clear();
                                    mFileList.addAll(fileList);
                                    // Starts the upload; the presenter reads mFileList through
                                    // getFiles, so it must be filled before this call.
                                    mPresenter.uploadImg();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    e.printStackTrace();
                                    // As on the other upload screens, the originals are uploaded instead.
                                    mFileList.clear();
                                    mFileList.addAll(mImageList);
                                    mPresenter.uploadImg();
                                }
                            });
                }

                break;
        }
    }
    private void showSelectPopupWindow() {
        contentView = LayoutInflater.from(this).inflate(R.layout.select_appeal_type, null);
        mGridView = (RecyclerView) contentView.findViewById(R.id.rv_select_type);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        TextView tv_config = (TextView) contentView.findViewById(R.id.tv_config);
        mGridView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SelectAppealTypeAdapter(this,new ArrayList<FileAppealTypeBean.FileAppealType>());
        mGridView.setAdapter(mAdapter);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow != null) {
                    popWindow.dismiss();
                }
            }
        });
        tv_config.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow != null) {
                    popWindow.dismiss();
                }
                // Confirming copies the pending id into mSelectId and shows the tapped name;
                // cancel leaves the earlier choice unchanged.
                mSelectId = mPendingSelectId;
                mTvType.setText(mSelectType);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap only records the pending choice and highlights the row; nothing is
                // committed until confirm.
                FileAppealTypeBean.FileAppealType fileTypeItem = (FileAppealTypeBean.FileAppealType) mAdapter.getItem(position);
                if (fileTypeItem != null) {
                    mSelectType = fileTypeItem.appealTypeName;
                    mPendingSelectId = fileTypeItem.appealType;
                    mAdapter.notifyIsSelect(position);
                }
            }
        });

        // Popup spans the full screen width and one third of its height; background dimming is
        // off.
        popWindow = new CustomPopupWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setFocusable(true)
                .enableBackgroundDark(false)
                .size(ViewUtils.getWidth(this), ViewUtils.getHeight(this) / 3)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.popWindowStyle)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                })
                .create();
    }

    @Override
    public void onReturnFileAppealSuccess(FileAppealBean fileAppealBean) {
        // The screen closes only on a non-null result; otherwise the user stays with the form
        // filled in.
        if (CheckUtils.isNotNull(fileAppealBean)) {
            finish();
        }
    }

    @Override
    public void onReturnFileAppealTypeSuccess(FileAppealTypeBean fileAppealTypeBean) {
        if (CheckUtils.isNotNull(fileAppealTypeBean)) {
            // An empty type list returns early, so the popup keeps whatever list it held before.
            if (fileAppealTypeBean.data.size() == 0) {
                return;
            }
            mAdapter.setNewData(fileAppealTypeBean.data);
        }
    }

    @Override
    public List<File> getFiles() {
        // Returns the live list, not a copy, so the presenter sees whatever the last compress
        // callback put in it.
        return mFileList;
    }

    @Override
    public void FileNotNull() {
         showMsg(getResources().getString(R.string.please_select_file));
    }

    @Override
    public void uploadFileSuccess(UploadFileBean uploadFileBean) {
        if (CheckUtils.isNotNull(uploadFileBean)) {
            if (uploadFileBean.list.size() == 0) {
                return;
            }
            // For URLs a and b the buffer becomes "a,b,"; the substring below drops the last
            // comma, giving "a,b". The empty-list check above keeps the substring from running on
            // an empty string.
            StringBuffer stringBuffer = new StringBuffer("");
            for (int i = 0; i < uploadFileBean.list.size(); i++) {
                stringBuffer.append(uploadFileBean.list.get(i).url + ",");
            }
            String url = stringBuffer.toString();
            mAppealAttach = url.substring(0, url.length() - 1);
            // Submission comes only after the attachment string is set, because the presenter
            // reads it through getAppealAttach.
            mPresenter.setFileAppeal();
        }

    }

    @Override
    public String getAppealType() {
        // Returns the confirmed id, not the one that is only tapped in the popup.
        return mSelectId;
    }

    @Override
    public String getContact() {
        return mEdPhone.getText().toString().trim();
    }

    @Override
    public String getAppeal() {
        return mLinesEditView.getContentText().trim();
    }

    @Override
    public String getAppealAttach() {
        return mAppealAttach;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_appeal;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
           // Only the delete button is handled. It removes the entry from the grid's own list;
           // images is left as it is.
           String  imgUrl = (String)adapter.getItem(position);
           if (CheckUtils.isNotNull(imgUrl)){
               switch (view.getId()){
                   case R.id.ll_del://删除图片
                       mAdaper.getData().remove(position);
                       mAdaper.notifyDataSetChanged();
                       break;
           }
         }
    }
}
