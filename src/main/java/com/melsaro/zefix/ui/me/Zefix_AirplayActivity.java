package com.melsaro.zefix.ui.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.ui.me.model.My_AirPlayDeviceModel;
import com.melsaro.zefix.ui.me.views.RecyclerRelatedAdapter;

import org.fourthline.cling.android.AndroidUpnpServiceImpl;
import org.fourthline.cling.model.meta.Device;

import java.util.ArrayList;
import java.util.List;

import app.discovery.listener.DeviceListener;
import app.discovery.listener.DeviceManager;
import app.discovery.listener.session.DeviceSession;
import app.ui.tabs.callbacks.ItemClickListener;

/**
 * 投屏: lists the UPnP renderers the device manager finds on the local network; choosing one opens a session with it.
 * The player hands over its playing address (url), which nothing in the casting code reads.
 */
public class Zefix_AirplayActivity extends AppCompatActivity implements DeviceListener {

    private final List<My_AirPlayDeviceModel> devices = new ArrayList<>();
    private RecyclerRelatedAdapter<My_AirPlayDeviceModel, Object> adapter;
    private DeviceManager deviceManager;

    public static void open(Context context, @Nullable String url) {
        context.startActivity(new Intent(context, Zefix_AirplayActivity.class));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_airplay);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView list = findViewById(R.id.rv_devices);
        list.setLayoutManager(new GridLayoutManager(this, 1));
        adapter = new RecyclerRelatedAdapter<>(this, devices);
        adapter.setOnItemClickLister(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                deviceManager.activeSession = new DeviceSession(devices.get(position).getDevice());
                finish();
            }
        });
        list.setAdapter(adapter);
        updateEmptyView();

        deviceManager = DeviceManager.InstanceHolder.INSTANCE;
        synchronized (deviceManager.lock) {
            deviceManager.listeners.add(this);
        }
        bindService(new Intent(this, AndroidUpnpServiceImpl.class), deviceManager.serviceConnection, Context.BIND_AUTO_CREATE);
        deviceManager.search(null, 5);
    }

    @Override
    public void onDestroy() {
        synchronized (deviceManager.lock) {
            deviceManager.listeners.remove(this);
        }
        unbindService(deviceManager.serviceConnection);
        super.onDestroy();
    }

    @Override
    public void onDeviceAdded(Device<?, ?, ?> device) {
        devices.add(new My_AirPlayDeviceModel(device));
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }

    @Override
    public void onDeviceRemoved(Device<?, ?, ?> device) {
        for (int i = devices.size() - 1; i >= 0; i--) {
            if (devices.get(i).getDevice().equals(device)) {
                devices.remove(i);
            }
        }
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }

    @Override
    public void onDeviceUpdated(Device<?, ?, ?> device) {
        adapter.notifyDataSetChanged();
    }

    private void updateEmptyView() {
        findViewById(R.id.empty_view).setVisibility(devices.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
