/*
 * Drives the chip purchase flow: a bottom sheet lets the user pick Alipay or WeChat Pay, the
 * matching order is requested from the server, and the payment SDK is launched with the returned
 * data. Alipay results come back from a background thread through a main-thread Handler, which
 * routes them to success, pending or failure handlers. A success, or a received broadcast,
 * triggers a fetch that copies the new chip, level, ticket and score values into the saved login
 * info. All three network requests share mSubscription, so starting one cancels whichever is still
 * in flight.
 */
package com.soltatec.gamblingdaily.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.soltatec.gamblingdaily.GamblingDailyApp;
import com.soltatec.gamblingdaily.R;
import com.soltatec.gamblingdaily.data.DataManager;
import com.soltatec.gamblingdaily.data.model.AlipayBuyChip;
import com.soltatec.gamblingdaily.data.model.Chip;
import com.soltatec.gamblingdaily.data.model.FetchingInfoAfterPayed;
import com.soltatec.gamblingdaily.data.model.LoginInfo;
import com.soltatec.gamblingdaily.data.model.PayResult;
import com.soltatec.gamblingdaily.data.model.WXpayBuyChip;
import com.soltatec.gamblingdaily.data.remote.ParamsFactory;
import com.soltatec.gamblingdaily.data.remote.Resp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Extends BroadcastReceiver so that a delivered broadcast starts the post-payment fetch through
 * onReceive.
 */
public class AliPayUtil extends BroadcastReceiver {

  private static final int SDK_PAY_FLAG = 1;
  private Context mContext;
  private IWXAPI WXApi;
  /**
   * Order number from the last successful Alipay order request; only alipayBuyChip sets it, and
   * fetchingInfoAfterPayed skips its query while it is empty.
   */
  private String mOrderno = "";
  /**
   * Chip count, as a string, written by the last successful post-payment fetch; stays empty until
   * one completes.
   */
  private String mChipBalance = "";
  private DataManager mDataManager;
  /**
   * Single slot for the current request; each request method unsubscribes the old one before
   * storing its own.
   */
  private Subscription mSubscription;

  public AliPayUtil() {
  }

  public AliPayUtil(Context context) {
    super();
    mContext = context;
    // Takes the shared data manager from the application component, so the application instance
    // must already be set up.
    mDataManager = GamblingDailyApp.getInstance().getComponent().getDataManager();
  }

  /**
   * Holds the dialog's views; ButterKnife fills the annotated fields from the inflated layout in
   * the constructor.
   */
  static class BottomSheetDialogViewHolder {
    @BindView(R.id.label_payment_amount)
    TextView mLabelPaymentAmount;
    @BindView(R.id.tv_payment_amount)
    TextView mTvPaymentAmount;
    @BindView(R.id.label_get_chips_amount)
    TextView mLabelGetChipsAmount;
    @BindView(R.id.tv_get_chips_amount)
    TextView mTvGetChipsAmount;
    @BindView(R.id.rb_alipay)
    RadioButton mRbAlipay;
    @BindView(R.id.rb_wxpay)
    RadioButton mRbWxpay;
    @BindView(R.id.rg_pay_type)
    RadioGroup mRgPayType;
    @BindView(R.id.btn_pay_immediately)
    Button mBtnPayImmediately;

    BottomSheetDialogViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }

  /**
   * Builds and shows the payment choice sheet for one chip pack and returns at once with
   * mChipBalance. That value comes from an earlier completed fetch, not from this purchase,
   * because the payment runs asynchronously after the user taps pay.
   */
  public String showPayTypeBottomSheetDialog(final Chip chip) {
    final BottomSheetDialog bottomSheetDialog =
            new BottomSheetDialog(mContext, 0);
    View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_choose_pay_type, null);
    bottomSheetDialog.setContentView(view);
    final BottomSheetDialogViewHolder holder = new BottomSheetDialogViewHolder(view);
    // If any of these views is missing, nothing is filled in and the pay button gets no listener,
    // but the sheet is still shown.
    if (holder.mTvPaymentAmount != null
            && holder.mTvGetChipsAmount != null
            && holder.mBtnPayImmediately != null) {
      // For example, a price whose string form is 6 and a count of 60 show as ￥6 and 60个.
      holder.mTvPaymentAmount.setText(String.format("￥%s", String.valueOf(chip.getPrice())));
      holder.mTvGetChipsAmount.setText(String.format("%s个", String.valueOf(chip.getCount())));
      holder.mBtnPayImmediately.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Only the checked option starts a request; with neither checked, the tap just dismisses
          // the sheet.
          if (holder.mRbAlipay.isChecked()) {
            alipayBuyChip(chip.getGdid());
          } else if (holder.mRbWxpay.isChecked()) {
            wxpayBuyChip(chip.getGdid());
          }
          bottomSheetDialog.dismiss();
        }
      });
    }
    // The cast requires mContext to be an Activity; any other context throws ClassCastException
    // here.
    bottomSheetDialog.setOwnerActivity((Activity) mContext);

    bottomSheetDialog.show();
    // The translucent status flag is added only on API 19 and later, where the flag exists.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      bottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
    return mChipBalance;
  }

  /**
   * Asks the server for an Alipay order for the chip pack. On success it keeps the order number
   * for the later fetch and hands the order string to alipay; otherwise it shows the server's
   * message.
   */
  void alipayBuyChip(String gdid) {
    RxUtil.unSubscribe(mSubscription);
    String paramsJson = ParamsFactory.createAlipayParams(gdid);
    // subscribeOn runs the request on the IO scheduler, while observeOn delivers the callbacks on
    // the main thread, where toasts and the dialog-driven flow can run.
    mSubscription = mDataManager.alipayBuyChip(paramsJson)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new Subscriber<Resp<AlipayBuyChip>>() {
              @Override
              public void onStart() {
                super.onStart();
              }

              @Override
              public void onNext(final Resp<AlipayBuyChip> alipayBuyChipResp) {
                if (alipayBuyChipResp.isSuccessful()) {
                  mOrderno = alipayBuyChipResp.getResult().getOrderno();
                  alipay(alipayBuyChipResp.getResult().getOrderinfo());
                } else {
                  ToastUtil.show(alipayBuyChipResp.getAppmsg());
                }
              }

              @Override
              public void onCompleted() {

              }

              @Override
              public void onError(Throwable e) {

              }
            });

  }

  /**
   * Runs the blocking Alipay SDK call on a new thread and posts its raw result string to mHandler,
   * which parses it on the thread that created this object.
   */
  public void alipay(String payInfo) {
    final String payInfo1 = payInfo;
    Runnable payRunnable = new Runnable() {
      @Override
      public void run() {
        PayTask alipay = new PayTask((Activity) mContext);
        String result = alipay.pay(payInfo1, true);
        Message msg = new Message();
        msg.what = SDK_PAY_FLAG;
        msg.obj = result;
        mHandler.sendMessage(msg);
      }
    };
    Thread payThread = new Thread(payRunnable);
    payThread.start();
  }

  /**
   * Created when the object is built, so it binds to the constructing thread's Looper; that thread
   * must have a Looper, as the main thread does.
   */
  @SuppressLint("HandlerLeak")
  private Handler mHandler = new Handler() {
    @SuppressWarnings("unused")
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case SDK_PAY_FLAG: {
          PayResult payResult = new PayResult((String) msg.obj);
          String resultInfo = payResult.getResult();
          String resultStatus = payResult.getResultStatus();
          // A status of 9000 goes to alipaySuccess, 8000 to alipayConfirm, and any other value,
          // including null, to alipayFail.
          if (TextUtils.equals(resultStatus, "9000")) {
            alipaySuccess(payResult);
          } else if (TextUtils.equals(resultStatus, "8000")) {
            alipayConfirm(payResult);
          } else {
            alipayFail(payResult);
          }
          break;
        }
        default:
          break;
      }
    }
  };

  /*
   * 处理支付成功
   */
  protected void alipaySuccess(PayResult payResult) {
    ToastUtil.show("支付成功");

    // Only this outcome refreshes the balance; the pending and failed cases just show a toast.
    fetchingInfoAfterPayed();
  }

  /*
   * 处理正在确认的订单
   */
  protected void alipayConfirm(PayResult payResult) {
    ToastUtil.show("支付结果确认中");
  }

  /*
   * 处理失败的订单
   */
  protected void alipayFail(PayResult payResult) {
    ToastUtil.show("支付失败");
  }

  /**
   * Queries the server for the account state after payment of mOrderno and writes chip, level,
   * ticket and score into the saved login info, then records the chip count in mChipBalance.
   * Without an order number or saved login info, nothing changes.
   */
  void fetchingInfoAfterPayed() {
    if (mOrderno != null && !mOrderno.isEmpty()) {
      RxUtil.unSubscribe(mSubscription);
      String paramsJson = ParamsFactory.createFetchingInfoAfterPayedParams(mOrderno);
      mSubscription = mDataManager.fetchingInfoAfterPayed(paramsJson)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribeOn(Schedulers.io())
              .subscribe(new Subscriber<Resp<FetchingInfoAfterPayed>>() {
                @Override
                public void onStart() {
                  super.onStart();
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Resp<FetchingInfoAfterPayed> fetchingInfoAfterPayedResp) {
                  if (fetchingInfoAfterPayedResp.isSuccessful()) {
                    LoginInfo loginInfo = mDataManager.getAppPreferences().getLoginInfo();
                    if (loginInfo != null) {
                      loginInfo.setChip(fetchingInfoAfterPayedResp.getResult().getChip());
                      loginInfo.setLevel(fetchingInfoAfterPayedResp.getResult().getLevel());
                      loginInfo.setTicket(fetchingInfoAfterPayedResp.getResult().getTicket());
                      loginInfo.setScore(fetchingInfoAfterPayedResp.getResult().getScore());
                      // Saving writes the new values to preferences so later reads of the login
                      // info see them.
                      mDataManager.getAppPreferences().saveLoginInfo(loginInfo);
                      mChipBalance = String.valueOf(loginInfo.getChip());
                    }
                  }
                }
              });
    }
  }

  /**
   * Creates and registers the WeChat API once and caches it in WXApi, then reports whether WeChat
   * is installed and supports the API; both must hold for true.
   */
  private boolean isWXAppInstalledAndSupported() {
    if (WXApi == null) {
      WXApi = WXAPIFactory.createWXAPI(GamblingDailyApp.getAppContext(), "YOUR_WX_APP_ID", true);
      WXApi.registerApp("YOUR_WX_APP_ID");
    }
    boolean sIsWXAppInstalledAndSupported = WXApi.isWXAppInstalled()
            && WXApi.isWXAppSupportAPI();
    return sIsWXAppInstalledAndSupported;
  }

  /**
   * Offers to open the WeChat download page in a browser; cancel just closes the dialog.
   */
  void showInstallWechatDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
    builder.setTitle(R.string.tips);
    builder.setMessage(R.string.install_wx);
    builder.setCancelable(true);
    builder.setNegativeButton(R.string.cancel, null);
    builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        Uri uri = Uri.parse("http://weixin.qq.com/d");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        mContext.startActivity(intent);
        dialog.dismiss();
      }
    });
    builder.create().show();
  }

  /**
   * Shows the install prompt instead of ordering when WeChat is missing or unsupported; otherwise
   * requests a WeChat order and passes its prepay fields to wechatPay.
   */
  void wxpayBuyChip(String gdid) {
    if (!isWXAppInstalledAndSupported()) {
      showInstallWechatDialog();
    } else {
      RxUtil.unSubscribe(mSubscription);
      String paramsJson = ParamsFactory.createWXPayParams(gdid);
      mSubscription = mDataManager.wxpayBuyChip(paramsJson)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribeOn(Schedulers.io())
              .subscribe(new Subscriber<Resp<WXpayBuyChip>>() {
                @Override
                public void onStart() {
                  super.onStart();
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Resp<WXpayBuyChip> wxpayBuyChipResp) {
                  if (wxpayBuyChipResp.isSuccessful()) {
                    String appId = "YOUR_WX_APP_ID";
                    String partnerId = "YOUR_WX_PARTNER_ID";
                    String prepayId = wxpayBuyChipResp.getResult().getPrepayid();
                    String nonceStr = wxpayBuyChipResp.getResult().getOrderinfo().getNonce_str();
                    String timeStamp = String.valueOf(wxpayBuyChipResp.getResult().
                            getOrderinfo().getTimestamp());
                    String packageValue = wxpayBuyChipResp.getResult().getOrderinfo().getPackageValue();
                    String sign = wxpayBuyChipResp.getResult().getOrderinfo().getSign();
                    String extData = "no data";

                    wechatPay(appId, partnerId, prepayId, nonceStr,
                            timeStamp, packageValue, sign, extData);
                  } else {
                    ToastUtil.show(wxpayBuyChipResp.getAppmsg());
                  }
                }
              });
    }
  }

  /**
   * Fills a PayReq from the given fields and sends it through a fresh WeChat API object;
   * registration runs only when isWXAppSupportAPI returns false.
   */
  public void wechatPay(String appId, String partnerId, String prepayId, String nonceStr,
                        String timeStamp, String packageValue, String sign, String extData) {
    IWXAPI api = WXAPIFactory.createWXAPI(mContext, appId);
    PayReq request = new PayReq();
    request.appId = appId;
    request.partnerId = partnerId;
    request.prepayId = prepayId;
    request.nonceStr = nonceStr;
    request.timeStamp = timeStamp;
    request.packageValue = packageValue;
    request.sign = sign;
    request.extData = extData;
    if (!api.isWXAppSupportAPI()) {
      api.registerApp(appId);
    }
    api.sendReq(request);
  }

  // 接收广播，发送订单查询请求
  @Override
  public void onReceive(Context context, Intent data) {
    // Reuses the order number from the last Alipay order; with none stored, the fetch does
    // nothing.
    fetchingInfoAfterPayed();
  }
}
