package com.zenratec.antisocial_personal.deprecated.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks the connection before a click starts a request. Without one, each registered adapter that
 * asks for it is told, so the screen can say the network is offline. Written from its callers.
 */
public class ClickValidator {

    public interface Adapter {
        void onNoConnectionDetected();

        boolean needProcessNoNetworkAction();
    }

    private final Context context;
    private final List<Adapter> adapters = new ArrayList<>();

    public ClickValidator(Context context) {
        this.context = context;
    }

    public void addAdapter(Adapter adapter) {
        adapters.add(adapter);
    }

    public void removeAdapter(Adapter adapter) {
        adapters.remove(adapter);
    }

    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        boolean connected = info != null && info.isConnected();
        if (!connected) {
            for (Adapter adapter : new ArrayList<>(adapters)) {
                if (adapter.needProcessNoNetworkAction()) {
                    adapter.onNoConnectionDetected();
                }
            }
        }
        return connected;
    }
}
