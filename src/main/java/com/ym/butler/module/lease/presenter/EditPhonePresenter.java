/*
 * Handles changing the account phone number. sendSmsCode requests a code and, on success, runs a
 * per-second countdown on the button, while changePhone sends the code and the new number for
 * verification. The button passed in is disabled while a request runs. It is enabled again when
 * the request fails, when the change succeeds, or when the countdown ends.
 */
package com.ym.butler.module.lease.presenter;

import android.content.Context;
import android.widget.Button;

import com.ym.butler.api.ApiModel;
import com.ym.butler.api.HttpFunc;
import com.ym.butler.base.BasePresenter;
import com.ym.butler.base.BaseView;
import com.ym.butler.entity.NomalEntity;
import com.ym.butler.utils.StringUtil;
import com.ym.butler.utils.ToastUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

public class EditPhonePresenter extends BasePresenter
{
  public EditPhonePresenter(Context context, BaseView view)
  {
    super(context, view);
  }

  public void sendSmsCode(Button button, String mobile)
  {
    // Disabled before the request; on success it stays disabled until the countdown finishes, and
    // on error it is enabled at once.
    button.setEnabled(false);
    addSubscription(ApiModel.getInstance()
      .sendLoanSms("sendsms", mobile)
      .doOnSubscribe(this::showLoading)
      .doOnTerminate(this::dismissProgress)
      .subscribe(new HttpFunc<NomalEntity>()
    {
      @Override
      public void onNext(NomalEntity returnValue) {
        super.onNext(returnValue);
        ToastUtils.show("验证码发送成功");
        EditPhonePresenter.this.startCountdown(button, 60);
      }

      @Override
      public void onError(Throwable e)
      {
        super.onError(e);
        button.setEnabled(true);
      }
    }));
  }

  public void changePhone(Button button, String verifyType, String mobile, String smsCode)
  {
    // Both checks apply only when verifyType is "save"; other types are sent without checking
    // mobile or smsCode.
    if (("save".equals(verifyType)) && (StringUtil.isEmpty(mobile)))
    {
      ToastUtils.show("请填写新手机号");
      return;
    }
    if (("save".equals(verifyType)) && (StringUtil.isEmpty(smsCode)))
    {
      ToastUtils.show("请填验证码");
      return;
    }

    // The button is enabled again on success or on error.
    button.setEnabled(false);
    addSubscription(ApiModel.getInstance()
      .verifyLoanSms(verifyType, mobile, smsCode)
      .doOnSubscribe(this::showLoading)
      .doOnTerminate(this::dismissProgress)
      .subscribe(new HttpFunc<NomalEntity>()
    {
      @Override
      public void onNext(NomalEntity returnValue) {
        super.onNext(returnValue);
        ToastUtils.show("手机号修改成功");
        ((EditPhoneView)EditPhonePresenter.this.view).onPhoneChanged(mobile);
        button.setEnabled(true);
      }

      @Override
      public void onError(Throwable e)
      {
        super.onError(e);
        button.setEnabled(true);
      }
    }));
  }

  private void startCountdown(Button button, int countDownNumber)
  {
    // interval emits 0, 1, 2 and so on each second from the start. take(countDownNumber + 1) keeps
    // ticks up to countDownNumber, so for 60 the button shows 60s down to 0s, 61 values, and then
    // onCompleted restores the label and enables it.
    addSubscription(Observable.interval(0L, 1L, TimeUnit.SECONDS)
      .subscribeOn(AndroidSchedulers.mainThread())
      .observeOn(AndroidSchedulers.mainThread())
      .map(tick -> {
        return remainingSeconds(countDownNumber, tick);
      })
      .take(countDownNumber + 1)
      .subscribe(new Observer<Integer>()
    {
      @Override
      public void onCompleted() {
        button.setEnabled(true);
        button.setText("发送验证码");
      }

      @Override
      public void onError(Throwable e)
      {
        button.setEnabled(true);
        button.setText("发送验证码");
      }

      @Override
      public void onNext(Integer number)
      {
        button.setText(String.valueOf(number + "s"));
      }
    }));
  }

  // Seconds left after the given number of ticks
  private static Integer remainingSeconds(int countDownNumber, Long tick)
  {
    // Tick 0 gives countDownNumber and tick countDownNumber gives 0; take stops the stream before
    // the result can go negative.
    return countDownNumber - tick.intValue();
  }
}
