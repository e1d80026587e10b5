/*
 * Base activity that seals the Android lifecycle callbacks as final. Each one calls super first
 * and then forwards to an empty onCall* hook, so subclasses override the hooks and cannot skip the
 * super call. EventBus registration is opt-in through startEventBus and is undone in onDestroy.
 * The back key is ignored while isSplash returns true.
 */
package com.example.oldmovies.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.base.BaseRecord;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;

public abstract class CheckActivity extends AppCompatActivity {

    /**
     * Only adjusts the intent and does not start anything. Starting an activity from a
     * non-Activity context such as the application or a service requires FLAG_ACTIVITY_NEW_TASK.
     */
    public static void dealStarter(Context mContext, Intent intent) {
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onCallActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Swallows the back press entirely, so the activity cannot be closed with the back key
        // while this returns true.
        if (isSplash()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onCallConfigurationChanged(newConfig);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCallCreate(savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregisters only when startEventBus has registered this instance, so the two calls stay
        // paired.
        if (mStartEventBus) {
            EventBus.getDefault().unregister(this);
        }
        onCallDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        onCallPause();
    }

    @Override
    public final void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        onCallPostCreate(savedInstanceState);
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();
        onCallPostResume();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        onCallRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onResume() {
        super.onResume();
        onCallResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
        onCallStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
        onCallStop();
    }

    /**
     * Becomes true on the first startEventBus call, and onDestroy reads it to decide whether to
     * unregister.
     */
    private boolean mStartEventBus = false;

    public final void startEventBus() {
        // EventBus throws if the same subscriber registers twice, so repeated calls return early.
        if (mStartEventBus) {
            return;
        }
        mStartEventBus = true;
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void defaultEvent(BaseRecord event) {

    }

    ////////////////virtual func///////////////////////////////
    public void onCallActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

    }

    public void onCallConfigurationChanged(@NonNull Configuration newConfig) {

    }

    public void onCallCreate(@Nullable Bundle savedInstanceState) {

    }

    public void onCallDestroy() {

    }

    public void onCallPause() {

    }

    public void onCallPostCreate(@Nullable Bundle savedInstanceState) {

    }

    public void onCallPostResume() {

    }

    public void onCallRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

    }

    public void onCallResume() {

    }

    public void onCallStart() {

    }

    public void onCallStop() {

    }

    /**
     * Override to return true to make onBackPressed ignore the back key.
     */
    public boolean isSplash() {
        return false;
    }
}
