/*
 * Shows the signed-in user's code as a QR image and lets the user share or save a larger card
 * built from it. onCreate reads the code into mGw, and onCreateView finds the views, wires the
 * listeners and starts a request for the avatar URL. setQrcodeImage turns mGw into a registration
 * link and renders it through createQrBitmap and matrixToBitmap, both for the on-screen view and
 * for an off-screen card. The card is inflated, sized in pixels, laid out by layoutView and drawn
 * to a bitmap by captureView, then handed to the share view or saved to the gallery. The avatar
 * arrives asynchronously in shareOutLogo and appears only on cards built after it lands.
 */
package com.dratetix.yjg.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.util.DensityUtil;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.CornerLayout;
import com.dratetix.yjg.widget.ImageViewPlus;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.bellavio.library.application.LibraryApplication;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.SkuUserInfo;
import com.bellavio.library.fragment.SkuStoreFragmentRoot;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.BitmapUtils;
import com.bellavio.library.util.SkuUtils;
import com.bellavio.library.widget.YJGShareLinkbottomView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.umeng.socialize.media.UMImage;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import retrofit2.Call;
import retrofit2.Response;

public class SkuQrcodeFragment extends SkuStoreFragmentRoot<SkuStoreFragmentRoot.CallbackData> {

    /**
     * Bundle key under which newInstance stores the index and onCreate reads it back.
     */
    public static final String FRAGMENT_INDEX = "fragment_index";
    private String mGw;
    private int mCurIndex;
    private ImageView mQrcode;
    GwtKeyApp mGwtKeyApp;

    private final int fragment_presenter = 0;
    /**
     * Compared with the first callback argument in the save_qr handler; only this value leads to
     * building the share card.
     */
    private final int fragment_wait = 1;
    CornerLayout save_qr;
    private ImageViewPlus my_logo;
    /**
     * Avatar bitmap set by the Glide callback in getAccountUserInfo; it stays null until that load
     * succeeds, so cards built earlier have no head portrait.
     */
    Bitmap shareOutLogo;
    /**
     * Keeps curIndex in the arguments bundle rather than a field, so the value is still there when
     * the system re-creates the fragment.
     */
    public static SkuQrcodeFragment newInstance(int curIndex){
        Bundle bundle = new Bundle();
        bundle.putInt(FRAGMENT_INDEX, curIndex);
        SkuQrcodeFragment fragment = new SkuQrcodeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGwtKeyApp = GwtKeyApp.getInstance();
        // mGw is the content behind every QR code this fragment draws; it is read once here, so a
        // later change of login is picked up only when the fragment is created again.
        mGw = mGwtKeyApp.getLoginInfo().getCode();

        Bundle arg = getArguments();
        // Without arguments mCurIndex keeps its default of 0.
        if(null != arg){
            mCurIndex = arg.getInt(FRAGMENT_INDEX);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sku_qrcode, null);
        mQrcode = (ImageView)rootView.findViewById(R.id.account_rl_user_iv_qrcode);
        save_qr = (CornerLayout) rootView.findViewById(R.id.save_qr);
        my_logo = (ImageViewPlus) rootView.findViewById(R.id.my_logo);
        ((TextView)CommonUtils.checkView(rootView.findViewById(R.id.qrcode_info_tv))).setText("邀请码 "+mGwtKeyApp.getLoginInfo().getCode());
        // The global layout listener attached in setListeners is what first draws the on-screen QR
        // code. The avatar request runs alongside and fills my_logo and shareOutLogo when it
        // completes.
        setListeners();
        getAccountUserInfo();
        return rootView;
    }

    YJGShareLinkbottomView yjgShareLinkbottomView;
    private void setListeners() {
        save_qr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.showCallback(mActivity, new CallbackData() {
                    @Override
                    public Object setCallbackData(Object... objects) {
                        // Only a first argument equal to fragment_wait (1) builds the card; any
                        // other value falls through and returns null with no effect.
                        if(((int) objects[0])==fragment_wait){
                            final View shareOutLayout = View.inflate(mActivity, R.layout.share_out_layout, null);
                            final ImageView accountRlUserIvQrcode = (ImageView) shareOutLayout.findViewById(R.id.account_rl_user_iv_qrcode);
                            ImageViewPlus head_portrait = (ImageViewPlus) shareOutLayout.findViewById(R.id.head_portrait);
                            // Sizes are raw pixels on an off-screen view: the QR and text rows are
                            // 600 wide inside a card laid out 1000 wide. The save path sets the
                            // same numbers, so both must change together or the shared and saved
                            // cards will differ.
                            shareOutLayout.findViewById(R.id.share_1).getLayoutParams().width=600;
                            shareOutLayout.findViewById(R.id.ivp).getLayoutParams().height=150;
                            shareOutLayout.findViewById(R.id.ivp).getLayoutParams().width=150;
                            shareOutLayout.findViewById(R.id.share_2).getLayoutParams().height=40;
                            shareOutLayout.findViewById(R.id.share_2).getLayoutParams().width=600;
                            shareOutLayout.findViewById(R.id.share_3).getLayoutParams().height=40;
                            shareOutLayout.findViewById(R.id.share_3).getLayoutParams().width=600;
                            accountRlUserIvQrcode.getLayoutParams().height=600;
                            accountRlUserIvQrcode.getLayoutParams().width=600;
                            head_portrait.getLayoutParams().height=100;
                            head_portrait.getLayoutParams().width=100;
                            // Must run before captureView, which sizes its bitmap from getWidth
                            // and getHeight, both 0 on a freshly inflated view. Width is fixed at
                            // 1000 and height follows the content up to 1500; content measuring
                            // 1200 tall gives a 1000x1200 capture.
                            layoutView(shareOutLayout, 1000, 1500);
                            // The QR bitmap is rendered at the dimen-resource size and then scaled
                            // by the 600x600 ImageView.
                            setQrcodeImage(accountRlUserIvQrcode);
                            // Before the avatar loads, the head portrait stays as the layout
                            // inflates it.
                            if(shareOutLogo!=null){
                                head_portrait.setImageBitmap(shareOutLogo);
                            }
                            UMImage umImage = new UMImage(mActivity, captureView(shareOutLayout));
                            // The share view is built only on the first click. Every click gives
                            // it the image captured on that click.
                            if(yjgShareLinkbottomView==null){
                                yjgShareLinkbottomView = new YJGShareLinkbottomView(mActivity, new int[]{0, 1,2,3});
                            }
                            yjgShareLinkbottomView.setData(umImage, true);
                            yjgShareLinkbottomView.show();
                        }
                        return null;
                    }
                });
            }
        });

        mQrcode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CommonUtils.sleep(10L);
                // The first listener only dismisses the dialog; the second dismisses it and then
                // saves the card.
                TipDialogHelper.getInstance().showTwoButtonTip(mActivity, "提示", "是否保存我的二维码到本地？", "", "保存", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TipDialogHelper.dismissDialog();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TipDialogHelper.dismissDialog();
                        // Builds the same off-screen card as the share path, but writes the
                        // captured bitmap to the gallery instead of sharing it.
                        final View shareOutLayout = View.inflate(mActivity, R.layout.share_out_layout, null);
                        final ImageView accountRlUserIvQrcode = (ImageView) shareOutLayout.findViewById(R.id.account_rl_user_iv_qrcode);
                        ImageViewPlus head_portrait = (ImageViewPlus) shareOutLayout.findViewById(R.id.head_portrait);
                        shareOutLayout.findViewById(R.id.share_1).getLayoutParams().width=600;
                        shareOutLayout.findViewById(R.id.ivp).getLayoutParams().height=150;
                        shareOutLayout.findViewById(R.id.ivp).getLayoutParams().width=150;
                        shareOutLayout.findViewById(R.id.share_2).getLayoutParams().height=40;
                        shareOutLayout.findViewById(R.id.share_2).getLayoutParams().width=600;
                        shareOutLayout.findViewById(R.id.share_3).getLayoutParams().height=40;
                        shareOutLayout.findViewById(R.id.share_3).getLayoutParams().width=600;
                        accountRlUserIvQrcode.getLayoutParams().height=600;
                        accountRlUserIvQrcode.getLayoutParams().width=600;
                        head_portrait.getLayoutParams().height=100;
                        head_portrait.getLayoutParams().width=100;
                        layoutView(shareOutLayout, 1000, 1500);
                        setQrcodeImage(accountRlUserIvQrcode);
                        if(shareOutLogo!=null){
                            head_portrait.setImageBitmap(shareOutLogo);
                        }
                        BitmapUtils.saveImageToGallery(mActivity, captureView(shareOutLayout),true);
                    }
                });



                // Returning false leaves the long press unconsumed, so the view's normal click
                // handling can still run when the finger lifts.
                return false;
            }
        });
        // Redraws the QR code on every global layout pass of the view tree, which is also how it
        // first appears after onCreateView.
        mQrcode.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                setQrcodeImage(mQrcode);
            }
        });
    }

    /**
     * 设置二维码
     */
    private void setQrcodeImage(ImageView accountRlUserIvQrcode) {
        // With an empty code nothing is drawn and the target ImageView keeps whatever it showed
        // before.
        if(!TextUtils.isEmpty(mGw)){
            String wechatUrl = "";
            try {
                // The link carries the code twice: as is in gw, and encrypted by SkuUtils then
                // URL-encoded in gwpara after the fixed original,gwmt,3,gwr, prefix. URL-encoding
                // keeps reserved characters in the encrypted text from breaking the query.
                wechatUrl = "http://pay.example/#/userRegister?vs=1&gw="+mGw+"&gwpara=original,gwmt,3,gwr,"+ URLEncoder.encode(SkuUtils.encryptStr(mGw),"UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // createQrBitmap returns null on a WriterException, and passing null here clears the
            // ImageView.
            Bitmap qrcodeBitmap = createQrBitmap(wechatUrl);
            accountRlUserIvQrcode.setImageBitmap(qrcodeBitmap);

        }
    }
    /**
     * Draws an already laid-out view into a new ARGB_8888 bitmap of the view's current size.
     */
    private static Bitmap captureView(View view) {
        int width = view.getWidth();int height = view.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The canvas is filled with opaque white first, so transparent areas of the card come out
        // white rather than clear.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG| Paint.FILTER_BITMAP_FLAG));canvas.drawColor(Color.WHITE);
        // Lays the view out again at the same size so its children are positioned before drawing.
        view.layout(0, 0, width, height);
        view.draw(canvas);
        return bitmap;
    }
    /**
     * Gives a view that is not attached to a window a real size: the width is forced exactly,
     * while the height may shrink to the content up to the given maximum. The first layout sets an
     * initial frame, and the last applies the measured size.
     */
    public static void layoutView(View v, int width, int height) {
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);
        v.layout(0, 0, width, height);
        v.measure(measuredWidth, measuredHeight);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }
    private Bitmap createQrBitmap(String content){

        Log.d("QR","QR"+content);
        Bitmap bitmap = null;

        try {
            QRCodeWriter writer = new QRCodeWriter();
            // Requested side in pixels, taken from a dimen resource; QRCodeWriter scales the
            // modules to fit and pads with a margin, returning a matrix at least this large.
            int qrSize = getResources().getDimensionPixelSize(R.dimen.dialog_select_listview_height);
            BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, qrSize, qrSize);
            bitmap = matrixToBitmap(bitMatrix);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Converts a {@link BitMatrix} to a Bitmap
     *
     * @param matrix
     * @return Bitmap
     */
    private Bitmap matrixToBitmap(BitMatrix matrix){

        // Reads each module with get(x, y) and stores it row-major, so i is the column and j the
        // row; with w=3, module (2,1) lands at index 2 + 1*3 = 5, which matches the stride w
        // passed to setPixels.
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] rawData = new int[w*h];

        for(int i=0; i<w; i++){
            for(int j=0; j<h; j++){
                int color = Color.WHITE;
                if(matrix.get(i,j)){
                    color = Color.BLACK;
                }
                rawData[i + (j * w)] = color;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(rawData, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Asks the server only for the headPortraitURL field of the user named by LibraryApplication's
     * user code, a different source from the one mGw is read from.
     */
    public void getAccountUserInfo() {
        String gwcode = LibraryApplication.getInstance().getUserBean().getCode();
        String[] value = new String[]{"headPortraitURL"};
        Call<SkuBaseResponse<SkuUserInfo>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getUserInfo(gwcode, value);
        SkuRetrofitManage.sendRequest(call, new SkuRetrofitManage.RequestCallback<SkuUserInfo>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<SkuUserInfo>> call, Response<SkuBaseResponse<SkuUserInfo>> response) {
                try {
                     // A null body or null resData throws here and is caught by the empty catch,
                     // leaving no avatar; a failed request is likewise ignored in onFailure.
                     String headPortraitURL = response.body().getResData().getHeadPortraitURL();
                    if(!TextUtils.isEmpty(headPortraitURL)){
                        Glide.with(mActivity).load(CommonUtils.toImageUrl(headPortraitURL)).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                // Stored before being shown, so cards built on later clicks
                                // include the avatar.
                                shareOutLogo = resource;
                                my_logo.setImageBitmap(shareOutLogo);
                            }
                        });
                    }
                }catch (Exception e){
                }
            }
            @Override
            public void onFailure(Call<SkuBaseResponse<SkuUserInfo>> call, Throwable e) {

            }
        });

    }


}
