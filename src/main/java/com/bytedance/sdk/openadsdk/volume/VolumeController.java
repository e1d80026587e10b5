/*
 * Wraps the system AudioManager to read, mute and restore the music-stream volume, and passes
 * volume changes to one VolumeListener. register attaches a VolumeReceiver to the stored context.
 * On each matching broadcast, the receiver compares the current volume with lastVolume and
 * notifies the listener when it changed. applyMute saves the volume in savedVolume before setting
 * it to 0, and restores it on unmute, resetting savedVolume to -1 afterwards. muteApplied is
 * raised after each volume change made here and cleared by consumeMuteFlag.
 */
package com.bytedance.sdk.openadsdk.volume;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.safedk.android.utils.Logger;

import app.log2.Logger2;
import app.strings.StringDecryptor;

import java.lang.ref.WeakReference;

public class VolumeController {
   /**
    * 音频控制
    */
   private AudioManager audioManager;
   /**
    * Kept for register and unregister, which must use the same context; the AudioManager itself
    * comes from the application context.
    */
   private Context context;
   /**
    * 监听音量变化
    */
   private VolumeReceiver receiver;

   /**
    * 监听音量变化
    */
   private VolumeListener listener;

   /**
    * 静音前的保存 用于取消静音
    * -1 表示默认
    */
   private int savedVolume = -1;

   /**
    * Set only after registerReceiver succeeds; unregister does nothing while it is false.
    */
   private boolean registered;
   /**
    * 静音后的标志位 用于判断是否重置扬声器
    */
   private boolean muteApplied;
   /**
    * Starts at -1, so the first broadcast reporting any volume of 0 or more counts as a change.
    */
   private int lastVolume;

   public VolumeController (Context c) {
      registered = false;
      muteApplied = false;
      lastVolume = -1;
      context = c;
      audioManager = (AudioManager) context.getApplicationContext().getSystemService(StringDecryptor.decrypt(""));
   }

   public void register () {
      try {
         receiver = new VolumeReceiver(this);
         IntentFilter filter = new IntentFilter();
         filter.addAction(StringDecryptor.decrypt(""));
         context.registerReceiver(receiver, filter);
         registered = true;
      } catch (Throwable throwable) {
         Logger2.debugWithThrowable(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), throwable);
      }

   }

   /**
    * Also drops the listener; if unregisterReceiver throws, registered and the listener stay as
    * they were.
    */
   public void unregister () {
      if (!registered) {
         return;
      }
      try {
         context.unregisterReceiver(receiver);
         listener = null;
         registered = false;
      } catch (Throwable throwable) {
         Logger2.debugWithThrowable(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), throwable);
      }
   }

   /**
    * 获取设备当前构成音频流的当前音量
    */
   public int getVolume () {
      // Stays -1 when there is no AudioManager or the call throws, so a negative result means the
      // volume is unknown.
      int volume = -1;
      try {
         if (audioManager != null) {
            volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
         }
      } catch (Throwable throwable) {
         Logger2.debugWithThrowable(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), throwable);
      }
      return volume;
   }

   public VolumeListener getListener () {
      return listener;
   }

   public int getLastVolume () {
      return lastVolume;
   }

   /**
    * 获取取消静音时的扬声器大小
    */
   public int getSavedVolume () {
      return savedVolume;
   }

   /**
    * 检测静音的标志位是否改变 若改变 则返回true 并重置标志位
    */
   public boolean consumeMuteFlag () {
      if (muteApplied) {
         muteApplied = false;
         return true;
      }
      return false;
   }

   /**
    * 获取媒体类型的最大值
    */
   public int getMaxVolume () {
      // Returned when the real maximum cannot be read.
      int max = 15;
      try {
         if (audioManager != null) {
            max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
         }
      } catch (Throwable throwable) {
         Logger2.debugWithThrowable(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), throwable);
      }
      return max;
   }

   public void setLastVolume (int lastVolume) {
      this.lastVolume = lastVolume;
   }

   public void setSavedVolume (int savedVolume) {
      this.savedVolume = savedVolume;
   }

   public void setListener (VolumeListener volume_listener) {
      listener = volume_listener;
   }

   /**
    * Passes false for useBackupVolume, so unmuting when nothing was saved leaves the volume
    * unchanged.
    */
   public void setMuted(boolean muted){
      applyMute(muted, false);
   }

   /**
    * 设置绑定的播放器跟随状态改变静音状态
    * 若静音 则备份当前音量并将音量设为0
    * 若非静音 则恢复之前备份的音量
    *
    * @param muted 传入播放器静音状态
    */
   public void applyMute(boolean muted, boolean useBackupVolume){
      if (null==audioManager){
         return;
      }
      int newVolume;
      int flags=0;
      if (muted) {
         //备份静音前的扬声器大小
         int curVolume=getVolume();
         // A current volume of 0 keeps the earlier saved value, so a second mute does not
         // overwrite it; a failed read is stored as -1.
         if (curVolume != 0) {
            savedVolume = curVolume;
         }
         newVolume=0;
         Logger2.debugWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
         audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, flags);
         muteApplied = true;
      }else{
         newVolume = savedVolume;
         if (newVolume == 0) {
            // 如果备份的volume是0，则非静音的时候，设置为1/15的最大值
            newVolume = getMaxVolume() / 15;
            flags = AudioManager.FLAG_SHOW_UI;
         } else if (newVolume == -1) {
            // 在不需要的情况下，不要设置音量
            if (!useBackupVolume) {
               return;
            }

            // 默认非静音，强制修改也只能够设置为1/15的最大值
            newVolume = getMaxVolume() / 15;
            flags = AudioManager.FLAG_SHOW_UI;
         }
         Logger2.debugWithTag(StringDecryptor.decrypt(""), "" + newVolume + "" + savedVolume);
         // Reset before the set call, so a later unmute with no mute in between finds -1 again.
         savedVolume = -1;
         audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, flags);
         // Also set on unmute, so consumeMuteFlag reports any volume change made here, not only
         // muting.
         muteApplied = true;
      }
   }

   /**
    * Holds the controller through a weak reference, so a registered receiver does not keep it
    * alive; once the reference is cleared, broadcasts are skipped.
    */
   public static class VolumeReceiver extends BroadcastReceiver {
      private WeakReference<VolumeController> controllerRef;

      public VolumeReceiver (VolumeController c) {
         controllerRef = new WeakReference<>(c);
      }

      /**
       * Only broadcasts whose action matches and whose stream-type extra is the music stream
       * count; a missing extra reads as -1 and is ignored.
       */
      public void handleReceive (Context context, Intent intent) {
         try {
            //音频播放监听
            if ((StringDecryptor.decrypt("")).equals(intent.getAction()) && intent.getIntExtra(StringDecryptor.decrypt(""), -1) == AudioManager.STREAM_MUSIC) {
               Logger2.debugWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
               VolumeController controller = controllerRef.get();
               if (null != controller) {
                  VolumeListener listener = controller.getListener();
                  if (null != listener) {
                     int currentVolume = controller.getVolume();
                     if (currentVolume != controller.getLastVolume()) {
                        controller.setLastVolume(currentVolume);
                        // A failed read of -1 is still stored as lastVolume but is never passed to
                        // the listener.
                        if (currentVolume >= 0) {
                           listener.onVolumeChanged(currentVolume);
                        }
                     }
                  }
               }
            }
         } catch (Throwable throwable) {
            Logger2.debugWithThrowable(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), throwable);
         }
      }

      @Override
      public void onReceive (Context context, Intent intent) {
         // handleReceive catches every Throwable, so no exception leaves onReceive.
         Logger.d("");
         handleReceive(context, intent);
      }
   }
}
