/*
 * Shows the About screen: the app version, buttons that open fixed pages in a WebViewActivity, an
 * update check and a share dialog. Update checks go through the presenter, which answers through
 * showUpdateDialog from the AboutView contract. The share dialog gives each platform button a
 * listener that holds this fragment and the dialog. The send methods then build a webpage message
 * for WeChat (friend or Moments), QQ (friend or Qzone) or Weibo. The WeChat, QQ and Weibo clients
 * are created on first use and kept in fields, so later shares reuse them.
 */
package com.soltatec.gamblingdaily.ui.about;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.data.model.AccessTokenKeeper;
import com.soltatec.gamblingdaily.service.UpdateService;
import com.soltatec.gamblingdaily.ui.base.BaseFragment;
import com.soltatec.gamblingdaily.ui.webview.WebViewActivity;
import com.soltatec.gamblingdaily.util.DeviceUtil;
import com.soltatec.gamblingdaily.util.DialogUtil;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;

public class AboutFragment extends BaseFragment implements AboutContract.AboutView {
    @BindView(R.id.tv_app_version)
    TextView mTvAppVersion;
    @BindView(R.id.btn_features)
    Button mBtnFeatures;
    @BindView(R.id.btn_user_protocol)
    Button mBtnUserProtocol;
    @BindView(R.id.btn_risk_tips)
    Button mBtnRiskTips;
    @BindView(R.id.btn_check_for_update)
    Button mBtnCheckForUpdate;
    @BindView(R.id.btn_share)
    Button mBtnShare;
    @BindView(R.id.sv_about)
    ScrollView mSvAbout;
    /**
     * Attached once in onCreate; told the view is live in onResume and detached in onDestroy.
     */
    AboutPresenterImpl presenter = new AboutPresenterImpl();
    /**
     * Created lazily by whichever of the QQ or Qzone sends runs first, then shared by both; it
     * stays null until then.
     */
    private Tencent tencent;
    private IWeiboShareAPI weiboApi;
    /**
     * Shared by the friend and Moments sends; it is created once and registered again on each
     * send.
     */
    private IWXAPI wxApi;

    /**
     * Sets an empty arguments bundle, so getArguments returns a bundle even though nothing is
     * stored in it.
     */
    public static AboutFragment newInstance() {
        Bundle args = new Bundle();
        AboutFragment fragment = new AboutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        // Binding has to happen before mTvAppVersion is used below; the views exist only in this
        // inflated layout, which is not yet attached because attachToRoot is false.
        ButterKnife.bind(this, view);
        getActivity().setTitle(getString(R.string.about));
        mTvAppVersion.setText(DeviceUtil.getPackageInfo(getContext()).versionName);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onViewAttached();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    /**
     * Each of the three page buttons opens WebViewActivity with a title string resource and a
     * fixed page address.
     */
    @OnClick({R.id.btn_features})
    public void featureIntroduce() {
        startActivity(WebViewActivity.newIntent(getContext(),
                getString(R.string.feature_introduce), "http://img.app.example/html/intro.html"));
    }

    @OnClick({R.id.btn_user_protocol})
    public void userProtocol() {
        startActivity(WebViewActivity.newIntent(getContext(),
                getString(R.string.user_protocal), "http://img.app.example/html/userprotocol.html"));
    }

    @OnClick({R.id.btn_risk_tips})
    public void riskTips() {
        startActivity(WebViewActivity.newIntent(getContext(),
                getString(R.string.risk_tips), "http://img.app.example/html/risk.html"));
    }

    @OnClick({R.id.btn_check_for_update})
    public void checkForUpdate() {
        presenter.checkForUpdate();
    }

    @OnClick({R.id.btn_share})
    public void share() {
        showShareDialog();
    }

    @Override
    public void showUpdateDialog(String desc, String url, boolean requiredUpdate) {
        // Without a download address there is nothing to offer, so a null or empty url returns
        // without showing a dialog, whatever requiredUpdate says.
        if (url == null || url.isEmpty())
            return;
        // The confirm button's handling goes to a listener built from this fragment and the url,
        // so the url is kept until the user confirms.
        AlertDialog dialog = DialogUtil.getConfirmDialog(getActivity(),
                getString(R.string.detect_new_version_to_update),
                getString(R.string.update_immediately),
                UrlDialogClickListener.create(this, url))
                .create();
        // A required update cannot be dismissed by touching outside the dialog
        dialog.setCanceledOnTouchOutside(!requiredUpdate);
        dialog.show();
    }

    /**
     * Passes the url to UpdateService as an intent extra and starts the service; the dialog and
     * index parameters that follow the url match the arguments of a dialog button click.
     */
    void startUpdateService(String url, DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(getActivity(), UpdateService.class);
        intent.putExtra("UpdateService.PARAM.APP_DOWNLOAD_URL", url);
        getActivity().startService(intent);
    }

    public void showShareDialog() {
        // The dialog is created before its content so that every button listener can be given the
        // same dialog instance to close.
        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.CustomDialog).create();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_share, null);
        // The holder binds the inflated share layout, giving typed access to its close button and
        // platform buttons.
        ShareDialogViewHolder holder = new ShareDialogViewHolder(view);
        // The close button goes through DismissListener, and each platform button gets its own
        // listener; all of them share this fragment and the dialog.
        holder.mIbClose.setOnClickListener(DismissListener.create(this, dialog));
        holder.mBtnShareToWechatFriend.setOnClickListener(WechatShareListener.create(this, dialog));
        holder.mBtnShareToWechatMoments.setOnClickListener(MomentsShareListener.create(this, dialog));
        holder.mBtnShareToQqFriend.setOnClickListener(QqShareListener.create(this, dialog));
        holder.mBtnShareToQzone.setOnClickListener(QzoneShareListener.create(this, dialog));
        holder.mBtnShareToSinaWeibo.setOnClickListener(WeiboShareListener.create(this, dialog));
        dialog.setCanceledOnTouchOutside(true);
        // setView must be called before show, because the content is installed when the dialog is
        // first shown.
        dialog.setView(view);
        dialog.show();
        // The animation runs after show, when the window's decor view holds the content as its
        // first child; it grows the content from zero to full size about its own centre (pivot
        // 0.5, 0.5 of itself) over 350 ms at a constant rate.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setInterpolator(new LinearInterpolator());
        scaleAnimation.setDuration(350);
        ((ViewGroup) dialog.getWindow().getDecorView()).getChildAt(0).startAnimation(scaleAnimation);
    }

    // Shrinks the dialog content and dismisses the dialog once the animation ends
    final void animateDismiss(final AlertDialog dialog, View v) {
        // A null dialog is ignored, so calling this when nothing is shown does nothing.
        if (dialog != null) {
            // Mirrors the opening animation: it scales from 1 to 0 around the centre in 350 ms at
            // a linear rate.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setInterpolator(new LinearInterpolator());
            scaleAnimation.setDuration(350);
            ((ViewGroup) dialog.getWindow().getDecorView()).getChildAt(0).startAnimation(scaleAnimation);
            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Dismissing only at the end keeps the window alive while the content shrinks;
                    // dismissing at once would cut the animation off.
                    dialog.dismiss();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * The share request is sent before the dialog is dismissed, and the dialog closes at once
     * without the shrink from animateDismiss; the other four onShareTo methods follow the same
     * order.
     */
    final void onShareToWechatFriendClick(AlertDialog dialog, View v) {
        sendToWechatFriend();
        dialog.dismiss();
    }

    final void onShareToWechatMomentsClick(AlertDialog dialog, View v) {
        sendToWechatMoments();
        dialog.dismiss();
    }

    final void onShareToQqClick(AlertDialog dialog, View v) {
        sendToQqFriend();
        dialog.dismiss();
    }

    void onShareToQzoneClick(AlertDialog dialog, View view) {
        sendToQzone();
        dialog.dismiss();
    }

    void onShareToWeiboClick(AlertDialog dialog, View view) {
        sendToWeibo();
        dialog.dismiss();
    }

    private void sendToWechatFriend() {
        // The client is created on first use only; the final true asks the SDK to check the app
        // signature.
        if (wxApi == null)
            wxApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", true);

        // Registration is repeated on every send, before the install check.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // If the WeChat client is not installed, only a toast is shown and no request is built.
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(getActivity(), "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
        } else {
            WXWebpageObject webObject = new WXWebpageObject();
            String url = "http://img.app.example/html/appabout.html";
            webObject.webpageUrl = url;

            WXMediaMessage msg = new WXMediaMessage(webObject);
            msg.title = "模拟实盘交易,交流、资讯一手掌握";
            msg.description = "示例财经---国内首款股指预警APP";
            // The launcher icon is decoded at full size and set as the message thumbnail.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            msg.setThumbImage(bitmap);

            SendMessageToWX.Req request = new SendMessageToWX.Req();
            // The transaction tag is the current time in milliseconds as a string; for example,
            // 123456789 becomes "123456789".
            request.transaction = String.valueOf(System.currentTimeMillis());
            request.message = msg;
            // WXSceneSession sends the message to a single chat; sendToWechatMoments builds the
            // same message but uses WXSceneTimeline.
            request.scene = SendMessageToWX.Req.WXSceneSession;

            wxApi.sendReq(request);
        }
    }

    /**
     * Takes the same steps as sendToWechatFriend except for the scene, so any change to the shared
     * title, description or link must be made in both methods.
     */
    private void sendToWechatMoments() {
        if (wxApi == null)
            wxApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", true);

        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(getActivity(), "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
        } else {
            WXWebpageObject webObject = new WXWebpageObject();
            String url = "http://img.app.example/html/appabout.html";
            webObject.webpageUrl = url;

            WXMediaMessage msg = new WXMediaMessage(webObject);
            msg.title = "模拟实盘交易,交流、资讯一手掌握";
            msg.description = "示例财经---国内首款股指预警APP";
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            msg.setThumbImage(bitmap);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneTimeline;

            wxApi.sendReq(req);
        }
    }

    private void sendToQqFriend() {
        Bundle params = new Bundle();
        // The Tencent instance is shared with sendToQzone, and whichever method runs first creates
        // it.
        if (tencent == null)
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getContext());

        params.putInt("req_type", 1);
        params.putString("title", "模拟实盘交易,交流、资讯一手掌握");
        params.putString("summary", "示例财经---国内首款股指预警APP");
        params.putString("targetUrl", "http://img.app.example/html/appabout.html");
        params.putString("imageUrl", "http://img.app.example/html/logo.png");
        params.putString("appName", getString(R.string.app_name));
        // The share's outcome arrives through this listener: complete, error and cancel each show
        // their own toast.
        tencent.shareToQQ(getActivity(), params, new IUiListener() {
            @Override
            public void onComplete(Object o) {
                showToast("分享成功");
            }

            @Override
            public void onError(UiError uiError) {
                showToast("分享失败");
            }

            @Override
            public void onCancel() {
                showToast("取消分享");
            }
        });
    }

    /**
     * Differs from sendToQqFriend only by adding cflag and leaving out appName; it uses the same
     * Tencent instance and the same toast listener.
     */
    private void sendToQzone() {
        Bundle params = new Bundle();
        if (tencent == null)
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getContext());

        params.putInt("req_type", 1);
        params.putString("title", "模拟实盘交易,交流、资讯一手掌握");
        params.putString("summary", "示例财经---国内首款股指预警APP");
        params.putString("targetUrl", "http://img.app.example/html/appabout.html");
        params.putString("imageUrl", "http://img.app.example/html/logo.png");
        params.putInt("cflag", 1);
        tencent.shareToQQ(getActivity(), params, new IUiListener() {
            @Override
            public void onComplete(Object o) {
                showToast("分享成功");
            }

            @Override
            public void onError(UiError uiError) {
                showToast("分享失败");
            }

            @Override
            public void onCancel() {
                showToast("取消分享");
            }
        });
    }

    private void sendToWeibo() {
        // The client is created once and reused, but registerApp runs on every call before the
        // message is built.
        if (weiboApi == null)
            weiboApi = WeiboShareSDK.createWeiboAPI(getContext(), "YOUR_WEIBO_APP_KEY");

        weiboApi.registerApp();
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

        WebpageObject mediaObject = new WebpageObject();
        // A fresh GUID identifies this media object on each share.
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = "模拟实盘交易,交流、资讯一手掌握";
        mediaObject.description = "示例财经---国内首款股指预警APP";
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        // The thumbnail is the launcher icon scaled to 64 by 64 with filtering, then encoded as
        // PNG into thumbData.
        Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, 64, 64, true);
        mediaObject.thumbData = bitmapToPng(thumbBitmap);
        mediaObject.actionUrl = "http://img.app.example/html/appabout.html";
        mediaObject.defaultText = "分享";
        weiboMessage.mediaObject = mediaObject;

        // 初始化从第三方到微博的消息请求
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;


        // AuthInfo carries the app key, the redirect address and the requested permission scopes
        // for this request.
        AuthInfo authInfo = new AuthInfo(getActivity(), "YOUR_WEIBO_APP_KEY",
                "http://www.sina.com",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        // If readAccessToken returns a stored token, that token replaces the initial value of
        // token before the request is sent.
        Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(getContext());
        String token = "";
        if (accessToken != null) {
            token = accessToken.getToken();
        }

        // Results come back through this listener, which maps an exception, completion and cancel
        // to their own toasts.
        weiboApi.sendRequest(getActivity(), request, authInfo, token, new WeiboAuthListener() {

            @Override
            public void onWeiboException(WeiboException e) {
                showToast("分享失败");
            }

            @Override
            public void onComplete(Bundle bundle) {
                showToast("分享成功");
            }

            @Override
            public void onCancel() {
                showToast("取消分享");
            }
        });
    }

    /**
     * Encodes the bitmap losslessly as PNG into a byte array; the quality value 100 has no effect
     * on PNG output.
     */
    byte[] bitmapToPng(Bitmap bitmap) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        return output.toByteArray();
    }

    /**
     * Holds the share dialog's views, which ButterKnife binds in the constructor from the inflated
     * dialog_share view.
     */
    static class ShareDialogViewHolder {
        @BindView(R.id.ib_close)
        ImageButton mIbClose;
        @BindView(R.id.btn_share_to_wechat_friend)
        Button mBtnShareToWechatFriend;
        @BindView(R.id.btn_share_to_wechat_moments)
        Button mBtnShareToWechatMoments;
        @BindView(R.id.btn_share_to_qq_friend)
        Button mBtnShareToQqFriend;
        @BindView(R.id.btn_share_to_qzone)
        Button mBtnShareToQzone;
        @BindView(R.id.btn_share_to_sina_weibo)
        Button mBtnShareToSinaWeibo;
        @BindView(R.id.btn_share_with_sms)
        Button mBtnShareWithSms;
        @BindView(R.id.btn_share_with_email)
        Button mBtnShareWithEmail;

        ShareDialogViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
