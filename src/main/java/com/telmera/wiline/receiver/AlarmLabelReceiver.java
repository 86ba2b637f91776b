/*
 * On each broadcast it reads the "key_alarm_label" preference as text on an io thread and hands it
 * to the main thread, where the subscriber ignores it. Nothing is stored and nothing is passed
 * back to the sender.
 */
package com.telmera.wiline.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telmera.wiline.data.PrefsManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;


/**
 * 获取闹钟的标签
 */

public class AlarmLabelReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        loadAlarmLabel(context);
    }
    private void loadAlarmLabel(final Context context){
      // The seed value 0 only starts the chain and is never used. The map does the preference
      // read, and the Disposable returned by subscribe is not kept.
      Observable.just(0).map(new Function<Integer, String>() {
          @Override
          public String apply(Integer integer) {
              return PrefsManager.getInstance().getValue(context,"key_alarm_label","").toString();
          }
      })
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Consumer<String>() {
              @Override
              public void accept(String s) {
                  // 标签不做处理
              }
          });
    }
}
